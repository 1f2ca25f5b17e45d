/*
 * Runs IHDetectManager.detectCosUpload and checks the lines it prints and the one completion call.
 * First it gets a credential, then it uploads a test image; each step prints a "cos upload:{...}"
 * line. A refused credential prints only its code and message, and the check still completes.
 */
package com.zenritec.sdk.lib.network.detect.ui

import com.zenritec.sdk.SdkTestEnv
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IHDetectManagerTest {
    private fun detect(): List<String> {
        // A lock guards the list because print may be called from other threads than the test.
        val printed = mutableListOf<String>()
        var completed = 0
        IHDetectManager(RuntimeEnvironment.getApplication()).apply {
            iDetectListener = object : IHDetectManager.IDetectListener {
                override fun print(text: String) { synchronized(printed) { printed.add(text) } }
            }
            detectCosUpload("https://api.zenritec.test/detect", object : IHDetectManager.IDetectCompleteListener {
                override fun complete() { completed++ }
            })
        }
        // Waits for the first completion, then sleeps briefly so that a second completion would
        // show in the count before it is asserted to be exactly 1.
        SdkTestEnv.idleUntil { completed > 0 }
        Thread.sleep(100)
        assertEquals(1, completed)
        return synchronized(printed) { printed.toList() }
    }

    @Test
    fun uploadsTheTestImageAndReportsItsUrl() {
        SdkTestEnv.setUp()
        val printed = detect()
        assertEquals("cos upload:{get credential is success}\n", printed[0])
        // The upload line names the host of the given URL and ends with the uploaded URL, which
        // must end in /avatar/u1001/sdk_detect_test.jpeg.
        assertTrue(printed[1], printed[1].matches(Regex("cos upload:\\{api.zenritec.test upload is success:https://.+/avatar/u1001/sdk_detect_test.jpeg}\n")))
        assertEquals(2, printed.size)
    }

    @Test
    fun aRefusedCredentialIsPrintedAndCompletes() {
        SdkTestEnv.setUp(signedIn = false)
        // A signed-out user gets the credential refusal 250, and nothing is uploaded.
        assertEquals(listOf("cos upload:{get credential is 250:user is not signed in}\n"), detect())
    }
}
