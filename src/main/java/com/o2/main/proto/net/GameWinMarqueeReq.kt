/*
 * Defines an immutable proto3 request that carries a game id string and a GameType, plus a
 * ProtoAdapter for sizing, encoding and decoding it. Fields at their defaults, an empty id and
 * GameTypeNone, are skipped on encode and come back as those defaults on decode when absent. A
 * default request with no unknown fields therefore encodes to zero bytes. Decoding keeps
 * unrecognized tags and out-of-range game type numbers in unknownFields, and both encode paths
 * write them back. The hash is cached lazily in the inherited hashCode field.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Both fields use OMIT_IDENTITY, so the encoders write game_id only when it is non-empty and
 * game_type only when it is not GameTypeNone.
 */
class GameWinMarqueeReq(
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
) : Message<GameWinMarqueeReq, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so the way to get a changed request is copy.
     */
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Each argument defaults to the current value, so passing only game_type keeps game_id and
     * unknownFields.
     */
    fun copy(
        game_id: String = this.game_id,
        game_type: GameType = this.game_type,
        unknownFields: ByteString = this.unknownFields
    ): GameWinMarqueeReq = GameWinMarqueeReq(game_id, game_type, unknownFields)

    /**
     * unknownFields are compared before the two declared fields, so requests that differ only in
     * preserved bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GameWinMarqueeReq) return false
        if (unknownFields != other.unknownFields) return false
        if (game_id != other.game_id) return false
        if (game_type != other.game_type) return false
        return true
    }

    /**
     * Zero in the cached field means "not computed yet". Each step is previous * 37 + next field
     * hash, and game_type contributes the enum constant's own hashCode, not its wire number.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + game_id.hashCode()
            result = result * 37 + game_type.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Both fields are always printed; game_type appears by its constant name, e.g.
     * game_type=GameTypeNOBomb.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """game_id=${sanitize(game_id)}"""
        result += """game_type=$game_type"""
        return result.joinToString(prefix = "GameWinMarqueeReq{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GameWinMarqueeReq> = object : ProtoAdapter<GameWinMarqueeReq>(
            FieldEncoding.LENGTH_DELIMITED,
            GameWinMarqueeReq::class,
            "type.googleapis.com/o2.net.game.GameWinMarqueeReq",
            PROTO_3,
            null,
            "api/game_svc.proto"
        ) {
            // Example: game_id "ab" with GameTypeNOBomb and no unknown fields takes 1 key byte + 1
            // length byte + 2 bytes for tag 1, then 1 key byte + 1 varint byte for tag 2, which
            // makes 6 in total.
            override fun encodedSize(`value`: GameWinMarqueeReq): Int {
                var size = value.unknownFields.size
                if (value.game_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
                    value.game_id)
                if (value.game_type != GameType.GameTypeNone) size +=
                        GameType.ADAPTER.encodedSizeWithTag(2, value.game_type)
                return size
            }

            // Writes tag 1, then tag 2, then the preserved unknown bytes.
            override fun encode(writer: ProtoWriter, `value`: GameWinMarqueeReq) {
                if (value.game_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.game_id)
                if (value.game_type != GameType.GameTypeNone) GameType.ADAPTER.encodeWithTag(writer, 2,
                    value.game_type)
                writer.writeBytes(value.unknownFields)
            }

            // Runs in the opposite order of the forward encode because ReverseProtoWriter fills
            // its output from the end.
            override fun encode(writer: ReverseProtoWriter, `value`: GameWinMarqueeReq) {
                writer.writeBytes(value.unknownFields)
                if (value.game_type != GameType.GameTypeNone) GameType.ADAPTER.encodeWithTag(writer, 2,
                    value.game_type)
                if (value.game_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.game_id)
            }

            // Unlike a repeated field, a second tag 2 on the wire replaces the earlier game_type,
            // and a second tag 1 replaces game_id.
            override fun decode(reader: ProtoReader): GameWinMarqueeReq {
                var game_id: String = ""
                var game_type: GameType = GameType.GameTypeNone
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> game_id = ProtoAdapter.STRING.decode(reader)
                        // If the number is not in GameType, game_type keeps its previous value,
                        // GameTypeNone if no valid tag 2 came before, and the raw number is kept
                        // as an unknown varint under tag 2.
                        2 -> try {
                            game_type = GameType.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GameWinMarqueeReq(
                    game_id = game_id,
                    game_type = game_type,
                    unknownFields = unknownFields
                )
            }

            // Clears only unknownFields, so both declared fields keep their values.
            override fun redact(`value`: GameWinMarqueeReq): GameWinMarqueeReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
