/*
 * Defines Gson-mapped network log records whose counters serialize under short snake-case keys.
 * Every counter goes through IntIgnoreZeroAdapter, which writes 0 as JSON null and reads null back
 * as 0. Gson by default does not serialize nulls, so zero counters are left out of the output.
 * NetLogHelper itself has a private constructor and one lazily created instance, built once under
 * a lock.
 */
package com.evmevik.nettier.publish.config

import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class NetLogHelper private constructor() {
    /**
     * Open so Front can extend it; Gson also serializes these superclass fields when writing a
     * Front.
     */
    open class NetLog {
        @SerializedName("sum_fail")
        @JsonAdapter(IntIgnoreZeroAdapter::class)
        private var failCount = 0

        @SerializedName("sum_succ")
        @JsonAdapter(IntIgnoreZeroAdapter::class)
        private var successCount = 0

        @SerializedName("sum_error")
        @JsonAdapter(IntIgnoreZeroAdapter::class)
        private var errorCount = 0

        @SerializedName("sum_rt200")
        @JsonAdapter(IntIgnoreZeroAdapter::class)
        private var rt200Count = 0

        @SerializedName("sum_rt500")
        @JsonAdapter(IntIgnoreZeroAdapter::class)
        private var rt500Count = 0

        @SerializedName("sum_rt1000")
        @JsonAdapter(IntIgnoreZeroAdapter::class)
        private var rt1000Count = 0

        @SerializedName("sum_rt2000")
        @JsonAdapter(IntIgnoreZeroAdapter::class)
        private var rt2000Count = 0

        @SerializedName("sum_rt5000")
        @JsonAdapter(IntIgnoreZeroAdapter::class)
        private var rt5000Count = 0

        @SerializedName("sum_rtmore")
        @JsonAdapter(IntIgnoreZeroAdapter::class)
        private var rtMoreCount = 0

        @SerializedName("pv")
        @JsonAdapter(IntIgnoreZeroAdapter::class)
        private var pageViews = 0

        override fun toString(): String {
            return "NetLog{" +
                    "sum_fail=" + failCount +
                    ", sum_succ=" + successCount +
                    ", sum_error=" + errorCount +
                    ", sum_rt200=" + rt200Count +
                    ", sum_rt500=" + rt500Count +
                    ", sum_rt1000=" + rt1000Count +
                    ", sum_rt2000=" + rt2000Count +
                    ", sum_rt5000=" + rt5000Count +
                    ", sum_rtmore=" + rtMoreCount +
                    ", pv=" + pageViews +
                    '}'
        }
    }

    /**
     * For example, a NetLog with successCount 3 and everything else 0 serializes as {"sum_succ":3}
     * under default Gson settings.
     */
    internal class IntIgnoreZeroAdapter : TypeAdapter<Int>() {
        private val INT_ZERO: Int? = 0
        override fun write(out: JsonWriter, value: Int?) {
            if (value == null || value.equals(INT_ZERO)) {
                out.nullValue()
                return
            }
            out.value(value.toLong())
        }

        /**
         * Null maps to 0, so an absent or null counter reads as 0; nextInt throws when the token
         * cannot be read as an Int.
         */
        override fun read(reader: JsonReader): Int {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return 0
            }
            return reader.nextInt()
        }
    }

    /**
     * Adds apikey and ver to the inherited counters; Gson reads and writes these private fields by
     * reflection.
     */
    class Front : NetLog() {
        @SerializedName("apikey")
        private lateinit var apiKey: String

        @SerializedName("ver")
        private lateinit var version: String
    }


    companion object {
        /**
         * SYNCHRONIZED mode means concurrent first reads of instance.value create only one
         * NetLogHelper.
         */
        val instance: Lazy<NetLogHelper> = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            NetLogHelper()
        }


    }
}
