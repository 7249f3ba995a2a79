/*
 * Holds a request made of two integers, a kind code and a task number, and converts it to and from
 * protobuf wire bytes through the companion ADAPTER. Sizing, both encode paths and decode skip any
 * field equal to the proto3 default of zero, so an absent field and an explicit zero decode alike.
 * Unrecognised tags are kept as raw bytes in unknownFields and written back on encode, so the
 * message passes through data it does not model.
 */
package com.o2.main.proto.local

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField

import okio.ByteString

class PbLocalPullPushReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    public val type: Int = 0,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        jsonName = "taskId",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    public val task_id: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PbLocalPullPushReq, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; " +
            "see https://square.github.io/wire/wire_compiler/#kotlin")

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbLocalPullPushReq) return false
        // Unknown fields take part in equality, so two messages with the same type and task_id but
        // different preserved extra bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (type != other.type) return false
        if (task_id != other.task_id) return false
        return true
    }

    public override fun hashCode(): Int {
        // The hash is cached in the message's hashCode field, where zero means not yet computed; a
        // value that genuinely hashes to zero is recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + type.hashCode()
            result = result * 37 + task_id.hashCode()
            hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        result += """type=$type"""
        result += """task_id=$task_id"""
        return result.joinToString(prefix = "PbLocalPullPushReq{", separator = ", ", postfix = "}")
    }

    public fun copy(
        type: Int = this.type,
        task_id: Int = this.task_id,
        unknownFields: ByteString = this.unknownFields
    ): PbLocalPullPushReq = PbLocalPullPushReq(type, task_id, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<PbLocalPullPushReq> = object :
            ProtoAdapter<PbLocalPullPushReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            PbLocalPullPushReq::class, 
            "type.googleapis.com/o2.local.PbLocalPullPushReq", 
            Syntax.PROTO_3, 
            null, 
            "pb_local_req.proto"
        ) {
            public override fun encodedSize(value: PbLocalPullPushReq): Int {
                var size = value.unknownFields.size
                // Example: type = 5 costs one key byte plus one varint byte, 2 bytes; task_id =
                // 300 costs 1 + 2 = 3 bytes; a negative int32 is sign-extended to a ten-byte
                // varint, 11 bytes with its key.
                if (value.type != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.type)
                if (value.task_id != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2,
                        value.task_id)
                return size
            }

            public override fun encode(writer: ProtoWriter, value: PbLocalPullPushReq): Unit {
                if (value.type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type)
                if (value.task_id != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.task_id)
                writer.writeBytes(value.unknownFields)
            }

            // This writer fills its buffer from the end, so unknown fields go in first and tag 1
            // last; the bytes come out in the same order as the forward encode above.
            public override fun encode(writer: ReverseProtoWriter, value: PbLocalPullPushReq): Unit {
                writer.writeBytes(value.unknownFields)
                if (value.task_id != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.task_id)
                if (value.type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type)
            }

            public override fun decode(reader: ProtoReader): PbLocalPullPushReq {
                var type: Int = 0
                var task_id: Int = 0
                // If a tag repeats in the input, the later value overwrites the earlier one; any
                // other tag is copied into the returned unknownFields bytes.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> type = ProtoAdapter.INT32.decode(reader)
                        2 -> task_id = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PbLocalPullPushReq(
                    type = type,
                    task_id = task_id,
                    unknownFields = unknownFields
                )
            }

            // Only the preserved unknown bytes are dropped; type and task_id are kept because
            // neither field carries a redaction mark.
            public override fun redact(value: PbLocalPullPushReq): PbLocalPullPushReq =
                    value.copy(unknownFields = ByteString.EMPTY)
        }

        private const val serialVersionUID: Long = 0L
    }
}
