/*
 * Entry screen that prepares the storage directory, marks the application as created, and forwards
 * exactly once. The first launch goes to FeatureActivity, later launches go to ShowActivity.
 */
package com.eltera.qingwenzhen.ui.base;

import android.content.Intent;
import android.os.Environment;
import android.widget.Toast;

import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.qingwenzhen.MyApplication;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.util.PhotoAddPicSaveToLocalUtil;
import com.vdolrm.lrmutils.OtherUtils.SharedPreferencesUtil;

/**
 * Description:启动页，首次启动进入引导页，否则进入闪屏页
 */

public class WelcomeActivity extends BaseGeneralActivity {

    private MyApplication myApp;

    @Override
    public void initView() {
        setContentView(R.layout.vdo_content_show);
    }

    @Override
    public void init() {


    }

    @Override
    public void initEvent() {

        filesoso();
        myApp = (MyApplication) MyApplication.getInstance();
        // Set true here and reset to false in onDestroy, which follows because both branches below
        // call finish.
        myApp.setAppCreate(true);
        // The flag defaults to true, so a fresh install counts as a first start. It is cleared
        // before navigating, so FeatureActivity appears only on that launch.
        boolean isFirst = (boolean) SharedPreferencesUtil.getParam(WelcomeActivity.this, "isFirstStartApp", "isfirst", true);
        if (isFirst) {
            SharedPreferencesUtil.setParam(WelcomeActivity.this, "isFirstStartApp", "isfirst", false);
            Intent mainIntent = new Intent(this, FeatureActivity.class);
            this.startActivity(mainIntent);
            finish();
        } else {
            Intent mainIntent = new Intent(this, ShowActivity.class);
            this.startActivity(mainIntent);
            finish();
        }

    }

    /**
     * 文件系统
     */
    private void filesoso() {
        // 判断是否存在sdcard的流程
        boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
        // Without mounted external storage the directory is not created and a short warning is
        // shown; startup continues either way.
        if (!sdCardExist) {
            Toast.makeText(this, "未找到SD存储卡,可能影响某些功能的使用", Toast.LENGTH_SHORT).show();
        } else {
            PhotoAddPicSaveToLocalUtil.createDir();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // myApp is still null if the activity is destroyed before initEvent runs.
        if (myApp != null) {
            myApp.setAppCreate(false);
        }
    }

}
