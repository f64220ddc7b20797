package com.eltera.qingwenzhen.bean;

import com.eltera.lib_base.base_bean.BaseBean;

/**
 * 添加我的资料
 */
public class UserFileAddBean extends BaseBean {
}
