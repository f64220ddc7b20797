package com.eltera.qingwenzhen.bean;

import com.eltera.lib_base.base_bean.BaseBean;

/**
 * 编辑我的资料、提交我的资料
 */
public class UserInfoEditBean extends BaseBean {
}
