/*
 * Shows one hospital's details, all passed in through Intent extras rather than loaded here.
 * initView sets the layout, init sets the title texts and ties the title bar's opacity to
 * scrolling, and initEvent reads the extras, fills the text views and builds four one-row image
 * grids. imageSoso shows the avatar and puts a blurred copy of it behind the header. A grid tap
 * opens PhotoViewActivity on that list, and the title buttons either close the screen or open
 * TousuActivity for this hospital.
 */
package com.eltera.qingwenzhen.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.commit451.nativestackblur.NativeStackBlur;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.eltera.lib_base.base_widght.VdoOnRecyclerViewItemClickListener;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.adapter.UserFilePhotoAdapter;
import com.eltera.qingwenzhen.ui.base.PhotoViewActivity;
import com.eltera.qingwenzhen.widght.ListenerSizeScrollView;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.ArrayList;

/**
 * 医院详情
 */

public class HospitalDetailActivity extends BaseGeneralActivity {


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
    @Bind(R.id.tv_tel)
    TextView tvTel;
    @Bind(R.id.tv_position)
    TextView tvPosition;
    @Bind(R.id.tv_distance)
    TextView tvDistance;
    @Bind(R.id.tv_intro)
    TextView tvIntro;
    @Bind(R.id.tv_number)
    TextView tvNumber;

    @Bind(R.id.recyclerView_zhengshu)
    RecyclerView recyclerViewZhengshu;
    @Bind(R.id.recyclerView_huanjing)
    RecyclerView recyclerViewHuanjing;
    @Bind(R.id.recyclerView_tesejishu)
    RecyclerView recyclerViewTesejishu;
    @Bind(R.id.recyclerView_rongyu)
    RecyclerView recyclerViewRongyu;

    @Bind(R.id.scrollView)
    ListenerSizeScrollView scrollView;
    @Bind(R.id.view_header)
    View viewHeader;

    /**
     * These "" defaults last only until initEvent, which replaces each one with getStringExtra's
     * result, and that is null for any key the caller left out.
     */
    private String hospitalId = "", avatarUrl = "", hospitalName = "", tel = "", address = "", distance = "", intro = "", number = "";

    /**
     * The four image lists are each filled from extras in initEvent and are never null or empty
     * afterwards, because an empty list gets the "hasnot" marker.
     */
    private ArrayList<String> images_zigezhengshu;//资格证书
    private ArrayList<String> images_envorment;//环境
    private ArrayList<String> images_tesejishu;//特色技术
    private ArrayList<String> images_rongyu;//荣誉资质

    /**
     * One adapter per list, each built over the same list object that its click listener later
     * checks.
     */
    private UserFilePhotoAdapter adapterZhengshu, adapterHuanjing, adapterJishu, adapterRongyu;

    @Override
    public void initView() {
        // init and initEvent read the bound view fields, so those fields must be bound after this
        // layout is set and before either method runs.
        setContentView(R.layout.activity_hospital_detail);
    }

