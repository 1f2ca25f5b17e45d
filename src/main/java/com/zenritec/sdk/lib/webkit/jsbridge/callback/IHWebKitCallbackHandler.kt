package com.zenritec.sdk.lib.webkit.jsbridge.callback

import android.webkit.WebView
import com.google.gson.Gson
import com.zenritec.sdk.lib.utils.IHThreadUtils

/**
 * Answers an H5 call by calling the page's callback function with {"code": 0, "data": {...}} or
 * {"code": code, "msg": msg}. A call that named no callback gets no answer.
 */
class IHWebKitCallbackHandler(private val webView: WebView, private val callback: String?) {
    fun invokeSuccessCallback() {
        invokeSuccessCallback(emptyMap())
    }

    fun invokeSuccessCallback(data: Map<String, Any>) {
        answer(mapOf("code" to 0, "data" to data))
    }

    fun invokeFailCallback(code: Int?, msg: String?) {
        answer(mapOf("code" to (code ?: -1), "msg" to (msg ?: "fail")))
    }

    private fun answer(result: Map<String, Any>) {
        if (callback.isNullOrEmpty()) {
            return
        }
        val script = "$callback(${Gson().toJson(result)})"
        IHThreadUtils.executeInMainThread { webView.evaluateJavascript(script, null) }
    }
}
