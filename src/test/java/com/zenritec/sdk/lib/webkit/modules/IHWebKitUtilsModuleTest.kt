/*
 * Tests the utility actions a page reaches through the IHWebView's "zenritec" JavaScript
 * interface: is_app_installed, saveimage, copy and clear_deviceid. call passes the action's query
 * to openURL with a fresh callback name, runs the main looper, and reads the answer from the last
 * JavaScript the view evaluated. saveimage writes through a fake MediaStore provider and, without
 * the permission, shows a refusal toast or opens the app's settings page. host() builds a new
 * activity and view, so a test can start again with no earlier requests or started intents.
 */
package com.zenritec.sdk.lib.webkit.modules

import android.Manifest
import android.content.ClipboardManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.Settings
import android.util.Base64
import androidx.appcompat.app.AppCompatActivity
import com.zenritec.sdk.SdkTestEnv
import com.zenritec.sdk.lib.thirdapi.map.IHRegister
import com.zenritec.sdk.lib.utils.IHDeviceUtils
import com.zenritec.sdk.lib.webkit.ui.IHWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class IHWebKitUtilsModuleTest {
    /** The gallery: keeps the one image written to it. */
    class MediaProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Returns a row URI without storing anything; the bytes arrive through openFile.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri = Uri.withAppendedPath(uri, "1")
        /**
         * Every URI maps to the same cache file, so the test can check the saved image's size
         * there.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(context!!.cacheDir, "gallery.jpg"), ParcelFileDescriptor.parseMode(mode))
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 1
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 1
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = null
        override fun getType(uri: Uri): String? = null
    }

    private lateinit var activity: AppCompatActivity
    private lateinit var webView: IHWebView
    /**
     * A new number for each call gives each callback a unique name, so an answer left from an
     * earlier call is not taken as this call's answer.
     */
    private var calls = 0

    @Before
    fun setUp() {
        SdkTestEnv.setUp()
        host()
    }

    private fun host() {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        webView = IHWebView(activity)
        activity.setContentView(webView)
    }

    /** Sends the action as a page would; the page's answer, or null for none. */
    private fun call(query: String): String? {
        val callback = "cb${++calls}"
        (shadowOf(webView).getJavascriptInterface("zenritec") as IHWebView.JSBridge)
            .openURL("https://h5.test/bridge?$query", 0, callback)
        shadowOf(Looper.getMainLooper()).idle()
        // "cb2({...})" becomes "({...})"; the "(" in the prefix keeps cb1 from matching cb10.
        return shadowOf(webView).lastEvaluatedJavascript?.takeIf { it.startsWith("$callback(") }?.removePrefix(callback)
    }

    /**
     * Takes the one-character value of is_app_installed; it throws if the answer lacks it.
     */
    private fun installed(result: String?) = Regex("\"is_app_installed\":\"(.)\"").find(result!!)!!.groupValues[1]

    @Test
    fun isAppInstalledChecksWechatQqOrThePackage() {
        val pm = shadowOf(activity.packageManager)
        listOf("com.tencent.mm", "com.game.other").forEach { pm.installPackage(PackageInfo().apply { packageName = it }) }
        // WeChat is installed, but channel 3 reports "0" until the weixin app id is registered.
        assertEquals("({\"code\":0,\"data\":{\"is_app_installed\":\"0\"}})", call("action=is_app_installed&channel=3"))
        IHRegister.register("weixin", "wx123")
        assertEquals("1", installed(call("action=is_app_installed&channel=3")))
        // Channel 4 reports "0", with only the two packages above installed.
        assertEquals("0", installed(call("action=is_app_installed&channel=4")))
        assertEquals("1", installed(call("action=is_app_installed&bundleid=com.game.other")))
        assertEquals("0", installed(call("action=is_app_installed&bundleid=com.game.none")))
    }

    @Test
    fun saveImageStoresTheImageOnceThePermissionIsGranted() {
        // Sends MediaStore writes to MediaProvider.
        Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // Base64 text can contain '+', '/' and '=', so it is URI-encoded to survive as a query
        // value.
        val query = "action=saveimage&file=" + Uri.encode(Base64.encodeToString(png, Base64.NO_WRAP))
        // Granted up front, so the save goes ahead without a permission request.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        assertEquals("({\"code\":0,\"data\":{}})", call(query))
        assertEquals("Image saved to the gallery", ShadowToast.getTextOfLatestToast())
        // A non-empty file shows that the image bytes were written.
        assertNotEquals(0L, File(activity.cacheDir, "gallery.jpg").length())
    }

    @Test
    fun saveImageRefusedTellsWhyAndOpensSettingsWhenAskedNotAgain() {
        val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        val png = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val query = "action=saveimage&file=" + Uri.encode(Base64.encodeToString(png, Base64.NO_WRAP))
        val pm = shadowOf(activity.packageManager)
        // Answers the pending permission request with a denial, after checking that the request
        // opened the system permission screen, then runs the looper so the denial is handled.
        fun refuse() {
            val request = shadowOf(activity).lastRequestedPermission
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).nextStartedActivity.action)
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                intArrayOf(PackageManager.PERMISSION_DENIED))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // With a rationale allowed, a refusal only explains itself and opens no settings page.
        pm.setShouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES, true)
        call(query)
        refuse()
        assertEquals("Permission refused: the image was not saved", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)

        pm.setShouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES, false)
        // A new activity, so the request and started intent from the first refusal do not affect
        // this round.
        host()
        call(query)
        refuse()
        // Without a rationale ("don't ask again"), the refusal sends the user to this app's
        // details page in settings.
        assertEquals("Allow storage access in settings to save images", ShadowToast.getTextOfLatestToast())
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + activity.packageName, settings.dataString)
    }

    @Test
    fun copyPutsTheTextOnTheClipboard() {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("({\"code\":0,\"data\":{}})", call("action=copy&text=" + Uri.encode("invite code 42")))
        assertEquals("invite code 42", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("Copied", ShadowToast.getTextOfLatestToast())
        // Clears toasts so the null check below shows that empty text gives no toast; the
        // clipboard keeps the old text, yet the answer is still success.
        ShadowToast.reset()
        assertEquals("({\"code\":0,\"data\":{}})", call("action=copy&text="))
        assertEquals("invite code 42", clipboard.primaryClip!!.getItemAt(0).text)
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun clearDeviceIdResetsOnlyTheDevicesOwnId() {
        val deviceId = IHDeviceUtils.getDeviceId()
        // A foreign id and an empty id both fail and leave the id unchanged; only the device's own
        // id resets it.
        assertEquals("({\"code\":-1,\"msg\":\"fail\"})", call("action=clear_deviceid&deviceid=someone-else"))
        assertEquals(deviceId, IHDeviceUtils.getDeviceId())
        assertEquals("({\"code\":-1,\"msg\":\"fail\"})", call("action=clear_deviceid&deviceid="))
        assertEquals("({\"code\":0,\"data\":{}})", call("action=clear_deviceid&deviceid=$deviceId"))
        assertNotEquals(deviceId, IHDeviceUtils.getDeviceId())
    }
}
