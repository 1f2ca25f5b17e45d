/*
 * Supplies COS session credentials on demand. Each invoke passes the stored left and right values
 * through AES256Cipher.AES_DecodeWithBase64, using a key from IHCipherUtils.generParameterKey.
 */
package com.zenritec.sdk.lib.network.detect.ui

import com.zenritec.sdk.lib.cos.bean.CosCredentialBean
import com.zenritec.sdk.lib.utils.AES256Cipher
import com.zenritec.sdk.lib.utils.IHCipherUtils
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials
import com.tencent.qcloud.core.auth.SessionQCloudCredentials

// 解密临时密钥后生成 Session 凭证
internal class CosLifecycleCredentialsProvider(private val data: CosCredentialBean): () -> QCloudLifecycleCredentials {
    override fun invoke(): QCloudLifecycleCredentials {
        // The key is generated twice per call. The session token, start time and expiry pass
        // through unchanged.
        return SessionQCloudCredentials(AES256Cipher.AES_DecodeWithBase64(data.left, IHCipherUtils.generParameterKey()),
                AES256Cipher.AES_DecodeWithBase64(data.right, IHCipherUtils.generParameterKey()), data.session_token, data.start_time, data.expired_time)
    }
}
