/*
 * Screen where a logged-in user writes a complaint, attaches up to five local pictures and submits
 * it together with a contact. The chosen paths live in list, with the add-picture placeholder kept
 * last while fewer than five are chosen. The image selector refills the list and
 * DelMyPostSendPicEvent trims it. On OK the form is checked, then every picture is uploaded and
 * the uploads are merged; MyUploadView collects their results into mapSuccessUrl and listFailUrl.
 * Once all uploads finish, the returned file paths are joined and TousuPresenter sends the
 * complaint, and showData closes the screen.
 */
package com.eltera.qingwenzhen.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_bean.UploadImageBean;
import com.eltera.lib_base.base_eventbuss.DelMyPostSendPicEvent;
import com.eltera.lib_base.base_mvp.presenter.UploadImagePresenter;
import com.eltera.lib_base.base_mvp.view.UploadImageView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.lib_base.base_ui.UIDialog;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.eltera.lib_base.base_utils.UserUtil;
import com.eltera.lib_base.base_widght.FullyGridLayoutManager;
import com.eltera.lib_base.base_widght.VdoOnRecyclerViewItemClickListener;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.adapter.UserFilePhotoAddAdapter;
import com.eltera.qingwenzhen.bean.IdeaBean;
import com.eltera.qingwenzhen.mvp.presenter.TousuPresenter;
import com.eltera.qingwenzhen.mvp.view.UniversalView;
import com.eltera.qingwenzhen.ui.base.ImageSelectorActivity;
import com.eltera.qingwenzhen.ui.base.PhotoViewActivity;
import com.eltera.qingwenzhen.util.PhotoAddPicSaveToLocalUtil;
import com.eltera.qingwenzhen.util.SoftKeyBoardUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.NetUtils.NetCheckUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;

