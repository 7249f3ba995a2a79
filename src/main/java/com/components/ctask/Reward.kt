/*
 * Defines Reward, an immutable proto3 message with eleven scalar fields, and the adapter that
 * converts it to and from protobuf wire bytes. encodedSize and both encode overloads skip any
 * field that holds its default (false, 0, empty string or empty bytes). That means encodedSize
 * must test exactly the same conditions as encode, or the length prefixes written around an
 * embedded Reward will not match its bytes. decode starts each field at that same default, fills
 * in the tags it finds, and keeps unrecognized tags as unknownFields, which encoding writes back
 * unchanged. equals, hashCode and copy all cover the eleven fields plus unknownFields.
 */
package com.components.ctask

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
 * Every property uses OMIT_IDENTITY, so a default value and an absent field look the same after a
 * round trip. For example, garbage_count = 0 writes nothing for tag 1032 and decodes back to 0. On
 * the wire, id uses tag 1 and extend uses tag 100, while the garbage_ properties use tags 1027 to
 * 1035.
 */
class Reward(
  @field:WireField(
    tag = 1027,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "garbageName",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val garbage_name: Boolean = false,
  @field:WireField(
    tag = 1028,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "garbageType",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val garbage_type: Int = 0,
  @field:WireField(
    tag = 1029,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "garbageId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val garbage_id: Boolean = false,
  @field:WireField(
    tag = 1030,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "garbagePage",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  val garbage_page: Boolean = false,
  @field:WireField(
    tag = 1031,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "garbageSize",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4
  )
  val garbage_size: Int = 0,
  @field:WireField(
    tag = 1032,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "garbageCount",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5
  )
  val garbage_count: Int = 0,
  @field:WireField(
    tag = 1033,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "garbageData",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6
  )
  val garbage_data: String = "",
  @field:WireField(
    tag = 1034,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    jsonName = "garbageExt",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 7
  )
  val garbage_ext: ByteString = ByteString.EMPTY,
  @field:WireField(
    tag = 1035,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "garbageImage",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 8
  )
  val garbage_image: String = "",
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 9
  )
  val id: String = "",
  @field:WireField(
    tag = 100,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 10
  )
  val extend: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<Reward, Nothing>(ADAPTER, unknownFields) {
  // Always throws, so callers that need a changed instance must use copy instead.
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Reward) return false
    // unknownFields takes part in equality, so two messages with identical known fields but
    // different unrecognized tags compare unequal.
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
    if (extend != other.extend) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode is a cache kept on Message, where 0 means not yet computed. If the real hash
    // happens to be 0, it is recomputed on every call. The cache stays valid because every
    // property is a val.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 and adds the next field's hash; Int overflow wraps silently,
      // which is harmless for a hash.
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
      result = result * 37 + extend.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """garbage_name=$garbage_name"""
    result += """garbage_type=$garbage_type"""
    result += """garbage_id=$garbage_id"""
    result += """garbage_page=$garbage_page"""
    result += """garbage_size=$garbage_size"""
    result += """garbage_count=$garbage_count"""
    // String fields go through sanitize, while booleans, ints and garbage_ext are interpolated as
    // they are.
    result += """garbage_data=${sanitize(garbage_data)}"""
    result += """garbage_ext=$garbage_ext"""
    result += """garbage_image=${sanitize(garbage_image)}"""
    result += """id=${sanitize(id)}"""
    result += """extend=${sanitize(extend)}"""
    return result.joinToString(prefix = "Reward{", separator = ", ", postfix = "}")
  }

  // Each parameter defaults to the current value, so callers name only the fields they change;
  // redact relies on this to replace unknownFields alone.
  fun copy(
    garbage_name: Boolean = this.garbage_name,
    garbage_type: Int = this.garbage_type,
    garbage_id: Boolean = this.garbage_id,
    garbage_page: Boolean = this.garbage_page,
    garbage_size: Int = this.garbage_size,
    garbage_count: Int = this.garbage_count,
    garbage_data: String = this.garbage_data,
    garbage_ext: ByteString = this.garbage_ext,
    garbage_image: String = this.garbage_image,
    id: String = this.id,
    extend: String = this.extend,
    unknownFields: ByteString = this.unknownFields
  ): Reward = Reward(garbage_name, garbage_type, garbage_id, garbage_page, garbage_size,
      garbage_count, garbage_data, garbage_ext, garbage_image, id, extend, unknownFields)

  companion object {
    // @JvmField exposes the adapter to Java as a plain static field, and every Reward hands it to
    // the Message constructor.
    @JvmField
    val ADAPTER: ProtoAdapter<Reward> = object : ProtoAdapter<Reward>(
      FieldEncoding.LENGTH_DELIMITED, 
      Reward::class, 
      "type.googleapis.com/comm.api.ctask.Reward", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/ctask/task.proto"
    ) {
      // The total starts from the raw unknownFields bytes and adds a tag key plus payload for each
      // non-default field. For example, id = "abc" adds 5 bytes: a 1-byte key, a 1-byte length and
      // 3 bytes of text. garbage_name = true adds 3 bytes, because the key for tag 1027 needs a
      // 2-byte varint.
      override fun encodedSize(value: Reward): Int {
        var size = value.unknownFields.size
        if (value.garbage_name != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1027, 
            value.garbage_name)
        // A negative garbage_type is encoded as a 10-byte varint, so -1 costs 12 bytes including
        // its key.
        if (value.garbage_type != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1028,
            value.garbage_type)
        if (value.garbage_id != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1029,
            value.garbage_id)
        if (value.garbage_page != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1030,
            value.garbage_page)
        if (value.garbage_size != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1031,
            value.garbage_size)
        if (value.garbage_count != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1032,
            value.garbage_count)
        if (value.garbage_data != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1033,
            value.garbage_data)
        // ByteString compares by content, so any zero-length value is skipped, not only the EMPTY
        // instance.
        if (value.garbage_ext != ByteString.EMPTY)
            size += ProtoAdapter.BYTES.encodedSizeWithTag(1034, value.garbage_ext)
        if (value.garbage_image != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1035,
            value.garbage_image)
        if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
        // Tag 100 has a 2-byte key, so extend = "x" adds 4 bytes.
        if (value.extend != "") size += ProtoAdapter.STRING.encodedSizeWithTag(100, value.extend)
        return size
      }

      // Fields are written in declaration order, tags 1027 to 1035 first and then 1 and 100,
      // followed by the preserved unknown bytes. The skip conditions here must stay identical to
      // those in encodedSize.
      override fun encode(writer: ProtoWriter, value: Reward) {
        if (value.garbage_name != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1027,
            value.garbage_name)
        if (value.garbage_type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1028,
            value.garbage_type)
        if (value.garbage_id != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1029,
            value.garbage_id)
        if (value.garbage_page != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1030,
            value.garbage_page)
        if (value.garbage_size != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1031,
            value.garbage_size)
        if (value.garbage_count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1032,
            value.garbage_count)
        if (value.garbage_data != "") ProtoAdapter.STRING.encodeWithTag(writer, 1033,
            value.garbage_data)
        if (value.garbage_ext != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1034,
            value.garbage_ext)
        if (value.garbage_image != "") ProtoAdapter.STRING.encodeWithTag(writer, 1035,
            value.garbage_image)
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
        if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 100, value.extend)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter builds its output from the end toward the front, so these calls run in
      // the reverse order of the forward overload. That puts unknownFields first here so they
      // still end up last, giving the same byte sequence as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: Reward) {
        writer.writeBytes(value.unknownFields)
        if (value.extend != "") ProtoAdapter.STRING.encodeWithTag(writer, 100, value.extend)
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
        if (value.garbage_image != "") ProtoAdapter.STRING.encodeWithTag(writer, 1035,
            value.garbage_image)
        if (value.garbage_ext != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1034,
            value.garbage_ext)
        if (value.garbage_data != "") ProtoAdapter.STRING.encodeWithTag(writer, 1033,
            value.garbage_data)
        if (value.garbage_count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1032,
            value.garbage_count)
        if (value.garbage_size != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1031,
            value.garbage_size)
        if (value.garbage_page != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1030,
            value.garbage_page)
        if (value.garbage_id != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1029,
            value.garbage_id)
        if (value.garbage_type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1028,
            value.garbage_type)
        if (value.garbage_name != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1027,
            value.garbage_name)
      }

      // Each local starts at the default that encode omits, so a field missing from the input
      // decodes to that default.
      override fun decode(reader: ProtoReader): Reward {
        var garbage_name: Boolean = false
        var garbage_type: Int = 0
        var garbage_id: Boolean = false
        var garbage_page: Boolean = false
        var garbage_size: Int = 0
        var garbage_count: Int = 0
        var garbage_data: String = ""
        var garbage_ext: ByteString = ByteString.EMPTY
        var garbage_image: String = ""
        var id: String = ""
        var extend: String = ""
        // forEachTag reads tags until the message ends and returns the unknown-field bytes
        // collected along the way. If a tag appears more than once, the later value overwrites the
        // earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> id = ProtoAdapter.STRING.decode(reader)
            100 -> extend = ProtoAdapter.STRING.decode(reader)
            1027 -> garbage_name = ProtoAdapter.BOOL.decode(reader)
            1028 -> garbage_type = ProtoAdapter.INT32.decode(reader)
            1029 -> garbage_id = ProtoAdapter.BOOL.decode(reader)
            1030 -> garbage_page = ProtoAdapter.BOOL.decode(reader)
            1031 -> garbage_size = ProtoAdapter.INT32.decode(reader)
            1032 -> garbage_count = ProtoAdapter.INT32.decode(reader)
            1033 -> garbage_data = ProtoAdapter.STRING.decode(reader)
            1034 -> garbage_ext = ProtoAdapter.BYTES.decode(reader)
            1035 -> garbage_image = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Named arguments keep the mapping independent of the constructor's parameter order.
        return Reward(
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
          extend = extend,
          unknownFields = unknownFields
        )
      }

      // No property is marked as redacted, so all known values are kept and only the unrecognized
      // bytes are removed.
      override fun redact(value: Reward): Reward = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Message is serializable, and this fixes the stream version for Reward at 0.
    private const val serialVersionUID: Long = 0L
  }
}
