package com.zenritec.sdk.lib.cos.manager.datasource

import android.content.Context
import com.tencent.cos.xml.CosXmlService
import com.zenritec.sdk.lib.cos.bean.CosCredentialBean
import com.zenritec.sdk.lib.cos.manager.IHCosAccountManager
import com.zenritec.sdk.lib.cos.manager.network.ICos
import com.zenritec.sdk.lib.network.ZenriTecNetClient
import com.zenritec.sdk.lib.network.rx.executeInCurrentThread
import com.zenritec.sdk.lib.utils.IHCoreConfig
import com.zenritec.sdk.lib.utils.IHDeviceUtils
import com.zenritec.sdk.lib.utils.TimeUtils

/**
 * The avatar credential and its COS service, which AvatarCredentialCallback stores.
 */
object IHCosAvatarDataSource {
    @Volatile
    var mAvatarCosCredentialBean: CosCredentialBean? = null

    @Volatile
    var mAvatarCosXmlService: CosXmlService? = null

    /**
     * Requests the signed-in user's avatar credential on the calling thread.
     */
    @Synchronized
    fun getCredential(context: Context, action: (Int, String) -> Unit) {
        ZenriTecNetClient.getInstance().apiService(ICos::class.java).getAvatarCredential(
            IHCoreConfig.getAppId(),
            TimeUtils.getCurrentServerTime().toString(),
            IHDeviceUtils.getDeviceId(),
            IHCosAccountManager.getUid(),
            IHCosAccountManager.getUToken(),
            IHCosAccountManager.getAccessToken()
        ).executeInCurrentThread(AvatarCredentialCallback(action, context))
    }

    fun clear() {
        mAvatarCosCredentialBean = null
        mAvatarCosXmlService = null
    }
}
