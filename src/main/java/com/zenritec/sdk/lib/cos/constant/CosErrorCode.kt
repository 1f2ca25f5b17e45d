/*
 * Turns the SDK's own COS error codes into fixed English messages. Any other code, such as one
 * passed on from COS or the server, gets "unknown error".
 */
package com.zenritec.sdk.lib.cos.constant

object CosErrorCode {
    /**
     * JvmStatic lets Java call it on the class.
     */
    @JvmStatic
    fun getMessage(code: Int): String {
        return when (code) {
            100001 -> "service types are not set"
            100003 -> "file does not exist"
            100004 -> "no service type given while several are set"
            100005 -> "no credential for the service type"
            100006 -> "service type is not among those set"
            100010 -> "getting the COS credentials failed"
            100011 -> "user is not signed in"
            100018 -> "COS credential has expired"
            100019 -> "file is larger than the credential allows"
            else -> "unknown error"
        }
    }
}
