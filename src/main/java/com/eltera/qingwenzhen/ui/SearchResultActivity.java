/*
 * Shows search results in two tabs, each holding a fragment built by FragmentFactory and paged by
 * a ViewPager that the TabLayout mirrors. initEvent creates the fragments and wraps them, together
 * with their titles, in a BaseFragmentPagerAdapter. It then sets fixed tab mode and links the tabs
 * to the pager. The title-left button closes the screen with finishAndAnimation.
 */
package com.eltera.qingwenzhen.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.fragment.FragmentFactory;
import com.vdolrm.lrmutils.Adapter.PageAdapter.BaseFragmentPagerAdapter;
import com.vdolrm.lrmutils.LogUtils.MyLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchResultActivity extends BaseGeneralActivity {

    /**
     * Used as the pager's off-screen page limit. With only two pages, both fragments stay alive
     * while the user switches between tabs.
     */
    private static final int NUM_MAINFRAGMENT = 2;

    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;
    @Bind(R.id.view_root_title)
    RelativeLayout viewRootTitle;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.activity_nearby)
    LinearLayout activityNearby;


    private FragmentPagerAdapter fragmentPagerAdapter;
    /**
     * Titles pair with list_fragment by index, so entry 0 labels the first fragment added in
     * initEvent. Both lists must keep the same order and length. Arrays.asList makes this list
     * fixed-size.
     */
    private List<String> list_title = Arrays.asList("已验证", "未验证");
    private List<Fragment> list_fragment = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_nearby);
    }

    @Override
    public void init() {
        layoutTitle.setText("嗖答案");
        layoutTitleRight.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initEvent() {
        list_fragment.add(FragmentFactory.createFragment(FragmentFactory.TAB_SEARCH_RESULT_YIYANZHENG, true));
        list_fragment.add(FragmentFactory.createFragment(FragmentFactory.TAB_SEARCH_RESULT_WEIYANZHENG, true));

        //给ViewPager设置适配器
        fragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), list_title, list_fragment);
        // The adapter is set before setupWithViewPager, so the tab bar has pages to build its tabs
        // from when the two are linked.
        viewPager.setAdapter(fragmentPagerAdapter);

        viewPager.setOffscreenPageLimit(NUM_MAINFRAGMENT);

        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());
        // Fixed mode spreads the two tabs across the bar instead of letting them scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);//固定大小，不可滑动
        //将viewPager和TabLayout建立关联
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick(R.id.layout_title_left)
    public void onClick() {
        finishAndAnimation();
    }

    class MyTabSelectListener implements TabLayout.OnTabSelectedListener {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            viewPager.setCurrentItem(tab.getPosition(), false);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    /**
     * Only logs the index of the selected page. Scroll and scroll-state events are ignored.
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            MyLog.d("选中页面" + position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
