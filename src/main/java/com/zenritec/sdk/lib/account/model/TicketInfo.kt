/*
 * Holds a user's login ticket data and carries it between Android components as a Parcelable. The
 * parcel constructor reads fields in exactly the order writeToParcel writes them, and CREATOR
 * calls that constructor, so any field added to one side must be added at the same position on the
 * other. passticket and pticketInfo are never written, so they come back null after a round trip
 * through a parcel.
 */
package com.zenritec.sdk.lib.account.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class TicketInfo: Parcelable {
    lateinit var userid: String
    lateinit var ticket: String
    var passticket: IHTicket? = null
    var mobile: String? = ""     //空为无绑定
    var safemobile: String? = ""     //安全手机号
    var email: String? = ""
    var safeemail: String? = ""  //安全邮箱
    var expire: Int = 0
    var newuser: Int = 0
    var actoken: AccessTokenInfo? = null
    var pvcstatus: Int = 0
    var pvcversion: Int = 0
    constructor()

    constructor(parcel: Parcel) : this() {
        // A null string read from the parcel becomes the text "null" through the template, so
        // these lateinit fields are always set after reading.
        userid = "${parcel.readString()}"
        ticket = "${parcel.readString()}"
        expire = parcel.readInt()
        mobile = parcel.readString()
        safemobile = parcel.readString()
        email = parcel.readString()
        safeemail = parcel.readString()
        newuser = parcel.readInt()
        pvcstatus = parcel.readInt()
        pvcversion = parcel.readInt()
        // The Boolean travels as a single byte, 1 for true and 0 for false, matching the writeByte
        // in writeToParcel.
        isSimLogin = parcel.readByte() != 0.toByte()
        simLoginPhone = parcel.readString()
        // The nested Parcelables are read last, after simLoginPhone, because writeToParcel writes
        // them last, each with its own class loader.
        actoken = parcel.readParcelable(AccessTokenInfo::class.java.classLoader)
        extrainfo = parcel.readParcelable(TicketExtraInfo::class.java.classLoader)
    }

    /**
     * Gson fills this field from the JSON key "pt".
     */
    @SerializedName("pt")
    var pticketInfo: PTicketInfo? = null
    var isSimLogin: Boolean = false
    var simLoginPhone: String? = ""
    var extrainfo: TicketExtraInfo? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userid)
        parcel.writeString(ticket)
        parcel.writeInt(expire)
        parcel.writeString(mobile)
        parcel.writeString(safemobile)
        parcel.writeString(email)
        parcel.writeString(safeemail)
        parcel.writeInt(newuser)
        parcel.writeInt(pvcstatus)
        parcel.writeInt(pvcversion)
        parcel.writeByte(if (isSimLogin) 1 else 0)
        parcel.writeString(simLoginPhone)
        parcel.writeParcelable(actoken, flags)
        parcel.writeParcelable(extrainfo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TicketInfo> {
        override fun createFromParcel(parcel: Parcel): TicketInfo {
            return TicketInfo(parcel)
        }

        override fun newArray(size: Int): Array<TicketInfo?> {
            return arrayOfNulls(size)
        }
    }


}
