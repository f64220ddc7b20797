package com.eltera.qingwenzhen.bean;

import com.eltera.lib_base.base_bean.BaseBean;

/**
 * 实名认证
 */
public class RealnameBean extends BaseBean {
}
