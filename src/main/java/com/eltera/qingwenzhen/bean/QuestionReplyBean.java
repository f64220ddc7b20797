package com.eltera.qingwenzhen.bean;

import com.eltera.lib_base.base_bean.BaseBean;

/**
 * 用户提问，专家回答
 */
public class QuestionReplyBean extends BaseBean {
}
