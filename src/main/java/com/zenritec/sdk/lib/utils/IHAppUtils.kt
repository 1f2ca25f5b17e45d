package com.zenritec.sdk.lib.utils

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import android.webkit.WebSettings

object IHAppUtils {
    private const val WECHAT_PACKAGE = "com.tencent.mm"
    private const val QQ_PACKAGE = "com.tencent.mobileqq"

    @JvmStatic
    fun isWechatInstalled(): Boolean = isAppInstalled(WECHAT_PACKAGE)

    @JvmStatic
    fun isQQClientInstalled(): Boolean = isAppInstalled(QQ_PACKAGE)

    @JvmStatic
    fun isAppInstalled(packageName: String): Boolean {
        return try {
            UtilsModule.getApp().packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * True in the process named after the package, the one the app starts in.
     */
    @JvmStatic
    fun isMainProcess(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val name = am.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
        return name == null || name == context.packageName
    }

    /**
     * The WebView's default user agent with the characters that an HTTP header can't carry left out.
     */
    @JvmStatic
    fun filterUserAgent(): String {
        return WebSettings.getDefaultUserAgent(UtilsModule.getApp()).filter { it in ' '..'~' }
    }
}
