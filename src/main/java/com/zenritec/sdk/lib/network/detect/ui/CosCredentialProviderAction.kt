/*
 * Acts as a function object that produces COS credentials, asking the service builder for a
 * lifecycle provider backed by the given credential data.
 */
package com.zenritec.sdk.lib.network.detect.ui

import com.zenritec.sdk.lib.cos.bean.CosCredentialBean
import com.tencent.cos.xml.ktx.COSServiceBuilder
import com.tencent.qcloud.core.auth.QCloudCredentialProvider

internal class CosCredentialProviderAction(private val cosService: COSServiceBuilder, private val data: CosCredentialBean): () -> QCloudCredentialProvider {
    override fun invoke(): QCloudCredentialProvider {
        // Each invocation wraps the same data in a new provider.
        return cosService.lifecycleCredentialProvider(CosLifecycleCredentialsProvider(data))
    }
}
