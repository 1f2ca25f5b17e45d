package com.zenritec.sdk.lib.thirdapi.map

import java.util.concurrent.ConcurrentHashMap

/**
 * The app ids the host registered for third-party platforms ("weixin", ...).
 */
object IHRegister {
    private val mAppIds = ConcurrentHashMap<String, String>()

    @JvmStatic
    fun register(platform: String, appId: String) {
        mAppIds[platform] = appId
    }

    @JvmStatic
    fun getAppId(platform: String): String? = mAppIds[platform]
}
