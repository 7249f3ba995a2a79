/*
 * GetRankReq is an immutable proto3 message that holds a city_id string, an optional Page, nine
 * scalar fields on tags 1046 to 1054, and any unrecognised wire bytes in unknownFields. Its
 * companion ADAPTER converts it to and from protobuf bytes. encodedSize and both encode overloads
 * skip every field that holds its default value. decode starts from those defaults and overwrites
 * a field each time its tag arrives, and redact clears the nested page and the unknown bytes.
 * equals, hashCode and toString work over the same twelve values, and copy is the only way to
 * derive a changed instance.
 */
package o2.activitysvc.citysiege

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
 * Every parameter defaults to its proto3 default, so GetRankReq() is an empty message that encodes
 * to zero bytes. OMIT_IDENTITY on each field means a field equal to that default is left off the
 * wire, so after decoding a default cannot be told apart from an absent field. The ADAPTER and
 * unknownFields go to the Message base class.
 */
class GetRankReq(
    @field:WireField(
        tag = 1046, adapter = "com.squareup.wire.ProtoAdapter#BOOL", label = WireField.Label.OMIT_IDENTITY, jsonName =
    "garbageName", schemaIndex = 0
    ) val garbage_name: Boolean = false, @field:WireField(
        tag = 1047, adapter = "com.squareup.wire.ProtoAdapter#BOOL", label = WireField.Label.OMIT_IDENTITY, jsonName =
    "garbageType", schemaIndex = 1
    ) val garbage_type: Boolean = false, @field:WireField(
        tag = 1048, adapter = "com.squareup.wire.ProtoAdapter#INT32", label =
    WireField.Label.OMIT_IDENTITY, jsonName = "garbageId", schemaIndex = 2
    ) val garbage_id: Int = 0, @field:WireField(
        tag = 1049, adapter = "com.squareup.wire.ProtoAdapter#INT64", label =
    WireField.Label.OMIT_IDENTITY, jsonName = "garbagePage", schemaIndex = 3
    ) val garbage_page: Long = 0L, @field:WireField(
        tag = 1050, adapter = "com.squareup.wire.ProtoAdapter#STRING", label =
    WireField.Label.OMIT_IDENTITY, jsonName = "garbageSize", schemaIndex = 4
    ) val garbage_size: String = "", @field:WireField(
        tag = 1051, adapter = "com.squareup.wire.ProtoAdapter#BOOL", label = WireField.Label.OMIT_IDENTITY, jsonName =
    "garbageCount", schemaIndex = 5
    ) val garbage_count: Boolean = false, @field:WireField(
        tag = 1052, adapter = "com.squareup.wire.ProtoAdapter#BOOL", label = WireField.Label.OMIT_IDENTITY, jsonName =
    "garbageData", schemaIndex = 6
    ) val garbage_data: Boolean = false, @field:WireField(
        tag = 1053, adapter = "com.squareup.wire.ProtoAdapter#INT32", label =
    WireField.Label.OMIT_IDENTITY, jsonName = "garbageExt", schemaIndex = 7
    ) val garbage_ext: Int = 0, @field:WireField(
        tag = 1054, adapter = "com.squareup.wire.ProtoAdapter#BOOL", label = WireField.Label.OMIT_IDENTITY, jsonName =
    "garbageImage", schemaIndex = 8
    ) val garbage_image: Boolean = false, @field:WireField(
        tag = 1, adapter =
    "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "cityId", schemaIndex
    = 9
    ) val city_id: String = "", @field:WireField(
        tag = 2, adapter =
    "com.evmevik.scommon.Page#ADAPTER", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 10
    ) val page: Page? = null, unknownFields: ByteString = ByteString.EMPTY
) : Message<GetRankReq, Nothing>(ADAPTER, unknownFields) {
    // newBuilder is declared to return Nothing, so every call throws AssertionError. To get a
    // modified instance, callers must use copy or the constructor.
    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    // Two messages with identical known fields still differ if their preserved unknown bytes
    // differ, because unknownFields is compared first. page is compared through its own equals,
    // and null equals only null.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetRankReq) return false
        if (unknownFields != other.unknownFields) return false
        if (garbage_name != other.garbage_name) return false
        if (garbage_type != other.garbage_type) return false
        if (garbage_id != other.garbage_id) return false
        if (garbage_page != other.garbage_page) return false
        if (garbage_size != other.garbage_size) return false
        if (garbage_count != other.garbage_count) return false
        if (garbage_data != other.garbage_data) return false
        if (garbage_ext != other.garbage_ext) return false
        if (garbage_image != other.garbage_image) return false
        if (city_id != other.city_id) return false
        if (page != other.page) return false
        return true
    }

    // The result is cached in the inherited hashCode field, where 0 means not computed yet. A
    // message whose hash really comes out as 0 is rehashed on each call but gives the same value.
    // The cache is only sound because no field can change after construction.
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each field is folded in as result * 37 + fieldHash. For example, a running value of
            // 5 followed by a field hash of 2 gives 187.
            result = result * 37 + garbage_name.hashCode()
            result = result * 37 + garbage_type.hashCode()
            result = result * 37 + garbage_id.hashCode()
            result = result * 37 + garbage_page.hashCode()
            result = result * 37 + garbage_size.hashCode()
            result = result * 37 + garbage_count.hashCode()
            result = result * 37 + garbage_data.hashCode()
            result = result * 37 + garbage_ext.hashCode()
            result = result * 37 + garbage_image.hashCode()
            result = result * 37 + city_id.hashCode()
            // A null page contributes 0, so it hashes the same as a page whose own hash is 0.
            result = result * 37 + (page?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    // The strings go through sanitize before printing. All ten scalar and string fields are
    // printed even at their defaults, while page appears only when it is non-null, so a default
    // instance yields exactly ten entries.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """garbage_name=$garbage_name"""
        result += """garbage_type=$garbage_type"""
        result += """garbage_id=$garbage_id"""
        result += """garbage_page=$garbage_page"""
        result += """garbage_size=${sanitize(garbage_size)}"""
        result += """garbage_count=$garbage_count"""
        result += """garbage_data=$garbage_data"""
        result += """garbage_ext=$garbage_ext"""
        result += """garbage_image=$garbage_image"""
        result += """city_id=${sanitize(city_id)}"""
        if (page != null) result += """page=$page"""
        return result.joinToString(prefix = "GetRankReq{", separator = ", ", postfix = "}")
    }

    // Each argument defaults to the current value, so copy(city_id = "x") changes only city_id and
    // keeps the rest, including unknownFields. redact relies on this to replace just page and
    // unknownFields.
    fun copy(
        garbage_name: Boolean = this.garbage_name,
        garbage_type: Boolean = this.garbage_type,
        garbage_id: Int = this.garbage_id,
        garbage_page: Long = this.garbage_page,
        garbage_size: String = this.garbage_size,
        garbage_count: Boolean = this.garbage_count,
        garbage_data: Boolean = this.garbage_data,
        garbage_ext: Int = this.garbage_ext,
        garbage_image: Boolean = this.garbage_image,
        city_id: String = this.city_id,
        page: Page? = this.page,
        unknownFields: ByteString = this.unknownFields
    ): GetRankReq = GetRankReq(
        garbage_name = garbage_name,
        garbage_type = garbage_type,
        garbage_id = garbage_id,
        garbage_page = garbage_page,
        garbage_size = garbage_size,
        garbage_count = garbage_count,
        garbage_data = garbage_data,
        garbage_ext = garbage_ext,
        garbage_image = garbage_image,
        city_id = city_id,
        page = page,
        unknownFields = unknownFields
    )

    companion object {
        // @JvmField exposes ADAPTER as a plain static field. The adapter is declared
        // LENGTH_DELIMITED because the whole message is written as a nested length-prefixed value
        // when embedded. It carries the type URL, proto3 syntax and source path used to describe
        // the message.
        @JvmField
        val ADAPTER: ProtoAdapter<GetRankReq> = object : ProtoAdapter<GetRankReq>(
            FieldEncoding.LENGTH_DELIMITED,
            GetRankReq::class, "type.googleapis.com/o2.activitysvc.citysiege.GetRankReq", Syntax.PROTO_3, null,
            "api/activity/city_siege.proto"
        ) {
            // The returned size must match exactly the bytes that encode writes, field by field
            // under the same default checks. Writers use it to fill in length prefixes when this
            // message is nested.
            override fun encodedSize(value: GetRankReq): Int {
                var size = value.unknownFields.size
                // A high tag costs more than a low one. Tag 1046 with varint wire type gives the
                // key 1046 * 8 = 8368, which needs two varint bytes, so a true garbage_name adds 3
                // bytes in total.
                if (value.garbage_name != false) size +=
                    ProtoAdapter.BOOL.encodedSizeWithTag(1046, value.garbage_name)
                if (value.garbage_type != false) size +=
                    ProtoAdapter.BOOL.encodedSizeWithTag(1047, value.garbage_type)
                if (value.garbage_id != 0) size +=
                    ProtoAdapter.INT32.encodedSizeWithTag(1048, value.garbage_id)
                if (value.garbage_page != 0L) size +=
                    ProtoAdapter.INT64.encodedSizeWithTag(1049, value.garbage_page)
                if (value.garbage_size != "") size +=
                    ProtoAdapter.STRING.encodedSizeWithTag(1050, value.garbage_size)
                if (value.garbage_count != false) size +=
                    ProtoAdapter.BOOL.encodedSizeWithTag(1051, value.garbage_count)
                if (value.garbage_data != false) size +=
                    ProtoAdapter.BOOL.encodedSizeWithTag(1052, value.garbage_data)
                if (value.garbage_ext != 0) size +=
                    ProtoAdapter.INT32.encodedSizeWithTag(1053, value.garbage_ext)
                if (value.garbage_image != false) size +=
                    ProtoAdapter.BOOL.encodedSizeWithTag(1054, value.garbage_image)
                // Tag 1 has a one-byte key, so a city_id of "abc" adds 1 key byte, 1 length byte
                // and 3 content bytes, 5 bytes in all.
                if (value.city_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.city_id)
                // A non-null page is counted even when all of its own fields are defaults. Its
                // presence is therefore written as tag 2 and survives a decode, which sets page
                // whenever tag 2 appears.
                if (value.page != null) size += Page.ADAPTER.encodedSizeWithTag(2, value.page)
                return size
            }

            // The forward writer emits known fields in declaration order, starting with tags 1046
            // to 1054 and then tags 1 and 2. The preserved unknown bytes are appended after them.
            override fun encode(writer: ProtoWriter, value: GetRankReq) {
                if (value.garbage_name != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1046, value.garbage_name)
                if (value.garbage_type != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1047, value.garbage_type)
                if (value.garbage_id != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1048, value.garbage_id)
                if (value.garbage_page != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1049, value.garbage_page)
                if (value.garbage_size != "") ProtoAdapter.STRING.encodeWithTag(writer, 1050, value.garbage_size)
                if (value.garbage_count != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1051, value.garbage_count)
                if (value.garbage_data != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1052, value.garbage_data)
                if (value.garbage_ext != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1053, value.garbage_ext)
                if (value.garbage_image != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1054, value.garbage_image)
                if (value.city_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.city_id)
                if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 2, value.page)
                // Unknown bytes are written last, so fields from a newer schema that decode kept
                // are passed on unchanged when re-encoding.
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end backwards. The calls are therefore
            // in exactly the reverse order of the forward encode, which produces the same byte
            // layout. unknownFields, written first here, ends up last in the output.
            override fun encode(writer: ReverseProtoWriter, value: GetRankReq) {
                writer.writeBytes(value.unknownFields)
                if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 2, value.page)
                if (value.city_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.city_id)
                if (value.garbage_image != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1054, value.garbage_image)
                if (value.garbage_ext != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1053, value.garbage_ext)
                if (value.garbage_data != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1052, value.garbage_data)
                if (value.garbage_count != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1051, value.garbage_count)
                if (value.garbage_size != "") ProtoAdapter.STRING.encodeWithTag(writer, 1050, value.garbage_size)
                if (value.garbage_page != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1049, value.garbage_page)
                if (value.garbage_id != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1048, value.garbage_id)
                if (value.garbage_type != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1047, value.garbage_type)
                if (value.garbage_name != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1046, value.garbage_name)
            }

            // Each local starts at its default, so a tag missing from the input leaves that
            // default in place. If a tag repeats, the later value replaces the earlier one, and
            // for page this replaces the whole Page rather than merging the two.
            override fun decode(reader: ProtoReader): GetRankReq {
                var garbage_name: Boolean = false
                var garbage_type: Boolean = false
                var garbage_id: Int = 0
                var garbage_page: Long = 0L
                var garbage_size: String = ""
                var garbage_count: Boolean = false
                var garbage_data: Boolean = false
                var garbage_ext: Int = 0
                var garbage_image: Boolean = false
                var city_id: String = ""
                var page: Page? = null
                // forEachTag runs the block for each field on the wire. It returns the bytes
                // gathered by readUnknownField for tags not listed here, and those become
                // unknownFields of the result. An unlisted tag is therefore kept, not dropped.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1046 -> garbage_name = ProtoAdapter.BOOL.decode(reader)
                        1047 -> garbage_type = ProtoAdapter.BOOL.decode(reader)
                        1048 -> garbage_id = ProtoAdapter.INT32.decode(reader)
                        1049 -> garbage_page = ProtoAdapter.INT64.decode(reader)
                        1050 -> garbage_size = ProtoAdapter.STRING.decode(reader)
                        1051 -> garbage_count = ProtoAdapter.BOOL.decode(reader)
                        1052 -> garbage_data = ProtoAdapter.BOOL.decode(reader)
                        1053 -> garbage_ext = ProtoAdapter.INT32.decode(reader)
                        1054 -> garbage_image = ProtoAdapter.BOOL.decode(reader)
                        1 -> city_id = ProtoAdapter.STRING.decode(reader)
                        2 -> page = Page.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetRankReq(
                    garbage_name = garbage_name,
                    garbage_type = garbage_type,
                    garbage_id = garbage_id,
                    garbage_page = garbage_page,
                    garbage_size = garbage_size,
                    garbage_count = garbage_count,
                    garbage_data = garbage_data,
                    garbage_ext = garbage_ext,
                    garbage_image = garbage_image,
                    city_id = city_id,
                    page = page,
                    unknownFields = unknownFields
                )
            }

            // Only page is passed through its adapter's redact, and only when it is present. The
            // unknown bytes are discarded because their contents cannot be inspected. All other
            // fields are copied through unchanged.
            override fun redact(value: GetRankReq): GetRankReq = value.copy(
                page = value.page?.let(Page.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        // This is a fixed serial version for Java serialization of the message, kept private in
        // the companion.
        private const val serialVersionUID: Long = 0L
    }
}
