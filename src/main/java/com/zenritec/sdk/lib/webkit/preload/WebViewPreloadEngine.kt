/*
 * Queues preload requests so that the pooled WebView loads one page at a time. preload tags each
 * URL with _loadall_=1 and either starts it at once or appends it to mPreloadList. onPageFinish is
 * reached from the WebViewPool listener or from a fallback countdown, and it starts the next
 * queued URL. preload and onPageFinish both take mLock, so queue and flag changes from either path
 * do not interleave.
 */
package com.zenritec.sdk.lib.webkit.preload

import android.net.Uri

import com.zenritec.sdk.lib.utils.IHTimerCountDownUtils
import com.zenritec.sdk.lib.utils.L

import java.util.Timer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * WebView预加载引擎
 *
 * 按队列依次预加载多张网页
 */
object WebViewPreloadEngine : WebViewPool.IWebViewPreloadListener {
    const val TAG = "WebViewPreloadEngine"
    private var mTimer: Timer? = null

    init {
        // Registration happens when the object is first accessed, so WebViewPool reports finished
        // pages here only after WebViewPreloadEngine has been used.
        WebViewPool.setPreloadListener(this)
    }

    private val mPreloadList: MutableList<String> = ArrayList<String>()
    private val isPreloading = AtomicBoolean(false)
    private val mLock = Any()

    @JvmStatic
    fun preload(url: String?) {
        if (url.isNullOrEmpty() || url.trim().isEmpty()) {
            L.d(TAG, "preload url is empty")
            return
        }
        synchronized(mLock) {
            L.d(TAG, "before perform: $url")
            val performLoadUrl = prePerform(url)
            L.d(TAG, "after perform: $performLoadUrl")
            L.d(TAG, "$isPreloading, $mPreloadList")
            if (isPreloading.get()) {
                // Duplicates are checked against the queue only, so a URL equal to the one loading
                // now is still queued again.
                if (!mPreloadList.contains(performLoadUrl)) {
                    mPreloadList.add(performLoadUrl)
                }
            } else {
                isPreloading.set(true)
                startCountDown(performLoadUrl)
                WebViewPool.preload(performLoadUrl)
            }
        }
    }


    /**
     * 页面加载完成加载下一个网页
     */
    override fun onPageFinish(url: String, time: Long) {
        synchronized(mLock) {
            // Cancels the fallback countdown of the page that just finished before any new one
            // starts.
            mTimer?.cancel()
            L.d(TAG, "onPageFinished $url , time:$time")
            isPreloading.set(false)
            if (mPreloadList.size > 0) {
                isPreloading.set(true)
                val prepareUrl = mPreloadList.removeAt(0)
                startCountDown(prepareUrl)
                WebViewPool.preload(prepareUrl)
            } else {
                // With an empty queue the WebView is sent to about:blank without a countdown.
                // isPreloading stays false, so the next preload starts at once.
                WebViewPool.preload("about:blank")
            }
        }
    }

    /**
     * 开启倒计时自动切换下一个网页的定时任务
     *
     * @param performUrl 正在预加载的网页
     */
    private fun startCountDown(performUrl: String) {
        L.d(TAG, "start time count down")
        // If no finish notice arrives, the countdown callback calls onPageFinish itself with 30 *
        // 1000 as the time, so a silent page cannot stall the queue.
        mTimer = IHTimerCountDownUtils.startCountDown(30) { _, _ ->
            onPageFinish(performUrl, 30 * 1000L)
        }
    }

    /**
     * 在加载的url后面拼接上后缀，让h5监听，加载完成所有资源
     */
    private fun prePerform(url: String?): String {
        val uri = Uri.parse(url)
        // queryParameterNames throws UnsupportedOperationException for opaque URIs such as
        // mailto:x.
        val queryParameterNames = uri.queryParameterNames
        // 后缀加在查询串末尾，#片段之前
        val base = url!!.substringBefore('#')
        val fragment = uri.encodedFragment?.let { "#$it" } ?: ""

        // The suffix goes before any fragment. For example, page#top gives page?_loadall_=1#top,
        // and page?id=2 gives page?id=2&_loadall_=1.
        return if (queryParameterNames.isEmpty()) {
            "$base?_loadall_=1$fragment"
        } else {
            "$base&_loadall_=1$fragment"
        }
    }

    @JvmStatic
    fun clearCache() {
        WebViewPool.clearCache()
    }
}
