/*
 * Sets up a COS service builder by applying the config action and then the credential provider
 * action, both built from the same data.
 */
package com.zenritec.sdk.lib.network.detect.ui

import com.zenritec.sdk.lib.cos.bean.CosCredentialBean
import com.tencent.cos.xml.ktx.COSServiceBuilder

internal class CosServiceSetupAction(private val data: CosCredentialBean): (COSServiceBuilder) -> Unit {
    /**
     * The builder is handed to the provider action so that it can create the lifecycle provider
     * later.
     */
    override fun invoke(cosService: COSServiceBuilder) {
        // 配置 Https 服务和使用的存储区域
        cosService.configuration(CosServiceConfigAction(data))

        // 使用 Session 临时密钥
        cosService.credentialProvider(CosCredentialProviderAction(cosService, data))
    }
}
