/*
 * Runs IHCosComponent and IHCosUploadManager end to end against the stub CosXmlService and the
 * local server that SdkTestEnv sets up. It covers every upload overload, the failure codes, avatar
 * uploads, object tags, pausing and cancelling a task, and destroy then initialize. Each case
 * waits on a Result listener, which onSuccess or onFail releases. It then checks the URL and reads
 * the stored bytes back from the folder where the stub keeps objects. The component is one shared
 * object, so setUp destroys and reinitializes it before each test.
 */
package com.zenritec.sdk.lib.cos

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.zenritec.library.accountsdk.AccountHelp
import com.zenritec.sdk.SdkTestEnv
import com.zenritec.sdk.lib.cos.bean.CosFailMessage
import com.zenritec.sdk.lib.cos.cosinterface.ICosTagListener
import com.zenritec.sdk.lib.cos.cosinterface.ICosUploadPrepareUrlListener
import com.zenritec.sdk.lib.cos.manager.IHCosUploadManager
import com.zenritec.sdk.lib.cos.manager.datasource.IHCosUploadDataSource
import com.zenritec.sdk.lib.cos.task.IBaseTransferTask
import com.zenritec.sdk.lib.utils.IHCoreConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

@RunWith(RobolectricTestRunner::class)
class IHCosComponentTest {
    /**
     * Collects one upload's callbacks. Only onSuccess and onFail release the latch, so prepared
     * and progress hold their last values when read after await. The fields are volatile because
     * callbacks may come on another thread than the test's.
     */
    private class Result : ICosUploadPrepareUrlListener {
        val done = CountDownLatch(1)
        @Volatile var url: String? = null
        @Volatile var fail: CosFailMessage? = null
        @Volatile var prepared: String? = null
        @Volatile var progress = 0L
        /**
         * Runs on each progress callback, on the callback's thread. The pause and cancel test uses
         * it to act in the middle of an upload.
         */
        var onProgress: () -> Unit = {}

        override fun onSuccess(url: String) { this.url = url; done.countDown() }
        override fun onFail(failMessage: CosFailMessage) { fail = failMessage; done.countDown() }
        override fun onPrepareUrl(url: String) { prepared = url }
        override fun upLoadProgressListener(complete: Long, target: Long) { progress = complete; onProgress() }

        /**
         * Fails if no result arrives within 10 seconds. It returns the same Result so calls can
         * chain.
         */
        fun await(): Result = apply { assertTrue(done.await(10, TimeUnit.SECONDS)) }
    }

    /**
     * Static because each test gets a new instance and a new app context. setUp records only the
     * first context, which per the note below is where plain uploads keep landing.
     */
    companion object {
        /** The common upload manager keeps the context of the component's first initialize. */
        private var commonContext: Context? = null
    }

    private lateinit var app: Context
    private val component = IHCosComponent.getInstance()

    @Before
    fun setUp() {
        app = SdkTestEnv.setUp()
        // Clears what an earlier test left behind, such as avatar uploads switched off by passing
        // false to setServiceTypes.
        component.destroy()
        component.initialize(app)
        if (commonContext == null) commonContext = app
        component.setServiceTypes(arrayOf("image"), true)
    }

    private fun file(name: String, bytes: ByteArray) = File(app.cacheDir, name).apply { writeBytes(bytes) }

    private fun stored(url: String, context: Context): File {
        val uri = Uri.parse(url)
        return File(context.filesDir, "cos/" + uri.host!!.substringBefore(".cos.") + uri.path)
    }

    @Test
    fun everyUploadFormStoresTheFileAndTellsItsUrl() {
        val a = file("a.txt", "hello".toByteArray())
        val b = file("b.bin", ByteArray(200_000) { it.toByte() })
        // The order matters because the checks below go by index. Entries 0–4 upload the 5-byte
        // file a, and 5–9 upload the 200000-byte file b with prepare-URL listeners; 4 and 9 give a
        // custom name.
        val forms = listOf<(Result) -> IBaseTransferTask?>(
            { component.uploadFile(a, it) },
            { component.uploadFile(a, "image", it) },
            { component.uploadFile(a.path, it) },
            { component.uploadFile(a.path, "image", it) },
            { component.uploadFileWithCustomFileName(a, "image", "custom.txt", it) },
            { component.uploadFileWithPrepareUrl(b, it) },
            { component.uploadFileWithPrepareUrl(b, "image", it) },
            { component.uploadFileWithPrepareUrl(b.path, it) },
            { component.uploadFileWithPrepareUrl(b.path, "image", it) },
            { component.uploadFileWithPrepareUrlAndCustomFileName(b, "image", "custom.bin", it) }
        )
        forms.forEachIndexed { i, upload ->
            val result = Result()
            assertNotNull(upload(result))
            val url = result.await().url!!
            val source = if (i < 5) a else b
            val name = if (i == 4) "custom.txt" else if (i == 9) "custom.bin" else source.name
            // The image segment is expected even for the overloads with no type, since image is
            // the only type set.
            assertTrue(url, url.endsWith("/app-test/image/$name"))
            // Read under commonContext, not this test's app, because plain uploads are expected in
            // the first context's files folder.
            assertTrue(stored(url, commonContext!!).readBytes().contentEquals(source.readBytes()))
            // Only the prepare-URL forms are checked for a prepared URL equal to the final one.
            // Their last progress must equal the whole file length.
            if (i >= 5) {
                assertEquals(url, result.prepared)
                assertEquals(b.length(), result.progress)
            }
        }
    }

