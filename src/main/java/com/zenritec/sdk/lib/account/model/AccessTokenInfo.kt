package com.zenritec.sdk.lib.account.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The access token part of a sign-in; TicketInfo writes it to its Parcel.
 */
class AccessTokenInfo : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AccessTokenInfo> {
        override fun createFromParcel(parcel: Parcel): AccessTokenInfo = AccessTokenInfo()

        override fun newArray(size: Int): Array<AccessTokenInfo?> = arrayOfNulls(size)
    }
}
