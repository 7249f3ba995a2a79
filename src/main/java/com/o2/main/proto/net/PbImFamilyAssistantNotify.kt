/*
 * Models a protobuf notification with an int type, two optional nested users, four strings and an
 * int level, and supplies the Wire adapter that converts it to and from bytes. Instances are
 * immutable, and changed values come from copy because newBuilder throws. ADAPTER does all the
 * byte work: encodedSize sizes the output, either encode writes it, decode rebuilds an instance,
 * and redact strips it. Fields at their proto3 default (0, empty string or null) are never
 * written. Tags the decoder does not know are kept in unknownFields and written back out.
 */
package com.o2.main.proto.net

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
 * The OMIT_IDENTITY label on each field matches the adapter skipping default values. schemaIndex
 * follows declaration order, and jsonName gives the camel-case name used for JSON.
 */
class PbImFamilyAssistantNotify(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val type: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.PbUser#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val user: PbUser? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.PbUser#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "otherUser",
    schemaIndex = 2
  )
  val other_user: PbUser? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "familyId",
    schemaIndex = 3
  )
  val family_id: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "familyName",
    schemaIndex = 4
  )
  val family_name: String = "",
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "familyCover",
    schemaIndex = 5
  )
  val family_cover: String = "",
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "extMsg",
    schemaIndex = 6
  )
  val ext_msg: String = "",
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 7
  )
  val level: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbImFamilyAssistantNotify, Nothing>(ADAPTER, unknownFields) {
  // Always throws AssertionError, so callers that need a modified instance must use copy. The
  // Nothing return type matches the second type argument passed to Message.
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbImFamilyAssistantNotify) return false
    // Unknown fields take part in the comparison, so two decoded messages with the same known
    // fields but different extra bytes compare unequal.
    if (unknownFields != other.unknownFields) return false
    if (type != other.type) return false
    if (user != other.user) return false
    if (other_user != other.other_user) return false
    if (family_id != other.family_id) return false
    if (family_name != other.family_name) return false
    if (family_cover != other.family_cover) return false
    if (ext_msg != other.ext_msg) return false
    if (level != other.level) return false
    return true
  }

  override fun hashCode(): Int {
    // The value is cached in the inherited hashCode field, where 0 means not yet computed. A
    // message whose hash really is 0 is therefore recomputed on every call, giving the same result
    // each time.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 and adds the next field, with null users adding 0, so field
      // order changes the result. It covers the same fields as equals, which keeps equal messages
      // hashing alike.
      result = result * 37 + type.hashCode()
      result = result * 37 + (user?.hashCode() ?: 0)
      result = result * 37 + (other_user?.hashCode() ?: 0)
      result = result * 37 + family_id.hashCode()
      result = result * 37 + family_name.hashCode()
      result = result * 37 + family_cover.hashCode()
      result = result * 37 + ext_msg.hashCode()
      result = result * 37 + level.hashCode()
      hashCode = result
    }
    return result
  }

  // Nested users appear only when non-null, while the ints and strings always appear, even at
  // their defaults. Only the strings go through sanitize.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """type=$type"""
    if (user != null) result += """user=$user"""
    if (other_user != null) result += """other_user=$other_user"""
    result += """family_id=${sanitize(family_id)}"""
    result += """family_name=${sanitize(family_name)}"""
    result += """family_cover=${sanitize(family_cover)}"""
    result += """ext_msg=${sanitize(ext_msg)}"""
    result += """level=$level"""
    return result.joinToString(prefix = "PbImFamilyAssistantNotify{", separator = ", ", postfix = "}")
  }

  // Any argument left out keeps the current value, including unknownFields. redact relies on this
  // to change only three fields.
  fun copy(
    type: Int = this.type,
    user: PbUser? = this.user,
    other_user: PbUser? = this.other_user,
    family_id: String = this.family_id,
    family_name: String = this.family_name,
    family_cover: String = this.family_cover,
    ext_msg: String = this.ext_msg,
    level: Int = this.level,
    unknownFields: ByteString = this.unknownFields
  ): PbImFamilyAssistantNotify = PbImFamilyAssistantNotify(type, user, other_user, family_id,
      family_name, family_cover, ext_msg, level, unknownFields)

  companion object {
    // @JvmField makes ADAPTER a plain static field, the form that adapter strings such as
    // PbUser#ADAPTER in the field annotations refer to.
    @JvmField
    val ADAPTER: ProtoAdapter<PbImFamilyAssistantNotify> = object :
        ProtoAdapter<PbImFamilyAssistantNotify>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbImFamilyAssistantNotify::class, 
      "type.googleapis.com/o2.net.PbImFamilyAssistantNotify", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_custom_im.proto"
    ) {
      // Must count exactly the bytes that encode writes, using the same default checks. For type=3
      // and family_id="ab", tag 1 costs a 1-byte key plus a 1-byte varint, which is 2. Tag 4 costs
      // a 1-byte key, a 1-byte length and 2 bytes of text, which is 4. The total is 6 plus
      // unknownFields.size. A negative int32 takes a 10-byte varint.
      override fun encodedSize(value: PbImFamilyAssistantNotify): Int {
        var size = value.unknownFields.size
        if (value.type != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.type)
        if (value.user != null) size += PbUser.ADAPTER.encodedSizeWithTag(2, value.user)
        if (value.other_user != null) size += PbUser.ADAPTER.encodedSizeWithTag(3,
                value.other_user)
        if (value.family_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4,
                value.family_id)
        if (value.family_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5,
                value.family_name)
        if (value.family_cover != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6,
                value.family_cover)
        if (value.ext_msg != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.ext_msg)
        if (value.level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(8, value.level)
        return size
      }

      // Writes fields in ascending tag order, then appends the unknown bytes kept from decoding.
      override fun encode(writer: ProtoWriter, value: PbImFamilyAssistantNotify) {
        if (value.type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type)
        if (value.user != null) PbUser.ADAPTER.encodeWithTag(writer, 2, value.user)
        if (value.other_user != null) PbUser.ADAPTER.encodeWithTag(writer, 3, value.other_user)
        if (value.family_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.family_id)
        if (value.family_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
                value.family_name)
        if (value.family_cover != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
                value.family_cover)
        if (value.ext_msg != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.ext_msg)
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.level)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so these steps run in exact reverse.
      // Unknown fields go first, then tags 8 down to 1, which yields the same final byte order as
      // the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: PbImFamilyAssistantNotify) {
        writer.writeBytes(value.unknownFields)
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.level)
        if (value.ext_msg != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.ext_msg)
        if (value.family_cover != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
                value.family_cover)
        if (value.family_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
                value.family_name)
        if (value.family_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.family_id)
        if (value.other_user != null) PbUser.ADAPTER.encodeWithTag(writer, 3, value.other_user)
        if (value.user != null) PbUser.ADAPTER.encodeWithTag(writer, 2, value.user)
        if (value.type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type)
      }

      // Locals start at the proto3 defaults, so any tag absent from the input leaves its field at
      // 0, empty or null.
      override fun decode(reader: ProtoReader): PbImFamilyAssistantNotify {
        var type: Int = 0
        var user: PbUser? = null
        var other_user: PbUser? = null
        var family_id: String = ""
        var family_name: String = ""
        var family_cover: String = ""
        var ext_msg: String = ""
        var level: Int = 0
        // forEachTag runs the block once per field read and returns the bytes that
        // readUnknownField kept for tags outside 1 to 8. A repeated tag overwrites its local, so
        // the last occurrence wins. This includes the nested users, which are replaced rather than
        // merged.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> type = ProtoAdapter.INT32.decode(reader)
            2 -> user = PbUser.ADAPTER.decode(reader)
            3 -> other_user = PbUser.ADAPTER.decode(reader)
            4 -> family_id = ProtoAdapter.STRING.decode(reader)
            5 -> family_name = ProtoAdapter.STRING.decode(reader)
            6 -> family_cover = ProtoAdapter.STRING.decode(reader)
            7 -> ext_msg = ProtoAdapter.STRING.decode(reader)
            8 -> level = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbImFamilyAssistantNotify(
          type = type,
          user = user,
          other_user = other_user,
          family_id = family_id,
          family_name = family_name,
          family_cover = family_cover,
          ext_msg = ext_msg,
          level = level,
          unknownFields = unknownFields
        )
      }

      // Nested users are passed through PbUser's own redact, and unknown fields are dropped. The
      // int and string fields come back unchanged.
      override fun redact(value: PbImFamilyAssistantNotify): PbImFamilyAssistantNotify =
          value.copy(
        user = value.user?.let(PbUser.ADAPTER::redact),
        other_user = value.other_user?.let(PbUser.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixes the serialization version id of this class at 0.
    private const val serialVersionUID: Long = 0L
  }
}
