/*
 * The result of a pay request: a PayResultMessage on success, or a FailMessage on failure.
 */
package com.zenritec.sdk.lib.pay.api.callback

import com.zenritec.sdk.lib.model.FailMessage
import com.zenritec.sdk.lib.pay.api.model.PayResultMessage

interface ZenriTecPayCallback {
    fun onSuccess(message: PayResultMessage)
    fun onFailure(failMessage: FailMessage)
}
