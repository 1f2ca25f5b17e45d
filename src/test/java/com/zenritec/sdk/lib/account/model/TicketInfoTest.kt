/*
 * Checks the two ways a TicketInfo is rebuilt. The first writes it to an Android Parcel and reads
 * it back through CREATOR; Robolectric supplies a working Parcel on the JVM. The second parses it
 * from JSON with Gson.
 */
package com.zenritec.sdk.lib.account.model

import android.os.Parcel
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TicketInfoTest {
    private fun throughParcel(ticket: TicketInfo): TicketInfo {
        val parcel = Parcel.obtain()
        ticket.writeToParcel(parcel, 0)
        // Rewinds to where the write began. Without this, createFromParcel would start reading
        // past the written data.
        parcel.setDataPosition(0)
        return TicketInfo.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun keepsEveryWrittenFieldThroughAParcel() {
        val ticket = TicketInfo().apply {
            // Null and non-null strings are mixed so that each nullable field is checked to come
            // back as null and not as some other value.
            userid = "u1"; this.ticket = "t1"; expire = 7200; mobile = null; safemobile = "138"
            email = "a@b.c"; safeemail = null; newuser = 1; pvcstatus = 2; pvcversion = 3
            isSimLogin = true; simLoginPhone = "139"; actoken = AccessTokenInfo(); extrainfo = null
        }
        val back = throughParcel(ticket)
        assertEquals(listOf("u1", "t1", 7200, null, "138", "a@b.c", null, 1, 2, 3, true, "139"),
            with(back) { listOf(userid, this.ticket, expire, mobile, safemobile, email, safeemail, newuser, pvcstatus, pvcversion, isSimLogin, simLoginPhone) })
        assertNotNull(back.actoken)
        assertNull(back.extrainfo)

        // This ticket swaps which of actoken and extrainfo is set, so each nested object is seen
        // both present and absent. isSimLogin is left unset and must read back false.
        val other = throughParcel(TicketInfo().apply { userid = "u2"; this.ticket = "t2"; extrainfo = TicketExtraInfo() })
        assertNull(other.actoken)
        assertNotNull(other.extrainfo)
        assertEquals(false, other.isSimLogin)
    }

    @Test
    fun gsonFillsPticketInfoFromPt() {
        // The JSON key is pt but the asserted field is pticketInfo, so this checks that TicketInfo
        // maps one onto the other for Gson.
        val ticket = Gson().fromJson("""{"userid":"u1","ticket":"t1","pt":{}}""", TicketInfo::class.java)
        assertEquals("u1", ticket.userid)
        assertNotNull(ticket.pticketInfo)
    }
}
