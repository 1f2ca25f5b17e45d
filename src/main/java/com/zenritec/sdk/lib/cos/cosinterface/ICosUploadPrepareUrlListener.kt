package com.zenritec.sdk.lib.cos.cosinterface

/**
 * Also told the object's url before the transfer starts, and the transfer's progress in bytes.
 */
interface ICosUploadPrepareUrlListener : ICosUploadListener {
    fun onPrepareUrl(url: String)
    fun upLoadProgressListener(complete: Long, target: Long)
}
