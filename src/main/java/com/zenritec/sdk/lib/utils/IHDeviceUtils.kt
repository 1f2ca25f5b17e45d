package com.zenritec.sdk.lib.utils

import android.content.Context
import java.util.UUID

/**
 * The device id is made once and kept in the SDK's preferences.
 */
object IHDeviceUtils {
    private const val PREFS = "zenritec_device"
    private const val KEY_DEVICE_ID = "device_id"

    private fun prefs() = UtilsModule.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @JvmStatic
    fun getDeviceId(): String {
        return prefs().getString(KEY_DEVICE_ID, null) ?: UUID.randomUUID().toString().also {
            prefs().edit().putString(KEY_DEVICE_ID, it).apply()
        }
    }

    /**
     * Drops the device id when it is the one given, so that a new one is made; any other id is refused.
     */
    @JvmStatic
    fun resetDeviceId(deviceId: String): Boolean {
        if (deviceId != getDeviceId()) {
            return false
        }
        return prefs().edit().remove(KEY_DEVICE_ID).commit()
    }
}
