/*
 * An upload or tag failure: an SDK or COS code with its text.
 */
package com.zenritec.sdk.lib.cos.bean

data class CosFailMessage(val code: Int, val message: String)
