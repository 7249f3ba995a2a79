/*
 * Holds one protobuf response with nine scalar fields at tags 1036 to 1044, an optional Page at
 * tag 1 and a repeated list of UserRankItem at tag 2, and converts it to and from the proto3 wire
 * format through the ADAPTER in the companion object. Decoding collects the fields in local
 * variables and then calls the constructor, which stores the list as an immutable copy. Encoding
 * reads the same fields back and skips any scalar that holds its default. Equality, the cached
 * hash and toString all cover the same eleven fields, and the first two also cover unknownFields,
 * so a field added to the constructor must also be added to each of them and to every adapter
 * method.
 */
package o2.activitysvc.citysiege

import com.evmevik.scommon.Page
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
import okio.ByteString

/**
 * Each scalar defaults to its proto3 zero value, and a field left at that value is never written,
 * so after decoding an explicit zero cannot be told apart from an absent field. Bytes of tags this
 * class does not know are kept in unknownFields and written back on encode.
 */
class GetSubRankRsp(
    @field:WireField(tag = 1036, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, jsonName = "garbageName", schemaIndex = 0)
    val garbage_name: Int = 0,
    @field:WireField(tag = 1037, adapter = "com.squareup.wire.ProtoAdapter#BOOL", label = WireField.Label.OMIT_IDENTITY, jsonName = "garbageType", schemaIndex = 1)
    val garbage_type: Boolean = false,
    @field:WireField(tag = 1038, adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.OMIT_IDENTITY, jsonName = "garbageId", schemaIndex = 2)
    val garbage_id: Long = 0L,
    @field:WireField(tag = 1039, adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.OMIT_IDENTITY, jsonName = "garbagePage", schemaIndex = 3)
    val garbage_page: Long = 0L,
    @field:WireField(tag = 1040, adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.OMIT_IDENTITY, jsonName = "garbageSize", schemaIndex = 4)
    val garbage_size: Long = 0L,
    @field:WireField(tag = 1041, adapter = "com.squareup.wire.ProtoAdapter#BOOL", label = WireField.Label.OMIT_IDENTITY, jsonName = "garbageCount", schemaIndex = 5)
    val garbage_count: Boolean = false,
    @field:WireField(tag = 1042, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, jsonName = "garbageData", schemaIndex = 6)
    val garbage_data: Int = 0,
    @field:WireField(tag = 1043, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, jsonName = "garbageExt", schemaIndex = 7)
    val garbage_ext: Int = 0,
    @field:WireField(tag = 1044, adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.OMIT_IDENTITY, jsonName = "garbageImage", schemaIndex = 8)
    val garbage_image: Long = 0L,
    @field:WireField(tag = 1, adapter = "com.evmevik.scommon.Page#ADAPTER", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 9)
    val page: Page? = null,
    supporter_list: List<UserRankItem> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetSubRankRsp, Nothing>(ADAPTER, unknownFields) {
    // The constructor argument passes through immutableCopyOf under the name supporter_list, so
    // this property is read-only. The REPEATED label means tag 2 may appear many times on the
    // wire, each occurrence being one element.
    @field:WireField(tag = 2, adapter = "com.o2.main.proto.net.UserRankItem#ADAPTER", label = WireField.Label.REPEATED, jsonName = "supporterList", schemaIndex = 10)
    val supporter_list: List<UserRankItem> = immutableCopyOf("supporter_list", supporter_list)

    // Always throws AssertionError, so new instances come only from the constructor, copy or
    // ADAPTER.decode.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Checks unknownFields first and then each field in declaration order, returning false at the
    // first difference. Two messages with equal fields but different unknown bytes are therefore
    // not equal.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetSubRankRsp) return false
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
        if (page != other.page) return false
        if (supporter_list != other.supporter_list) return false
        return true
    }

    // The result is cached in the inherited hashCode property, where zero means not yet computed,
    // so a message whose hash really works out to 0 is recomputed on every call. Each step
    // multiplies by 37 and adds the next field's hash. For example, if unknownFields hashes to h
    // and garbage_name is 5, the second step gives h*37+5. A null page adds 0.
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + garbage_name.hashCode()
            result = result * 37 + garbage_type.hashCode()
            result = result * 37 + garbage_id.hashCode()
            result = result * 37 + garbage_page.hashCode()
            result = result * 37 + garbage_size.hashCode()
            result = result * 37 + garbage_count.hashCode()
            result = result * 37 + garbage_data.hashCode()
            result = result * 37 + garbage_ext.hashCode()
            result = result * 37 + garbage_image.hashCode()
            result = result * 37 + (page?.hashCode() ?: 0)
            result = result * 37 + supporter_list.hashCode()
            hashCode = result
        }
        return result
    }

    // Every scalar is printed even at its default, while page is left out when null and
    // supporter_list when empty. A default message therefore prints nine entries, starting with
    // GetSubRankRsp{garbage_name=0, garbage_type=false.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """garbage_name=$garbage_name"""
        result += """garbage_type=$garbage_type"""
        result += """garbage_id=$garbage_id"""
        result += """garbage_page=$garbage_page"""
        result += """garbage_size=$garbage_size"""
        result += """garbage_count=$garbage_count"""
        result += """garbage_data=$garbage_data"""
        result += """garbage_ext=$garbage_ext"""
        result += """garbage_image=$garbage_image"""
        if (page != null) result += """page=$page"""
        if (supporter_list.isNotEmpty()) result += """supporter_list=$supporter_list"""
        return result.joinToString(prefix = "GetSubRankRsp{", separator = ", ", postfix = "}")
    }

    // Builds the new message through the primary constructor, so any supporter_list passed in goes
    // through immutableCopyOf again. Arguments that are not named keep this instance's values,
    // including unknownFields.
    fun copy(
        garbage_name: Int = this.garbage_name,
        garbage_type: Boolean = this.garbage_type,
        garbage_id: Long = this.garbage_id,
        garbage_page: Long = this.garbage_page,
        garbage_size: Long = this.garbage_size,
        garbage_count: Boolean = this.garbage_count,
        garbage_data: Int = this.garbage_data,
        garbage_ext: Int = this.garbage_ext,
        garbage_image: Long = this.garbage_image,
        page: Page? = this.page,
        supporter_list: List<UserRankItem> = this.supporter_list,
        unknownFields: ByteString = this.unknownFields
    ): GetSubRankRsp = GetSubRankRsp(garbage_name, garbage_type, garbage_id, garbage_page, garbage_size, garbage_count, garbage_data, garbage_ext, garbage_image, page, supporter_list, unknownFields)

    companion object {
        // This single adapter is handed to the Message base class and does all the encoding,
        // decoding and redaction. It declares LENGTH_DELIMITED encoding, proto3 syntax, the type
        // URL and the source proto path.
        @JvmField
        val ADAPTER: ProtoAdapter<GetSubRankRsp> = object : ProtoAdapter<GetSubRankRsp>(
            FieldEncoding.LENGTH_DELIMITED, 
            GetSubRankRsp::class, 
            "type.googleapis.com/o2.activitysvc.citysiege.GetSubRankRsp", 
            Syntax.PROTO_3, 
            null, 
            "api/activity/city_siege.proto"
        ) {
            // Must sum exactly what both encode methods write: the unknown bytes, each non-default
            // scalar with its key, page when non-null, and the list, which adds nothing when
            // empty. Tags 1036 to 1044 are above 15, so each key takes two bytes. For example,
            // garbage_name = 1 costs 2 key bytes plus 1 value byte, which is 3.
            override fun encodedSize(value: GetSubRankRsp): Int {
                var size = value.unknownFields.size
                if (value.garbage_name != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1036, value.garbage_name)
                if (value.garbage_type != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1037, value.garbage_type)
                if (value.garbage_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1038, value.garbage_id)
                if (value.garbage_page != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1039, value.garbage_page)
                if (value.garbage_size != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1040, value.garbage_size)
                if (value.garbage_count != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1041, value.garbage_count)
                if (value.garbage_data != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1042, value.garbage_data)
                if (value.garbage_ext != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1043, value.garbage_ext)
                if (value.garbage_image != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1044, value.garbage_image)
                if (value.page != null) size += Page.ADAPTER.encodedSizeWithTag(1, value.page)
                size += UserRankItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.supporter_list)
                return size
            }

            // Writes the scalars, then page, then the list, and finally the unknown bytes. A zero
            // or false scalar writes nothing, and an empty list writes nothing either.
            override fun encode(writer: ProtoWriter, value: GetSubRankRsp) {
                if (value.garbage_name != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1036, value.garbage_name)
                if (value.garbage_type != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1037, value.garbage_type)
                if (value.garbage_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1038, value.garbage_id)
                if (value.garbage_page != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1039, value.garbage_page)
                if (value.garbage_size != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1040, value.garbage_size)
                if (value.garbage_count != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1041, value.garbage_count)
                if (value.garbage_data != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1042, value.garbage_data)
                if (value.garbage_ext != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1043, value.garbage_ext)
                if (value.garbage_image != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1044, value.garbage_image)
                if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 1, value.page)
                UserRankItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.supporter_list)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end, so fields are emitted here in the
            // reverse of the forward method, with the unknown bytes first. Both methods and
            // encodedSize must stay in step whenever a field changes.
            override fun encode(writer: ReverseProtoWriter, value: GetSubRankRsp) {
                writer.writeBytes(value.unknownFields)
                UserRankItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.supporter_list)
                if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 1, value.page)
                if (value.garbage_image != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1044, value.garbage_image)
                if (value.garbage_ext != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1043, value.garbage_ext)
                if (value.garbage_data != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1042, value.garbage_data)
                if (value.garbage_count != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1041, value.garbage_count)
                if (value.garbage_size != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1040, value.garbage_size)
                if (value.garbage_page != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1039, value.garbage_page)
                if (value.garbage_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1038, value.garbage_id)
                if (value.garbage_type != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1037, value.garbage_type)
                if (value.garbage_name != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1036, value.garbage_name)
            }

            // Every field starts at its default, so a tag missing from the input leaves that
            // default in place. A scalar tag seen more than once keeps the last value, a second
            // tag 1 replaces page with the later one, and each tag 2 appends one element.
            override fun decode(reader: ProtoReader): GetSubRankRsp {
                var garbage_name: Int = 0
                var garbage_type: Boolean = false
                var garbage_id: Long = 0L
                var garbage_page: Long = 0L
                var garbage_size: Long = 0L
                var garbage_count: Boolean = false
                var garbage_data: Int = 0
                var garbage_ext: Int = 0
                var garbage_image: Long = 0L
                var page: Page? = null
                val supporter_list = mutableListOf<UserRankItem>()
                // forEachTag reads the whole message and returns the bytes of every tag handed to
                // readUnknownField. These become unknownFields, so re-encoding the result keeps
                // them.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1036 -> garbage_name = ProtoAdapter.INT32.decode(reader)
                        1037 -> garbage_type = ProtoAdapter.BOOL.decode(reader)
                        1038 -> garbage_id = ProtoAdapter.INT64.decode(reader)
                        1039 -> garbage_page = ProtoAdapter.INT64.decode(reader)
                        1040 -> garbage_size = ProtoAdapter.INT64.decode(reader)
                        1041 -> garbage_count = ProtoAdapter.BOOL.decode(reader)
                        1042 -> garbage_data = ProtoAdapter.INT32.decode(reader)
                        1043 -> garbage_ext = ProtoAdapter.INT32.decode(reader)
                        1044 -> garbage_image = ProtoAdapter.INT64.decode(reader)
                        1 -> page = Page.ADAPTER.decode(reader)
                        // Each element is decoded on its own and added in wire order, so the list
                        // keeps the order in which the items arrived.
                        2 -> supporter_list.add(UserRankItem.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The mutable list built above goes to the constructor, which stores it as the
                // immutable supporter_list.
                return GetSubRankRsp(
                    garbage_name = garbage_name,
                    garbage_type = garbage_type,
                    garbage_id = garbage_id,
                    garbage_page = garbage_page,
                    garbage_size = garbage_size,
                    garbage_count = garbage_count,
                    garbage_data = garbage_data,
                    garbage_ext = garbage_ext,
                    garbage_image = garbage_image,
                    page = page,
                    supporter_list = supporter_list,
                    unknownFields = unknownFields
                )
            }

            // Returns a copy in which page and each list element are passed through their own
            // adapters' redact and unknownFields is dropped. The scalar fields keep their values,
            // because none of their annotations marks them as redacted.
            override fun redact(value: GetSubRankRsp): GetSubRankRsp = value.copy(
                page = value.page?.let(Page.ADAPTER::redact),
                supporter_list = value.supporter_list.redactElements(UserRankItem.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        // Version id read by Java serialization for this companion's enclosing message type.
        private const val serialVersionUID: Long = 0L
    }
}
