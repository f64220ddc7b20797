package com.eltera.qingwenzhen.bean;

import com.eltera.lib_base.base_bean.BaseBean;

/**
 * 删除我的资料
 */
public class UserFileDelBean extends BaseBean {
}
