/*
 * Lists the package name of every activity that answers a MAIN intent in the LAUNCHER category, as
 * the package manager reports them with the MATCH_ALL flag.
 */
package com.obtevex.gogotown.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

object PackageUtil {
    fun getAllLauncherIconPackages(context: Context): List<String> {
        val pkgList = ArrayList<String>()
        val mainIntent = Intent().apply {
            action = Intent.ACTION_MAIN
            addCategory(Intent.CATEGORY_LAUNCHER)
        }
        // A package with several launcher activities is added once for each activity, so the
        // returned list can hold the same name more than once.
        context.packageManager.queryIntentActivities(mainIntent, PackageManager.MATCH_ALL).forEach {
            val pkgName = it.activityInfo.packageName
            pkgList.add(pkgName)
        }
        return pkgList
    }
}