    @Test
    fun uploadFailuresCarryTheirCodes() {
        val a = file("a.txt", "hello".toByteArray())
        val manager = IHCosUploadManager()
        // Runs one upload, waits, and returns the failure code. If the upload succeeds instead,
        // fail is null and !! throws.
        fun code(upload: (Result) -> IBaseTransferTask?) = Result().also { upload(it) }.await().fail!!.code

        // A manager that was never initialized returns no task and shows a toast instead of
        // calling back, so nothing is awaited here.
        assertNull(manager.uploadFile(a, Result()))
        assertEquals("please initialize firstly", ShadowToast.getTextOfLatestToast())
        manager.initialize(app)
        // Initialized but with no service types set, the expected code is 100001.
        assertEquals(100001, code { manager.uploadFile(a, "image", it) })
        manager.setServiceTypes(arrayOf("image", "voice"))
        // A missing file and a null path are both expected as 100003.
        assertEquals(100003, code { manager.uploadFile(File(app.cacheDir, "missing"), "image", it) })
        assertEquals(100003, code { manager.uploadFile(null as String?, "image", it) })
        // With two types set and none given, the expected code is 100004. With image as the only
        // type, an untyped upload works.
        assertEquals(100004, code { manager.uploadFile(a, it) })
        // A type outside the set ones is expected as 100006.
        assertEquals(100006, code { manager.uploadFile(a, "video", it) })

        // Each server change below follows a clear, because the next upload is expected to fetch
        // credentials again and see the new setting.
        IHCosUploadDataSource.clear()
        // A 0 MB limit makes even the 5-byte file too large, which is expected as 100019.
        SdkTestEnv.server.maxFileSizeMb = 0
        assertEquals(100019, code { manager.uploadFile(a, "image", it) })
        // The credentials of image and voice are kept: a type fetched with none has none.
        val other = IHCosUploadManager().apply { initialize(app); setServiceTypes(arrayOf("doc")) }
        assertEquals(100005, code { other.uploadFile(a, "doc", it) })

        IHCosUploadDataSource.clear()
        // With this lifetime, expired_time is now minus 60, so the stub's isValid fails. The
        // expected code is 100018.
        SdkTestEnv.server.credentialLifetimeSeconds = -60
        assertEquals(100018, code { manager.uploadFile(a, "image", it) })

        IHCosUploadDataSource.clear()
        val host = IHCoreConfig.host
        // Nothing listens on loopback port 1, so the request cannot connect, which is expected as
        // 100010. The host is put back at once so the later steps reach the server.
        IHCoreConfig.host = "http://127.0.0.1:1/"
        assertEquals(100010, code { manager.uploadFile(a, "image", it) })
        IHCoreConfig.host = host

        // SdkTestEnv.setUp is called again with an empty access token. SdkServer's signedInUser
        // answers 260 for that, and the test expects the server's code passed through unchanged.
        SdkTestEnv.setUp(accessToken = "")
        assertEquals(260, code { manager.uploadFile(a, "image", it) })
        AccountHelp.getInstance().logout()
        // With no user at all, the expected code is 100011, not the server's 250.
        assertEquals(100011, code { manager.uploadFile(a, "image", it) })
    }

    @Test
    fun uploadsTheAvatarAsUidPngUnlessSwitchedOff() {
        val a = file("face.png", "face".toByteArray())
        val url = Result().also { component.uploadAvatar(a.path, it) }.await().url!!
        // The server's avatar credential path is avatar/<uid>/. The object is named after the uid
        // plus .png, whatever the source file was called.
        assertTrue(url, url.endsWith("/avatar/u1001/u1001.png"))
        // Avatar objects are looked up under this test's app, unlike plain uploads, which go by
        // commonContext.
        assertEquals("face", stored(url, app).readText())

        val bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888)
        val imageUrl = Result().also { component.uploadAvatarImage(bitmap, 0.8f, it) }.await().url!!
        // The bitmap goes to the same URL and overwrites the file, so decoding it gives the
        // bitmap's width of 4.
        assertEquals(url, imageUrl)
        assertEquals(4, BitmapFactory.decodeFile(stored(url, app).path).width)

