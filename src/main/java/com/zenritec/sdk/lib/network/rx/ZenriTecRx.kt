/*
 * Subscribes to a request Observable and turns the server's envelope into one callback. Code 0
 * goes to onSuccess with the data, and any other code goes to onFail with the server's message. A
 * thrown error goes to onFail with the HTTP status or -1. execute only adds the IO and main-thread
 * schedulers in front of executeInCurrentThread.
 */
package com.zenritec.sdk.lib.network.rx

import com.zenritec.sdk.lib.network.core.bean.ZenriTecFailMessage
import com.zenritec.sdk.lib.network.core.bean.ZenriTecHttpResponse
import com.zenritec.sdk.lib.network.core.callback.ZenriTecResponseCallback
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

/**
 * Runs the request on the calling thread and answers there.
 */
fun <T> Observable<ZenriTecHttpResponse<T>>.executeInCurrentThread(callback: ZenriTecResponseCallback<T>): Disposable {
    // With no scheduler, a Retrofit Observable runs the call inside subscribe, so the caller
    // blocks until the answer arrives.
    return subscribe({ deliver(it, callback) }, { callback.onFail(failMessageOf(it)) })
}

/**
 * Runs the request on an IO thread and answers on the main thread.
 */
fun <T> Observable<ZenriTecHttpResponse<T>>.execute(callback: ZenriTecResponseCallback<T>): Disposable {
    return subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .executeInCurrentThread(callback)
}

private fun <T> deliver(response: ZenriTecHttpResponse<T>, callback: ZenriTecResponseCallback<T>) {
    if (response.code == 0) {
        callback.onSuccess(response.data)
    } else {
        callback.onFail(ZenriTecFailMessage(response.code, response.message ?: ""))
    }
}

private fun failMessageOf(e: Throwable): ZenriTecFailMessage {
    return if (e is HttpException) {
        // For example, HTTP 401 becomes code 401 with its status message, and a timeout becomes
        // -1.
        ZenriTecFailMessage(e.code(), e.message())
    } else {
        ZenriTecFailMessage(-1, e.message ?: e.toString())
    }
}
