/*
 * Uploads one file by hand against the local SdkServer. It starts the server, points IHCoreConfig
 * at its URL, signs a fixed user in through AccountHelp, and sets up IHCosComponent with one
 * service type. It then waits for the upload listener and prints the URL or the failure code and
 * message.
 */
package com.zenritec.sdk.example

import com.zenritec.library.accountsdk.AccountHelp
import com.zenritec.sdk.lib.cos.IHCosComponent
import com.zenritec.sdk.lib.cos.bean.CosFailMessage
import com.zenritec.sdk.lib.cos.cosinterface.ICosUploadListener
import com.zenritec.sdk.lib.utils.IHCoreConfig
import com.zenritec.sdk.lib.utils.UtilsModule
import com.zenritec.sdk.server.SdkServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The README's example, not part of the test run: the host's part of an upload, under Robolectric with
 * the server stand-in on 127.0.0.1.
 * mvn -B -q test -Dtest=CosUploadExample -Dexample.file=PATH [-Dexample.type=TYPE]
 */
@RunWith(RobolectricTestRunner::class)
class CosUploadExample {
    @Test
    fun upload() {
        // With no -Dexample.file the test returns at once and passes without uploading anything.
        val path = System.getProperty("example.file") ?: return println("give the file: -Dexample.file=PATH")
        // An empty -Dexample.type counts as none. The service type then becomes "file", while
        // uploadFile still gets null as its type.
        val type = System.getProperty("example.type")?.takeIf { it.isNotEmpty() }
        val server = SdkServer().start()
        val app = RuntimeEnvironment.getApplication()
        UtilsModule.init(app)
        IHCoreConfig.host = server.url
        IHCoreConfig.setAppId("example-app")
        AccountHelp.getInstance().login(AccountHelp.User("10001", "10001", "example-utoken", "example-access-token"))

        val cos = IHCosComponent.getInstance()
        cos.initialize(app)
        cos.setServiceTypes(arrayOf(type ?: "file"))
        val done = CountDownLatch(1)
        cos.uploadFile(path, type, object : ICosUploadListener {
            override fun onSuccess(url: String) {
                println("uploaded: $url")
                done.countDown()
            }

            override fun onFail(failMessage: CosFailMessage) {
                println("failed: ${failMessage.code} ${failMessage.message}")
                done.countDown()
            }
        })
        // The result of await is ignored. After 60 seconds with no callback the server is stopped
        // anyway, and the test ends without failing.
        done.await(60, TimeUnit.SECONDS)
        server.stop()
    }
}
