package com.zenritec.sdk.lib.network.detect.ui

import android.content.Context
import android.net.Uri
import com.zenritec.sdk.lib.cos.manager.datasource.IHCosAvatarDataSource
import com.zenritec.sdk.lib.network.rx.execute

/**
 * The network detection; each step prints what it finds through iDetectListener and then completes.
 */
class IHDetectManager(private val context: Context) {
    var iDetectListener: IDetectListener? = null

    interface IDetectListener {
        fun print(text: String)
    }

    interface IDetectCompleteListener {
        fun complete()
    }

    /**
     * The COS step for the host of url: gets the user's COS credential and uploads the bundled test image.
     */
    fun detectCosUpload(url: String, listener: IDetectCompleteListener) {
        val currentHost = Uri.parse(url).host
        IHCosAvatarDataSource.requestCredential()
            .execute(IHDetectUrlCompleteCallback(this, listener, context, currentHost, url))
    }
}
