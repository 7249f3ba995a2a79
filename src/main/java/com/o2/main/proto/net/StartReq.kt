/*
 * StartReq is a proto3 message holding a room id, a game type and an optional price, and its
 * companion ADAPTER turns it into wire bytes and back. A field equal to its default (empty string,
 * GameTypeNone or null) is never written, and decode puts that same default back when the tag is
 * absent. Tags the adapter does not know are kept as raw bytes in unknownFields and written again
 * after the known fields. Instances are immutable, so a changed value is made with copy.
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

class StartReq(
    room_id: String = "",
    game_type: GameType = GameType.GameTypeNone,
    price: CurrencyPrice? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<StartReq, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "roomId",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY
    )
    val room_id: String = room_id

    @field:WireField(
        tag = 2,
        adapter = "com.o2.main.proto.net.GameType#ADAPTER",
        jsonName = "gameType",
        schemaIndex = 1,
        label = WireField.Label.OMIT_IDENTITY
    )
    val game_type: GameType = game_type

    @field:WireField(
        tag = 3,
        adapter = "com.o2.main.proto.net.CurrencyPrice#ADAPTER",
        schemaIndex = 2,
        label = WireField.Label.OMIT_IDENTITY
    )
    val price: CurrencyPrice? = price

    /**
     * This always throws AssertionError, so callers must use copy to derive a changed message.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is StartReq) return false
        // Retained unknown bytes take part in equality, so two requests with the same room, game
        // type and price are unequal if they carry different unrecognized tags.
        if (unknownFields != other.unknownFields) return false
        if (room_id != other.room_id) return false
        if (game_type != other.game_type) return false
        if (price != other.price) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the base class field, and 0 means not yet computed. A message
        // whose real hash is 0 is recomputed on every call, which still gives the same answer.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + room_id.hashCode()
            result = result * 37 + game_type.hashCode()
            result = result * 37 + (price?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // The room id goes through sanitize, and game_type is always printed even at its default,
        // while price appears only when it is present.
        result += """room_id=${sanitize(room_id)}"""
        result += """game_type=$game_type"""
        if (price != null) result += """price=$price"""
        return result.joinToString(prefix = "StartReq{", separator = ", ", postfix = "}")
    }

    fun copy(
        room_id: String = this.room_id,
        game_type: GameType = this.game_type,
        price: CurrencyPrice? = this.price,
        unknownFields: ByteString = this.unknownFields
    ): StartReq = StartReq(room_id, game_type, price, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<StartReq> = object : ProtoAdapter<StartReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            StartReq::class, 
            "type.googleapis.com/o2.net.game.StartReq", 
            Syntax.PROTO_3, 
            null, 
            "api/game_svc.proto"
        ) {
            // Only fields that encode writes are counted here, plus the unknown bytes. These
            // conditions must stay in step with both encode methods, or a length prefix written
            // from this size would not match the bytes that follow.
            override fun encodedSize(value: StartReq): Int {
                var size = value.unknownFields.size
                if (value.room_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.room_id)
                if (value.game_type != GameType.GameTypeNone) size += GameType.ADAPTER.encodedSizeWithTag(2, value.game_type)
                if (value.price != null) size += CurrencyPrice.ADAPTER.encodedSizeWithTag(3, value.price)
                return size
            }

            override fun encode(writer: ProtoWriter, value: StartReq) {
                if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id)
                if (value.game_type != GameType.GameTypeNone) GameType.ADAPTER.encodeWithTag(writer, 2, value.game_type)
                if (value.price != null) CurrencyPrice.ADAPTER.encodeWithTag(writer, 3, value.price)
                // Unknown fields go after the known ones, so bytes this adapter could not read are
                // passed on unchanged.
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so fields are written here from
            // last to first. The output then reads tag 1, 2, 3 and then the unknown bytes, the
            // same as the forward writer.
            override fun encode(writer: ReverseProtoWriter, value: StartReq) {
                writer.writeBytes(value.unknownFields)
                if (value.price != null) CurrencyPrice.ADAPTER.encodeWithTag(writer, 3, value.price)
                if (value.game_type != GameType.GameTypeNone) GameType.ADAPTER.encodeWithTag(writer, 2, value.game_type)
                if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id)
            }

            override fun decode(reader: ProtoReader): StartReq {
                // These defaults stand for any tag that does not appear in the input.
                var room_id: String = ""
                var game_type: GameType = GameType.GameTypeNone
                var price: CurrencyPrice? = null
                // forEachTag reads tags until the message ends and returns whatever
                // readUnknownField or addUnknownField collected as a ByteString.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If a tag appears more than once, the later value replaces the earlier
                        // one.
                        1 -> room_id = ProtoAdapter.STRING.decode(reader)
                        2 -> try {
                            game_type = GameType.ADAPTER.decode(reader)
                        } catch (e: EnumConstantNotFoundException) {
                            // A game type number with no matching constant does not fail the
                            // decode. game_type stays GameTypeNone and the number is kept as a
                            // varint under tag 2, so a later encode writes it back.
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        3 -> price = CurrencyPrice.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return StartReq(
                    room_id = room_id,
                    game_type = game_type,
                    price = price,
                    unknownFields = unknownFields
                )
            }

            // Redaction keeps the room id and game type, passes a non-null price through its own
            // adapter's redact, and drops all unknown bytes.
            override fun redact(value: StartReq): StartReq = value.copy(
                price = value.price?.let(CurrencyPrice.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
