/*
 * Declares two Retrofit GET calls for a pay pre-order, each returning the raw response body as a
 * String through an RxJava Observable. Each method's ZenriTecUnSignParams annotation lists query
 * keys by their wire names, with isGeneralParamsSign set to false. Both calls take every value,
 * including price and quantity, as a String, so callers format the numbers themselves.
 */
package com.zenritec.sdk.lib.pay.api

import com.zenritec.sdk.lib.network.core.anotation.ZenriTecHost
import com.zenritec.sdk.lib.network.core.anotation.ZenriTecUnSignParams

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The relative paths on the methods, such as pay_prepare_safe, carry no host of their own.
 * ForeignPayApiAdapter is the class named here for this interface.
 */
@ZenriTecHost(ForeignPayApiAdapter::class)
interface IForeignPayApi {

    /**
     * 支付预下单接口，需要签名
     *
     * @param payChannel 支付渠道
     * @param productId  商品id
     * @param localPrice 商品本地价格
     * @param region     国家或地区简称
     * @param currency   货币简称
     * @param quantity   数量
     * @param productName    商品名称
     * @param productDesc    商品描述
     * @param uid        用户id
     * @param orderId    订单id
     * @param safeInfo   渠道相关支付信息
     * @param extra      额外参数
     */
    @GET("pay_prepare_safe")
    @ZenriTecUnSignParams(isGeneralParamsSign = false, value = ["product_name", "product_desc", "extra"])
    fun signPayPrepare(@Query("pay_channel") payChannel: String,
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
                       @Query("extra") extra: String): Observable<String>

    /**
     * 支付预下单接口，无需签名
     */
    @GET("pay_prepare")
    @ZenriTecUnSignParams(isGeneralParamsSign = false,
            value = [
                "product_name",
                "product_desc",
                "uid",
                "order_id",
                "extra"
            ])
    /**
     * This call differs from signPayPrepare in three ways: its path is pay_prepare instead of
     * pay_prepare_safe, it takes no safe_info parameter, and its ZenriTecUnSignParams list adds
     * uid and order_id.
     */
    fun unSignPayPrepare(@Query("pay_channel") payChannel: String,
                         @Query("product_id") productId: String,
                         @Query("local_price") localPrice: String,
                         @Query("region") region: String,
                         @Query("currency") currency: String,
                         @Query("quantity") quantity: String,
                         @Query("product_name") productName: String,
                         @Query("product_desc") productDesc: String,
                         @Query("uid") uid: String,
                         @Query("order_id") orderId: String,
                         @Query("extra") extra: String): Observable<String>


}
