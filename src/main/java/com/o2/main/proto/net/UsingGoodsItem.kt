/*
 * Holds one protobuf message and converts it to and from wire bytes through the Wire library: a
 * packed list of 64-bit ids under tag 1 and seven proto3 strings under tags 2 to 8. The companion
 * ADAPTER does all byte work. Its size and encode methods skip empty strings, decode rebuilds an
 * instance tag by tag, and any tag it does not recognise is kept in unknownFields and written back
 * out after the known fields. Instances are immutable: copy goes back through the constructor, and
 * equals and hashCode read all eight fields plus unknownFields.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Every string defaults to "" and is marked OMIT_IDENTITY, so an empty string is never written and
 * reads back as "" when absent. goods_ids is a plain constructor parameter rather than a property
 * so the body can store a read-only copy of it.
 */
class UsingGoodsItem(
    goods_ids: List<Long> = emptyList(),
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "goodsType",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val goods_type: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "cpOtherUid",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2
    )
    val cp_other_uid: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "cpOtherAvatar",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3
    )
    val cp_other_avatar: String = "",
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "cpOtherNickname",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4
    )
    val cp_other_nickname: String = "",
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "cpRelation",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 5
    )
    val cp_relation: String = "",
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "cpRelationText",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 6
    )
    val cp_relation_text: String = "",
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "cpRelationColor",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 7
    )
    val cp_relation_color: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<UsingGoodsItem, Nothing>(ADAPTER, unknownFields) {

    // PACKED means the ids are written as one length-delimited run of varints under tag 1, not one
    // tag per id.
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.PACKED,
        jsonName = "goodsIds",
        schemaIndex = 0
    )
    // Passing the list through immutableCopyOf keeps this message's list apart from the caller's
    // list. The name argument is only the label Wire uses if the list is rejected.
    val goods_ids: List<Long> = immutableCopyOf("goods_ids", goods_ids)

    // The Nothing type parameter on Message means this class has no builder. Calling this method
    // always throws, so new values must come from the constructor or copy.
    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    // unknownFields is compared first. Two messages with identical known fields but different
    // retained unknown bytes are therefore not equal.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is UsingGoodsItem) return false
        if (unknownFields != other.unknownFields) return false
        if (goods_ids != other.goods_ids) return false
        if (goods_type != other.goods_type) return false
        if (cp_other_uid != other.cp_other_uid) return false
        if (cp_other_avatar != other.cp_other_avatar) return false
        if (cp_other_nickname != other.cp_other_nickname) return false
        if (cp_relation != other.cp_relation) return false
        if (cp_relation_text != other.cp_relation_text) return false
        if (cp_relation_color != other.cp_relation_color) return false
        return true
    }

    // The result is cached in the inherited hashCode field, which is safe because every field is
    // read-only. A hash that works out to exactly 0 cannot be told apart from "not yet computed",
    // so it is recomputed on each call.
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies by 37 before adding the next field's hash. Reordering these
            // lines changes the hash value, though not the fields it depends on.
            result = result * 37 + goods_ids.hashCode()
            result = result * 37 + goods_type.hashCode()
            result = result * 37 + cp_other_uid.hashCode()
            result = result * 37 + cp_other_avatar.hashCode()
            result = result * 37 + cp_other_nickname.hashCode()
            result = result * 37 + cp_relation.hashCode()
            result = result * 37 + cp_relation_text.hashCode()
            result = result * 37 + cp_relation_color.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty id list is left out of the text, but the strings are always printed, even when
        // empty. sanitize escapes characters that would otherwise confuse the braces-and-commas
        // layout.
        if (goods_ids.isNotEmpty()) result += """goods_ids=$goods_ids"""
        result += """goods_type=${sanitize(goods_type)}"""
        result += """cp_other_uid=${sanitize(cp_other_uid)}"""
        result += """cp_other_avatar=${sanitize(cp_other_avatar)}"""
        result += """cp_other_nickname=${sanitize(cp_other_nickname)}"""
        result += """cp_relation=${sanitize(cp_relation)}"""
        result += """cp_relation_text=${sanitize(cp_relation_text)}"""
        result += """cp_relation_color=${sanitize(cp_relation_color)}"""
        return result.joinToString(prefix = "UsingGoodsItem{", separator = ", ", postfix = "}")
    }

    // Any argument left out keeps this message's value. Because the result is built through the
    // constructor, the goods_ids copy rule applies again.
    fun copy(
        goods_ids: List<Long> = this.goods_ids,
        goods_type: String = this.goods_type,
        cp_other_uid: String = this.cp_other_uid,
        cp_other_avatar: String = this.cp_other_avatar,
        cp_other_nickname: String = this.cp_other_nickname,
        cp_relation: String = this.cp_relation,
        cp_relation_text: String = this.cp_relation_text,
        cp_relation_color: String = this.cp_relation_color,
        unknownFields: ByteString = this.unknownFields
    ): UsingGoodsItem = UsingGoodsItem(
        goods_ids, goods_type, cp_other_uid, cp_other_avatar, cp_other_nickname, cp_relation,
        cp_relation_text, cp_relation_color, unknownFields
    )

    companion object {
        // @JvmField exposes the adapter as a static field to Java callers. The type URL and
        // "api/goods.proto" identify the message schema, and PROTO_3 selects implicit-default
        // field handling.
        @JvmField
        val ADAPTER: ProtoAdapter<UsingGoodsItem> =
            object : ProtoAdapter<UsingGoodsItem>(
                FieldEncoding.LENGTH_DELIMITED,
                UsingGoodsItem::class,
                "type.googleapis.com/o2.net.UsingGoodsItem",
                Syntax.PROTO_3,
                null,
                "api/goods.proto"
            ) {
                // This must count exactly the bytes that encode writes, since Wire uses it to size
                // length prefixes. Both methods therefore apply the same non-empty tests.
                override fun encodedSize(value: UsingGoodsItem): Int {
                    var size = value.unknownFields.size
                    // The packed adapter is called without an emptiness check, unlike the strings
                    // that follow.
                    size += ProtoAdapter.INT64.asPacked().encodedSizeWithTag(1, value.goods_ids)
                    if (value.goods_type != "") size +=
                            ProtoAdapter.STRING.encodedSizeWithTag(2, value.goods_type)
                    if (value.cp_other_uid != "") size +=
                            ProtoAdapter.STRING.encodedSizeWithTag(3, value.cp_other_uid)
                    if (value.cp_other_avatar != "") size +=
                            ProtoAdapter.STRING.encodedSizeWithTag(4, value.cp_other_avatar)
                    if (value.cp_other_nickname != "") size +=
                            ProtoAdapter.STRING.encodedSizeWithTag(5, value.cp_other_nickname)
                    if (value.cp_relation != "") size +=
                            ProtoAdapter.STRING.encodedSizeWithTag(6, value.cp_relation)
                    if (value.cp_relation_text != "") size +=
                            ProtoAdapter.STRING.encodedSizeWithTag(7, value.cp_relation_text)
                    if (value.cp_relation_color != "") size +=
                            ProtoAdapter.STRING.encodedSizeWithTag(8, value.cp_relation_color)
                    return size
                }

                // Fields are written in ascending tag order, with unknownFields appended last.
                // Bytes from tags this class does not know therefore survive a decode and
                // re-encode.
                override fun encode(writer: ProtoWriter, value: UsingGoodsItem) {
                    ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 1, value.goods_ids)
                    if (value.goods_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.goods_type)
                    if (value.cp_other_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.cp_other_uid)
                    if (value.cp_other_avatar != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.cp_other_avatar)
                    if (value.cp_other_nickname != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.cp_other_nickname)
                    if (value.cp_relation != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.cp_relation)
                    if (value.cp_relation_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.cp_relation_text)
                    if (value.cp_relation_color != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.cp_relation_color)
                    writer.writeBytes(value.unknownFields)
                }

                // ReverseProtoWriter fills its buffer from the end. Writing unknownFields first
                // and tags from 8 down to 1 yields the same final byte order as the forward encode
                // above.
                override fun encode(writer: ReverseProtoWriter, value: UsingGoodsItem) {
                    writer.writeBytes(value.unknownFields)
                    if (value.cp_relation_color != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.cp_relation_color)
                    if (value.cp_relation_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.cp_relation_text)
                    if (value.cp_relation != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.cp_relation)
                    if (value.cp_other_nickname != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.cp_other_nickname)
                    if (value.cp_other_avatar != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.cp_other_avatar)
                    if (value.cp_other_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.cp_other_uid)
                    if (value.goods_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.goods_type)
                    ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 1, value.goods_ids)
                }

                // Locals start at the proto3 defaults, so any tag missing from the input leaves
                // its field at "" or an empty list.
                override fun decode(reader: ProtoReader): UsingGoodsItem {
                    var goods_ids: MutableList<Long>? = null
                    var goods_type: String = ""
                    var cp_other_uid: String = ""
                    var cp_other_avatar: String = ""
                    var cp_other_nickname: String = ""
                    var cp_relation: String = ""
                    var cp_relation_text: String = ""
                    var cp_relation_color: String = ""
                    // forEachTag calls the block once per field occurrence. It returns the bytes
                    // collected by readUnknownField as the new message's unknownFields.
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> {
                                // The list is created on the first tag-1 value and reused
                                // afterwards. Ids from several packed runs, or from unpacked
                                // single values, all accumulate into one list in input order.
                                if (goods_ids == null) {
                                    // Presize the list from the bytes left in the packed field.
                                    val initialCapacity = (reader.nextFieldMinLengthInBytes() / 1)
                                        .coerceAtMost(Int.MAX_VALUE.toLong())
                                        .toInt()
                                    // Each INT64 varint takes at least one byte, so the remaining
                                    // byte count is an upper bound on the number of elements. For
                                    // example, 10 bytes left gives a capacity of 10 even if they
                                    // hold only three large ids.
                                    goods_ids = ArrayList(initialCapacity)
                                }
                                goods_ids!!.add(ProtoAdapter.INT64.decode(reader))
                            }
                            // A repeated string tag simply overwrites the earlier value, so the
                            // last occurrence in the input wins.
                            2 -> goods_type = ProtoAdapter.STRING.decode(reader)
                            3 -> cp_other_uid = ProtoAdapter.STRING.decode(reader)
                            4 -> cp_other_avatar = ProtoAdapter.STRING.decode(reader)
                            5 -> cp_other_nickname = ProtoAdapter.STRING.decode(reader)
                            6 -> cp_relation = ProtoAdapter.STRING.decode(reader)
                            7 -> cp_relation_text = ProtoAdapter.STRING.decode(reader)
                            8 -> cp_relation_color = ProtoAdapter.STRING.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    // If tag 1 never appeared, the list is still null here and becomes an empty
                    // list.
                    return UsingGoodsItem(
                        goods_ids = goods_ids ?: emptyList(),
                        goods_type = goods_type,
                        cp_other_uid = cp_other_uid,
                        cp_other_avatar = cp_other_avatar,
                        cp_other_nickname = cp_other_nickname,
                        cp_relation = cp_relation,
                        cp_relation_text = cp_relation_text,
                        cp_relation_color = cp_relation_color,
                        unknownFields = unknownFields
                    )
                }

                // No field is marked as redacted. Redaction therefore only drops the retained
                // unknown bytes and keeps every known value.
                override fun redact(value: UsingGoodsItem): UsingGoodsItem =
                    value.copy(unknownFields = ByteString.EMPTY)
            }

        // Fixes the serialization version of the class, so its serialized form is not tied to a
        // computed default.
        private const val serialVersionUID: Long = 0L
    }
}
