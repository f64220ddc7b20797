/*
 * Base fragment that builds its content view once, binds ButterKnife to it, and runs the
 * subclass's initEvent lazily. createLoadedView caches the layout from getSuccessfulView and marks
 * the fragment prepared, then calls lazyLoad. lazyLoad calls initEvent only when the fragment is
 * prepared, not yet loaded, and the inherited isVisible flag is set. A reload clears the loaded
 * flag, so initEvent can run again. mContent is taken from saved state and then from the
 * arguments, and saved again on state save. Navigation helpers mirror BaseActivity but act on
 * getActivity(), checking it for null inside each posted runnable because the fragment may be
 * detached by then.
 */
package com.eltera.lib_base.base_ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.eltera.lib_base.R;
import com.vdolrm.lrmutils.BaseFragment;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.VersionUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

/**
 * Fragment基类。
 *
 */
public abstract class BaseMainFragment extends BaseFragment {
    /**
     * fragment 内容
     */
    public static final String KEY_CONTENT = "BaseFragment";


    /**
     * Set once createLoadedView has produced the layout; until then lazyLoad does nothing.
     */
    private boolean isPrepared = false;

    /**
     * 记录是否已经被加载
     */
    private boolean mHasLoadedOnce = false;

    /**
     * Cached content view. It survives onDestroyView, so a later createLoadedView reuses it and
     * does not bind it again.
     */
    private View layout;

    /**
     * 内容
     */
    public String mContent = "???";


    /**
     * 初始化内部参数
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved value is read first, so arguments, when present, override it below.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_CONTENT)) {
            mContent = savedInstanceState.getString(KEY_CONTENT);
        }
        Bundle args = getArguments();
        // Any non-null arguments bundle overwrites mContent, even one without KEY_CONTENT, in
        // which case getString yields null. Example: saved "A" and arguments holding "B" give "B".
        if (args != null) {
            mContent = args.getString(KEY_CONTENT);
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current mContent so onCreate can restore it when there are no arguments.
        outState.putString(KEY_CONTENT, mContent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MyLog.e("onDestroyView " +MyLog.printSimpleBaseInfo());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding happens here rather than in onDestroyView because layout is cached and bound
        // only once for the fragment's lifetime.
        ButterKnife.unbind(this); //解绑
        MyLog.e("onDestroy" + MyLog.printSimpleBaseInfo());
    }

    /**
     * None of the four state-view factories supplies a view; each returns null, and only the
     * loaded view and the error drawable are customised.
     */
    @Override
    public View createLoadingView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View createErrorView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View createNetErrorView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public int initBaseFragmentErrorDrawableResId() {
        return R.mipmap.base_ic_launcher;
    }

    @Override
    public View createLoadedView(boolean reLoading) {
        // Only the first call inflates and binds; later calls return the same cached view.
        if (layout == null) {
            layout = getSuccessfulView();
            ButterKnife.bind(this, layout); //绑定
        }
        isPrepared = true;
        // A reload clears the loaded flag so the lazyLoad call below can run initEvent again.
        // Example: the first call with false runs initEvent if visible; a later call with true
        // reuses layout and runs it again.
        if (reLoading)
            mHasLoadedOnce = false;
        lazyLoad();
        return layout;
    }

    @Override
    @SuppressLint("NewApi")
    public void lazyLoad() {
        // All three conditions must hold: view prepared, not loaded yet, and visible. Otherwise
        // initEvent is deferred to a later lazyLoad call.
        if (!isPrepared || mHasLoadedOnce || !isVisible) {
            return;
        } else {
            initEvent();
            // Set after initEvent so repeated lazyLoad calls do not register events twice.
            mHasLoadedOnce = true;
        }
    }

    /**
     * Builds the fragment's content view; it is called at most once per fragment, while layout is
     * still null.
     */
    public abstract View getSuccessfulView();

    public abstract void initEvent();


    public void toastNoNet() {
        UIUtils.showToastSafe(R.string.neterror);
    }

    public void netRequestError(String msg, boolean useLoadingError) {
        UIUtils.showToastSafe(msg);
        // Besides the toast, switches the base fragment's display by calling the inherited show
        // with 3 when the caller asks for the loading-error state.
        if (useLoadingError) {
            show(3);
        }
    }


    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        UIUtils.runInMainThread(new Runnable() {

            @Override
            public void run() {
                // The runnable may run after the fragment is detached, so getActivity() is checked
                // for null and the activity must not be finishing.
                if (VersionUtil.getAndroidVerson() >= 5 && getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().overridePendingTransition(R.anim.vdo_in_from_right, R.anim.vdo_out_to_left);
                }
            }
        });
    }


    public void finishAndAnimation() {
        UIUtils.runInMainThread(new Runnable() {

            @Override
            public void run() {
                if (getActivity() != null) {
                    getActivity().finish();
                }
                // getActivity() is checked again rather than reused, and isFinishing is not tested
                // because finish() has just been called.
                if (VersionUtil.getAndroidVerson() >= 5 && getActivity() != null) {
                    getActivity().overridePendingTransition(R.anim.vdo_in_from_left, R.anim.vdo_out_to_right);
                }
            }
        });
    }


    public void finishNoAnimation() {
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    getActivity().finish();

                }
            }
        });
    }


    public void startActivityNoAnim(Intent intent) {
        super.startActivity(intent);
    }


    public void startActivityForResultNoAnim(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    public void startActivityBottomAnim(Intent intent) {
        // Going through startActivityNoAnim avoids the overridden startActivity, so only the
        // bottom slide is queued.
        startActivityNoAnim(intent);
        UIUtils.runInMainThread(new Runnable() {

            @Override
            public void run() {
                if (VersionUtil.getAndroidVerson() >= 5 && getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().overridePendingTransition(R.anim.vdo_in_from_bottom, R.anim.vdo_out_to_top);
                }
            }
        });
    }

    public void startActivityForResultBottomAnim(Intent intent, int requestCode) {
        // Keeps requestCode, so the result is delivered back through this fragment.
        startActivityForResultNoAnim(intent, requestCode);
        UIUtils.runInMainThread(new Runnable() {

            @Override
            public void run() {
                if (VersionUtil.getAndroidVerson() >= 5 && getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().overridePendingTransition(R.anim.vdo_in_from_bottom, R.anim.vdo_out_to_top);
                }
            }
        });
    }

    public void finishAndAnimationFromTop() {
        UIUtils.runInMainThread(new Runnable() {

            @Override
            public void run() {
                // Closes the host activity with a top-to-bottom exit, mirroring the bottom-slide
                // helpers.
                if (getActivity() != null) {
                    getActivity().finish();
                }
                if (VersionUtil.getAndroidVerson() >= 5 && getActivity() != null) {
                    getActivity().overridePendingTransition(R.anim.vdo_in_from_top, R.anim.vdo_out_to_bottom);
                }
            }
        });
    }


}
