package com.zenritec.sdk.lib.network.detect.ui

import android.content.Context
import android.net.Uri
import com.zenritec.sdk.lib.cos.manager.IHCosAccountManager
import com.zenritec.sdk.lib.cos.manager.network.ICos
import com.zenritec.sdk.lib.network.ZenriTecNetClient
import com.zenritec.sdk.lib.network.rx.execute
import com.zenritec.sdk.lib.utils.IHCoreConfig
import com.zenritec.sdk.lib.utils.IHDeviceUtils
import com.zenritec.sdk.lib.utils.TimeUtils
import kotlin.jvm.internal.Ref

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
        val currentHost = Ref.ObjectRef<String?>()
        currentHost.element = Uri.parse(url).host
        ZenriTecNetClient.getInstance().apiService(ICos::class.java).getAvatarCredential(
            IHCoreConfig.getAppId(),
            TimeUtils.getCurrentServerTime().toString(),
            IHDeviceUtils.getDeviceId(),
            IHCosAccountManager.getUid(),
            IHCosAccountManager.getUToken(),
            IHCosAccountManager.getAccessToken()
        ).execute(IHDetectUrlCompleteCallback(this, listener, context, currentHost, url))
    }
}
