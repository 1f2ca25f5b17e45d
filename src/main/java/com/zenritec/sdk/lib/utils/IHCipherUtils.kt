package com.zenritec.sdk.lib.utils

import java.security.MessageDigest

object IHCipherUtils {
    /**
     * The key of the server's encrypted parameters: the MD5 of the app id, as 32 hex characters.
     */
    @JvmStatic
    fun generParameterKey(): String {
        return MessageDigest.getInstance("MD5").digest(IHCoreConfig.getAppId().toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
    }
}
