/*
 * Holds a request made of an optional Page, a 64-bit fuid and a good_type string, and converts it
 * to and from protobuf wire bytes through the companion ADAPTER. Encoding leaves out any field
 * still at its default (null, 0L or the empty string). Decoding fills tags 1 to 3 and stores every
 * other tag in unknownFields, and those saved bytes take part in equality, hashing and copying.
 * redact clears the unknown bytes and hands the page to Page's own redact.
 */
package com.o2.main.proto.net

import com.evmevik.scommon.Page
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
 * All three fields are OMIT_IDENTITY, so a fuid of 0 or an empty good_type is not sent. The
 * receiver sees the same values it would see for a missing field.
 */
class GetUserHonorDetailReq(
    @field:WireField(
        tag = 1,
        adapter = "com.evmevik.scommon.Page#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val page: Page? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val fuid: Long = 0L,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "goodType",
        schemaIndex = 2
    )
    val good_type: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetUserHonorDetailReq, Nothing>(ADAPTER, unknownFields) {
    public override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Any argument left out keeps this instance's value, including its unknown bytes; pass
     * ByteString.EMPTY to drop them.
     */
    public fun copy(
        page: Page? = this.page,
        fuid: Long = this.fuid,
        good_type: String = this.good_type,
        unknownFields: ByteString = this.unknownFields
    ): GetUserHonorDetailReq = GetUserHonorDetailReq(page, fuid, good_type, unknownFields)

    /**
     * Unknown bytes are checked first, so requests with equal fields but different unrecognized
     * tags compare unequal.
     */
    public override fun equals(other: Any?): Boolean = when {
        other === this -> true
        other !is GetUserHonorDetailReq -> false
        unknownFields != other.unknownFields -> false
        page != other.page -> false
        fuid != other.fuid -> false
        good_type != other.good_type -> false
        else -> true
    }

    /**
     * The hash is cached lazily: a 0 in the inherited hashCode field means not yet computed. It is
     * built by multiplying by 37 before adding each field, and a null page counts as 0.
     */
    public override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (page?.hashCode() ?: 0)
            result = result * 37 + fuid.hashCode()
            result = result * 37 + good_type.hashCode()
            hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        if (page != null) result += """page=$page"""
        result += """fuid=$fuid"""
        // good_type is passed through sanitize before printing. page is omitted when null, while
        // fuid and good_type always appear.
        result += """good_type=${sanitize(good_type)}"""
        return result.joinToString(prefix = "GetUserHonorDetailReq{", separator = ", ", postfix =
            "}")
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<GetUserHonorDetailReq> = object : ProtoAdapter<GetUserHonorDetailReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            GetUserHonorDetailReq::class, 
            "type.googleapis.com/o2.net.GetUserHonorDetailReq", 
            Syntax.PROTO_3, 
            null, 
            "api/user_svc.proto"
        ) {
            // For example, fuid=5 and good_type "ab" give 2 bytes for tag 2 (key plus a one-byte
            // varint) and 4 bytes for tag 3 (key, length byte and two UTF-8 bytes). That makes 6
            // bytes in all, plus any unknown bytes.
            public override fun encodedSize(`value`: GetUserHonorDetailReq): Int {
                var size = value.unknownFields.size
                if (value.page != null) size += Page.ADAPTER.encodedSizeWithTag(1, value.page)
                if (value.fuid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.fuid)
                // The check compares by value against the empty string, so any non-empty string,
                // even whitespace, is written.
                if (value.good_type != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(3, value.good_type)
                return size
            }

            public override fun encode(writer: ProtoWriter, `value`: GetUserHonorDetailReq): Unit {
                if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 1, value.page)
                if (value.fuid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.fuid)
                if (value.good_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
                        value.good_type)
                writer.writeBytes(value.unknownFields)
            }

            public override
                    // The reverse writer builds its output back to front. Tags are therefore
                    // written from 3 down to 1 after the unknown bytes, which yields the same byte
                    // order as the forward encode.
                    fun encode(writer: ReverseProtoWriter, `value`: GetUserHonorDetailReq): Unit {
                writer.writeBytes(value.unknownFields)
                if (value.good_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
                        value.good_type)
                if (value.fuid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.fuid)
                if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 1, value.page)
            }

            public override fun decode(reader: ProtoReader): GetUserHonorDetailReq {
                var page: Page? = null
                var fuid: Long = 0L
                var good_type: String = ""
                // Tags missing from the input leave the defaults set above. A repeated tag keeps
                // its last value, and a repeated page replaces the earlier one instead of merging
                // with it.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> page = Page.ADAPTER.decode(reader)
                        2 -> fuid = ProtoAdapter.INT64.decode(reader)
                        3 -> good_type = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetUserHonorDetailReq(
                    page = page,
                    fuid = fuid,
                    good_type = good_type,
                    unknownFields = unknownFields
                )
            }

            // fuid and good_type are returned untouched. Only the nested page goes through Page's
            // redact, and the unknown bytes are cleared.
            public override fun redact(`value`: GetUserHonorDetailReq): GetUserHonorDetailReq =
                    value.copy(
                page = value.page?.let(Page.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
