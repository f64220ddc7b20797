/*
 * Gives BaseNetView a module-level name for views of any data type, adding no members.
 */
package com.eltera.qingwenzhen.mvp.view;

import com.eltera.lib_base.base_mvp.BaseNetView;

public interface UniversalView<T> extends BaseNetView<T> {


}
