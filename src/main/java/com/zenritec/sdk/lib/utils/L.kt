package com.zenritec.sdk.lib.utils

import android.util.Log

/**
 * The SDK's log, on android.util.Log; calls without a tag log under TAG.
 */
object L {
    private const val TAG = "ZenriTecSDK"

    @JvmStatic
    fun d(tag: String, msg: String?) {
        Log.d(tag, msg.toString())
    }

    @JvmStatic
    fun e(tag: String, msg: String?) {
        Log.e(tag, msg.toString())
    }

    @JvmStatic
    fun e(msg: String?) {
        e(TAG, msg)
    }

    @JvmStatic
    fun w(tag: String, msg: String?) {
        Log.w(tag, msg.toString())
    }

    @JvmStatic
    fun v(msg: String?) {
        Log.v(TAG, msg.toString())
    }
}
