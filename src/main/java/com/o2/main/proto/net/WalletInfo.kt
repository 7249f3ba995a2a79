/*
 * Holds a wallet snapshot as an immutable protobuf message: six signed 64-bit balances under tags
 * 1 to 6, a list of CurrencyItem messages under tag 7, and bytes from unrecognized tags. The
 * companion ADAPTER converts it to and from the wire format. encodedSize and the forward encode
 * must agree byte for byte, the reverse encode writes the same fields back to front, and decode
 * collects tags in any order. Zero balances are omitted when writing and read back as 0. redact
 * relies on CurrencyItem.ADAPTER to clean each list element.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

/**
 * Every balance defaults to 0L and items defaults to an empty list, so WalletInfo() equals the
 * result of decoding zero bytes.
 */
class WalletInfo(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val coin: Long = 0L,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val wealth: Long = 0L,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    val diamond: Long = 0L,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3,
    )
    val gem: Long = 0L,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4,
    )
    val cent: Long = 0L,
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 5,
    )
    val charisma: Long = 0L,
    items: List<CurrencyItem> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<WalletInfo, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 7,
        adapter = "com.o2.main.proto.net.CurrencyItem#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 6,
    )
    /**
     * decode passes its mutable list here, and immutableCopyOf gives the message a read-only list
     * in decode order.
     */
    val items: List<CurrencyItem> = immutableCopyOf("items", items)

    /**
     * Builds a new instance. Any items list passed in goes through immutableCopyOf again in the
     * constructor.
     */
    fun copy(
        coin: Long = this.coin,
        wealth: Long = this.wealth,
        diamond: Long = this.diamond,
        gem: Long = this.gem,
        cent: Long = this.cent,
        charisma: Long = this.charisma,
        items: List<CurrencyItem> = this.items,
        unknownFields: ByteString = this.unknownFields
    ): WalletInfo = WalletInfo(coin, wealth, diamond, gem, cent, charisma, items, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is WalletInfo) return false
        // Unknown bytes take part in equality, and items are compared element by element in order.
        if (unknownFields != other.unknownFields) return false
        if (coin != other.coin) return false
        if (wealth != other.wealth) return false
        if (diamond != other.diamond) return false
        if (gem != other.gem) return false
        if (cent != other.cent) return false
        if (charisma != other.charisma) return false
        if (items != other.items) return false
        return true
    }

    override fun hashCode(): Int {
        // Caches the result in the hashCode field inherited from Message. Each step multiplies by
        // 37 and adds the next field's hash. A final value of 0 looks uncomputed, so it is rebuilt
        // on each call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + coin.hashCode()
            result = result * 37 + wealth.hashCode()
            result = result * 37 + diamond.hashCode()
            result = result * 37 + gem.hashCode()
            result = result * 37 + cent.hashCode()
            result = result * 37 + charisma.hashCode()
            result = result * 37 + items.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """coin=$coin"""
        result += """wealth=$wealth"""
        result += """diamond=$diamond"""
        result += """gem=$gem"""
        result += """cent=$cent"""
        result += """charisma=$charisma"""
        // Balances always print, even at 0, while the list prints only when it has elements.
        if (items.isNotEmpty()) result += """items=$items"""
        return result.joinToString(prefix = "WalletInfo{", separator = ", ", postfix = "}")
    }

    /**
     * Always throws, so use copy to change fields.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<WalletInfo> = object : ProtoAdapter<WalletInfo>(
            FieldEncoding.LENGTH_DELIMITED,
            WalletInfo::class,
            "type.googleapis.com/o2.net.WalletInfo",
            Syntax.PROTO_3,
            null,
            "api/goods.proto"
        ) {
            // Sums the same pieces that encode writes. INT64 is a varint of the two's-complement
            // value. coin = 300 takes one key byte plus two value bytes, 3 in all. coin = -1 takes
            // one key byte plus ten value bytes, 11 in all.
            override fun encodedSize(value: WalletInfo): Int {
                var size = value.unknownFields.size
                if (value.coin != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.coin)
                if (value.wealth != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2,
                    value.wealth)
                if (value.diamond != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3,
                    value.diamond)
                if (value.gem != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.gem)
                if (value.cent != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.cent)
                if (value.charisma != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(6,
                    value.charisma)
                // asRepeated writes each CurrencyItem as its own length-delimited tag-7 record, so
                // an empty list contributes 0 bytes.
                size += CurrencyItem.ADAPTER.asRepeated().encodedSizeWithTag(7, value.items)
                return size
            }

            // Fields are written in ascending tag order, and the unknown bytes are appended
            // unchanged at the end.
            override fun encode(writer: ProtoWriter, value: WalletInfo) {
                if (value.coin != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.coin)
                if (value.wealth != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.wealth)
                if (value.diamond != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.diamond)
                if (value.gem != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.gem)
                if (value.cent != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.cent)
                if (value.charisma != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.charisma)
                CurrencyItem.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.items)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer prepends, so these steps mirror the forward encode: unknown bytes
            // first and tag 1 last. The final byte order is the same.
            override fun encode(writer: ReverseProtoWriter, value: WalletInfo) {
                writer.writeBytes(value.unknownFields)
                CurrencyItem.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.items)
                if (value.charisma != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.charisma)
                if (value.cent != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.cent)
                if (value.gem != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.gem)
                if (value.diamond != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.diamond)
                if (value.wealth != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.wealth)
                if (value.coin != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.coin)
            }

            // Values start at the proto3 default of 0, so absent tags read as zero. A repeated
            // scalar tag keeps its last value, and each tag-7 record appends one item in arrival
            // order.
            override fun decode(reader: ProtoReader): WalletInfo {
                var coin: Long = 0L
                var wealth: Long = 0L
                var diamond: Long = 0L
                var gem: Long = 0L
                var cent: Long = 0L
                var charisma: Long = 0L
                val items = mutableListOf<CurrencyItem>()
                // forEachTag loops until the message ends. It returns the bytes that
                // readUnknownField collected for tags outside 1 to 7.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> coin = ProtoAdapter.INT64.decode(reader)
                        2 -> wealth = ProtoAdapter.INT64.decode(reader)
                        3 -> diamond = ProtoAdapter.INT64.decode(reader)
                        4 -> gem = ProtoAdapter.INT64.decode(reader)
                        5 -> cent = ProtoAdapter.INT64.decode(reader)
                        6 -> charisma = ProtoAdapter.INT64.decode(reader)
                        7 -> items.add(CurrencyItem.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return WalletInfo(
                    coin = coin,
                    wealth = wealth,
                    diamond = diamond,
                    gem = gem,
                    cent = cent,
                    charisma = charisma,
                    items = items,
                    unknownFields = unknownFields
                )
            }

            // Balances are kept as they are. Each list element is passed through the redact of
            // CurrencyItem.ADAPTER, and unknown bytes are dropped.
            override fun redact(value: WalletInfo): WalletInfo = value.copy(
                items = value.items.redactElements(CurrencyItem.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        // Version marker used by Java serialization of this message.
        private const val serialVersionUID: Long = 0L
    }
}
