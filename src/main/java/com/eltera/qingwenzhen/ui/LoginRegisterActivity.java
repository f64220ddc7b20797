/*
 * Hosts a two-page pager for login and register, built in init from fragments made by
 * FragmentFactory, each paired with a tab title. The TabLayout takes its tabs from the pager's
 * adapter through setupWithViewPager, so tapping a tab and swiping the pager stay in step.
 * Pressing back finishes the screen through the default handling and then calls BaseApplication's
 * exit with this activity. initEvent has no work here.
 */
package com.eltera.qingwenzhen.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.fragment.FragmentFactory;
import com.vdolrm.lrmutils.Adapter.PageAdapter.BaseFragmentPagerAdapter;
import com.vdolrm.lrmutils.BaseApplication;
import com.vdolrm.lrmutils.LogUtils.MyLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 登录注册面板
 */

public class LoginRegisterActivity extends BaseGeneralActivity {
    /**
     * Passed to setOffscreenPageLimit; with two pages this keeps both fragments alive when the
     * user switches pages.
     */
    private static final int NUM_MAINFRAGMENT = 2;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.activity_login_register)
    LinearLayout activityLoginRegister;
    /**
     * The titles pair with list_fragment by index, so 0 is login and 1 is register; the two lists
     * must stay in the same order and have the same length.
     */
    private List<String> list_title = Arrays.asList("登录", "注册");;
    private List<Fragment> list_fragment = new ArrayList<>();
    private FragmentPagerAdapter fragmentPagerAdapter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_login_register);
    }

    @Override
    public void init() {

        // Both fragments are added in the same order as the titles above.
        list_fragment.add(FragmentFactory.createFragment(FragmentFactory.TAB_LOGIN,true));
        list_fragment.add(FragmentFactory.createFragment(FragmentFactory.TAB_REGISTER,true));

        fragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), list_title, list_fragment);
        viewpager.setAdapter(fragmentPagerAdapter);
        viewpager.setOffscreenPageLimit(NUM_MAINFRAGMENT);
        viewpager.addOnPageChangeListener(new MyOnPageChangeListener());

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager builds the tabs from the adapter's page titles, so it comes after
        // setAdapter; MODE_FIXED spreads the two tabs evenly across the width.
        tabLayout.setupWithViewPager(viewpager);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then BaseApplication.exit is called with this
        // activity.
        super.onBackPressed();

        BaseApplication.getInstance().exit(this);
    }

    /**
     * ViewPager页面切换监听器
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Only logs the newly selected page index; no other state changes on a page switch.
            MyLog.d("选中页面"+position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * TabLayout页面变化监听器
     */
    class MyTabSelectListener implements TabLayout.OnTabSelectedListener {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            viewpager.setCurrentItem(tab.getPosition(), false);//去除视图切换的动画效果
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    }
}
