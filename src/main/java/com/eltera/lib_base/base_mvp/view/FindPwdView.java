/*
 * Password-recovery view type; it adds nothing to BaseRegisterFindPWDView.
 */
package com.eltera.lib_base.base_mvp.view;

import com.eltera.lib_base.base_mvp.BaseRegisterFindPWDView;

public interface FindPwdView<T> extends BaseRegisterFindPWDView<T> {


}
