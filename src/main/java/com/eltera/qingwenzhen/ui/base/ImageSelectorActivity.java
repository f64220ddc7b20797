/*
 * Lets the user pick local images from a grid or take a photo. It returns their absolute paths as
 * an ArrayList<String> under EXTRA_RESULT with RESULT_OK, or RESULT_CANCELED from the back icon.
 * init reads the options from intent extras, and initEvent builds the adapter and loads images
 * once read permission is held, asking for it otherwise and resuming in
 * onRequestPermissionsResult. listImage holds the grid's paths, newest first, and listSelected the
 * chosen ones; ImageAdapter reads both, and when showCamera is set it puts a camera cell at
 * position 0 and shifts every image by one. In single mode a tap returns at once; in multi mode
 * taps toggle selection up to maxCount, and the right title button returns.
 */
package com.eltera.qingwenzhen.ui.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.qingwenzhen.R;
import com.vdolrm.lrmutils.FileUtils.FileUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 图片选择：从手机中的图片选择，或拍摄一张；结果为本地文件路径列表
 */
public class ImageSelectorActivity extends BaseGeneralActivity {

    /**
     * 最大图片选择数量，int
     */
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    /**
     * 选择模式，int，默认多选
     */
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    /**
     * 是否显示拍摄图片，boolean
     */
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    /**
     * 已选择的图片，ArrayList&lt;String&gt;
     */
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    /**
     * 返回的图片路径，ArrayList&lt;String&gt;
     */
    public static final String EXTRA_RESULT = "select_result";

    /**
     * Single mode returns as soon as one image is tapped or photographed.
     */
    public static final int MODE_SINGLE = 0;
    /**
     * Multi mode toggles picks and returns only from the done button, or right after a photo is
     * taken.
     */
    public static final int MODE_MULTI = 1;

    /**
     * The three request codes tell the camera result apart from the two permission requests
     * handled in onRequestPermissionsResult.
     */
    private static final int REQUESTCODE_CAMERA = 100;
    private static final int REQUESTCODE_PERMISSION_STORAGE = 101;
    private static final int REQUESTCODE_PERMISSION_CAMERA = 102;

    private TextView layoutTitleRight;
    private GridView gridView;
    private TextView tvEmpty;

    /**
     * Defaults to 0 when the extra is absent; in multi mode that makes every new pick hit the
     * limit check.
     */
    private int maxCount;
    private int mode;
    private boolean showCamera;
    private List<String> listImage = new ArrayList<>();
    /**
     * Declared as ArrayList because putStringArrayListExtra in returnResult needs that type.
     */
    private ArrayList<String> listSelected = new ArrayList<>();
    private ImageAdapter adapter;
    /**
     * Set by openCamera before the camera is launched, and read back in onActivityResult.
     */
    private String cameraPath;          // 拍摄图片的保存路径

    @Override
    public void initView() {
        setContentView(R.layout.activity_image_selector);
    }

    @Override
    public void init() {
        layoutTitleRight = (TextView) findViewById(R.id.layout_title_right);
        gridView = (GridView) findViewById(R.id.gridView);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);

