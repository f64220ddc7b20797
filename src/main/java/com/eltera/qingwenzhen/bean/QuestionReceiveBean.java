package com.eltera.qingwenzhen.bean;

/**
 * 我能解答的问题：与我提出的问题同样的列表
 */
public class QuestionReceiveBean extends QuestionAskBean {
}
