/*
 * Version-check view type that adds nothing to BaseNetView.
 */
package com.eltera.lib_base.base_mvp.view;

import com.eltera.lib_base.base_mvp.BaseNetView;

public interface VersionCheckView<T> extends BaseNetView<T> {


}
