package com.zenritec.sdk.lib.cos.task

import com.tencent.cos.xml.transfer.COSXMLUploadTask
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread

/**
 * A transfer that run() prepares on its own thread and hands to COS as cosXmlTask. Pause, resume
 * and cancel asked for before the COS transfer exists are applied to it as soon as it is set.
 */
abstract class IHBaseCosTransferTask : IBaseTransferTask {
    protected val mAlreadyRequest = AtomicBoolean(false)

    @Volatile
    private var mState = CosTransferState.ON_RESUME

    @Volatile
    var cosXmlTask: COSXMLUploadTask? = null
        set(value) {
            field = value
            applyState()
        }

    open fun run() {}

    fun start() {
        thread(name = javaClass.simpleName) { run() }
    }

    override fun onPause() {
        mState = CosTransferState.ON_PAUSE
        applyState()
    }

    override fun onResume() {
        mState = CosTransferState.ON_RESUME
        applyState()
    }

    override fun cancel() {
        mState = CosTransferState.ON_CANCEL
        applyState()
    }

    private fun applyState() {
        val task = cosXmlTask ?: return
        when (mState) {
            CosTransferState.ON_PAUSE -> task.pause()
            CosTransferState.ON_CANCEL -> task.cancel()
            else -> task.resume()
        }
    }
}
