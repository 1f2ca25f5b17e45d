/*
 * Calls each PayApiService and IForeignPayApi endpoint against SdkTestEnv.server and checks the
 * answers. Prepare calls return JSON whose "data" is itself JSON text, so prepared parses twice.
 * An order starts with status 0, a report does not change it, and only server.markPaid sets it to
 * 1. Refusals carry the server's code in the answer instead of raising an error.
 */
package com.zenritec.sdk.lib.pay.api

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zenritec.sdk.SdkTestEnv
import com.zenritec.sdk.lib.network.ZenriTecNetClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PayApiTest {
    /**
     * Throws if the text is not a JSON object.
     */
    private fun json(text: String): JsonObject = JsonParser.parseString(text).asJsonObject

    /** The data of a prepare answer, whose data is itself JSON text. */
    private fun prepared(text: String): JsonObject = json(json(text)["data"].asString)

    @Test
    fun everyPayPathIsAnsweredFromTheRequest() {
        SdkTestEnv.setUp()
        val api = PayApiService.getService()
        // The price "600" and the quantity "2" give an amount of 1200.
        val order = prepared(api.payPrepare("wx", "gem60", "600", "CN", "CNY", "2", "Gems", "60 gems", "u1001", "",
            "u1001", "c1", "Pixel", "15", "").blockingFirst())
        val orderId = order["order_id"].asString
        assertEquals(1200, order["amount"].asInt)
        assertTrue(order["pay_url"].asString.endsWith("h5pay?order_id=$orderId"))

        assertEquals(0, api.queryPayStatus("u1001", orderId, "").blockingFirst().data!!.status)
        assertEquals("reported", api.reportPayStatus("u1001", orderId, "wx", "1").blockingFirst().data)
        // Reporting a payment does not mark the order paid; the status is still 0.
        assertEquals(0, api.queryPayStatus("u1001", orderId, "").blockingFirst().data!!.status)
        SdkTestEnv.server.markPaid(orderId)
        assertEquals(1, api.queryPayStatus("u1001", orderId, "").blockingFirst().data!!.status)
        assertEquals("agreed", api.agreeUploadOrder(orderId, "u1001", "sn1", "tal1").blockingFirst().data)

        val qr = api.getQRPreparePayUrl("u1001", "", "gem60", "1", "CN", "CNY", "600", "safe", "Gems", "", "").blockingFirst()
        // A QR prepare returns a qrpay URL carrying an order id.
        assertTrue(qr.data!!.qrpay_url!!.contains("qrpay?order_id="))
        val safe = prepared(api.payPrepareSafe("wx", "gem60", "600", "CN", "CNY", "1", "Gems", "", "u1001", "", "safe",
            "u1001", "c1", "Pixel", "15", "", 1).blockingFirst())
        assertTrue(safe["pay_url"].asString.contains(safe["order_id"].asString))
        // This endpoint runs with execute() and reads the body directly; its 3 and 100 arguments
        // give an amount of 300.
        val ecom = prepared(api.payPrepareEcomSafe("at-1", "u1001", 3, "wx", "", "gem60", 3, "CN", "CNY", 100, "Gems", "",
            "safe", null).execute().body()!!)
        assertEquals(300, ecom["amount"].asInt)

        // An order prepared with empty user fields is a guest order.
        val guest = prepared(api.payPrepare("wx", "gem60", "600", "CN", "CNY", "1", "Gems", "", "", "", "", "", "", "", "")
            .blockingFirst())["order_id"].asString
        // Binding returns at least one bound order; after that, another user querying the guest
        // order gets 403.
        assertTrue(api.bindGuestOrder("u1001", "ut-1").blockingFirst().data!!.toInt() >= 1)
        assertEquals(403, api.queryPayStatus("u2002", guest, "").blockingFirst().code)

        // The foreign API comes from the same client; both its unsigned and signed prepare calls
        // return 600 for one item at price 600.
        val foreign = ZenriTecNetClient.getInstance().apiService(IForeignPayApi::class.java)
        assertEquals(600, prepared(foreign.unSignPayPrepare("gp", "gem60", "600", "US", "USD", "1", "Gems", "", "u1001", "", "")
            .blockingFirst())["amount"].asInt)
        assertEquals(600, prepared(foreign.signPayPrepare("gp", "gem60", "600", "US", "USD", "1", "Gems", "", "u1001", "",
            "safe", "").blockingFirst())["amount"].asInt)
    }

    @Test
    fun refusalsCarryTheServersCode() {
        SdkTestEnv.setUp()
        val api = PayApiService.getService()
        // Unknown order gives 404; payPrepareSafe with empty signing fields gives 300;
        // payPrepareEcomSafe with an empty first argument gives 260.
        assertEquals(404, api.queryPayStatus("u1001", "no-such-order", "").blockingFirst().code)
        assertEquals(300, json(api.payPrepareSafe("wx", "gem60", "600", "CN", "CNY", "1", "Gems", "", "u1001", "", "",
            "", "", "", "", "", null).blockingFirst())["code"].asInt)
        assertEquals(260, json(api.payPrepareEcomSafe("", "u1001", 3, "wx", "", "gem60", 1, "CN", "CNY", 100, "", "", "s", null)
            .execute().body()!!)["code"].asInt)
    }
}
