/*
 * A failure code with its message, as pay callbacks receive it.
 */
package com.zenritec.sdk.lib.model

data class FailMessage(val code: Int, val msg: String)
