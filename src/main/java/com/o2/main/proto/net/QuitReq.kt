/*
 * Carries a request to leave a room, naming the room by a string ID and giving the game type, as a
 * proto3 message whose codec lives in the companion ADAPTER. Both fields follow proto3 identity
 * omission: an empty room_id or GameTypeNone is never written and reads back as that default, so
 * an absent field cannot be told apart from a default one. Unrecognised tags, and game_type
 * numbers that GameType cannot map, are kept as unknown fields. They are written back after the
 * known fields, so a decode and re-encode keeps them.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 *  退出房间请求
 */
class QuitReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "roomId",
        schemaIndex = 0
    )
    val room_id: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.o2.main.proto.net.GameType#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "gameType",
        schemaIndex = 1
    )
    val game_type: GameType = GameType.GameTypeNone,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<QuitReq, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws; create instances with the constructor or copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is QuitReq) return false
        if (unknownFields != other.unknownFields) return false
        if (room_id != other.room_id) return false
        if (game_type != other.game_type) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the base message's hashCode slot, with zero meaning not yet
        // computed, so a hash that really comes out as zero is recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Fields are mixed with multiplier 37 in a fixed order (unknownFields, then room_id,
            // then game_type), and reordering these lines changes every hash value.
            result = result * 37 + room_id.hashCode()
            result = result * 37 + game_type.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // room_id goes through Wire's sanitize before printing, while game_type is interpolated
        // directly.
        result += """room_id=${sanitize(room_id)}"""
        result += """game_type=$game_type"""
        return result.joinToString(prefix = "QuitReq{", separator = ", ", postfix = "}")
    }

    fun copy(
        room_id: String = this.room_id,
        game_type: GameType = this.game_type,
        unknownFields: ByteString = this.unknownFields
    ): QuitReq = QuitReq(room_id, game_type, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<QuitReq> = object : ProtoAdapter<QuitReq>(
            FieldEncoding.LENGTH_DELIMITED,
            QuitReq::class,
            "type.googleapis.com/o2.net.game.QuitReq",
            Syntax.PROTO_3,
            null,
            "api/game_svc.proto"
        ) {
            override fun encodedSize(value: QuitReq): Int {
                var size = value.unknownFields.size
                // Example: room_id "r1" costs one key byte, one length byte and two UTF-8 bytes,
                // four in all. An empty room_id adds nothing, matching encode, which skips it.
                if (value.room_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.room_id)
                if (value.game_type != GameType.GameTypeNone) size +=
                        GameType.ADAPTER.encodedSizeWithTag(2, value.game_type)
                return size
            }

            override fun encode(writer: ProtoWriter, value: QuitReq) {
                if (value.room_id != "") {
                    ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id)
                }
                if (value.game_type != GameType.GameTypeNone) {
                    GameType.ADAPTER.encodeWithTag(writer, 2, value.game_type)
                }
                // In forward encoding, unknown fields go after the known ones.
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so fields are written in the
            // opposite order: unknown fields first, then tag 2, then tag 1. This gives the same
            // byte layout as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: QuitReq) {
                writer.writeBytes(value.unknownFields)
                if (value.game_type != GameType.GameTypeNone) {
                    GameType.ADAPTER.encodeWithTag(writer, 2, value.game_type)
                }
                if (value.room_id != "") {
                    ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id)
                }
            }

            override fun decode(reader: ProtoReader): QuitReq {
                // The locals start at the proto3 defaults, so fields missing from the input decode
                // to "" and GameTypeNone. If a tag appears twice, the last value read wins.
                var room_id: String = ""
                var game_type: GameType = GameType.GameTypeNone
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> room_id = ProtoAdapter.STRING.decode(reader)
                        // A number that GameType has no constant for is not an error. It is stored
                        // as a varint unknown field under tag 2 and game_type keeps its default,
                        // so re-encoding writes the number back out.
                        2 -> try {
                            game_type = GameType.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        else -> reader.readUnknownField(tag)
                    }
                }
                return QuitReq(
                    room_id = room_id,
                    game_type = game_type,
                    unknownFields = unknownFields
                )
            }

            // Redaction clears only the unknown fields; room_id and game_type are kept as they
            // are.
            override fun redact(value: QuitReq): QuitReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
