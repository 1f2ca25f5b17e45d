package com.zenritec.sdk.lib.cos.manager

import com.zenritec.library.accountsdk.AccountHelp
import com.zenritec.sdk.lib.cos.manager.datasource.IHCosAvatarDataSource
import com.zenritec.sdk.lib.cos.manager.datasource.IHCosUploadDataSource

/**
 * The signed-in user of the account SDK, as the COS requests need it.
 */
object IHCosAccountManager {
    private val mAccountListener = object : AccountHelp.IAccountListener {
        override fun onAccountChanged(user: AccountHelp.User?) {
            // Credentials belong to the user they were given to.
            IHCosUploadDataSource.clear()
            IHCosAvatarDataSource.clear()
        }
    }

    private fun user() = AccountHelp.getInstance().getUser()

    @JvmStatic
    fun isLogin(): Boolean = user() != null

    @JvmStatic
    fun getUid(): String = user()?.uid ?: ""

    @JvmStatic
    fun getShowUId(): String? = user()?.showUid

    @JvmStatic
    fun getUToken(): String = user()?.utoken ?: ""

    @JvmStatic
    fun getAccessToken(): String = user()?.accessToken ?: ""

    /**
     * Asks the account SDK for a fresh access token, after the server refused the current one.
     */
    @JvmStatic
    fun refreshAccessToken() {
        AccountHelp.getInstance().refreshAccessToken()
    }

    @JvmStatic
    fun registerAccountAction() {
        AccountHelp.getInstance().addAccountListener(mAccountListener)
    }
}
