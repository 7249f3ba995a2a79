/*
 * Holds a single bet entry as an immutable Wire protobuf message: which BetItem was chosen and how
 * many coins the user staked, plus any bytes from unrecognised tags. The companion ADAPTER encodes
 * and decodes it as proto3, skipping either field when it holds its identity value. decode keeps
 * unrecognised tags, and unknown enum numbers, in unknownFields so they are written back on
 * encode. copy, equals, hashCode and toString all use the same three values.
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
import okio.ByteString

/**
 * With both defaults, the message encodes to zero bytes. For example, UserBetItem(user_bet_coin =
 * 100) writes only tag 2.
 */
class UserBetItem(
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.BetItem#ADAPTER",
        jsonName = "betItem",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    ) val bet_item: BetItem = BetItem.BetItemNone,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        jsonName = "userBetCoin",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    ) val user_bet_coin: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<UserBetItem, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
        bet_item: BetItem = this.bet_item,
        user_bet_coin: Long = this.user_bet_coin,
        unknownFields: ByteString = this.unknownFields
    ): UserBetItem = UserBetItem(bet_item, user_bet_coin, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is UserBetItem) return false
        // Unknown bytes are compared first, so messages that differ only in unrecognised data are
        // unequal.
        if (unknownFields != other.unknownFields) return false
        if (bet_item != other.bet_item) return false
        if (user_bet_coin != other.user_bet_coin) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in super.hashCode, where 0 means it has not been computed. A real
        // hash of 0 is recomputed on each call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + bet_item.hashCode()
            result = result * 37 + user_bet_coin.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Both fields are always printed, including default values, because neither has an
        // emptiness check.
        result += """bet_item=$bet_item"""
        result += """user_bet_coin=$user_bet_coin"""
        return result.joinToString(prefix = "UserBetItem{", separator = ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<UserBetItem> = object : ProtoAdapter<UserBetItem>(
            FieldEncoding.LENGTH_DELIMITED, 
            UserBetItem::class, 
            "type.googleapis.com/o2.net.game.UserBetItem", 
            Syntax.PROTO_3, 
            null, 
            "api/game_svc.proto"
        ) {
            override fun encodedSize(value: UserBetItem): Int {
                var size = value.unknownFields.size
                if (value.bet_item != BetItem.BetItemNone) size += BetItem.ADAPTER.encodedSizeWithTag(1, value.bet_item)
                // user_bet_coin 100 adds 2 bytes: one tag byte and one varint byte, since 100 is
                // below 128. A value of 0 adds nothing.
                if (value.user_bet_coin != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.user_bet_coin)
                return size
            }

            override fun encode(writer: ProtoWriter, value: UserBetItem) {
                if (value.bet_item != BetItem.BetItemNone) BetItem.ADAPTER.encodeWithTag(writer, 1, value.bet_item)
                if (value.user_bet_coin != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.user_bet_coin)
                // Unknown bytes are written last, so tags that decode did not recognise are
                // re-emitted unchanged.
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter builds output backwards, so reversing the field order here
            // produces the same bytes as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: UserBetItem) {
                writer.writeBytes(value.unknownFields)
                if (value.user_bet_coin != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.user_bet_coin)
                if (value.bet_item != BetItem.BetItemNone) BetItem.ADAPTER.encodeWithTag(writer, 1, value.bet_item)
            }

            override fun decode(reader: ProtoReader): UserBetItem {
                var bet_item: BetItem = BetItem.BetItemNone
                var user_bet_coin: Long = 0L
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> try {
                            bet_item = BetItem.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            // An unmatched enum number keeps bet_item at BetItemNone. The raw
                            // value is stored as an unknown varint field rather than failing the
                            // whole decode.
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        // If tag 2 appears more than once, the last value wins.
                        2 -> user_bet_coin = ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return UserBetItem(
                    bet_item = bet_item,
                    user_bet_coin = user_bet_coin,
                    unknownFields = unknownFields
                )
            }

            // Both known fields survive redaction, and only unknownFields is cleared.
            override fun redact(value: UserBetItem): UserBetItem = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
