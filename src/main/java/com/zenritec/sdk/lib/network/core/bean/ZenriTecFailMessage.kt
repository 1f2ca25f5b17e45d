/*
 * A network failure: a server or HTTP code, or -1, with its message.
 */
package com.zenritec.sdk.lib.network.core.bean

data class ZenriTecFailMessage(val code: Int, val message: String)
