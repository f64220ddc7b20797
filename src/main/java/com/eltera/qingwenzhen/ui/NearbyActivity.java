/*
 * Shows a titled screen with two tabs, nearby hospitals and nearby people, each backed by a
 * fragment from FragmentFactory inside a ViewPager linked to a TabLayout. initView sets the
 * layout, init looks up the views and sets up the title bar, and initEvent wires the pager and
 * tabs using the views init found, so it must run after init. list_title and list_fragment are
 * matched by index, so their orders must agree.
 */
package com.eltera.qingwenzhen.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.fragment.FragmentFactory;
import com.vdolrm.lrmutils.Adapter.PageAdapter.BaseFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 附近：附近医院、附近的人两个标签
 */
public class NearbyActivity extends BaseGeneralActivity {

    /**
     * Used as the off-screen page limit; with only two pages, a limit of 2 keeps the other page's
     * fragment alive when the user switches tabs.
     */
    private static final int NUM_MAINFRAGMENT = 2;

    private TextView layoutTitle;
    private ImageView layoutTitleLeft;
    private ImageView layoutTitleRight;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private FragmentPagerAdapter fragmentPagerAdapter;
    /**
     * 标题与fragment按顺序一一对应
     */
    private List<String> list_title = Arrays.asList("附近医院", "附近的人");
    /**
     * Filled in initEvent in the same order as list_title.
     */
    private List<Fragment> list_fragment = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_nearby);
    }

    @Override
    public void init() {
        layoutTitle = (TextView) findViewById(R.id.layout_title);
        layoutTitleLeft = (ImageView) findViewById(R.id.layout_title_left);
        layoutTitleRight = (ImageView) findViewById(R.id.layout_title_right);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        layoutTitle.setText("附近");
        // The right icon is made invisible, not removed, so it still takes up its space in the
        // title bar.
        layoutTitleRight.setVisibility(View.INVISIBLE);
        layoutTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left title icon closes the screen.
                finishAndAnimation();
            }
        });
    }

    @Override
    public void initEvent() {
        // Hospitals are added first and people second to match "附近医院" and "附近的人" in list_title,
        // because the adapter pairs titles and fragments by position.
        list_fragment.add(FragmentFactory.createFragment(FragmentFactory.TAB_NEARBY_HOSPITAL, true));
        list_fragment.add(FragmentFactory.createFragment(FragmentFactory.TAB_NEARBY_PEOPLE, true));

        fragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), list_title, list_fragment);
        viewPager.setAdapter(fragmentPagerAdapter);
        viewPager.setOffscreenPageLimit(NUM_MAINFRAGMENT);

        tabLayout.setTabMode(TabLayout.MODE_FIXED);//固定大小，不可滑动
        //将viewPager和TabLayout建立关联
        tabLayout.setupWithViewPager(viewPager);
    }
}
