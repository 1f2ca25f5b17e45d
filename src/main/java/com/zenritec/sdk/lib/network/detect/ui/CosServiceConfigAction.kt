/*
 * Applies the protocol and region from the credential data to a COS service config builder.
 */
package com.zenritec.sdk.lib.network.detect.ui

import com.zenritec.sdk.lib.cos.bean.CosCredentialBean
import com.tencent.cos.xml.CosXmlServiceConfig

internal class CosServiceConfigAction(private val data: CosCredentialBean): (CosXmlServiceConfig.Builder) -> Unit {
    override fun invoke(builder: CosXmlServiceConfig.Builder) {
        // Only the exact string "https" turns HTTPS on; any other value, such as "HTTPS", leaves
        // it off.
        builder.isHttps(data.protocol == "https")
        builder.setRegion(data.region)
    }
}
