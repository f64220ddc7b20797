package com.eltera.qingwenzhen.bean;

import com.eltera.lib_base.base_bean.BaseBean;

/**
 * 专家库页面顶部应用相关TAB切换时对应的详情
 */
public class ExpertAskBean extends BaseBean {
}
