/*
 * Defines an immutable proto3 message with nine scalar fields on tags 1045 to 1053, plus a
 * companion Wire adapter that converts it to and from protobuf binary. Encoding calls encodedSize
 * and then either the forward or the reverse writer. Each field is written only when it differs
 * from its default (false, empty bytes, empty string or zero), so default values never reach the
 * wire. Decoding starts every field at that same default, overwrites it for each recognised tag,
 * and keeps all other tags as raw unknownFields so they survive a round trip. equals, hashCode and
 * copy all cover these nine fields plus unknownFields.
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
 * Every field uses the OMIT_IDENTITY label, which is proto3 implicit presence: after decoding, a
 * field that was sent with its default value cannot be told apart from one that was never sent.
 * schemaIndex records declaration order, from 0 to 8.
 */
class RemindRsp(
  @field:WireField(
    tag = 1045,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "garbageName",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val garbage_name: Boolean = false,
  @field:WireField(
    tag = 1046,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "garbageType",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val garbage_type: Boolean = false,
  @field:WireField(
    tag = 1047,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    jsonName = "garbageId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val garbage_id: ByteString = ByteString.EMPTY,
  @field:WireField(
    tag = 1048,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    jsonName = "garbagePage",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  val garbage_page: ByteString = ByteString.EMPTY,
  @field:WireField(
    tag = 1049,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "garbageSize",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4
  )
  val garbage_size: String = "",
  @field:WireField(
    tag = 1050,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "garbageCount",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5
  )
  val garbage_count: String = "",
  @field:WireField(
    tag = 1051,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "garbageData",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6
  )
  val garbage_data: String = "",
  @field:WireField(
    tag = 1052,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "garbageExt",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 7
  )
  val garbage_ext: Int = 0,
  @field:WireField(
    tag = 1053,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    jsonName = "garbageImage",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 8
  )
  val garbage_image: ByteString = ByteString.EMPTY,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<RemindRsp, Nothing>(ADAPTER, unknownFields) {
  // Always throws, so instances come only from the constructor, copy or ADAPTER.decode.
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Returns a new instance where only the named arguments change; every other field, including
  // unknownFields, is carried over. For example, r.copy(garbage_ext = 5) keeps the other eight
  // fields and any retained unknown bytes.
  fun copy(
    garbage_name: Boolean = this.garbage_name,
    garbage_type: Boolean = this.garbage_type,
    garbage_id: ByteString = this.garbage_id,
    garbage_page: ByteString = this.garbage_page,
    garbage_size: String = this.garbage_size,
    garbage_count: String = this.garbage_count,
    garbage_data: String = this.garbage_data,
    garbage_ext: Int = this.garbage_ext,
    garbage_image: ByteString = this.garbage_image,
    unknownFields: ByteString = this.unknownFields
  ): RemindRsp = RemindRsp(garbage_name, garbage_type, garbage_id, garbage_page, garbage_size,
      garbage_count, garbage_data, garbage_ext, garbage_image, unknownFields)

  // unknownFields takes part in equality, so two messages with the same nine fields but different
  // retained unknown bytes are not equal; ByteString and String compare by content.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RemindRsp) return false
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

  // The result is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
  // message whose hash works out to exactly 0 is recomputed on every call. Each step multiplies by
  // 37 and adds the next field in declaration order, and Int overflow wraps silently; for example,
  // an unknownFields hash of 0 followed by garbage_name = true (hash 1231) gives 0 * 37 + 1231 =
  // 1231 after the second step.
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
      hashCode = result
    }
    return result
  }

  // String fields pass through sanitize before printing, while bytes use ByteString's own text
  // form; unknownFields is left out of the output.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """garbage_name=$garbage_name"""
    result += """garbage_type=$garbage_type"""
    result += """garbage_id=$garbage_id"""
    result += """garbage_page=$garbage_page"""
    result += """garbage_size=${sanitize(garbage_size)}"""
    result += """garbage_count=${sanitize(garbage_count)}"""
    result += """garbage_data=${sanitize(garbage_data)}"""
    result += """garbage_ext=$garbage_ext"""
    result += """garbage_image=$garbage_image"""
    return result.joinToString(prefix = "RemindRsp{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<RemindRsp> = object : ProtoAdapter<RemindRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      RemindRsp::class, 
      "type.googleapis.com/zalnerix.activitysvc.flash_recharge.RemindRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/activity/flash_recharge.proto"
    ) {
      // The skip conditions here must match both encode methods exactly, or a length prefix
      // computed from this size would disagree with the bytes actually written. For example, with
      // only garbage_ext = 1 set, the key is 1052 << 3 = 8416, which needs 2 varint bytes because
      // it is below 16384, and the value 1 needs 1 byte, for a total of 3.
      override fun encodedSize(`value`: RemindRsp): Int {
        // Retained unknown bytes are re-emitted verbatim, so their raw length counts toward the
        // size.
        var size = value.unknownFields.size
        if (value.garbage_name != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1045,
            value.garbage_name)
        if (value.garbage_type != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1046,
            value.garbage_type)
        if (value.garbage_id != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(1047,
            value.garbage_id)
        if (value.garbage_page != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(1048,
            value.garbage_page)
        if (value.garbage_size != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1049,
            value.garbage_size)
        if (value.garbage_count != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1050,
            value.garbage_count)
        if (value.garbage_data != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1051,
            value.garbage_data)
        if (value.garbage_ext != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1052,
            value.garbage_ext)
        if (value.garbage_image != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(1053,
            value.garbage_image)
        return size
      }

      // Writes known fields in ascending tag order and appends the unknown bytes last.
      override fun encode(writer: ProtoWriter, `value`: RemindRsp) {
        if (value.garbage_name != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1045,
            value.garbage_name)
        if (value.garbage_type != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1046,
            value.garbage_type)
        if (value.garbage_id != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1047,
            value.garbage_id)
        if (value.garbage_page != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1048,
            value.garbage_page)
        if (value.garbage_size != "") ProtoAdapter.STRING.encodeWithTag(writer, 1049,
            value.garbage_size)
        if (value.garbage_count != "") ProtoAdapter.STRING.encodeWithTag(writer, 1050,
            value.garbage_count)
        if (value.garbage_data != "") ProtoAdapter.STRING.encodeWithTag(writer, 1051,
            value.garbage_data)
        if (value.garbage_ext != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1052,
            value.garbage_ext)
        if (value.garbage_image != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1053,
            value.garbage_image)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end backwards, so the steps run in the
      // opposite order (unknownFields first, then 1053 down to 1045). This yields the same byte
      // layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: RemindRsp) {
        writer.writeBytes(value.unknownFields)
        if (value.garbage_image != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1053,
            value.garbage_image)
        if (value.garbage_ext != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1052,
            value.garbage_ext)
        if (value.garbage_data != "") ProtoAdapter.STRING.encodeWithTag(writer, 1051,
            value.garbage_data)
        if (value.garbage_count != "") ProtoAdapter.STRING.encodeWithTag(writer, 1050,
            value.garbage_count)
        if (value.garbage_size != "") ProtoAdapter.STRING.encodeWithTag(writer, 1049,
            value.garbage_size)
        if (value.garbage_page != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1048,
            value.garbage_page)
        if (value.garbage_id != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1047,
            value.garbage_id)
        if (value.garbage_type != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1046,
            value.garbage_type)
        if (value.garbage_name != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1045,
            value.garbage_name)
      }

      // Locals begin at the proto3 defaults, so any tag missing from the input leaves its field at
      // the default.
      override fun decode(reader: ProtoReader): RemindRsp {
        var garbage_name: Boolean = false
        var garbage_type: Boolean = false
        var garbage_id: ByteString = ByteString.EMPTY
        var garbage_page: ByteString = ByteString.EMPTY
        var garbage_size: String = ""
        var garbage_count: String = ""
        var garbage_data: String = ""
        var garbage_ext: Int = 0
        var garbage_image: ByteString = ByteString.EMPTY
        // forEachTag reads every tag until the end of the message and returns the bytes that were
        // captured by readUnknownField. If a tag appears more than once, the later value
        // overwrites the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1045 -> garbage_name = ProtoAdapter.BOOL.decode(reader)
            1046 -> garbage_type = ProtoAdapter.BOOL.decode(reader)
            1047 -> garbage_id = ProtoAdapter.BYTES.decode(reader)
            1048 -> garbage_page = ProtoAdapter.BYTES.decode(reader)
            1049 -> garbage_size = ProtoAdapter.STRING.decode(reader)
            1050 -> garbage_count = ProtoAdapter.STRING.decode(reader)
            1051 -> garbage_data = ProtoAdapter.STRING.decode(reader)
            // The INT32 adapter is used here, so negative numbers sent in the standard int32
            // varint form decode back to the same Int.
            1052 -> garbage_ext = ProtoAdapter.INT32.decode(reader)
            1053 -> garbage_image = ProtoAdapter.BYTES.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Named arguments tie each decoded local to its parameter, which stops positional mix-ups
        // between fields of the same type such as the three String fields.
        return RemindRsp(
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

      // No field is marked as redacted, so all nine values stay unchanged and only the retained
      // unknown bytes are cleared.
      override fun redact(`value`: RemindRsp): RemindRsp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * A fixed value of 0L keeps the Java serialization identity of this class stable.
     */
    private const val serialVersionUID: Long = 0L
  }
}
