/*
 * Pause, resume and cancel controls that a transfer task implements.
 */
package com.zenritec.sdk.lib.cos.task

interface IBaseTransferTask {
    fun onPause()
    fun onResume()
    fun cancel()
}
