/*
 * Holds a proto3 request with one string field, cate, under tag 1, and converts it to and from
 * protobuf bytes through the companion ADAPTER. An empty cate is the default and is never written.
 * So GetMenuReq() with no unknown fields encodes to zero bytes and decodes back to cate = "".
 * Unrecognised tags are kept in unknownFields and written after cate.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * cate defaults to the empty string, and unknownFields holds bytes for tags this class does not
 * read.
 */
@Suppress("MagicNumber")
public class GetMenuReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    public val cate: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetMenuReq, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws AssertionError, so use copy to get a changed instance.
     */
    public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetMenuReq) return false
        // Unknown field bytes are compared too, so an equal cate alone does not make two requests
        // equal.
        if (unknownFields != other.unknownFields) return false
        if (cate != other.cate) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        // 0 marks the cached hash as not yet computed. Otherwise the stored value is returned
        // without hashing again.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + cate.hashCode()
            hashCode = result
        }
        return result
    }

    public override
            fun toString(): String {
                val result = mutableListOf<String>()
                // cate is always listed, even when empty, and it goes through sanitize before
                // being joined.
                result += """cate=${sanitize(cate)}"""
                return result.joinToString(prefix = "GetMenuReq{", separator = ", ", postfix = "}")
            }

    public fun copy(cate: String = this.cate, unknownFields: ByteString = this.unknownFields): GetMenuReq =
        GetMenuReq(cate, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<GetMenuReq> = object : ProtoAdapter<GetMenuReq>(
            FieldEncoding.LENGTH_DELIMITED,
            GetMenuReq::class,
            "type.googleapis.com/o2.net.GetMenuReq",
            PROTO_3,
            null,
            "api/menu_svc.proto"
        ) {
            // Must match encode. Example: cate "abc" costs 1 key byte + 1 length byte + 3 data
            // bytes = 5, plus the size of the unknown field bytes.
            public override
                    fun encodedSize(value: GetMenuReq): Int {
                        var size = value.unknownFields.size
                        if (value.cate != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.cate)
                        return size
                    }

            public override
                    fun encode(writer: ProtoWriter, value: GetMenuReq) {
                        if (value.cate != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.cate)
                        writer.writeBytes(value.unknownFields)
                    }

            // Unknown bytes are written first because the reverse writer fills from the end. This
            // leaves cate ahead of them in the output, as in the forward encode.
            public override
                    fun encode(writer: ReverseProtoWriter, value: GetMenuReq) {
                        writer.writeBytes(value.unknownFields)
                        if (value.cate != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.cate)
                    }

            // If tag 1 appears more than once, the last string read wins. With no tag 1, cate
            // stays "".
            @Suppress("UNCHECKED_CAST")
            public override
                    fun decode(reader: ProtoReader): GetMenuReq {
                        var cate: String = ""
                        val unknownFields = reader.forEachTag { tag ->
                            when (tag) {
                                1 -> cate = ProtoAdapter.STRING.decode(reader)
                                else -> reader.readUnknownField(tag)
                            }
                        }
                        return GetMenuReq(
                            cate = cate,
                            unknownFields = unknownFields
                        )
                    }

            // Only unknownFields are cleared, and cate is kept as it is.
            public override
                    fun redact(value: GetMenuReq): GetMenuReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
