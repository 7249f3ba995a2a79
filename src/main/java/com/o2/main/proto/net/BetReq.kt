/*
 * Represents a bet placement request, the o2.net.game.BetReq proto3 message, with room and game
 * ids, a GameType, a BetItem choice and a coin amount. Every field has a proto3 default: an empty
 * string, the None enum constant or 0. The companion ADAPTER omits any field equal to its default
 * when sizing or encoding, and restores that default when the field is missing on decode. Enum
 * numbers that this code does not recognise are kept in unknownFields instead of failing the
 * decode, so they survive a decode and re-encode. Instances change only through copy.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

class BetReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "roomId",
        schemaIndex = 0,
    )
    val room_id: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.o2.main.proto.net.GameType#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "gameType",
        schemaIndex = 1,
    )
    val game_type: GameType = GameType.GameTypeNone,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "gameId",
        schemaIndex = 2,
    )
    val game_id: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.o2.main.proto.net.BetItem#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "betItem",
        schemaIndex = 3,
    )
    val bet_item: BetItem = BetItem.BetItemNone,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4,
    )
    val coin: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<BetReq, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so callers must build modified requests with copy instead.
     */
    public override fun newBuilder(): Nothing =
        throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Each parameter defaults to the current value, so copy(coin = 500L) keeps the ids, enums and
     * unknownFields and changes only the amount.
     */
    public fun copy(
        room_id: String = this.room_id,
        game_type: GameType = this.game_type,
        game_id: String = this.game_id,
        bet_item: BetItem = this.bet_item,
        coin: Long = this.coin,
        unknownFields: ByteString = this.unknownFields,
    ): BetReq = BetReq(room_id, game_type, game_id, bet_item, coin, unknownFields)

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BetReq) return false
        if (unknownFields != other.unknownFields) return false
        if (room_id != other.room_id) return false
        if (game_type != other.game_type) return false
        if (game_id != other.game_id) return false
        if (bet_item != other.bet_item) return false
        if (coin != other.coin) return false
        return true
    }

    /**
     * Starts from the unknownFields hash, mixes in each field in declaration order with multiplier
     * 37 and caches the result in the base class; a result of exactly 0 is not cached and is
     * recomputed on each call.
     */
    public override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + room_id.hashCode()
            result = result * 37 + game_type.hashCode()
            result = result * 37 + game_id.hashCode()
            result = result * 37 + bet_item.hashCode()
            result = result * 37 + coin.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Unlike the size and encode methods, this prints all five fields even at their defaults; the
     * two id strings go through sanitize before being joined.
     */
    public override fun toString(): String {
        val result = mutableListOf<String>()
        result += """room_id=${sanitize(room_id)}"""
        result += """game_type=$game_type"""
        result += """game_id=${sanitize(game_id)}"""
        result += """bet_item=$bet_item"""
        result += """coin=$coin"""
        return result.joinToString(prefix = "BetReq{", separator = ", ", postfix = "}")
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<BetReq> = object : ProtoAdapter<BetReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            BetReq::class, 
            "type.googleapis.com/o2.net.game.BetReq", 
            Syntax.PROTO_3, 
            null, 
            "api/game_svc.proto"
        ) {
            // Must count exactly the bytes encode writes for the same value. For example, with
            // only coin = 5 set, tag 5 costs one key byte and one varint byte, so the size is 2.
            // With coin = -1 the ten-byte varint gives 11, since INT64 does not zigzag-encode
            // negatives.
            public override fun encodedSize(`value`: BetReq): Int {
                var size = value.unknownFields.size
                // A room_id of "abc" adds 5 bytes: one key byte, one length byte and three
                // characters.
                if (value.room_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
                        value.room_id)
                if (value.game_type != GameType.GameTypeNone) size +=
                        GameType.ADAPTER.encodedSizeWithTag(2, value.game_type)
                if (value.game_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
                        value.game_id)
                if (value.bet_item != BetItem.BetItemNone) size +=
                        BetItem.ADAPTER.encodedSizeWithTag(4, value.bet_item)
                if (value.coin != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.coin)
                return size
            }

            public override fun encode(writer: ProtoWriter, `value`: BetReq) {
                if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id)
                if (value.game_type != GameType.GameTypeNone) GameType.ADAPTER.encodeWithTag(writer,
                        2, value.game_type)
                if (value.game_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
                        value.game_id)
                if (value.bet_item != BetItem.BetItemNone) BetItem.ADAPTER.encodeWithTag(writer, 4,
                        value.bet_item)
                if (value.coin != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.coin)
                // Unknown fields, including enum numbers kept by decode, go after the known
                // fields.
                writer.writeBytes(value.unknownFields)
            }

            // Writes from the end backwards, so fields go in reverse tag order with unknownFields
            // first, giving the same byte layout as the forward encode.
            public override fun encode(writer: ReverseProtoWriter, `value`: BetReq) {
                writer.writeBytes(value.unknownFields)
                if (value.coin != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.coin)
                if (value.bet_item != BetItem.BetItemNone) BetItem.ADAPTER.encodeWithTag(writer, 4,
                        value.bet_item)
                if (value.game_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
                        value.game_id)
                if (value.game_type != GameType.GameTypeNone) GameType.ADAPTER.encodeWithTag(writer,
                        2, value.game_type)
                if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
                        value.room_id)
            }

            public override fun decode(reader: ProtoReader): BetReq {
                // Locals start at the proto3 defaults, so any tag absent from the input leaves its
                // field at the default.
                var room_id: String = ""
                var game_type: GameType = GameType.GameTypeNone
                var game_id: String = ""
                var bet_item: BetItem = BetItem.BetItemNone
                var coin: Long = 0L
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> room_id = ProtoAdapter.STRING.decode(reader)
                        // If the number on the wire has no GameType constant, game_type stays
                        // GameTypeNone and the raw number is stored under tag 2 in unknownFields.
                        // For example, a value of 99 decodes to GameTypeNone, but re-encoding
                        // writes tag 2 with 99 after the known fields.
                        2 -> try {
                            game_type = GameType.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        3 -> game_id = ProtoAdapter.STRING.decode(reader)
                        // The same fallback as for game_type applies to bet_item, with the raw
                        // number kept under tag 4.
                        4 -> try {
                            bet_item = BetItem.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        5 -> coin = ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return BetReq(
                    room_id = room_id,
                    game_type = game_type,
                    game_id = game_id,
                    bet_item = bet_item,
                    coin = coin,
                    unknownFields = unknownFields
                )
            }

            // No field carries a redaction marker, so redaction only drops unknownFields and keeps
            // every id, enum and the coin amount.
            public override fun redact(`value`: BetReq): BetReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
