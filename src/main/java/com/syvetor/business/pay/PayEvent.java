/*
 * A plain holder of one pay result: an integer code and its message.
 */
package com.syvetor.business.pay;

/**
 * 支付结果事件，结果码见 WxPayHelper.parseResp
 */
public class PayEvent {
    public int code;
    public String message;
}
