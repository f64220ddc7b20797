package com.eltera.qingwenzhen.bean;

import com.eltera.lib_base.base_bean.BaseBean;

/**
 * 删除我的亲朋
 */
public class QinpengDelBean extends BaseBean {
}
