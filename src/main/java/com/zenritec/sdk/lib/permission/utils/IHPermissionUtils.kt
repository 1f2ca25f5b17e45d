package com.zenritec.sdk.lib.permission.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object IHPermissionUtils {
    /**
     * Opens the app's page in the system settings, where its permissions are granted.
     */
    @JvmStatic
    fun jumpPermissionPage(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        activity.startActivity(intent)
    }
}
