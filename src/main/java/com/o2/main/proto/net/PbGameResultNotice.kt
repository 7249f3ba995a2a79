/*
 * Models a pushed game-result notice: a description string, a list of PbGameResultItem entries, a
 * count_down_ts number and any preserved unknown bytes. The companion ADAPTER encodes and decodes
 * it, handing each list element to PbGameResultItem.ADAPTER under tag 2 while skipping the scalar
 * fields whenever they hold their proto3 defaults. The items list is set at construction through
 * immutableCopyOf, and equals, hashCode, toString, copy and every encode path read that stored
 * list.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class PbGameResultNotice(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "resultDesc"
    )
    val result_desc: String = "",
    items: List<PbGameResultItem> = emptyList(),
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        schemaIndex = 2,
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "countDownTs"
    )
    val count_down_ts: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PbGameResultNotice, Nothing>(ADAPTER, unknownFields) {

    /**
     * The annotation sits on this body property rather than on the constructor parameter because
     * the stored list is derived from the argument through immutableCopyOf.
     */
    @field:WireField(
        tag = 2,
        adapter = "com.o2.main.proto.net.PbGameResultItem#ADAPTER",
        schemaIndex = 1,
        label = WireField.Label.REPEATED
    )
    val items: List<PbGameResultItem> = immutableCopyOf("items", items)

    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * The items lists compare element by element in order through PbGameResultItem.equals, so the
     * same items in another order make the notices unequal.
     */
    override fun equals(other: Any?): Boolean =
        if (other === this) true
        else if (other !is PbGameResultNotice) false
        else unknownFields == other.unknownFields &&
                result_desc == other.result_desc &&
                items == other.items &&
                count_down_ts == other.count_down_ts

    /**
     * Uses the same cached fold with multiplier 37 as PbGameResultItem; count_down_ts contributes
     * Long.hashCode, which combines its high and low 32 bits.
     */
    override fun hashCode(): Int {
        var result = this.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result *= 37
            result += result_desc.hashCode()
            result *= 37
            result += items.hashCode()
            result *= 37
            result += count_down_ts.hashCode()
            this.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val arrayList = ArrayList<String>()
        arrayList += "result_desc=${sanitize(result_desc)}"
        // Unlike result_desc and count_down_ts, items appears only when the list is non-empty.
        if (items.isNotEmpty()) arrayList += "items=$items"
        arrayList += "count_down_ts=$count_down_ts"
        return arrayList.joinToString(separator = ", ", prefix = "PbGameResultNotice{", postfix = "}")
    }

    /**
     * A replacement items list still passes through immutableCopyOf in the constructor before it
     * is stored.
     */
    fun copy(
        result_desc: String = this.result_desc,
        items: List<PbGameResultItem> = this.items,
        count_down_ts: Long = this.count_down_ts,
        unknownFields: ByteString = this.unknownFields
    ): PbGameResultNotice = PbGameResultNotice(
        result_desc = result_desc,
        items = items,
        count_down_ts = count_down_ts,
        unknownFields = unknownFields
    )

    companion object {
        private const val serialVersionUID = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<PbGameResultNotice> = object : ProtoAdapter<PbGameResultNotice>(
            FieldEncoding.LENGTH_DELIMITED,
            PbGameResultNotice::class,
            "type.googleapis.com/o2.net.PbGameResultNotice",
            Syntax.PROTO_3,
            null,
            "api/pb_push.proto"
        ) {
            // The repeated term needs no guard because an empty list adds 0, and each element adds
            // its own key, length prefix and body; for count_down_ts = 300, the INT64 term is one
            // key byte (3 shl 3 = 24) plus two varint bytes, 3 in all.
            override fun encodedSize(value: PbGameResultNotice): Int {
                var size = value.unknownFields.size
                if (value.result_desc != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.result_desc)
                size += PbGameResultItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.items)
                if (value.count_down_ts != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.count_down_ts)
                return size
            }

            // Items are written as one tag-2 record per element, in list order, between
            // result_desc and count_down_ts.
            override fun encode(writer: ProtoWriter, value: PbGameResultNotice) {
                if (value.result_desc != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.result_desc)
                PbGameResultItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.items)
                if (value.count_down_ts != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.count_down_ts)
                writer.writeBytes(value.unknownFields)
            }

            // Writes the unknown fields first and then tags 3, 2 and 1, so the buffer, which fills
            // from its end, matches the forward byte order.
            override fun encode(writer: ReverseProtoWriter, value: PbGameResultNotice) {
                writer.writeBytes(value.unknownFields)
                if (value.count_down_ts != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.count_down_ts)
                PbGameResultItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.items)
                if (value.result_desc != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.result_desc)
            }

            override fun decode(reader: ProtoReader): PbGameResultNotice {
                var result_desc = ""
                // Each tag-2 record appends one decoded item, so repeated occurrences accumulate
                // in input order, while a repeated tag 1 or 3 keeps only its last value.
                val items = mutableListOf<PbGameResultItem>()
                var count_down_ts = 0L
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> result_desc = ProtoAdapter.STRING.decode(reader)
                        2 -> items += PbGameResultItem.ADAPTER.decode(reader)
                        3 -> count_down_ts = ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PbGameResultNotice(
                    result_desc = result_desc,
                    items = items,
                    count_down_ts = count_down_ts,
                    unknownFields = unknownFields
                )
            }

            // Each item is redacted through PbGameResultItem.ADAPTER, which in turn redacts its
            // user; result_desc and count_down_ts are kept, and the unknown bytes are dropped.
            override fun redact(value: PbGameResultNotice): PbGameResultNotice = value.copy(
                items = value.items.redactElements(PbGameResultItem.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
