/*
 * Shows one expert's profile: name, speciality, distance, certificate number, hospital, title, a
 * blurred background built from the avatar, and five photo sections. initEvent reads the expert id
 * from the launching Intent and asks ExpertInfoPresenter for page 1; the presenter answers through
 * showData or showError. showData fills the text views, starts the avatar and blur loads, fills
 * the five shared lists, masks them with a placeholder marker while photo viewing is off, and
 * builds one grid adapter per list. A scroll listener fades the title bar in as the header scrolls
 * away, and onClick handles complaint, back, consult and the section switches.
 */
package com.eltera.qingwenzhen.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.commit451.nativestackblur.NativeStackBlur;
import com.hyphenate.easeui.utils.UserNameAvatarUtil;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.eltera.lib_base.base_utils.UserUtil;
import com.eltera.lib_base.base_widght.VdoOnRecyclerViewItemClickListener;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.adapter.UserFilePhotoAdapter;
import com.eltera.qingwenzhen.bean.ExpertInfoBean;
import com.eltera.qingwenzhen.huanxin.ChatActivity;
import com.eltera.qingwenzhen.mvp.presenter.ExpertInfoPresenter;
import com.eltera.qingwenzhen.mvp.view.UniversalView;
import com.eltera.qingwenzhen.ui.base.PhotoViewActivity;
import com.eltera.qingwenzhen.util.HuanxinUtil;
import com.eltera.qingwenzhen.util.ZixunNowUtil;
import com.eltera.qingwenzhen.widght.ListenerSizeScrollView;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.NetUtils.NetCheckUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.ArrayList;

/**
 * 专家信息查看
 */
