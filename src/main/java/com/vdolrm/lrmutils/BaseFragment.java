/*
 * Fragment base that stacks five full-size pages in one FrameLayout (loading, empty, error,
 * no-network and loaded content) and shows at most one of them, chosen by state. onCreateView
 * takes each page from a subclass factory, substitutes a built-in view when the factory returns
 * null, adds the pages and applies the current state. show(int) changes the state and refreshes
 * the pages. The default error and no-network pages respond to taps by calling reload, which
 * rebuilds the content page, and lazyLoad runs each time the fragment becomes visible to the user.
 */
package com.vdolrm.lrmutils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vdolrm.lrmutils.UIUtils.UIUtils;

/**
 * 带加载页的Fragment基类：加载中、空数据、错误、无网络、成功五种页面，用 show(int) 切换。
 */
public abstract class BaseFragment extends Fragment {

    /**
     * These are the values show accepts; refreshPages treats any other number as loading.
     */
    private static final int STATE_LOADING = 2;
    private static final int STATE_ERROR = 3;
    private static final int STATE_EMPTY = 4;
    private static final int STATE_NET_ERROR = 5;
    private static final int STATE_SUCCESS = 6;

    /**
     * 是否对用户可见
     */
    protected boolean isVisible;

    /**
     * Starts at loading. show may set it before the pages exist, and the refreshPages call in
     * onCreateView then applies it.
     */
    private int state = STATE_LOADING;
    private FrameLayout rootLayout;
    private View loadingView;
    private View emptyView;
    private View errorView;
    private View netErrorView;
    private View loadedView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read from the hint at creation, so isVisible is correct even if setUserVisibleHint ran
        // earlier.
        isVisible = getUserVisibleHint();
        rootLayout = new FrameLayout(getContext());

        loadingView = createLoadingView(inflater, container, savedInstanceState);
        if (loadingView == null) {
            loadingView = createDefaultLoadingView();
        }
        emptyView = createEmptyView(inflater, container, savedInstanceState);
        if (emptyView == null) {
            emptyView = createDefaultTipView("暂无数据", false);
        }
        errorView = createErrorView(inflater, container, savedInstanceState);
        if (errorView == null) {
            errorView = createDefaultTipView("加载失败，点击重试", true);
        }
        netErrorView = createNetErrorView(inflater, container, savedInstanceState);
        if (netErrorView == null) {
            netErrorView = createDefaultTipView("网络不可用，点击重试", true);
        }
        // The order only sets the stacking of the pages; refreshPages hides all but one.
        addPage(loadingView);
        addPage(emptyView);
        addPage(errorView);
        addPage(netErrorView);

        // The content page is built last, with reLoading false. If it is null, addPage skips it
        // and there is no content page.
        loadedView = createLoadedView(false);
        addPage(loadedView);
        refreshPages();
        return rootLayout;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // lazyLoad runs on every switch to visible, not only the first one, so a subclass that
        // should load only once must check for that itself.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    /**
     * 切换页面：2 加载中，3 错误，4 空数据，5 无网络，6 成功
     */
    public void show(int state) {
        // The field is set at once on the calling thread, and the visibility update is handed to
        // UIUtils.runInMainThread.
        this.state = state;
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                refreshPages();
            }
        });
    }

    public abstract View createLoadingView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract View createEmptyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract View createErrorView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract View createNetErrorView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 默认错误页、空页的图片
     */
    public abstract int initBaseFragmentErrorDrawableResId();

    /**
     * 成功页面，reLoading 为 true 表示从错误页点击重试
     */
    public abstract View createLoadedView(boolean reLoading);

    /**
     * 可见时加载数据
     */
    public abstract void lazyLoad();

    private void reload() {
        show(STATE_LOADING);
        // If the subclass returns the same view, it stays in the layout but is hidden while the
        // loading page shows, until show(6) is called. A different view replaces the old one.
        View view = createLoadedView(true);
        if (view != loadedView) {
            if (loadedView != null) {
                rootLayout.removeView(loadedView);
            }
            loadedView = view;
            addPage(loadedView);
            // A newly added view is visible by default, so this call hides it again to match the
            // loading state.
            refreshPages();
        }
    }

    private void addPage(View view) {
        if (view == null) {
            return;
        }
        // A view can have only one parent, so a view that a factory returns again is detached from
        // its old parent first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        rootLayout.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    private void refreshPages() {
        int current = state;
        // For example, show(7) or show(0) falls back to the loading page.
        if (current != STATE_ERROR && current != STATE_EMPTY && current != STATE_NET_ERROR && current != STATE_SUCCESS) {
            current = STATE_LOADING;
        }
        setPageVisible(loadingView, current == STATE_LOADING);
        setPageVisible(emptyView, current == STATE_EMPTY);
        setPageVisible(errorView, current == STATE_ERROR);
        setPageVisible(netErrorView, current == STATE_NET_ERROR);
        setPageVisible(loadedView, current == STATE_SUCCESS);
    }

    private void setPageVisible(View view, boolean visible) {
        // Null pages are skipped, which lets show run before onCreateView has built anything.
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private View createDefaultLoadingView() {
        FrameLayout layout = new FrameLayout(getContext());
        ProgressBar progressBar = new ProgressBar(getContext());
        layout.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return layout;
    }

    private View createDefaultTipView(String tip, boolean canRetry) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);

        ImageView imageView = new ImageView(getContext());
        int resId = initBaseFragmentErrorDrawableResId();
        // A resource id of 0 leaves the image empty.
        if (resId != 0) {
            imageView.setImageResource(resId);
        }
        layout.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView textView = new TextView(getContext());
        textView.setText(tip);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, UIUtils.dip2px(10), 0, 0);
        layout.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // Only the error and no-network pages retry, and a tap anywhere on the page calls reload.
        if (canRetry) {
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reload();
                }
            });
        }
        return layout;
    }
}
