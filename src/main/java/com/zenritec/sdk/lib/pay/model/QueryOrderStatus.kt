package com.zenritec.sdk.lib.pay.model

/**
 * An order's status; PollingPayStatusUtil.PAY_STATUS_SUCCESS when it is paid.
 */
class QueryOrderStatus(var status: Int = 0)
