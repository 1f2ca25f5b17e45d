package com.zenritec.sdk.lib.utils

import java.io.File

object FileSizeUtil {
    const val SIZETYPE_B = 1
    const val SIZETYPE_KB = 2
    const val SIZETYPE_MB = 3
    const val SIZETYPE_GB = 4

    /**
     * Size of a file, or of all files under a folder, in the unit sizeType names (1 B, 2 KB, 3 MB, 4 GB).
     */
    @JvmStatic
    fun getFileOrFilesSize(filePath: String, sizeType: Int): Double {
        val bytes = File(filePath).walkTopDown().filter { it.isFile }.sumOf { it.length() }.toDouble()
        return when (sizeType) {
            SIZETYPE_KB -> bytes / 1024
            SIZETYPE_MB -> bytes / (1024 * 1024)
            SIZETYPE_GB -> bytes / (1024 * 1024 * 1024)
            else -> bytes
        }
    }
}
