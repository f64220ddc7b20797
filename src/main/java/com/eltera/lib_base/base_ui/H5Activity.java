/*
 * Shows a web page in an HTML5WebView. initView reads the url, flag, title and share extras from
 * the launching intent and builds the web view whose layout becomes the content. bundleInOnCreate
 * then restores saved web state or loads url, and onSaveInstanceState saves that state for a later
 * restore. initToolBar picks the title from flag, falling back to the title extra. The back key
 * first leaves a custom view shown by the web view before finishing.
 */
package com.eltera.lib_base.base_ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.eltera.lib_base.base_widght.HTML5WebView;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;

public class H5Activity extends BaseGeneralActivity {

    // 网页、消息处理
    public static final int FLAG_MESSAGEINFO = 0;
    // 应用升级处理
    public static final int FLAG_APPUPDATE = 1;
    // 题库升级处理
    public static final int FLAG_TIKUUPDATE = 2;
    // 应用推荐处理
    public static final int FLAG_YINGYONGTUIJIAN = 3;

    private HTML5WebView webView;
    private TextView tv_title;

    private int flag = -1;
    /**
     * Default only; initView replaces it with the "url" extra, which is null when the intent lacks
     * it.
     */
    private String url = "http://www.baidu.com/";

    private View view_left, view_right;

    private String title = "";
    private String m_share = "";
    private String share_title = "";
    private String share_url = "";
    private String shareimg_url = "";
    private String share_content = "";

    private Intent intent_getdata;

    @SuppressLint("JavascriptInterface")
    @Override
    public void bundleInOnCreate(Bundle savedInstanceState) {
        super.bundleInOnCreate(savedInstanceState);
        // webView is created in initView; if it does not exist yet, only a log line is written and
        // nothing loads.
        if (webView == null) {
            MyLog.e("webview is null" + MyLog.printSimpleBaseInfo());
        } else {
            // With saved state, the web view's history is restored instead of reloading url from
            // scratch.
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(url);
                MyLog.d("lrm", "url=" + url);
            }
        }
    }


    @Override
    public void init() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Paired with the restoreState call in bundleInOnCreate.
        webView.saveState(outState);
    }

    @Override
    public void initView() {

        intent_getdata = getIntent();
        url = intent_getdata.getStringExtra("url");
        // -1 matches none of the FLAG_ constants, so setTitle falls back to the title extra.
        flag = intent_getdata.getIntExtra("flag", -1);
        title = intent_getdata.getStringExtra("title");
        m_share = intent_getdata.getStringExtra("m_share");
        share_title = intent_getdata
                .getStringExtra("share_title");
        share_url = intent_getdata.getStringExtra("share_url");
        shareimg_url = intent_getdata.getStringExtra("shareimg_url");
        share_content = intent_getdata.getStringExtra("share_content");

        webView = new HTML5WebView(this);

        if (webView != null) {
            tv_title = webView.getTitleView();
            view_left = webView.getBackView();
            view_right = webView.getShareView();
        }
        setContentView(webView.getLayout());
    }

    @Override
    public void initEvent() {
        // INVISIBLE rather than GONE, so the share view is hidden but keeps its space in the title
        // bar.
        view_right.setVisibility(View.INVISIBLE);
        view_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAndAnimation();
            }
        });

    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        if (tv_title != null) {
            setTitle();
        }
    }

    private void setTitle() {
        // Example: flag 1 shows "更新"; flags 0 and 2 show "消息"; flag 3 or -1 shows the title extra,
        // or "消息" when it is empty.
        if (flag == FLAG_MESSAGEINFO) {
            tv_title.setText("消息");
        } else if (flag == FLAG_APPUPDATE) {
            tv_title.setText("更新");
        } else if (flag == FLAG_TIKUUPDATE) {
            tv_title.setText("消息");
        } else {
            if (StringUtils.isNotEmpty(title)) {
                tv_title.setText(title);
            } else {
                tv_title.setText("消息");
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        webView.stopLoading();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes a custom view the web view is showing and consumes the key; only
            // otherwise does the activity finish.
            if (webView.inCustomView()) {
                webView.hideCustomView();
                return true;
            }
            // After finish() the event still passes to super.onKeyDown.
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onDestroy() {
        // Both calls sit in the try, so a RuntimeException from either, including a null webView,
        // is printed and super.onDestroy still runs.
        try {
            if (webView != null) {
                webView.reload();
            }
            webView.destroy();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

}
