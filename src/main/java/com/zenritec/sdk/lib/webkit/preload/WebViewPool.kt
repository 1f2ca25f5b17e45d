/*
 * Keeps one hidden WebView that loads URLs ahead of time and reports when the page itself signals
 * it has finished. preload builds the WebView on first use, records the URL in mPreloadUrlForJS,
 * stamps startTime and loads the URL. The page later calls the JSBridge registered as "zenritec",
 * whose openURL matches a preload_finished action against that list and hands the URL and elapsed
 * time to mPreloadListener. The pool does no queuing; WebViewPreloadEngine registers as the
 * listener and feeds it one URL at a time.
 */
package com.zenritec.sdk.lib.webkit.preload

import android.content.Context
import android.content.MutableContextWrapper
import android.net.Uri
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.zenritec.sdk.lib.utils.IHAppUtils
import com.zenritec.sdk.lib.utils.IHThreadUtils
import com.zenritec.sdk.lib.utils.L
import com.zenritec.sdk.lib.utils.UtilsModule

object WebViewPool {
    private const val JS_INTERCEPTOR = "1"
    private const val JS_PRE_HANDLER = "javascript:preloadHandler()"
    /**
     * Value the page must put in the action query parameter of its openURL call for a finish
     * notice to be recognised.
     */
    private const val JS_FINISH_ACTION = "preload_finished"
    private var mPreloadWebView: WebView? = null

    // 需要预加载的动态资源列表
    internal val mPreloadUrlForJS = mutableListOf<String>()
    internal var mPreloadListener: IWebViewPreloadListener? = null
    /**
     * There is one shared start time that each preload call overwrites, so the reported time runs
     * from the latest preload. For example, a preload at 1000 ms and a finish notice at 3500 ms
     * gives 2500.
     */
    internal var startTime: Long = 0
    fun setPreloadListener(preloadListener: IWebViewPreloadListener? = null) {
        mPreloadListener = preloadListener
    }

    @JvmStatic
    fun preload(realUrl: String) {
        if (mPreloadWebView == null) {
            // createPreWebView leaves mPreloadWebView null outside the main process or when
            // construction throws. The URL is still recorded, but loadUrl is skipped through the
            // ?. call, so no finish notice comes for it.
            createPreWebView(UtilsModule.getApp())
        }
        // 开始预加载真正的url
        L.d(WebViewPreloadEngine.TAG, "start preload:$realUrl")
        mPreloadUrlForJS.add(realUrl)
        startTime = System.currentTimeMillis()
        mPreloadWebView?.loadUrl(realUrl)
    }

    private fun createPreWebView(context: Context) {
        if (IHAppUtils.isMainProcess(context)) {
            try {
                // Any Throwable while building leaves mPreloadWebView as it stood, so a later
                // preload call tries to create the WebView again.
                mPreloadWebView = WebView(MutableContextWrapper(context))
                // 设置WebView信息
                initSetting(context, mPreloadWebView!!)
                // The page reports completion through this object under the JavaScript name
                // zenritec. The empty WebViewClient keeps navigations inside this WebView instead
                // of handing them to another app.
                mPreloadWebView!!.addJavascriptInterface(JSBridge(), "zenritec")
                mPreloadWebView!!.webViewClient = object : WebViewClient() {}
            } catch (e: Throwable) {
            }
        }
    }

    private fun initSetting(context: Context, webView: WebView) {
        val mWebSettings: WebSettings = webView.settings
        mWebSettings.loadsImagesAutomatically = true
        mWebSettings.saveFormData = false
        mWebSettings.javaScriptEnabled = true
        mWebSettings.minimumFontSize = 8
        mWebSettings.minimumLogicalFontSize = 8
        mWebSettings.defaultFontSize = 16
        mWebSettings.defaultFixedFontSize = 13
        mWebSettings.textZoom = 100
        mWebSettings.useWideViewPort = true
        mWebSettings.loadWithOverviewMode = true
        mWebSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        mWebSettings.allowFileAccess = true
        mWebSettings.mediaPlaybackRequiresUserGesture = false
        mWebSettings.userAgentString = IHAppUtils.filterUserAgent()
        mWebSettings.databaseEnabled = true
        // Geolocation data goes to the app-private database directory; if applicationContext is
        // null, the path passed on is null.
        val databaseDir =
            context.applicationContext?.getDir("database", Context.MODE_PRIVATE)?.path

        mWebSettings.setGeolocationDatabasePath(databaseDir)
        mWebSettings.setGeolocationEnabled(true)
        /**
         * 很多JS应用采用S5的LocalStorage来进行状态存储，提高页面访问速度。
         * 默认情况下，WebView的DOM Storage是没有打开的，使用setDomStorageEnabled（true）来打开WebView中DOM存储API的使用。
         */
        mWebSettings.domStorageEnabled = true
        webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY

        //避免拉动时边界阴影
        try {
            webView.overScrollMode = View.OVER_SCROLL_NEVER
        } catch (e: Exception) {
            L.v(e.toString())
        }
    }

    // 接收H5预加载完成的通知
    class JSBridge {
        @JavascriptInterface
        fun openURL(url: String, open_external: Int, callback: String?) {
            // JavascriptInterface methods run on a WebView background thread, which is why the
            // listener is reached through IHThreadUtils.executeInMainThread rather than called
            // directly.
            val urlStr = Uri.parse(url)
            if (JS_FINISH_ACTION == urlStr.getQueryParameter("action")) {
                val preloadUrl = urlStr.getQueryParameter("url")
                L.d(WebViewPreloadEngine.TAG, "js finish preload:$preloadUrl")
                // Only URLs still recorded are reported, and each recorded entry yields at most
                // one report. preloadUrl is non-null past this check because the list holds only
                // URLs passed to preload.
                if (mPreloadUrlForJS.contains(preloadUrl)) {
                    val time = System.currentTimeMillis() - startTime
                    mPreloadUrlForJS.remove(preloadUrl!!)
                    IHThreadUtils.executeInMainThread {
                        mPreloadListener?.onPageFinish(preloadUrl, time)
                    }
                }
            }
        }
    }


    interface IWebViewPreloadListener {
        fun onPageFinish(url: String, time: Long)
    }

    /**
     * Clears the pooled WebView's cache including disk files, and does nothing if the WebView was
     * never created.
     */
    fun clearCache() {
        mPreloadWebView?.clearCache(true)
    }
}
