/*
 * Builds a JSON event with a name and the fixed type 26 and hands it, with the object's tag, to
 * SensorsAnalytics.trackEvent. report is the only public entry point, and buildEvent fills the two
 * fields.
 */
package com.syvetor.business.statistics

import com.syvetor.business.utils.SensorsAnalytics
import com.syvetor.vipgift.StringDecoder
import org.json.JSONException
import org.json.JSONObject

object EventReporter {

    private val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * 上报事件
     */
    fun report() {
        val event = buildEvent(
            name = StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            type = 26
        )
        SensorsAnalytics.trackEvent(tag, event)
    }

    /**
     * 构建事件数据
     */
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
