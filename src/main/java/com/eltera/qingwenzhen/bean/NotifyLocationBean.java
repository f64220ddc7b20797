/*
 * Adds no fields, so it carries only what BaseBean defines.
 */
package com.eltera.qingwenzhen.bean;

import com.eltera.lib_base.base_bean.BaseBean;

public class NotifyLocationBean extends BaseBean {
}
