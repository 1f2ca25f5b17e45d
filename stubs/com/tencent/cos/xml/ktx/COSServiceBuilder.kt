/*
 * Stand-in for the Tencent COS SDK's Kotlin builder (the SDK is not served here).
 */
package com.tencent.cos.xml.ktx

import android.content.Context
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.qcloud.core.auth.QCloudCredentialProvider
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials

class COSServiceBuilder(private val context: Context) {
    private var config = CosXmlServiceConfig.Builder().build()
    private var provider: QCloudCredentialProvider? = null

    fun configuration(init: CosXmlServiceConfig.Builder.() -> Unit) {
        config = CosXmlServiceConfig.Builder().apply(init).build()
    }

    fun credentialProvider(init: () -> QCloudCredentialProvider) {
        provider = init()
    }

    /**
     * A provider that asks init for the credentials at each request.
     */
    fun lifecycleCredentialProvider(init: () -> QCloudLifecycleCredentials): QCloudCredentialProvider {
        // This provider calls init on every getCredentials, with no caching. The SDK's lifecycle
        // provider keeps fetched credentials and asks again only once they expire.
        return object : QCloudCredentialProvider {
            override fun getCredentials(): QCloudLifecycleCredentials = init()
        }
    }

    fun build(): CosXmlService {
        return CosXmlService(context, config, provider ?: throw IllegalStateException("no credentialProvider"))
    }
}

fun cosService(context: Context, init: COSServiceBuilder.() -> Unit): CosXmlService {
    return COSServiceBuilder(context).apply(init).build()
}

@JvmName("contextCosService")
fun Context.cosService(init: COSServiceBuilder.() -> Unit): CosXmlService = cosService(this, init)
