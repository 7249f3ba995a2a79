/*
 * Pairs a decoded SkuInfo message with its optional sku id.
 */
package com.base.paysdk.pay.model

import com.evmevik.pbspay.SkuInfo

class SkuEntry internal constructor(val skuInfo: SkuInfo, val skuId: String?)
