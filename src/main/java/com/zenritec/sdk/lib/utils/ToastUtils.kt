package com.zenritec.sdk.lib.utils

import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Toasts that may be asked for from any thread: they are shown on the main thread.
 */
object ToastUtils {
    @JvmStatic
    fun showLongSafe(text: String) {
        show(text, Toast.LENGTH_LONG)
    }

    @JvmStatic
    fun showLongSafe(@StringRes resId: Int) {
        show(UtilsModule.getApp().getString(resId), Toast.LENGTH_LONG)
    }

    @JvmStatic
    fun showShortSafe(text: String) {
        show(text, Toast.LENGTH_SHORT)
    }

    private fun show(text: String, duration: Int) {
        IHThreadUtils.executeInMainThread {
            Toast.makeText(UtilsModule.getApp(), text, duration).show()
        }
    }
}
