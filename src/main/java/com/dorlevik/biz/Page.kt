/*
 * Holds one page of paging state (total, offset, limit, has_more, session) as an immutable proto3
 * message, and keeps the bytes of any tags it does not recognise in unknownFields. The companion
 * ADAPTER turns a Page into wire bytes and back. decode fills local defaults tag by tag and then
 * builds the object. Both encode paths write only the fields that differ from their default, and
 * append the unknown bytes. CREATOR moves a Page through an Android Parcel by way of the same
 * ADAPTER, so parcel and network forms always match.
 */
package com.dorlevik.biz

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Every field defaults to its proto3 identity value, and OMIT_IDENTITY means that value is never
 * written. A Page() therefore encodes to only its unknownFields, and decoding that gives an equal
 * Page back.
 */
class Page(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    public val total: Long = 0L,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    public val offset: Long = 0L,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    public val limit: Long = 0L,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "hasMore",
        schemaIndex = 3,
    )
    public val has_more: Boolean = false,
    @field:WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4,
    )
    public val session: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<Page, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws AssertionError, so callers must derive changed instances through copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * unknownFields takes part in the comparison, so two pages with identical known fields but
     * different retained unknown bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Page) return false
        if (unknownFields != other.unknownFields) return false
        if (total != other.total) return false
        if (offset != other.offset) return false
        if (limit != other.limit) return false
        if (has_more != other.has_more) return false
        if (session != other.session) return false
        return true
    }

    override fun hashCode(): Int {
        // Cached in the message after the first computation.
        var result = super.hashCode
        // Zero marks the cache as empty, so a hash that really comes out as 0 is recomputed on
        // every call; the result is still correct.
        if (result == 0) {
            result = unknownFields.hashCode()
            // Folding each field in with the multiplier 37 makes the hash depend on field order,
            // which must stay in step with the fields compared in equals.
            result = result * 37 + total.hashCode()
            result = result * 37 + offset.hashCode()
            result = result * 37 + limit.hashCode()
            result = result * 37 + has_more.hashCode()
            result = result * 37 + session.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = ArrayList<String>()
        result += "total=$total"
        result += "offset=$offset"
        result += "limit=$limit"
        result += "has_more=$has_more"
        result += "session=${sanitize(session)}"
        // All five fields are listed even at their defaults, unlike encode, which skips them;
        // unknownFields is never printed.
        return result.joinToString(separator = ", ", prefix = "Page{", postfix = "}")
    }

    /**
     * Any argument left out keeps this page's value, including unknownFields, so a copy re-encodes
     * with the same unrecognised bytes unless they are replaced.
     */
    fun copy(
        total: Long = this.total,
        offset: Long = this.offset,
        limit: Long = this.limit,
        has_more: Boolean = this.has_more,
        session: String = this.session,
        unknownFields: ByteString = this.unknownFields,
    ): Page = Page(total, offset, limit, has_more, session, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<Page> = object : ProtoAdapter<Page>(
            FieldEncoding.LENGTH_DELIMITED,
            Page::class,
            "type.googleapis.com/scommon.Page",
            Syntax.PROTO_3,
            null,
            "common/common.proto"
        ) {
            // Must skip exactly the same defaults as encode, or length prefixes written by an
            // enclosing message would be wrong. For example, a Page with only total = 5 costs one
            // tag byte plus one varint byte, which gives 2 bytes plus the size of unknownFields.
            override fun encodedSize(`value`: Page): Int {
                var size = value.unknownFields.size
                if (value.total != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.total)
                if (value.offset != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.offset)
                if (value.limit != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.limit)
                if (value.has_more != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4,
                        value.has_more)
                if (value.session != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10,
                        value.session)
                return size
            }

            // Known fields go out in ascending tag order, and the retained unknown bytes are
            // appended after them.
            override fun encode(writer: ProtoWriter, `value`: Page) {
                if (value.total != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.total)
                if (value.offset != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.offset)
                if (value.limit != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.limit)
                if (value.has_more != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4,
                        value.has_more)
                if (value.session != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.session)
                writer.writeBytes(value.unknownFields)
            }

            // A reverse writer fills its buffer from the end, so unknown bytes come first and tags
            // descend here. The result is the same byte order that the forward encode produces.
            override fun encode(writer: ReverseProtoWriter, `value`: Page) {
                writer.writeBytes(value.unknownFields)
                if (value.session != "") ProtoAdapter.STRING.encodeWithTag(writer, 10,
                        value.session)
                if (value.has_more != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4,
                        value.has_more)
                if (value.limit != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.limit)
                if (value.offset != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.offset)
                if (value.total != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.total)
            }

            // Locals start at the defaults, so absent tags decode to identity values. If a tag
            // appears twice, the later value overwrites the earlier one.
            override fun decode(reader: ProtoReader): Page {
                var total: Long = 0L
                var offset: Long = 0L
                var limit: Long = 0L
                var has_more: Boolean = false
                var session: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> total = ProtoAdapter.INT64.decode(reader)
                        2 -> offset = ProtoAdapter.INT64.decode(reader)
                        3 -> limit = ProtoAdapter.INT64.decode(reader)
                        4 -> has_more = ProtoAdapter.BOOL.decode(reader)
                        10 -> session = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return Page(
                    total = total,
                    offset = offset,
                    limit = limit,
                    has_more = has_more,
                    session = session,
                    unknownFields = unknownFields
                )
            }

            // Only unknownFields is cleared; none of the known fields is marked for redaction, so
            // all their values survive.
            override fun redact(`value`: Page): Page = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Parcels write the ADAPTER encoding and read it back through decode.
        @JvmField
        public val CREATOR: Parcelable.Creator<Page> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
