/*
 * Holds a single activity code string as a proto3 message and converts it to and from protobuf
 * bytes through the companion ADAPTER. newBuilder always throws, so a changed value is made with
 * copy. Sizing, encoding and decoding all treat an empty activity_code as absent: it is skipped on
 * the wire and comes back as "" when tag 1 is missing. Bytes for tags the adapter does not know
 * are kept in unknownFields, written back out on encode, and counted in equals and hashCode.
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

/**
 * unknownFields is passed to Message, which exposes it as the unknownFields property that equals,
 * hashCode and the adapter read.
 */
class GetRankListApiReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "activityCode",
        schemaIndex = 0
    )
    @JvmField
    val activity_code: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetRankListApiReq, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing =
        throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetRankListApiReq) return false
        // Two messages with the same activity_code but different unknown bytes compare unequal.
        if (unknownFields != other.unknownFields) return false
        if (activity_code != other.activity_code) return false
        return true
    }

    override fun hashCode(): Int {
        // hashCode is a cache field inherited from Message, where 0 means not yet computed, so a
        // hash that really works out to 0 is recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + activity_code.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Unlike encoding, the code is always listed here, even when it is empty.
        result += """activity_code=${sanitize(activity_code)}"""
        return result.joinToString(prefix = "GetRankListApiReq{", separator = ", ", postfix = "}")
    }

    /**
     * unknownFields is kept unless replaced, so a copy re-encodes the same unknown bytes.
     */
    fun copy(
        activity_code: String = this.activity_code,
        unknownFields: ByteString = this.unknownFields
    ): GetRankListApiReq = GetRankListApiReq(activity_code, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetRankListApiReq> = object : ProtoAdapter<GetRankListApiReq>(
            FieldEncoding.LENGTH_DELIMITED,
            GetRankListApiReq::class,
            "type.googleapis.com/o2.net.GetRankListApiReq",
            Syntax.PROTO_3,
            null,
            "api/activity_svc.proto"
        ) {
            // For activity_code "abc" this adds 1 key byte, 1 length byte and 3 bytes of text, so
            // 5 plus the unknown bytes; an empty code adds nothing, which matches encode.
            override fun encodedSize(value: GetRankListApiReq): Int {
                var size = value.unknownFields.size
                if (value.activity_code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.activity_code)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetRankListApiReq) {
                if (value.activity_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.activity_code)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end, so the steps run in the reverse
            // order of the forward encode to give the same byte layout.
            override fun encode(writer: ReverseProtoWriter, value: GetRankListApiReq) {
                writer.writeBytes(value.unknownFields)
                if (value.activity_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.activity_code)
            }

            override fun decode(reader: ProtoReader): GetRankListApiReq {
                // Starts at the proto3 default, so input without tag 1 decodes to an empty code.
                var activity_code: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If tag 1 appears more than once, the last value wins.
                        1 -> activity_code = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetRankListApiReq(
                    activity_code = activity_code,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are dropped, because activity_code is not marked as redacted.
            override fun redact(value: GetRankListApiReq): GetRankListApiReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
