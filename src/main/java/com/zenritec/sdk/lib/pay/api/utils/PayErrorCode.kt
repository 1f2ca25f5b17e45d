package com.zenritec.sdk.lib.pay.api.utils

object PayErrorCode {
    object PayCode {
        /** The buyer left the pay screen. */
        const val PayCancel = -2
    }
}
