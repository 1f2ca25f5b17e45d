/*
 * Declares the COS component's two credential requests as Retrofit GET calls on the host that
 * CosApiAdapter gives. Both send the app id, server time, device id, uid and tokens as query
 * parameters, and both return the server's envelope. The general call also names the service types
 * and the show uid; the avatar call sends neither.
 */
package com.zenritec.sdk.lib.cos.manager.network

import com.zenritec.sdk.lib.cos.bean.CosCredentialBean
import com.zenritec.sdk.lib.network.core.anotation.ZenriTecHost
import com.zenritec.sdk.lib.network.core.anotation.ZenriTecHostAdapter
import com.zenritec.sdk.lib.network.core.bean.ZenriTecHttpResponse
import com.zenritec.sdk.lib.utils.IHCoreConfig
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

@ZenriTecHost(CosApiAdapter::class)
interface ICos {
    /**
     * One credential for each of the service types, a JSON array.
     */
    @GET("cos/get_credential")
    fun getCosCredential(
        @Query("app_id") appId: String,
        @Query("time") time: String,
        @Query("device_id") deviceId: String,
        @Query("uid") uid: String,
        @Query("show_uid") showUid: String,
        @Query("utoken") utoken: String,
        @Query("access_token") accessToken: String,
        @Query("service_types") serviceTypes: String
    ): Observable<ZenriTecHttpResponse<List<CosCredentialBean>>>

    /**
     * The single credential of the user's own folder, whose service type is the uid.
     */
    @GET("cos/get_avatar_credential")
    fun getAvatarCredential(
        @Query("app_id") appId: String,
        @Query("time") time: String,
        @Query("device_id") deviceId: String,
        @Query("uid") uid: String,
        @Query("utoken") utoken: String,
        @Query("access_token") accessToken: String
    ): Observable<ZenriTecHttpResponse<CosCredentialBean>>
}

class CosApiAdapter : ZenriTecHostAdapter {
    /**
     * This is read each time ZenriTecNetClient builds the service, so a changed host applies to
     * the next service built.
     */
    override fun getHost(): String = IHCoreConfig.host
}
