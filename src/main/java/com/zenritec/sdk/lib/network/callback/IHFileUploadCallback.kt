/*
 * Callback contract reporting a file upload's outcome, carrying no data either way.
 */
package com.zenritec.sdk.lib.network.callback

interface IHFileUploadCallback {
    fun onSuccess()
    fun onFail()
}