        // With avatars switched off, both avatar calls return null and give no callback.
        component.setServiceTypes(arrayOf("image"), false)
        assertNull(component.uploadAvatar(a, Result()))
        assertNull(component.uploadAvatarImage(bitmap, Result()))
    }

    @Test
    fun tagsOfAnUploadedObjectAreSetReadAndDeleted() {
        val url = Result().also { component.uploadFile(file("t.txt", "t".toByteArray()), it) }.await().url!!
        var latch = CountDownLatch(1)
        var tags: Map<String, String>? = null
        var fail: CosFailMessage? = null
        // Waits on the current latch, then arms a new one, so each call below must finish before
        // the next starts.
        fun await() = assertTrue(latch.await(10, TimeUnit.SECONDS)).also { latch = CountDownLatch(1) }
        // One object serves all three tag listeners. The set and delete onSuccess() only release
        // the latch, while the get onSuccess(tags) records the map.
        val listener = object : ICosTagListener.ISetTagsListener, ICosTagListener.IGetTagsListener,
            ICosTagListener.IDeleteTagsListener {
            override fun onSuccess() = latch.countDown()
            override fun onSuccess(tags: Map<String, String>) { read(tags) }
            override fun onFail(failMessage: CosFailMessage) { fail = failMessage; latch.countDown() }
            fun read(t: Map<String, String>) { tags = t; latch.countDown() }
        }

        component.setTagsForCosUrl(url, mapOf("scene" to "test", "level" to "2"), listener); await()
        component.getTagsForCosUrl(url, listener); await()
        assertEquals(mapOf("scene" to "test", "level" to "2"), tags)
        component.deleteTagsForCosUrl(url, listener); await()
        component.getTagsForCosUrl(url, listener); await()
        assertEquals(emptyMap<String, String>(), tags)
        assertNull(fail)

        // For a path with no object, the stub's tagFile throws NO_SUCH_KEY, and its 404 is
        // expected to reach onFail.
        component.getTagsForCosUrl(url.replace("t.txt", "none.txt"), listener); await()
        assertEquals(404, fail!!.code)
        // A URL outside the bucket is expected as 100005. fail is not reset, but the new code
        // replaces the 404.
        component.getTagsForCosUrl("https://elsewhere.example/x", listener); await()
        assertEquals(100005, fail!!.code)
    }

    @Test
    fun theReturnedTaskPausesResumesAndCancels() {
        val big = file("big.bin", ByteArray(512 * 1024))
        val task = AtomicReference<IBaseTransferTask>()
        val paused = CountDownLatch(1)
        val result = Result().apply {
            // The first progress call waits until the main thread has stored the task, then pauses
            // it. The spin is there because progress can arrive before uploadFile returns.
            onProgress = {
                if (paused.count > 0) {
                    while (task.get() == null) Thread.sleep(1)
                    task.get().onPause()
                    paused.countDown()
                }
            }
        }
        task.set(component.uploadFile(big, result))
        assertTrue(paused.await(10, TimeUnit.SECONDS))
        // The 200 ms wait lets progress settle after the pause. Two readings 300 ms apart must
        // then match.
        Thread.sleep(200)
        val progress = result.progress
        Thread.sleep(300)
        assertEquals(progress, result.progress)
        // The file is 512 * 1024 = 524288 bytes, so the paused progress must be below that.
        assertTrue(progress < big.length())
        assertNull(result.url)
        task.get().onResume()
        assertEquals(big.length(), stored(result.await().url!!, commonContext!!).length())

        val canceled = Result()
        val cancelTask = AtomicReference<IBaseTransferTask>()
        // Cancels on the first progress call. onFail is expected to carry the stub's
        // USER_CANCELLED code, 499.
        canceled.onProgress = {
            while (cancelTask.get() == null) Thread.sleep(1)
            cancelTask.get().cancel()
        }
        cancelTask.set(component.uploadFileWithCustomFileName(big, "image", "canceled.bin", canceled))
        assertEquals(499, canceled.await().fail!!.code)
        // The path comes from the first upload's URL with the name swapped, since both share the
        // bucket and the image folder.
        assertFalse(stored(result.url!!.replace("big.bin", "canceled.bin"), commonContext!!).exists())
    }

    @Test
    fun destroyThenInitializeAgain() {
        val a = file("face.png", "face".toByteArray())
        // After destroy, calls return null and show the same toast as a manager that was never
        // initialized.
        component.destroy()
        assertNull(component.uploadAvatar(a, Result()))
        assertEquals("please initialize firstly", ShadowToast.getTextOfLatestToast())
        component.initialize(app)
        assertNotNull(Result().also { component.uploadAvatar(a, it) }.await().url)
        assertNotNull(Result().also { component.uploadFile(a, it) }.await().url)
    }
}
