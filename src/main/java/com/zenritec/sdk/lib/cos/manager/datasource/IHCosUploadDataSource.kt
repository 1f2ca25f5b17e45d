/*
 * Fetches temporary COS credentials from the backend and builds one CosXmlService for each
 * requested service type, caching both in maps keyed by service type. getCredential reuses an
 * earlier successful fetch unless forced. On a non-empty response it wipes both maps and rebuilds
 * them from the returned list; on failure it marks the cache as not registered. clear resets the
 * same shared state, so getCredential must run again before services can be looked up.
 */
package com.zenritec.sdk.lib.cos.manager.datasource

import android.content.Context

import com.google.gson.Gson
import com.zenritec.sdk.lib.cos.bean.CosCredentialBean
import com.zenritec.sdk.lib.cos.manager.IHCosAccountManager
import com.zenritec.sdk.lib.cos.manager.network.ICos
import com.zenritec.sdk.lib.network.ZenriTecNetClient
import com.zenritec.sdk.lib.network.core.bean.ZenriTecFailMessage
import com.zenritec.sdk.lib.network.core.callback.ZenriTecResponseCallback
import com.zenritec.sdk.lib.network.rx.executeInCurrentThread
import com.zenritec.sdk.lib.utils.AES256Cipher
import com.zenritec.sdk.lib.utils.IHCipherUtils
import com.zenritec.sdk.lib.utils.IHCoreConfig
import com.zenritec.sdk.lib.utils.IHDeviceUtils
import com.zenritec.sdk.lib.utils.L
import com.zenritec.sdk.lib.utils.TimeUtils
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.ktx.cosService
import com.tencent.qcloud.core.auth.SessionQCloudCredentials

object IHCosUploadDataSource {
    /**
     * Filled only by createCosServer, keyed by credential.service_type; a requested type missing
     * from the response has no entry.
     */
    var mCosXmlServiceMap: MutableMap<String, CosXmlService> = mutableMapOf()

    var mCosCredentialMap: MutableMap<String, CosCredentialBean> = mutableMapOf()

    /**
     * Set true after any non-empty response, even if no returned credential matched a requested
     * type and both maps stay empty.
     */
    var registerCloudSDK: Boolean = false

    /**
     * The outcome reaches the caller only through action: 0 and "success" on a cache hit or
     * non-empty response, -1 when the list is empty, otherwise the failure code and message.
     */
    @Synchronized
    fun getCredential(
        context: Context, forceRequest: Boolean, serviceTypes: Array<String>, action: (Int, String) -> Unit,
    ) {
        L.d("IHCosUploadDataSource", "getCredential")
        // An earlier successful fetch is reused as is; only forceRequest makes a new request.
        if (registerCloudSDK && !forceRequest) {
            action.invoke(0, "success")
            return
        }

        L.d("IHCosUploadDataSource", "getCredential network")
        // serviceTypes goes out as a JSON array, e.g. ["img","video"] becomes the string
        // ["img","video"]; a null show uid is sent as an empty string.
        val requestCosKey = ZenriTecNetClient.getInstance().apiService(ICos::class.java).getCosCredential(
            IHCoreConfig.getAppId(),
            TimeUtils.getCurrentServerTime().toString(),
            IHDeviceUtils.getDeviceId(),
            IHCosAccountManager.getUid(),
            IHCosAccountManager.getShowUId() ?: "",
            IHCosAccountManager.getUToken(),
            IHCosAccountManager.getAccessToken(), Gson().toJson(serviceTypes)
        )

        requestCosKey.executeInCurrentThread(object : ZenriTecResponseCallback<List<CosCredentialBean>> {
            override fun onSuccess(data: List<CosCredentialBean>?) {
                registerCloudSDK = if (!data.isNullOrEmpty()) {
                    // Old entries are dropped only here, so an empty response keeps the previous
                    // services and credentials while the flag turns false.
                    mCosCredentialMap.clear()
                    mCosXmlServiceMap.clear()

                    data.forEach { credential ->
                        createCosServer(context, serviceTypes, credential)
                    }
                    true
                } else {
                    L.w("cos", "cos credentials is null!!")
                    false
                }

                if (registerCloudSDK) {
                    action.invoke(0, "success")
                } else {
                    action.invoke(-1, "data is empty")
                }
            }

            override fun onFail(failMessage: ZenriTecFailMessage) {
                L.w("cos", failMessage.toString())
                // The maps are left untouched, so earlier services stay in place after a failure.
                registerCloudSDK = false
                // Code 260 triggers a fresh access token request
                if (failMessage.code == 260) {
                    IHCosAccountManager.refreshAccessToken()
                }
                // The refresh is started first, and the caller still receives code 260 unchanged.
                action.invoke(failMessage.code, failMessage.message)
            }
        })


    }

    private fun createCosServer(
        context: Context,
        serviceTypes: Array<String>,
        credential: CosCredentialBean
    ) {
        // A credential whose service_type was not requested is skipped. If two credentials share a
        // type, the later one replaces the earlier.
        serviceTypes.forEach { type ->
            if (type == credential.service_type) {
                mCosCredentialMap.put(credential.service_type, credential)
                mCosXmlServiceMap.put(credential.service_type, cosService(context) {
                    configuration {
                        isHttps(credential.protocol == "https")
                        setRegion(credential.region)
                    }
                    credentialProvider {
                        lifecycleCredentialProvider {
                            // left and right are Base64 AES-decoded with the key from
                            // generParameterKey into the secret id and key; the token and
                            // start/expiry times pass through unchanged.
                            SessionQCloudCredentials(
                                AES256Cipher.AES_DecodeWithBase64(
                                    credential.left,
                                    IHCipherUtils.generParameterKey()
                                ),
                                AES256Cipher.AES_DecodeWithBase64(
                                    credential.right,
                                    IHCipherUtils.generParameterKey()
                                ),
                                credential.session_token,
                                credential.start_time,
                                credential.expired_time
                            )
                        }
                    }
                })
            }
        }
    }

    /**
     * Only the cached state is reset, so the next getCredential always makes a request.
     */
    fun clear() {
        mCosXmlServiceMap.clear()
        mCosCredentialMap.clear()
        registerCloudSDK = false
    }
}
