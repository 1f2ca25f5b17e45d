/*
 * Stand-in for the Tencent COS SDK's service and the cloud storage behind it (neither can be had
 * here): buckets are folders under the app's files/cos, objects are files in them, and object tags
 * are kept under files/cos/.tagging. Each request checks the provider's credentials first.
 */
package com.tencent.cos.xml

import android.content.Context
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.tencent.cos.xml.transfer.CosXmlResultListener
import com.tencent.qcloud.core.auth.QCloudCredentialProvider
import java.io.File
import java.util.Properties

class CosXmlService(
    context: Context,
    private val config: CosXmlServiceConfig,
    val credentialProvider: QCloudCredentialProvider
) {
    private val root = File(context.filesDir, "cos")

    fun getObjectUrl(bucket: String, cosPath: String): String {
        val scheme = if (config.isHttps) "https" else "http"
        return "$scheme://$bucket.cos.${config.region}.myqcloud.com/$cosPath"
    }

    /**
     * Copies srcPath to the bucket as cosPath on its own thread, telling listener its progress and result.
     */
    fun upload(bucket: String, cosPath: String, srcPath: String, listener: CosXmlResultListener): COSXMLUploadTask {
        val task = COSXMLUploadTask(File(srcPath), File(root, "$bucket/$cosPath"), getObjectUrl(bucket, cosPath), listener)
        if (!credentialProvider.getCredentials().isValid()) {
            listener.onFail(CosXmlClientException(CosXmlClientException.INVALID_CREDENTIALS, "credentials are expired or empty"))
        } else {
            task.start()
        }
        return task
    }

    fun putObjectTagging(bucket: String, cosPath: String, tags: Map<String, String>) {
        val file = tagFile(bucket, cosPath)
        file.parentFile?.mkdirs()
        file.outputStream().use { out -> Properties().apply { putAll(tags) }.store(out, null) }
    }

    fun getObjectTagging(bucket: String, cosPath: String): Map<String, String> {
        val file = tagFile(bucket, cosPath)
        if (!file.exists()) {
            return emptyMap()
        }
        val properties = file.inputStream().use { Properties().apply { load(it) } }
        return properties.stringPropertyNames().associateWith { properties.getProperty(it) }
    }

    fun deleteObjectTagging(bucket: String, cosPath: String) {
        tagFile(bucket, cosPath).delete()
    }

    private fun tagFile(bucket: String, cosPath: String): File {
        if (!credentialProvider.getCredentials().isValid()) {
            throw CosXmlClientException(CosXmlClientException.INVALID_CREDENTIALS, "credentials are expired or empty")
        }
        if (!File(root, "$bucket/$cosPath").isFile) {
            throw CosXmlClientException(CosXmlClientException.NO_SUCH_KEY, "no object $cosPath in $bucket")
        }
        return File(root, ".tagging/$bucket/$cosPath")
    }
}
