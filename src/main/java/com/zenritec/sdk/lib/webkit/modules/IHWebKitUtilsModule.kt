/*
 * Exposes utility actions to H5 pages through the JS bridge. Each WebKitJSMethod reads its
 * arguments from query parameters of the bridge Uri and answers through the
 * IHWebKitCallbackHandler: invokeSuccessCallback on success, invokeFailCallback(null, null) on
 * every failure path. The actions check whether an app is installed, save a base64 image to the
 * gallery, copy text to the clipboard and reset the device id. Saving is the only deferred path:
 * save2Gallery decodes the image, and saveImageToGallery posts to the AccountHelp handler,
 * requests the storage permission and reports from inside the permission subscription.
 */
package com.zenritec.sdk.lib.webkit.modules

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import com.zenritec.library.accountsdk.AccountHelp
import com.zenritec.library.accountsdk.R
import com.zenritec.sdk.lib.permission.rxpermission.RxPermissions
import com.zenritec.sdk.lib.permission.utils.IHPermissionUtils
import com.zenritec.sdk.lib.thirdapi.map.IHRegister
import com.zenritec.sdk.lib.utils.FileUtils
import com.zenritec.sdk.lib.utils.IHAppUtils
import com.zenritec.sdk.lib.utils.IHClipboardUtils
import com.zenritec.sdk.lib.utils.IHDeviceUtils
import com.zenritec.sdk.lib.utils.ToastUtils
import com.zenritec.sdk.lib.webkit.jsbridge.anotation.WebKitJSMethod
import com.zenritec.sdk.lib.webkit.jsbridge.anotation.WebKitModule
import com.zenritec.sdk.lib.webkit.jsbridge.callback.IHWebKitCallbackHandler

@WebKitModule
class IHWebKitUtilsModule {
    /**
     * WebView中是否下载了指定渠道 or 包名 的app
     */
    @WebKitJSMethod(action = "is_app_installed")
    fun isInstalled(uri: Uri, callback: IHWebKitCallbackHandler) {
        // A non-empty channel takes priority over bundleid, and any channel other than "3" or "4"
        // reports not installed. For example, channel=7&bundleid=x gives "0" without checking x.
        val channel = uri.getQueryParameter("channel") ?: ""
        val packageName = uri.getQueryParameter("bundleid") ?: ""
        var installed = false
        if (!TextUtils.isEmpty(channel)) {
            // 根据channel检测
            if (channel.equals("3", true)) {
                // Channel "3" counts as installed only when isWechatInstalled is true and
                // IHRegister holds a non-empty app id for "weixin".
                installed = (IHAppUtils.isWechatInstalled() && !TextUtils.isEmpty(IHRegister.getAppId("weixin")))
            } else if (channel.equals("4", true)) {
                installed = IHAppUtils.isQQClientInstalled()
            }
        } else if (!TextUtils.isEmpty(packageName)) {
            installed = IHAppUtils.isAppInstalled(packageName)
        }

        // The result is sent as the string "1" or "0" under the key is_app_installed, and this
        // action never calls the fail callback.
        val map = hashMapOf<String, Any>()
        map["is_app_installed"] = (if (installed) "1" else "0")
        callback.invokeSuccessCallback(map)
    }

    /**
     * 保存图片到手机相册
     */
    @WebKitJSMethod(action = "saveimage")
    fun save2Gallery(context: Context, uri: Uri, callback: IHWebKitCallbackHandler) {
        val base64URL = uri.getQueryParameter("file")
        // A missing file parameter is passed on as an empty string; when base64ToBitmap yields
        // null, saveImageToGallery reports failure.
        val bitmap = FileUtils.base64ToBitmap(base64URL ?: "")
        // The cast requires the bridge context to be an AppCompatActivity; any other Context
        // throws ClassCastException before the callback is reached.
        saveImageToGallery(bitmap, context as AppCompatActivity, callback)
    }

    /**
     * 保存bitmap到相册
     */
    private fun saveImageToGallery(bmp: Bitmap?, activity: FragmentActivity, callback: IHWebKitCallbackHandler) {
        if (bmp == null) {
            callback.invokeFailCallback(null, null)
            return
        }
        val handler = AccountHelp.getInstance().getZenritecHandler()
        // The permission request and everything after it run inside this posted task, so the
        // callback is answered after save2Gallery has returned.
        handler.post {
            val rxPermissions = RxPermissions(activity)
            // On API 33 and above READ_MEDIA_IMAGES is requested, and below it
            // WRITE_EXTERNAL_STORAGE. requestEach emits one result per permission, so the
            // subscriber runs once here.
            rxPermissions
                .requestEach(
                    if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .subscribe {
                    if (it.granted) {
                        //同意授权
                        var insertImage: String? = null
                        try {
                            val filename = System.currentTimeMillis().toString() + ".jpg"
                            // insertImage returns the new image's content Uri as a string, or
                            // null. A thrown exception also leaves insertImage null, so both cases
                            // end in the fail toast and fail callback.
                            insertImage = MediaStore.Images.Media.insertImage(
                                activity.contentResolver, bmp, filename, null
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        if (insertImage != null) {
                            val imageUri = Uri.parse(insertImage)
                            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri)
                            // The scanner broadcast carries the Uri returned by insertImage and is
                            // sent before the success toast and callback.
                            activity.sendBroadcast(intent)
                            ToastUtils.showShortSafe(activity.resources.getString(R.string.save_image_to_gallery_success))
                            callback.invokeSuccessCallback()
                        } else {
                            ToastUtils.showShortSafe(activity.resources.getString(R.string.save_image_to_gallery_fail))
                            callback.invokeFailCallback(null, null)
                        }
                    } else if (it.shouldShowRequestPermissionRationale) {
                        //取消授权
                        ToastUtils.showShortSafe(activity.resources.getString(R.string.save_image_permission_auth_cancel))
                        callback.invokeFailCallback(null, null)
                    } else {
                        // A denial with no rationale to show means the request can no longer be
                        // shown. After the fail callback, the user is sent to the permission page
                        // through IHPermissionUtils.
                        ToastUtils.showShortSafe(activity.resources.getString(R.string.save_image_permission_open_setting))
                        callback.invokeFailCallback(null, null)
                        IHPermissionUtils.jumpPermissionPage(activity)
                    }
                }
        }
    }

    /**
     * H5复制文本
     */
    @WebKitJSMethod(action = "copy")
    fun copy(context: Context, uri: Uri, callback: IHWebKitCallbackHandler) {
        val copyText = uri.getQueryParameter("text") ?: ""
        // Empty or missing text skips the copy and the toast, yet the success callback is still
        // invoked.
        if (!TextUtils.isEmpty(copyText)) {
            IHClipboardUtils.copyToClipboard(context, "text", copyText)
            ToastUtils.showLongSafe(R.string.copy_success)
        }
        callback.invokeSuccessCallback()
    }

    /**
     * 重置设备ID
     */
    @WebKitJSMethod(action = "clear_deviceid")
    fun resetDeviceId(context: Context, uri: Uri, callback: IHWebKitCallbackHandler) {
        val deviceId = uri.getQueryParameter("deviceid") ?: ""
        // A missing deviceid fails without calling IHDeviceUtils; otherwise the Boolean from
        // resetDeviceId picks the callback.
        if (!TextUtils.isEmpty(deviceId)) {
            if (IHDeviceUtils.resetDeviceId(deviceId)) {
                callback.invokeSuccessCallback()
            } else {
                callback.invokeFailCallback(null, null)
            }
        } else {
            callback.invokeFailCallback(null, null)
        }
    }
}
