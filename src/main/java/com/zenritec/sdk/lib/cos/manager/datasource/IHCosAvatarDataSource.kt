/*
 * Holds the signed-in user's avatar credential and COS service, and fetches a new credential on
 * demand. Upload tasks read the two fields and the credential callback fills them. clear empties
 * them when the account changes or the avatar manager is destroyed.
 */
package com.zenritec.sdk.lib.cos.manager.datasource

import android.content.Context
import com.tencent.cos.xml.CosXmlService
import com.zenritec.sdk.lib.cos.bean.CosCredentialBean
import com.zenritec.sdk.lib.cos.manager.IHCosAccountManager
import com.zenritec.sdk.lib.cos.manager.network.ICos
import com.zenritec.sdk.lib.network.ZenriTecNetClient
import com.zenritec.sdk.lib.network.core.bean.ZenriTecHttpResponse
import com.zenritec.sdk.lib.network.rx.executeInCurrentThread
import com.zenritec.sdk.lib.utils.IHCoreConfig
import com.zenritec.sdk.lib.utils.IHDeviceUtils
import com.zenritec.sdk.lib.utils.TimeUtils
import io.reactivex.Observable

/**
 * The avatar credential and its COS service, which AvatarCredentialCallback stores.
 */
object IHCosAvatarDataSource {
    /**
     * Volatile because one thread stores it and upload threads on other threads read it.
     */
    @Volatile
    var mAvatarCosCredentialBean: CosCredentialBean? = null

    @Volatile
    var mAvatarCosXmlService: CosXmlService? = null

    /**
     * Requests the signed-in user's avatar credential on the calling thread.
     */
    @Synchronized
    fun getCredential(context: Context, action: (Int, String) -> Unit) {
        // Synchronized, so concurrent callers wait, and each sends its own blocking request in
        // turn.
        requestCredential().executeInCurrentThread(AvatarCredentialCallback(action, context))
    }

    /**
     * The request of the signed-in user's single credential.
     */
    fun requestCredential(): Observable<ZenriTecHttpResponse<CosCredentialBean>> {
        // The time is the server time as text. When no one is signed in, the uid and both tokens
        // are empty strings.
        return ZenriTecNetClient.getInstance().apiService(ICos::class.java).getAvatarCredential(
            IHCoreConfig.getAppId(),
            TimeUtils.getCurrentServerTime().toString(),
            IHDeviceUtils.getDeviceId(),
            IHCosAccountManager.getUid(),
            IHCosAccountManager.getUToken(),
            IHCosAccountManager.getAccessToken()
        )
    }

    fun clear() {
        mAvatarCosCredentialBean = null
        mAvatarCosXmlService = null
    }
}
