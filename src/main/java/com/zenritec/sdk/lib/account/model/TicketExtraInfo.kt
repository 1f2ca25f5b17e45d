package com.zenritec.sdk.lib.account.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The extra information of a sign-in; TicketInfo writes it to its Parcel.
 */
class TicketExtraInfo : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TicketExtraInfo> {
        override fun createFromParcel(parcel: Parcel): TicketExtraInfo = TicketExtraInfo()

        override fun newArray(size: Int): Array<TicketExtraInfo?> = arrayOfNulls(size)
    }
}
