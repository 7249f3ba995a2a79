/*
 * Carries one optional nested RoundResultInfo under field tag 1, plus the raw bytes of any fields
 * this class does not recognise, and converts it to and from the protobuf wire format through the
 * ADAPTER in its companion. Decoding walks every tag with ProtoReader, keeps the tag-1 value and
 * collects all other tags into unknownFields. Encoding writes tag 1 only when it is non-null and
 * then writes unknownFields back out, so unrecognised data survives a decode-encode round trip.
 * Instances are immutable, and changed values are made with copy because newBuilder always throws.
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
 * A null round_result means the field is absent, and the adapter then writes nothing for tag 1.
 */
class GetRoundResultInfoRsp(
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.RoundResultInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "roundResult",
        schemaIndex = 0
    )
    val round_result: RoundResultInfo? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetRoundResultInfoRsp, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws AssertionError, so a caller expecting a builder fails at runtime; copy is the
     * way to derive a changed message.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetRoundResultInfoRsp) return false
        // unknownFields take part in equality, so a message that carried an unrecognised field
        // never equals one decoded without it.
        if (unknownFields != other.unknownFields) return false
        if (round_result != other.round_result) return false
        return true
    }

    override fun hashCode(): Int {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed, so a
        // true hash of 0 is recomputed on each call but still comes out the same.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Null contributes 0. For example, an unknownFields hash of 5 and a null round_result
            // give 5*37+0 = 185.
            result = result * 37 + (round_result?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (round_result != null) result += """round_result=$round_result"""
        return result.joinToString(prefix = "GetRoundResultInfoRsp{", separator = ", ", postfix = "}")
    }

    fun copy(
        round_result: RoundResultInfo? = this.round_result,
        unknownFields: ByteString = this.unknownFields
    ): GetRoundResultInfoRsp = GetRoundResultInfoRsp(round_result, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetRoundResultInfoRsp> = object : ProtoAdapter<GetRoundResultInfoRsp>(
            FieldEncoding.LENGTH_DELIMITED, 
            GetRoundResultInfoRsp::class, 
            "type.googleapis.com/o2.net.delicious.GetRoundResultInfoRsp", 
            Syntax.PROTO_3, 
            null, 
            "api/delicious_svc.proto"
        ) {
            // This size must match what encode writes byte for byte, and a null round_result adds
            // nothing, matching the skipped write.
            override fun encodedSize(value: GetRoundResultInfoRsp): Int {
                var size = value.unknownFields.size
                if (value.round_result != null) size += RoundResultInfo.ADAPTER.encodedSizeWithTag(1, value.round_result)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetRoundResultInfoRsp) {
                if (value.round_result != null) RoundResultInfo.ADAPTER.encodeWithTag(writer, 1, value.round_result)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: GetRoundResultInfoRsp) {
                // The reverse writer fills its output from the end, so these steps run in the
                // opposite order to the forward encode and produce the same bytes.
                writer.writeBytes(value.unknownFields)
                if (value.round_result != null) RoundResultInfo.ADAPTER.encodeWithTag(writer, 1, value.round_result)
            }

            override fun decode(reader: ProtoReader): GetRoundResultInfoRsp {
                var round_result: RoundResultInfo? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If tag 1 appears more than once, the later value replaces the earlier
                        // one.
                        1 -> round_result = RoundResultInfo.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetRoundResultInfoRsp(
                    round_result = round_result,
                    unknownFields = unknownFields
                )
            }

            // The nested value is redacted through its own adapter, and unknownFields are cleared
            // so no unrecognised bytes pass through.
            override fun redact(value: GetRoundResultInfoRsp): GetRoundResultInfoRsp = value.copy(
                round_result = value.round_result?.let(RoundResultInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
