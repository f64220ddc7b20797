/*
 * Adds back handling that finishes with a reverse slide or a top-to-bottom exit.
 */
package com.eltera.lib_base.base_ui;

public abstract class BaseGeneralActivity extends BaseActivity {


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishAndAnimation();
    }

    public void onBackPressedTopAnim() {
        super.onBackPressed();
        finishAndAnimationFromTop();
    }
}
