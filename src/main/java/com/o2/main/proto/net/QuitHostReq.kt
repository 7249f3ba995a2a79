/*
 * Holds a room string and a GameType enum as one proto3 message, and converts it to and from
 * protobuf bytes through the companion ADAPTER. Values equal to "" or GameType.GameTypeNone are
 * skipped when encoding and come back as defaults when decoding. An enum number the GameType
 * adapter cannot map is not an error: it is kept among the unknown bytes and written back on the
 * next encode. equals, hashCode and copy include unknownFields.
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

class QuitHostReq(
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
    unknownFields: ByteString = ByteString.EMPTY
) : Message<QuitHostReq, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is QuitHostReq) return false
        // Preserved unknown bytes, including an unmapped game type number, take part in equality.
        if (unknownFields != other.unknownFields) return false
        if (room_id != other.room_id) return false
        if (game_type != other.game_type) return false
        return true
    }

    /**
     * The hash is cached in the base class field after the first call, and a computed 0 is
     * recomputed each time.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + room_id.hashCode()
            result = result * 37 + game_type.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // room_id goes through sanitize, while game_type is printed by plain string interpolation
        // of the enum value.
        result += """room_id=${sanitize(room_id)}"""
        result += """game_type=$game_type"""
        return result.joinToString(prefix = "QuitHostReq{", separator = ", ", postfix = "}")
    }

    fun copy(
        room_id: String = this.room_id,
        game_type: GameType = this.game_type,
        unknownFields: ByteString = this.unknownFields
    ): QuitHostReq = QuitHostReq(room_id, game_type, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<QuitHostReq> = object : ProtoAdapter<QuitHostReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            QuitHostReq::class, 
            "type.googleapis.com/o2.net.game.QuitHostReq", 
            Syntax.PROTO_3, 
            null, 
            "api/game_svc.proto"
        ) {
            override fun encodedSize(value: QuitHostReq): Int {
                var size = value.unknownFields.size
                if (value.room_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.room_id)
                // The enum is written as a varint under tag 2, so its size depends on the number
                // the GameType adapter assigns to it.
                if (value.game_type != GameType.GameTypeNone) size += GameType.ADAPTER.encodedSizeWithTag(2, value.game_type)
                return size
            }

            override fun encode(writer: ProtoWriter, value: QuitHostReq) {
                if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id)
                if (value.game_type != GameType.GameTypeNone) GameType.ADAPTER.encodeWithTag(writer, 2, value.game_type)
                writer.writeBytes(value.unknownFields)
            }

            // The buffer is written back to front, so tag 2 precedes tag 1 here, giving the same
            // order as the forward encode with the unknown bytes last.
            override fun encode(writer: ReverseProtoWriter, value: QuitHostReq) {
                writer.writeBytes(value.unknownFields)
                if (value.game_type != GameType.GameTypeNone) GameType.ADAPTER.encodeWithTag(writer, 2, value.game_type)
                if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id)
            }

            // Empty input gives room_id "" and GameTypeNone, and a repeated tag keeps its last
            // decoded value.
            override fun decode(reader: ProtoReader): QuitHostReq {
                var room_id: String = ""
                var game_type: GameType = GameType.GameTypeNone
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> room_id = ProtoAdapter.STRING.decode(reader)
                        // When the number has no GameType constant, game_type keeps its previous
                        // value, which is GameTypeNone unless an earlier tag 2 set it. The raw
                        // number is stored as a tag-2 varint unknown field. For example, a peer
                        // sending tag 2 with a number this GameType lacks decodes without error,
                        // and that number is re-encoded.
                        2 -> try { game_type = GameType.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        else -> reader.readUnknownField(tag)
                    }
                }
                return QuitHostReq(
                    room_id = room_id,
                    game_type = game_type,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are dropped, along with any unmapped game type number among
            // them; room_id and game_type are kept.
            override fun redact(value: QuitHostReq): QuitHostReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
