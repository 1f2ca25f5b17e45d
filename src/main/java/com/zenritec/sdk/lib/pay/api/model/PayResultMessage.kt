/*
 * A pay result: an order id, a text result code and a message, all nullable.
 */
package com.zenritec.sdk.lib.pay.api.model

class PayResultMessage {
    var orderId: String? = null
    var code: String? = null
    var msg: String? = null
}
