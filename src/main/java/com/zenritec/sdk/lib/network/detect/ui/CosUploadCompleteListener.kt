/*
 * Ends the detection's COS step. Both outcomes print one line through the manager's listener, if
 * one is set, and then call complete, so detection goes on whether the upload worked or not.
 */
package com.zenritec.sdk.lib.network.detect.ui

import android.content.Context
import com.zenritec.sdk.lib.cos.bean.CosFailMessage
import com.zenritec.sdk.lib.cos.cosinterface.ICosUploadListener

/**
 * Prints the detection upload's result for the host under test, then completes the step.
 */
internal class CosUploadCompleteListener(
    private val manager: IHDetectManager,
    private val context: Context,
    private val currentHost: String?,
    private val url: String,
    private val listener: IHDetectManager.IDetectCompleteListener
) : ICosUploadListener {
    override fun onSuccess(url: String) {
        manager.iDetectListener?.print("cos upload:{$currentHost upload is success:$url}\n")
        listener.complete()
    }

    override fun onFail(failMessage: CosFailMessage) {
        // A failure prints as, for example, "cos upload:{host upload is 100003:file does not
        // exist}".
        manager.iDetectListener?.print("cos upload:{$currentHost upload is " + failMessage.code + ":" + failMessage.message + "}\n")
        listener.complete()
    }
}
