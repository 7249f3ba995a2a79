/*
 * Holds one game configuration entry, a game type and a deeplink string, as an immutable proto3
 * message encoded and decoded by the Wire adapter in its companion. Fields equal to their defaults
 * (GameTypeNone and an empty string) are skipped when encoding and restored when decoding. Bytes
 * for tags this code does not handle are kept in unknownFields, written back out unchanged, and
 * counted in equality and hashing.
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

class GameConfigItem(
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.GameType#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "gameType",
        schemaIndex = 0
    )
    val game_type: GameType = GameType.GameTypeNone,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val deeplink: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GameConfigItem, Nothing>(ADAPTER, unknownFields) {
    fun copy(
        game_type: GameType = this.game_type,
        deeplink: String = this.deeplink,
        unknownFields: ByteString = this.unknownFields
    ): GameConfigItem = GameConfigItem(game_type, deeplink, unknownFields)

    /**
     * Retained unknown bytes are compared too, so two items with equal fields can still differ.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GameConfigItem) return false
        if (unknownFields != other.unknownFields) return false
        if (game_type != other.game_type) return false
        if (deeplink != other.deeplink) return false
        return true
    }

    /**
     * The result is cached in the base class; a computed value of 0 looks uncached, so it is
     * recomputed on every call.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + game_type.hashCode()
            result = result * 37 + deeplink.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """game_type=$game_type"""
        result += """deeplink=${sanitize(deeplink)}"""
        return result.joinToString(prefix = "GameConfigItem{", separator = ", ", postfix = "}")
    }

    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<GameConfigItem> = object : ProtoAdapter<GameConfigItem>(
            FieldEncoding.LENGTH_DELIMITED, 
            GameConfigItem::class, 
            "type.googleapis.com/o2.net.game.GameConfigItem", 
            Syntax.PROTO_3, 
            null, 
            "api/game_svc.proto"
        ) {
            // Must skip exactly the default values that both encode methods skip, or the computed
            // size will not match the bytes written.
            override fun encodedSize(value: GameConfigItem): Int {
                var size = value.unknownFields.size
                if (value.game_type != GameType.GameTypeNone) size += GameType.ADAPTER.encodedSizeWithTag(1, value.game_type)
                if (value.deeplink != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.deeplink)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GameConfigItem) {
                if (value.game_type != GameType.GameTypeNone) GameType.ADAPTER.encodeWithTag(writer, 1, value.game_type)
                if (value.deeplink != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.deeplink)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so these steps run backwards to
            // produce the same layout as the forward encode: tag 1, tag 2, then the unknown bytes.
            override fun encode(writer: ReverseProtoWriter, value: GameConfigItem) {
                writer.writeBytes(value.unknownFields)
                if (value.deeplink != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.deeplink)
                if (value.game_type != GameType.GameTypeNone) GameType.ADAPTER.encodeWithTag(writer, 1, value.game_type)
            }

            override fun decode(reader: ProtoReader): GameConfigItem {
                var game_type: GameType = GameType.GameTypeNone
                var deeplink: String = ""
                // forEachTag visits every field in the input and returns the bytes recorded
                // through readUnknownField or addUnknownField.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // An enum number with no GameType constant leaves game_type at
                        // GameTypeNone and is kept as a varint unknown field under tag 1, so
                        // re-encoding preserves it.
                        1 -> try {
                            game_type = GameType.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        // If tag 2 appears more than once, the last value read wins.
                        2 -> deeplink = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GameConfigItem(
                    game_type = game_type,
                    deeplink = deeplink,
                    unknownFields = unknownFields
                )
            }

            // Only the retained unknown bytes are removed; game_type and deeplink are kept as they
            // are.
            override fun redact(value: GameConfigItem): GameConfigItem = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
