/*
 * Wraps a single string, jump, as a proto3 request message, and turns it into protobuf bytes and
 * back through the companion ADAPTER passed to the Message base. An empty jump is never written,
 * so the default message encodes to nothing but its unknown bytes, and decoding an empty buffer
 * yields the empty default. Unrecognised tags are kept in unknownFields, which take part in
 * equality, hashing and re-encoding.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

class PbLocalDynamicLinkReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY
    )
    val jump: String = "",

    unknownFields: ByteString = ByteString.EMPTY
) : Message<PbLocalDynamicLinkReq, Nothing>(ADAPTER, unknownFields) {

    /**
     * Returns a fresh instance; pass only the values to change, and the rest, including unknown
     * bytes, carry over.
     */
    fun copy(
        jump: String = this.jump,
        unknownFields: ByteString = this.unknownFields,
    ): PbLocalDynamicLinkReq = PbLocalDynamicLinkReq(jump = jump, unknownFields = unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbLocalDynamicLinkReq) return false
        // This is checked before jump, so messages that differ only in leftover bytes are unequal.
        if (unknownFields != other.unknownFields) return false

        if (jump != other.jump) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // The hash is cached in the base class; a stored 0 means it has not been computed yet.
        if (result == 0) {
            result = unknownFields.hashCode()
            // Combines the unknownFields hash times 37 with the String hash of jump.
            result = result * 37 + jump.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String = ArrayList<String>().apply {
        // jump passes through sanitize before it is joined into the braced text.
        add("jump=${sanitize(jump)}")
    }.joinToString(
        separator = ", ",
        prefix = "PbLocalDynamicLinkReq{",
        postfix = "}",
    )

    /**
     * Always throws an AssertionError; use copy to change values.
     */
    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PbLocalDynamicLinkReq> =
            object : ProtoAdapter<PbLocalDynamicLinkReq>(
                FieldEncoding.LENGTH_DELIMITED, // 编码类型
                PbLocalDynamicLinkReq::class, // Message类
                "type.googleapis.com/o2.local.PbLocalDynamicLinkReq",  // 类型url
                Syntax.PROTO_3, // syntax
                null, // identity
                "pb_local_req.proto" // 文件名
            ) {
                // 计算大小
                override fun encodedSize(`value`: PbLocalDynamicLinkReq): Int {
                    var size = value.unknownFields.size

                    // Example: "abc" adds 5, which is one key byte for tag 1 with the
                    // length-delimited type, one length byte and three UTF-8 bytes.
                    if (value.jump != "")
                        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.jump)
                    return size
                }

                // 序列化
                override fun encode(writer: ProtoWriter, `value`: PbLocalDynamicLinkReq) {
                    // This uses the same empty check as encodedSize, so the reported size matches
                    // the bytes written.
                    if (value.jump != "")
                        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.jump)

                    writer.writeBytes(value.unknownFields)
                }

                override fun encode(writer: ReverseProtoWriter, `value`: PbLocalDynamicLinkReq) {
                    // Written first because the reverse writer prepends, which leaves the unknown
                    // bytes after field 1 in the final output.
                    writer.writeBytes(value.unknownFields)

                    if (value.jump != "")
                        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.jump)
                }

                // 反序列化
                override fun decode(reader: ProtoReader): PbLocalDynamicLinkReq {
                    var jump: String = ""

                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            // A later tag 1 replaces an earlier one; when the tag is absent, jump
                            // stays empty.
                            1 -> jump = ProtoAdapter.STRING.decode(reader)
                            else -> reader.readUnknownField(tag) // 未知字段
                        }
                    }

                    return PbLocalDynamicLinkReq(
                        jump = jump,
                        unknownFields = unknownFields
                    )
                }

                // 脱敏
                override fun redact(`value`: PbLocalDynamicLinkReq): PbLocalDynamicLinkReq =
                    value.copy(unknownFields = ByteString.EMPTY)
            }

        // Fixed version id for Java serialization of the message.
        private const val serialVersionUID: Long = 0L
    }
}
