/*
 * Immutable proto3 message carrying a room identifier string and a GameType, plus a Wire
 * ProtoAdapter that sizes, encodes, decodes and redacts it. Encoding skips any field still at its
 * default (the empty string or GameTypeNone) and also writes the preserved unknown-field bytes, so
 * data from peers with a wider schema survives a decode and re-encode. The forward and reverse
 * encoders produce the same bytes by calling in opposite orders, and encodedSize must agree with
 * them field for field. Decoding tolerates GameType numbers with no constant by keeping them among
 * the unknown fields.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

class ReadyReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "roomId"
    )
    val room_id: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.o2.main.proto.net.GameType#ADAPTER",
        schemaIndex = 1,
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "gameType"
    )
    val game_type: GameType = GameType.GameTypeNone,
    unknownFields: ByteString = ByteString.EMPTY
) : com.squareup.wire.Message<ReadyReq, Nothing>(ADAPTER, unknownFields) {

    /**
     * The builder type is Nothing, so this can only throw; derive changed instances through copy
     * instead.
     */
    override fun newBuilder(): Nothing =
        throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
        room_id: String = this.room_id,
        game_type: GameType = this.game_type,
        unknownFields: ByteString = this.unknownFields
    ): ReadyReq = ReadyReq(room_id, game_type, unknownFields)

    /**
     * Unknown fields take part in equality, so two messages with the same room and game type but
     * different retained bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ReadyReq) return false
        if (unknownFields != other.unknownFields) return false
        if (room_id != other.room_id) return false
        if (game_type != other.game_type) return false
        return true
    }

    /**
     * The result is cached in the inherited hashCode field, where zero means not yet computed, so
     * a hash that really is zero is recomputed on each call. Fields are folded in declaration
     * order with multiplier 37.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + room_id.hashCode()
            result = result * 37 + game_type.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """room_id=${sanitize(room_id)}"""
        result += """game_type=$game_type"""
        return result.joinToString(
            prefix = "ReadyReq{", separator =
            ", ", postfix = "}"
        )
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ReadyReq> = object : ProtoAdapter<ReadyReq>(
            FieldEncoding.LENGTH_DELIMITED,
            ReadyReq::class,
            "type.googleapis.com/o2.net.game.ReadyReq",
            Syntax.PROTO_3,
            null,
            "api/game_svc.proto"
        ) {
            // This must match what encode writes: with room_id "ab" and GameTypeNone the size is 4
            // (one tag byte, one length byte and two UTF-8 bytes) plus the unknown-field length.
            override fun encodedSize(value: ReadyReq): Int {
                var size = value.unknownFields.size
                if (value.room_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(
                    1,
                    value.room_id
                )
                if (value.game_type != GameType.GameTypeNone) size +=
                    GameType.ADAPTER.encodedSizeWithTag(2, value.game_type)
                return size
            }

            override fun encode(writer: ProtoWriter, value: ReadyReq) {
                if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(
                    writer,
                    1,
                    value.room_id
                )
                if (value.game_type != GameType.GameTypeNone) GameType.ADAPTER.encodeWithTag(
                    writer,
                    2,
                    value.game_type
                )
                writer.writeBytes(value.unknownFields)
            }

            // A reverse writer fills its buffer from the end, so the calls run opposite to the
            // forward encode to give identical bytes: tag 1, then tag 2, then unknown fields.
            override fun encode(writer: ReverseProtoWriter, value: ReadyReq) {
                writer.writeBytes(value.unknownFields)
                if (value.game_type != GameType.GameTypeNone)
                    GameType.ADAPTER.encodeWithTag(writer, 2, value.game_type)
                if (value.room_id != "")
                    ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id)
            }

            override fun decode(reader: ProtoReader): ReadyReq {
                // These defaults stand when a tag is absent; when a tag repeats, the later value
                // overwrites the earlier one.
                var room_id: String = ""
                var game_type: GameType = GameType.GameTypeNone
                val token = reader.beginMessage()
                while (true) when (val tag = reader.nextTag()) {
                    -1 -> break
                    1 -> room_id = ProtoAdapter.STRING.decode(reader)
                    2 -> {
                        // A number with no GameType constant throws here; it is kept as a raw
                        // varint under tag 2 so that re-encoding carries it forward, while
                        // game_type keeps its prior value.
                        try {
                            game_type = GameType.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                    }
                    else -> reader.readUnknownField(tag)
                }
                return ReadyReq(
                    room_id = room_id,
                    game_type = game_type,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // Redaction drops only the unknown fields; neither declared field is marked redacted,
            // so room_id and game_type survive.
            override fun redact(value: ReadyReq): ReadyReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
