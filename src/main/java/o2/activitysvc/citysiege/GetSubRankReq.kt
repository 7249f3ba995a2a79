/*
 * Holds one proto3 request message: city_id, room_id, an optional page and nine more scalar or
 * byte fields on tags 1095 to 1103, all immutable. The companion ADAPTER handles the wire work. It
 * measures a message, writes it forward or in reverse, reads it back and redacts it. A field equal
 * to its default is never written, so a decoded message cannot tell an absent field from one sent
 * at its default. Tags the decoder does not know are kept as raw bytes in unknownFields and
 * written back out on every encode, so they survive a decode then encode round trip.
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
import java.io.IOException

/**
 * Each field's WireField tag is its wire number and schemaIndex is its place in the schema.
 * OMIT_IDENTITY means the default value, such as an empty ByteString, 0, "" or false, is left off
 * the wire. Only page can be null, and null means the page was not sent.
 */
class GetSubRankReq(
  @field:WireField(
    tag = 1095,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageName",
    schemaIndex = 0
  )
  val garbage_name: ByteString = ByteString.EMPTY,
  @field:WireField(
    tag = 1096,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageType",
    schemaIndex = 1
  )
  val garbage_type: Long = 0L,
  @field:WireField(
    tag = 1097,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageId",
    schemaIndex = 2
  )
  val garbage_id: Long = 0L,
  @field:WireField(
    tag = 1098,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbagePage",
    schemaIndex = 3
  )
  val garbage_page: String = "",
  @field:WireField(
    tag = 1099,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageSize",
    schemaIndex = 4
  )
  val garbage_size: Boolean = false,
  @field:WireField(
    tag = 1100,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageCount",
    schemaIndex = 5
  )
  val garbage_count: Boolean = false,
  @field:WireField(
    tag = 1101,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageData",
    schemaIndex = 6
  )
  val garbage_data: Int = 0,
  @field:WireField(
    tag = 1102,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageExt",
    schemaIndex = 7
  )
  val garbage_ext: ByteString = ByteString.EMPTY,
  @field:WireField(
    tag = 1103,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageImage",
    schemaIndex = 8
  )
  val garbage_image: Long = 0L,
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "cityId",
    schemaIndex = 9
  )
  val city_id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "roomId",
    schemaIndex = 10
  )
  val room_id: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.evmevik.scommon.Page#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 11
  )
  val page: Page? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetSubRankReq, Nothing>(ADAPTER, unknownFields) {
  // Messages are equal only when every declared field and the raw unknownFields bytes match. Two
  // messages that decode the same known fields but carry different unknown tags are therefore
  // unequal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetSubRankReq) return false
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
    if (room_id != other.room_id) return false
    if (page != other.page) return false
    return true
  }

  // The result is cached in the inherited hashCode field, where 0 means not yet computed. A set
  // whose hash really is 0 is worked out again on every call. Each step multiplies by 37 and adds
  // the next field. A null page adds 0, so with all other parts at 0 the result stays 0.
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
      result = result * 37 + city_id.hashCode()
      result = result * 37 + room_id.hashCode()
      result = result * 37 + (page?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  // Only the String fields go through sanitize. ByteString fields print through their own
  // toString. Page is left out entirely when it is null, so the output never shows "page=null".
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "garbage_name=$garbage_name"
    result += "garbage_type=$garbage_type"
    result += "garbage_id=$garbage_id"
    result += "garbage_page=${sanitize(garbage_page)}"
    result += "garbage_size=$garbage_size"
    result += "garbage_count=$garbage_count"
    result += "garbage_data=$garbage_data"
    result += "garbage_ext=$garbage_ext"
    result += "garbage_image=$garbage_image"
    result += "city_id=${sanitize(city_id)}"
    result += "room_id=${sanitize(room_id)}"
    if (page != null) result += "page=$page"
    return result.joinToString(prefix = "GetSubRankReq{", separator = ", ", postfix = "}")
  }

  // Each parameter defaults to the current value, so copy(city_id = "x") changes one field and
  // keeps the rest, unknownFields included. Pass ByteString.EMPTY to drop them.
  fun copy(
    garbage_name: ByteString = this.garbage_name,
    garbage_type: Long = this.garbage_type,
    garbage_id: Long = this.garbage_id,
    garbage_page: String = this.garbage_page,
    garbage_size: Boolean = this.garbage_size,
    garbage_count: Boolean = this.garbage_count,
    garbage_data: Int = this.garbage_data,
    garbage_ext: ByteString = this.garbage_ext,
    garbage_image: Long = this.garbage_image,
    city_id: String = this.city_id,
    room_id: String = this.room_id,
    page: Page? = this.page,
    unknownFields: ByteString = this.unknownFields
  ): GetSubRankReq = GetSubRankReq(garbage_name, garbage_type, garbage_id, garbage_page, garbage_size,
      garbage_count, garbage_data, garbage_ext, garbage_image, city_id, room_id, page, unknownFields)

  // This always throws, so callers must build messages with the constructor or copy.
  override fun newBuilder(): Nothing {
    throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
  }

  // ADAPTER is the single codec for this type. serialVersionUID goes with Java serialization of
  // the message.
  companion object {
    /**
     * The adapter is declared length-delimited and proto3, and it carries this type's type URL and
     * the source .proto path it reports.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<GetSubRankReq> = object : ProtoAdapter<GetSubRankReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetSubRankReq::class, 
      "type.googleapis.com/o2.activitysvc.citysiege.GetSubRankReq", 
      Syntax.PROTO_3, 
      null, 
      "api/activity/city_siege.proto"
    ) {
      // This must add up exactly what encode writes, using the same default checks, or the length
      // prefixes written by an enclosing message will be wrong. The sum starts with the
      // unknownFields bytes. For example, city_id "ab" costs 4 bytes: a 1-byte key (1<<3|2 = 10),
      // a 1-byte length and 2 data bytes. Every 1095 to 1103 field pays a 2-byte key, because
      // 1095<<3|2 = 8762 is above 127.
      override fun encodedSize(`value`: GetSubRankReq): Int {
        var size = value.unknownFields.size
        if (value.garbage_name != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(1095,
            value.garbage_name)
        if (value.garbage_type != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1096, value.garbage_type)
        if (value.garbage_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1097, value.garbage_id)
        if (value.garbage_page != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1098, value.garbage_page)
        if (value.garbage_size != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1099, value.garbage_size)
        if (value.garbage_count != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1100, value.garbage_count)
        if (value.garbage_data != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1101, value.garbage_data)
        if (value.garbage_ext != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(1102,
            value.garbage_ext)
        if (value.garbage_image != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1103, value.garbage_image)
        if (value.city_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.city_id)
        if (value.room_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.room_id)
        if (value.page != null) size += Page.ADAPTER.encodedSizeWithTag(3, value.page)
        return size
      }

      // Fields are written in schemaIndex order, tags 1095 to 1103 first and then 1, 2 and 3. The
      // unknownFields bytes come last. The default checks match encodedSize one for one.
      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, `value`: GetSubRankReq) {
        if (value.garbage_name != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1095,
            value.garbage_name)
        if (value.garbage_type != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1096, value.garbage_type)
        if (value.garbage_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1097, value.garbage_id)
        if (value.garbage_page != "") ProtoAdapter.STRING.encodeWithTag(writer, 1098, value.garbage_page)
        if (value.garbage_size != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1099, value.garbage_size)
        if (value.garbage_count != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1100, value.garbage_count)
        if (value.garbage_data != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1101, value.garbage_data)
        if (value.garbage_ext != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1102,
            value.garbage_ext)
        if (value.garbage_image != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1103, value.garbage_image)
        if (value.city_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.city_id)
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.room_id)
        if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 3, value.page)
        writer.writeBytes(value.unknownFields)
      }

      // The calls run in the exact mirror order of the forward encode, with unknownFields first
      // and garbage_name last. Because this writer fills its buffer from the back, the finished
      // bytes come out in the same order the forward encode gives. Keep both methods in step when
      // fields change.
      @Throws(IOException::class)
      override fun encode(writer: ReverseProtoWriter, `value`: GetSubRankReq) {
        writer.writeBytes(value.unknownFields)
        if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 3, value.page)
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.room_id)
        if (value.city_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.city_id)
        if (value.garbage_image != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1103, value.garbage_image)
        if (value.garbage_ext != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1102,
            value.garbage_ext)
        if (value.garbage_data != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1101, value.garbage_data)
        if (value.garbage_count != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1100, value.garbage_count)
        if (value.garbage_size != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1099, value.garbage_size)
        if (value.garbage_page != "") ProtoAdapter.STRING.encodeWithTag(writer, 1098, value.garbage_page)
        if (value.garbage_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1097, value.garbage_id)
        if (value.garbage_type != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1096, value.garbage_type)
        if (value.garbage_name != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1095,
            value.garbage_name)
      }

      // Every local starts at its default, so a tag missing from the input leaves that default in
      // the result. If a tag appears more than once, the later value overwrites the earlier one,
      // and for page the new Page replaces the old one without merging.
      @Throws(IOException::class)
      override fun decode(reader: ProtoReader): GetSubRankReq {
        var garbage_name: ByteString = ByteString.EMPTY
        var garbage_type: Long = 0L
        var garbage_id: Long = 0L
        var garbage_page: String = ""
        var garbage_size: Boolean = false
        var garbage_count: Boolean = false
        var garbage_data: Int = 0
        var garbage_ext: ByteString = ByteString.EMPTY
        var garbage_image: Long = 0L
        var city_id: String = ""
        var room_id: String = ""
        var page: Page? = null
        // forEachTag calls the block once for each tag it reads and returns the collected
        // unknown-field bytes. The else branch must consume any tag it does not know, or reading
        // would fall out of step with the input.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> city_id = ProtoAdapter.STRING.decode(reader)
            2 -> room_id = ProtoAdapter.STRING.decode(reader)
            3 -> page = Page.ADAPTER.decode(reader)
            1095 -> garbage_name = ProtoAdapter.BYTES.decode(reader)
            1096 -> garbage_type = ProtoAdapter.INT64.decode(reader)
            1097 -> garbage_id = ProtoAdapter.INT64.decode(reader)
            1098 -> garbage_page = ProtoAdapter.STRING.decode(reader)
            1099 -> garbage_size = ProtoAdapter.BOOL.decode(reader)
            1100 -> garbage_count = ProtoAdapter.BOOL.decode(reader)
            1101 -> garbage_data = ProtoAdapter.INT32.decode(reader)
            1102 -> garbage_ext = ProtoAdapter.BYTES.decode(reader)
            1103 -> garbage_image = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The message is built only after the whole input has been read, so a decode that fails
        // throws and never yields a half-filled message.
        return GetSubRankReq(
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
          room_id = room_id,
          page = page,
          unknownFields = unknownFields
        )
      }

      // All scalar, string and byte fields are kept as they are. Only the nested page is passed
      // through Page's own redact, and a null page stays null. unknownFields is cleared because
      // its contents cannot be checked field by field.
      override fun redact(`value`: GetSubRankReq): GetSubRankReq = value.copy(
        page = value.page?.let(Page.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * This is fixed at 0 for the serialized form of this message type.
     */
    private const val serialVersionUID: Long = 0L
  }
}
