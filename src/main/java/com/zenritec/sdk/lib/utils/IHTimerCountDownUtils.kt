package com.zenritec.sdk.lib.utils

import android.os.Handler
import android.os.Looper
import java.util.Timer

object IHTimerCountDownUtils {
    /**
     * Calls onFinish(seconds, 0) once on the main thread when the seconds are up; cancelling the
     * returned Timer first stops it.
     */
    @JvmStatic
    fun startCountDown(seconds: Int, onFinish: (total: Int, left: Int) -> Unit): Timer {
        val handler = Handler(Looper.getMainLooper())
        val finish = Runnable { onFinish(seconds, 0) }
        handler.postDelayed(finish, seconds * 1000L)
        return object : Timer() {
            override fun cancel() {
                handler.removeCallbacks(finish)
                super.cancel()
            }
        }
    }
}
