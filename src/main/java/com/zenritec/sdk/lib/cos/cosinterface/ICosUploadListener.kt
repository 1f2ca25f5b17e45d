package com.zenritec.sdk.lib.cos.cosinterface

import com.zenritec.sdk.lib.cos.bean.CosFailMessage

/**
 * The result of an upload: the object's url, or why it failed.
 */
interface ICosUploadListener {
    fun onSuccess(url: String)
    fun onFail(failMessage: CosFailMessage)
}