    @Override
    public void init() {
        layoutTitle.setText("医院资料");
        layoutTitleRight.setText("投诉");

        // The title bar starts fully transparent, which matches the alpha the scroll listener
        // computes at scroll position 0.
        viewRootTitle.setAlpha(0);
        scrollView.setListener(new ListenerSizeScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                MyLog.d("onScrollChanged() called with: l = [" + l + "], t = [" + t + "], oldl = [" + oldl + "], oldt = [" + oldt + "]");
                int top = t;
                Log.d("lrm", "top=" + top);
                // Opacity rises linearly over the header height minus the title bar height; with a
                // 600 px header and a 100 px bar, t = 250 gives 250 / 500 = 0.5, and any t above
                // 500 leaves the bar fully opaque.
                if (top <= viewHeader.getHeight() - viewRootTitle.getHeight())//滚动距离未超出头部时按比例调整标题栏透明度
                {
                    float alpha = (float) top / (viewHeader.getHeight() - viewRootTitle.getHeight());
                    viewRootTitle.setAlpha(alpha);
                } else {
                    // Past the header the alpha is only set when it isn't already 1, so further
                    // scrolling doesn't keep resetting it.
                    if (viewRootTitle.getAlpha() != 1) {
                        viewRootTitle.setAlpha(1f);
                    }
                }
            }
        });
    }

    @Override
    public void initEvent() {
        Intent in = getIntent();
        hospitalId = in.getStringExtra("id");
        avatarUrl = in.getStringExtra("avatarUrl");
        hospitalName = in.getStringExtra("hospitalName");
        tel = in.getStringExtra("tel");
        address = in.getStringExtra("address");
        distance = in.getStringExtra("distance");
        intro = in.getStringExtra("intro");
        number = in.getStringExtra("number");

        // getStringArrayListExtra returns null when the caller passed no list under that key,
        // hence the null checks that follow.
        images_zigezhengshu = in.getStringArrayListExtra("images_zigezhengshu");
        images_envorment = in.getStringArrayListExtra("images_envorment");
        images_tesejishu = in.getStringArrayListExtra("images_tesejishu");
        images_rongyu = in.getStringArrayListExtra("images_rongyu");

        if (images_zigezhengshu == null) {
            images_zigezhengshu = new ArrayList<>();
        }
        if (images_envorment == null) {
            images_envorment = new ArrayList<>();
        }
        if (images_tesejishu == null) {
            images_tesejishu = new ArrayList<>();
        }
        if (images_rongyu == null) {
            images_rongyu = new ArrayList<>();
        }

        // An empty list gets the single entry "hasnot", so each grid shows one cell and the click
        // listeners can tell that there are no real images.
        if (images_zigezhengshu.size() == 0) {
            images_zigezhengshu.add("hasnot");
        }
        if (images_envorment.size() == 0) {
            images_envorment.add("hasnot");
        }
        if (images_tesejishu.size() == 0) {
            images_tesejishu.add("hasnot");
        }
        if (images_rongyu.size() == 0) {
            images_rongyu.add("hasnot");
        }


        tvName.setText(hospitalName);
        tvTel.setText(tel);
        tvPosition.setText(address);
        tvDistance.setText(distance);
        tvIntro.setText(intro);
        tvNumber.setText(number);

        // The avatar is loaded only once avatarUrl has been read from the intent above.
        imageSoso();

        // The span count equals the list size, so every image sits in one row; the "hasnot" marker
        // keeps it at least 1, the lowest span count GridLayoutManager accepts.
        recyclerViewZhengshu.setLayoutManager(new GridLayoutManager(this, images_zigezhengshu.size()));
        recyclerViewHuanjing.setLayoutManager(new GridLayoutManager(this, images_envorment.size()));
        recyclerViewTesejishu.setLayoutManager(new GridLayoutManager(this, images_tesejishu.size()));
        recyclerViewRongyu.setLayoutManager(new GridLayoutManager(this, images_rongyu.size()));

        adapterZhengshu = new UserFilePhotoAdapter(this, images_zigezhengshu);
        adapterHuanjing = new UserFilePhotoAdapter(this, images_envorment);
        adapterJishu = new UserFilePhotoAdapter(this, images_tesejishu);
        adapterRongyu = new UserFilePhotoAdapter(this, images_rongyu);

        recyclerViewZhengshu.setAdapter(adapterZhengshu);
        recyclerViewHuanjing.setAdapter(adapterHuanjing);
        recyclerViewTesejishu.setAdapter(adapterJishu);
        recyclerViewRongyu.setAdapter(adapterRongyu);

        adapterZhengshu.setOnRecyclerViewItemClickListener(new VdoOnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping the lone "hasnot" cell does nothing; otherwise the viewer gets the whole
                // list plus the tapped position, so it can open on that image and page through the
                // rest.
                if (!(images_zigezhengshu.size() == 1 && images_zigezhengshu.get(0).equals("hasnot"))) {
                    Intent inZoom = new Intent(HospitalDetailActivity.this, PhotoViewActivity.class);
                    inZoom.putStringArrayListExtra("urlsOrPaths", images_zigezhengshu);
                    inZoom.putExtra("isCanbeDel", false);
                    inZoom.putExtra("isLocialFile", false);
                    inZoom.putExtra("pos", position);

                    startActivity(inZoom);
                }
            }
        });

        // Same viewer launch as the certificate grid, for images_envorment.
        adapterHuanjing.setOnRecyclerViewItemClickListener(new VdoOnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (!(images_envorment.size() == 1 && images_envorment.get(0).equals("hasnot"))) {
                    Intent inZoom = new Intent(HospitalDetailActivity.this, PhotoViewActivity.class);
                    inZoom.putStringArrayListExtra("urlsOrPaths", images_envorment);
                    inZoom.putExtra("isCanbeDel", false);
                    inZoom.putExtra("isLocialFile", false);
                    inZoom.putExtra("pos", position);

                    startActivity(inZoom);
                }
            }
        });

        // Same viewer launch, for images_tesejishu.
        adapterJishu.setOnRecyclerViewItemClickListener(new VdoOnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (!(images_tesejishu.size() == 1 && images_tesejishu.get(0).equals("hasnot"))) {
                    Intent inZoom = new Intent(HospitalDetailActivity.this, PhotoViewActivity.class);
                    inZoom.putStringArrayListExtra("urlsOrPaths", images_tesejishu);
                    inZoom.putExtra("isCanbeDel", false);
                    inZoom.putExtra("isLocialFile", false);
                    inZoom.putExtra("pos", position);

                    startActivity(inZoom);
                }
            }
        });

        // Same viewer launch, for images_rongyu.
        adapterRongyu.setOnRecyclerViewItemClickListener(new VdoOnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (!(images_rongyu.size() == 1 && images_rongyu.get(0).equals("hasnot"))) {
                    Intent inZoom = new Intent(HospitalDetailActivity.this, PhotoViewActivity.class);
                    inZoom.putStringArrayListExtra("urlsOrPaths", images_rongyu);
                    inZoom.putExtra("isCanbeDel", false);
                    inZoom.putExtra("isLocialFile", false);
                    inZoom.putExtra("pos", position);

                    startActivity(inZoom);
                }
            }
        });
    }


    /**
     * Does nothing when StringUtils.isEmpty reports avatarUrl as empty; otherwise it loads the
     * avatar into imvAvatar and, through RxJavaUtil.threadLoad, loads a second copy of the avatar,
     * blurs it and sets it as imvBg's image.
     */
    private void imageSoso() {
        if (!StringUtils.isEmpty(avatarUrl)) {
            // The last argument is 102 dp converted to pixels for this device.
            ImageLoaderPresenter.getInstance(this).load(avatarUrl, imvAvatar, false, true, true, 0, UIUtils.dip2px(102));
            // The first element is the screen width in pixels; the array is final so the anonymous
            // callback below can read it.
            final int[] newSize = {UIUtils.getScreenWidth(this), 0};

            RxJavaUtil.threadLoad(newSize, new RxJavaUtil.RxThreadLoadCallBack<Bitmap>() {
                @Override
                public Bitmap onBackGround() {
                    Bitmap bm = ImageLoaderPresenter.getInstance(HospitalDetailActivity.this).getImage(avatarUrl, newSize);
                    if (bm != null) {
                        // Stack blur with radius 24; a null bitmap from getImage skips the blur
                        // and is returned as null.
                        bm = NativeStackBlur.process(bm, 24);
                    }
                    return bm;
                }

                @Override
                public void onLoadOver(Bitmap bitmap) {
                    // imvBg is checked because the binder's unbind nulls it, and a null bitmap
                    // leaves the current background unchanged.
                    if (imvBg != null) {
                        if (bitmap != null) {
                            imvBg.setImageBitmap(bitmap);
                        }
                    }
                }

                @Override
                public void onLoadError(Throwable e) {

                }
            });
        }
    }

    /**
     * Handles both title-bar buttons; the binder attaches the same listener to each, so the view
     * id is the only way to tell them apart.
     */
    @OnClick({R.id.layout_title_left, R.id.layout_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.layout_title_right:
                // The "投诉" button opens TousuActivity with type "3" and this screen's hospitalId,
                // which is null if the caller sent no "id" extra.
                Intent in = new Intent(HospitalDetailActivity.this, TousuActivity.class);
                in.putExtra("type", "3");
                in.putExtra("tousuId", hospitalId);

                startActivity(in);
                break;
            default:
                break;
        }
    }
}
