package com.eltera.qingwenzhen.bean;

import com.eltera.lib_base.base_bean.BaseBean;

/**
 * 添加亲朋
 */
public class QinpengAddBean extends BaseBean {
}
