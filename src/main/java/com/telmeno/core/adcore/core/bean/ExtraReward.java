package com.telmeno.core.adcore.core.bean;

/**
 * 额外奖励信息（IAdListener2.onAdExtraReward 的参数）；目前没有调用方读取其内容
 */
public class ExtraReward {
}
