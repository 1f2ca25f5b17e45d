/*
 * Stand-in for the account SDK, a sign-in service that is not rebuilt here: it keeps the user that
 * the host signs in (in tries and tests, the caller), tells listeners of each change, and gives the
 * SDK's main-thread handler.
 */
package com.zenritec.library.accountsdk

import android.os.Handler
import android.os.Looper
import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet

class AccountHelp private constructor() {
    class User(val uid: String, val showUid: String?, val utoken: String, @Volatile var accessToken: String)

    interface IAccountListener {
        fun onAccountChanged(user: User?)
    }

    companion object {
        private val sInstance by lazy { AccountHelp() }

        @JvmStatic
        fun getInstance(): AccountHelp = sInstance
    }

    private val mHandler by lazy { Handler(Looper.getMainLooper()) }
    private val mListeners = CopyOnWriteArraySet<IAccountListener>()

    @Volatile
    private var mUser: User? = null

    fun getZenritecHandler(): Handler = mHandler

    fun getUser(): User? = mUser

    fun login(user: User) {
        mUser = user
        mListeners.forEach { it.onAccountChanged(user) }
    }

    fun logout() {
        mUser = null
        mListeners.forEach { it.onAccountChanged(null) }
    }

    /**
     * Gives the signed-in user a new access token.
     */
    fun refreshAccessToken() {
        mUser?.accessToken = UUID.randomUUID().toString()
    }

    fun addAccountListener(listener: IAccountListener) {
        mListeners.add(listener)
    }
}
