/*
 * Holds one immutable protocol-buffer message with twelve declared fields and converts it to and
 * from the proto3 wire format through the Wire library. The companion ADAPTER does all the
 * encoding and decoding. encodedSize and both encode methods skip every field still at its
 * default, and decode starts each field at that same default, so an omitted field and a default
 * field read back the same. Tags the decoder does not know are kept as raw bytes in unknownFields,
 * carried through copy, equals and hashCode, and written back after the known fields. Instances
 * change only through copy, because newBuilder always throws.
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
 * Each constructor parameter is one wire field, and encoded bytes identify it by its tag number,
 * not by name or position. Tags 1097 to 1105 and 1 to 3 must therefore stay fixed for existing
 * data to decode. OMIT_IDENTITY marks proto3 implicit presence, so false, 0, empty bytes and empty
 * strings are never written. schemaIndex follows parameter order, and unknownFields holds the
 * bytes of tags this class does not declare.
 */
class PbPassionFlash(
  @field:WireField(
    tag = 1097,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "garbageName",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val garbage_name: Boolean = false,
  @field:WireField(
    tag = 1098,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "garbageType",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val garbage_type: Long = 0L,
  @field:WireField(
    tag = 1099,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    jsonName = "garbageId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val garbage_id: ByteString = ByteString.EMPTY,
  @field:WireField(
    tag = 1100,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    jsonName = "garbagePage",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val garbage_page: ByteString = ByteString.EMPTY,
  @field:WireField(
    tag = 1101,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "garbageSize",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  val garbage_size: Boolean = false,
  @field:WireField(
    tag = 1102,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    jsonName = "garbageCount",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  val garbage_count: ByteString = ByteString.EMPTY,
  @field:WireField(
    tag = 1103,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "garbageData",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6,
  )
  val garbage_data: Int = 0,
  @field:WireField(
    tag = 1104,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "garbageExt",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 7,
  )
  val garbage_ext: String = "",
  @field:WireField(
    tag = 1105,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "garbageImage",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 8,
  )
  val garbage_image: Int = 0,
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 9,
  )
  val id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "showMsg",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 10,
  )
  val show_msg: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 11,
  )
  val img: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbPassionFlash, Nothing>(ADAPTER, unknownFields) {
  // Always throws, so a caller that needs a changed instance must use copy instead.
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Returns a new message with the named arguments replaced and every other field, unknownFields
  // included, taken from this one; for example, copy(id = "x") keeps show_msg, img and all
  // garbage_ fields.
  public fun copy(
    garbage_name: Boolean = this.garbage_name,
    garbage_type: Long = this.garbage_type,
    garbage_id: ByteString = this.garbage_id,
    garbage_page: ByteString = this.garbage_page,
    garbage_size: Boolean = this.garbage_size,
    garbage_count: ByteString = this.garbage_count,
    garbage_data: Int = this.garbage_data,
    garbage_ext: String = this.garbage_ext,
    garbage_image: Int = this.garbage_image,
    id: String = this.id,
    show_msg: String = this.show_msg,
    img: String = this.img,
    unknownFields: ByteString = this.unknownFields,
  ): PbPassionFlash = PbPassionFlash(garbage_name, garbage_type, garbage_id, garbage_page,
      garbage_size, garbage_count, garbage_data, garbage_ext, garbage_image, id, show_msg, img,
      unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbPassionFlash) return false
    // unknownFields is compared first, so two messages whose declared fields match but that
    // decoded different unrecognised tags are not equal. ByteString fields compare by content.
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
    if (id != other.id) return false
    if (show_msg != other.show_msg) return false
    if (img != other.img) return false
    return true
  }

  override fun hashCode(): Int {
    // hashCode here is the cache field from the Message base, where 0 means not yet computed, so a
    // message whose hash truly folds to 0 is recomputed on every call. The fold must cover the
    // same fields that equals checks, or equal messages would hash differently.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies the running value by 37 and adds the next field's hash, so for fields
      // a then b the result is (unknownFields hash * 37 + a) * 37 + b. Int overflow simply wraps.
      result = result * 37 + garbage_name.hashCode()
      result = result * 37 + garbage_type.hashCode()
      result = result * 37 + garbage_id.hashCode()
      result = result * 37 + garbage_page.hashCode()
      result = result * 37 + garbage_size.hashCode()
      result = result * 37 + garbage_count.hashCode()
      result = result * 37 + garbage_data.hashCode()
      result = result * 37 + garbage_ext.hashCode()
      result = result * 37 + garbage_image.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + show_msg.hashCode()
      result = result * 37 + img.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    // Only String fields pass through sanitize, while ByteString and numeric fields print through
    // their own toString. unknownFields is left out, so two unequal messages can print the same
    // text.
    val result = mutableListOf<String>()
    result += """garbage_name=$garbage_name"""
    result += """garbage_type=$garbage_type"""
    result += """garbage_id=$garbage_id"""
    result += """garbage_page=$garbage_page"""
    result += """garbage_size=$garbage_size"""
    result += """garbage_count=$garbage_count"""
    result += """garbage_data=$garbage_data"""
    result += """garbage_ext=${sanitize(garbage_ext)}"""
    result += """garbage_image=$garbage_image"""
    result += """id=${sanitize(id)}"""
    result += """show_msg=${sanitize(show_msg)}"""
    result += """img=${sanitize(img)}"""
    return result.joinToString(prefix = "PbPassionFlash{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbPassionFlash> = object : ProtoAdapter<PbPassionFlash>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbPassionFlash::class, 
      "type.googleapis.com/zalnerix.activitysvc.flash_recharge.PbPassionFlash", 
      Syntax.PROTO_3, 
      null, 
      "api/activity/flash_recharge.proto"
    ) {
      // Must equal the byte count that encode writes, because an enclosing message's length prefix
      // is taken from it. Each present field costs its key varint plus its payload. garbage_name =
      // true under tag 1097 has the key 1097*8 = 8776, a two-byte varint, plus one value byte, so
      // 3 bytes. id = "abc" costs 1 key byte, 1 length byte and 3 data bytes, 5 in all.
      public override fun encodedSize(`value`: PbPassionFlash): Int {
        var size = value.unknownFields.size
        if (value.garbage_name != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1097, value.garbage_name)
        if (value.garbage_type != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1098, value.garbage_type)
        if (value.garbage_id != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(1099, value.garbage_id)
        if (value.garbage_page != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(1100, value.garbage_page)
        if (value.garbage_size != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1101, value.garbage_size)
        if (value.garbage_count != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(1102, value.garbage_count)
        if (value.garbage_data != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1103, value.garbage_data)
        if (value.garbage_ext != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1104, value.garbage_ext)
        if (value.garbage_image != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1105, value.garbage_image)
        if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
        if (value.show_msg != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.show_msg)
        if (value.img != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.img)
        return size
      }

      // Writes the present fields in declaration order, tags 1097 to 1105 before 1 to 3, then the
      // raw unknown fields. The default checks here must match those in encodedSize, or the size
      // computed for a length prefix would be wrong.
      public override fun encode(writer: ProtoWriter, `value`: PbPassionFlash) {
        if (value.garbage_name != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1097, value.garbage_name)
        if (value.garbage_type != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1098, value.garbage_type)
        if (value.garbage_id != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1099, value.garbage_id)
        if (value.garbage_page != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1100, value.garbage_page)
        if (value.garbage_size != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1101, value.garbage_size)
        if (value.garbage_count != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1102, value.garbage_count)
        if (value.garbage_data != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1103, value.garbage_data)
        if (value.garbage_ext != "") ProtoAdapter.STRING.encodeWithTag(writer, 1104, value.garbage_ext)
        if (value.garbage_image != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1105, value.garbage_image)
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
        if (value.show_msg != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.show_msg)
        if (value.img != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.img)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so these steps run in the exact reverse
      // of the forward encode, starting with the unknown fields. The finished bytes then come out
      // in the same order the forward writer produces.
      public override fun encode(writer: ReverseProtoWriter, `value`: PbPassionFlash) {
        writer.writeBytes(value.unknownFields)
        if (value.img != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.img)
        if (value.show_msg != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.show_msg)
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
        if (value.garbage_image != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1105, value.garbage_image)
        if (value.garbage_ext != "") ProtoAdapter.STRING.encodeWithTag(writer, 1104, value.garbage_ext)
        if (value.garbage_data != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1103, value.garbage_data)
        if (value.garbage_count != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1102, value.garbage_count)
        if (value.garbage_size != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1101, value.garbage_size)
        if (value.garbage_page != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1100, value.garbage_page)
        if (value.garbage_id != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1099, value.garbage_id)
        if (value.garbage_type != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1098, value.garbage_type)
        if (value.garbage_name != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1097, value.garbage_name)
      }

      public override fun decode(reader: ProtoReader): PbPassionFlash {
        // Every local starts at its proto3 default, so a tag absent from the input leaves its
        // field at the value the encoders skip.
        var garbage_name: Boolean = false
        var garbage_type: Long = 0L
        var garbage_id: ByteString = ByteString.EMPTY
        var garbage_page: ByteString = ByteString.EMPTY
        var garbage_size: Boolean = false
        var garbage_count: ByteString = ByteString.EMPTY
        var garbage_data: Int = 0
        var garbage_ext: String = ""
        var garbage_image: Int = 0
        var id: String = ""
        var show_msg: String = ""
        var img: String = ""
        // forEachTag reads tags until the message ends and returns the unknown-field bytes it
        // collected. A repeated tag overwrites the earlier value, so the last occurrence wins.
        // Tags not listed in the when go to readUnknownField and are kept for re-encoding.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1097 -> garbage_name = ProtoAdapter.BOOL.decode(reader)
            1098 -> garbage_type = ProtoAdapter.INT64.decode(reader)
            1099 -> garbage_id = ProtoAdapter.BYTES.decode(reader)
            1100 -> garbage_page = ProtoAdapter.BYTES.decode(reader)
            1101 -> garbage_size = ProtoAdapter.BOOL.decode(reader)
            1102 -> garbage_count = ProtoAdapter.BYTES.decode(reader)
            1103 -> garbage_data = ProtoAdapter.INT32.decode(reader)
            1104 -> garbage_ext = ProtoAdapter.STRING.decode(reader)
            1105 -> garbage_image = ProtoAdapter.INT32.decode(reader)
            1 -> id = ProtoAdapter.STRING.decode(reader)
            2 -> show_msg = ProtoAdapter.STRING.decode(reader)
            3 -> img = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbPassionFlash(
          garbage_name = garbage_name,
          garbage_type = garbage_type,
          garbage_id = garbage_id,
          garbage_page = garbage_page,
          garbage_size = garbage_size,
          garbage_count = garbage_count,
          garbage_data = garbage_data,
          garbage_ext = garbage_ext,
          garbage_image = garbage_image,
          id = id,
          show_msg = show_msg,
          img = img,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is cleared. No field is marked as redacted, so every declared value,
      // including id, show_msg and img, survives redaction unchanged.
      public override fun redact(`value`: PbPassionFlash): PbPassionFlash = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Fixed serialization version id for the class.
     */
    private const val serialVersionUID: Long = 0L
  }
}
