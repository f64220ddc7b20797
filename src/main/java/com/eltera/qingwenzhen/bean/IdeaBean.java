package com.eltera.qingwenzhen.bean;

import com.eltera.lib_base.base_bean.BaseBean;

/**
 * 问诊页面顶部应用相关TAB切换时对应的详情
 */
public class IdeaBean extends BaseBean {
}
