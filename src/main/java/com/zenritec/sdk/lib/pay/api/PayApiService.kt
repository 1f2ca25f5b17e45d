/*
 * Creates a new IPayApi service on each call, on the host that its @ZenriTecHost adapter gives.
 */
package com.zenritec.sdk.lib.pay.api

import com.zenritec.sdk.lib.network.ZenriTecNetClient

object PayApiService {
    @JvmStatic
    fun getService(): IPayApi = ZenriTecNetClient.getInstance().apiService(IPayApi::class.java)
}
