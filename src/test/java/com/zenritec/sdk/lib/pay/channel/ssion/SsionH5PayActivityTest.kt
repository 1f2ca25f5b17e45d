/*
 * Tests SsionH5PayActivity, which takes its pay URL, order, return URL and result receiver from
 * static fields and loads the pay page in an IHWebView. Its WebViewClient decides each navigation:
 * reaching the return URL queries the order status and reports success or failure, then finishes;
 * other schemes are sent to an app that handles them; web pages load in place. Back press steps
 * back through page history and, once there is none, reports a cancel. Results go to a
 * ZenriTecPayCallback, or as JavaScript through an IHWebKitCallbackHandler, and each test checks
 * that only one is reported.
 */
package com.zenritec.sdk.lib.pay.channel.ssion

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.webkit.WebResourceRequest
import com.google.gson.JsonParser
import com.zenritec.sdk.SdkTestEnv
import com.zenritec.sdk.lib.model.FailMessage
import com.zenritec.sdk.lib.pay.R
import com.zenritec.sdk.lib.pay.api.PayApiService
import com.zenritec.sdk.lib.pay.api.callback.ZenriTecPayCallback
import com.zenritec.sdk.lib.pay.api.model.PayResultMessage
import com.zenritec.sdk.lib.pay.api.utils.PayErrorCode
import com.zenritec.sdk.lib.webkit.jsbridge.callback.IHWebKitCallbackHandler
import com.zenritec.sdk.lib.webkit.ui.IHWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class SsionH5PayActivityTest {
    /**
     * Successes and failures collect here in the order reported.
     */
    private val results = mutableListOf<Any>()
    private val callback = object : ZenriTecPayCallback {
        override fun onSuccess(message: PayResultMessage) { results.add(message) }
        override fun onFailure(failMessage: FailMessage) { results.add(failMessage) }
    }

    @Before
    fun setUp() {
        SdkTestEnv.setUp()
    }

    /**
     * Prepares a real unpaid order on the test server and returns its id, which sits in the inner
     * JSON text of "data".
     */
    private fun newOrder(): String {
        val text = PayApiService.getService().payPrepare("wx", "gem60", "600", "CN", "CNY", "1", "Gems", "", "u1001", "",
            "u1001", "", "", "", "").blockingFirst()
        return JsonParser.parseString(JsonParser.parseString(text).asJsonObject["data"].asString).asJsonObject["order_id"].asString
    }

    /**
     * The activity reads these static fields, so they are set before setup() creates it; the
     * handler is reset to null so one set by an earlier test does not answer here.
     */
    private fun open(orderId: String?): ActivityController<SsionH5PayActivity> {
        SsionH5PayActivity.payUrl = "https://pay.test/h5?order=$orderId"
        SsionH5PayActivity.orderId = orderId
        SsionH5PayActivity.returnUrl = "https://game.test/return"
        SsionH5PayActivity.payCallback = callback
        SsionH5PayActivity.webKitCallbackHandler = null
        return Robolectric.buildActivity(SsionH5PayActivity::class.java).setup()
    }

    private fun webView(controller: ActivityController<SsionH5PayActivity>): IHWebView =
        controller.get().findViewById(R.id.wv_wx_h5pay)

    /**
     * Hands a main-frame GET navigation to the client the activity installed, and returns true
     * when the activity handled it instead of loading it.
     */
    private fun navigate(controller: ActivityController<SsionH5PayActivity>, url: String): Boolean {
        val request = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }
        val webView = webView(controller)
        return shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request)
    }

    @Test
    fun aPaidOrderReportsSuccessAtTheReturnUrl() {
        val orderId = newOrder()
        // Marked paid before opening, so the status query at the return URL finds it paid.
        SdkTestEnv.server.markPaid(orderId)
        val controller = open(orderId)
        // The pay URL is the first page loaded.
        assertEquals("https://pay.test/h5?order=$orderId", shadowOf(webView(controller)).lastLoadedUrl)
        // A return URL with a query string added still counts as the return URL.
        assertTrue(navigate(controller, "https://game.test/return?state=done"))
        SdkTestEnv.idleUntil { results.isNotEmpty() }
        val message = results.single() as PayResultMessage
        assertEquals(listOf(orderId, "0"), listOf(message.orderId, message.code))
        assertTrue(controller.get().isFinishing)
        // Destroying the finished activity adds no second result.
        controller.destroy()
        assertEquals(1, results.size)
    }

    @Test
    fun unpaidFailedAndCanceledPaymentsReportTheirFailure() {
        val unpaid = open(newOrder())
        navigate(unpaid, "https://game.test/return")
        SdkTestEnv.idleUntil { results.isNotEmpty() }
        // An unpaid order is reported as -1 "pay failed" and the activity finishes.
        assertEquals(FailMessage(-1, "pay failed"), results.removeAt(0))
        assertTrue(unpaid.get().isFinishing)

        val unknown = open("no-such-order")
        navigate(unknown, "https://game.test/return")
        SdkTestEnv.idleUntil { results.isNotEmpty() }
        // For an unknown order, the server's 404 and its message are passed on.
        assertEquals(FailMessage(404, "no such order"), results.removeAt(0))

        // Back while the status query runs: the query's result alone is reported.
        val leftDuringQuery = open(newOrder())
        navigate(leftDuringQuery, "https://game.test/return")
        leftDuringQuery.get().onBackPressed()
        leftDuringQuery.destroy()
        SdkTestEnv.idleUntil { results.isNotEmpty() }
        assertEquals(FailMessage(-1, "pay failed"), results.removeAt(0))

        val canceled = open(newOrder())
        // With page history, back only goes back one page and the activity stays open.
        shadowOf(webView(canceled)).setCanGoBack(true)
        canceled.get().onBackPressed()
        assertEquals(1, shadowOf(webView(canceled)).goBackInvocations)
        assertFalse(canceled.get().isFinishing)
        shadowOf(webView(canceled)).setCanGoBack(false)
        canceled.get().onBackPressed()
        canceled.destroy()
        // Each removeAt emptied the list, so this single cancel also shows that the back press
        // during the query added nothing.
        assertEquals(listOf(FailMessage(PayErrorCode.PayCode.PayCancel, "pay cancel")), results)
    }

    @Test
    fun otherSchemesGoToTheAppThatTakesThemAndWebPagesLoadInPlace() {
        val wechat = ComponentName("com.tencent.mm", "com.tencent.mm.PayEntry")
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        pm.addActivityIfNotPresent(wechat)
        pm.addIntentFilterForActivity(wechat,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("weixin") })
        val controller = open(newOrder())
        // The URL is handled and started as a VIEW intent carrying that exact data.
        assertTrue(navigate(controller, "weixin://wap/pay?prepayid=1"))
        assertEquals("weixin://wap/pay?prepayid=1", shadowOf(controller.get()).nextStartedActivity.dataString)
        // A scheme no app takes is still handled, and nothing is started.
        assertTrue(navigate(controller, "unknown://pay"))
        assertNull(shadowOf(controller.get()).nextStartedActivity)
        // https pages load in the WebView, and no result is reported.
        assertFalse(navigate(controller, "https://pay.test/step2"))
        assertTrue(results.isEmpty())
    }

    @Test
    fun aJsBridgeCallerIsAnsweredAtTheReturnUrlOrWhenLeft() {
        // With no order, the result goes out as JavaScript through the handler's "payDone"
        // function instead of the callback.
        val controller = open(null)
        SsionH5PayActivity.payCallback = null
        SsionH5PayActivity.webKitCallbackHandler = IHWebKitCallbackHandler(webView(controller), "payDone")
        assertTrue(navigate(controller, "https://game.test/return"))
        assertEquals("payDone({\"code\":0,\"data\":{}})", shadowOf(webView(controller)).lastEvaluatedJavascript)
        assertTrue(controller.get().isFinishing)

        val left = open(null)
        SsionH5PayActivity.webKitCallbackHandler = IHWebKitCallbackHandler(webView(left), "payLeft")
        left.get().onBackPressed()
        left.destroy()
        // Leaving without reaching the return URL answers with code -2 and "pay cancel".
        assertEquals("payLeft({\"code\":-2,\"msg\":\"pay cancel\"})", shadowOf(webView(left)).lastEvaluatedJavascript)
    }
}
