package com.zenritec.sdk.lib.webkit.ui

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.zenritec.sdk.lib.utils.IHThreadUtils
import com.zenritec.sdk.lib.utils.L
import com.zenritec.sdk.lib.webkit.jsbridge.anotation.WebKitJSMethod
import com.zenritec.sdk.lib.webkit.jsbridge.anotation.WebKitModule
import com.zenritec.sdk.lib.webkit.jsbridge.callback.IHWebKitCallbackHandler
import com.zenritec.sdk.lib.webkit.modules.IHWebKitUtilsModule
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The SDK's WebView. Its pages call the "zenritec" interface's openURL with the action in the url's
 * query; the call goes, on the main thread, to the registered module method of that action.
 */
@SuppressLint("SetJavaScriptEnabled")
class IHWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    companion object {
        private const val TAG = "IHWebView"
        private val mModules = CopyOnWriteArrayList<Any>(listOf(IHWebKitUtilsModule()))

        @JvmStatic
        fun registerModule(module: Any) {
            mModules.add(module)
        }
    }

    init {
        settings.javaScriptEnabled = true
        addJavascriptInterface(JSBridge(), "zenritec")
    }

    inner class JSBridge {
        @JavascriptInterface
        fun openURL(url: String, open_external: Int, callback: String?) {
            val uri = Uri.parse(url)
            val action = uri.getQueryParameter("action") ?: return
            IHThreadUtils.executeInMainThread { dispatch(action, uri, callback) }
        }
    }

    private fun dispatch(action: String, uri: Uri, callback: String?) {
        for (module in mModules) {
            if (!module.javaClass.isAnnotationPresent(WebKitModule::class.java)) {
                continue
            }
            val method = module.javaClass.methods.firstOrNull {
                it.getAnnotation(WebKitJSMethod::class.java)?.action == action
            } ?: continue
            val handler = IHWebKitCallbackHandler(this, callback)
            val args = method.parameterTypes.map {
                when {
                    Context::class.java.isAssignableFrom(it) -> context
                    it == Uri::class.java -> uri
                    else -> handler
                }
            }
            method.invoke(module, *args.toTypedArray())
            return
        }
        L.w(TAG, "no module serves $action")
    }
}
