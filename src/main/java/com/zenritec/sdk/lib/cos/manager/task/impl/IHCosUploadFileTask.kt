/*
 * Uploads one file to a cloud storage service: it checks inputs, login state and SDK registration,
 * picks a service type, then passes the file and its cached credential to CosUploadManager. When
 * registration is missing or the credential has expired, it asks IHCosUploadDataSource for
 * credentials and calls run() again from the callback. The inherited flag mAlreadyRequest marks a
 * request already made, so a second failure in a row is reported rather than retried. Every
 * failure goes to iCosUploadListener.onFail with a numeric code.
 */
package com.zenritec.sdk.lib.cos.manager.task.impl

import android.content.Context
import com.zenritec.sdk.lib.cos.bean.CosFailMessage
import com.zenritec.sdk.lib.cos.constant.CosErrorCode
import com.zenritec.sdk.lib.cos.cosinterface.ICosUploadListener
import com.zenritec.sdk.lib.cos.manager.CosUploadManager
import com.zenritec.sdk.lib.cos.manager.IHCosAccountManager
import com.zenritec.sdk.lib.cos.manager.datasource.IHCosUploadDataSource
import com.zenritec.sdk.lib.cos.task.IHBaseCosTransferTask
import com.zenritec.sdk.lib.utils.FileSizeUtil
import com.zenritec.sdk.lib.utils.L
import com.zenritec.sdk.lib.utils.TimeUtils
import java.io.File

/**
 * type is the requested service type; it may be null or empty when serviceTypeConfigs has exactly
 * one entry.
 */
class IHCosUploadFileTask(var context: Context,
                          var file: File?,
                          var type:String?,
                          var serviceTypeConfigs: Array<String>?,
                          var customFileName: String?,
                          var iCosUploadListener: ICosUploadListener? = null): IHBaseCosTransferTask() {
    override fun run() {
        super.run()
        // These first checks fail fast and leave mAlreadyRequest untouched.
        if (serviceTypeConfigs.isNullOrEmpty()) {
            iCosUploadListener?.onFail(CosFailMessage(100001, CosErrorCode.getMessage(100001)))
            L.e("RealCosApi", "realUpload2Cos serviceTypes is empty!")
            return
        }
        // The comparison with true covers both a null file and a path that does not exist.
        if (file?.exists() != true) {
            iCosUploadListener?.onFail(CosFailMessage(100003, CosErrorCode.getMessage(100003)))
            return
        }

        if (!IHCosAccountManager.isLogin()) {
            iCosUploadListener?.onFail(CosFailMessage(100011, CosErrorCode.getMessage(100011)))
            L.e("RealCosApi", "realUpload2Cos is logout!")
            return
        }

        if (!IHCosUploadDataSource.registerCloudSDK) {
            L.e("RealCosApi", "registerCloudSDK is fail!")

            // Credentials are requested once; a second failure in a row is reported
            if (mAlreadyRequest.get()) {
                iCosUploadListener?.onFail(CosFailMessage(100010, CosErrorCode.getMessage(100010)))
                mAlreadyRequest.set(false)
                return
            }

            mAlreadyRequest.set(true)
            // Code 0 re-enters run() to repeat every check; -1 maps to 100010, and any other code
            // is passed on with the callback's own message.
            IHCosUploadDataSource.getCredential(context, false, serviceTypeConfigs!!) { code, message ->
                when (code) {
                    0 -> {
                        run()
                    }
                    -1 -> {
                        iCosUploadListener?.onFail(CosFailMessage(100010, CosErrorCode.getMessage(100010)))
                    }
                    else -> {
                        iCosUploadListener?.onFail(CosFailMessage(code, message))
                    }
                }
            }
            // Stops here, so the upload continues only from the callback.
            return
        }

        var serviceType = type
        // With type null and configs ["a"], the upload uses "a"; with ["a","b"], there is no
        // default and it fails with 100004.
        if (serviceType.isNullOrEmpty()) {
            if (serviceTypeConfigs?.size == 1) {
                serviceType = serviceTypeConfigs!![0]
            } else {
                iCosUploadListener?.onFail(CosFailMessage(100004, CosErrorCode.getMessage(100004)))
                return
            }
        }

        if (!serviceTypeConfigs!!.any { it == serviceType }) {
            iCosUploadListener?.onFail(CosFailMessage(100006, CosErrorCode.getMessage(100006)))
            L.e("RealCosApi", "realUpload2Cos serviceTypes is not match type!")
            return
        }

        val credential = IHCosUploadDataSource.mCosCredentialMap.get(serviceType)
        if (credential == null) {
            iCosUploadListener?.onFail(CosFailMessage(100005, CosErrorCode.getMessage(100005)))
        } else {
            // Expiry is measured against server time from TimeUtils rather than the device clock.
            if (credential.expired_time < TimeUtils.getCurrentServerTime()) {
                if (mAlreadyRequest.get()) {
                    iCosUploadListener?.onFail(CosFailMessage(100018, CosErrorCode.getMessage(100018)))
                    mAlreadyRequest.set(false)
                } else {
                    mAlreadyRequest.set(true)
                    // Unlike the registration path, this request passes true as the second
                    // argument.
                    IHCosUploadDataSource.getCredential(context, true, serviceTypeConfigs!!) { code, message ->
                        when (code) {
                            0 -> {
                                run()
                            }
                            -1 -> {
                                iCosUploadListener?.onFail(CosFailMessage(100010, CosErrorCode.getMessage(100010)))
                            }
                            else -> {
                                iCosUploadListener?.onFail(CosFailMessage(code, message))
                            }
                        }
                    }
                }
            } else {
                // Size is measured in megabytes, so a 12.5 MB file against a max_file_size of 10
                // fails with 100019.
                val fileSize = FileSizeUtil.getFileOrFilesSize(file!!.absolutePath, FileSizeUtil.SIZETYPE_MB)
                if (fileSize > credential.max_file_size) {
                    iCosUploadListener?.onFail(CosFailMessage(100019, CosErrorCode.getMessage(100019)))
                    return
                }
                // The service is looked up under the same serviceType as the credential, and the
                // returned task is kept in the inherited cosXmlTask.
                cosXmlTask = CosUploadManager.transferUploadFile(IHCosUploadDataSource.mCosXmlServiceMap.get(serviceType)!!,
                    credential,
                    file!!,
                    customFileName,
                    iCosUploadListener)
            }
        }

    }
}
