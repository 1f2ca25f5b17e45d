/*
 * Tests that IHDownloadTask_Preference saves an IHDownloadTask under a key, reads it back field by
 * field, and clears some fields. save returns an editor, so apply() must be called before get sees
 * the values. clearFields removes status and tag but keeps other fields such as fileName.
 */
package com.zenritec.sdk.lib.download.core

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IHDownloadTaskPreferenceTest {
    private val context = RuntimeEnvironment.getApplication()
    private val preference = IHDownloadTask_Preference()

    /**
     * The compared fields; status is left out and only its type is checked after reading.
     */
    private fun fields(t: IHDownloadTask) = listOf(t.downloadPath, t.isFront, t.totalBytes, t.id, t.speed, t.downloadBytes,
        t.tag, t.isWifiRequried, t.fileName, t.isSpaceFree, t.level, t.url)

    @Test
    fun savesReadsAndClearsATask() {
        val task = IHDownloadTask().apply {
            // 1L shl 33 is 8589934592, above Int range, so the test shows that totalBytes is kept
            // as a Long.
            downloadPath = "/sdcard/game"; isFront = true; totalBytes = 1L shl 33; id = 7; status = IHDownloadStatus()
            // The tag mixes a String and an Int, and the list must come back equal.
            speed = 1.5f; downloadBytes = 4096; tag = arrayListOf("level", 3); isWifiRequried = true
            fileName = "pack.zip"; isSpaceFree = true; level = 2; url = "https://cdn.test/pack.zip"
        }
        preference.save(context, "task7", task).apply()
        val back = preference.get(context, "task7")
        assertEquals(fields(task), fields(back))
        assertTrue(back.status is IHDownloadStatus)

        preference.clearFields(context, "task7")
        val cleared = preference.get(context, "task7")
        assertNull(cleared.status)
        assertNull(cleared.tag)
        assertEquals("pack.zip", cleared.fileName)

        // A task with only id set shows that default values survive the round trip and that status
        // stays null.
        val bare = IHDownloadTask().apply { id = 8 }
        preference.save(context, "task8", bare).apply()
        assertEquals(fields(bare), fields(preference.get(context, "task8")))
        assertNull(preference.get(context, "task8").status)
    }
}
