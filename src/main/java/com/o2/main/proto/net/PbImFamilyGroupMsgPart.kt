/*
 * Defines an immutable protobuf message with an int32 type and a string content, plus any
 * unrecognised field bytes carried along as unknownFields. The companion ADAPTER does the actual
 * serialisation: it sizes, writes (forward and reverse), reads and redacts instances, and the
 * Message superclass receives it at construction. Proto3 identity values (0 and "") are never
 * written and are restored as defaults on decode, so they survive a round trip.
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
import java.io.IOException

/**
 * 多段消息
 */
class PbImFamilyGroupMsgPart(
    /**
     * 多段消息子类型
     */
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val type: Int = 0,
    /**
     * 多段消息内容体
     */
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val content: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PbImFamilyGroupMsgPart, Nothing>(ADAPTER, unknownFields) {
    /**
     * Calling this always throws AssertionError; derive modified instances with copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbImFamilyGroupMsgPart) return false
        // Preserved unknown bytes take part in equality, so two messages with equal type and
        // content but different unknown fields are not equal.
        if (unknownFields != other.unknownFields) return false
        if (type != other.type) return false
        if (content != other.content) return false
        return true
    }

    /**
     * The hash is cached in super.hashCode, with 0 meaning not yet computed; a result that happens
     * to be 0 is recomputed on every call. With unknown-field hash h, type 1 and content hash c,
     * the result is (h*37+1)*37+c.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + type.hashCode()
            result = result * 37 + content.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """type=$type"""
        result += """content=${sanitize(content)}"""
        return result.joinToString(prefix = "PbImFamilyGroupMsgPart{", separator = ", ", postfix = "}")
    }

    fun copy(
        type: Int = this.type,
        content: String = this.content,
        unknownFields: ByteString = this.unknownFields
    ): PbImFamilyGroupMsgPart = PbImFamilyGroupMsgPart(type, content, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<PbImFamilyGroupMsgPart> = object : ProtoAdapter<PbImFamilyGroupMsgPart>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbImFamilyGroupMsgPart::class, 
      "type.googleapis.com/o2.net.PbImFamilyGroupMsgPart", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_custom_im.proto"
    ) {
            // This must match the bytes encode writes. For type=5 and empty content with no
            // unknown fields, that is one key byte plus one varint byte, so 2.
            override fun encodedSize(`value`: PbImFamilyGroupMsgPart): Int {
                var size = value.unknownFields.size
                if (value.type != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.type)
                if (value.content != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.content)
                return size
            }

            @Throws(IOException::class)
            override fun encode(writer: ProtoWriter, `value`: PbImFamilyGroupMsgPart) {
                if (value.type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type)
                if (value.content != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content)
                // Unknown fields go after the known ones, so bytes kept by decode are written back
                // out.
                writer.writeBytes(value.unknownFields)
            }

            @Throws(IOException::class)
            override fun encode(writer: ReverseProtoWriter, `value`: PbImFamilyGroupMsgPart) {
                writer.writeBytes(value.unknownFields)
                if (value.content != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content)
                if (value.type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type)
            }

            @Throws(IOException::class)
            override fun decode(reader: ProtoReader): PbImFamilyGroupMsgPart {
                var type: Int = 0
                var content: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> type = ProtoAdapter.INT32.decode(reader)
                        2 -> content = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PbImFamilyGroupMsgPart(
                    type = type,
                    content = content,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown fields are cleared; type and content are kept as they are.
            override fun redact(`value`: PbImFamilyGroupMsgPart): PbImFamilyGroupMsgPart = value.copy(
        unknownFields = ByteString.EMPTY
      )
        }
    }
}
