/*
 * Wraps an optional PbCarBrandSettleInfo as the single field of a proto3 reply message, with an
 * adapter for protobuf bytes. A null settle_info stands for an absent field: it is skipped in
 * size, encoding and toString, and decode leaves it null when tag 1 never appears. Nested encoding
 * and redaction are delegated to PbCarBrandSettleInfo.ADAPTER. Unrecognised tags are kept as raw
 * bytes written after the known field.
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

class GameResultRsp(
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.PbCarBrandSettleInfo#ADAPTER",
        jsonName = "settleInfo",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val settle_info: PbCarBrandSettleInfo? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GameResultRsp, Nothing>(ADAPTER, unknownFields) {
    /**
     * No builder exists; this always throws, so use copy for changed replies.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean = when {
        other === this -> true
        other !is GameResultRsp -> false
        unknownFields != other.unknownFields -> false
        settle_info != other.settle_info -> false
        else -> true
    }

    override fun hashCode(): Int {
        var hash = hashCode
        if (hash == 0) {
            hash = unknownFields.hashCode()
            // Kotlin's nullable hashCode yields 0 for a null settle_info, so an empty reply hashes
            // to the unknown bytes' hash times 37.
            hash = hash * 37 + settle_info.hashCode()
            hashCode = hash
        }
        return hash
    }

    override fun toString(): String = mutableListOf<String>().apply {
        // An absent field adds nothing, so an empty reply prints as GameResultRsp{}.
        if (settle_info != null) add("settle_info=$settle_info")
    }.joinToString(prefix = "GameResultRsp{", separator = ", ", postfix = "}")

    fun copy(
        settle_info: PbCarBrandSettleInfo? = this.settle_info,
        unknownFields: ByteString = this.unknownFields
    ): GameResultRsp = GameResultRsp(settle_info, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GameResultRsp> = object : ProtoAdapter<GameResultRsp>(
            FieldEncoding.LENGTH_DELIMITED, 
            GameResultRsp::class, 
            "type.googleapis.com/o2.net.game.GameResultRsp", 
            Syntax.PROTO_3, 
            null, 
            "api/game_svc.proto"
        ) {
            override fun encodedSize(value: GameResultRsp): Int {
                var size = value.unknownFields.size
                // Size with tag covers the tag byte, the length varint and the nested body,
                // matching what encodeWithTag writes as a length-delimited field.
                if (value.settle_info != null) size += PbCarBrandSettleInfo.ADAPTER.encodedSizeWithTag(1, value.settle_info)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GameResultRsp) {
                if (value.settle_info != null) PbCarBrandSettleInfo.ADAPTER.encodeWithTag(writer, 1, value.settle_info)
                writer.writeBytes(value.unknownFields)
            }

            // Unknown bytes go down first because the reverse writer builds the output back to
            // front.
            override fun encode(writer: ReverseProtoWriter, value: GameResultRsp) {
                writer.writeBytes(value.unknownFields)
                if (value.settle_info != null) PbCarBrandSettleInfo.ADAPTER.encodeWithTag(writer, 1, value.settle_info)
            }

            override fun decode(reader: ProtoReader): GameResultRsp {
                var settle_info: PbCarBrandSettleInfo? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A second tag 1 replaces the earlier nested value rather than merging
                        // into it.
                        1 -> settle_info = PbCarBrandSettleInfo.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GameResultRsp(settle_info = settle_info, unknownFields = unknownFields)
            }

            // Redaction recurses into settle_info through its own adapter, and null stays null.
            override fun redact(value: GameResultRsp): GameResultRsp = value.copy(
                settle_info = value.settle_info?.let(PbCarBrandSettleInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
