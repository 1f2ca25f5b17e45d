/*
 * Stand-in for the SDK's server, which can't be had here: a small HTTP server on 127.0.0.1 that works
 * out each answer from the request. It gives COS credentials (secret id and key encrypted as
 * AES256Cipher decodes them, with the MD5 of the app id as key) and serves the pay paths of IPayApi
 * (under pay/) and IForeignPayApi (under foreign/pay/). As a billing stand-in it keeps every order
 * unpaid: only markPaid, a test's own call, pays one.
 * Alone: mvn -q compile exec:java -Dexec.mainClass=com.zenritec.sdk.server.SdkServer -Dexec.arguments=PORT
 */
package com.zenritec.sdk.server

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class SdkServer(port: Int = 0) {
    private class Refusal(val code: Int, message: String) : Exception(message)

    private class Order(@Volatile var uid: String, val productId: String, val amount: Long, val currency: String) {
        @Volatile var paid = false
        @Volatile var reportedStatus: String? = null
        @Volatile var uploadAgreed = false
    }

    private val gson = Gson()
    private val random = SecureRandom()
    private val orders = ConcurrentHashMap<String, Order>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** How long a credential holds, in seconds; 0 or less gives credentials that are already expired. */
    @Volatile var credentialLifetimeSeconds = 1800L

    /** The largest file a credential allows, in MB. */
    @Volatile var maxFileSizeMb = 10L

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange -> answer(exchange) }
    }

    fun start(): SdkServer = apply { server.start() }

    fun stop() = server.stop(0)

    /** For tests only: the buyer has paid the order. */
    fun markPaid(orderId: String) {
        orders[orderId]?.paid = true
    }

    private fun answer(exchange: HttpExchange) {
        val body = try {
            val q = query(exchange.requestURI.rawQuery)
            val path = exchange.requestURI.path.trimStart('/')
            val data: Any? = when {
                path == "cos/get_credential" -> credentials(q)
                path == "cos/get_avatar_credential" -> avatarCredential(q)
                path.startsWith("pay/") -> pay(path.removePrefix("pay/"), q)
                path.startsWith("foreign/pay/") -> pay(path.removePrefix("foreign/pay/"), q)
                else -> throw Refusal(404, "no such path: $path")
            }
            mapOf("code" to 0, "message" to "success", "data" to data)
        } catch (e: Refusal) {
            mapOf("code" to e.code, "message" to e.message)
        }
        val bytes = gson.toJson(body).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun query(raw: String?): Map<String, String> {
        return raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val name = it.substringBefore('=')
            URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
    }

    private fun Map<String, String>.need(name: String): String =
        this[name].takeUnless { it.isNullOrEmpty() } ?: throw Refusal(300, "$name is missing")

    private fun signedInUser(q: Map<String, String>): String {
        if (q["uid"].isNullOrEmpty() || q["utoken"].isNullOrEmpty()) throw Refusal(250, "user is not signed in")
        if (q["access_token"].isNullOrEmpty()) throw Refusal(260, "access token is missing")
        return q.getValue("uid")
    }

    private fun credentials(q: Map<String, String>): List<Map<String, Any>> {
        signedInUser(q)
        val appId = q.need("app_id")
        val types = gson.fromJson(q["service_types"] ?: "[]", Array<String>::class.java) ?: emptyArray()
        return types.distinct().map { credential(appId, it, "$appId/$it/") }
    }

    private fun avatarCredential(q: Map<String, String>): Map<String, Any> {
        val uid = signedInUser(q)
        return credential(q.need("app_id"), uid, "avatar/$uid/")
    }

    private fun credential(appId: String, serviceType: String, path: String): Map<String, Any> {
        val key = md5(appId)
        val now = System.currentTimeMillis() / 1000
        return mapOf(
            "service_type" to serviceType,
            "protocol" to "https",
            "region" to "ap-local",
            "bucket" to "sdk-" + key.take(8),
            "path" to path,
            "left" to encrypt("AKID" + hex(16), key),
            "right" to encrypt(hex(16), key),
            "session_token" to hex(24),
            "start_time" to now,
            "expired_time" to now + credentialLifetimeSeconds,
            "max_file_size" to maxFileSizeMb
        )
    }

    private fun pay(name: String, q: Map<String, String>): Any? {
        return when (name) {
            "pay_prepare", "pay_prepare_safe", "pay_prepare_ecom" -> {
                if (name == "pay_prepare_ecom" && q["access_token"].isNullOrEmpty()) throw Refusal(260, "access token is missing")
                if (name != "pay_prepare") q.need("safe_info")
                val orderId = newOrder(q)
                // Observable<String> / Call<String> callers get the JSON text itself.
                gson.toJson(mapOf("order_id" to orderId, "amount" to orders.getValue(orderId).amount,
                    "pay_url" to if (q["need_url"] == "1" || name == "pay_prepare") "${url}h5pay?order_id=$orderId" else null))
            }
            "get_qrpay_url_safe" -> mapOf("qrpay_url" to "${url}qrpay?order_id=${newOrder(q)}")
            "query_pay_status" -> mapOf("status" to if (order(q).paid) 1 else 0)
            "report_pay_status" -> order(q).let { it.reportedStatus = q.need("status"); "reported" }
            "agree_upload_order" -> order(q).let { it.uploadAgreed = true; "agreed" }
            "bind_guest_order" -> {
                val uid = q.need("uid")
                q.need("utoken")
                val guestOrders = orders.values.filter { it.uid.isEmpty() }
                guestOrders.forEach { it.uid = uid }
                guestOrders.size.toString()
            }
            else -> throw Refusal(404, "no such pay path: $name")
        }
    }

    private fun newOrder(q: Map<String, String>): String {
        val price = q.need("local_price").toLongOrNull() ?: throw Refusal(300, "local_price is not a number")
        val quantity = q["quantity"]?.toLongOrNull() ?: 1L
        val orderId = q["order_id"].takeUnless { it.isNullOrEmpty() } ?: UUID.randomUUID().toString()
        if (orders.containsKey(orderId)) throw Refusal(409, "order $orderId exists")
        orders[orderId] = Order(q["uid"].orEmpty(), q.need("product_id"), price * quantity, q["currency"].orEmpty())
        return orderId
    }

    private fun order(q: Map<String, String>): Order {
        val order = orders[q.need("order_id")] ?: throw Refusal(404, "no such order")
        if (order.uid.isNotEmpty() && order.uid != q["uid"]) throw Refusal(403, "order belongs to another user")
        return order
    }

    private fun hex(bytes: Int): String = ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    private fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }

    private fun encrypt(text: String, key: String): String {
        val iv = ByteArray(16).also { random.nextBytes(it) }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"), IvParameterSpec(iv))
        return Base64.getEncoder().encodeToString(iv + cipher.doFinal(text.toByteArray(Charsets.UTF_8)))
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val server = SdkServer(args.firstOrNull()?.toInt() ?: 8080).start()
            println("SDK server stand-in on ${server.url}")
        }
    }
}
