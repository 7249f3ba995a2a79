/*
 * Defines an immutable proto3 request message with ten scalar fields, plus the Wire adapter that
 * converts it to and from protobuf bytes. Callers build instances through the constructor or copy,
 * then pass them to ADAPTER. In ADAPTER, encodedSize, encode and decode all follow one rule: a
 * field equal to its default (zero, false or empty bytes) is not written, so after reading it
 * cannot be told apart from a missing field. Field tags are set in the WireField annotations and
 * repeated literally in every adapter method, so a tag change must be made in all of those places.
 * Bytes the decoder does not recognize are kept in unknownFields and written back out on encode.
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
import okio.ByteString

/**
 * Each WireField annotation binds a property to its wire tag and adapter, and OMIT_IDENTITY means
 * the default value is skipped on output. offset uses tag 1, while the other nine properties use
 * tags 1034 to 1042. Those higher tags cost a two-byte key each instead of one, because 1034
 * shifted left by three is 8272, which is above 127.
 */
class RemindReq(
  @field:WireField(
    tag = 1034,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageName",
    schemaIndex = 0,
  )
  val garbage_name: Int = 0,
  @field:WireField(
    tag = 1035,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageType",
    schemaIndex = 1,
  )
  val garbage_type: ByteString = ByteString.EMPTY,
  @field:WireField(
    tag = 1036,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageId",
    schemaIndex = 2,
  )
  val garbage_id: Boolean = false,
  @field:WireField(
    tag = 1037,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbagePage",
    schemaIndex = 3,
  )
  val garbage_page: Boolean = false,
  @field:WireField(
    tag = 1038,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageSize",
    schemaIndex = 4,
  )
  val garbage_size: Boolean = false,
  @field:WireField(
    tag = 1039,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageCount",
    schemaIndex = 5,
  )
  val garbage_count: Boolean = false,
  @field:WireField(
    tag = 1040,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageData",
    schemaIndex = 6,
  )
  val garbage_data: Boolean = false,
  @field:WireField(
    tag = 1041,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageExt",
    schemaIndex = 7,
  )
  val garbage_ext: ByteString = ByteString.EMPTY,
  @field:WireField(
    tag = 1042,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageImage",
    schemaIndex = 8,
  )
  val garbage_image: Boolean = false,
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 9,
  )
  val offset: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<RemindReq, Nothing>(ADAPTER, unknownFields) {
  // Always throws, so any change to an instance has to go through copy, which builds a new object.
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Compares unknownFields before the declared properties, so two messages with identical fields
  // but different retained unknown bytes are not equal. ByteString properties are compared by
  // content, not identity.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RemindReq) return false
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
    if (offset != other.offset) return false
    return true
  }

  override fun hashCode(): Int {
    // Reuses the hash cached in the inherited hashCode field, where 0 means not yet computed. A
    // message whose hash really is 0 is therefore recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 and adds the next value in declaration order, letting Int
      // overflow wrap. The Int is added directly, which gives the same number as its hashCode().
      result = result * 37 + garbage_name
      result = result * 37 + garbage_type.hashCode()
      result = result * 37 + garbage_id.hashCode()
      result = result * 37 + garbage_page.hashCode()
      result = result * 37 + garbage_size.hashCode()
      result = result * 37 + garbage_count.hashCode()
      result = result * 37 + garbage_data.hashCode()
      result = result * 37 + garbage_ext.hashCode()
      result = result * 37 + garbage_image.hashCode()
      result = result * 37 + offset.hashCode()
      // Caching is sound because every property is a val, so the value cannot go stale.
      hashCode = result
    }
    return result
  }

  // Lists every property, including those at their defaults, but leaves out unknownFields.
  // ByteString values print through Okio's own toString, not as raw text.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "garbage_name=$garbage_name"
    result += "garbage_type=$garbage_type"
    result += "garbage_id=$garbage_id"
    result += "garbage_page=$garbage_page"
    result += "garbage_size=$garbage_size"
    result += "garbage_count=$garbage_count"
    result += "garbage_data=$garbage_data"
    result += "garbage_ext=$garbage_ext"
    result += "garbage_image=$garbage_image"
    result += "offset=$offset"
    return result.joinToString(prefix = "RemindReq{", separator = ", ", postfix = "}")
  }

  // Each argument defaults to the current value. For example, copy(offset = 20L) keeps the other
  // nine fields and the unknown bytes unchanged.
  fun copy(
    garbage_name: Int = this.garbage_name,
    garbage_type: ByteString = this.garbage_type,
    garbage_id: Boolean = this.garbage_id,
    garbage_page: Boolean = this.garbage_page,
    garbage_size: Boolean = this.garbage_size,
    garbage_count: Boolean = this.garbage_count,
    garbage_data: Boolean = this.garbage_data,
    garbage_ext: ByteString = this.garbage_ext,
    garbage_image: Boolean = this.garbage_image,
    offset: Long = this.offset,
    unknownFields: ByteString = this.unknownFields,
  ): RemindReq = RemindReq(garbage_name, garbage_type, garbage_id, garbage_page, garbage_size,
      garbage_count, garbage_data, garbage_ext, garbage_image, offset, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    // LENGTH_DELIMITED means this message is written as a length-prefixed block when nested inside
    // another message. The type URL and proto path identify the message within its schema.
    @JvmField
    val ADAPTER: ProtoAdapter<RemindReq> = object : ProtoAdapter<RemindReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      RemindReq::class, 
      "type.googleapis.com/zalnerix.activitysvc.flash_recharge.RemindReq", 
      Syntax.PROTO_3, 
      null, 
      "api/activity/flash_recharge.proto"
    ) {
      // Must agree byte for byte with both encode methods, since writers size buffers from this
      // result. With offset = 5, it adds 2 bytes: key 0x08 plus one varint byte. With garbage_name
      // = 1, it adds 3 bytes: a two-byte key plus one value byte. A negative garbage_name costs 2
      // + 10 bytes, because INT32 sign-extends to a ten-byte varint.
      override fun encodedSize(`value`: RemindReq): Int {
        var size = value.unknownFields.size
        if (value.garbage_name != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1034, value.garbage_name)
        // A BYTES field adds its two-byte key, a varint length and the content. For example, 3
        // bytes of garbage_type cost 2 + 1 + 3 = 6.
        if (value.garbage_type != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(1035, value.garbage_type)
        if (value.garbage_id != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1036, value.garbage_id)
        if (value.garbage_page != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1037, value.garbage_page)
        if (value.garbage_size != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1038, value.garbage_size)
        if (value.garbage_count != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1039, value.garbage_count)
        if (value.garbage_data != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1040, value.garbage_data)
        if (value.garbage_ext != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(1041, value.garbage_ext)
        if (value.garbage_image != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1042, value.garbage_image)
        if (value.offset != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.offset)
        return size
      }

      // Writes fields in declaration order, so offset (tag 1) comes after the 1034 to 1042 fields,
      // which protobuf readers accept. Unknown bytes are appended last, unchanged.
      override fun encode(writer: ProtoWriter, `value`: RemindReq) {
        if (value.garbage_name != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1034, value.garbage_name)
        if (value.garbage_type != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1035, value.garbage_type)
        if (value.garbage_id != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1036, value.garbage_id)
        if (value.garbage_page != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1037, value.garbage_page)
        if (value.garbage_size != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1038, value.garbage_size)
        if (value.garbage_count != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1039, value.garbage_count)
        if (value.garbage_data != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1040, value.garbage_data)
        if (value.garbage_ext != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1041, value.garbage_ext)
        if (value.garbage_image != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1042, value.garbage_image)
        if (value.offset != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.offset)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end toward the front, so the steps run in the
      // reverse order of the forward encode to produce the same byte sequence. That is why
      // unknownFields, written first here, end up last.
      override fun encode(writer: ReverseProtoWriter, `value`: RemindReq) {
        writer.writeBytes(value.unknownFields)
        if (value.offset != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.offset)
        if (value.garbage_image != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1042, value.garbage_image)
        if (value.garbage_ext != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1041, value.garbage_ext)
        if (value.garbage_data != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1040, value.garbage_data)
        if (value.garbage_count != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1039, value.garbage_count)
        if (value.garbage_size != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1038, value.garbage_size)
        if (value.garbage_page != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1037, value.garbage_page)
        if (value.garbage_id != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1036, value.garbage_id)
        if (value.garbage_type != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1035, value.garbage_type)
        if (value.garbage_name != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1034, value.garbage_name)
      }

      override fun decode(reader: ProtoReader): RemindReq {
        // Every field starts at its default, so a field missing from the input keeps zero, false
        // or empty bytes.
        var garbage_name: Int = 0
        var garbage_type: ByteString = ByteString.EMPTY
        var garbage_id: Boolean = false
        var garbage_page: Boolean = false
        var garbage_size: Boolean = false
        var garbage_count: Boolean = false
        var garbage_data: Boolean = false
        var garbage_ext: ByteString = ByteString.EMPTY
        var garbage_image: Boolean = false
        var offset: Long = 0L
        // beginMessage returns a token that endMessageAndGetUnknownFields needs to close this
        // message's scope and collect skipped fields. The two calls must stay paired.
        val token = reader.beginMessage()
        while (true) {
          // nextTag returns -1 at the end of this message. If a tag appears twice, the later value
          // overwrites the earlier one.
          when (val tag = reader.nextTag()) {
            -1 -> break
            1034 -> garbage_name = ProtoAdapter.INT32.decode(reader)
            1035 -> garbage_type = ProtoAdapter.BYTES.decode(reader)
            1036 -> garbage_id = ProtoAdapter.BOOL.decode(reader)
            1037 -> garbage_page = ProtoAdapter.BOOL.decode(reader)
            1038 -> garbage_size = ProtoAdapter.BOOL.decode(reader)
            1039 -> garbage_count = ProtoAdapter.BOOL.decode(reader)
            1040 -> garbage_data = ProtoAdapter.BOOL.decode(reader)
            1041 -> garbage_ext = ProtoAdapter.BYTES.decode(reader)
            1042 -> garbage_image = ProtoAdapter.BOOL.decode(reader)
            1 -> offset = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Returns the raw bytes of every field passed to readUnknownField, so re-encoding the
        // result carries them through unchanged.
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return RemindReq(
          garbage_name = garbage_name,
          garbage_type = garbage_type,
          garbage_id = garbage_id,
          garbage_page = garbage_page,
          garbage_size = garbage_size,
          garbage_count = garbage_count,
          garbage_data = garbage_data,
          garbage_ext = garbage_ext,
          garbage_image = garbage_image,
          offset = offset,
          unknownFields = unknownFields,
        )
      }

      // Only drops unknownFields. No declared field is marked as redacted, so all ten values
      // survive redaction unchanged.
      override fun redact(`value`: RemindReq): RemindReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
