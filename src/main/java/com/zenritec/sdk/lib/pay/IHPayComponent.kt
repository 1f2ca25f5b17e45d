package com.zenritec.sdk.lib.pay

import com.zenritec.library.accountsdk.AccountHelp

class IHPayComponent private constructor() {
    companion object {
        @JvmStatic
        val instance: IHPayComponent by lazy { IHPayComponent() }
    }

    /**
     * The signed-in user's id, or empty for a guest.
     */
    val currentUserId: String
        get() = AccountHelp.getInstance().getUser()?.uid ?: ""
}
