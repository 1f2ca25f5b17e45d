package com.zenritec.sdk.lib.pay.api

import com.zenritec.sdk.lib.network.core.anotation.ZenriTecHostAdapter
import com.zenritec.sdk.lib.utils.IHCoreConfig

/**
 * The pay service's host, on the server the SDK's settings name.
 */
class PayApiAdapter : ZenriTecHostAdapter {
    override fun getHost(): String = IHCoreConfig.host + "pay/"
}

/**
 * The foreign pay service's host, on the server the SDK's settings name.
 */
class ForeignPayApiAdapter : ZenriTecHostAdapter {
    override fun getHost(): String = IHCoreConfig.host + "foreign/pay/"
}
