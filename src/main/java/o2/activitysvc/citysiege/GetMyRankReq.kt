/*
 * Defines one immutable protobuf message whose content is a `city_id` string (tag 1) plus nine
 * other scalar or bytes fields (tags 1039 to 1047), and a companion `ProtoAdapter` that sizes,
 * writes, reads and redacts it. A caller builds an instance through the constructor or `copy`, and
 * `ADAPTER` turns it into wire bytes. `ADAPTER` parses bytes back through `decode`, which rebuilds
 * the instance through the same constructor. Each encoding path omits a field that holds its
 * default value, so the size and the two encoders must keep matching skip conditions. Tags the
 * adapter does not know survive a round trip in `unknownFields`.
 */
package o2.activitysvc.citysiege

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
 * Each field defaults to its proto3 identity value (empty bytes, false, 0, 0L, empty string), and
 * `OMIT_IDENTITY` means such a value is left off the wire, so a receiver cannot tell an explicit
 * default from an absent field. The superclass gets the shared `ADAPTER` and the raw unknown-field
 * bytes.
 */
class GetMyRankReq(
    @field:WireField(
        tag = 1039,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES",
        jsonName = "garbageName",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val garbage_name: ByteString = ByteString.EMPTY,
    @field:WireField(
        tag = 1040,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "garbageType",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val garbage_type: Boolean = false,
    @field:WireField(
        tag = 1041,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        jsonName = "garbageId",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2
    )
    val garbage_id: Int = 0,
    @field:WireField(
        tag = 1042,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        jsonName = "garbagePage",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3
    )
    val garbage_page: Int = 0,
    @field:WireField(
        tag = 1043,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        jsonName = "garbageSize",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4
    )
    val garbage_size: Int = 0,
    @field:WireField(
        tag = 1044,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES",
        jsonName = "garbageCount",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 5
    )
    val garbage_count: ByteString = ByteString.EMPTY,
    @field:WireField(
        tag = 1045,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        jsonName = "garbageData",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 6
    )
    val garbage_data: Long = 0L,
    @field:WireField(
        tag = 1046,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        jsonName = "garbageExt",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 7
    )
    val garbage_ext: Int = 0,
    @field:WireField(
        tag = 1047,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        jsonName = "garbageImage",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 8
    )
    val garbage_image: Long = 0L,
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "cityId",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 9
    )
    val city_id: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetMyRankReq, Nothing>(ADAPTER, unknownFields) {
    // Always throws, so every change to a message has to go through `copy`.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Compares `unknownFields` before the declared fields, so two messages with identical known
    // values but different unrecognized bytes are not equal. `ByteString` fields compare by
    // content.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetMyRankReq) return false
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
        return true
    }

    // The result is cached in the superclass `hashCode` slot, where 0 means "not yet computed", so
    // a message whose hash really works out to 0 is recomputed on every call. `Int` fields are
    // added directly and the others go through their own `hashCode`. Each step is `result * 37 +
    // next` with silent `Int` overflow, for example 5 then `garbage_id` 2 gives 187.
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + garbage_name.hashCode()
            result = result * 37 + garbage_type.hashCode()
            result = result * 37 + garbage_id
            result = result * 37 + garbage_page
            result = result * 37 + garbage_size
            result = result * 37 + garbage_count.hashCode()
            result = result * 37 + garbage_data.hashCode()
            result = result * 37 + garbage_ext
            result = result * 37 + garbage_image.hashCode()
            result = result * 37 + city_id.hashCode()
            super.hashCode = result
        }
        return result
    }

    // Lists every declared field in declaration order but leaves `unknownFields` out. The
    // `ByteString` values print in okio's own format, and only `city_id` passes through
    // `sanitize`.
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
        result += """city_id=${sanitize(city_id)}"""
        return result.joinToString(prefix = "GetMyRankReq{", separator = ", ", postfix = "}")
    }

    // Each parameter defaults to the current value, `unknownFields` included. A copy therefore
    // keeps unrecognized bytes unless the caller passes a replacement, and `redact` relies on
    // this.
    fun copy(
        garbage_name: ByteString = this.garbage_name,
        garbage_type: Boolean = this.garbage_type,
        garbage_id: Int = this.garbage_id,
        garbage_page: Int = this.garbage_page,
        garbage_size: Int = this.garbage_size,
        garbage_count: ByteString = this.garbage_count,
        garbage_data: Long = this.garbage_data,
        garbage_ext: Int = this.garbage_ext,
        garbage_image: Long = this.garbage_image,
        city_id: String = this.city_id,
        unknownFields: ByteString = this.unknownFields
    ): GetMyRankReq = GetMyRankReq(
        garbage_name, garbage_type, garbage_id, garbage_page, garbage_size,
        garbage_count, garbage_data, garbage_ext, garbage_image, city_id, unknownFields
    )

    companion object {
        // `@JvmField` exposes the adapter as a plain static field. The class constructor passes it
        // to the superclass, so every instance shares one adapter.
        @JvmField
        public val ADAPTER: ProtoAdapter<GetMyRankReq> = object : ProtoAdapter<GetMyRankReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            GetMyRankReq::class, 
            "type.googleapis.com/o2.activitysvc.citysiege.GetMyRankReq", 
            Syntax.PROTO_3, 
            null, 
            "api/activity/city_siege.proto"
        ) {
            // Adds the tagged size of each non-default field to the raw length of `unknownFields`.
            // Worked example: `city_id` "ab" costs 1 key byte (tag 1), 1 length byte and 2 data
            // bytes, 4 in all. Tag 1039 has key (1039 << 3) | 2 = 8314, which is below 16384 and
            // so takes a 2-byte varint, so a 3-byte `garbage_name` costs 2 + 1 + 3 = 6. These
            // conditions must stay identical to those in both `encode` methods, or length prefixes
            // written by enclosing messages would be wrong.
            override fun encodedSize(value: GetMyRankReq): Int {
                var size = value.unknownFields.size
                if (value.garbage_name != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(1039, value.garbage_name)
                if (value.garbage_type != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1040, value.garbage_type)
                if (value.garbage_id != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1041, value.garbage_id)
                if (value.garbage_page != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1042, value.garbage_page)
                if (value.garbage_size != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1043, value.garbage_size)
                if (value.garbage_count != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(1044, value.garbage_count)
                if (value.garbage_data != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1045, value.garbage_data)
                if (value.garbage_ext != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1046, value.garbage_ext)
                if (value.garbage_image != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1047, value.garbage_image)
                if (value.city_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.city_id)
                return size
            }

            // Writes fields in declaration order, tags 1039 to 1047 first and tag 1 after them,
            // then appends `unknownFields` unchanged. Decoding does not depend on tag order, so
            // this order only fixes the byte layout.
            override fun encode(writer: ProtoWriter, value: GetMyRankReq) {
                if (value.garbage_name != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1039, value.garbage_name)
                if (value.garbage_type != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1040, value.garbage_type)
                if (value.garbage_id != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1041, value.garbage_id)
                if (value.garbage_page != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1042, value.garbage_page)
                if (value.garbage_size != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1043, value.garbage_size)
                if (value.garbage_count != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1044, value.garbage_count)
                if (value.garbage_data != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1045, value.garbage_data)
                if (value.garbage_ext != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1046, value.garbage_ext)
                if (value.garbage_image != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1047, value.garbage_image)
                if (value.city_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.city_id)
                writer.writeBytes(value.unknownFields)
            }

            // This writer fills its buffer from the end backwards, so the calls run in the reverse
            // order of the forward `encode`. That yields the same layout, with unknown fields last
            // and the field with tag 1039 first. A field added here needs its call placed at the
            // mirrored position.
            override fun encode(writer: ReverseProtoWriter, value: GetMyRankReq) {
                writer.writeBytes(value.unknownFields)
                if (value.city_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.city_id)
                if (value.garbage_image != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1047, value.garbage_image)
                if (value.garbage_ext != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1046, value.garbage_ext)
                if (value.garbage_data != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1045, value.garbage_data)
                if (value.garbage_count != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1044, value.garbage_count)
                if (value.garbage_size != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1043, value.garbage_size)
                if (value.garbage_page != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1042, value.garbage_page)
                if (value.garbage_id != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1041, value.garbage_id)
                if (value.garbage_type != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1040, value.garbage_type)
                if (value.garbage_name != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1039, value.garbage_name)
            }

            // Each local starts at its default, so an absent tag leaves the default in place. A
            // tag seen more than once keeps only its last value, because every match overwrites
            // the local.
            override fun decode(reader: ProtoReader): GetMyRankReq {
                var garbage_name: ByteString = ByteString.EMPTY
                var garbage_type: Boolean = false
                var garbage_id: Int = 0
                var garbage_page: Int = 0
                var garbage_size: Int = 0
                var garbage_count: ByteString = ByteString.EMPTY
                var garbage_data: Long = 0L
                var garbage_ext: Int = 0
                var garbage_image: Long = 0L
                var city_id: String = ""
                // `forEachTag` calls the lambda once per tag in the input and returns the bytes
                // that `readUnknownField` collected for unmatched tags. Those bytes become
                // `unknownFields`, so unrecognized data round-trips untouched.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1039 -> garbage_name = ProtoAdapter.BYTES.decode(reader)
                        1040 -> garbage_type = ProtoAdapter.BOOL.decode(reader)
                        1041 -> garbage_id = ProtoAdapter.INT32.decode(reader)
                        1042 -> garbage_page = ProtoAdapter.INT32.decode(reader)
                        1043 -> garbage_size = ProtoAdapter.INT32.decode(reader)
                        1044 -> garbage_count = ProtoAdapter.BYTES.decode(reader)
                        1045 -> garbage_data = ProtoAdapter.INT64.decode(reader)
                        1046 -> garbage_ext = ProtoAdapter.INT32.decode(reader)
                        1047 -> garbage_image = ProtoAdapter.INT64.decode(reader)
                        1 -> city_id = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Named arguments keep each decoded local bound to its own parameter even though
                // the constructor order differs from the tag numbers.
                return GetMyRankReq(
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
                    unknownFields = unknownFields
                )
            }

            // None of the declared fields is marked for redaction, so every known value is kept
            // and only the unrecognized bytes are cleared through `copy`.
            override fun redact(value: GetMyRankReq): GetMyRankReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Fixes the Java serialization version identifier, so serialized instances stay compatible
        // as long as this constant does not change.
        private const val serialVersionUID: Long = 0L
    }
}
