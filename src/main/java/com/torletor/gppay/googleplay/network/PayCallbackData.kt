/*
 * Bundles a payment callback's mid, order id and mutable string map.
 */
package com.torletor.gppay.googleplay.network

data class PayCallbackData(
        var mid:String?,
        var orderId:String?,
        var mapData:MutableMap<String,String>?
)
