/*
 * Base activity that binds ButterKnife views whenever a layout resource is set and unbinds them on
 * destroy. It reports each resume and pause to Umeng's MobclickAgent and wraps navigation in slide
 * transitions. Every animated helper first starts or finishes the activity, then posts a runnable
 * through UIUtils.runInMainThread. That runnable calls overridePendingTransition when
 * VersionUtil.getAndroidVerson() returns 5 or more. The NoAnim variants call the superclass
 * directly so no transition is queued, and the bottom-animation helpers are built on them.
 * onCreate is final and only forwards to the superclass, so subclasses cannot override it.
 */
package com.eltera.lib_base.base_ui;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.eltera.lib_base.R;
import com.umeng.analytics.MobclickAgent;
import com.vdolrm.lrmutils.OtherUtils.VersionUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

public abstract class BaseActivity extends com.vdolrm.lrmutils.BaseActivity {


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding needs the inflated hierarchy, so it runs after super.setContentView; every call
        // with a layout resource binds again against the new views.
        ButterKnife.bind(this); //绑定
    }


    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in setContentView once the superclass has finished its own
        // teardown.
        ButterKnife.unbind(this); //解绑
    }


    public void toastNoNet() {
        UIUtils.showToastSafe(R.string.neterror);
    }

    /**
     * Only toasts msg: useLoadingError changes nothing here, whereas BaseMainFragment's method
     * with the same signature also calls show(3) when it is true.
     */
    public void netRequestError(String msg, boolean useLoadingError) {
        UIUtils.showToastSafe(msg);
    }


    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // The transition is posted after the launch and skipped if this activity has already begun
        // finishing, so no animation is applied to a closing activity.
        UIUtils.runInMainThread(new Runnable() {

            @Override
            public void run() {
                if (VersionUtil.getAndroidVerson() >= 5 && !isFinishing()) {
                    overridePendingTransition(R.anim.vdo_in_from_right, R.anim.vdo_out_to_left);
                }
            }
        });
    }


    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        UIUtils.runInMainThread(new Runnable() {

            @Override
            public void run() {
                if (VersionUtil.getAndroidVerson() >= 5 && !isFinishing()) {
                    overridePendingTransition(R.anim.vdo_in_from_right, R.anim.vdo_out_to_left);
                }
            }
        });
    }


    public void finishAndAnimation() {
        UIUtils.runInMainThread(new Runnable() {

            @Override
            public void run() {
                finish();
                // There is no isFinishing check here because finish() has just run, which would
                // make it true; the left-in/right-out pair reverses the slide used by
                // startActivity.
                if (VersionUtil.getAndroidVerson() >= 5) {
                    overridePendingTransition(R.anim.vdo_in_from_left, R.anim.vdo_out_to_right);
                }
            }
        });
    }


    public void finishNoAnimation() {
        UIUtils.runInMainThread(new Runnable() {

            @Override
            public void run() {
                finish();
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
        // Launching through startActivityNoAnim keeps the overridden startActivity from also
        // queuing the right-slide transition, so only the bottom slide is applied.
        startActivityNoAnim(intent);
        UIUtils.runInMainThread(new Runnable() {

            @Override
            public void run() {
                if (VersionUtil.getAndroidVerson() >= 5 && !isFinishing()) {
                    overridePendingTransition(R.anim.vdo_in_from_bottom, R.anim.vdo_out_to_top);
                }
            }
        });
    }

    public void startActivityForResultBottomAnim(Intent intent, int requestCode) {
        // Same pattern as startActivityBottomAnim; requestCode is passed through so the result
        // still comes back to this activity.
        startActivityForResultNoAnim(intent, requestCode);
        UIUtils.runInMainThread(new Runnable() {

            @Override
            public void run() {
                if (VersionUtil.getAndroidVerson() >= 5 && !isFinishing()) {
                    overridePendingTransition(R.anim.vdo_in_from_bottom, R.anim.vdo_out_to_top);
                }
            }
        });
    }

    public void finishAndAnimationFromTop() {
        UIUtils.runInMainThread(new Runnable() {

            @Override
            public void run() {
                finish();
                // Animations mirror the bottom-slide helpers: the next screen comes in from the
                // top while this one leaves toward the bottom.
                if (VersionUtil.getAndroidVerson() >= 5) {
                    overridePendingTransition(R.anim.vdo_in_from_top, R.anim.vdo_out_to_bottom);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below, so each visible period of the activity is
        // opened and closed in the analytics session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
