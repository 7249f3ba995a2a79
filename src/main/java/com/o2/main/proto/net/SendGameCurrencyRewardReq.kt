/*
 * Carries a single game type in a proto3 request message and converts it to and from protobuf
 * bytes through the companion ADAPTER. When game_type is GameTypeNone it is left off the wire, and
 * decoding restores it. Unrecognised tags, and enum numbers with no GameType constant, are kept in
 * unknownFields and written back out on encode. equals and hashCode both use game_type and
 * unknownFields, and hashCode caches its value after the first computation.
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
 * game_type defaults to GameTypeNone and is not written when it holds that value.
 */
class SendGameCurrencyRewardReq(
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.GameType#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "gameType",
        schemaIndex = 0
    )
    val game_type: GameType = GameType.GameTypeNone,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<SendGameCurrencyRewardReq, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Always throws AssertionError and is hidden from Kotlin; use copy to build a changed request.
     */
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Requests with the same game_type but different preserved unknown bytes compare unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SendGameCurrencyRewardReq) return false
        if (unknownFields != other.unknownFields) return false
        if (game_type != other.game_type) return false
        return true
    }

    /**
     * The result is cached in the inherited hashCode field, where 0 means "not yet computed", so a
     * message whose real hash is 0 is recomputed on every call.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + game_type.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "game_type=$game_type"
        return result.joinToString(prefix = "SendGameCurrencyRewardReq{", separator = ", ", postfix
                = "}")
    }

    /**
     * Omitted arguments keep the current values, unknownFields included.
     */
    fun copy(game_type: GameType = this.game_type, unknownFields: ByteString = this.unknownFields):
            SendGameCurrencyRewardReq = SendGameCurrencyRewardReq(game_type, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<SendGameCurrencyRewardReq> = object : ProtoAdapter<SendGameCurrencyRewardReq>(
            FieldEncoding.LENGTH_DELIMITED,
            SendGameCurrencyRewardReq::class,
            "type.googleapis.com/o2.net.game.SendGameCurrencyRewardReq",
            Syntax.PROTO_3,
            null,
            "api/game_svc.proto"
        ) {
            // For GameTypeNone this returns just the size of unknownFields, so an empty request
            // with no unknown bytes encodes to 0 bytes.
            override fun encodedSize(value: SendGameCurrencyRewardReq): Int {
                var size = value.unknownFields.size
                if (value.game_type != GameType.GameTypeNone) size += GameType.ADAPTER.encodedSizeWithTag(1,
                        value.game_type)
                return size
            }

            override fun encode(writer: ProtoWriter, value: SendGameCurrencyRewardReq) {
                if (value.game_type != GameType.GameTypeNone) GameType.ADAPTER.encodeWithTag(writer,
                        1, value.game_type)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills from the end backwards, so the unknown bytes are written
            // before tag 1 in order to end up after it in the output, matching the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: SendGameCurrencyRewardReq) {
                writer.writeBytes(value.unknownFields)
                if (value.game_type != GameType.GameTypeNone) GameType.ADAPTER.encodeWithTag(writer,
                        1, value.game_type)
            }

            // game_type starts as GameTypeNone, so input without tag 1 decodes to that value; if
            // tag 1 appears more than once, the last value read wins.
            override fun decode(reader: ProtoReader): SendGameCurrencyRewardReq {
                var game_type: GameType = GameType.GameTypeNone
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // An enum number with no GameType constant leaves game_type as
                        // GameTypeNone and is kept under tag 1 as a varint, so it is written again
                        // on re-encode.
                        1 -> try {
                            game_type = GameType.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            // Unknown enum values are kept as unknown fields.
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        else -> reader.readUnknownField(tag)
                    }
                }
                return SendGameCurrencyRewardReq(
                    game_type = game_type,
                    unknownFields = unknownFields
                )
            }

            // Only unknownFields is cleared; game_type is kept.
            override fun redact(value: SendGameCurrencyRewardReq): SendGameCurrencyRewardReq =
                    value.copy(
                    unknownFields = ByteString.EMPTY
            )
        }

        // Fixed at zero for Java serialization of the request.
        private const val serialVersionUID: Long = 0L
    }
}
