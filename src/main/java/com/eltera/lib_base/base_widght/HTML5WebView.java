/*
 * A WebView that builds its own surrounding layout: a title bar with back, title and share texts,
 * a thin loading bar, then itself, filling the remaining height. Over this sits a black container
 * for HTML5 full-screen video. The chrome client drives the loading bar and moves the page's
 * custom view into that container. It hides the browser part until the view is dismissed, by the
 * page or by hideCustomView(). Because the web view is already placed inside this layout, hosts
 * show getLayout(), not the web view itself.
 */
package com.eltera.lib_base.base_widght;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 带标题栏和加载进度条的 webview，支持 html5 全屏视频。
 * getLayout() is the root view to pass to setContentView: the title bar, the progress bar and
 * this web view, plus a container that holds a full-screen custom view while one is shown.
 */
public class HTML5WebView extends WebView {

    /**
     * Root FrameLayout. browserLayout is added first and customViewContainer second, so the
     * container draws on top when visible.
     */
    private FrameLayout layout;
    private LinearLayout browserLayout;
    private FrameLayout customViewContainer;
    private TextView titleView;
    private TextView backView;
    private TextView shareView;
    private ProgressBar progressBar;

    /**
     * Non-null exactly while a full-screen view is shown; inCustomView() reports this state.
     */
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private MyWebChromeClient webChromeClient;

    public HTML5WebView(Context context) {
        super(context);
        init(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init(Context context) {
        // Everything is built in code, so the constructor needs no layout resources and only takes
        // a context.
        layout = new FrameLayout(context);

        browserLayout = new LinearLayout(context);
        browserLayout.setOrientation(LinearLayout.VERTICAL);
        browserLayout.setBackgroundColor(Color.WHITE);
        layout.addView(browserLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        //标题栏
        RelativeLayout titleBar = new RelativeLayout(context);
        // 48dp high; its three children are positioned by RelativeLayout rules.
        titleBar.setBackgroundColor(Color.WHITE);
        browserLayout.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 48)));

        backView = createTitleText(context, "返回", 15);
        RelativeLayout.LayoutParams lpBack = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lpBack.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        titleBar.addView(backView, lpBack);

        shareView = createTitleText(context, "分享", 15);
        RelativeLayout.LayoutParams lpShare = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lpShare.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        titleBar.addView(shareView, lpShare);

        // Starts empty; this class never sets the title, so callers fill it in, for example from
        // the page title.
        titleView = createTitleText(context, "", 18);
        titleView.setSingleLine(true);
        RelativeLayout.LayoutParams lpTitle = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lpTitle.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The 60dp side margins keep a long centered title clear of the back and share texts.
        lpTitle.leftMargin = dp(context, 60);
        lpTitle.rightMargin = dp(context, 60);
        titleBar.addView(titleView, lpTitle);

        //加载进度
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Progress is reported from 0 to 100 by onProgressChanged, so the maximum matches that
        // range.
        progressBar.setMax(100);
        browserLayout.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 2)));

        // Zero height with weight 1 makes the web view take all height left after the title bar
        // and loading bar. It gives this view its only parent, so it cannot be added elsewhere.
        browserLayout.addView(this, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        //全屏视频容器
        customViewContainer = new FrameLayout(context);
        // Hidden until a page requests full screen; the black background fills the area around
        // video with other aspect ratios.
        customViewContainer.setBackgroundColor(Color.BLACK);
        customViewContainer.setVisibility(View.GONE);
        layout.addView(customViewContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        WebSettings settings = getSettings();
        // JavaScript and DOM storage are both enabled for HTML5 pages.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        // Kept in a field so hideCustomView() can reuse its hide logic.
        webChromeClient = new MyWebChromeClient();
        setWebChromeClient(webChromeClient);
        // Links open inside this view instead of an outside browser.
        setWebViewClient(new WebViewClient());
    }

    private TextView createTitleText(Context context, String text, int sp) {
        // Builds the shared look of the three title-bar texts: gray, centered, with 12dp side
        // padding; only the text and size vary.
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.parseColor("#444444"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setGravity(Gravity.CENTER);
        int padding = dp(context, 12);
        tv.setPadding(padding, 0, padding, 0);
        return tv;
    }

    private static int dp(Context context, int dp) {
        // Adds 0.5 before truncating to round to the nearest pixel; 2dp at density 1.75 is 3.5,
        // plus 0.5 is 4.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * No click listener is set here; callers attach their own to back and share.
     */
    public View getBackView() {
        return backView;
    }

    public View getShareView() {
        return shareView;
    }

    public View getLayout() {
        return layout;
    }

    public boolean inCustomView() {
        return customView != null;
    }

    public void hideCustomView() {
        // Does nothing when no custom view is shown, because onHideCustomView returns early.
        webChromeClient.onHideCustomView();
    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            // Hidden once loading reaches 100 and shown again when a new load reports less.
            progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // A second request while one is already shown is refused by telling its callback it is
            // hidden at once.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            customView = view;
            customViewCallback = callback;
            customViewContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            customViewContainer.setVisibility(View.VISIBLE);
            // The browser part is hidden so only the full-screen view is visible.
            browserLayout.setVisibility(View.GONE);
        }

        @Override
        public void onHideCustomView() {
            if (customView == null) return;
            // Views are restored before the callback is told, and the callback is cleared so it is
            // notified once only.
            customViewContainer.removeView(customView);
            customViewContainer.setVisibility(View.GONE);
            customView = null;
            browserLayout.setVisibility(View.VISIBLE);
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
            }
        }
    }
}
