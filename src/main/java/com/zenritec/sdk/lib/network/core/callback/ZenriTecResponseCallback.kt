/*
 * Gets the response data on code 0 (it may be null); any other code is a failure.
 */
package com.zenritec.sdk.lib.network.core.callback

import com.zenritec.sdk.lib.network.core.bean.ZenriTecFailMessage

interface ZenriTecResponseCallback<T> {
    fun onSuccess(data: T?)
    fun onFail(failMessage: ZenriTecFailMessage)
}
