package com.zenritec.sdk

import android.app.Application
import android.os.Looper
import com.zenritec.library.accountsdk.AccountHelp
import com.zenritec.sdk.lib.cos.manager.datasource.IHCosAvatarDataSource
import com.zenritec.sdk.lib.cos.manager.datasource.IHCosUploadDataSource
import com.zenritec.sdk.lib.utils.IHCoreConfig
import com.zenritec.sdk.lib.utils.UtilsModule
import com.zenritec.sdk.server.SdkServer
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What the host does before the SDK runs: the server stand-in on a free port, the settings, a user.
 */
object SdkTestEnv {
    val server: SdkServer by lazy { SdkServer().start() }

    fun setUp(signedIn: Boolean = true, accessToken: String = "at-1"): Application {
        val app = RuntimeEnvironment.getApplication()
        UtilsModule.init(app)
        IHCoreConfig.host = server.url
        IHCoreConfig.setAppId("app-test")
        server.credentialLifetimeSeconds = 1800
        server.maxFileSizeMb = 10
        IHCosUploadDataSource.clear()
        IHCosAvatarDataSource.clear()
        if (signedIn) {
            AccountHelp.getInstance().login(AccountHelp.User("u1001", "1001", "ut-1", accessToken))
        } else {
            AccountHelp.getInstance().logout()
        }
        return app
    }

    /** Runs the main looper until done() holds, for answers that other threads post to it. */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(5)
        }
    }
}
