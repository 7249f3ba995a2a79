/*
 * Holds a proto3 response made of a repeated reward list, three 64-bit totals (coin, diamond, gem)
 * and a repeated list of currency items, and turns it into wire bytes and back through the
 * companion ADAPTER. ADAPTER.decode gathers each tag into local variables and then builds one
 * instance. encodedSize and the two encode methods go the other way and must agree on which fields
 * they write. A scalar that equals zero is never written. Tags the decoder does not know are kept
 * in unknownFields and written back out, so they survive a decode-then-encode round trip and take
 * part in equals and hashCode.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.WireField.Label
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

/**
 * The two list parameters are plain constructor arguments that the list and currency_items
 * properties copy through immutableCopyOf, while the three scalars are stored directly and default
 * to zero.
 */
public class GetRewardMsgDetailRsp(
    list: List<PbImRewardList> = emptyList(),
    @field:WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    public val coin: Long = 0L,
    @field:WireField(
        tag = 12,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    public val diamond: Long = 0L,
    @field:WireField(
        tag = 13,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = Label.OMIT_IDENTITY,
        schemaIndex = 3,
    )
    public val gem: Long = 0L,
    currency_items: List<PbImRewardCurrencyItem> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetRewardMsgDetailRsp, Nothing>(ADAPTER, unknownFields) {
    /**
     * Tag 1 is repeated, so in decode each occurrence of tag 1 on the wire appends one
     * PbImRewardList element.
     */
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.PbImRewardList#ADAPTER",
        label = Label.REPEATED,
        schemaIndex = 0,
    )
    public val list: List<PbImRewardList> = immutableCopyOf("list", list)

    @field:WireField(
        tag = 14,
        adapter = "com.o2.main.proto.net.PbImRewardCurrencyItem#ADAPTER",
        jsonName = "currencyItems",
        label = Label.REPEATED,
        schemaIndex = 4,
    )
    public val currency_items: List<PbImRewardCurrencyItem> = immutableCopyOf("currency_items",
            currency_items)

    @Deprecated(
        message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
        level = DeprecationLevel.ERROR
    )
    /**
     * Always throws AssertionError, so callers that need a changed instance must use copy.
     */
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Each argument defaults to the current value, so copy(coin = 5) keeps list, diamond, gem,
     * currency_items and unknownFields unchanged.
     */
    public fun copy(
        list: List<PbImRewardList> = this.list,
        coin: Long = this.coin,
        diamond: Long = this.diamond,
        gem: Long = this.gem,
        currency_items: List<PbImRewardCurrencyItem> = this.currency_items,
        unknownFields: ByteString = this.unknownFields,
    ): GetRewardMsgDetailRsp = GetRewardMsgDetailRsp(list, coin, diamond, gem, currency_items,
        unknownFields)

    /**
     * unknownFields is compared too, so two messages with equal known fields but different unknown
     * bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetRewardMsgDetailRsp) return false
        if (unknownFields != other.unknownFields) return false
        if (list != other.list) return false
        if (coin != other.coin) return false
        if (diamond != other.diamond) return false
        if (gem != other.gem) return false
        if (currency_items != other.currency_items) return false
        return true
    }

    /**
     * The result is cached in the inherited hashCode field, where 0 means not yet computed; a
     * combined value that happens to be 0 is therefore recomputed on every call.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + list.hashCode()
            result = result * 37 + coin.hashCode()
            result = result * 37 + diamond.hashCode()
            result = result * 37 + gem.hashCode()
            result = result * 37 + currency_items.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Empty lists are left out, but coin, diamond and gem are always printed, even when 0;
     * unknownFields is never printed.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (list.isNotEmpty()) result += """list=$list"""
        result += """coin=$coin"""
        result += """diamond=$diamond"""
        result += """gem=$gem"""
        if (currency_items.isNotEmpty()) result += """currency_items=$currency_items"""
        return result.joinToString(prefix = "GetRewardMsgDetailRsp{", separator = ", ", postfix =
                "}")
    }

    public companion object {
        /**
         * Length-delimited adapter registered under the type URL and proto file shown, with proto3
         * rules for leaving out default values.
         */
        @JvmField
        public val ADAPTER: ProtoAdapter<GetRewardMsgDetailRsp> = object :
                ProtoAdapter<GetRewardMsgDetailRsp>(
            FieldEncoding.LENGTH_DELIMITED, 
            GetRewardMsgDetailRsp::class, 
            "type.googleapis.com/o2.net.GetRewardMsgDetailRsp", 
            PROTO_3, 
            null, 
            "api/reward_svc.proto"
        ) {
            // Must count exactly what encode writes: the unknown bytes, each list, and a scalar
            // only when it is non-zero; with coin = 0, tag 11 adds no size.
            override fun encodedSize(value: GetRewardMsgDetailRsp): Int {
                var size = value.unknownFields.size
                size += PbImRewardList.ADAPTER.asRepeated().encodedSizeWithTag(1, value.list)
                if (value.coin != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(11, value.coin)
                if (value.diamond != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(12,
                        value.diamond)
                if (value.gem != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(13, value.gem)
                size += PbImRewardCurrencyItem.ADAPTER.asRepeated().encodedSizeWithTag(14,
                        value.currency_items)
                return size
            }

            // Writes the fields in tag order 1, 11, 12, 13, 14, then appends the preserved unknown
            // bytes at the end.
            override fun encode(writer: ProtoWriter, value: GetRewardMsgDetailRsp) {
                PbImRewardList.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
                if (value.coin != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 11, value.coin)
                if (value.diamond != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 12, value.diamond)
                if (value.gem != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 13, value.gem)
                PbImRewardCurrencyItem.ADAPTER.asRepeated().encodeWithTag(writer, 14,
                        value.currency_items)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its output from the end, so the steps run in the opposite
            // order to the forward encode and produce the same byte order.
            override fun encode(writer: ReverseProtoWriter, value: GetRewardMsgDetailRsp) {
                writer.writeBytes(value.unknownFields)
                PbImRewardCurrencyItem.ADAPTER.asRepeated().encodeWithTag(writer, 14,
                        value.currency_items)
                if (value.gem != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 13, value.gem)
                if (value.diamond != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 12, value.diamond)
                if (value.coin != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 11, value.coin)
                PbImRewardList.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
            }

            // Locals start at the proto3 defaults, so a tag that never appears leaves 0 or an
            // empty list. A repeated scalar tag overwrites the earlier value: coin 3 followed by
            // coin 7 decodes as 7.
            override fun decode(reader: ProtoReader): GetRewardMsgDetailRsp {
                val list = mutableListOf<PbImRewardList>()
                var coin: Long = 0L
                var diamond: Long = 0L
                var gem: Long = 0L
                val currency_items = mutableListOf<PbImRewardCurrencyItem>()
                // forEachTag returns the bytes that readUnknownField collected for unrecognised
                // tags, and these become unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> list.add(PbImRewardList.ADAPTER.decode(reader))
                        11 -> coin = ProtoAdapter.INT64.decode(reader)
                        12 -> diamond = ProtoAdapter.INT64.decode(reader)
                        13 -> gem = ProtoAdapter.INT64.decode(reader)
                        14 -> currency_items.add(PbImRewardCurrencyItem.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetRewardMsgDetailRsp(
                    list = list,
                    coin = coin,
                    diamond = diamond,
                    gem = gem,
                    currency_items = currency_items,
                    unknownFields = unknownFields
                )
            }

            // Redacts every element of both lists through its own adapter and drops the unknown
            // bytes; coin, diamond and gem are kept unchanged.
            override fun redact(value: GetRewardMsgDetailRsp): GetRewardMsgDetailRsp = value.copy(
                list = value.list.redactElements(PbImRewardList.ADAPTER),
                currency_items = value.currency_items.redactElements(PbImRewardCurrencyItem.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