        Intent intent = getIntent();
        maxCount = intent.getIntExtra(EXTRA_SELECT_COUNT, 0);
        mode = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI);
        showCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, false);
        ArrayList<String> defaultList = intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        // A preselection is kept only in multi mode; in single mode the list starts empty because
        // a tap replaces it at once.
        if (defaultList != null && mode == MODE_MULTI) {
            listSelected.addAll(defaultList);
        }

        findViewById(R.id.layout_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finishAndAnimation();
            }
        });
        // Only multi mode needs the done button, whose label shows the running count.
        if (mode == MODE_MULTI) {
            layoutTitleRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnResult();
                }
            });
            updateDone();
        } else {
            layoutTitleRight.setVisibility(View.GONE);
        }
    }

    @Override
    public void initEvent() {
        adapter = new ImageAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With the camera cell present, position 0 opens the camera, and every other
                // position goes through getItem, which shifts it back by one.
                if (showCamera && position == 0) {
                    openCamera();
                } else {
                    selectImage(adapter.getItem(position));
                }
            }
        });

        // Images load only once read permission is held; otherwise the request is made, and
        // loadImages runs later from onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUESTCODE_PERMISSION_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked; for the storage request that is READ_EXTERNAL_STORAGE,
        // the first entry of the requested array.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == REQUESTCODE_PERMISSION_STORAGE) {
            if (granted) {
                loadImages();
            } else {
                UIUtils.showToastSafe("没有读取图片的权限");
            }
        } else if (requestCode == REQUESTCODE_PERMISSION_CAMERA) {
            if (granted) {
                // Calling openCamera again repeats its limit and camera-availability checks before
                // launching.
                openCamera();
            } else {
                UIUtils.showToastSafe("没有使用相机的权限");
            }
        }
    }

    /**
     * 手机中的图片，新的在前：媒体库中的图片，加上相册和图片目录中尚未进入媒体库的图片
     */
    private void loadImages() {
        // Cleared first so that loading again does not add duplicate entries.
        listImage.clear();
        // The set drops paths found both in the media store and in the directory scan, and keeps
        // the first insertion order until sorting.
        Set<String> paths = new LinkedHashSet<>();
        Cursor cursor = null;
        try {
            // A query that throws is only logged and leaves cursor null, so loading continues with
            // the directory scan alone.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows for files that no longer exist on disk are skipped.
                if (StringUtils.isNotEmpty(path) && FileUtil.isFileExists(path)) {
                    paths.add(path);
                }
            }
            cursor.close();
        }
        // Scans DCIM and Pictures recursively to catch images the media store has not indexed yet.
        findImageFiles(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), paths);
        findImageFiles(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), paths);
        List<File> files = new ArrayList<>();
        for (String path : paths) {
            files.add(new File(path));
        }
        // Sorts newest first by comparing f2 against f1: modification times 200 and 100 put the
        // 200 file before the 100 one.
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                return Long.compare(f2.lastModified(), f1.lastModified());
            }
        });
        for (File file : files) {
            listImage.add(file.getAbsolutePath());
        }
        adapter.notifyDataSetChanged();
        // The empty text appears only when there are no images and no camera cell, since the
        // camera cell alone still gives the grid something to show.
        tvEmpty.setVisibility(listImage.isEmpty() && !showCamera ? View.VISIBLE : View.GONE);
    }

    private void findImageFiles(File dir, Set<String> paths) {
        // A null directory, or listFiles returning null for a missing path, a non-directory or a
        // read error, ends the walk for that branch.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null)
            return;
        for (File file : children) {
            // Any entry whose name starts with a dot is skipped, whether it is a file or a
            // directory.
            if (file.getName().startsWith(".")) {
                // 跳过缩略图等隐藏目录
                continue;
            }
            if (file.isDirectory()) {
                findImageFiles(file, paths);
            } else {
                // Lower-casing the name makes the extension check case-insensitive, so "A.JPG"
                // becomes "a.jpg" and matches.
                String name = file.getName().toLowerCase();
                if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                        || name.endsWith(".gif") || name.endsWith(".bmp") || name.endsWith(".webp")) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
    }

    private void selectImage(String path) {
        // Single mode replaces any selection with this path and returns immediately.
        if (mode == MODE_SINGLE) {
            listSelected.clear();
            listSelected.add(path);
            returnResult();
            return;
        }
        // Tapping a selected image removes it; the limit is checked only when adding, so
        // deselecting still works at the limit.
        if (listSelected.contains(path)) {
            listSelected.remove(path);
        } else if (listSelected.size() >= maxCount) {
            UIUtils.showToastSafe("最多只能选择" + maxCount + "张图片");
            return;
        } else {
            listSelected.add(path);
        }
        // Redraws the masks and checkboxes, then updates the count on the done button.
        adapter.notifyDataSetChanged();
        updateDone();
    }

    private void updateDone() {
        // The done label is followed by "(selected/max)"; two picks out of nine give "(2/9)".
        layoutTitleRight.setText(getString(R.string.image_selector_done) + "(" + listSelected.size() + "/" + maxCount + ")");
    }

    private void openCamera() {
        // The limit is checked before permission, so a full selection never triggers a camera
        // permission prompt.
        if (mode == MODE_MULTI && listSelected.size() >= maxCount) {
            UIUtils.showToastSafe("最多只能选择" + maxCount + "张图片");
            return;
        }
        // Without camera permission, it requests it and stops; onRequestPermissionsResult calls
        // openCamera again once it is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUESTCODE_PERMISSION_CAMERA);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Stops with a toast when no installed app handles the capture intent.
        if (intent.resolveActivity(getPackageManager()) == null) {
            UIUtils.showToastSafe("相机不可用");
            return;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file name comes from the current time in milliseconds, for example IMG_1234.jpg.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        cameraPath = file.getAbsolutePath();
        // EXTRA_OUTPUT makes the camera app write the full image to this file instead of returning
        // a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, REQUESTCODE_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE_CAMERA && StringUtils.isNotEmpty(cameraPath)) {
            File file = new File(cameraPath);
            // The photo counts only with RESULT_OK and a non-empty file. In multi mode it is
            // appended to the earlier picks, and openCamera's limit check keeps the total within
            // maxCount.
            if (resultCode == RESULT_OK && file.exists() && file.length() > 0) {
                if (mode == MODE_SINGLE) {
                    listSelected.clear();
                }
                listSelected.add(cameraPath);
                returnResult();
            } else if (file.exists()) {
                // 取消拍摄时删除空文件
                file.delete();
            }
        }
    }

    /**
     * Both modes end here, handing back listSelected as the result.
     */
    private void returnResult() {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, listSelected);
        setResult(RESULT_OK, data);
        finishAndAnimation();
    }

    class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One extra cell for the camera when showCamera is set.
            return showCamera ? listImage.size() + 1 : listImage.size();
        }

        @Override
        public String getItem(int position) {
            // Shifts by one when the camera cell occupies position 0; callers never pass 0 in that
            // case.
            return listImage.get(showCamera ? position - 1 : position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused, so both branches below set every child's visibility to
            // avoid showing state left over from another row.
            if (convertView == null) {
                convertView = LayoutInflater.from(ImageSelectorActivity.this).inflate(R.layout.item_image_selector, parent, false);
            }
            ImageView imvPhoto = (ImageView) convertView.findViewById(R.id.imv_photo);
            TextView tvCamera = (TextView) convertView.findViewById(R.id.tv_camera);
            View viewMask = convertView.findViewById(R.id.view_mask);
            CheckBox cbSelect = (CheckBox) convertView.findViewById(R.id.cb_select);
            if (showCamera && position == 0) {
                // Clears the image so a reused cell does not show a stale photo behind the camera
                // label.
                imvPhoto.setImageDrawable(null);
                tvCamera.setVisibility(View.VISIBLE);
                viewMask.setVisibility(View.GONE);
                cbSelect.setVisibility(View.GONE);
            } else {
                String path = getItem(position);
                boolean selected = listSelected.contains(path);
                tvCamera.setVisibility(View.GONE);
                viewMask.setVisibility(selected ? View.VISIBLE : View.GONE);
                // Checkboxes appear only in multi mode, where taps toggle selection.
                cbSelect.setVisibility(mode == MODE_MULTI ? View.VISIBLE : View.GONE);
                cbSelect.setChecked(selected);
                // Requests the thumbnail at twice the photoWidthHeight_add_userfile dimension in
                // both directions.
                ImageLoaderPresenter.getInstance(ImageSelectorActivity.this).load(path, true, imvPhoto, false, false, false,
                        UIUtils.getDimens(R.dimen.photoWidthHeight_add_userfile) * 2,
                        UIUtils.getDimens(R.dimen.photoWidthHeight_add_userfile) * 2, false);
            }
            return convertView;
        }
    }
}
