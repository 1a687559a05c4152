package com.syvetor.business.push;

/**
 * 推送到达事件（EventBus），网页订阅它
 */
public class PushEvent {
}
