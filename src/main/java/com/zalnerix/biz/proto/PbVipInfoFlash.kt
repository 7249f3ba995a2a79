/*
 * Holds a proto3 message with a level, an icon string and nine fields named garbage_* at tags 1073
 * to 1081, and converts it to and from protobuf bytes through the Wire adapter in the companion
 * object. Decoding reads tags into local defaults and builds an immutable instance. Encoding
 * writes only fields that differ from their proto3 default, then any unknown field bytes kept from
 * decoding. equals, hashCode and toString cover every declared field plus unknownFields, and copy
 * is the only way to derive a changed instance, since builders throw.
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
 * Immutable value type whose constructor defaults match the proto3 defaults (false, empty bytes,
 * 0, empty string), so a message decoded from zero bytes equals PbVipInfoFlash(). The tag numbers
 * in the annotations must stay in step with the adapter's encode and decode branches, which repeat
 * them by hand.
 */
public class PbVipInfoFlash(
  @field:WireField(
    tag = 1073,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageName",
    schemaIndex = 0,
  )
  public val garbage_name: Boolean = false,
  @field:WireField(
    tag = 1074,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageType",
    schemaIndex = 1,
  )
  public val garbage_type: ByteString = ByteString.EMPTY,
  @field:WireField(
    tag = 1075,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageId",
    schemaIndex = 2,
  )
  public val garbage_id: Boolean = false,
  @field:WireField(
    tag = 1076,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbagePage",
    schemaIndex = 3,
  )
  public val garbage_page: Long = 0L,
  @field:WireField(
    tag = 1077,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageSize",
    schemaIndex = 4,
  )
  public val garbage_size: Int = 0,
  @field:WireField(
    tag = 1078,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageCount",
    schemaIndex = 5,
  )
  public val garbage_count: Long = 0L,
  @field:WireField(
    tag = 1079,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageData",
    schemaIndex = 6,
  )
  public val garbage_data: Long = 0L,
  @field:WireField(
    tag = 1080,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageExt",
    schemaIndex = 7,
  )
  public val garbage_ext: Long = 0L,
  @field:WireField(
    tag = 1081,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageImage",
    schemaIndex = 8,
  )
  public val garbage_image: String = "",
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 9,
  )
  public val level: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 10,
  )
  public val icon: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbVipInfoFlash, Nothing>(ADAPTER, unknownFields) {
  // Any call throws, so callers must use copy to change fields; the Nothing return type makes this
  // visible to the compiler.
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Builds a new instance, keeping unknownFields by default so bytes this class does not model
  // survive a round trip through copy.
  public fun copy(
    garbage_name: Boolean = this.garbage_name,
    garbage_type: ByteString = this.garbage_type,
    garbage_id: Boolean = this.garbage_id,
    garbage_page: Long = this.garbage_page,
    garbage_size: Int = this.garbage_size,
    garbage_count: Long = this.garbage_count,
    garbage_data: Long = this.garbage_data,
    garbage_ext: Long = this.garbage_ext,
    garbage_image: String = this.garbage_image,
    level: Int = this.level,
    icon: String = this.icon,
    unknownFields: ByteString = this.unknownFields,
  ): PbVipInfoFlash = PbVipInfoFlash(garbage_name, garbage_type, garbage_id, garbage_page,
      garbage_size, garbage_count, garbage_data, garbage_ext, garbage_image, level, icon,
      unknownFields)

  // unknownFields is compared before the declared fields, so two messages with equal known values
  // but different unrecognized bytes are not equal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbVipInfoFlash) return false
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
    if (level != other.level) return false
    if (icon != other.icon) return false
    return true
  }

  // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a message
  // whose hash really works out to 0 is recomputed on every call. Each field folds in with
  // multiplier 37 in declaration order, so reordering the lines changes every hash.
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
      result = result * 37 + level.hashCode()
      result = result * 37 + icon.hashCode()
      hashCode = result
    }
    return result
  }

  // String fields pass through sanitize; the other fields use their own toString, giving output
  // like PbVipInfoFlash{garbage_name=false, ..., level=3, icon=...}.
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
    result += """garbage_image=${sanitize(garbage_image)}"""
    result += """level=$level"""
    result += """icon=${sanitize(icon)}"""
    return result.joinToString(prefix = "PbVipInfoFlash{", separator = ", ", postfix = "}")
  }

  // Holds the adapter that every instance passes to Message and that callers use for encode and
  // decode.
  public companion object {
    /**
     * Exposed as a static Java field, so Java code reads PbVipInfoFlash.ADAPTER directly. The
     * constructor arguments give the length-delimited wire encoding used when nested, the type URL
     * used when packed in an Any, proto3 syntax and the source .proto path.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<PbVipInfoFlash> = object : ProtoAdapter<PbVipInfoFlash>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbVipInfoFlash::class, 
      "type.googleapis.com/zalnerix.activitysvc.flash_recharge.PbVipInfoFlash", 
      Syntax.PROTO_3, 
      null, 
      "api/activity/flash_recharge.proto"
    ) {
      // Sums the bytes that encode will write, using the same default checks so the size and the
      // bytes agree. Example: level = 5 costs 1 key byte (tag 1, varint) plus 1 value byte, 2
      // bytes; garbage_name = true costs 3, because tag 1073 makes a key of 8584, which needs a
      // 2-byte varint, plus 1 value byte.
      override fun encodedSize(`value`: PbVipInfoFlash): Int {
        var size = value.unknownFields.size
        if (value.garbage_name != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1073,
            value.garbage_name)
        if (value.garbage_type != ByteString.EMPTY) size +=
            ProtoAdapter.BYTES.encodedSizeWithTag(1074, value.garbage_type)
        if (value.garbage_id != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1075,
            value.garbage_id)
        if (value.garbage_page != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1076,
            value.garbage_page)
        if (value.garbage_size != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1077,
            value.garbage_size)
        if (value.garbage_count != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1078,
            value.garbage_count)
        if (value.garbage_data != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1079,
            value.garbage_data)
        if (value.garbage_ext != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1080,
            value.garbage_ext)
        if (value.garbage_image != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1081,
            value.garbage_image)
        if (value.level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.level)
        if (value.icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.icon)
        return size
      }

      // Writes fields in declaration order, skipping any equal to its default as OMIT_IDENTITY
      // requires, then appends the unknown field bytes last.
      override fun encode(writer: ProtoWriter, `value`: PbVipInfoFlash) {
        if (value.garbage_name != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1073,
            value.garbage_name)
        if (value.garbage_type != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1074,
            value.garbage_type)
        if (value.garbage_id != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1075,
            value.garbage_id)
        if (value.garbage_page != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1076,
            value.garbage_page)
        if (value.garbage_size != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1077,
            value.garbage_size)
        if (value.garbage_count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1078,
            value.garbage_count)
        if (value.garbage_data != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1079,
            value.garbage_data)
        if (value.garbage_ext != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1080,
            value.garbage_ext)
        if (value.garbage_image != "") ProtoAdapter.STRING.encodeWithTag(writer, 1081,
            value.garbage_image)
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.level)
        if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.icon)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end backwards, so this calls everything in
      // the opposite order from the forward encode: unknownFields first so it lands last, and
      // garbage_name last so it lands first. The bytes then match the forward encode, and any new
      // field must go in at the mirrored position here.
      override fun encode(writer: ReverseProtoWriter, `value`: PbVipInfoFlash) {
        writer.writeBytes(value.unknownFields)
        if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.icon)
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.level)
        if (value.garbage_image != "") ProtoAdapter.STRING.encodeWithTag(writer, 1081,
            value.garbage_image)
        if (value.garbage_ext != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1080,
            value.garbage_ext)
        if (value.garbage_data != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1079,
            value.garbage_data)
        if (value.garbage_count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1078,
            value.garbage_count)
        if (value.garbage_size != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1077,
            value.garbage_size)
        if (value.garbage_page != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1076,
            value.garbage_page)
        if (value.garbage_id != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1075,
            value.garbage_id)
        if (value.garbage_type != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1074,
            value.garbage_type)
        if (value.garbage_name != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1073,
            value.garbage_name)
      }

      // Each local starts at the proto3 default, so a tag missing from the input leaves that field
      // at its default.
      override fun decode(reader: ProtoReader): PbVipInfoFlash {
        var garbage_name: Boolean = false
        var garbage_type: ByteString = ByteString.EMPTY
        var garbage_id: Boolean = false
        var garbage_page: Long = 0L
        var garbage_size: Int = 0
        var garbage_count: Long = 0L
        var garbage_data: Long = 0L
        var garbage_ext: Long = 0L
        var garbage_image: String = ""
        var level: Int = 0
        var icon: String = ""
        // forEachTag loops over every tag in the input and returns the bytes of the fields passed
        // to readUnknownField as a ByteString. If a tag repeats, the later assignment overwrites
        // the earlier one, so the last value read wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Tags are matched by number, not by position, so input fields may come in any order,
            // for example tag 2 before tag 1073.
            1073 -> garbage_name = ProtoAdapter.BOOL.decode(reader)
            1074 -> garbage_type = ProtoAdapter.BYTES.decode(reader)
            1075 -> garbage_id = ProtoAdapter.BOOL.decode(reader)
            1076 -> garbage_page = ProtoAdapter.INT64.decode(reader)
            1077 -> garbage_size = ProtoAdapter.INT32.decode(reader)
            1078 -> garbage_count = ProtoAdapter.INT64.decode(reader)
            1079 -> garbage_data = ProtoAdapter.INT64.decode(reader)
            1080 -> garbage_ext = ProtoAdapter.INT64.decode(reader)
            1081 -> garbage_image = ProtoAdapter.STRING.decode(reader)
            1 -> level = ProtoAdapter.INT32.decode(reader)
            2 -> icon = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Builds with named arguments, so the result does not depend on the constructor's
        // parameter order.
        return PbVipInfoFlash(
          garbage_name = garbage_name,
          garbage_type = garbage_type,
          garbage_id = garbage_id,
          garbage_page = garbage_page,
          garbage_size = garbage_size,
          garbage_count = garbage_count,
          garbage_data = garbage_data,
          garbage_ext = garbage_ext,
          garbage_image = garbage_image,
          level = level,
          icon = icon,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped; all eleven declared fields, strings and bytes
      // included, stay as they are, since none is marked for redaction.
      override fun redact(`value`: PbVipInfoFlash): PbVipInfoFlash = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Java serialization reads this as the fixed version for the class, so it does not derive one
     * from the class shape.
     */
    private const val serialVersionUID: Long = 0L
  }
}
