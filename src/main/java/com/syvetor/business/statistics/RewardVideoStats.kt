/*
 * Counts how often reward video ads are shown and clicked, keeps those counts in an MMKV store,
 * and sends them as analytics events together with the ad's ecpm, a parsed count and its source
 * type. Every public method first checks the AdWorker and returns early unless its loaded ad has
 * the reward video source type. recordShow and recordClick load the stored count if needed, add
 * one and write it back. scheduleReport sends a type 2 event 45 seconds later on the main handler,
 * and reportAdEvent sends a type 1 event at once through sendEvent. The counters live in the
 * companion object, so every instance shares them.
 */
package com.syvetor.business.statistics

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.TimeUtils
import com.syvetor.base.utils.DateUtils
import com.syvetor.business.utils.LogUtils
import com.syvetor.business.utils.SensorsAnalytics
import com.syvetor.vipgift.StringDecoder
import com.telmeno.core.adcore.core.AdWorker
import com.telmeno.core.adcore.global.AdSourceType
import com.tencent.mmkv.MMKV
import org.json.JSONException
import org.json.JSONObject
import unnamed.MainHandlerUtils
import kotlin.LazyThreadSafetyMode

/**
 * 激励视频统计
 * 用于统计激励视频的展示次数、点击次数，并延迟上报
 */
class RewardVideoStats {

    companion object {
        val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        /**
         * Created once, under a lock, on first access.
         */
        val instance: RewardVideoStats by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RewardVideoStats() }

        private val eventName = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val deviceIdKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val clickCountKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val showCountKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * In-memory copies of the stored counters, where 0 means not yet loaded. A stored count of
         * 0 is therefore read again on each check, which only reads 0 back.
         */
        private var showCount = 0
        private var clickCount = 0
    }

    /**
     * 记录展示
     */
    fun recordShow(worker: AdWorker?) {
        if (!isRewardVideo(worker)) return

        // On the first show in a process the count continues from the stored total. For example, a
        // stored 7 becomes 7 here and is written back as 8. If mmkvWithID returns null, nothing is
        // written and only the memory count grows.
        if (showCount == 0) {
            loadShowCount()
        }

        showCount++

        MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.encode(showCountKey, showCount)

        LogUtils.log(tag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + showCount)
    }

    /**
     * 记录点击
     */
    fun recordClick(worker: AdWorker?) {
        if (!isRewardVideo(worker)) return

        // The load is date-aware. If the stored date is not today, the count stays 0, so this
        // click writes 1 over the older stored value.
        if (clickCount == 0) {
            loadClickCount()
        }

        clickCount++

        MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.encode(clickCountKey, clickCount)

        LogUtils.log(tag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + clickCount)
    }

    /**
     * 延迟45秒后上报激励视频事件
     */
    fun scheduleReport(worker: AdWorker?, countText: String) {
        if (!isRewardVideo(worker)) return

        // The reward video check happens now, but the worker's ad info is read again inside the
        // runnable, so ecpm and source are whatever the worker holds 45 seconds later.
        val nowString = TimeUtils.getNowString()
        nowString?.let {
            LogUtils.log(tag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it)
        }

        // The delay is (15 * 3) * 1000 = 45000 ms. The runnable captures worker and countText.
        MainHandlerUtils.postDelayed(
            Runnable {
                val nowString1 = TimeUtils.getNowString()
                nowString1?.let {
                    LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it)
                }

                var ecpm = 0.0
                var waterFallSource = ""
                var parseCount = 0

                if (worker != null) {
                    try {
                        // Text that is not a plain integer leaves parseCount at 0. For example,
                        // "12" gives 12, while "12.5" or "" gives 0.
                        parseCount = countText.toInt()
                    } catch (nfe: Exception) {
                    }

                    val adData = worker.getLoadedAdInfo()
                    if (adData != null) {
                        ecpm = adData.getEcpm()
                        waterFallSource = adData.getSourceType()
                    }
                }

                // Type 2 marks this delayed report; sendEvent uses type 1. trackEvent here gets a
                // name computed at the call, not the eventName field.
                var event = buildEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2)
                try {
                    // Reads storage only if the cached counts are still 0. Because the catch is
                    // empty, a failing put skips the fields after it, but the event is still sent.
                    event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), loadClickCount())
                    event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), loadShowCount())
                    event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ecpm)
                    event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), parseCount)
                    event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), waterFallSource)
                    event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), getCurrentPage())
                } catch (e: Exception) {
                }

                SensorsAnalytics.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), event)
            },
            (15 * 3).toLong() * 1000
        )
    }

    /**
     * 上报激励视频事件（带广告数据）
     */
    fun reportAdEvent(worker: AdWorker?, countText: String) {
        // Does the same extraction as the scheduleReport runnable, but reads the ad data and sends
        // immediately.
        if (!isRewardVideo(worker)) return

        var ecpm = 0.0
        var waterFallSource = ""
        var parseCount = 0

        if (worker != null) {
            try {
                parseCount = countText.toInt()
            } catch (nfe: Exception) {
            }

            val adData = worker.getLoadedAdInfo()
            if (adData != null) {
                ecpm = adData.getEcpm()
                waterFallSource = adData.getSourceType()
            }
        }

        sendEvent(ecpm, parseCount, waterFallSource)
    }

    /**
     * 发送激励视频事件
     */
    private fun sendEvent(ecpm: Double, price: Int, waterFallSource: String) {
        // Unlike the delayed report, this event carries no current-page field.
        var event = buildEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
        try {
            event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), loadClickCount())
            event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), loadShowCount())
            event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ecpm)
            event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), price)
            event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), waterFallSource)
        } catch (e: Exception) {
        }

        SensorsAnalytics.trackEvent(eventName, event)
    }

    /**
     * 获取当前页面
     */
    private fun getCurrentPage(): String {
        // Returns one of three strings. One is for an app in the background or one with no top
        // activity. Another is for a top activity whose local class name contains a given marker.
        // The third covers any other foreground activity.
        if (AppUtils.isAppForeground()) {
            val topActivity = ActivityUtils.getTopActivity()
            if (topActivity != null) {
                val className = topActivity.getLocalClassName()
                if (className.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    return StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
                return StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }
        return StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    private fun loadShowCount(): Int {
        if (showCount == 0) {
            MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.let { showCount = it.decodeInt(showCountKey, 0) }
        }
        return showCount
    }

    /**
     * The date is only checked while the memory count is 0. Once clicks are counted in this
     * process, a new day does not reset the count here.
     */
    private fun loadClickCount(): Int {
        if (clickCount == 0) {
            MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.let {
                val s = it.decodeString(deviceIdKey, "")
                // If the string stored under deviceIdKey equals today's date, the stored count is
                // restored. Otherwise today's date is written and clickCount stays 0.
                if (s == DateUtils.getNowDateString()) {
                    clickCount = it.decodeInt(clickCountKey, 0)
                } else {
                    it.encode(deviceIdKey, DateUtils.getNowDateString())
                }
                LogUtils.log(tag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + clickCount + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + s)
            }
        }
        return clickCount
    }

    private fun isRewardVideo(worker: AdWorker?): Boolean {
        // A null worker or missing loaded ad info counts as not a reward video. Types are compared
        // by their getType values.
        val adData = worker?.getLoadedAdInfo() ?: return false
        val type = adData.getAdSourceType()
        return type != null && type.getType() == AdSourceType.REWARD_VIDEO.getType()
    }

    private fun buildEvent(name: String, type: Int): JSONObject {
        val event = JSONObject()
        try {
            event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), name)
            event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), type)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return event
    }
}
