/*
 * Handles the reply to a COS credential request and reports the outcome through the action
 * callback. On success it saves the credential bean and a newly built COS XML service in
 * IHCosAvatarDataSource's shared fields, then reports code 0. The service takes its protocol and
 * region from the bean and builds session credentials from the bean's fields. On failure it asks
 * IHCosAccountManager to refresh the access token and forwards the failure code and message.
 */
package com.zenritec.sdk.lib.cos.manager.datasource

import android.content.Context
import com.zenritec.sdk.lib.cos.bean.CosCredentialBean
import com.zenritec.sdk.lib.cos.manager.IHCosAccountManager
import com.zenritec.sdk.lib.network.core.bean.ZenriTecFailMessage
import com.zenritec.sdk.lib.network.core.callback.ZenriTecResponseCallback
import com.zenritec.sdk.lib.utils.AES256Cipher
import com.zenritec.sdk.lib.utils.IHCipherUtils
import com.tencent.cos.xml.ktx.cosService
import com.tencent.qcloud.core.auth.SessionQCloudCredentials

/**
 * action gets -1 for a null bean, 0 for success, or the server's code on failure.
 */
class AvatarCredentialCallback(
    private val action: (c:Int, msg:String) -> Unit,
    private val context: Context
) : ZenriTecResponseCallback<CosCredentialBean> {
    override fun onSuccess(data: CosCredentialBean?) {
        if (null == data) {
            action(-1, "data is empty")
        } else {
            // Every successful reply overwrites both shared fields, replacing any earlier
            // credentials and service.
            IHCosAvatarDataSource.mAvatarCosCredentialBean = data
            IHCosAvatarDataSource.mAvatarCosXmlService = context.cosService {
                configuration {
                    // HTTPS is enabled only when protocol equals exactly "https"; any other value,
                    // including "HTTPS", gives plain HTTP.
                    isHttps(data.protocol == "https")
                    setRegion(data.region)
                }
                credentialProvider {
                    lifecycleCredentialProvider {
                        // The lambda captures this reply's bean, so the credentials come from it
                        // even if the shared field is replaced later.
                        with(data){
                            // left/right 为加密后的 secretId/secretKey，需先解密
                            SessionQCloudCredentials(
                                AES256Cipher.AES_DecodeWithBase64(this.left, IHCipherUtils.generParameterKey()),
                                AES256Cipher.AES_DecodeWithBase64(this.right, IHCipherUtils.generParameterKey()),
                                this.session_token,
                                this.start_time,
                                this.expired_time
                            )
                        }

                    }
                }
            }
            action(0,"success")
        }
    }

    override fun onFail(failMessage: ZenriTecFailMessage) {
        // The refresh is requested before action runs, and the credential request itself is not
        // retried here.
        IHCosAccountManager.refreshAccessToken()
        action(failMessage.code, failMessage.message)
    }
}
