/*
 * Declares the Retrofit GET endpoints of the pay service: three pre-order variants, an
 * order-status query, a QR pay link request, a pay-status report, guest order binding and consent
 * to upload order data. Methods return RxJava Observables of either the raw String body or a
 * ZenriTecHttpResponse wrapping QueryOrderStatus, QrPreparePayUrl or String. Only
 * payPrepareEcomSafe returns a retrofit2 Call, which is run with execute or enqueue rather than
 * subscribed. ZenriTecUnSignParams names query keys by their wire names, so renaming a @Query key
 * means editing the matching list entry too. reportPayStatus and bindGuestOrder carry no such
 * list, and queryPayStatus is the only method that also sets ZenriTecRequestOption with intercept
 * false.
 */
package com.zenritec.sdk.lib.pay.api

import com.zenritec.sdk.lib.network.core.anotation.ZenriTecHost
import com.zenritec.sdk.lib.network.core.anotation.ZenriTecRequestOption
import com.zenritec.sdk.lib.network.core.anotation.ZenriTecUnSignParams
import com.zenritec.sdk.lib.network.core.bean.ZenriTecHttpResponse
import com.zenritec.sdk.lib.pay.model.QrPreparePayUrl
import com.zenritec.sdk.lib.pay.model.QueryOrderStatus

import io.reactivex.Observable

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Paths such as pay_prepare and pay_prepare_safe also appear in IForeignPayApi, which names
 * ForeignPayApiAdapter instead of PayApiAdapter. The adapter a request goes through therefore
 * depends on which of the two interfaces the call is made on.
 */
@ZenriTecHost(PayApiAdapter::class)
interface IPayApi {

    /**
     * 支付预下单接口
     */
    @GET("pay_prepare")
    @ZenriTecUnSignParams(isGeneralParamsSign = false,
            value = [
                "product_name",
                "product_desc",
                "uid",
                "order_id",
                "deviceModel",
                "deviceVersion",
                "userId",
                "carrierId",
                "extra"
            ])
    /**
     * Unlike payPrepareSafe, this call sends no safe_info and lists uid and order_id in
     * ZenriTecUnSignParams. The device and carrier fields are sent as given, and an empty String
     * still puts its key in the query, for example deviceModel= with no value.
     */
    fun payPrepare(@Query("pay_channel") payChannel: String,
                   @Query("product_id") productId: String,
                   @Query("local_price") localPrice: String,
                   @Query("region") region: String,
                   @Query("currency") currency: String,
                   @Query("quantity") quantity: String,
                   @Query("product_name") productName: String,
                   @Query("product_desc") productDesc: String,
                   @Query("uid") uid: String,
                   @Query("order_id") orderId: String,
                   @Query("userId") userId: String,
                   @Query("carrierId") carrierId: String,
                   @Query("deviceModel") deviceModel: String,
                   @Query("deviceVersion") deviceVersion: String,
                   @Query("extra") extra: String
    ): Observable<String>

    /**
     * 支付预下单接口
     * 加签方式
     */
    @GET("pay_prepare_safe")
    @ZenriTecUnSignParams(isGeneralParamsSign = false,
            value = [
                "product_name",
                "product_desc",
                "deviceModel",
                "deviceVersion",
                "userId",
                "carrierId",
                "extra",
                "need_url"
            ])
    fun payPrepareSafe(@Query("pay_channel") payChannel: String,
                       @Query("product_id") productId: String,
                       @Query("local_price") localPrice: String,
                       @Query("region") region: String,
                       @Query("currency") currency: String,
                       @Query("quantity") quantity: String,
                       @Query("product_name") productName: String,
                       @Query("product_desc") productDesc: String,
                       @Query("uid") uid: String,
                       @Query("order_id") orderId: String,
                       @Query("safe_info") safeInfo: String,
                       @Query("userId") userId: String,
                       @Query("carrierId") carrierId: String,
                       @Query("deviceModel") deviceModel: String,
                       @Query("deviceVersion") deviceVersion: String,
                       @Query("extra") extra: String,
                       @Query("need_url") needUrl: Int?
    ): Observable<String>


    /**
     * 支付预下单接口
     * 加签方式
     */
    @GET("pay_prepare_ecom")
    @ZenriTecUnSignParams(
            value = [
                "product_name",
                "product_desc",
                "need_url",
            ])
    /**
     * This is the only pre-order call that takes an access_token. It also takes ecom_appid,
     * quantity and local_price as Int, so the price here is an integer rather than a formatted
     * string as in the other pre-order calls. Its ZenriTecUnSignParams sets no
     * isGeneralParamsSign, so that value is left to the annotation's default. As in
     * payPrepareSafe, need_url is dropped from the URL when needUrl is null.
     */
    fun payPrepareEcomSafe(@Query("access_token") accessToken: String,
                           @Query("uid") uid: String,
                           @Query("ecom_appid") ecomAppid: Int,
                           @Query("pay_channel") payChannel: String,
                           @Query("order_id") orderId: String,
                           @Query("product_id") productId: String,
                           @Query("quantity") quantity: Int,
                           @Query("region") region: String,
                           @Query("currency") currency: String,
                           @Query("local_price") localPrice: Int,
                           @Query("product_name") productName: String,
                           @Query("product_desc") productDesc: String,
                           @Query("safe_info") safeInfo: String,
                           @Query("need_url") needUrl: Int?): Call<String>


    /**
     * 查询订单状态
     */
    @GET("query_pay_status")
    @ZenriTecUnSignParams(isGeneralParamsSign = false, value = ["ecom_appid"])
    @ZenriTecRequestOption(intercept = false)
    fun queryPayStatus(@Query("uid") uid: String,
                       @Query("order_id") orderId: String,
                       @Query("ecom_appid") ecomAppid: String): Observable<ZenriTecHttpResponse<QueryOrderStatus>>

    /**
     * 获取二维码支付链接
     */
    @GET("get_qrpay_url_safe")
    @ZenriTecUnSignParams("product_name", "product_desc", "ecom_appid")
    fun getQRPreparePayUrl(@Query("uid") uid: String,
                           @Query("order_id") orderId: String,
                           @Query("product_id") productId: String,
                           @Query("quantity") quantity: String,
                           @Query("region") region: String,
                           @Query("currency") currency: String,
                           @Query("local_price") localPrice: String,
                           @Query("safe_info") safeInfo: String,
                           @Query("product_name") productName: String,
                           @Query("product_desc") productDesc: String,
                           @Query("ecom_appid") ecomAppid: String): Observable<ZenriTecHttpResponse<QrPreparePayUrl>>

    /**
     * 上报支付状态
     */
    @GET("report_pay_status")
    fun reportPayStatus(@Query("uid") uid: String,
                        @Query("order_id") orderId: String,
                        @Query("pay_channel") payChannel: String,
                        @Query("status") status: String): Observable<ZenriTecHttpResponse<String>>

    /**
     * 绑定游客订单
     */
    @GET("bind_guest_order")
    fun bindGuestOrder(@Query("uid") uid: String,
                       @Query("utoken") utoken: String): Observable<ZenriTecHttpResponse<String>>

    /**
     * 用户同意允许上传订单数据
     */
    @GET("agree_upload_order")
    @ZenriTecUnSignParams(value = ["device_sn", "tal_id"])
    fun agreeUploadOrder(@Query("order_id") orderId: String,
                         @Query("uid") uid: String,
                         @Query("device_sn") deviceSn: String,
                         @Query("tal_id") talId: String): Observable<ZenriTecHttpResponse<String>>
}
