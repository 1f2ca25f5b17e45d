/*
 * Stand-in for the Tencent COS SDK's service configuration (the SDK is not served here).
 */
package com.tencent.cos.xml

class CosXmlServiceConfig private constructor(val isHttps: Boolean, val region: String) {
    class Builder {
        private var https = true
        private var region = ""

        fun isHttps(isHttps: Boolean): Builder = apply { https = isHttps }

        fun setRegion(region: String): Builder = apply { this.region = region }

        fun build(): CosXmlServiceConfig = CosXmlServiceConfig(https, region)
    }
}
