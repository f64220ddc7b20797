/*
 * An Application that sets up the app's services and shared state. attachBaseContext installs
 * MultiDex first. initOther then starts crash logging, push, chat and map SDKs in that order, each
 * in its own try, so a RuntimeException in one is printed and the later ones still start. The
 * instance also keeps a list of network-change callbacks that screens add and remove, the latest
 * location, and two flags that other code sets and reads.
 */
package com.eltera.qingwenzhen;

import android.content.Context;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.controller.EaseUI;
import com.eltera.lib_base.base_utils.Constant;
import com.eltera.lib_base.base_utils.CrashHandler;
import com.eltera.lib_base.base_utils.NetChangeCallBack;
import com.eltera.qingwenzhen.bean.LocationBean;
import com.eltera.qingwenzhen.fragment.FragmentFactory;
import com.eltera.qingwenzhen.huanxin.DemoHelper;
import com.eltera.qingwenzhen.ui.base.WelcomeActivity;
import com.vdolrm.lrmutils.BaseApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyApplication extends BaseApplication {

    /**
     * Network callbacks are kept in registration order. clearNetListener sets this list to null,
     * and add and get recreate it, so getNetListener never returns null.
     */
    private List<NetChangeCallBack> listNet = new ArrayList<>();

    private boolean notifyServiceLocation = false;

    private boolean appCreate = false;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This must run here, before classes from secondary dex files are loaded, or those classes
        // can fail to resolve on older devices.
        MultiDex.install(this);
    }

    @Override
    public String getCrashPath() {
        return null;
    }

    @Override
    public Class<?> getFirstActivity() {
        return WelcomeActivity.class;
    }

    @Override
    public void initOther() {

        //崩溃日志搜集
        try {
            File dirFirstFile_download = new File(Constant.mulu_lrmutils_crash);
            if (!dirFirstFile_download.exists()) {//判断文件目录是否存在
                // mkdir creates only the last folder, so this step succeeds only if the parent
                // path already exists; the crash handler is created either way.
                dirFirstFile_download.mkdir();
            }
            CrashHandler crashHandler = CrashHandler.getInstance(Constant.mulu_lrmutils_crash, getFirstActivity());
            //注册crashHandler
            crashHandler.init(this);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        //极光推送
        try {
            //设置开启日志,发布时请关闭日志
            JPushInterface.setDebugMode(true);
            JPushInterface.init(this);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        //环信
        try {
            EMOptions options = new EMOptions();
            // 自动接受好友邀请
            options.setAcceptInvitationAlways(true);
            //初始化
            EaseUI.getInstance().init(this, options);
            DemoHelper.getInstance().init(this);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        //百度地图
        try {
            SDKInitializer.initialize(getApplicationContext());
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int iconForQuickProgram() {
        return R.mipmap.app_icon;
    }

    @Override
    public void destroyOther() {
        FragmentFactory.clearFragment();
    }

    /**
     * 判断网络
     * 需要判断网络状态的界面，要去注册监听，在销毁的时候，要将其移除掉
     */
    public void addNetListener(NetChangeCallBack netListener) {
        if (listNet == null){
            listNet = new ArrayList<>();
        }
        // Adding the same callback twice stores it twice. removeNetListener drops one occurrence
        // per call, matched with equals.
        listNet.add(netListener);
    }

    public void removeNetListener(NetChangeCallBack netListener) {
        if (listNet != null) {
            listNet.remove(netListener);
        }
    }

    public void clearNetListener() {
        if (listNet != null) {
            listNet.clear();
            listNet = null;
        }
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it affect the same list
     * that add and remove work on.
     */
    public List<NetChangeCallBack> getNetListener() {
        if (listNet == null){
            listNet = new ArrayList<>();
        }
        return listNet;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 定位
    ///////////////////////////////////////////////////////////////////////////
    private LocationBean locationBean;

    /**
     * Null until setLocationBean is called.
     */
    public LocationBean getLocationBean() {
        return locationBean;
    }

    public void setLocationBean(LocationBean locationBean) {
        this.locationBean = locationBean;
    }

    public boolean isNotifyServiceLocation() {
        return notifyServiceLocation;
    }

    public void setNotifyServiceLocation(boolean notifyServiceLocation) {
        this.notifyServiceLocation = notifyServiceLocation;
    }

    public boolean isAppCreate() {
        return appCreate;
    }

    public void setAppCreate(boolean appCreate) {
        this.appCreate = appCreate;
    }
}
