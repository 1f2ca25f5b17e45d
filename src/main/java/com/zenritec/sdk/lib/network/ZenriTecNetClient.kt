/*
 * apiService reads the interface's @ZenriTecHost and creates its adapter by reflection to get the
 * base url. It returns a Retrofit proxy on the singleton's one OkHttpClient. Plain strings are
 * converted first and JSON through Gson otherwise, and calls return RxJava 2 Observables.
 */
package com.zenritec.sdk.lib.network

import com.zenritec.sdk.lib.network.core.anotation.ZenriTecHost
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Makes the Retrofit services of the SDK's API interfaces, each on the host of its @ZenriTecHost adapter.
 */
class ZenriTecNetClient private constructor() {
    private val mOkHttpClient = OkHttpClient()

    companion object {
        private val sInstance by lazy { ZenriTecNetClient() }

        @JvmStatic
        fun getInstance(): ZenriTecNetClient = sInstance
    }

    fun <T> apiService(service: Class<T>): T {
        val host = service.getAnnotation(ZenriTecHost::class.java)
            ?: throw IllegalArgumentException("${service.name} has no @ZenriTecHost")
        // A new adapter and Retrofit are made on every call, so a changed host applies to the next
        // service. An adapter without an accessible no-argument constructor throws here.
        val baseUrl = host.value.java.getDeclaredConstructor().newInstance().getHost()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(mOkHttpClient)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(service)
    }
}
