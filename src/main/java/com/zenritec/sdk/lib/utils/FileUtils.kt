package com.zenritec.sdk.lib.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

object FileUtils {
    /**
     * The image in a Base64 text, or null where the text holds none.
     */
    @JvmStatic
    fun base64ToBitmap(base64: String): Bitmap? {
        return try {
            val bytes = Base64.decode(base64, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
