/*
 * Holds one gift-package category (a Long id and four strings) and converts it to and from proto3
 * bytes through ADAPTER. Instances come from the constructor or copy, since newBuilder always
 * throws. The adapter's size, forward and reverse encode paths each omit fields at their defaults
 * and write back any unread tags kept in unknownFields, while decode restores omitted fields as
 * defaults. equals, hashCode and toString read the same five fields plus unknownFields.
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
 * 礼物包分类
 */
class ActivityGiftCategoryItem(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "categoryId",
        schemaIndex = 0,
    )
    val category_id: Long = 0L,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val name: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "bannerImage",
        schemaIndex = 2,
    )
    val banner_image: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "bannerAction",
        schemaIndex = 3,
    )
    val banner_action: String = "",
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "giftWallImage",
        schemaIndex = 4,
    )
    val gift_wall_image: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ActivityGiftCategoryItem, Nothing>(ADAPTER, unknownFields) {

    /**
     * Throws on every call; change a value with copy instead, which keeps the current value for
     * any argument left out.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Each parameter defaults to this instance's value, so copy(name = "x") keeps category_id and
     * the other strings; the same unknownFields is passed along unless overridden.
     */
    fun copy(
        category_id: Long = this.category_id,
        name: String = this.name,
        banner_image: String = this.banner_image,
        banner_action: String = this.banner_action,
        gift_wall_image: String = this.gift_wall_image,
        unknownFields: ByteString = this.unknownFields,
    ): ActivityGiftCategoryItem =
        ActivityGiftCategoryItem(
            category_id = category_id,
            name = name,
            banner_image = banner_image,
            banner_action = banner_action,
            gift_wall_image = gift_wall_image,
            unknownFields = unknownFields,
        )

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ActivityGiftCategoryItem) return false
        // Unknown bytes are compared before the known fields, and a mismatch there alone makes two
        // instances unequal.
        if (unknownFields != other.unknownFields) return false
        if (category_id != other.category_id) return false
        if (name != other.name) return false
        if (banner_image != other.banner_image) return false
        if (banner_action != other.banner_action) return false
        if (gift_wall_image != other.gift_wall_image) return false
        return true
    }

    override fun hashCode(): Int {
        // Reads the cache held by Message: the first call computes and stores the value, and later
        // calls return it, unless the computed value was 0.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Long.hashCode folds the high and low 32 bits into one Int, so distinct ids can share
            // a hash; equals still tells them apart.
            result = result * 37 + category_id.hashCode()
            result = result * 37 + name.hashCode()
            result = result * 37 + banner_image.hashCode()
            result = result * 37 + banner_action.hashCode()
            result = result * 37 + gift_wall_image.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String =
        buildList {
            // category_id is printed raw, while each string goes through sanitize so that any
            // commas or braces inside it are escaped.
            add("category_id=$category_id")
            add("name=${sanitize(name)}")
            add("banner_image=${sanitize(banner_image)}")
            add("banner_action=${sanitize(banner_action)}")
            add("gift_wall_image=${sanitize(gift_wall_image)}")
        }.joinToString(prefix = "ActivityGiftCategoryItem{", separator = ", ", postfix = "}")

    companion object {
        // Static for Java callers, and the same instance the Message constructor above is given.
        @JvmField
        val ADAPTER: ProtoAdapter<ActivityGiftCategoryItem> =
            object : ProtoAdapter<ActivityGiftCategoryItem>(
                FieldEncoding.LENGTH_DELIMITED,
                ActivityGiftCategoryItem::class,
                "type.googleapis.com/o2.net.ActivityGiftCategoryItem",
                Syntax.PROTO_3,
                null,
                "api/gift_svc.proto",
            ) {
                // Adds key and payload sizes only for non-default fields, matching encode exactly.
                // For example, category_id = 300 takes a one-byte key plus a two-byte varint, 3
                // bytes in all, while category_id = 0 adds nothing.
                override fun encodedSize(value: ActivityGiftCategoryItem): Int {
                    var size = value.unknownFields.size
                    if (value.category_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.category_id)
                    if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
                    if (value.banner_image != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.banner_image)
                    if (value.banner_action != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.banner_action)
                    if (value.gift_wall_image != "") {
                        size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.gift_wall_image)
                    }
                    return size
                }

                // Writes tags 1 to 5 in order, each only when non-default, then the retained
                // unknown bytes last.
                override fun encode(writer: ProtoWriter, value: ActivityGiftCategoryItem) {
                    if (value.category_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.category_id)
                    if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
                    if (value.banner_image != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.banner_image)
                    if (value.banner_action != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.banner_action)
                    if (value.gift_wall_image != "") {
                        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.gift_wall_image)
                    }
                    writer.writeBytes(value.unknownFields)
                }

                // Mirror of the forward encode: because ReverseProtoWriter prepends, writing
                // unknownFields first and category_id last puts category_id at the front of the
                // final bytes.
                override fun encode(writer: ReverseProtoWriter, value: ActivityGiftCategoryItem) {
                    writer.writeBytes(value.unknownFields)
                    if (value.gift_wall_image != "") {
                        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.gift_wall_image)
                    }
                    if (value.banner_action != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.banner_action)
                    if (value.banner_image != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.banner_image)
                    if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
                    if (value.category_id != 0L) {
                        ProtoAdapter.INT64.encodeWithTag(writer, 1, value.category_id)
                    }
                }

                // Locals begin at proto3 defaults because an omitted field means its default;
                // input holding only tag 2 gives category_id 0 and the decoded name.
                override fun decode(reader: ProtoReader): ActivityGiftCategoryItem {
                    var category_id = 0L
                    var name = ""
                    var banner_image = ""
                    var banner_action = ""
                    var gift_wall_image = ""
                    val unknownFields =
                        reader.forEachTag { tag ->
                            when (tag) {
                                // A repeated tag just reassigns the local, so the last occurrence
                                // in the input wins.
                                1 -> category_id = ProtoAdapter.INT64.decode(reader)
                                2 -> name = ProtoAdapter.STRING.decode(reader)
                                3 -> banner_image = ProtoAdapter.STRING.decode(reader)
                                4 -> banner_action = ProtoAdapter.STRING.decode(reader)
                                5 -> gift_wall_image = ProtoAdapter.STRING.decode(reader)
                                else -> reader.readUnknownField(tag)
                            }
                        }
                    // unknownFields holds whatever readUnknownField gathered for tags outside 1 to
                    // 5, so a later encode can write them back.
                    return ActivityGiftCategoryItem(
                        category_id = category_id,
                        name = name,
                        banner_image = banner_image,
                        banner_action = banner_action,
                        gift_wall_image = gift_wall_image,
                        unknownFields = unknownFields,
                    )
                }

                // Keeps all five fields, since none is marked redacted, and drops only
                // unknownFields.
                override fun redact(value: ActivityGiftCategoryItem): ActivityGiftCategoryItem =
                    value.copy(unknownFields = ByteString.EMPTY)
            }

        // Serialization version constant for the Serializable Message base.
        private const val serialVersionUID: Long = 0L
    }
}
