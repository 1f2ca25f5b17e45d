/*
 * Handles the credential response during network detection. On success with data it builds a COS
 * service, copies the bundled test image from assets into the cache directory, and starts an
 * upload whose result goes to CosUploadCompleteListener. On null data or failure it logs a line
 * through the manager's detect listener and calls complete at once.
 */
package com.zenritec.sdk.lib.network.detect.ui

import android.content.Context

import com.zenritec.sdk.lib.cos.bean.CosCredentialBean
import com.zenritec.sdk.lib.cos.manager.CosUploadManager
import com.zenritec.sdk.lib.network.core.bean.ZenriTecFailMessage
import com.zenritec.sdk.lib.network.core.callback.ZenriTecResponseCallback
import com.zenritec.sdk.lib.utils.IHFileUtils
import com.tencent.cos.xml.ktx.cosService

import java.io.File
import java.io.InputStream

internal class IHDetectUrlCompleteCallback(private val manager: IHDetectManager, private val listener: IHDetectManager.IDetectCompleteListener, private val context: Context,
                                          private val currentHost: String?, private val url: String): ZenriTecResponseCallback<CosCredentialBean> {
    override fun onSuccess(data: CosCredentialBean?) {
        // A successful response without data is treated like a failure, so detection still
        // finishes.
        if (data == null) {
            manager.iDetectListener?.print("cos upload:{get credential is null}\n")
            listener.complete()
        } else {
            manager.iDetectListener?.print("cos upload:{get credential is success}\n")
            val cosService = cosService(context, CosServiceSetupAction(data))
            val inputStream: InputStream = context.assets.open("sdk_detect_test.jpeg")
            val cacheFile = File(context.cacheDir, "sdk_detect_test.jpeg")
            IHFileUtils.copyDatas(inputStream, cacheFile.absolutePath)

            // The listener is passed on, not completed here, so completion comes from the upload
            // listener.
            CosUploadManager.transferUploadFile(cosService, data, cacheFile, CosUploadCompleteListener(manager, context, currentHost, url, listener))
        }
    }

    override fun onFail(failMessage: ZenriTecFailMessage) {
        // For example, code 401 with message denied logs "cos upload:{get credential is
        // 401:denied}".
        manager.iDetectListener?.print("cos upload:{get credential is " + failMessage.code + ":" + failMessage.message + "}\n")
        listener.complete()
    }
}
