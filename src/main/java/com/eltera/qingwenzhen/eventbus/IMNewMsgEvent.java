package com.eltera.qingwenzhen.eventbus;

/**
 * 通知IM列表页面去刷新状态(消息已读)
 */
public class IMNewMsgEvent {
}
