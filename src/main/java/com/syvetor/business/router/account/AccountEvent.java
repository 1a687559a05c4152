package com.syvetor.business.router.account;

/**
 * 账号变化事件（EventBus），网页订阅它
 */
public class AccountEvent {
}
