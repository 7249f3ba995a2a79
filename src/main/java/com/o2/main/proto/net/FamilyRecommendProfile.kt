/*
 * Holds one recommended family as a proto3 message with an id, a name, a cover string and a list
 * of FamilyRecommendMember entries, plus unrecognised field bytes, and converts it to and from
 * protobuf bytes. The companion ADAPTER handles the three strings itself and passes each list
 * element to FamilyRecommendMember.ADAPTER, so encoding, sizing, decoding and redacting a member
 * all go through that adapter. Empty strings and an empty list are never written and come back as
 * the same defaults on decode, so a round trip gives an equal object.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * The jsonName values give family_id and family_name camel-case keys in JSON while the properties
 * keep their snake-case names; cover has no jsonName and keeps its own name.
 */
class FamilyRecommendProfile constructor(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "familyId",
    schemaIndex = 0,
  )
  val family_id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "familyName",
    schemaIndex = 1,
  )
  val family_name: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val cover: String = "",
  members: List<FamilyRecommendMember> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<FamilyRecommendProfile, Nothing>(ADAPTER, unknownFields) {
  /**
   * members is a plain constructor parameter rather than a property, so its field annotation sits
   * on this body property built from it. REPEATED means each element is written as its own tag-4
   * entry.
   */
  @field:WireField(
    tag = 4,
    adapter = "com.o2.main.proto.net.FamilyRecommendMember#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 3,
  )
  /**
   * equals, hashCode, toString, copy and both encoders read this property, never the raw
   * constructor argument.
   */
  val members: List<FamilyRecommendMember> = immutableCopyOf("members", members)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * As with the member type, unknownFields count toward equality. members is compared as a list,
   * so order matters and each pair of elements is compared with FamilyRecommendMember.equals.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FamilyRecommendProfile) return false
    if (unknownFields != other.unknownFields) return false
    if (family_id != other.family_id) return false
    if (family_name != other.family_name) return false
    if (cover != other.cover) return false
    if (members != other.members) return false
    return true
  }

  /**
   * Cached the same way as FamilyRecommendMember.hashCode. The members term is the list hash,
   * which depends on element order and on each member's own hash.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + family_id.hashCode()
      result = result * 37 + family_name.hashCode()
      result = result * 37 + cover.hashCode()
      result = result * 37 + members.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """family_id=${sanitize(family_id)}"""
    result += """family_name=${sanitize(family_name)}"""
    result += """cover=${sanitize(cover)}"""
    // Unlike the strings, members is left out entirely when empty, so a profile with no members
    // prints only family_id, family_name and cover.
    if (members.isNotEmpty()) result += """members=$members"""
    return result.joinToString(prefix = "FamilyRecommendProfile{", separator = ", ", postfix = "}")
  }

  /**
   * Arguments left out keep the current values, so copy(cover = x) keeps the same members and
   * unknownFields.
   */
  fun copy(
    family_id: String = this.family_id,
    family_name: String = this.family_name,
    cover: String = this.cover,
    members: List<FamilyRecommendMember> = this.members,
    unknownFields: ByteString = this.unknownFields,
  ): FamilyRecommendProfile = FamilyRecommendProfile(family_id, family_name, cover, members,
      unknownFields)

  companion object {
    // Tag 4 reuses FamilyRecommendMember.ADAPTER through asRepeated, which treats the list as a
    // series of separate entries.
    @JvmField
    public val ADAPTER: ProtoAdapter<FamilyRecommendProfile> = object :
        ProtoAdapter<FamilyRecommendProfile>(
      FieldEncoding.LENGTH_DELIMITED, 
      FamilyRecommendProfile::class, 
      "type.googleapis.com/o2.net.FamilyRecommendProfile", 
      Syntax.PROTO_3, 
      null, 
      "api/family_recommend_svc.proto"
    ) {
      // Tag 4 is added without a check because an empty list contributes no bytes. With two
      // members whose bodies are 5 and 7 bytes, tag 4 adds (1 + 1 + 5) + (1 + 1 + 7) = 16.
      override fun encodedSize(`value`: FamilyRecommendProfile): Int {
        var size = value.unknownFields.size
        if (value.family_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.family_id)
        if (value.family_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
            value.family_name)
        if (value.cover != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.cover)
        size += FamilyRecommendMember.ADAPTER.asRepeated().encodedSizeWithTag(4, value.members)
        return size
      }

      // Writes the strings in tag order, then each member as its own length-prefixed tag-4 entry
      // in list order, then the unknown fields.
      override fun encode(writer: ProtoWriter, `value`: FamilyRecommendProfile) {
        if (value.family_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.family_id)
        if (value.family_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.family_name)
        if (value.cover != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.cover)
        FamilyRecommendMember.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.members)
        writer.writeBytes(value.unknownFields)
      }

      // Runs the steps of the forward encode in the opposite order, because ReverseProtoWriter
      // fills its buffer from the end.
      override fun encode(writer: ReverseProtoWriter, `value`: FamilyRecommendProfile) {
        writer.writeBytes(value.unknownFields)
        FamilyRecommendMember.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.members)
        if (value.cover != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.cover)
        if (value.family_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.family_name)
        if (value.family_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.family_id)
      }

      // Each tag-4 record is decoded into one member and appended, so the list follows input order
      // and entries are not merged; for the strings, the last value seen wins.
      override fun decode(reader: ProtoReader): FamilyRecommendProfile {
        var family_id: String = ""
        var family_name: String = ""
        var cover: String = ""
        val members = mutableListOf<FamilyRecommendMember>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> family_id = ProtoAdapter.STRING.decode(reader)
            2 -> family_name = ProtoAdapter.STRING.decode(reader)
            3 -> cover = ProtoAdapter.STRING.decode(reader)
            4 -> members.add(FamilyRecommendMember.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return FamilyRecommendProfile(
          family_id = family_id,
          family_name = family_name,
          cover = cover,
          members = members,
          unknownFields = unknownFields
        )
      }

      // Clears this message's unknownFields and passes every member through
      // FamilyRecommendMember.ADAPTER's redact, which clears each member's unknownFields too. The
      // strings and each member's fields stay as they are.
      override fun redact(`value`: FamilyRecommendProfile): FamilyRecommendProfile = value.copy(
        members = value.members.redactElements(FamilyRecommendMember.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    // Version number for Java serialization of this class.
    private const val serialVersionUID: Long = 0L
  }
}
