/*
 * Tests how IHCosUploadDataSource gets upload credentials, caches them and clears them, with
 * results read from its (code, message) callback. A successful call fills mCosCredentialMap and
 * mCosXmlServiceMap with one entry per asked type, and later non-forced calls are answered from
 * them. clear() or a sign-out through the hook set by IHCosAccountManager.registerAccountAction
 * empties the cache and resets registerCloudSDK. Refusals come back as codes: 250 when signed out,
 * and 260 when the access token is blank, after which the account holds a fresh token.
 */
package com.zenritec.sdk.lib.cos.manager.datasource

import com.zenritec.library.accountsdk.AccountHelp
import com.zenritec.sdk.SdkTestEnv
import com.zenritec.sdk.lib.cos.manager.IHCosAccountManager
import com.zenritec.sdk.lib.utils.IHCoreConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IHCosUploadDataSourceTest {
    /**
     * Turns the callback into a return value; `answer!!` requires the callback to have run before
     * getCredential returns, or it throws a NullPointerException.
     */
    private fun getCredential(types: Array<String>, force: Boolean = true): Pair<Int, String> {
        var answer: Pair<Int, String>? = null
        IHCosUploadDataSource.getCredential(RuntimeEnvironment.getApplication(), force, types) { code, msg -> answer = code to msg }
        return answer!!
    }

    @Test
    fun storesDecodedCredentialsAndServicesOfTheAskedTypes() {
        SdkTestEnv.setUp()
        // Two asked types give exactly two keys in each map.
        assertEquals(0 to "success", getCredential(arrayOf("image", "voice")))
        assertEquals(setOf("image", "voice"), IHCosUploadDataSource.mCosCredentialMap.keys)
        assertEquals(setOf("image", "voice"), IHCosUploadDataSource.mCosXmlServiceMap.keys)
        // Checks the credential held by the stored service itself: its secretId starts with "AKID"
        // and it is still valid.
        val credentials = IHCosUploadDataSource.mCosXmlServiceMap.getValue("image").credentialProvider.getCredentials()
        assertTrue(credentials.secretId.startsWith("AKID"))
        assertTrue(credentials.isValid())
        // Each type gets its own folder path, here "app-test/image/".
        assertEquals("app-test/image/", IHCosUploadDataSource.mCosCredentialMap.getValue("image").path)
    }

    @Test
    fun answersWithoutARequestUntilCleared() {
        SdkTestEnv.setUp()
        assertEquals(0, getCredential(arrayOf("image")).first)
        val host = IHCoreConfig.host
        // Points requests at a closed local port, so any call that reaches the network fails; a
        // success with force = false then proves the cache answered.
        IHCoreConfig.host = "http://127.0.0.1:1/"
        try {
            assertEquals(0, getCredential(arrayOf("image"), force = false).first)
            IHCosUploadDataSource.clear()
            // After clear() nothing is cached, so the request goes to the dead host and yields -1,
            // and the map stays empty.
            assertEquals(-1, getCredential(arrayOf("image"), force = false).first)
            assertTrue(IHCosUploadDataSource.mCosCredentialMap.isEmpty())
        } finally {
            // The host is static config, so it is restored even if an assertion fails, to keep
            // later tests off the dead port.
            IHCoreConfig.host = host
        }
    }

    @Test
    fun reportsEmptyAnswersAndRefusals() {
        SdkTestEnv.setUp()
        // No types at all gives -1 with "data is empty", and the cloud SDK is not registered.
        assertEquals(-1 to "data is empty", getCredential(arrayOf()))
        assertFalse(IHCosUploadDataSource.registerCloudSDK)

        SdkTestEnv.setUp(signedIn = false)
        assertEquals(250 to "user is not signed in", getCredential(arrayOf("image")))
    }

    @Test
    fun aMissingAccessTokenAsksForAFreshOne() {
        SdkTestEnv.setUp(accessToken = "")
        // A blank token is refused with 260, and the account then holds a non-empty token, so the
        // retry succeeds.
        assertEquals(260, getCredential(arrayOf("image")).first)
        val fresh = AccountHelp.getInstance().getUser()!!.accessToken
        assertNotEquals("", fresh)
        assertEquals(0, getCredential(arrayOf("image")).first)
    }

    @Test
    fun aSignInChangeClearsTheStoredCredentials() {
        SdkTestEnv.setUp()
        // Installs the account hook; without it, logout would leave the cached credentials in
        // place.
        IHCosAccountManager.registerAccountAction()
        assertEquals(0, getCredential(arrayOf("image")).first)
        AccountHelp.getInstance().logout()
        assertTrue(IHCosUploadDataSource.mCosCredentialMap.isEmpty())
        assertFalse(IHCosUploadDataSource.registerCloudSDK)
    }
}
