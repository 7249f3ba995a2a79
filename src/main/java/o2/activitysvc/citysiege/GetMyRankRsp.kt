/*
 * Defines an immutable proto3 message, GetMyRankRsp, with nine scalar fields on tags 1071 to 1079
 * and two optional nested messages on tags 1 and 2. Its companion ADAPTER converts it to and from
 * wire bytes. Instances are made by the constructor, by copy or by decode. equals and hashCode
 * cover every field plus unknownFields, and toString prints strings through sanitize. encodedSize,
 * both encode overloads and decode must agree on the same tag-to-field mapping. A scalar equal to
 * its default is left off the wire, so decoding yields that same default, and redact replaces only
 * the nested messages and unknownFields.
 */
package o2.activitysvc.citysiege

import com.o2.main.proto.net.UserRankItem
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Each scalar defaults to its proto3 zero value (0, empty string, ByteString.EMPTY, false) and is
 * marked OMIT_IDENTITY, so that default is both what is skipped on encode and what a missing tag
 * decodes to. my_family and my are null when absent. unknownFields holds raw bytes of unrecognised
 * tags so they are written back out on encode.
 */
class GetMyRankRsp(
  @field:WireField(
    tag = 1071,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
    jsonName = "garbageName"
  )
  public val garbage_name: Int = 0,
  @field:WireField(
    tag = 1072,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
    jsonName = "garbageType"
  )
  public val garbage_type: String = "",
  @field:WireField(
    tag = 1073,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
    jsonName = "garbageId"
  )
  public val garbage_id: ByteString = ByteString.EMPTY,
  @field:WireField(
    tag = 1074,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
    jsonName = "garbagePage"
  )
  public val garbage_page: Int = 0,
  @field:WireField(
    tag = 1075,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
    jsonName = "garbageSize"
  )
  public val garbage_size: Int = 0,
  @field:WireField(
    tag = 1076,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
    jsonName = "garbageCount"
  )
  public val garbage_count: String = "",
  @field:WireField(
    tag = 1077,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6,
    jsonName = "garbageData"
  )
  public val garbage_data: Boolean = false,
  @field:WireField(
    tag = 1078,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 7,
    jsonName = "garbageExt"
  )
  public val garbage_ext: Int = 0,
  @field:WireField(
    tag = 1079,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 8,
    jsonName = "garbageImage"
  )
  public val garbage_image: String = "",
  @field:WireField(
    tag = 1,
    adapter = "o2.activitysvc.citysiege.RankItem#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 9,
    jsonName = "myFamily"
  )
  public val my_family: RankItem? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.UserRankItem#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 10
  )
  public val my: UserRankItem? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetMyRankRsp, Nothing>(ADAPTER, unknownFields) {
  // Builds a new instance in which only the named arguments change and every other field,
  // including unknownFields, is carried over; redact depends on this to alter just the nested
  // messages and unknownFields.
  public fun copy(
    garbage_name: Int = this.garbage_name,
    garbage_type: String = this.garbage_type,
    garbage_id: ByteString = this.garbage_id,
    garbage_page: Int = this.garbage_page,
    garbage_size: Int = this.garbage_size,
    garbage_count: String = this.garbage_count,
    garbage_data: Boolean = this.garbage_data,
    garbage_ext: Int = this.garbage_ext,
    garbage_image: String = this.garbage_image,
    my_family: RankItem? = this.my_family,
    my: UserRankItem? = this.my,
    unknownFields: ByteString = this.unknownFields
  ): GetMyRankRsp = GetMyRankRsp(garbage_name, garbage_type, garbage_id, garbage_page, garbage_size,
      garbage_count, garbage_data, garbage_ext, garbage_image, my_family, my, unknownFields)

  // Equality needs unknownFields and all eleven declared fields to match, so a decoded message
  // carrying extra unknown tags is not equal to one built with the same declared values.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetMyRankRsp) return false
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
    if (my_family != other.my_family) return false
    if (my != other.my) return false
    return true
  }

  // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a message
  // whose hash happens to be 0 is recomputed on each call but yields the same value.
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Int fields are added as they are, and other fields through their own hashCode, after
      // multiplying the running value by 37; for example an unknownFields hash of 0 and
      // garbage_name 5 give 0 * 37 + 5 = 5 here.
      result = result * 37 + garbage_name
      result = result * 37 + garbage_type.hashCode()
      result = result * 37 + garbage_id.hashCode()
      result = result * 37 + garbage_page
      result = result * 37 + garbage_size
      result = result * 37 + garbage_count.hashCode()
      result = result * 37 + garbage_data.hashCode()
      result = result * 37 + garbage_ext
      result = result * 37 + garbage_image.hashCode()
      // An absent nested message contributes 0, consistent with equals treating two nulls as
      // equal.
      result = result * 37 + (my_family?.hashCode() ?: 0)
      result = result * 37 + (my?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  // Scalars are listed even when they hold defaults, but my_family and my appear only when
  // non-null, and unknownFields are never printed.
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """garbage_name=$garbage_name"""
    result += """garbage_type=${sanitize(garbage_type)}"""
    result += """garbage_id=$garbage_id"""
    result += """garbage_page=$garbage_page"""
    result += """garbage_size=$garbage_size"""
    result += """garbage_count=${sanitize(garbage_count)}"""
    result += """garbage_data=$garbage_data"""
    result += """garbage_ext=$garbage_ext"""
    result += """garbage_image=${sanitize(garbage_image)}"""
    if (my_family != null) result += """my_family=$my_family"""
    if (my != null) result += """my=$my"""
    return result.joinToString(prefix = "GetMyRankRsp{", separator = ", ", postfix = "}")
  }

  @Deprecated(
    message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
  )
  // Always throws AssertionError; build instances with the constructor or copy instead.
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public companion object {
    // @JvmField exposes ADAPTER as a plain static field for Java callers. The constructor
    // arguments declare the message as length-delimited proto3 with the given type URL and source
    // path.
    @JvmField
    public val ADAPTER: ProtoAdapter<GetMyRankRsp> = object :
        ProtoAdapter<GetMyRankRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetMyRankRsp::class, 
      "type.googleapis.com/o2.activitysvc.citysiege.GetMyRankRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/activity/city_siege.proto"
    ) {
      // Adds the size of unknownFields to the size of each field that encode would write, using
      // the same default checks so the total matches the emitted bytes. For example, garbage_name
      // = 1 adds 3 bytes: two for the tag key of 1071, whose value is 8568 and needs a two-byte
      // varint, plus one for the value.
      override fun encodedSize(value: GetMyRankRsp): Int {
        var size = value.unknownFields.size
        if (value.garbage_name != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1071,
            value.garbage_name)
        if (value.garbage_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1072,
            value.garbage_type)
        if (value.garbage_id != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(1073,
            value.garbage_id)
        if (value.garbage_page != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1074,
            value.garbage_page)
        if (value.garbage_size != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1075,
            value.garbage_size)
        if (value.garbage_count != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1076,
            value.garbage_count)
        if (value.garbage_data != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1077,
            value.garbage_data)
        if (value.garbage_ext != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1078,
            value.garbage_ext)
        if (value.garbage_image != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1079,
            value.garbage_image)
        // Nested messages are passed without a null check because Wire's encodedSizeWithTag counts
        // 0 for a null value, just as encodeWithTag writes nothing for one.
        size += RankItem.ADAPTER.encodedSizeWithTag(1, value.my_family)
        size += UserRankItem.ADAPTER.encodedSizeWithTag(2, value.my)
        return size
      }

      // Fields are written in schema order, tags 1071 to 1079 first and then 1 and 2, followed by
      // the raw unknown bytes, so the output is not sorted by tag number; decode accepts any
      // order.
      override fun encode(writer: ProtoWriter, value: GetMyRankRsp) {
        if (value.garbage_name != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1071,
            value.garbage_name)
        if (value.garbage_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1072,
            value.garbage_type)
        if (value.garbage_id != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1073,
            value.garbage_id)
        if (value.garbage_page != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1074,
            value.garbage_page)
        if (value.garbage_size != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1075,
            value.garbage_size)
        if (value.garbage_count != "") ProtoAdapter.STRING.encodeWithTag(writer, 1076,
            value.garbage_count)
        if (value.garbage_data != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1077,
            value.garbage_data)
        if (value.garbage_ext != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1078,
            value.garbage_ext)
        if (value.garbage_image != "") ProtoAdapter.STRING.encodeWithTag(writer, 1079,
            value.garbage_image)
        RankItem.ADAPTER.encodeWithTag(writer, 1, value.my_family)
        UserRankItem.ADAPTER.encodeWithTag(writer, 2, value.my)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so this overload writes the same fields
      // in exactly the opposite order to produce the same layout as the forward encode. Reordering
      // one overload without the other makes their outputs differ.
      override fun encode(writer: ReverseProtoWriter, value: GetMyRankRsp) {
        writer.writeBytes(value.unknownFields)
        UserRankItem.ADAPTER.encodeWithTag(writer, 2, value.my)
        RankItem.ADAPTER.encodeWithTag(writer, 1, value.my_family)
        if (value.garbage_image != "") ProtoAdapter.STRING.encodeWithTag(writer, 1079,
            value.garbage_image)
        if (value.garbage_ext != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1078,
            value.garbage_ext)
        if (value.garbage_data != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1077,
            value.garbage_data)
        if (value.garbage_count != "") ProtoAdapter.STRING.encodeWithTag(writer, 1076,
            value.garbage_count)
        if (value.garbage_size != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1075,
            value.garbage_size)
        if (value.garbage_page != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1074,
            value.garbage_page)
        if (value.garbage_id != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1073,
            value.garbage_id)
        if (value.garbage_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1072,
            value.garbage_type)
        if (value.garbage_name != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1071,
            value.garbage_name)
      }

      // Every local starts at the field's default, so any tag missing from the input leaves that
      // default in the result.
      override fun decode(reader: ProtoReader): GetMyRankRsp {
        var garbage_name: Int = 0
        var garbage_type: String = ""
        var garbage_id: ByteString = ByteString.EMPTY
        var garbage_page: Int = 0
        var garbage_size: Int = 0
        var garbage_count: String = ""
        var garbage_data: Boolean = false
        var garbage_ext: Int = 0
        var garbage_image: String = ""
        var my_family: RankItem? = null
        var my: UserRankItem? = null
        // forEachTag reads tags until the message ends and returns the bytes that readUnknownField
        // collected for tags not listed below.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // When a tag appears more than once, each read overwrites the previous value, so the
            // last occurrence wins.
            1071 -> garbage_name = ProtoAdapter.INT32.decode(reader)
            1072 -> garbage_type = ProtoAdapter.STRING.decode(reader)
            1073 -> garbage_id = ProtoAdapter.BYTES.decode(reader)
            1074 -> garbage_page = ProtoAdapter.INT32.decode(reader)
            1075 -> garbage_size = ProtoAdapter.INT32.decode(reader)
            1076 -> garbage_count = ProtoAdapter.STRING.decode(reader)
            1077 -> garbage_data = ProtoAdapter.BOOL.decode(reader)
            1078 -> garbage_ext = ProtoAdapter.INT32.decode(reader)
            1079 -> garbage_image = ProtoAdapter.STRING.decode(reader)
            // A repeated tag 1 or 2 replaces the earlier nested message with the later one instead
            // of merging the two.
            1 -> my_family = RankItem.ADAPTER.decode(reader)
            2 -> my = UserRankItem.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetMyRankRsp(
          garbage_name = garbage_name,
          garbage_type = garbage_type,
          garbage_id = garbage_id,
          garbage_page = garbage_page,
          garbage_size = garbage_size,
          garbage_count = garbage_count,
          garbage_data = garbage_data,
          garbage_ext = garbage_ext,
          garbage_image = garbage_image,
          my_family = my_family,
          my = my,
          unknownFields = unknownFields
        )
      }

      // Scalars, including garbage_id and the string fields, are returned unchanged. Non-null
      // nested messages are passed to their own adapters' redact, null ones stay null, and
      // unknownFields are cleared.
      override fun redact(value: GetMyRankRsp): GetMyRankRsp = value.copy(
        my_family = value.my_family?.let(RankItem.ADAPTER::redact),
        my = value.my?.let(UserRankItem.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixes the Java serialization version identifier for this class at 0.
    private const val serialVersionUID: Long = 0L
  }
}
