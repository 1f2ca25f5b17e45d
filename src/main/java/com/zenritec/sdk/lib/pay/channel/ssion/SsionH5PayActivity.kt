/*
 * Shows a pay page in a WebView and, when the page navigates to the return URL, asks the server
 * for the order's status and reports the result. Its inputs come through companion-object fields
 * that a caller sets before the activity starts, and closeWXH5Pay clears them and finishes. The
 * isPayCancel flag starts true and is set false once a result path runs. onDestroy turns any other
 * exit, such as a back press with no web history, into a PayCancel failure sent to both callbacks.
 */
package com.zenritec.sdk.lib.pay.channel.ssion

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import com.zenritec.sdk.lib.model.FailMessage
import com.zenritec.sdk.lib.network.core.bean.ZenriTecFailMessage
import com.zenritec.sdk.lib.network.core.callback.ZenriTecResponseCallback
import com.zenritec.sdk.lib.network.rx.execute
import com.zenritec.sdk.lib.pay.IHPayComponent
import com.zenritec.sdk.lib.pay.R
import com.zenritec.sdk.lib.pay.api.PayApiService
import com.zenritec.sdk.lib.pay.api.callback.ZenriTecPayCallback
import com.zenritec.sdk.lib.pay.api.model.PayResultMessage
import com.zenritec.sdk.lib.pay.api.utils.PayErrorCode
import com.zenritec.sdk.lib.pay.model.QueryOrderStatus
import com.zenritec.sdk.lib.pay.pollingstatus.PollingPayStatusUtil
import com.zenritec.sdk.lib.pay.util.PayUtils
import com.zenritec.sdk.lib.webkit.jsbridge.callback.IHWebKitCallbackHandler
import com.zenritec.sdk.lib.webkit.ui.IHWebView

/**
 * 第三方H5支付，带返回主动查询确认功能
 */
class SsionH5PayActivity : AppCompatActivity() {
    /**
     * initView binds this view, and onCreate runs it before initData because calling loadUrl on an
     * uninitialized lateinit would throw.
     */
    private lateinit var mPayWebView: IHWebView
    private var isPayCancel = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initData()
    }

    private fun initView() {
        setContentView(R.layout.zenritec_sdk_pay_ssion_h5_activity)
        mPayWebView = findViewById(R.id.wv_wx_h5pay)
        mPayWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url: String = request?.url.toString()
                Log.d(SsionH5PayActivity::class.java.simpleName, "url is: " + url)
                if (TextUtils.isEmpty(url)) {
                    return true
                }
                // A navigation to returnUrl, for example returnUrl followed by a query string,
                // marks the end of payment. That page is not loaded; the order status is requested
                // instead.
                if (!TextUtils.isEmpty(returnUrl) && url.startsWith(returnUrl!!)) {
                    requestOrderStatus()
                    return true
                }
                // Schemes other than http and https are handed to any activity that handles them.
                // When none resolves, the URL is still consumed, so the WebView never tries to
                // load it.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    val intent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    if (intent.resolveActivity(view!!.context.packageManager) != null) {
                        startActivityForResult(intent, 0)
                    }
                    return true
                }
                // Plain web pages load in place, which builds the WebView history that
                // onBackPressed walks.
                return false
            }
        }
    }

    private fun initData() {
        // With no payUrl the page stays blank and nothing is reported until the activity is
        // destroyed, when the still-true isPayCancel yields a cancel.
        if (payUrl != null) {
            mPayWebView.loadUrl(payUrl!!)
        }
    }

    private fun requestOrderStatus() {
        // The server's status for the order decides between success and failure. Any status other
        // than PAY_STATUS_SUCCESS, including a null body, is reported as failure with code -1.
        // Once the query runs, leaving the page is no cancel: the query's answer is the result.
        if (orderId != null) {
            isPayCancel = false
            PayApiService.getService()
                .queryPayStatus(IHPayComponent.instance.currentUserId, orderId!!, "")
                .execute(object : ZenriTecResponseCallback<QueryOrderStatus> {
                    override fun onSuccess(data: QueryOrderStatus?) {
                        if (data?.status == PollingPayStatusUtil.PAY_STATUS_SUCCESS) {
                            val message = PayResultMessage()
                            message.orderId = orderId
                            message.code = "0"
                            message.msg = "pay success"
                            payCallback?.onSuccess(message)
                            isPayCancel = false
                            closeWXH5Pay()
                        } else {
                            payCallback?.onFailure(FailMessage(-1, "pay failed"))
                            isPayCancel = false
                            closeWXH5Pay()
                        }
                    }

                    override fun onFail(failMessage: ZenriTecFailMessage) {
                        payCallback?.onFailure(PayUtils.failMessageTransfer(failMessage))
                        isPayCancel = false
                        closeWXH5Pay()
                    }
                })
        }
        // A caller reached through webKitCallbackHandler is told of success at once, without
        // waiting for the answer to the status query.
        if (webKitCallbackHandler != null) {
            webKitCallbackHandler?.invokeSuccessCallback()
            isPayCancel = false
            closeWXH5Pay()
        }
    }

    /**
     * Back walks the WebView history first. Only on the first page does back leave the activity,
     * which reaches onDestroy with isPayCancel still true unless a result path has run.
     */
    override fun onBackPressed() {
        if (mPayWebView.canGoBack()) {
            mPayWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * These static fields are shared between the starter and this activity, so only one pay page
     * holds its inputs at a time, and a second start overwrites the first one's values.
     */
    companion object {
        var payUrl: String? = null
        var orderId: String? = null
        var returnUrl: String? = null
        var payCallback: ZenriTecPayCallback? = null
        var webKitCallbackHandler: IHWebKitCallbackHandler? = null
    }

    /**
     * returnUrl is not cleared here and stays set for the next start unless it is overwritten.
     */
    fun closeWXH5Pay() {
        payUrl = null
        orderId = null
        payCallback = null
        webKitCallbackHandler = null
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A cancel is reported while isPayCancel is still true: closeWXH5Pay was never called then,
        // so payCallback and webKitCallbackHandler are still set.
        if (isPayCancel) {
            payCallback?.onFailure(
                FailMessage(
                    PayErrorCode.PayCode.PayCancel,
                    "pay cancel"
                )
            )
            webKitCallbackHandler?.invokeFailCallback(PayErrorCode.PayCode.PayCancel, "pay cancel")
        }
    }

}