public class TousuActivity extends BaseGeneralActivity implements UniversalView<IdeaBean>{

    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;
    @Bind(R.id.view_root_title)
    RelativeLayout viewRootTitle;
    @Bind(R.id.edt_content)
    EditText edtContent;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.edt_contact)
    EditText edtContact;
    @Bind(R.id.activity_feedback)
    View viewRoot;
    /**
     * 选择图片的请求code
     */
    private static final int REQUESTCODE =17;
    /**
     * Chosen picture paths in display order; when the placeholder path for the add tile is
     * present, it is the last element.
     */
    private ArrayList<String> list = new ArrayList<>();
    private UserFilePhotoAddAdapter adapter;
    /**
     * A TreeMap, so getImages emits file paths in key order rather than selection order; a null
     * value marks an upload that has not succeeded.
     */
    private Map<String, UploadImageBean.BodyBean> mapSuccessUrl = new TreeMap<>();//原来的path和上传成功后返回的数据
    private List<String> listFailUrl = new ArrayList<>();//上传失败的地址
    /**
     * Both values are read from the launching intent in initEvent and are null when that extra is
     * absent.
     */
    private String type = "";//举报类型
    private String tousuId = "";//举报id
    private TousuPresenter tousuPresenter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_tousu);
    }

    @Override
    public void init() {
        layoutTitle.setText("投诉");
        layoutTitleRight.setVisibility(View.INVISIBLE);
        // Five columns, matching the five-picture limit used when selecting and uploading.
        recyclerView.setLayoutManager(new FullyGridLayoutManager(this, 5));
        if (viewRoot != null)
            viewRoot.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        SoftKeyBoardUtil.hideSoftKeyboard(TousuActivity.this);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            });
    }
    private void initData() {
        list.add(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath());
    }
    /**
     * Keeps the add tile right after the list changes: the placeholder is added if missing and
     * moved to the end if it sits elsewhere, then dropped when it would be a sixth entry. Example:
     * [a,b,c] becomes [a,b,c,P] and the tile shows; [a,b,c,d,e] becomes [a,b,c,d,e,P], whose size
     * 6 exceeds 5, so P is removed and no more pictures can be added.
     */
    private void updateList() {
        if (!list.contains(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath())) {
            initData();
        }
        if (list.indexOf(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath()) != list.size() - 1) {
            if (list.remove(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath())) {
                initData();
            }
        }
        adapter.notifyDataSetChanged();
        if (list.contains(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath()) && list.size() > 5) {
            list.remove(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initEvent() {
        EventBus.getDefault().register(this);
        PhotoAddPicSaveToLocalUtil.save();
        // At first the list holds only the placeholder, so the grid shows just the add tile.
        initData();
        adapter = new UserFilePhotoAddAdapter(this, list);
        recyclerView.setAdapter(adapter);
        // A tap on the last cell while it is the placeholder opens the selector, preloaded with
        // the real paths and capped at five. Any other tap opens the viewer at that position with
        // deletion allowed. Because the placeholder is always last, the position also indexes
        // getRealList.
        adapter.setOnRecyclerViewItemClickListener(new VdoOnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position == list.size() - 1 && list.contains(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath())) {
                    Intent inPhoto = new Intent(TousuActivity.this, ImageSelectorActivity.class);
                    // 最大图片选择数量
                    inPhoto.putExtra("max_select_count", 5);
                    inPhoto.putStringArrayListExtra("default_list", getRealList());
                    TousuActivity.this.startActivityForResult(inPhoto, REQUESTCODE);
                } else {
                    Intent inZoom = new Intent(TousuActivity.this, PhotoViewActivity.class);
                    inZoom.putStringArrayListExtra("urlsOrPaths", getRealList());
                    inZoom.putExtra("isCanbeDel", true);
                    inZoom.putExtra("isLocialFile", true);
                    inZoom.putExtra("pos", position);
                    TousuActivity.this.startActivity(inZoom);
                }
            }
        });
        listFailUrl.clear();
        // The activity itself is the presenter's view, so the submit result comes back to showData
        // or showError.
        tousuPresenter = new TousuPresenter(this);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        tousuId = intent.getStringExtra("tousuId");
    }

    /**
     * When the placeholder is present, returns a copy without it; otherwise returns list itself,
     * not a copy, so a caller that changes the result changes the shown list.
     */
    private ArrayList<String> getRealList() {
        ArrayList<String> realList = new ArrayList<>();
        if (list.contains(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath())) {
            realList.addAll(list);
            if (realList.remove(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath())) {
                return realList;
            }
        }
        //列表中没有添加图片的占位项
        return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selector's result replaces the whole selection. Any exception, such as from a null
        // data intent, is printed, and updateList still runs so the add tile comes back.
        if (requestCode == REQUESTCODE && resultCode == RESULT_OK) {
            try {
                ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("select_result");
                list.clear();
                list.addAll(stringArrayListExtra);
                adapter.notifyDataSetChanged();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            updateList();
        }
    }

    private String getContent() {
        return edtContent.getText().toString().trim();
    }

    /**
     * Checks run in order and stop at the first failure: login, content, contact, network.
     */
    @OnClick({R.id.btn_ok, R.id.layout_title_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // Results of an earlier submit are forgotten, so images removed since are not
                // sent; every image still chosen goes up again.
                mapSuccessUrl.clear();
                listFailUrl.clear();
                //先上传图片
                if (UserUtil.isNotLogin(this)) {
                    UIUtils.showToastSafe("请先登录");
                } else if (StringUtils.isEmpty(getContent())) {
                    UIUtils.showToastSafe("请填写反馈内容");
                } else if (StringUtils.isEmpty(getContact())) {
                    UIUtils.showToastSafe("请填写联系方式，方便我们回复您");
                } else if (!NetCheckUtil.isNetworkConnected(this)) {
                    UIUtils.showToastSafe("暂无网络");
                } else if (getRealList().size() == 0) {
                    // Only the add tile's placeholder: sent without images.
                    uploadData();
                } else {
                    // The live list goes in with its placeholder; upLoadImages leaves the
                    // placeholder out of what it uploads.
                    upLoadImages(list);
                }
                break;
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
        }
    }

    /**
     * Removes the picture at the event's position and ignores positions outside list; updateList
     * then restores the tile, so deleting one of five pictures leaves four plus the add tile.
     */
    @Subscribe
    public void onMainThread(DelMyPostSendPicEvent event) {
        if (event != null) {
            int pos = event.getPos();
            if (pos >= 0 && pos < list.size()) {
                list.remove(pos);
                adapter.notifyDataSetChanged();
                updateList();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initEvent, so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Joins the filepath of every successful upload with commas and skips null entries from
     * pending or failed ones, then drops the trailing comma. Example: filepaths x and y give
     * "x,y"; with no successes the result is empty.
     */
    private String getImages() {
        if (mapSuccessUrl == null) {
            return "";
        } else {
            StringBuffer sb = new StringBuffer();
            Collection<UploadImageBean.BodyBean> values = mapSuccessUrl.values();
            for (UploadImageBean.BodyBean bean : values) {
                if (bean != null) {
                    sb.append(bean.getFilepath());
                    sb.append(",");
                }
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            return sb.toString();
        }
    }

    private String getContact() {
        return edtContact.getText().toString().trim();
    }

    private void uploadData() {
        // Sends page 1, the user id as text, the complaint type and id, the joined image paths,
        // the contact and the content.
        tousuPresenter.receiveData(1, UserUtil.getUid(this) + "", type, tousuId, getImages(), getContact(), getContent());
    }

    /**
     * 上传图片后提交投诉
     *
     * @param list 上传的照片
     */
    private void upLoadImages(final List<String> list) {
        // Does nothing for a null or empty list. Entries beyond the fifth are removed from the
        // passed list itself, which is either the field list or listFailUrl.
        if (list != null && list.size() > 0) {
            try {
                while (list.size() > 5) {
                    list.remove(list.size() - 1);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            final ProgressDialog progressDialog = UIDialog.dialogProgress(this, "", getResources().getString(R.string.picUploading));
            //对地址进行处理
            final List<String> tempSelectPath = new ArrayList<>();
            tempSelectPath.addAll(list);
            // The placeholder is removed only from the copy and only when list holds it, so a
            // retry with listFailUrl uploads exactly the failed paths.
            if (TousuActivity.this.list.contains(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath())) {
                tempSelectPath.remove(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath());
            }
            Observable[] observables = new Observable[tempSelectPath.size()];
            for (final String path : tempSelectPath) {
                // Each path is entered with a null value before its upload starts, so getImages
                // skips it unless a success later replaces it.
                mapSuccessUrl.put(path, null);
                MyLog.d("lrmnet", "map占位：path=" + path);
                Observable observable = RxJavaUtil.getObservable(new RxJavaUtil.GetObservableCallBack() {
                    @Override
                    public void callBack(Subscriber<? super Object> subscriber) {
                        UploadImagePresenter uploadImagePresenter = new UploadImagePresenter(new MyUploadView());
                        // The upload's callbacks go to a MyUploadView, keyed by the original path.
                        uploadImagePresenter.receiveData(1, subscriber, path, "5");
                    }
                }, false);
                //存放在对应的位置
                observables[tempSelectPath.indexOf(path)] = observable;
            }
            // Runs once the merged uploads finish: it closes the progress dialog, then either
            // offers a retry of the failed paths or submits at once.
            RxJavaUtil.mergeAsk(new RxJavaUtil.MergeCallBack() {
                @Override
                public void mergeCallBack() {
                    MyLog.d("lrmnet", "merge callBack");
                    for (String path : tempSelectPath) {
                        UploadImageBean.BodyBean uploadBean = mapSuccessUrl.get(path);
                        if (uploadBean != null) {
                            MyLog.d("lrmnet", "merge 得到的url为" + uploadBean.getFileurl());
                        }
                    }
                    //关闭进度框
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (listFailUrl != null && listFailUrl.size() > 0) {
                        //一些图片上传失败
                        UIDialog.dialogGeneral(TousuActivity.this, "注意", "有" + listFailUrl.size() + "张图片上传失败,是否重新上传？", "重新上传", "直接发布", new UIDialog.DialogCallBack4Click() {
                            @Override
                            public void onOKClick(String... agrs) {
                                //回调按钮 重新上传图片
                                upLoadImages(listFailUrl);
                            }

                            @Override
                            public void onCancelClick() {
                                //回调按钮取消 直接上传数据
                                uploadData();
                            }
                        });
                        for (String path :
                                listFailUrl) {
                            MyLog.e("lrmnet", "上传失败的图片路径为 " + path);
                        }
                    } else {
                        //直接上传
                        uploadData();
                    }
                }

                @Override
                public void mergeError() {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }, observables);
        }
    }

    @Override
    public void showData(int page, IdeaBean data) {
        // Nothing happens once the activity is finishing. Otherwise the server's response message
        // is shown when present, and the screen closes.
        if (!isFinishing()) {
            if (data != null && data.getHead() != null) {
                String mess = data.getHead().getResp_msg();
                if (StringUtils.isNotEmpty(mess)) {
                    UIUtils.showToastSafe(mess);
                }
            }
            finishAndAnimation();
        }
    }

    @Override
    public void showError(String error) {
        netRequestError(error, false);
    }

    /**
     * Receives each upload's outcome and updates the success map and failure list shared with the
     * activity. Only the four-argument methods act, and they ignore results that arrive after the
     * activity starts finishing.
     */
    class MyUploadView implements UploadImageView<UploadImageBean.BodyBean> {
        @Override
        public void showData(int page, UploadImageBean.BodyBean data) {
        }


        @Override
        public void showError(String error) {

        }

        @Override
        public void showData(int page, UploadImageBean.BodyBean data, String oldFilePath, String filePath) {
            if(!isFinishing()){
                mapSuccessUrl.put(oldFilePath, data);
                // A success takes the path off the failure list, so a retried picture that now
                // uploads is no longer counted as failed.
                if (listFailUrl.contains(oldFilePath)) {
                    listFailUrl.remove(oldFilePath);
                }
                MyLog.d("lrmnet", "map上传成功，key.oldFilePath=" + oldFilePath + ",url=" + (data == null ? "null" : data.getFilepath()));
            }
        }

        @Override
        public void showError(String error, String oldFilePath, String filePath) {
            if(!isFinishing()){
                // The contains check lists each failed path only once, even if it is reported
                // twice.
                if (!listFailUrl.contains(oldFilePath)) {
                    listFailUrl.add(oldFilePath);
                }
            }
        }
    }

}
