/*
 * Integer codes for resuming, pausing or cancelling an upload or download.
 */
package com.zenritec.sdk.lib.cos.task

object CosTransferState {
    /**
     * 恢复上传或下载
     */
    const val ON_RESUME: Int = 1

    /**
     * 暂停上传或下载
     */
    const val ON_PAUSE: Int = 2

    /**
     * 取消上传或下载
     */
    const val ON_CANCEL: Int = 3
}
