package com.zenritec.sdk.lib.pay.pollingstatus

object PollingPayStatusUtil {
    const val PAY_STATUS_SUCCESS = 1
}
