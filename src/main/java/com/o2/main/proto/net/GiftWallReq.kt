/*
 * Carries a gift wall query, with a page, wall type, earn-count flag, user id, action text and
 * category id, as an immutable proto3 message and converts it to and from protobuf bytes with
 * Wire. Encoding through the companion ADAPTER skips every field that holds its default, which
 * means null page, GIFT_WALL_TYPE_NONE, 0 or an empty string. Decoding starts from those same
 * defaults and overwrites only the tags it finds. Unknown tags, and wall_type numbers that have no
 * GiftWallType constant, are kept in unknownFields and written back out on the next encode. copy
 * is the way to derive a changed request, and redact clears unknown bytes here and in page.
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
 * Only page can be null; every other field falls back to its proto3 default, and defaults are
 * never encoded.
 */
class GiftWallReq(
    @field:WireField(tag = 1, adapter = "com.evmevik.scommon.Page#ADAPTER", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0)
    val page: Page? = null,
    @field:WireField(tag = 2, adapter = "com.o2.main.proto.net.GiftWallType#ADAPTER", label = WireField.Label.OMIT_IDENTITY, jsonName = "wallType", schemaIndex = 1)
    val wall_type: GiftWallType = GiftWallType.GIFT_WALL_TYPE_NONE,
    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, jsonName = "needEarnNum", schemaIndex = 2)
    val need_earn_num: Int = 0,
    @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 3)
    val fuid: Long = 0L,
    @field:WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 4)
    val action: String = "",
    @field:WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.OMIT_IDENTITY, jsonName = "categoryId", schemaIndex = 5)
    val category_id: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GiftWallReq, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws AssertionError, so callers change a request with copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
        page: Page? = this.page,
        wall_type: GiftWallType = this.wall_type,
        need_earn_num: Int = this.need_earn_num,
        fuid: Long = this.fuid,
        action: String = this.action,
        category_id: Long = this.category_id,
        unknownFields: ByteString = this.unknownFields
    ): GiftWallReq = GiftWallReq(page, wall_type, need_earn_num, fuid, action, category_id, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GiftWallReq) return false
        // Unknown bytes take part in equality, so two requests that differ only in unrecognised or
        // unmatched enum data are not equal.
        if (unknownFields != other.unknownFields) return false
        if (page != other.page) return false
        if (wall_type != other.wall_type) return false
        if (need_earn_num != other.need_earn_num) return false
        if (fuid != other.fuid) return false
        if (action != other.action) return false
        if (category_id != other.category_id) return false
        return true
    }

    override fun hashCode(): Int {
        // Caching through the inherited hashCode field relies on every property being a val. A
        // null page contributes 0, and a computed hash of 0 is simply recomputed on the next call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (page?.hashCode() ?: 0)
            result = result * 37 + wall_type.hashCode()
            result = result * 37 + need_earn_num.hashCode()
            result = result * 37 + fuid.hashCode()
            result = result * 37 + action.hashCode()
            result = result * 37 + category_id.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // A null page is left out of the text entirely, while the other fields always appear even
        // at their defaults.
        if (page != null) result += """page=$page"""
        result += """wall_type=$wall_type"""
        result += """need_earn_num=$need_earn_num"""
        result += """fuid=$fuid"""
        // action is user-supplied text, so it goes through the library's sanitize before being
        // joined with the comma separators.
        result += """action=${sanitize(action)}"""
        result += """category_id=$category_id"""
        return result.joinToString(prefix = "GiftWallReq{", separator = ", ", postfix = "}")
    }

    companion object {
        /**
         * Single shared adapter, also handed to the Message constructor, and the one that encode,
         * decode and redact all use.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<GiftWallReq> = object : ProtoAdapter<GiftWallReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            GiftWallReq::class, 
            "type.googleapis.com/o2.net.GiftWallReq", 
            Syntax.PROTO_3, 
            null, 
            "api/user_svc.proto"
        ) {
            override fun encodedSize(value: GiftWallReq): Int {
                // Each present field adds its tag key plus its payload. For example, fuid=42 adds
                // 2 bytes, and action="buy" adds a key byte, a length byte and 3 bytes, which is
                // 5.
                var size = value.unknownFields.size
                if (value.page != null) size += Page.ADAPTER.encodedSizeWithTag(1, value.page)
                // A wall type equal to GIFT_WALL_TYPE_NONE is treated as absent and adds nothing.
                if (value.wall_type != GiftWallType.GIFT_WALL_TYPE_NONE) size += GiftWallType.ADAPTER.encodedSizeWithTag(2, value.wall_type)
                if (value.need_earn_num != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.need_earn_num)
                if (value.fuid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.fuid)
                if (value.action != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.action)
                if (value.category_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(6, value.category_id)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GiftWallReq) {
                if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 1, value.page)
                if (value.wall_type != GiftWallType.GIFT_WALL_TYPE_NONE) GiftWallType.ADAPTER.encodeWithTag(writer, 2, value.wall_type)
                if (value.need_earn_num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.need_earn_num)
                if (value.fuid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.fuid)
                if (value.action != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.action)
                if (value.category_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.category_id)
                // Unknown bytes go after the known fields, so data that could not be decoded
                // earlier is sent on again.
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: GiftWallReq) {
                // The reverse writer builds the message from the back, so it takes unknown bytes
                // first and tags from 6 down to 1; the bytes come out in the same order as the
                // forward encode.
                writer.writeBytes(value.unknownFields)
                if (value.category_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.category_id)
                if (value.action != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.action)
                if (value.fuid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.fuid)
                if (value.need_earn_num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.need_earn_num)
                if (value.wall_type != GiftWallType.GIFT_WALL_TYPE_NONE) GiftWallType.ADAPTER.encodeWithTag(writer, 2, value.wall_type)
                if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 1, value.page)
            }

            override fun decode(reader: ProtoReader): GiftWallReq {
                var page: Page? = null
                var wall_type = GiftWallType.GIFT_WALL_TYPE_NONE
                var need_earn_num = 0
                var fuid = 0L
                var action = ""
                var category_id = 0L
                // Tags with no case here are collected by readUnknownField into the returned
                // ByteString. If a tag appears more than once, the later value replaces the
                // earlier one, and for page that replaces the whole nested value.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> page = Page.ADAPTER.decode(reader)
                        2 -> try {
                            // If the number has no GiftWallType constant, wall_type keeps its
                            // earlier value, which is GIFT_WALL_TYPE_NONE unless tag 2 was already
                            // read. The raw number is kept as a VARINT unknown field under tag 2,
                            // so it survives re-encoding.
                            wall_type = GiftWallType.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            // Unknown enum values are kept as unknown fields.
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        3 -> need_earn_num = ProtoAdapter.INT32.decode(reader)
                        4 -> fuid = ProtoAdapter.INT64.decode(reader)
                        // STRING decode yields "" for a zero-length payload, which matches the
                        // default.
                        5 -> action = ProtoAdapter.STRING.decode(reader)
                        6 -> category_id = ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Fields whose tags never appeared keep the defaults set above.
                return GiftWallReq(
                    page = page,
                    wall_type = wall_type,
                    need_earn_num = need_earn_num,
                    fuid = fuid,
                    action = action,
                    category_id = category_id,
                    unknownFields = unknownFields
                )
            }

            // No field is marked for redaction, so all scalar values stay. Only unknown bytes are
            // cleared here, and page is run through its own adapter's redact when present.
            override fun redact(value: GiftWallReq): GiftWallReq = value.copy(
                page = value.page?.let(Page.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Fixed version id for Java serialisation of this message class.
         */
        private const val serialVersionUID: Long = 0L
    }
}
