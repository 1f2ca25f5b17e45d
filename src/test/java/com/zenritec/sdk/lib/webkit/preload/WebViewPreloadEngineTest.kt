/*
 * Checks WebViewPreloadEngine's queue under Robolectric: each page is loaded into WebViewPool's
 * preload WebView with _loadall_=1 added, one page at a time, and the next page starts only when
 * the current one reports preload_finished for its exact URL or 30 seconds pass.
 */
package com.zenritec.sdk.lib.webkit.preload

import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import com.zenritec.sdk.lib.utils.UtilsModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WebViewPreloadEngineTest {
    /**
     * Reads the private mPreloadWebView by reflection, so this test depends on that field's name
     * in WebViewPool.
     */
    private fun loaded(): String? {
        val field = WebViewPool::class.java.getDeclaredField("mPreloadWebView").apply { isAccessible = true }
        return shadowOf(field.get(WebViewPool) as WebView).lastLoadedUrl
    }

    /** What a preloaded page sends through the "zenritec" interface once all its resources are in. */
    private fun pageFinished(url: String) {
        // Uri.encode keeps the page URL's own ? and & inside the url parameter.
        WebViewPool.JSBridge().openURL("zenritec://bridge?action=preload_finished&url=" + Uri.encode(url), 0, null)
    }

    @Test
    fun loadsTheQueuePageByPage() {
        UtilsModule.init(RuntimeEnvironment.getApplication())
        WebViewPreloadEngine.preload("https://h5.test/a")
        assertEquals("https://h5.test/a?_loadall_=1", loaded())
        // The duplicate b and the blank entry add nothing: after b, the next page loaded is c.
        WebViewPreloadEngine.preload("https://h5.test/b?tab=1")
        WebViewPreloadEngine.preload("https://h5.test/b?tab=1")
        WebViewPreloadEngine.preload(" ")
        WebViewPreloadEngine.preload("https://h5.test/c")
        assertEquals("https://h5.test/a?_loadall_=1", loaded())

        // A report for a URL other than the one loading leaves a in place.
        pageFinished("https://h5.test/unknown")
        assertEquals("https://h5.test/a?_loadall_=1", loaded())
        pageFinished("https://h5.test/a?_loadall_=1")
        // b already has a query, so _loadall_=1 is joined with & instead of ?.
        assertEquals("https://h5.test/b?tab=1&_loadall_=1", loaded())

        // b never reports: after 30 seconds the next page loads anyway.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29))
        assertEquals("https://h5.test/b?tab=1&_loadall_=1", loaded())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("https://h5.test/c?_loadall_=1", loaded())
        pageFinished("https://h5.test/c?_loadall_=1")
        // Once the queue is empty, the WebView is set to about:blank and no timeout fires later.
        assertEquals("about:blank", loaded())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertEquals("about:blank", loaded())
    }
}
