package com.zenritec.sdk.lib.utils

import android.os.Handler
import android.os.Looper

object IHThreadUtils {
    private val mMainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Runs block at once on the main thread, else posts it there.
     */
    @JvmStatic
    fun executeInMainThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            mMainHandler.post(block)
        }
    }
}