public class ExpertDetailActivity extends BaseGeneralActivity implements UniversalView<ExpertInfoBean>{
    /**
     * These fields are filled by the generated view binder and are null before binding and after
     * unbinding; init and initEvent dereference them, so they must run after binding.
     */
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    TextView layoutTitleRight;
    @Bind(R.id.view_root_title)
    View viewRootTitle;
    @Bind(R.id.imv_bg)
    ImageView imvBg;
    @Bind(R.id.imv_avatar)
    ImageView imvAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_zhuzhi)
    TextView tvZhuzhi;
    @Bind(R.id.tv_distance)
    TextView tvDistance;
    @Bind(R.id.tv_zixun)
    TextView tvZixun;
    @Bind(R.id.tv_intro)
    TextView tvIntro;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.scrollView)
    ListenerSizeScrollView scrollView;
    @Bind(R.id.view_header)
    View viewHeader;
    @Bind(R.id.tv_hospital)
    TextView tvHospital;
    @Bind(R.id.tv_zhicheng)
    TextView tvZhicheng;
    @Bind(R.id.imv_switch_zhiye)
    ImageView imvSwitchZhiye;
    @Bind(R.id.recyclerView_zhiye)
    RecyclerView recyclerViewZhiye;
    @Bind(R.id.imv_switch_duodian)
    ImageView imvSwitchDuodian;
    @Bind(R.id.recyclerView_duodian)
    RecyclerView recyclerViewDuodian;
    @Bind(R.id.imv_switch_other)
    ImageView imvSwitchOther;
    @Bind(R.id.recyclerView_other)
    RecyclerView recyclerViewOther;
    @Bind(R.id.imv_switch_shenfenzheng)
    ImageView imvSwitchShenfenzheng;
    @Bind(R.id.recyclerView_shenfenzheng)
    RecyclerView recyclerViewShenfenzheng;
    @Bind(R.id.imv_switch_expert_photo)
    ImageView imvSwitchExpertPhoto;
    @Bind(R.id.recyclerView_expert_photo)
    RecyclerView recyclerViewExpertPhoto;
    @Bind(R.id.activity_expert_detail)
    RelativeLayout activityExpertDetail;

    /**
     * Created in initEvent with this activity as its view, so results come back through showData
     * and showError.
     */
    private ExpertInfoPresenter expertInfoPresenter;
    /**
     * Each list is owned by this activity and handed to its adapter and, on a click, to the photo
     * viewer; showData changes them in place instead of replacing them.
     */
    private ArrayList<String> list_zhiye = new ArrayList<>();
    private ArrayList<String> list_duodian = new ArrayList<>();
    private ArrayList<String> list_other = new ArrayList<>();
    private ArrayList<String> list_shenfenzheng = new ArrayList<>();
    private ArrayList<String> list_expert_photo = new ArrayList<>();
    /**
     * Expert id from the Intent; may become null if the extra is absent, because getStringExtra
     * returns null for a missing key.
     */
    private String uid = "";
    /**
     * Recreated on every showData call, replacing the previous adapter and its click listener.
     */
    private UserFilePhotoAdapter adapter_zhiye;
    private UserFilePhotoAdapter adapter_duodian;
    private UserFilePhotoAdapter adapter_other;
    private UserFilePhotoAdapter adapter_shenfenzheng;
    private UserFilePhotoAdapter adapter_expert_photo;
    /**
     * Starts false and is not reassigned anywhere in this class, so every list is masked and the
     * item-click handlers never open the viewer.
     */
    private boolean allowUserSeePhoto = false;//允许用户浏览专家相关资质图片

    /**
     * Only sets the layout; the bound fields are usable only after the binder runs against it.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_expert_detail);
    }

    /**
     * Sets the fixed title texts and installs the scroll listener that drives the title bar's
     * transparency.
     */
    @Override
    public void init() {
        layoutTitle.setText("医生资料");
        layoutTitleRight.setText("投诉");
        
        // The title bar starts fully transparent over the header and becomes opaque through the
        // scroll listener below.
        viewRootTitle.setAlpha(0);
        scrollView.setListener(new ListenerSizeScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                MyLog.d("onScrollChanged() called with: l = [" + l + "], t = [" + t + "], oldl = [" + oldl + "], oldt = [" + oldt + "]");
                Log.d("lrm","top="+t);
                
                // t is the current vertical scroll offset; the fade range is the header height
                // minus the title bar height.
                int top = t;
                if (top <= viewHeader.getHeight() - viewRootTitle.getHeight()) {
                    // Alpha grows linearly with scroll: with a 600px header and a 150px title bar
                    // the range is 450, so t = 225 gives 0.5 and t = 450 gives 1.
                    float alpha = (float) top / (viewHeader.getHeight() - viewRootTitle.getHeight());
                    viewRootTitle.setAlpha(alpha);
                } else {
                    // Past the range the bar is pinned at full opacity, and the check skips
                    // setting it again when it is already 1.
                    if (viewRootTitle.getAlpha() != 1f) {
                        viewRootTitle.setAlpha(1f);
                    }
                }
            }
        });
    }

    /**
     * Reads the expert id, creates the presenter and starts the request; each failed precondition
     * shows a toast and sends no request.
     */
    @Override
    public void initEvent() {
        uid = getIntent().getStringExtra("uid");
        expertInfoPresenter = new ExpertInfoPresenter(this);

        if (NetCheckUtil.isNetworkConnected(this)) {
            if (StringUtils.isNotEmpty(uid)) {
                // Requests page 1 for this id; the answer arrives later in showData or showError.
                expertInfoPresenter.receiveData(1,uid);
            } else {
                UIUtils.showToastSafe("医生ID为空");
            }
        } else {
            UIUtils.showToastSafe("网络错误");
        }

        // Complaint and consult are hidden when there is no id or when the id equals the signed-in
        // user's own id turned into a string; TextUtils.isEmpty also accepts null, so equals is
        // only reached on a non-empty id.
        if (TextUtils.isEmpty(uid) || uid.equals(UserUtil.getUid(this)+"")) {
            // INVISIBLE rather than GONE keeps the layout spacing while making the views
            // unclickable.
            layoutTitleRight.setVisibility(View.INVISIBLE);
            tvZixun.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置背景图片，模糊化
     */
    private void imageSoso(String url) {
        // An empty or null URL leaves both the avatar and the background unchanged.
        if (!StringUtils.isEmpty(url)) {
            ImageLoaderPresenter.getInstance(this).load(url, imvAvatar, true, true);

            // Final copies so the anonymous callback can capture the URL and the size array.
            final String url2 = url;
            // The first entry is the screen width; the array is passed on unchanged to the image
            // loader.
            final int size[] = {UIUtils.getScreenWidth(this), 0};

            RxJavaUtil.threadLoad(size, new RxJavaUtil.RxThreadLoadCallBack<Bitmap>() {
                @Override
                public Bitmap onBackGround() {
                    // Runs off the main thread, so the image fetch and the blur do not block the
                    // UI.
                    Bitmap bm = ImageLoaderPresenter.getInstance(ExpertDetailActivity.this).getImage(url2, size);
                    if (bm != null) {
                        // Blurs with radius 24; a null bitmap skips the blur and yields null.
                        bm = NativeStackBlur.process(bm, 24);
                        return bm;
                    }
                    return null;
                }

                @Override
                public void onLoadOver(Bitmap bitmap) {
                    // imvBg can be null if the binder's unbind has already run, and bitmap is null
                    // when the fetch failed, so both are checked before use.
                    if (imvBg != null && bitmap != null) {
                        imvBg.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void onLoadError(Throwable e) {

                }
            });

        }
    }

    /**
     * Handles every click routed by the binder, telling the views apart by id.
     */
    @OnClick({R.id.layout_title_right, R.id.layout_title_left, R.id.tv_zixun, R.id.imv_switch_zhiye, R.id.imv_switch_duodian, R.id.imv_switch_other, R.id.imv_switch_shenfenzheng, R.id.imv_switch_expert_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_right://投诉
                // Opens the complaint screen with type "2"; the id is concatenated into a string,
                // so a null id becomes the text "null".
                Intent in = new Intent(this, TousuActivity.class);
                in.putExtra("type", "2");
                in.putExtra("tousuId", ""+uid);
                startActivity(in);
                break;
            case R.id.layout_title_left:
                // The back arrow closes this screen through the base activity's
                // finish-with-animation.
                finishAndAnimation();
                break;
            case R.id.tv_zixun://咨询
                zixun(uid);
                break;
            // All five section switches share one branch: they only show a toast and do not expand
            // or collapse anything.
            case R.id.imv_switch_zhiye:
            case R.id.imv_switch_duodian:
            case R.id.imv_switch_other:
            case R.id.imv_switch_shenfenzheng:
            case R.id.imv_switch_expert_photo:
                UIUtils.showToastSafe("相关图片稍后开放");
                break;
            default:
                break;
        }
    }


    /**
     * Presenter callback; does nothing when data or its body is null, and also returns when the
     * activity is finishing, since the views may be gone by then.
     */
    @Override
    public void showData(int page, ExpertInfoBean data) {
        if (data != null && data.getBody() != null) {
            if (isFinishing()) {
                return;
            }

            final ExpertInfoBean.BodyBean bean = data.getBody();
            tvName.setText(bean.getRealName());
            tvZhuzhi.setText("主治：" + bean.getMajorIll());
            String distance = bean.getDistance();
            // An empty distance is shown as a fixed "unknown" text.
            if (StringUtils.isEmpty(distance)) {
                distance = "未知";
            }
            tvDistance.setText(distance);
            tvNumber.setText(bean.getCertificateNum());
            tvHospital.setText(bean.getHospital());
            tvZhicheng.setText(bean.getJobTitle());

            // Starts the asynchronous avatar and blurred-background load for this expert.
            imageSoso(bean.getAvator());

            // A list is replaced only when the server sent one; when a field is null the list
            // keeps its earlier contents.
            if (bean.getAuthPhotoList() != null) {
                list_zhiye.clear();
                list_zhiye.addAll(bean.getAuthPhotoList());
            }
            if (bean.getEmployeePhotoList() != null) {
                list_duodian.clear();
                list_duodian.addAll(bean.getEmployeePhotoList());
            }
            if (bean.getHonorPhotoList() != null) {
                list_other.clear();
                list_other.addAll(bean.getHonorPhotoList());
            }
            if (bean.getIdCardPhotoList() != null) {
                list_shenfenzheng.clear();
                list_shenfenzheng.addAll(bean.getIdCardPhotoList());
            }
            if (bean.getOtherPhotoList() != null) {
                list_expert_photo.clear();
                list_expert_photo.addAll(bean.getOtherPhotoList());
            }

            // While viewing is off, each list is reduced to a single marker so only the presence
            // of photos is shown, not the photos themselves.
            if (!allowUserSeePhoto) {
                makeThePhotoNotShow(list_zhiye);
                makeThePhotoNotShow(list_duodian);
                makeThePhotoNotShow(list_other);
                makeThePhotoNotShow(list_shenfenzheng);
                makeThePhotoNotShow(list_expert_photo);
            }

            // The span count equals the list size so all items sit in one row, for example 3
            // photos give 3 columns; an empty list falls back to 1 because a grid needs at least
            // one column. Once masked, every list holds exactly one entry, so the span is 1.
            recyclerViewZhiye.setLayoutManager(new GridLayoutManager(this,list_zhiye.size() == 0 ? 1 : list_zhiye.size()));
            recyclerViewDuodian.setLayoutManager(new GridLayoutManager(this,list_duodian.size() == 0 ? 1 : list_duodian.size()));
            recyclerViewOther.setLayoutManager(new GridLayoutManager(this,list_other.size() == 0 ? 1 : list_other.size()));
            recyclerViewShenfenzheng.setLayoutManager(new GridLayoutManager(this,list_shenfenzheng.size() == 0 ? 1 : list_shenfenzheng.size()));
            recyclerViewExpertPhoto.setLayoutManager(new GridLayoutManager(this,list_expert_photo.size() == 0 ? 1 : list_expert_photo.size()));

            // Adapter and click listener for the second section; the four blocks after it repeat
            // the same pattern, each with its own list.
            adapter_duodian = new UserFilePhotoAdapter(this,list_duodian);
            recyclerViewDuodian.setAdapter(adapter_duodian);
            adapter_duodian.setOnRecyclerViewItemClickListener(new VdoOnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The handler opens the viewer only when photo viewing is allowed and the list
                    // is not just the "hasnot" marker.
                    if (allowUserSeePhoto) {
                        if (!(list_duodian.size() == 1 && list_duodian.get(0).equals("hasnot"))) {
                            //查看放大图片
                            Intent inZoom = new Intent(ExpertDetailActivity.this,PhotoViewActivity.class);
                            // The whole list is passed along with the clicked position, so the
                            // viewer opens at that photo and can page through the rest.
                            inZoom.putStringArrayListExtra("urlsOrPaths", list_duodian);
                            inZoom.putExtra("isCanbeDel", false);//是否可以删除
                            inZoom.putExtra("isLocialFile", false);//是否本地文件
                            inZoom.putExtra("pos", position);
                            startActivity(inZoom);
                        }
                    }
                }
            });

            adapter_zhiye = new UserFilePhotoAdapter(this,list_zhiye);
            recyclerViewZhiye.setAdapter(adapter_zhiye);
            adapter_zhiye.setOnRecyclerViewItemClickListener(new VdoOnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (allowUserSeePhoto) {
                        if (!(list_zhiye.size() == 1 && list_zhiye.get(0).equals("hasnot"))) {
                            //查看放大图片
                            Intent inZoom = new Intent(ExpertDetailActivity.this,PhotoViewActivity.class);
                            inZoom.putStringArrayListExtra("urlsOrPaths", list_zhiye);
                            inZoom.putExtra("isCanbeDel", false);//是否可以删除
                            inZoom.putExtra("isLocialFile", false);//是否本地文件
                            inZoom.putExtra("pos", position);
                            startActivity(inZoom);
                        }
                    }
                }
            });

            adapter_other = new UserFilePhotoAdapter(this,list_other);
            recyclerViewOther.setAdapter(adapter_other);
            adapter_other.setOnRecyclerViewItemClickListener(new VdoOnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (allowUserSeePhoto) {
                        if (!(list_other.size() == 1 && list_other.get(0).equals("hasnot"))) {
                            //查看放大图片
                            Intent inZoom = new Intent(ExpertDetailActivity.this,PhotoViewActivity.class);
                            inZoom.putStringArrayListExtra("urlsOrPaths", list_other);
                            inZoom.putExtra("isCanbeDel", false);//是否可以删除
                            inZoom.putExtra("isLocialFile", false);//是否本地文件
                            inZoom.putExtra("pos", position);
                            startActivity(inZoom);
                        }
                    }
                }
            });

            adapter_shenfenzheng = new UserFilePhotoAdapter(this,list_shenfenzheng);
            recyclerViewShenfenzheng.setAdapter(adapter_shenfenzheng);
            adapter_shenfenzheng.setOnRecyclerViewItemClickListener(new VdoOnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (allowUserSeePhoto) {
                        if (!(list_shenfenzheng.size() == 1 && list_shenfenzheng.get(0).equals("hasnot"))) {
                            //查看放大图片
                            Intent inZoom = new Intent(ExpertDetailActivity.this,PhotoViewActivity.class);
                            inZoom.putStringArrayListExtra("urlsOrPaths", list_shenfenzheng);
                            inZoom.putExtra("isCanbeDel", false);//是否可以删除
                            inZoom.putExtra("isLocialFile", false);//是否本地文件
                            inZoom.putExtra("pos", position);
                            startActivity(inZoom);
                        }
                    }
                }
            });

            adapter_expert_photo = new UserFilePhotoAdapter(this,list_expert_photo);
            recyclerViewExpertPhoto.setAdapter(adapter_expert_photo);
            adapter_expert_photo.setOnRecyclerViewItemClickListener(new VdoOnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (allowUserSeePhoto) {
                        if (!(list_expert_photo.size() == 1 && list_expert_photo.get(0).equals("hasnot"))) {
                            //查看放大图片
                            Intent inZoom = new Intent(ExpertDetailActivity.this,PhotoViewActivity.class);
                            inZoom.putStringArrayListExtra("urlsOrPaths", list_expert_photo);
                            inZoom.putExtra("isCanbeDel", false);//是否可以删除
                            inZoom.putExtra("isLocialFile", false);//是否本地文件
                            inZoom.putExtra("pos", position);
                            startActivity(inZoom);
                        }
                    }
                }
            });


            //对方虚拟头像设置
            RxJavaUtil.threadLoadNoReturn(new RxJavaUtil.RxThreadLoadCallBack<Void>() {
                @Override
                public Void onBackGround() {
                    try {
                        // Runs off the main thread; it maps the expert id to a chat user name and,
                        // when one exists, stores the expert's real name and avatar for that chat
                        // user.
                        String imUid = HuanxinUtil.getImUsername(uid);
                        if (StringUtils.isNotEmpty(imUid)) {
                            UserNameAvatarUtil.setNicknameAndAvatar(ExpertDetailActivity.this, imUid, bean.getRealName(), bean.getAvator(), null, null, null);
                        }
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }

                    return null;
                }

                @Override
                public void onLoadOver(Void aVoid) {

                }

                @Override
                public void onLoadError(Throwable e) {

                }
            });

        }
    }

    /**
     * Errors go to the base activity's handler; the false argument is passed through unchanged.
     */
    @Override
    public void showError(String error) {
        netRequestError(error, false);
    }

    /**
     * Replaces a list's contents with one marker: a list with photos becomes ["has"] and an empty
     * one becomes ["hasnot"]. For example, three URLs become ["has"]. The click handlers test for
     * the "hasnot" marker.
     */
    private void makeThePhotoNotShow(ArrayList<String> list) {
        if (list != null) {
            if (list.size() > 0) {
                list.clear();
                list.add("has");
            } else {
                list.add("hasnot");
            }
        }
    }

    /**
     * 发起咨询
     */
    private void zixun(String uid) {
        // Consult does nothing without an id or for the user's own id, matching the case where
        // initEvent hid the button.
        if (TextUtils.isEmpty(uid)) return;

        if (TextUtils.isEmpty(uid) || uid.equals(UserUtil.getUid(this)+"")) {
            return;
        }

        // Consult opens only if the id maps to a non-empty chat user name; otherwise nothing
        // happens.
        String imUid = HuanxinUtil.getImUsername(uid);
        if (!TextUtils.isEmpty(imUid)) {
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("userId", imUid);
            // The chat title uses the name already shown on screen, so it is empty if showData has
            // not run yet.
            intent.putExtra("name", tvName.getText().toString().trim());
            startActivity(intent);

            // The expert's id is saved only after the chat screen has been started.
            ZixunNowUtil.saveZixunNowExpertUid(uid);
        }
    }
}
