/*
 * Holds one ranking entry as an immutable proto3 message: nine garbage_* scalars on tags 1072 to
 * 1080, an optional RoomRankItem on tag 1, a repeated UserRankItem list on tag 2 and a diamond
 * count on tag 3. Changed instances come from copy rather than mutation. The companion ADAPTER
 * converts to and from wire bytes: encodedSize and both encode methods skip fields holding their
 * default, and decode rebuilds an instance tag by tag. Unrecognized tags are kept in
 * unknownFields, so a decode then encode round trip writes them back out.
 */
package o2.activitysvc.citysiege

import com.o2.main.proto.net.RoomRankItem
import com.o2.main.proto.net.UserRankItem
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Every constructor field defaults to its proto3 identity value (empty string, empty bytes, zero,
 * false, null), and OMIT_IDENTITY means a field at that value is not written on the wire. A
 * decoded message therefore cannot tell "unset" from "set to the default".
 */
class RankItem(
    @field:WireField(
        tag = 1072,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "garbageName",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val garbage_name: String = "",
    @field:WireField(
        tag = 1073,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES",
        jsonName = "garbageType",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val garbage_type: ByteString = ByteString.EMPTY,
    @field:WireField(
        tag = 1074,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "garbageId",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    val garbage_id: String = "",
    @field:WireField(
        tag = 1075,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        jsonName = "garbagePage",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3,
    )
    val garbage_page: Long = 0L,
    @field:WireField(
        tag = 1076,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "garbageSize",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4,
    )
    val garbage_size: Boolean = false,
    @field:WireField(
        tag = 1077,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "garbageCount",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 5,
    )
    val garbage_count: String = "",
    @field:WireField(
        tag = 1078,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        jsonName = "garbageData",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 6,
    )
    val garbage_data: Long = 0L,
    @field:WireField(
        tag = 1079,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        jsonName = "garbageExt",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 7,
    )
    val garbage_ext: Int = 0,
    @field:WireField(
        tag = 1080,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "garbageImage",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 8,
    )
    val garbage_image: Boolean = false,
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.RoomRankItem#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 9,
    )
    val item: RoomRankItem? = null,
    supporter_list: List<UserRankItem> = emptyList(),
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 11,
    )
    val diamond: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<RankItem, Nothing>(ADAPTER, unknownFields) {
    // supporter_list is declared in the body rather than the constructor, so the stored value can
    // be built from the constructor argument instead of being assigned directly.
    @field:WireField(
        tag = 2,
        adapter = "com.o2.main.proto.net.UserRankItem#ADAPTER",
        jsonName = "supporterList",
        label = WireField.Label.REPEATED,
        schemaIndex = 10,
    )
    // Stores an unmodifiable copy, so later changes to the caller's list, such as the mutable list
    // built in decode, do not reach this message; the field name is passed so the library can name
    // this field in any error it raises.
    val supporter_list: List<UserRankItem> = immutableCopyOf("supporter_list", supporter_list)

    // Hidden from Kotlin callers, and a Java call throws AssertionError; use copy to derive a
    // changed instance instead.
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Two messages are equal only if every declared field and the retained unknownFields bytes
    // match, so a message carrying extra unknown tags differs from one without them.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RankItem) return false
        // unknownFields is compared before the named fields, so messages whose unknown bytes
        // differ are rejected without checking the rest.
        if (unknownFields != other.unknownFields) return false
        return garbage_name == other.garbage_name &&
            garbage_type == other.garbage_type &&
            garbage_id == other.garbage_id &&
            garbage_page == other.garbage_page &&
            garbage_size == other.garbage_size &&
            garbage_count == other.garbage_count &&
            garbage_data == other.garbage_data &&
            garbage_ext == other.garbage_ext &&
            garbage_image == other.garbage_image &&
            item == other.item &&
            supporter_list == other.supporter_list &&
            diamond == other.diamond
    }

    // The hash is computed once and cached in the inherited hashCode field, which is safe because
    // every field is immutable.
    override fun hashCode(): Int {
        var result = hashCode
        // Zero marks "not yet computed"; if the mixed result itself happens to be 0, it is
        // recomputed on every call, with the same answer.
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies by 37 and adds the next field's hash, so field order affects
            // the result; for example 5 * 37 + 2 gives 187.
            result = result * 37 + garbage_name.hashCode()
            result = result * 37 + garbage_type.hashCode()
            result = result * 37 + garbage_id.hashCode()
            result = result * 37 + garbage_page.hashCode()
            result = result * 37 + garbage_size.hashCode()
            result = result * 37 + garbage_count.hashCode()
            result = result * 37 + garbage_data.hashCode()
            // An Int's hash is its own value, so garbage_ext is added directly.
            result = result * 37 + garbage_ext
            result = result * 37 + garbage_image.hashCode()
            // A null item contributes 0.
            result = result * 37 + (item?.hashCode() ?: 0)
            result = result * 37 + supporter_list.hashCode()
            result = result * 37 + diamond.hashCode()
            hashCode = result
        }
        return result
    }

    // Scalar fields are always printed, even at their defaults, while item and supporter_list
    // appear only when present or non-empty; unknownFields is never printed.
    override fun toString(): String {
        val result = mutableListOf<String>()
        // String fields go through sanitize before printing, while the ByteString and numeric
        // fields use their own toString.
        result += """garbage_name=${sanitize(garbage_name)}"""
        result += """garbage_type=$garbage_type"""
        result += """garbage_id=${sanitize(garbage_id)}"""
        result += """garbage_page=$garbage_page"""
        result += """garbage_size=$garbage_size"""
        result += """garbage_count=${sanitize(garbage_count)}"""
        result += """garbage_data=$garbage_data"""
        result += """garbage_ext=$garbage_ext"""
        result += """garbage_image=$garbage_image"""
        if (item != null) result += """item=$item"""
        if (supporter_list.isNotEmpty()) result += """supporter_list=$supporter_list"""
        result += """diamond=$diamond"""
        // For example, a message with item null and an empty supporter_list prints as
        // RankItem{garbage_name=..., ..., garbage_image=false, diamond=0}.
        return result.joinToString(prefix = "RankItem{", separator = ", ", postfix = "}")
    }

    // Every parameter defaults to this instance's value, so copy(diamond = 5) changes only
    // diamond; the new instance makes its own copy of supporter_list through the constructor.
    fun copy(
        garbage_name: String = this.garbage_name,
        garbage_type: ByteString = this.garbage_type,
        garbage_id: String = this.garbage_id,
        garbage_page: Long = this.garbage_page,
        garbage_size: Boolean = this.garbage_size,
        garbage_count: String = this.garbage_count,
        garbage_data: Long = this.garbage_data,
        garbage_ext: Int = this.garbage_ext,
        garbage_image: Boolean = this.garbage_image,
        item: RoomRankItem? = this.item,
        supporter_list: List<UserRankItem> = this.supporter_list,
        diamond: Long = this.diamond,
        unknownFields: ByteString = this.unknownFields,
    ): RankItem = RankItem(garbage_name, garbage_type, garbage_id, garbage_page, garbage_size, garbage_count,
        garbage_data, garbage_ext, garbage_image, item, supporter_list, diamond, unknownFields)

    companion object {
        // Exposed as a static field to Java, this adapter is the single codec every caller uses
        // for RankItem.
        @JvmField
        public val ADAPTER: ProtoAdapter<RankItem> = object : ProtoAdapter<RankItem>(
            FieldEncoding.LENGTH_DELIMITED,
            RankItem::class,
            "type.googleapis.com/o2.activitysvc.citysiege.RankItem",
            Syntax.PROTO_3,
            null,
            "api/activity/city_siege.proto"
        ) {
            // Returns the exact byte count encode will write, applying the same default-skipping
            // checks so the two never disagree. For example, garbage_name "ab" on tag 1072 needs a
            // 2-byte key ((1072 << 3) | 2 = 8578, which is below 16384), a 1-byte length and 2
            // data bytes, 5 in all, while diamond 1 on tag 3 costs 2 bytes.
            override fun encodedSize(value: RankItem): Int {
                var size = value.unknownFields.size
                if (value.garbage_name != "") size += STRING.encodedSizeWithTag(1072, value.garbage_name)
                if (value.garbage_type != ByteString.EMPTY) size += BYTES.encodedSizeWithTag(1073, value.garbage_type)
                if (value.garbage_id != "") size += STRING.encodedSizeWithTag(1074, value.garbage_id)
                if (value.garbage_page != 0L) size += INT64.encodedSizeWithTag(1075, value.garbage_page)
                if (value.garbage_size != false) size += BOOL.encodedSizeWithTag(1076, value.garbage_size)
                if (value.garbage_count != "") size += STRING.encodedSizeWithTag(1077, value.garbage_count)
                if (value.garbage_data != 0L) size += INT64.encodedSizeWithTag(1078, value.garbage_data)
                if (value.garbage_ext != 0) size += INT32.encodedSizeWithTag(1079, value.garbage_ext)
                if (value.garbage_image != false) size += BOOL.encodedSizeWithTag(1080, value.garbage_image)
                if (value.item != null) size += RoomRankItem.ADAPTER.encodedSizeWithTag(1, value.item)
                // An empty supporter_list adds nothing, so no emptiness check is needed here.
                size += UserRankItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.supporter_list)
                if (value.diamond != 0L) size += INT64.encodedSizeWithTag(3, value.diamond)
                return size
            }

            // Writes fields in declaration order, skipping defaults exactly as encodedSize does.
            override fun encode(writer: ProtoWriter, value: RankItem) {
                if (value.garbage_name != "") STRING.encodeWithTag(writer, 1072, value.garbage_name)
                if (value.garbage_type != ByteString.EMPTY) BYTES.encodeWithTag(writer, 1073, value.garbage_type)
                if (value.garbage_id != "") STRING.encodeWithTag(writer, 1074, value.garbage_id)
                if (value.garbage_page != 0L) INT64.encodeWithTag(writer, 1075, value.garbage_page)
                if (value.garbage_size != false) BOOL.encodeWithTag(writer, 1076, value.garbage_size)
                if (value.garbage_count != "") STRING.encodeWithTag(writer, 1077, value.garbage_count)
                if (value.garbage_data != 0L) INT64.encodeWithTag(writer, 1078, value.garbage_data)
                if (value.garbage_ext != 0) INT32.encodeWithTag(writer, 1079, value.garbage_ext)
                if (value.garbage_image != false) BOOL.encodeWithTag(writer, 1080, value.garbage_image)
                if (value.item != null) RoomRankItem.ADAPTER.encodeWithTag(writer, 1, value.item)
                UserRankItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.supporter_list)
                if (value.diamond != 0L) INT64.encodeWithTag(writer, 3, value.diamond)
                // Retained unknown tags are appended after the known fields so they survive a
                // round trip.
                writer.writeBytes(value.unknownFields)
            }

            // A ReverseProtoWriter fills its buffer from the end backwards, so fields are written
            // here in the opposite order to make the final bytes match the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: RankItem) {
                // Written first so that, once reversed, the unknown bytes end up last, as in the
                // forward encoder.
                writer.writeBytes(value.unknownFields)
                if (value.diamond != 0L) INT64.encodeWithTag(writer, 3, value.diamond)
                UserRankItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.supporter_list)
                if (value.item != null) RoomRankItem.ADAPTER.encodeWithTag(writer, 1, value.item)
                if (value.garbage_image != false) BOOL.encodeWithTag(writer, 1080, value.garbage_image)
                if (value.garbage_ext != 0) INT32.encodeWithTag(writer, 1079, value.garbage_ext)
                if (value.garbage_data != 0L) INT64.encodeWithTag(writer, 1078, value.garbage_data)
                if (value.garbage_count != "") STRING.encodeWithTag(writer, 1077, value.garbage_count)
                if (value.garbage_size != false) BOOL.encodeWithTag(writer, 1076, value.garbage_size)
                if (value.garbage_page != 0L) INT64.encodeWithTag(writer, 1075, value.garbage_page)
                if (value.garbage_id != "") STRING.encodeWithTag(writer, 1074, value.garbage_id)
                if (value.garbage_type != ByteString.EMPTY) BYTES.encodeWithTag(writer, 1073, value.garbage_type)
                if (value.garbage_name != "") STRING.encodeWithTag(writer, 1072, value.garbage_name)
            }

            // Starts every field at its default and overwrites it as tags arrive, so any tag
            // absent from the input leaves that default in place.
            override fun decode(reader: ProtoReader): RankItem {
                var garbage_name: String = ""
                var garbage_type: ByteString = ByteString.EMPTY
                var garbage_id: String = ""
                var garbage_page: Long = 0L
                var garbage_size: Boolean = false
                var garbage_count: String = ""
                var garbage_data: Long = 0L
                var garbage_ext: Int = 0
                var garbage_image: Boolean = false
                var item: RoomRankItem? = null
                // Each tag-2 record appends one element, so list order follows the order in the
                // input bytes.
                val supporter_list = mutableListOf<UserRankItem>()
                var diamond: Long = 0L
                // forEachTag loops until the message ends and returns the bytes gathered by
                // readUnknownField for any tag not listed below.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If a scalar tag or the item tag occurs more than once, the later value
                        // replaces the earlier one.
                        1072 -> garbage_name = STRING.decode(reader)
                        1073 -> garbage_type = BYTES.decode(reader)
                        1074 -> garbage_id = STRING.decode(reader)
                        1075 -> garbage_page = INT64.decode(reader)
                        1076 -> garbage_size = BOOL.decode(reader)
                        1077 -> garbage_count = STRING.decode(reader)
                        1078 -> garbage_data = INT64.decode(reader)
                        1079 -> garbage_ext = INT32.decode(reader)
                        1080 -> garbage_image = BOOL.decode(reader)
                        1 -> item = RoomRankItem.ADAPTER.decode(reader)
                        2 -> supporter_list.add(UserRankItem.ADAPTER.decode(reader))
                        3 -> diamond = INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The constructor receives the mutable supporter_list and stores its own immutable
                // copy of it.
                return RankItem(
                    garbage_name = garbage_name,
                    garbage_type = garbage_type,
                    garbage_id = garbage_id,
                    garbage_page = garbage_page,
                    garbage_size = garbage_size,
                    garbage_count = garbage_count,
                    garbage_data = garbage_data,
                    garbage_ext = garbage_ext,
                    garbage_image = garbage_image,
                    item = item,
                    supporter_list = supporter_list,
                    diamond = diamond,
                    unknownFields = unknownFields
                )
            }

            // Redacts nested messages through their own adapters, keeps the scalar fields as they
            // are, and drops unknownFields, since their contents cannot be inspected.
            override fun redact(value: RankItem): RankItem = value.copy(
                item = value.item?.let(RoomRankItem.ADAPTER::redact),
                supporter_list = value.supporter_list.redactElements(UserRankItem.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        // Fixes the Java serialization version of this class at 0.
        private const val serialVersionUID: Long = 0L
    }
}
