/*
 * Public fields; extras is a fastjson JSONObject and may be null.
 */
package com.syvetor.business.scenead;

import com.alibaba.fastjson.JSONObject;

/**
 * 启动请求：动作及其附加数据
 */
public class LaunchRequest {
    public String action;
    public JSONObject extras;
}
