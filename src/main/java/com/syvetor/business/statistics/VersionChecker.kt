/*
 * Remembers the last version whose config request succeeded, both in memory and in the default
 * MMKV store, and sends a ConfigRequester request only for a higher version. checkVersion compares
 * the versions and starts the request. SuccessListener stores the version through saveVersion, and
 * ErrorListener only logs, so after a failure the same version is requested again on the next
 * check.
 */
package com.syvetor.business.statistics

import com.android.volley.Response
import com.android.volley.VolleyError
import com.syvetor.business.utils.LogUtils
import com.syvetor.vipgift.StringDecoder
import com.tencent.mmkv.MMKV
import org.json.JSONObject
import unnamed.ConfigRequester

/**
 * 版本检查
 * 用于检查新版本并记录版本号
 */
object VersionChecker {

    const val VERSION_MINUS_FOUR = -4
    const val VERSION_MINUS_THREE = -3
    const val VERSION_MINUS_TWO = -2
    const val VERSION_MINUS_ONE = -1

    val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val versionKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    // 版本号缓存，-5 表示尚未读取
    private var cachedVersion = -5

    private fun getCachedVersion(): Int {
        // -5 marks "not read". If the default store is null, the value stays -5 and is read again
        // next time, and any version above -5, such as 0, passes the check.
        if (cachedVersion == -5) {
            cachedVersion = MMKV.defaultMMKV()?.getInt(versionKey, -5) ?: -5
        }
        return cachedVersion
    }

    private fun saveVersion(version: Int) {
        cachedVersion = version
        MMKV.defaultMMKV()?.putInt(versionKey, version)
        LogUtils.log(tag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + version.toString())
    }

    /**
     * 检查是否是新版本
     * @param version 待检查的版本号
     */
    fun checkVersion(version: Int) {
        LogUtils.log(tag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + version.toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + getCachedVersion().toString())
        // For example, with 3 stored, checkVersion(3) returns and checkVersion(4) sends a request.
        // The cache changes only on success, so two calls made before a response each send a
        // request.
        if (version <= getCachedVersion()) {
            LogUtils.log(tag, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }

        try {
            //版本有更新的情况下才调用
            ConfigRequester.getInstance().requestWithCode(
                version,
                SuccessListener(version),
                ErrorListener(version)
            )
        } catch (e: Exception) {
            e.getStackTrace()
            // If starting the request throws, the version is not saved and a later check will try
            // again.
            LogUtils.logError(tag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + e.toString())
        }
    }

    /**
     * 成功监听器
     */
    private class SuccessListener(private val version: Int) : Response.Listener<JSONObject> {

        override fun onResponse(response: JSONObject) {
            handleResponse(response)
        }

        fun handleResponse(response: JSONObject) {
            //成功后把版本号更新到我们的Local中
            LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + version)
            // Updates the memory cache even when the default store is null, so the check holds for
            // the rest of the process.
            saveVersion(version)
        }
    }

    /**
     * 错误监听器
     */
    private class ErrorListener(private val version: Int) : Response.ErrorListener {

        override fun onErrorResponse(volleyError: VolleyError) {
            // The version is not saved here, which leaves the next checkVersion free to retry it.
            LogUtils.e(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + version)
        }
    }

}
