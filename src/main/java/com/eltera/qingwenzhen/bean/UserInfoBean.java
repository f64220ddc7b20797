package com.eltera.qingwenzhen.bean;

import com.eltera.lib_base.base_bean.LoginBean;

/**
 * 本地保存的用户登录后返回信息文件
 */
public class UserInfoBean extends LoginBean {
}
