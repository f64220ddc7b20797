/*
 * Countdown view contract that adds nothing to BaseCountDownView.
 */
package com.eltera.lib_base.base_mvp.view;

import com.eltera.lib_base.base_mvp.BaseCountDownView;

public interface CountDownView extends BaseCountDownView {

}
