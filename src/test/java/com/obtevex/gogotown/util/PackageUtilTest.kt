package com.obtevex.gogotown.util

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PackageUtilTest {
    @Test
    fun listsThePackageOfEveryLauncherActivity() {
        val context = RuntimeEnvironment.getApplication()
        val pm = shadowOf(context.packageManager)
        val launcher = IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) }
        listOf("com.game.a/.Main", "com.game.b/.Main", "com.game.b/.Second").forEach {
            val component = ComponentName.unflattenFromString(it)!!
            pm.addActivityIfNotPresent(component)
            pm.addIntentFilterForActivity(component, launcher)
        }
        pm.addActivityIfNotPresent(ComponentName("com.game.c", "com.game.c.NotLauncher"))

        assertEquals(
            listOf("com.game.a", "com.game.b", "com.game.b"),
            PackageUtil.getAllLauncherIconPackages(context).sorted()
        )
    }
}
