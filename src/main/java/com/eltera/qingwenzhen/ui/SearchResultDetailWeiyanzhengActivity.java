/*
 * Shows a question and its answer, received through the starting intent, under an auto-scrolling
 * image carousel. initView sets the layout, init sets the title bar, and initEvent fills the
 * carousel with four placeholder pages and sends an ad request when the network is up.
 * ADView.showData then replaces the pages with one page per ad image and keeps the ads in listAd.
 * onPageClick uses listAd to open the tapped ad's link in H5Activity. Auto-scrolling runs only
 * between onResume and onPause.
 */
package com.eltera.qingwenzhen.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.lightsky.infiniteindicator.InfiniteIndicator;
import cn.lightsky.infiniteindicator.loader.ImageLoader;
import cn.lightsky.infiniteindicator.page.OnPageClickListener;
import cn.lightsky.infiniteindicator.page.Page;

import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.lib_base.base_ui.H5Activity;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.bean.ADBean;
import com.eltera.qingwenzhen.mvp.presenter.ADPresenter;
import com.eltera.qingwenzhen.mvp.view.UniversalView;
import com.vdolrm.lrmutils.NetUtils.NetCheckUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果详情页
 */

public class SearchResultDetailWeiyanzhengActivity extends BaseGeneralActivity implements ViewPager.OnPageChangeListener, OnPageClickListener {
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;
    @Bind(R.id.view_root_title)
    RelativeLayout viewRootTitle;
    @Bind(R.id.view_lunbo)
    InfiniteIndicator viewLunbo;
    @Bind(R.id.tv_question)
    TextView tvQuestion;
    @Bind(R.id.tv_answer)
    TextView tvAnswer;
    /**
     * Pages handed to the carousel; holds the placeholders until ads arrive, then one page per ad
     * in list order.
     */
    private ArrayList<Page> pageViews = new ArrayList<>();
    private ADPresenter adPresenter;
    /**
     * Kept in the same order as pageViews once ads load, so a carousel position is also an index
     * into this list.
     */
    private List<ADBean.BodyBean> listAd = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_searchresult_detail_weiyanzheng);
    }

    @Override
    public void init() {
        layoutTitle.setText("经验参考");
        layoutTitleRight.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initEvent() {
        // The placeholders must be added before addPages so the carousel has pages to show while
        // the ad request is pending.
        initData();
        viewLunbo.setImageLoader(new UILoader());
        viewLunbo.addPages(pageViews);
        viewLunbo.setPosition(InfiniteIndicator.IndicatorPosition.Right_Bottom);
        viewLunbo.setOnPageChangeListener(this);


        // The answer comes back through ADView; without a network no request is sent, and the
        // placeholders stay for the screen's whole life.
        adPresenter = new ADPresenter(new ADView());
        if (NetCheckUtil.isNetworkConnected(this)) {
            adPresenter.receiveData(1, "3");
        } else {
            UIUtils.showToastSafe("网络错误");
        }

        Intent intent = getIntent();
        // Missing extras give null, which TextView shows as empty text.
        String question = intent.getStringExtra("question");
        String answer = intent.getStringExtra("answer");

        tvQuestion.setText(question);
        tvAnswer.setText(answer);
    }


    /**
     * Four text-only pages with an empty image path, shown until real ads replace them.
     */
    private void initData() {
        pageViews.add(new Page("A ", "", this));
        pageViews.add(new Page("B ", "", this));
        pageViews.add(new Page("C ", "", this));
        pageViews.add(new Page("D ", "", this));
    }

    @OnClick(R.id.layout_title_left)
    public void onClick() {
        finishAndAnimation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops auto-scrolling while the screen is hidden; onResume restarts it.
        viewLunbo.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewLunbo.start();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageClick(int position, Page page) {

        // While the placeholders are shown, listAd is empty, so a tap at position 2 fails 2 < 0
        // and does nothing.
        if (position < listAd.size()) {
            Intent in_h5 = new Intent(this, H5Activity.class);
            in_h5.putExtra("url", listAd.get(position).getHref());
            in_h5.putExtra("title", listAd.get(position).getTitle());
            startActivity(in_h5);
        }
    }

    /**
     * 自定义一个将给定uri加载到图片视图的 Image Loader。
     */
    class UILoader implements ImageLoader {
        @Override
        public void initLoader(Context context) {

        }

        @Override
        public void load(Context context, ImageView targetView, Object res) {
            // res is the image path the Page was built with; for ads that is the bean's resPath.
            ImageLoaderPresenter.getInstance(context).load(res.toString(), targetView, false, true);
        }
    }

    /**
     * --------------------------- 广告的相关内容 ----------------------------
     */
    class ADView implements UniversalView<ADBean> {

        @Override
        public void showData(int page, ADBean data) {
            // An empty or missing ad list leaves the placeholders in place, and nothing is updated
            // once the activity is finishing.
            if (data == null || data.getBody() == null || data.getBody().size() == 0 || isFinishing()) return;
            // Both lists are cleared together so page positions and ad indices stay aligned.
            pageViews.clear();
            listAd.clear();
            listAd.addAll(data.getBody());
            for (ADBean.BodyBean bean : data.getBody()) {
                // The page label is the ad's index as text, e.g. "0", "1", "2"; indexOf returns
                // the first equal element, so equal beans share a label.
                pageViews.add(new Page("" + data.getBody().indexOf(bean), bean.getResPath(), SearchResultDetailWeiyanzhengActivity.this));
            }
            viewLunbo.addPages(pageViews);

        }

        /**
         * Errors are ignored, so a failed request leaves the placeholder pages, and taps on them
         * do nothing.
         */
        @Override
        public void showError(String error) {

        }
    }


}
