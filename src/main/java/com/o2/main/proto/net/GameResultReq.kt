/*
 * Describes a request naming a game by id and by GameType, as a proto3 message with an adapter for
 * protobuf bytes. An empty id and GameTypeNone are the identity values: they are never written,
 * and decode falls back to them when their tags are missing. The adapter keeps unrecognised tags
 * as raw bytes appended after the known fields. An enum number that GameType cannot map also goes
 * into those raw bytes instead of failing the whole decode.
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

class GameResultReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "gameId",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val game_id: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.o2.main.proto.net.GameType#ADAPTER",
        jsonName = "gameType",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val game_type: GameType = GameType.GameTypeNone,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GameResultReq, Nothing>(ADAPTER, unknownFields) {
    /**
     * No builder exists; this always throws, so derive changed requests with copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean = when {
        other === this -> true
        other !is GameResultReq -> false
        // Unknown fields are compared first, so a request that preserved an unmapped game type
        // number never equals one that did not.
        unknownFields != other.unknownFields -> false
        game_id != other.game_id -> false
        game_type != other.game_type -> false
        else -> true
    }

    override fun hashCode(): Int {
        var hash = hashCode
        if (hash == 0) {
            hash = unknownFields.hashCode()
            hash = hash * 37 + game_id.hashCode()
            hash = hash * 37 + game_type.hashCode()
            hashCode = hash
        }
        return hash
    }

    override fun toString(): String = mutableListOf<String>().apply {
        // The id is free text and goes through sanitize before being printed, unlike the enum,
        // whose constant name is printed as is.
        add("game_id=${sanitize(game_id)}")
        add("game_type=$game_type")
    }.joinToString(prefix = "GameResultReq{", separator = ", ", postfix = "}")

    fun copy(
        game_id: String = this.game_id,
        game_type: GameType = this.game_type,
        unknownFields: ByteString = this.unknownFields
    ): GameResultReq = GameResultReq(game_id, game_type, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GameResultReq> = object : ProtoAdapter<GameResultReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            GameResultReq::class, 
            "type.googleapis.com/o2.net.game.GameResultReq", 
            Syntax.PROTO_3, 
            null, 
            "api/game_svc.proto"
        ) {
            override fun encodedSize(value: GameResultReq): Int {
                var size = value.unknownFields.size
                // A string field costs a tag byte, a length varint and the UTF-8 bytes: an id of
                // five ASCII characters takes 1 + 1 + 5 = 7 bytes.
                if (value.game_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.game_id)
                // Comparison is by constant, so GameTypeNone is skipped just as a zero number
                // would be.
                if (value.game_type != GameType.GameTypeNone) size += GameType.ADAPTER.encodedSizeWithTag(2, value.game_type)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GameResultReq) {
                if (value.game_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.game_id)
                if (value.game_type != GameType.GameTypeNone) GameType.ADAPTER.encodeWithTag(writer, 2, value.game_type)
                writer.writeBytes(value.unknownFields)
            }

            // Unknown bytes go first and tag 1 goes last because the reverse writer lays bytes
            // down back to front, which yields the forward encode's order.
            override fun encode(writer: ReverseProtoWriter, value: GameResultReq) {
                writer.writeBytes(value.unknownFields)
                if (value.game_type != GameType.GameTypeNone) GameType.ADAPTER.encodeWithTag(writer, 2, value.game_type)
                if (value.game_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.game_id)
            }

            override fun decode(reader: ProtoReader): GameResultReq {
                var game_id: String = ""
                var game_type: GameType = GameType.GameTypeNone
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> game_id = ProtoAdapter.STRING.decode(reader)
                        // If the number has no GameType constant, game_type keeps GameTypeNone and
                        // the raw number is stored as an unknown varint under tag 2, so
                        // re-encoding sends it back unchanged.
                        2 -> try {
                            game_type = GameType.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GameResultReq(game_id = game_id, game_type = game_type, unknownFields = unknownFields)
            }

            // Only the unknown bytes are cleared, which also discards any preserved unmapped game
            // type number; game_id stays visible.
            override fun redact(value: GameResultReq): GameResultReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
