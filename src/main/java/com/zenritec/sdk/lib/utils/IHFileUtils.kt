package com.zenritec.sdk.lib.utils

import java.io.File
import java.io.InputStream

object IHFileUtils {
    /**
     * Writes the stream to the file at path, replacing it, and closes the stream.
     */
    @JvmStatic
    fun copyDatas(inputStream: InputStream, path: String) {
        inputStream.use { input ->
            File(path).outputStream().use { input.copyTo(it) }
        }
    }
}
