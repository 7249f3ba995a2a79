/*
 * Holds one record of a URL with two 64-bit byte counters and a 32-bit count, and converts it to
 * and from protobuf binary through the companion ADAPTER. Decoding starts from zero or empty
 * defaults, overwrites them as tags arrive, and then builds the immutable object. Encoding skips
 * any field still at its default and appends the unknown-field bytes kept from decoding. equals
 * and hashCode cover the four fields plus those bytes, toString prints only the four fields, and
 * copy stands in for the builder.
 */
package com.o2.main.proto.local

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Every property defaults to its zero value, and OMIT_IDENTITY marks such a value as left off the
 * wire, so a decoded item cannot tell an explicit zero or empty url from an absent one.
 */
class PbLocalHttpFlowReportItem(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val url: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "txBytes",
        schemaIndex = 1
    )
    val tx_bytes: Long = 0L,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "rxBytes",
        schemaIndex = 2
    )
    val rx_bytes: Long = 0L,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3
    )
    val count: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbLocalHttpFlowReportItem, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws AssertionError; use copy to get a changed instance.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
        url: String = this.url,
        tx_bytes: Long = this.tx_bytes,
        rx_bytes: Long = this.rx_bytes,
        count: Int = this.count,
        unknownFields: ByteString = this.unknownFields,
    ): PbLocalHttpFlowReportItem = PbLocalHttpFlowReportItem(url, tx_bytes, rx_bytes, count, unknownFields)

    /**
     * Unknown fields take part in equality, so two items with identical url and counters but
     * different preserved unknown bytes compare unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbLocalHttpFlowReportItem) return false
        if (unknownFields != other.unknownFields) return false
        if (url != other.url) return false
        if (tx_bytes != other.tx_bytes) return false
        if (rx_bytes != other.rx_bytes) return false
        if (count != other.count) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is computed once and cached in the base-class field, where 0 means not yet
        // computed; a message whose hash really comes out as 0 is recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + url.hashCode()
            result = result * 37 + tx_bytes.hashCode()
            result = result * 37 + rx_bytes.hashCode()
            result = result * 37 + count.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Only url passes through sanitize; the numbers print as plain digits, and unknown fields
        // are never shown.
        result += """url=${sanitize(url)}"""
        result += """tx_bytes=$tx_bytes"""
        result += """rx_bytes=$rx_bytes"""
        result += """count=$count"""
        return result.joinToString(prefix = "PbLocalHttpFlowReportItem{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PbLocalHttpFlowReportItem> = object : ProtoAdapter<PbLocalHttpFlowReportItem>(
            FieldEncoding.LENGTH_DELIMITED,
            PbLocalHttpFlowReportItem::class,
            "type.googleapis.com/o2.local.PbLocalHttpFlowReportItem",
            Syntax.PROTO_3,
            null,
            "pb_local_model.proto"
        ) {
            // The size must match exactly what encode writes, so it applies the same default
            // checks. For example, url "abc" adds 5 bytes (one key byte, one length byte, three
            // characters), and count 5 adds 2. A negative tx_bytes adds 11, because negative int64
            // varints take 10 bytes. An all-default item with no unknown fields sizes to 0.
            override fun encodedSize(`value`: PbLocalHttpFlowReportItem): Int {
                var size = value.unknownFields.size
                if (value.url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.url)
                if (value.tx_bytes != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.tx_bytes)
                if (value.rx_bytes != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.rx_bytes)
                if (value.count != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.count)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: PbLocalHttpFlowReportItem) {
                if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url)
                if (value.tx_bytes != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.tx_bytes)
                if (value.rx_bytes != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.rx_bytes)
                if (value.count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.count)
                // Unknown fields are written after the known ones, so data kept from a decode
                // survives a round trip.
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so fields go in descending tag
            // order with unknown bytes first; this yields the same layout as the forward encode.
            override fun encode(writer: ReverseProtoWriter, `value`: PbLocalHttpFlowReportItem) {
                writer.writeBytes(value.unknownFields)
                if (value.count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.count)
                if (value.rx_bytes != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.rx_bytes)
                if (value.tx_bytes != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.tx_bytes)
                if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url)
            }

            override fun decode(reader: ProtoReader): PbLocalHttpFlowReportItem {
                var url: String = ""
                var tx_bytes: Long = 0L
                var rx_bytes: Long = 0L
                var count: Int = 0
                // forEachTag visits every tag and returns the bytes of skipped fields; a repeated
                // tag overwrites the earlier value, so the last occurrence wins.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> url = ProtoAdapter.STRING.decode(reader)
                        2 -> tx_bytes = ProtoAdapter.INT64.decode(reader)
                        3 -> rx_bytes = ProtoAdapter.INT64.decode(reader)
                        4 -> count = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PbLocalHttpFlowReportItem(
                    url = url,
                    tx_bytes = tx_bytes,
                    rx_bytes = rx_bytes,
                    count = count,
                    unknownFields = unknownFields
                )
            }

            // No field is marked for redaction, so redacting only drops the unknown fields and
            // keeps url and the counters.
            override fun redact(`value`: PbLocalHttpFlowReportItem): PbLocalHttpFlowReportItem = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
