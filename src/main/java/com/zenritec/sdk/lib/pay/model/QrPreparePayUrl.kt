package com.zenritec.sdk.lib.pay.model

/**
 * The url of the QR code that pays an order.
 */
class QrPreparePayUrl {
    var qrpay_url: String? = null
}
