/*
 * Holds one recommended family member as a proto3 message of four strings (uid, name, avatar,
 * sex), plus any bytes from unrecognised fields, and converts it to and from protobuf bytes. The
 * companion ADAPTER does all size counting, encoding and decoding, while the class supplies value
 * equality, a cached hash, a readable string and copy. Empty strings act as the unset value: they
 * are never written and come back as empty on decode, so encoding and then decoding gives an equal
 * object.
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
 * 推荐家族成员
 */
class FamilyRecommendMember constructor(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val uid: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val name: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val avatar: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val sex: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<FamilyRecommendMember, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws and is hidden from Kotlin callers, so new values come from the constructor or
   * copy instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Compares unknownFields as well as the four strings, so two members with identical known fields
   * but different leftover bytes from decode are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FamilyRecommendMember) return false
    if (unknownFields != other.unknownFields) return false
    if (uid != other.uid) return false
    if (name != other.name) return false
    if (avatar != other.avatar) return false
    if (sex != other.sex) return false
    return true
  }

  /**
   * Caches the hash in the inherited hashCode field, where 0 means not yet computed. The value
   * mixes unknownFields and then each string with multiplier 37, in the same field order as
   * equals.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    // If the computed hash itself is 0, nothing is cached and it is recomputed on every call,
    // which still gives the right result.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + uid.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + avatar.hashCode()
      result = result * 37 + sex.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Each string goes through sanitize, and all four are printed even when empty; unknownFields are
   * not shown.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """uid=${sanitize(uid)}"""
    result += """name=${sanitize(name)}"""
    result += """avatar=${sanitize(avatar)}"""
    result += """sex=${sanitize(sex)}"""
    return result.joinToString(prefix = "FamilyRecommendMember{", separator = ", ", postfix = "}")
  }

  /**
   * Any argument left out keeps this instance's value, including unknownFields, so copy(name = x)
   * still writes the unrecognised bytes when encoded.
   */
  fun copy(
    uid: String = this.uid,
    name: String = this.name,
    avatar: String = this.avatar,
    sex: String = this.sex,
    unknownFields: ByteString = this.unknownFields,
  ): FamilyRecommendMember = FamilyRecommendMember(uid, name, avatar, sex, unknownFields)

  companion object {
    // Single codec for this type, which FamilyRecommendProfile also uses for its member list.
    // LENGTH_DELIMITED means the message is embedded as a length-prefixed block of bytes.
    @JvmField
    public val ADAPTER: ProtoAdapter<FamilyRecommendMember> = object :
        ProtoAdapter<FamilyRecommendMember>(
      FieldEncoding.LENGTH_DELIMITED, 
      FamilyRecommendMember::class, 
      "type.googleapis.com/o2.net.FamilyRecommendMember", 
      Syntax.PROTO_3, 
      null, 
      "api/family_recommend_svc.proto"
    ) {
      // Must agree byte for byte with both encode methods. A non-empty field costs one key byte, a
      // varint length and the UTF-8 bytes: uid "abc" under tag 1 adds 1 + 1 + 3 = 5, and an empty
      // uid adds 0.
      override fun encodedSize(`value`: FamilyRecommendMember): Int {
        var size = value.unknownFields.size
        if (value.uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.uid)
        if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
        if (value.avatar != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.avatar)
        if (value.sex != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.sex)
        return size
      }

      // Writes known fields in ascending tag order and skips empty strings. It then appends the
      // unknown fields unchanged so they survive a round trip.
      override fun encode(writer: ProtoWriter, `value`: FamilyRecommendMember) {
        if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uid)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        if (value.avatar != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.avatar)
        if (value.sex != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.sex)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so the steps run in the opposite order:
      // unknown fields first, then tags 4 down to 1. This gives the same bytes as the forward
      // encode.
      override fun encode(writer: ReverseProtoWriter, `value`: FamilyRecommendMember) {
        writer.writeBytes(value.unknownFields)
        if (value.sex != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.sex)
        if (value.avatar != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.avatar)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uid)
      }

      // Every field starts at its empty default, so a field missing from the input decodes as an
      // empty string. If a tag repeats, the later value overwrites the earlier one.
      override fun decode(reader: ProtoReader): FamilyRecommendMember {
        var uid: String = ""
        var name: String = ""
        var avatar: String = ""
        var sex: String = ""
        // forEachTag runs the block once per field in the input. It returns the bytes gathered by
        // readUnknownField for tags outside 1 to 4, and these become the new message's
        // unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> uid = ProtoAdapter.STRING.decode(reader)
            2 -> name = ProtoAdapter.STRING.decode(reader)
            3 -> avatar = ProtoAdapter.STRING.decode(reader)
            4 -> sex = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return FamilyRecommendMember(
          uid = uid,
          name = name,
          avatar = avatar,
          sex = sex,
          unknownFields = unknownFields
        )
      }

      // No field here is marked redacted, so all four strings are kept and only unknownFields is
      // cleared.
      override fun redact(`value`: FamilyRecommendMember): FamilyRecommendMember = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Version number for Java serialization of this class.
    private const val serialVersionUID: Long = 0L
  }
}
