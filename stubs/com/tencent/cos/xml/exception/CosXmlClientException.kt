/*
 * Stand-in for the Tencent COS SDK's client error (the SDK is not served here).
 */
package com.tencent.cos.xml.exception

class CosXmlClientException(val errorCode: Int, message: String) : Exception(message) {
    companion object {
        const val INVALID_CREDENTIALS = 403
        const val NO_SUCH_KEY = 404
        const val IO_ERROR = 500
        const val USER_CANCELLED = 499
    }
}
