/*
 * Models the city-siege info response as an immutable proto3 message, with a companion ADAPTER
 * that sizes, encodes, decodes and redacts it. On decode, the adapter reads each tag into a local
 * variable that starts at its default, then builds one instance from them. On encode, it writes
 * only non-default scalars plus every city entry, then the saved unknown-field bytes. Both encode
 * paths and encodedSize apply the same skip conditions, so the computed size matches the bytes
 * written. The hash is computed once and cached in the inherited hashCode field.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Every scalar defaults to its proto3 identity value (empty string, zero, empty bytes, false), and
 * OMIT_IDENTITY means such values are left off the wire, so a decoded message cannot tell "absent"
 * from "set to default". The city parameter is not annotated here; it feeds the annotated property
 * declared in the body.
 */
class GetInfoRsp(
  @field:WireField(
    tag = 1054,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageName",
    schemaIndex = 0
  )
  val garbage_name: String = "",
  @field:WireField(
    tag = 1055,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageType",
    schemaIndex = 1
  )
  val garbage_type: Long = 0L,
  @field:WireField(
    tag = 1056,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageId",
    schemaIndex = 2
  )
  val garbage_id: String = "",
  @field:WireField(
    tag = 1057,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbagePage",
    schemaIndex = 3
  )
  val garbage_page: ByteString = ByteString.EMPTY,
  @field:WireField(
    tag = 1058,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageSize",
    schemaIndex = 4
  )
  val garbage_size: Int = 0,
  @field:WireField(
    tag = 1059,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageCount",
    schemaIndex = 5
  )
  val garbage_count: String = "",
  @field:WireField(
    tag = 1060,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageData",
    schemaIndex = 6
  )
  val garbage_data: Int = 0,
  @field:WireField(
    tag = 1061,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageExt",
    schemaIndex = 7
  )
  val garbage_ext: ByteString = ByteString.EMPTY,
  @field:WireField(
    tag = 1062,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageImage",
    schemaIndex = 8
  )
  val garbage_image: Long = 0L,
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 9
  )
  val countdown: Long = 0L,
  city: List<CityInfo> = emptyList(),
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "curCityId",
    schemaIndex = 11
  )
  val cur_city_id: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "joinFamily",
    schemaIndex = 12
  )
  val join_family: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetInfoRsp, Nothing>(ADAPTER, unknownFields) {
  // schemaIndex 10 places city between countdown (9) and cur_city_id (11), so schema order keeps
  // following constructor order even though the property is declared in the body.
  @field:WireField(
    tag = 2,
    adapter = "o2.activitysvc.citysiege.CityInfo#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 10
  )
  // The incoming list goes through immutableCopyOf, so the decoder's mutable list or a caller's
  // list cannot later change this message's contents.
  val city: List<CityInfo> = immutableCopyOf("city", city)

  // Always throws AssertionError, so a builder is never available here; build changed instances
  // with copy instead.
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Each parameter defaults to the current value, so copy(countdown = 5L) changes only countdown.
  // A city argument passes through the constructor and is copied again, and unknownFields is
  // carried over unless replaced.
  fun copy(
    garbage_name: String = this.garbage_name,
    garbage_type: Long = this.garbage_type,
    garbage_id: String = this.garbage_id,
    garbage_page: ByteString = this.garbage_page,
    garbage_size: Int = this.garbage_size,
    garbage_count: String = this.garbage_count,
    garbage_data: Int = this.garbage_data,
    garbage_ext: ByteString = this.garbage_ext,
    garbage_image: Long = this.garbage_image,
    countdown: Long = this.countdown,
    city: List<CityInfo> = this.city,
    cur_city_id: String = this.cur_city_id,
    join_family: Boolean = this.join_family,
    unknownFields: ByteString = this.unknownFields
  ): GetInfoRsp = GetInfoRsp(garbage_name, garbage_type, garbage_id, garbage_page, garbage_size,
      garbage_count, garbage_data, garbage_ext, garbage_image, countdown, city, cur_city_id,
      join_family, unknownFields)

  // unknownFields is compared first. Two messages with the same known fields but different unknown
  // bytes are therefore unequal, and city is compared element by element through list equality.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetInfoRsp) return false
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
    if (countdown != other.countdown) return false
    if (city != other.city) return false
    if (cur_city_id != other.cur_city_id) return false
    if (join_family != other.join_family) return false
    return true
  }

  // The inherited hashCode field acts as a cache in which 0 means "not yet computed". A message
  // whose real hash comes out as 0 is recomputed on every call, which costs time but gives the
  // same value.
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 and adds the next field. For example, a running value of 2
      // followed by garbage_size 3 gives 2*37+3 = 77. The Int fields garbage_size and garbage_data
      // are added directly rather than through hashCode().
      result = result * 37 + garbage_name.hashCode()
      result = result * 37 + garbage_type.hashCode()
      result = result * 37 + garbage_id.hashCode()
      result = result * 37 + garbage_page.hashCode()
      result = result * 37 + garbage_size
      result = result * 37 + garbage_count.hashCode()
      result = result * 37 + garbage_data
      result = result * 37 + garbage_ext.hashCode()
      result = result * 37 + garbage_image.hashCode()
      result = result * 37 + countdown.hashCode()
      result = result * 37 + city.hashCode()
      result = result * 37 + cur_city_id.hashCode()
      result = result * 37 + join_family.hashCode()
      hashCode = result
    }
    return result
  }

  // String fields pass through sanitize before printing, and the ByteString fields print through
  // their own toString. unknownFields is never printed.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """garbage_name=${sanitize(garbage_name)}"""
    result += """garbage_type=$garbage_type"""
    result += """garbage_id=${sanitize(garbage_id)}"""
    result += """garbage_page=$garbage_page"""
    result += """garbage_size=$garbage_size"""
    result += """garbage_count=${sanitize(garbage_count)}"""
    result += """garbage_data=$garbage_data"""
    result += """garbage_ext=$garbage_ext"""
    result += """garbage_image=$garbage_image"""
    result += """countdown=$countdown"""
    // Only city is left out when empty; every other field is printed even at its default.
    if (city.isNotEmpty()) result += """city=$city"""
    result += """cur_city_id=${sanitize(cur_city_id)}"""
    result += """join_family=$join_family"""
    return result.joinToString(prefix = "GetInfoRsp{", separator = ", ", postfix = "}")
  }

  companion object {
    /**
     * Declared LENGTH_DELIMITED with PROTO_3 syntax; the type URL and the .proto path identify the
     * message to Wire's reflection and Any-packing helpers.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<GetInfoRsp> = object : ProtoAdapter<GetInfoRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetInfoRsp::class, 
      "type.googleapis.com/o2.activitysvc.citysiege.GetInfoRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/activity/city_siege.proto"
    ) {
      // Each condition here must mirror encode exactly, or a length prefix written from this size
      // will disagree with the bytes. Worked size: tag 1054 gives key 1054*8+2 = 8434, a 2-byte
      // varint, so garbage_name "ab" costs 2+1+2 = 5 bytes. countdown 5 under tag 1 costs 1+1 = 2
      // bytes.
      override fun encodedSize(value: GetInfoRsp): Int {
        var size = value.unknownFields.size
        if (value.garbage_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1054, value.garbage_name)
        if (value.garbage_type != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1055, value.garbage_type)
        if (value.garbage_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1056, value.garbage_id)
        if (value.garbage_page != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(1057, value.garbage_page)
        if (value.garbage_size != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1058, value.garbage_size)
        if (value.garbage_count != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1059, value.garbage_count)
        if (value.garbage_data != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1060, value.garbage_data)
        if (value.garbage_ext != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(1061, value.garbage_ext)
        if (value.garbage_image != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1062, value.garbage_image)
        if (value.countdown != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.countdown)
        // Added with no guard because the repeated adapter sums one tagged record per element; an
        // empty list adds 0.
        size += CityInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.city)
        if (value.cur_city_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.cur_city_id)
        if (value.join_family != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.join_family)
        return size
      }

      // Fields are written in schema order, so the high garbage tags come before tags 1–4.
      // Unknown-field bytes are appended last, unchanged, which lets a round trip keep fields this
      // class does not know.
      override fun encode(writer: ProtoWriter, value: GetInfoRsp) {
        if (value.garbage_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1054, value.garbage_name)
        if (value.garbage_type != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1055, value.garbage_type)
        if (value.garbage_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1056, value.garbage_id)
        if (value.garbage_page != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1057, value.garbage_page)
        if (value.garbage_size != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1058, value.garbage_size)
        if (value.garbage_count != "") ProtoAdapter.STRING.encodeWithTag(writer, 1059, value.garbage_count)
        if (value.garbage_data != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1060, value.garbage_data)
        if (value.garbage_ext != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1061, value.garbage_ext)
        if (value.garbage_image != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1062, value.garbage_image)
        if (value.countdown != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.countdown)
        // One tag-2 record is written per CityInfo, in list order; an empty list writes nothing.
        CityInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.city)
        if (value.cur_city_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.cur_city_id)
        if (value.join_family != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.join_family)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end backwards, so this method makes the
      // forward method's calls in exact reverse order. Writing unknownFields first and
      // garbage_name last gives the same byte layout as the forward path.
      override fun encode(writer: ReverseProtoWriter, value: GetInfoRsp) {
        writer.writeBytes(value.unknownFields)
        if (value.join_family != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.join_family)
        if (value.cur_city_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.cur_city_id)
        CityInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.city)
        if (value.countdown != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.countdown)
        if (value.garbage_image != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1062, value.garbage_image)
        if (value.garbage_ext != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1061, value.garbage_ext)
        if (value.garbage_data != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1060, value.garbage_data)
        if (value.garbage_count != "") ProtoAdapter.STRING.encodeWithTag(writer, 1059, value.garbage_count)
        if (value.garbage_size != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1058, value.garbage_size)
        if (value.garbage_page != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1057, value.garbage_page)
        if (value.garbage_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1056, value.garbage_id)
        if (value.garbage_type != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1055, value.garbage_type)
        if (value.garbage_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1054, value.garbage_name)
      }

      // Fields absent from the input keep the defaults set below. If a scalar tag appears more
      // than once, the last occurrence wins because each one overwrites the local.
      override fun decode(reader: ProtoReader): GetInfoRsp {
        var garbage_name: String = ""
        var garbage_type: Long = 0L
        var garbage_id: String = ""
        var garbage_page: ByteString = ByteString.EMPTY
        var garbage_size: Int = 0
        var garbage_count: String = ""
        var garbage_data: Int = 0
        var garbage_ext: ByteString = ByteString.EMPTY
        var garbage_image: Long = 0L
        var countdown: Long = 0L
        val city: MutableList<CityInfo> = mutableListOf()
        var cur_city_id: String = ""
        var join_family: Boolean = false
        // forEachTag runs the lambda for each field key and returns the bytes of every field
        // passed to readUnknownField, which become the message's unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1054 -> garbage_name = ProtoAdapter.STRING.decode(reader)
            1055 -> garbage_type = ProtoAdapter.INT64.decode(reader)
            1056 -> garbage_id = ProtoAdapter.STRING.decode(reader)
            1057 -> garbage_page = ProtoAdapter.BYTES.decode(reader)
            1058 -> garbage_size = ProtoAdapter.INT32.decode(reader)
            1059 -> garbage_count = ProtoAdapter.STRING.decode(reader)
            1060 -> garbage_data = ProtoAdapter.INT32.decode(reader)
            1061 -> garbage_ext = ProtoAdapter.BYTES.decode(reader)
            1062 -> garbage_image = ProtoAdapter.INT64.decode(reader)
            1 -> countdown = ProtoAdapter.INT64.decode(reader)
            // Each tag-2 occurrence holds one CityInfo and is appended, so repeated records keep
            // their wire order. Entries sent with tag 2 in separate places in the stream all end
            // up in one list.
            2 -> city.add(CityInfo.ADAPTER.decode(reader))
            3 -> cur_city_id = ProtoAdapter.STRING.decode(reader)
            4 -> join_family = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The mutable city list is handed to the constructor, which copies it into an immutable
        // list, so the decoder's list never escapes.
        return GetInfoRsp(
          garbage_name = garbage_name,
          garbage_type = garbage_type,
          garbage_id = garbage_id,
          garbage_page = garbage_page,
          garbage_size = garbage_size,
          garbage_count = garbage_count,
          garbage_data = garbage_data,
          garbage_ext = garbage_ext,
          garbage_image = garbage_image,
          countdown = countdown,
          city = city,
          cur_city_id = cur_city_id,
          join_family = join_family,
          unknownFields = unknownFields
        )
      }

      // Each CityInfo is redacted by its own adapter, and unknown bytes are dropped because their
      // contents cannot be checked. The scalar fields are returned unchanged, since none carries a
      // redaction option here.
      override fun redact(value: GetInfoRsp): GetInfoRsp = value.copy(
        city = value.city.redactElements(CityInfo.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Fixed so that Java serialization of instances does not depend on a computed class version.
     */
    private const val serialVersionUID: Long = 0L
  }
}
