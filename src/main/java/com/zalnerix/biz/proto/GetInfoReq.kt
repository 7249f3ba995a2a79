/*
 * Defines an immutable proto3 message with nine scalar fields tagged 1082 to 1090, plus a byte
 * string that keeps any fields the decoder did not recognize, and a Wire ProtoAdapter that sizes,
 * writes and reads it. Every field holding its default (0, empty string or empty bytes) is left
 * out when encoding and comes back as that default when decoding, so a default value and an absent
 * field cannot be told apart. encodedSize and both encode methods test the same conditions, so the
 * computed size matches the bytes actually written. Decoding accepts tags in any order and keeps
 * unrecognized ones, so a decode then encode round trip preserves them.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Each constructor property carries a WireField annotation that gives its tag, the adapter used
 * for its wire type and the OMIT_IDENTITY label. The adapter methods below test these same
 * properties and tags by hand.
 */
class GetInfoReq(
  @field:WireField(
    tag = 1082,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageName",
    schemaIndex = 0
  )
  val garbage_name: Long = 0L,
  @field:WireField(
    tag = 1083,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageType",
    schemaIndex = 1
  )
  val garbage_type: Long = 0L,
  @field:WireField(
    tag = 1084,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageId",
    schemaIndex = 2
  )
  val garbage_id: String = "",
  @field:WireField(
    tag = 1085,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbagePage",
    schemaIndex = 3
  )
  val garbage_page: String = "",
  @field:WireField(
    tag = 1086,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageSize",
    schemaIndex = 4
  )
  val garbage_size: String = "",
  @field:WireField(
    tag = 1087,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageCount",
    schemaIndex = 5
  )
  val garbage_count: Int = 0,
  @field:WireField(
    tag = 1088,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageData",
    schemaIndex = 6
  )
  val garbage_data: Long = 0L,
  @field:WireField(
    tag = 1089,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageExt",
    schemaIndex = 7
  )
  val garbage_ext: Int = 0,
  @field:WireField(
    tag = 1090,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageImage",
    schemaIndex = 8
  )
  val garbage_image: ByteString = ByteString.EMPTY,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetInfoReq, Nothing>(ADAPTER, unknownFields) {
  // Builds a new instance in which every argument left out keeps this message's value, including
  // unknownFields. redact relies on this to change only the unknown bytes.
  public fun copy(
    garbage_name: Long = this.garbage_name,
    garbage_type: Long = this.garbage_type,
    garbage_id: String = this.garbage_id,
    garbage_page: String = this.garbage_page,
    garbage_size: String = this.garbage_size,
    garbage_count: Int = this.garbage_count,
    garbage_data: Long = this.garbage_data,
    garbage_ext: Int = this.garbage_ext,
    garbage_image: ByteString = this.garbage_image,
    unknownFields: ByteString = this.unknownFields
  ): GetInfoReq = GetInfoReq(garbage_name, garbage_type, garbage_id, garbage_page, garbage_size,
      garbage_count, garbage_data, garbage_ext, garbage_image, unknownFields)

  // Compares unknownFields first, so two messages with identical known fields but different
  // unrecognized bytes are unequal. garbage_image is compared by content, because ByteString
  // equality compares bytes.
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetInfoReq) return false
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

  // The hash is cached in the inherited hashCode slot, with 0 meaning "not computed yet". If the
  // real hash happens to be 0 it is simply recomputed on each call, which is still correct. Int
  // arithmetic wraps on overflow, and this does not affect correctness.
  public override fun hashCode(): Int {
    var result = super.hashCode
    // The fold order must follow the field list, and any field added to equals must also be added
    // here.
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
      super.hashCode = result
    }
    return result
  }

  // unknownFields are left out of the text. String fields pass through sanitize, while
  // garbage_image prints through ByteString's own toString.
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """garbage_name=$garbage_name"""
    result += """garbage_type=$garbage_type"""
    result += """garbage_id=${sanitize(garbage_id)}"""
    result += """garbage_page=${sanitize(garbage_page)}"""
    result += """garbage_size=${sanitize(garbage_size)}"""
    result += """garbage_count=$garbage_count"""
    result += """garbage_data=$garbage_data"""
    result += """garbage_ext=$garbage_ext"""
    result += """garbage_image=$garbage_image"""
    return result.joinToString(prefix = "GetInfoReq{", separator = ", ", postfix = "}")
  }

  // Always throws, so callers must build changed instances with copy instead.
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public companion object {
    // Declared LENGTH_DELIMITED because an embedded message of this type is written as a
    // length-prefixed block.
    @JvmField
    public val ADAPTER: ProtoAdapter<GetInfoReq> = object : ProtoAdapter<GetInfoReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetInfoReq::class, 
      "type.googleapis.com/zalnerix.activitysvc.flash_recharge.GetInfoReq", 
      Syntax.PROTO_3, 
      null, 
      "api/activity/flash_recharge.proto"
    ) {
      // The size of unknownFields is counted as is, plus the key and value size of each
      // non-default field. For example, garbage_count = 1 alone gives key (1087 << 3) | 0 = 8696,
      // which needs a 2-byte varint, plus 1 byte for the value, for 3 bytes in total. A negative
      // INT32 takes a 10-byte varint.
      public override fun encodedSize(value: GetInfoReq): Int {
        var size = value.unknownFields.size
        if (value.garbage_name != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1082,
            value.garbage_name)
        if (value.garbage_type != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1083,
            value.garbage_type)
        if (value.garbage_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1084,
            value.garbage_id)
        if (value.garbage_page != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1085,
            value.garbage_page)
        if (value.garbage_size != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1086,
            value.garbage_size)
        if (value.garbage_count != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1087,
            value.garbage_count)
        if (value.garbage_data != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1088,
            value.garbage_data)
        if (value.garbage_ext != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1089,
            value.garbage_ext)
        // Compares the bytes by content, so any zero-length ByteString counts as the default and
        // is skipped.
        if (value.garbage_image != ByteString.EMPTY) size +=
            ProtoAdapter.BYTES.encodedSizeWithTag(1090, value.garbage_image)
        return size
      }

      // Writes known fields in ascending tag order and then appends the preserved unknown bytes
      // unchanged.
      public override fun encode(writer: ProtoWriter, value: GetInfoReq) {
        if (value.garbage_name != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1082,
            value.garbage_name)
        if (value.garbage_type != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1083,
            value.garbage_type)
        if (value.garbage_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1084,
            value.garbage_id)
        if (value.garbage_page != "") ProtoAdapter.STRING.encodeWithTag(writer, 1085,
            value.garbage_page)
        if (value.garbage_size != "") ProtoAdapter.STRING.encodeWithTag(writer, 1086,
            value.garbage_size)
        if (value.garbage_count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1087,
            value.garbage_count)
        if (value.garbage_data != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1088,
            value.garbage_data)
        if (value.garbage_ext != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1089,
            value.garbage_ext)
        if (value.garbage_image != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1090,
            value.garbage_image)
        // Unknown fields go last, so they follow every known field in the output.
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter builds output from the end backwards, so fields are written here in the
      // opposite order. The final bytes then match the forward encode: fields 1082 to 1090 first,
      // and unknown bytes last.
      public override fun encode(writer: ReverseProtoWriter, value: GetInfoReq) {
        writer.writeBytes(value.unknownFields)
        if (value.garbage_image != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1090,
            value.garbage_image)
        if (value.garbage_ext != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1089,
            value.garbage_ext)
        if (value.garbage_data != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1088,
            value.garbage_data)
        if (value.garbage_count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1087,
            value.garbage_count)
        if (value.garbage_size != "") ProtoAdapter.STRING.encodeWithTag(writer, 1086,
            value.garbage_size)
        if (value.garbage_page != "") ProtoAdapter.STRING.encodeWithTag(writer, 1085,
            value.garbage_page)
        if (value.garbage_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1084,
            value.garbage_id)
        if (value.garbage_type != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1083,
            value.garbage_type)
        if (value.garbage_name != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1082,
            value.garbage_name)
      }

      // Each local starts at its proto3 default, so a tag missing from the input leaves that
      // default in the result.
      public override fun decode(reader: ProtoReader): GetInfoReq {
        var garbage_name: Long = 0L
        var garbage_type: Long = 0L
        var garbage_id: String = ""
        var garbage_page: String = ""
        var garbage_size: String = ""
        var garbage_count: Int = 0
        var garbage_data: Long = 0L
        var garbage_ext: Int = 0
        var garbage_image: ByteString = ByteString.EMPTY
        // forEachTag reads until the end of this message and returns the bytes that
        // readUnknownField kept for unmatched tags. If a tag repeats, the last value read wins
        // because each branch overwrites its local.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1082 -> garbage_name = ProtoAdapter.INT64.decode(reader)
            1083 -> garbage_type = ProtoAdapter.INT64.decode(reader)
            1084 -> garbage_id = ProtoAdapter.STRING.decode(reader)
            1085 -> garbage_page = ProtoAdapter.STRING.decode(reader)
            1086 -> garbage_size = ProtoAdapter.STRING.decode(reader)
            1087 -> garbage_count = ProtoAdapter.INT32.decode(reader)
            1088 -> garbage_data = ProtoAdapter.INT64.decode(reader)
            1089 -> garbage_ext = ProtoAdapter.INT32.decode(reader)
            1090 -> garbage_image = ProtoAdapter.BYTES.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Named arguments tie each local to its property, so the result does not depend on
        // parameter order.
        return GetInfoReq(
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

      // Only unknownFields is cleared. No field here is marked redacted, so every known value
      // passes through unchanged.
      public override fun redact(value: GetInfoReq): GetInfoReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed at 0 for Java serialization of the message.
    private const val serialVersionUID: Long = 0L
  }
}
