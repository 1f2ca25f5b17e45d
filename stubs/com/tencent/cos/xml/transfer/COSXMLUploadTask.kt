/*
 * Stand-in for the Tencent COS SDK's upload task (the SDK is not served here): copies the file in
 * chunks into the folder that stands for the bucket, and can pause, resume and cancel.
 */
package com.tencent.cos.xml.transfer

import com.tencent.cos.xml.exception.CosXmlClientException
import java.io.File
import java.io.IOException
import kotlin.concurrent.thread

/**
 * Unlike the COS SDK, where progress comes through a separate CosXmlProgressListener and onSuccess
 * and onFail receive request and result objects (onFail also a service exception), this stub's
 * single listener gets progress, the object URL and a client exception.
 */
interface CosXmlResultListener {
    fun onProgress(complete: Long, target: Long)
    fun onSuccess(url: String)
    fun onFail(exception: CosXmlClientException)
}

class COSXMLUploadTask internal constructor(
    private val src: File,
    private val dest: File,
    private val url: String,
    private val listener: CosXmlResultListener
) {
    enum class TransferState { WAITING, IN_PROGRESS, PAUSED, COMPLETED, FAILED, CANCELED }

    private val lock = Object()

    @Volatile
    private var state = TransferState.WAITING

    internal fun start() {
        state = TransferState.IN_PROGRESS
        thread(name = "cos-upload") { transfer() }
    }

    fun pause() {
        synchronized(lock) {
            if (state == TransferState.IN_PROGRESS) state = TransferState.PAUSED
        }
    }

    fun resume() {
        synchronized(lock) {
            if (state == TransferState.PAUSED) state = TransferState.IN_PROGRESS
            lock.notifyAll()
        }
    }

    fun cancel() {
        synchronized(lock) {
            if (state == TransferState.IN_PROGRESS || state == TransferState.PAUSED) state = TransferState.CANCELED
            lock.notifyAll()
        }
    }

    private fun transfer() {
        val part = File(dest.path + ".part")
        try {
            dest.parentFile?.mkdirs()
            val target = src.length()
            var complete = 0L
            src.inputStream().use { input ->
                part.outputStream().use { output ->
                    val buffer = ByteArray(CHUNK)
                    while (true) {
                        synchronized(lock) {
                            while (state == TransferState.PAUSED) lock.wait()
                        }
                        if (state == TransferState.CANCELED) break
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        complete += read
                        listener.onProgress(complete, target)
                    }
                }
            }
            if (state == TransferState.CANCELED) {
                part.delete()
                listener.onFail(CosXmlClientException(CosXmlClientException.USER_CANCELLED, "upload canceled"))
                return
            }
            if (!part.renameTo(dest)) throw IOException("can't store $dest")
            state = TransferState.COMPLETED
            listener.onSuccess(url)
        } catch (e: IOException) {
            part.delete()
            state = TransferState.FAILED
            listener.onFail(CosXmlClientException(CosXmlClientException.IO_ERROR, e.message ?: e.toString()))
        }
    }

    private companion object {
        const val CHUNK = 64 * 1024
    }
}
