package com.zenritec.sdk.lib.network.core.bean

/**
 * The server's envelope: code 0 carries data, any other code is a refusal with its message.
 */
class ZenriTecHttpResponse<T> {
    var code: Int = 0
    var message: String? = null
    var data: T? = null
}
