/*
 * Gson maps the server's JSON order reply onto this OrderResponse subtype.
 */
package com.torletor.gppay.googleplay.network

import com.google.gson.annotations.SerializedName
import com.evmevik.pay.network.response.OrderResponse

/**
 * Each field is a nullable String, so an absent key stays null; productId and skuType, read from
 * product_id and sky_type, are var and can be set after parsing.
 */
data class OrderGooglePlayResponse(
    @SerializedName("uid")
    val uid: String?,
    @SerializedName("mid")
    val mid: String?,
    @SerializedName("order_id")
    val orderId: String?,
    @SerializedName("checksum")
    val checksum: String?,
    @SerializedName("amount")
    val amount: String?,
    @SerializedName("msg")
    val msg: String?,
    @SerializedName("m_order_id")
    val mOrderId: String?,
    @SerializedName("unit")
    val unit: String?,
    @SerializedName("product_id")
    var productId: String?,
    @SerializedName("sky_type")
    var skuType: String?,
) : OrderResponse()
