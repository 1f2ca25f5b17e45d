package com.zenritec.sdk.lib.utils

import android.app.Application
import android.content.Context

/**
 * Holds the application for the utilities; the SDK's init calls init once, before any other part runs.
 */
object UtilsModule {
    private var mApp: Application? = null

    @JvmStatic
    fun init(context: Context) {
        mApp = context.applicationContext as Application
    }

    @JvmStatic
    fun getApp(): Application {
        return mApp ?: throw IllegalStateException("UtilsModule.init was not called")
    }
}
