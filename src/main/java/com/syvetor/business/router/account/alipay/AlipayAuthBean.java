/*
 * Two public string fields, filled by whoever parses the authorization result.
 */
package com.syvetor.business.router.account.alipay;

/**
 * The result of an Alipay authorization.
 */
public class AlipayAuthBean {
    public String aliOpenId;
    public String aliUserId;
}
