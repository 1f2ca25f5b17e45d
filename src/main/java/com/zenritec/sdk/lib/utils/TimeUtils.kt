package com.zenritec.sdk.lib.utils

object TimeUtils {
    /**
     * Seconds since the epoch, the unit of the server's credential times.
     */
    @JvmStatic
    fun getCurrentServerTime(): Long {
        return System.currentTimeMillis() / 1000
    }
}
