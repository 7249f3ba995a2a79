/*
 * Holds one proto3 response message as an immutable Kotlin value and converts it to and from the
 * protobuf wire format with the Wire library. The constructor takes ten scalar fields and three
 * repeated message fields, and it copies the lists so an instance cannot change after it is built.
 * The companion ADAPTER does all serialization. Its encodedSize and both encode overloads skip any
 * scalar still at its zero or false default. Its decode rebuilds an instance tag by tag and keeps
 * unrecognized fields as raw bytes, which take part in equality, hashing and re-encoding but are
 * dropped by redact.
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
 * Every scalar field is marked OMIT_IDENTITY, so a value of 0L or false is never written and a
 * missing field decodes back to that same default; a receiver cannot tell an explicit zero from an
 * absent field. The three list parameters carry no annotation because the class body redeclares
 * them as annotated properties.
 */
class FamilyGachaInfoRsp(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "familyLevel",
        schemaIndex = 0
    )
    val family_level: Long = 0L,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val diamond: Long = 0L,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2
    )
    val foundation: Long = 0L,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3
    )
    val shield: Long = 0L,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "gachaTicket",
        schemaIndex = 4
    )
    val gacha_ticket: Long = 0L,
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "freeGachaCountdown",
        schemaIndex = 5
    )
    val free_gacha_countdown: Long = 0L,
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "freeGachaTimes",
        schemaIndex = 6
    )
    val free_gacha_times: Long = 0L,
    robbery_card: List<FamilyGachaRobberyCard> = emptyList(),
    @field:WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "canExchangeExp",
        schemaIndex = 8
    )
    val can_exchange_exp: Boolean = false,
    goods: List<FamilyGachaGoodItem> = emptyList(),
    @field:WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "gloryLevel",
        schemaIndex = 10
    )
    val glory_level: Long = 0L,
    lottery_item: List<LotteryItem> = emptyList(),
    @field:WireField(
        tag = 13,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "gachaDailyMaintenance",
        schemaIndex = 12
    )
    val gacha_daily_maintenance: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<FamilyGachaInfoRsp, Nothing>(ADAPTER, unknownFields) {
    // Tag 8 is repeated: each element goes on the wire as its own length-delimited record under
    // the same tag, using the element type's adapter.
    @field:WireField(
        tag = 8,
        adapter = "com.o2.main.proto.net.FamilyGachaRobberyCard#ADAPTER",
        label = WireField.Label.REPEATED,
        jsonName = "robberyCard",
        schemaIndex = 7
    )
    // The property shadows the constructor parameter of the same name, and immutableCopyOf stores
    // an unmodifiable copy, so a list the caller mutates later does not change this message.
    val robbery_card: List<FamilyGachaRobberyCard> = immutableCopyOf("robbery_card", robbery_card)

    @field:WireField(
        tag = 10,
        adapter = "com.o2.main.proto.net.FamilyGachaGoodItem#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 9
    )
    // Copied the same way as robbery_card, so goods is immutable once the message exists.
    val goods: List<FamilyGachaGoodItem> = immutableCopyOf("goods", goods)

    @field:WireField(
        tag = 12,
        adapter = "com.o2.main.proto.net.LotteryItem#ADAPTER",
        label = WireField.Label.REPEATED,
        jsonName = "lotteryItem",
        schemaIndex = 11
    )
    // Copied the same way as the other two lists; decode passes a mutable list here and relies on
    // this copy.
    val lottery_item: List<LotteryItem> = immutableCopyOf("lottery_item", lottery_item)

    // Builds a new instance with any subset of fields replaced; because it goes through the
    // primary constructor, replacement lists are copied again and stay immutable. Redact uses it
    // to swap the lists and clear unknown fields in one call.
    fun copy(
        family_level: Long = this.family_level,
        diamond: Long = this.diamond,
        foundation: Long = this.foundation,
        shield: Long = this.shield,
        gacha_ticket: Long = this.gacha_ticket,
        free_gacha_countdown: Long = this.free_gacha_countdown,
        free_gacha_times: Long = this.free_gacha_times,
        robbery_card: List<FamilyGachaRobberyCard> = this.robbery_card,
        can_exchange_exp: Boolean = this.can_exchange_exp,
        goods: List<FamilyGachaGoodItem> = this.goods,
        glory_level: Long = this.glory_level,
        lottery_item: List<LotteryItem> = this.lottery_item,
        gacha_daily_maintenance: Long = this.gacha_daily_maintenance,
        unknownFields: ByteString = this.unknownFields
    ): FamilyGachaInfoRsp = FamilyGachaInfoRsp(family_level, diamond, foundation, shield, gacha_ticket,
            free_gacha_countdown, free_gacha_times, robbery_card, can_exchange_exp, goods, glory_level, lottery_item,
            gacha_daily_maintenance, unknownFields)

    // Always throws, so a changed message must be derived with copy or the constructor instead.
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Two messages are equal only when their unknown-field bytes also match, so a decoded message
    // carrying an extra unknown tag differs from one built in code with the same known values.
    // Lists compare element by element in order.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FamilyGachaInfoRsp) return false
        if (unknownFields != other.unknownFields) return false
        if (family_level != other.family_level) return false
        if (diamond != other.diamond) return false
        if (foundation != other.foundation) return false
        if (shield != other.shield) return false
        if (gacha_ticket != other.gacha_ticket) return false
        if (free_gacha_countdown != other.free_gacha_countdown) return false
        if (free_gacha_times != other.free_gacha_times) return false
        if (robbery_card != other.robbery_card) return false
        if (can_exchange_exp != other.can_exchange_exp) return false
        if (goods != other.goods) return false
        if (glory_level != other.glory_level) return false
        if (lottery_item != other.lottery_item) return false
        if (gacha_daily_maintenance != other.gacha_daily_maintenance) return false
        return true
    }

    // The hash is cached in the base class's hashCode field, where 0 means not yet computed;
    // starting from the unknown-field bytes, each field folds in as result * 37 + its hash. For
    // example, if the running result is 2 and family_level is 5L, whose hash is 5, the result
    // becomes 2 * 37 + 5 = 79. A full computation that happens to yield 0 looks like an empty
    // cache and is redone on every call.
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + family_level.hashCode()
            result = result * 37 + diamond.hashCode()
            result = result * 37 + foundation.hashCode()
            result = result * 37 + shield.hashCode()
            result = result * 37 + gacha_ticket.hashCode()
            result = result * 37 + free_gacha_countdown.hashCode()
            result = result * 37 + free_gacha_times.hashCode()
            result = result * 37 + robbery_card.hashCode()
            result = result * 37 + can_exchange_exp.hashCode()
            result = result * 37 + goods.hashCode()
            result = result * 37 + glory_level.hashCode()
            result = result * 37 + lottery_item.hashCode()
            result = result * 37 + gacha_daily_maintenance.hashCode()
            // The stored value stays correct because every field is a val and the lists are
            // immutable copies, so the hash cannot change later.
            super.hashCode = result
        }
        return result
    }

    // Scalars are always listed even at their defaults, while the three lists appear only when
    // non-empty and unknown fields never appear; a default instance prints every scalar as 0 or
    // false and no list entries.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """family_level=$family_level"""
        result += """diamond=$diamond"""
        result += """foundation=$foundation"""
        result += """shield=$shield"""
        result += """gacha_ticket=$gacha_ticket"""
        result += """free_gacha_countdown=$free_gacha_countdown"""
        result += """free_gacha_times=$free_gacha_times"""
        if (robbery_card.isNotEmpty()) result += """robbery_card=$robbery_card"""
        result += """can_exchange_exp=$can_exchange_exp"""
        if (goods.isNotEmpty()) result += """goods=$goods"""
        result += """glory_level=$glory_level"""
        if (lottery_item.isNotEmpty()) result += """lottery_item=$lottery_item"""
        result += """gacha_daily_maintenance=$gacha_daily_maintenance"""
        return result.joinToString(prefix = "FamilyGachaInfoRsp{", separator = ", ", postfix = "}")
    }

    // The adapter is passed to the Message superclass above, so the message's encoding and
    // decoding go through it. It is declared length-delimited so it can be nested inside other
    // messages, and it records the type URL, proto3 syntax and schema path.
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<FamilyGachaInfoRsp> = object : ProtoAdapter<FamilyGachaInfoRsp>(
            FieldEncoding.LENGTH_DELIMITED,
            FamilyGachaInfoRsp::class,
            "type.googleapis.com/o2.net.FamilyGachaInfoRsp",
            Syntax.PROTO_3,
            null,
            "api/family_gacha_svc.proto"
        ) {
            // The result serves as the length prefix when this message is nested, so it must count
            // exactly the bytes encode produces; the default checks here therefore mirror those in
            // both encode overloads, and changing one without the others corrupts output.
            override fun encodedSize(value: FamilyGachaInfoRsp): Int {
                var size = value.unknownFields.size
                // For example, family_level = 5 costs 2 bytes, one for the tag-1 key and one for
                // the varint 5, while -1 costs 11 bytes because INT64 writes negative values as
                // ten-byte varints.
                if (value.family_level != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.family_level)
                if (value.diamond != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.diamond)
                if (value.foundation != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.foundation)
                if (value.shield != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.shield)
                if (value.gacha_ticket != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.gacha_ticket)
                if (value.free_gacha_countdown != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(6,
                        value.free_gacha_countdown)
                if (value.free_gacha_times != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(7,
                        value.free_gacha_times)
                // Repeated fields need no guard: an empty list adds 0 bytes, and each element adds
                // its own key, length prefix and encoded size.
                size += FamilyGachaRobberyCard.ADAPTER.asRepeated().encodedSizeWithTag(8, value.robbery_card)
                // A true value adds 2 bytes, the key plus a one-byte varint 1; false adds nothing.
                if (value.can_exchange_exp) size += ProtoAdapter.BOOL.encodedSizeWithTag(9, value.can_exchange_exp)
                size += FamilyGachaGoodItem.ADAPTER.asRepeated().encodedSizeWithTag(10, value.goods)
                if (value.glory_level != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(11, value.glory_level)
                size += LotteryItem.ADAPTER.asRepeated().encodedSizeWithTag(12, value.lottery_item)
                if (value.gacha_daily_maintenance != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(13,
                        value.gacha_daily_maintenance)
                return size
            }

            // Writes known fields in ascending tag order and then appends the unknown-field bytes,
            // so unknown fields kept from decode end up after all known fields whatever their
            // original position.
            override fun encode(writer: ProtoWriter, value: FamilyGachaInfoRsp) {
                if (value.family_level != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.family_level)
                if (value.diamond != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.diamond)
                if (value.foundation != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.foundation)
                if (value.shield != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.shield)
                if (value.gacha_ticket != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.gacha_ticket)
                if (value.free_gacha_countdown != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6,
                        value.free_gacha_countdown)
                if (value.free_gacha_times != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.free_gacha_times)
                // Each card becomes a separate tag-8 record; an empty list writes nothing.
                FamilyGachaRobberyCard.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.robbery_card)
                if (value.can_exchange_exp) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.can_exchange_exp)
                FamilyGachaGoodItem.ADAPTER.asRepeated().encodeWithTag(writer, 10, value.goods)
                if (value.glory_level != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 11, value.glory_level)
                LotteryItem.ADAPTER.asRepeated().encodeWithTag(writer, 12, value.lottery_item)
                if (value.gacha_daily_maintenance != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 13,
                        value.gacha_daily_maintenance)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end backward, so the calls run in the
            // exact reverse of the forward overload, with unknown fields first and tag 1 last. The
            // finished bytes then match the forward encode; reordering these lines would change
            // the output order.
            override fun encode(writer: ReverseProtoWriter, value: FamilyGachaInfoRsp) {
                writer.writeBytes(value.unknownFields)
                if (value.gacha_daily_maintenance != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 13,
                        value.gacha_daily_maintenance)
                LotteryItem.ADAPTER.asRepeated().encodeWithTag(writer, 12, value.lottery_item)
                if (value.glory_level != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 11, value.glory_level)
                FamilyGachaGoodItem.ADAPTER.asRepeated().encodeWithTag(writer, 10, value.goods)
                if (value.can_exchange_exp) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.can_exchange_exp)
                FamilyGachaRobberyCard.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.robbery_card)
                if (value.free_gacha_times != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.free_gacha_times)
                if (value.free_gacha_countdown != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6,
                        value.free_gacha_countdown)
                if (value.gacha_ticket != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.gacha_ticket)
                if (value.shield != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.shield)
                if (value.foundation != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.foundation)
                if (value.diamond != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.diamond)
                if (value.family_level != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.family_level)
            }

            // Starts every field at its default and overwrites it as tags arrive, so absent fields
            // keep 0L, false or an empty list. Tags may come in any order; for a scalar tag seen
            // twice the last value wins, while each occurrence of a repeated tag appends one
            // element.
            override fun decode(reader: ProtoReader): FamilyGachaInfoRsp {
                var family_level: Long = 0L
                var diamond: Long = 0L
                var foundation: Long = 0L
                var shield: Long = 0L
                var gacha_ticket: Long = 0L
                var free_gacha_countdown: Long = 0L
                var free_gacha_times: Long = 0L
                val robbery_card = mutableListOf<FamilyGachaRobberyCard>()
                var can_exchange_exp: Boolean = false
                val goods = mutableListOf<FamilyGachaGoodItem>()
                var glory_level: Long = 0L
                val lottery_item = mutableListOf<LotteryItem>()
                var gacha_daily_maintenance: Long = 0L
                // forEachTag loops to the end of the current message and returns the bytes
                // collected by readUnknownField, so a tag outside 1 to 13 is kept rather than
                // dropped and is written back out when the message is encoded again.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> family_level = ProtoAdapter.INT64.decode(reader)
                        2 -> diamond = ProtoAdapter.INT64.decode(reader)
                        3 -> foundation = ProtoAdapter.INT64.decode(reader)
                        4 -> shield = ProtoAdapter.INT64.decode(reader)
                        5 -> gacha_ticket = ProtoAdapter.INT64.decode(reader)
                        6 -> free_gacha_countdown = ProtoAdapter.INT64.decode(reader)
                        7 -> free_gacha_times = ProtoAdapter.INT64.decode(reader)
                        // Each tag-8 record holds one whole card, decoded by that type's own
                        // adapter within the record's length.
                        8 -> robbery_card.add(FamilyGachaRobberyCard.ADAPTER.decode(reader))
                        9 -> can_exchange_exp = ProtoAdapter.BOOL.decode(reader)
                        10 -> goods.add(FamilyGachaGoodItem.ADAPTER.decode(reader))
                        11 -> glory_level = ProtoAdapter.INT64.decode(reader)
                        12 -> lottery_item.add(LotteryItem.ADAPTER.decode(reader))
                        13 -> gacha_daily_maintenance = ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The mutable lists can be handed over directly because the constructor makes
                // immutable copies of them.
                return FamilyGachaInfoRsp(
                    family_level = family_level,
                    diamond = diamond,
                    foundation = foundation,
                    shield = shield,
                    gacha_ticket = gacha_ticket,
                    free_gacha_countdown = free_gacha_countdown,
                    free_gacha_times = free_gacha_times,
                    robbery_card = robbery_card,
                    can_exchange_exp = can_exchange_exp,
                    goods = goods,
                    glory_level = glory_level,
                    lottery_item = lottery_item,
                    gacha_daily_maintenance = gacha_daily_maintenance,
                    unknownFields = unknownFields
                )
            }

            // Each element of the three message lists is redacted by its own adapter and the
            // unknown bytes are cleared, while scalar fields pass through unchanged because none
            // of their annotations marks them as redacted.
            override fun redact(value: FamilyGachaInfoRsp): FamilyGachaInfoRsp = value.copy(
                robbery_card = value.robbery_card.redactElements(FamilyGachaRobberyCard.ADAPTER),
                goods = value.goods.redactElements(FamilyGachaGoodItem.ADAPTER),
                lottery_item = value.lottery_item.redactElements(LotteryItem.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Fixes the Java serialization version so serialized instances stay readable while the
         * class shape is unchanged.
         */
        private const val serialVersionUID: Long = 0L
    }
}
