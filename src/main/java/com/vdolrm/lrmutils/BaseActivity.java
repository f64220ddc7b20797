/*
 * Base activity that fixes the order of the subclass startup hooks. It also keeps every created,
 * not yet destroyed instance in a shared static list, which BaseApplication.exit walks to finish
 * them all.
 */
package com.vdolrm.lrmutils;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.LinkedList;
import java.util.List;

/**
 * Activity基类：onCreate中依次调用 initView、initToolBar、bundleInOnCreate、init、initEvent。
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 未销毁的界面，退出应用时逐个关闭
     */
    static final List<Activity> activities = new LinkedList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each instance stays in the list from this point until onDestroy removes it.
        activities.add(this);
        // initView runs first, so the layout exists before the toolbar, saved-state, init and
        // event hooks use it.
        initView();
        initToolBar();
        bundleInOnCreate(savedInstanceState);
        init();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        activities.remove(this);
        super.onDestroy();
    }

    /**
     * 设置布局
     */
    public abstract void initView();

    /**
     * 初始化数据和控件
     */
    public abstract void init();

    /**
     * 事件和网络请求
     */
    public abstract void initEvent();

    public void bundleInOnCreate(Bundle savedInstanceState) {
    }

    public void initToolBar() {
    }
}
