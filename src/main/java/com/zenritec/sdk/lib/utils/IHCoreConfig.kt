package com.zenritec.sdk.lib.utils

/**
 * The SDK's settings: the app id it runs under, and the server that every host adapter points at
 * (system property zenritec.host, or set before the first request).
 */
object IHCoreConfig {
    private var mAppId: String = ""

    @JvmStatic
    var host: String = System.getProperty("zenritec.host", "http://127.0.0.1:8080/")

    @JvmStatic
    fun getAppId(): String = mAppId

    @JvmStatic
    fun setAppId(appId: String) {
        mAppId = appId
    }
}
