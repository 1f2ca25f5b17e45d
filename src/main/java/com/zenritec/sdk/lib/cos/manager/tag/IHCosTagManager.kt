/*
 * Sets, reads and deletes tags on uploaded objects through the COS service of the matching
 * credential. Each call checks the context and the service types on the caller's thread. It then
 * fetches credentials on a new thread, matches the url to one credential and runs its COS call
 * there. Without a context the listener is never called.
 */
package com.zenritec.sdk.lib.cos.manager.tag

import android.content.Context
import android.net.Uri
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.exception.CosXmlClientException
import com.zenritec.sdk.lib.cos.bean.CosFailMessage
import com.zenritec.sdk.lib.cos.constant.CosErrorCode
import com.zenritec.sdk.lib.cos.cosinterface.ICosTagListener
import com.zenritec.sdk.lib.cos.manager.datasource.IHCosUploadDataSource
import com.zenritec.sdk.lib.utils.ToastUtils
import kotlin.concurrent.thread

/**
 * Tags of uploaded objects, named by their url, with the credentials of the configured service types.
 * Listeners are answered on a worker thread.
 */
class IHCosTagManager {
    private var mContext: Context? = null
    private var mServiceTypes: Array<String>? = null

    fun initialize(context: Context) {
        mContext = context
    }

    fun setServiceType(serviceTypes: Array<String>?) {
        mServiceTypes = serviceTypes
    }

    fun setTagsForCosUrl(cosUrl: String, tags: Map<String, String>, listener: ICosTagListener.ISetTagsListener) {
        // onSuccess is called only after the tagging call returns without throwing.
        onObject(cosUrl, listener::onFail) { service, bucket, key ->
            service.putObjectTagging(bucket, key, tags)
            listener.onSuccess()
        }
    }

    fun getTagsForCosUrl(cosUrl: String, listener: ICosTagListener.IGetTagsListener) {
        onObject(cosUrl, listener::onFail) { service, bucket, key ->
            listener.onSuccess(service.getObjectTagging(bucket, key))
        }
    }

    fun deleteTagsForCosUrl(cosUrl: String, listener: ICosTagListener.IDeleteTagsListener) {
        onObject(cosUrl, listener::onFail) { service, bucket, key ->
            service.deleteObjectTagging(bucket, key)
            listener.onSuccess()
        }
    }

    /**
     * Finds the service whose bucket and key prefix hold the url's object (fetching credentials when
     * none are kept) and runs block on it.
     */
    private fun onObject(
        cosUrl: String,
        onFail: (CosFailMessage) -> Unit,
        block: (CosXmlService, String, String) -> Unit
    ) {
        val context = mContext
        if (context == null) {
            ToastUtils.showLongSafe("please initialize firstly")
            return
        }
        val serviceTypes = mServiceTypes
        // Null or empty service types fail at once, on the caller's thread.
        if (serviceTypes.isNullOrEmpty()) {
            onFail(CosFailMessage(100001, CosErrorCode.getMessage(100001)))
            return
        }
        // Each call gets its own new thread; the credential fetch and the COS call run on it.
        thread {
            IHCosUploadDataSource.getCredential(context, false, serviceTypes) { code, message ->
                if (code != 0) {
                    // -1 becomes 100010; any other nonzero code passes through with its message.
                    onFail(if (code == -1) CosFailMessage(100010, CosErrorCode.getMessage(100010)) else CosFailMessage(code, message))
                    return@getCredential
                }
                val uri = Uri.parse(cosUrl)
                val key = uri.path.orEmpty().removePrefix("/")
                val credential = IHCosUploadDataSource.mCosCredentialMap.values.firstOrNull {
                    // A credential matches when the host starts with its bucket plus a dot and the
                    // key starts with its path. For example, a host starting "b1." with path
                    // "/img/u/a.png" gives the key "img/u/a.png", which matches bucket b1 with
                    // path "img/". With several matches, the first in map order wins.
                    uri.host.orEmpty().startsWith(it.bucket + ".") && key.startsWith(it.path)
                }
                // The service is looked up by the credential's service type, so a credential
                // without a built service also fails with 100005.
                val service = credential?.let { IHCosUploadDataSource.mCosXmlServiceMap[it.service_type] }
                if (credential == null || service == null) {
                    onFail(CosFailMessage(100005, CosErrorCode.getMessage(100005)))
                    return@getCredential
                }
                try {
                    // The bucket comes from the credential, not from the url, and the key keeps
                    // the credential's prefix.
                    block(service, credential.bucket, key)
                } catch (e: CosXmlClientException) {
                    onFail(CosFailMessage(e.errorCode, e.message ?: ""))
                }
            }
        }
    }
}
