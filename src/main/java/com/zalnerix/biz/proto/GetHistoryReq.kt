/*
 * Defines an immutable proto3 message with nine scalar fields on tags 1064 to 1072, plus the
 * ProtoAdapter that turns it into protobuf wire bytes and back. Callers create instances with the
 * constructor or copy, because newBuilder always throws. The adapter's encodedSize and both encode
 * methods skip any field equal to its default, and decode falls back to that default when a tag is
 * absent, so a default value and an omitted field look the same after a round trip. Tags the
 * adapter does not know are kept in unknownFields, which count in equality and hashing, are
 * written back on encode, and are dropped only by redact.
 */
package com.zalnerix.biz.proto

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
 * Each constructor default matches the value decode starts from and the value encode leaves out.
 * unknownFields carries the raw bytes of unrecognised tags and is handed to Message together with
 * ADAPTER.
 */
class GetHistoryReq(
  @field:WireField(
    tag = 1064,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageName",
    schemaIndex = 0
  )
  public val garbage_name: ByteString = ByteString.EMPTY,
  @field:WireField(
    tag = 1065,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageType",
    schemaIndex = 1
  )
  public val garbage_type: Long = 0L,
  @field:WireField(
    tag = 1066,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageId",
    schemaIndex = 2
  )
  public val garbage_id: String = "",
  @field:WireField(
    tag = 1067,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbagePage",
    schemaIndex = 3
  )
  public val garbage_page: String = "",
  @field:WireField(
    tag = 1068,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageSize",
    schemaIndex = 4
  )
  public val garbage_size: Boolean = false,
  @field:WireField(
    tag = 1069,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageCount",
    schemaIndex = 5
  )
  public val garbage_count: Int = 0,
  @field:WireField(
    tag = 1070,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageData",
    schemaIndex = 6
  )
  public val garbage_data: Int = 0,
  @field:WireField(
    tag = 1071,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageExt",
    schemaIndex = 7
  )
  public val garbage_ext: Int = 0,
  @field:WireField(
    tag = 1072,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageImage",
    schemaIndex = 8
  )
  public val garbage_image: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetHistoryReq, Nothing>(ADAPTER, unknownFields) {
  // Always throws AssertionError, so any change to a message has to go through copy.
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetHistoryReq) return false
    // unknownFields takes part in the comparison, so two messages with the same declared fields
    // but different unrecognised bytes are not equal.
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
    return true
  }

  override fun hashCode(): Int {
    // The result is cached in Message's hashCode field, where 0 means "not yet computed". A hash
    // that really comes out as 0 is therefore recomputed on every call, which gives the same value
    // each time.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + garbage_name.hashCode()
      result = result * 37 + garbage_type.hashCode()
      result = result * 37 + garbage_id.hashCode()
      result = result * 37 + garbage_page.hashCode()
      result = result * 37 + garbage_size.hashCode()
      // Int fields are added as they are because an Int's hash is its own value. The Long,
      // Boolean, String and ByteString fields go through hashCode().
      result = result * 37 + garbage_count
      result = result * 37 + garbage_data
      result = result * 37 + garbage_ext
      result = result * 37 + garbage_image.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """garbage_name=$garbage_name"""
    result += """garbage_type=$garbage_type"""
    // Only the two String fields are passed through sanitize. The ByteString field is rendered by
    // its own toString.
    result += """garbage_id=${sanitize(garbage_id)}"""
    result += """garbage_page=${sanitize(garbage_page)}"""
    result += """garbage_size=$garbage_size"""
    result += """garbage_count=$garbage_count"""
    result += """garbage_data=$garbage_data"""
    result += """garbage_ext=$garbage_ext"""
    result += """garbage_image=$garbage_image"""
    return result.joinToString(prefix = "GetHistoryReq{", separator = ", ", postfix = "}")
  }

  // Each parameter defaults to the current value, so copy(garbage_count = 3) returns a new message
  // that differs only in that field and keeps the same unknownFields.
  public fun copy(
    garbage_name: ByteString = this.garbage_name,
    garbage_type: Long = this.garbage_type,
    garbage_id: String = this.garbage_id,
    garbage_page: String = this.garbage_page,
    garbage_size: Boolean = this.garbage_size,
    garbage_count: Int = this.garbage_count,
    garbage_data: Int = this.garbage_data,
    garbage_ext: Int = this.garbage_ext,
    garbage_image: Boolean = this.garbage_image,
    unknownFields: ByteString = this.unknownFields,
  ): GetHistoryReq = GetHistoryReq(garbage_name, garbage_type, garbage_id, garbage_page,
      garbage_size, garbage_count, garbage_data, garbage_ext, garbage_image, unknownFields)

  public companion object {
    // @JvmField exposes ADAPTER to Java as a plain static field. LENGTH_DELIMITED is the encoding
    // used when this message is nested inside another one.
    @JvmField
    public val ADAPTER: ProtoAdapter<GetHistoryReq> = object : ProtoAdapter<GetHistoryReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetHistoryReq::class, 
      "type.googleapis.com/zalnerix.activitysvc.flash_recharge.GetHistoryReq", 
      Syntax.PROTO_3, 
      null, 
      "api/activity/flash_recharge.proto"
    ) {
      // This must use exactly the same default checks as both encode methods, or the size it
      // reports will not match the bytes written. Example: with a 3-byte garbage_name and
      // everything else at its default, the key (1064 shl 3 or 2 = 8514) needs a 2-byte varint,
      // and adding 1 length byte and 3 data bytes gives 6. A negative garbage_count costs 12
      // bytes, because INT32 sign-extends to a 10-byte varint.
      override fun encodedSize(`value`: GetHistoryReq): Int {
        var size = value.unknownFields.size
        if (value.garbage_name != ByteString.EMPTY) size +=
            ProtoAdapter.BYTES.encodedSizeWithTag(1064, value.garbage_name)
        if (value.garbage_type != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1065,
            value.garbage_type)
        if (value.garbage_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1066,
            value.garbage_id)
        if (value.garbage_page != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1067,
            value.garbage_page)
        if (value.garbage_size != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1068,
            value.garbage_size)
        if (value.garbage_count != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1069,
            value.garbage_count)
        if (value.garbage_data != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1070,
            value.garbage_data)
        if (value.garbage_ext != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1071,
            value.garbage_ext)
        if (value.garbage_image != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1072,
            value.garbage_image)
        return size
      }

      // Known fields are written in ascending tag order, and the unknown bytes come last.
      override fun encode(writer: ProtoWriter, `value`: GetHistoryReq) {
        if (value.garbage_name != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1064,
            value.garbage_name)
        if (value.garbage_type != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1065,
            value.garbage_type)
        if (value.garbage_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1066,
            value.garbage_id)
        if (value.garbage_page != "") ProtoAdapter.STRING.encodeWithTag(writer, 1067,
            value.garbage_page)
        if (value.garbage_size != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1068,
            value.garbage_size)
        if (value.garbage_count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1069,
            value.garbage_count)
        if (value.garbage_data != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1070,
            value.garbage_data)
        if (value.garbage_ext != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1071,
            value.garbage_ext)
        if (value.garbage_image != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1072,
            value.garbage_image)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end backwards. Writing unknownFields first
      // and then the tags in descending order produces the same byte layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: GetHistoryReq) {
        writer.writeBytes(value.unknownFields)
        if (value.garbage_image != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1072,
            value.garbage_image)
        if (value.garbage_ext != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1071,
            value.garbage_ext)
        if (value.garbage_data != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1070,
            value.garbage_data)
        if (value.garbage_count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1069,
            value.garbage_count)
        if (value.garbage_size != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1068,
            value.garbage_size)
        if (value.garbage_page != "") ProtoAdapter.STRING.encodeWithTag(writer, 1067,
            value.garbage_page)
        if (value.garbage_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1066,
            value.garbage_id)
        if (value.garbage_type != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1065,
            value.garbage_type)
        if (value.garbage_name != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1064,
            value.garbage_name)
      }

      // Each local starts at its proto3 default, so any tag missing from the input leaves that
      // field at its default.
      override fun decode(reader: ProtoReader): GetHistoryReq {
        var garbage_name: ByteString = ByteString.EMPTY
        var garbage_type: Long = 0L
        var garbage_id: String = ""
        var garbage_page: String = ""
        var garbage_size: Boolean = false
        var garbage_count: Int = 0
        var garbage_data: Int = 0
        var garbage_ext: Int = 0
        var garbage_image: Boolean = false
        // forEachTag hands every tag to this block and returns the bytes collected by
        // readUnknownField. Those bytes become the message's unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each match overwrites the field, so if a tag appears more than once, the last value
            // read wins.
            1064 -> garbage_name = ProtoAdapter.BYTES.decode(reader)
            1065 -> garbage_type = ProtoAdapter.INT64.decode(reader)
            1066 -> garbage_id = ProtoAdapter.STRING.decode(reader)
            1067 -> garbage_page = ProtoAdapter.STRING.decode(reader)
            1068 -> garbage_size = ProtoAdapter.BOOL.decode(reader)
            1069 -> garbage_count = ProtoAdapter.INT32.decode(reader)
            1070 -> garbage_data = ProtoAdapter.INT32.decode(reader)
            1071 -> garbage_ext = ProtoAdapter.INT32.decode(reader)
            // Every declared tag 1064 to 1072 has a branch here. Any other tag, including one that
            // is not yet known, falls through to readUnknownField instead of failing.
            1072 -> garbage_image = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetHistoryReq(
          garbage_name = garbage_name,
          garbage_type = garbage_type,
          garbage_id = garbage_id,
          garbage_page = garbage_page,
          garbage_size = garbage_size,
          garbage_count = garbage_count,
          garbage_data = garbage_data,
          garbage_ext = garbage_ext,
          garbage_image = garbage_image,
          unknownFields = unknownFields
        )
      }

      // All nine declared fields are kept unchanged, and only unknownFields is cleared.
      override fun redact(`value`: GetHistoryReq): GetHistoryReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Message is serialized with Java serialization, and this constant is the class's fixed
    // version id for it.
    private const val serialVersionUID: Long = 0L
  }
}
