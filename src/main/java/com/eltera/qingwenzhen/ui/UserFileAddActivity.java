/*
 * Collects one entry of text fields, a time and a tv_keshi choice, together with up to five local
 * photos, then uploads the photos and submits the entry. list holds the chosen photo paths, with
 * an add-tile placeholder path kept last while fewer than five photos are chosen; updateList
 * restores that shape after the image selector returns or DelMyPostSendPicEvent deletes a photo.
 * On submit, onClick validates the fields, and upLoadImages sends each photo as its own
 * observable, recording outcomes in mapSuccessUrl and listFailUrl through MyUploadView. After all
 * uploads finish, uploadData hands everything to UserFileAddPresenter, whose reply arrives in
 * showData.
 */
package com.eltera.qingwenzhen.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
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
import com.eltera.lib_base.base_widght.VdoOnRecyclerViewItemClickListener;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.adapter.UserFilePhotoAddAdapter;
import com.eltera.qingwenzhen.bean.UserFileAddBean;
import com.eltera.qingwenzhen.eventbus.KeshiFilterEvent;
import com.eltera.qingwenzhen.mvp.presenter.UserFileAddPresenter;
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
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;

public class UserFileAddActivity extends BaseGeneralActivity implements UniversalView<UserFileAddBean> {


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
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.btn_ok)
    Button btnOk;
    private UserFilePhotoAddAdapter adapter;
    /**
     * Order matters: adapter positions index straight into this list, and the placeholder from
     * PhotoAddPicSaveToLocalUtil, when present, is always the last element.
     */
    private ArrayList<String> list = new ArrayList<>();//path

    private static final int REQUESTCODE = 17;
    private static final int REQUESTCODE_KESHI = 315;//科室选项界面
    private static final int REQUESTCODE_BIRTHDAY = 316;

    @Bind(R.id.tv_keshi)
    TextView tv_keshi;//科室

    @Bind(R.id.edt_jibingmingcheng)
    EditText edt_jibingmingcheng;

    @Bind(R.id.edt_hospital)
    EditText edt_hospital;
    @Bind(R.id.edt_yaopinmingcheng)
    EditText edt_yaopinmingcheng;

    @Bind(R.id.activity_user_file_add)
    View viewRoot;

    /**
     * A TreeMap, so getImages joins uploaded paths in key order (sorted local path), not in
     * selection order; a null value marks a photo that has started but not succeeded.
     */
    private Map<String, UploadImageBean.BodyBean> mapSuccessUrl = new TreeMap<>();//key:oldFilePath  value:url
    private List<String> listFailUrl = new ArrayList<>();//oldFilePaht

    private UserFileAddPresenter userFileAddPresenter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_user_file_add);
    }


    @Override
    public void init() {
        layoutTitle.setText("添加医疗档案");
        layoutTitleRight.setVisibility(View.INVISIBLE);
        // Five columns, so a full row shows either four photos plus the add tile or five photos.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        if (viewRoot != null) {
            viewRoot.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        SoftKeyBoardUtil.hideSoftKeyboard(UserFileAddActivity.this);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    // Returning false leaves the touch unconsumed, so the root still handles it
                    // normally after the keyboard is hidden.
                    return false;
                }
            });
        }
    }


    /**
     * Appends the placeholder unconditionally; callers check first so it is not added twice.
     */
    private void initData() {
        list.add(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath());
    }

    /**
     * Puts list back into its invariant shape. If the placeholder is missing, it is appended; if
     * it is not last, it is removed and re-appended at the end. If the result has more than five
     * entries, the placeholder is dropped so no add tile shows. Example: five photos picked gives
     * [p1..p5, add], size 6, so add is removed; three photos give [p1, p2, p3, add].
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

    /**
     * Everything here relies on the bound fields already being set. The EventBus registration is
     * paired with the unregister in onDestroy.
     */
    @Override
    public void initEvent() {
        EventBus.getDefault().register(this);
        PhotoAddPicSaveToLocalUtil.save();
        // The list starts as [placeholder], so the grid first shows only the add tile.
        initData();
        adapter = new UserFilePhotoAddAdapter(this, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new VdoOnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only the trailing placeholder opens the selector. Because the placeholder sits
                // last, every other position equals that photo's index in getRealList, which is
                // what PhotoViewActivity receives as pos.
                if (position == list.size() - 1 && list.contains(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath())) {
                    Intent inPhoto = new Intent(UserFileAddActivity.this, ImageSelectorActivity.class);
                    inPhoto.putExtra("max_select_count", 5);
                    // The selector gets the current photos without the placeholder, so it can
                    // preselect them within the limit of five.
                    inPhoto.putStringArrayListExtra("default_list", getRealList());
                    startActivityForResult(inPhoto, REQUESTCODE);
                } else {
                    Intent inZoom = new Intent(UserFileAddActivity.this, PhotoViewActivity.class);
                    inZoom.putStringArrayListExtra("urlsOrPaths", getRealList());
                    inZoom.putExtra("isCanbeDel",true);
                    inZoom.putExtra("isLocialFile", true);
                    inZoom.putExtra("pos", position);
                    startActivity(inZoom);
                }
            }
        });

        userFileAddPresenter = new UserFileAddPresenter(this);

        listFailUrl.clear();
    }

    //获取真实的图片列表，如果有占位符，则清除
    private ArrayList<String> getRealList() {
        // Returns a copy without the placeholder when list holds it; otherwise it returns list
        // itself, so callers must not modify the result.
        ArrayList<String> realList = new ArrayList<>();
        if (list.contains(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath())) {
            realList.addAll(list);
            if (realList.remove(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath())) {
                return realList;
            }
        }
        return list;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE) {
            if (resultCode == RESULT_OK) {
                try {
                    // The selector's result replaces list entirely. If data or the extra is
                    // missing, the exception is caught and updateList still runs on the unchanged
                    // list.
                    ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("select_result");
                    list.clear();
                    list.addAll(stringArrayListExtra);
                    adapter.notifyDataSetChanged();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                updateList();
            }
        } else if (requestCode == REQUESTCODE_KESHI) {
            // Only result code 5 carries a value here; tv_keshi is also filled from
            // KeshiFilterEvent in onMainThread.
            if (resultCode == 5) {
                String name = data.getStringExtra("name");
                tv_keshi.setText(name);
            }
        } else if (requestCode == REQUESTCODE_BIRTHDAY) {
            if (resultCode == 2) {
                String name = data.getStringExtra("name");
                tvTime.setText(name);
            }
        }
    }

    /**
     * Receives the tv_keshi choice published by WenzhenFilterActivity, which is opened without a
     * request code; the type id is read but not kept.
     */
    @Subscribe
    public void onMainThread(KeshiFilterEvent event) {
        if (null != event) {
            String name = event.getName();
            event.getTypeId();
            tv_keshi.setText(name);
        }
    }


    @OnClick({R.id.tv_time, R.id.btn_ok, R.id.layout_title_left, R.id.tv_keshi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_keshi:// 科室
                Intent intent = new Intent(UserFileAddActivity.this, WenzhenFilterActivity.class);
                startActivityNoAnim(intent);
                break;
            case R.id.btn_ok:// 提交
                // Checks run in a fixed order, and the first empty value shows its toast and stops
                // the submit, so only one message appears per tap.
                if (!NetCheckUtil.isNetworkConnected(this)) {
                    UIUtils.showToastSafe("网络错误");
                    break;
                }
                if (StringUtils.isEmpty(getBingliXinxi())) {
                    UIUtils.showToastSafe("病例信息不能为空");
                    break;
                }
                if (StringUtils.isEmpty(getTime())) {
                    UIUtils.showToastSafe("时间不能为空");
                    break;
                }
                if (StringUtils.isEmpty(getJibingmingcheng())) {
                    UIUtils.showToastSafe("疾病名称不能为空");
                    break;
                }

                if (StringUtils.isEmpty(getHospital()))
                {
                    UIUtils.showToastSafe("就诊医院名称不能为空");
                    break;
                }

                if (StringUtils.isEmpty(getKeshi())) {
                    UIUtils.showToastSafe("就诊科室名称不能为空");
                    break;
                }
                if (StringUtils.isEmpty(getYaopinmingcheng())) {
                    UIUtils.showToastSafe("服用过的药品信息不能为空");
                    break;
                }
                // The add tile's placeholder is no photo.
                if (list == null || getRealList().size() == 0) {
                    UIUtils.showToastSafe("请至少上传一张化验报告");
                    break;
                }
                if (list.size() == 0) {//只发文字，不传图片
                    uploadData();
                } else {
                    // Results of an earlier submit are forgotten, so photos removed since are
                    // neither sent nor offered for a retry; every photo still chosen goes up again.
                    mapSuccessUrl.clear();
                    // upLoadImages receives list itself, so trimming inside it shortens the
                    // activity's own list.
                    listFailUrl.clear();
                    upLoadImages(list);
                }
                break;
            case R.id.tv_time:// 时间
                // The chosen value comes back through onActivityResult with REQUESTCODE_BIRTHDAY
                // and result code 2.
                Intent in2 = new Intent(this, WheelBirthdayBottomActivity.class);
                startActivityForResultBottomAnim(in2, REQUESTCODE_BIRTHDAY);
                break;
            case R.id.layout_title_left:// 返回
                finishAndAnimation();
                break;
            default:
                break;
        }
    }


    @Subscribe
    public void onMainThread(DelMyPostSendPicEvent event) {
        if (null != event) {
            int pos = event.getPos();
            // pos comes from the photo viewer and is checked against list, so an index that is out
            // of range after other changes is ignored instead of throwing.
            if (pos < 0 || pos >= list.size()) {
                return;
            }
            list.remove(pos);
            adapter.notifyDataSetChanged();
            // After a removal the placeholder may be missing (a full list had none), so updateList
            // appends it again. Example: deleting one of five photos leaves four photos plus add.
            updateList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private String getBingliXinxi() {
        return edtContent.getText().toString().trim();
    }

    private String getTime() {
        return tvTime.getText().toString().trim();
    }

    private String getJibingmingcheng() {
        return edt_jibingmingcheng.getText().toString().trim();
    }

    private String getHospital() {
        return edt_hospital.getText().toString().trim();
    }

    private String getKeshi() {
        return tv_keshi.getText().toString().trim();
    }

    private String getYaopinmingcheng() {
        return edt_yaopinmingcheng.getText().toString().trim();
    }


    /**
     * Builds a comma-separated string of the server file paths for every non-null bean. Example:
     * two successes give "a,b"; none gives "". Null entries, such as photos still marked as
     * started or that failed, are skipped.
     */
    private String getImages() {
        if (mapSuccessUrl == null) {
            return "";
        } else {
            StringBuffer sb = new StringBuffer();
            for (UploadImageBean.BodyBean bean : mapSuccessUrl.values()) {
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


    //发表信息
    private void uploadData() {
        // Page is 1 and the uid is turned into a string by concatenation. The arguments go in this
        // order: text, disease, time, hospital, tv_keshi, drugs, images.
        userFileAddPresenter.receiveData(1, UserUtil.getUid(this) + "",
                getBingliXinxi(), getJibingmingcheng(),
                getTime(), getHospital(),getKeshi(),getYaopinmingcheng(),
                getImages());
    }

    //上传图片
    private void upLoadImages(List<String> upLoadList) {
        // Called both for the first round and, from the failure dialog, with listFailUrl for a
        // retry; an empty or null list does nothing and shows no dialog.
        if (upLoadList != null && upLoadList.size() > 0) {

            //最多只能发5张图片
            try {
                // Removes from the end of the passed list itself until five entries remain, so the
                // first five selections are kept.
                while (upLoadList.size() > 5) {
                    upLoadList.remove(upLoadList.size() - 1);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }

            final ProgressDialog progressDialog = UIDialog.dialogProgress((this), "", getResources().getString(R.string.picUploading));
            final List<String> tempSelectPath = new ArrayList<>();
            // The copy fixes this round's paths, because MyUploadView changes listFailUrl while
            // the uploads run, and a retry is passed that very list.
            tempSelectPath.addAll(upLoadList);
            // The placeholder is removed from the copy only when the activity's list holds it, so
            // it is never uploaded.
            if (list.contains(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath())) {//自行判断，然后去掉占位符
                tempSelectPath.remove(PhotoAddPicSaveToLocalUtil.getPhotoAddPicPath());
            }

            Observable[] observables = new Observable[tempSelectPath.size()];
            for (final String path : tempSelectPath) {
                // The null value marks the path as started; a success later replaces it with the
                // bean, and a failure leaves it null, which getImages skips.
                mapSuccessUrl.put(path, null);//占位
                MyLog.d("lrmnet", "map占位：path=" + path);
                Observable observable = RxJavaUtil.getObservable(new RxJavaUtil.GetObservableCallBack() {
                    @Override
                    public void callBack(Subscriber<? super Object> subscriber) {
                        UploadImagePresenter uploadImagePresenter = new UploadImagePresenter(new MyUploadView());
                        // Each observable creates its own presenter and MyUploadView. The
                        // subscriber is passed along so the presenter can complete or fail this
                        // observable, which the merge waits on.
                        uploadImagePresenter.receiveData(1, subscriber, path, "5");
                    }
                }, false);
                observables[tempSelectPath.indexOf(path)] = observable;
            }

            // mergeCallBack runs once all observables have finished. If any path is in
            // listFailUrl, it lets the user retry those paths or submit with only the successful
            // ones; otherwise it submits immediately.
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

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (listFailUrl != null && listFailUrl.size() > 0) {
                        UIDialog.dialogGeneral(UserFileAddActivity.this, "注意", "有" + listFailUrl.size() + "张图片上传失败,是否重新上传？",
                                "重新上传", "直接发布", new UIDialog.DialogCallBack4Click() {
                                    @Override
                                    public void onOKClick(String... s) {
                                        // Retries only the failed paths; mapSuccessUrl keeps the
                                        // earlier successes, so the next getImages includes both
                                        // rounds.
                                        upLoadImages(listFailUrl);
                                    }

                                    @Override
                                    public void onCancelClick() {
                                        uploadData();
                                    }
                                });
                        for (String path : listFailUrl) {
                            MyLog.e("lrmnet", "上传失败的图片路径为 " + path);
                        }
                    } else {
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


    @Override//发表信息回调
    public void showData(int page, UserFileAddBean data) {
        UIUtils.showToastSafe(data.getHead().getResp_msg());
        Intent in = new Intent();
        in.putExtra("status", true);
        setResult(300, in);
        finishAndAnimation();
    }

    @Override
    public void showError(String error) {
        netRequestError(error, false);
    }


    /**
     * Collects per-photo outcomes keyed by the local path that was uploaded; only the variants
     * that carry that path record anything.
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
            // Results arriving after the activity has started finishing are dropped. A success
            // replaces the null marker in mapSuccessUrl and clears any earlier failure for that
            // path, so a retried photo that succeeds no longer counts as failed.
            if (!isFinishing()) {
                mapSuccessUrl.put(oldFilePath, data);
                if (listFailUrl.contains(oldFilePath)) {
                    listFailUrl.remove(oldFilePath);
                }
                MyLog.d("lrmnet", "map上传成功，key.oldFilePath=" + oldFilePath + ",url=" + (data == null ? "null" : data.getFilepath()));
            }
        }

        @Override
        public void showError(String error, String oldFilePath, String filePath) {
            if (!isFinishing()) {
                if (!listFailUrl.contains(oldFilePath)) {
                    listFailUrl.add(oldFilePath);
                }
            }
        }
    }
}
