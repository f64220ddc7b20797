package com.eltera.qingwenzhen.eventbus;

/**
 * 通知IM列表页面去刷新新增未读信息
 */
public class IMNewMsgUnReadNumEvent {
}
