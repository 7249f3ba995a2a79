/*
 * Carries sku entries, a string map and pay infos across a Parcel. Each SkuInfo and PayInfo is
 * encoded through its ADAPTER into a byte array preceded by its length. writeToParcel and the
 * Parcel constructor must agree on the exact order: entry count, then per-entry length, bytes and
 * id; then map size and key/value pairs; then pay-info count and per-item length and bytes.
 * CREATOR hands unparcelling to that constructor.
 */
package com.base.paysdk.pay.model

import android.os.Parcel
import android.os.Parcelable
import app.maintainer.Logger
import com.base.paysdk.pay.util.MMKVResolverBase
import com.evmevik.pbspay.PayInfo
import com.evmevik.pbspay.SkuInfo
import java.io.IOException

internal class SkuListDataModel : Parcelable {
    val list: List<SkuEntry>
    val ext: Map<String, String>
    val payInfos: List<PayInfo>

    internal constructor(
        list: List<SkuEntry>, ext: Map<String, String>, payInfos: List<PayInfo>
    ) {
        this.list = list
        this.ext = ext
        this.payInfos = payInfos
    }

    /**
     * 给SkuListDataModel打包
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // save sku info
        dest.writeInt(list.size)
        for (entry in list) {
            val skuByteArray = SkuInfo.ADAPTER.encode(entry.skuInfo)
            // The length goes first so the reader can allocate a buffer of matching size before
            // reading the bytes back.
            dest.writeInt(skuByteArray.size)
            dest.writeByteArray(skuByteArray)
            // The id may be null; writeString and readString carry null through unchanged.
            dest.writeString(entry.skuId)
        }
        // save ext
        dest.writeInt(ext.size)
        for ((key, value) in ext) {
            dest.writeString(key)
            dest.writeString(value)
        }
        // save pay infos
        // write PayInfo
        dest.writeInt(payInfos.size)
        for (payInfo in payInfos) {
            val payInfoByteArray = PayInfo.ADAPTER.encode(payInfo)
            dest.writeInt(payInfoByteArray.size)
            dest.writeByteArray(payInfoByteArray)
        }
    }

    /**
     * 给SkuListDataModel解包
     */
    @Throws(IOException::class)
    internal constructor(dest: Parcel) {
        // Reads must follow the same sequence as writeToParcel, or every later field is read from
        // the wrong position.
        val skuSize = dest.readInt()
        val skuInfoList: MutableList<SkuEntry> = ArrayList()
        for (i in 0 until skuSize) {
            val skuByteArray = ByteArray(dest.readInt())
            dest.readByteArray(skuByteArray)
            val skuId = dest.readString()
            // A decode failure on malformed bytes throws IOException, which escapes this
            // constructor as declared.
            skuInfoList.add(SkuEntry(SkuInfo.ADAPTER.decode(skuByteArray), skuId))
        }
        list = skuInfoList
        // read ext
        val extMap: MutableMap<String, String> = LinkedHashMap()
        val extSize = dest.readInt()
        for (i in 0 until extSize) {
            val key = dest.readString()
            val value = dest.readString()
            // Pairs where either string reads back null are dropped, so the map can be smaller
            // than extSize. LinkedHashMap keeps the written order.
            if (key != null && value != null) {
                extMap[key] = value
            }
        }
        ext = extMap
        // read PayInfo
        val payInfoList: MutableList<PayInfo> = ArrayList()
        val payInfoSize = dest.readInt()
        for (i in 0 until payInfoSize) {
            val payInfoByteArray = ByteArray(dest.readInt())
            dest.readByteArray(payInfoByteArray)
            val payInfo = PayInfo.ADAPTER.decode(payInfoByteArray)
            payInfoList.add(payInfo)
        }
        payInfos = payInfoList
    }

    override fun describeContents(): Int {
        // Zero: the parcelled contents hold no file descriptors.
        return 0
    }

    internal class SkuCache : MMKVResolverBase() {
    }

    /**
     * 此CREATOR用于解包使用
     */
    companion object CREATOR : Parcelable.Creator<SkuListDataModel> {
        private val TAG = Logger.LogTag("SkuListDataModel")
        private var skuCacheMMkv: SkuCache? = null

        override fun createFromParcel(source: Parcel): SkuListDataModel {
            return SkuListDataModel(source)
        }

        override fun newArray(size: Int): Array<SkuListDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
