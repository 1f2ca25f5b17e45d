package com.zenritec.sdk.lib.pay.util

import com.zenritec.sdk.lib.model.FailMessage
import com.zenritec.sdk.lib.network.core.bean.ZenriTecFailMessage

object PayUtils {
    @JvmStatic
    fun failMessageTransfer(failMessage: ZenriTecFailMessage): FailMessage {
        return FailMessage(failMessage.code, failMessage.message)
    }
}
