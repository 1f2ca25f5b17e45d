/*
 * Starts one COS upload and turns the COS callbacks into the SDK's listener calls. Progress
 * reports, and the object's url before the transfer, reach the listener only if it is an
 * ICosUploadPrepareUrlListener. Success passes on the url that COS gives, and failure passes on
 * COS's own error code. The returned COS task is what IHBaseCosTransferTask pauses, resumes or
 * cancels.
 */
package com.zenritec.sdk.lib.cos.manager

import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.tencent.cos.xml.transfer.CosXmlResultListener
import com.zenritec.sdk.lib.cos.bean.CosCredentialBean
import com.zenritec.sdk.lib.cos.bean.CosFailMessage
import com.zenritec.sdk.lib.cos.cosinterface.ICosUploadListener
import com.zenritec.sdk.lib.cos.cosinterface.ICosUploadPrepareUrlListener
import java.io.File

/**
 * Hands one file to COS: the object goes to the credential's bucket, named the credential's key
 * prefix plus customFileName, or the file's own name.
 */
object CosUploadManager {
    @JvmStatic
    fun transferUploadFile(
        cosXmlService: CosXmlService,
        credential: CosCredentialBean,
        file: File,
        iCosUploadListener: ICosUploadListener?
    ): COSXMLUploadTask {
        return transferUploadFile(cosXmlService, credential, file, null, iCosUploadListener)
    }

    @JvmStatic
    fun transferUploadFile(
        cosXmlService: CosXmlService,
        credential: CosCredentialBean,
        file: File,
        customFileName: String?,
        iCosUploadListener: ICosUploadListener?
    ): COSXMLUploadTask {
        // The prefix is used exactly as given: path "avatar/" and name "42.png" give
        // "avatar/42.png", so the path must carry its own trailing slash.
        val cosPath = credential.path + (customFileName ?: file.name)
        val prepareUrlListener = iCosUploadListener as? ICosUploadPrepareUrlListener
        // This runs on the calling thread before the upload starts, so a listener can use the url
        // while the bytes are still being sent.
        prepareUrlListener?.onPrepareUrl(cosXmlService.getObjectUrl(credential.bucket, cosPath))
        return cosXmlService.upload(credential.bucket, cosPath, file.absolutePath, object : CosXmlResultListener {
            override fun onProgress(complete: Long, target: Long) {
                prepareUrlListener?.upLoadProgressListener(complete, target)
            }

            override fun onSuccess(url: String) {
                iCosUploadListener?.onSuccess(url)
            }

            override fun onFail(exception: CosXmlClientException) {
                // A null exception message becomes an empty string.
                iCosUploadListener?.onFail(CosFailMessage(exception.errorCode, exception.message ?: ""))
            }
        })
    }
}
