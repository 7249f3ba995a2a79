/*
 * Models a proto3 message carrying a 64-bit id, an optional PbUser sponsor, two further 64-bit
 * fields and a repeated list of FamilyNewsPart entries, together with the Wire ProtoAdapter that
 * sizes, encodes, decodes and redacts it. Decoding gathers fields by tag into locals and then
 * builds one immutable instance. Encoding skips scalars that hold zero and the sponsor when null,
 * and hands nested values to the PbUser and FamilyNewsPart adapters. Tags this code does not
 * recognize are kept as raw bytes in unknownFields, written back out on encode, and counted in
 * equality and hashing.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import okio.ByteString

class FamilyNews(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val id: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.PbUser#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val sponsor: PbUser? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "promptEffect",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  public val prompt_effect: Long = 0L,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  public val ctime: Long = 0L,
  parts: List<FamilyNewsPart> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<FamilyNews, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 5,
    adapter = "com.o2.main.proto.net.FamilyNewsPart#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 4,
  )
  /**
   * Stores an unmodifiable copy, so later changes to the caller's list (such as the mutable list
   * filled in decode) cannot alter this message.
   */
  public val parts: List<FamilyNewsPart> = immutableCopyOf("parts", parts)

  /**
   * Routes back through the constructor, so a replacement parts list is copied again and the new
   * instance is as immutable as this one.
   */
  public fun copy(
    id: Long = this.id,
    sponsor: PbUser? = this.sponsor,
    prompt_effect: Long = this.prompt_effect,
    ctime: Long = this.ctime,
    parts: List<FamilyNewsPart> = this.parts,
    unknownFields: ByteString = this.unknownFields,
  ): FamilyNews = FamilyNews(id, sponsor, prompt_effect, ctime, parts, unknownFields)

  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FamilyNews) return false
    // Unknown bytes are compared too, so two messages with identical known fields but different
    // unrecognized tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (sponsor != other.sponsor) return false
    if (prompt_effect != other.prompt_effect) return false
    if (ctime != other.ctime) return false
    if (parts != other.parts) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class, where 0 means "not computed yet"; a message whose hash
    // really works out to 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + (sponsor?.hashCode() ?: 0)
      result = result * 37 + prompt_effect.hashCode()
      result = result * 37 + ctime.hashCode()
      result = result * 37 + parts.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """id=$id"""
    // Null sponsor and empty parts are left out of the text, while id, prompt_effect and ctime are
    // printed even when zero.
    if (sponsor != null) result += """sponsor=$sponsor"""
    result += """prompt_effect=$prompt_effect"""
    result += """ctime=$ctime"""
    if (parts.isNotEmpty()) result += """parts=$parts"""
    return result.joinToString(prefix = "FamilyNews{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<FamilyNews> = object : ProtoAdapter<FamilyNews>(
      FieldEncoding.LENGTH_DELIMITED, 
      FamilyNews::class, 
      "type.googleapis.com/o2.net.FamilyNews", 
      Syntax.PROTO_3, 
      null, 
      "api/family.proto"
    ) {
      override fun encodedSize(value: FamilyNews): Int {
        var size = value.unknownFields.size
        // Each condition here must match encode exactly, or the length prefix written for an
        // enclosing message would disagree with the bytes actually emitted.
        if (value.id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.id)
        if (value.sponsor != null) size += PbUser.ADAPTER.encodedSizeWithTag(2, value.sponsor)
        if (value.prompt_effect != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3,
            value.prompt_effect)
        if (value.ctime != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.ctime)
        // Adds one tagged entry per list element, so an empty list contributes 0 bytes.
        size += FamilyNewsPart.ADAPTER.asRepeated().encodedSizeWithTag(5, value.parts)
        return size
      }

      override fun encode(writer: ProtoWriter, value: FamilyNews) {
        if (value.id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id)
        if (value.sponsor != null) PbUser.ADAPTER.encodeWithTag(writer, 2, value.sponsor)
        if (value.prompt_effect != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3,
            value.prompt_effect)
        if (value.ctime != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.ctime)
        FamilyNewsPart.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.parts)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so fields are written last-to-first here
      // to produce the same byte order as the forward encode: tags 1 to 5, then unknown fields.
      override fun encode(writer: ReverseProtoWriter, value: FamilyNews) {
        writer.writeBytes(value.unknownFields)
        FamilyNewsPart.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.parts)
        if (value.ctime != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.ctime)
        if (value.prompt_effect != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3,
            value.prompt_effect)
        if (value.sponsor != null) PbUser.ADAPTER.encodeWithTag(writer, 2, value.sponsor)
        if (value.id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id)
      }

      override fun decode(reader: ProtoReader): FamilyNews {
        var id: Long = 0L
        var sponsor: PbUser? = null
        var prompt_effect: Long = 0L
        var ctime: Long = 0L
        val parts = mutableListOf<FamilyNewsPart>()
        // forEachTag visits every field in the input and returns the raw bytes of those passed to
        // readUnknownField; a scalar tag seen twice keeps its last value, while each tag 5
        // occurrence appends one part.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> id = ProtoAdapter.INT64.decode(reader)
            // A repeated tag 2 replaces the earlier sponsor rather than merging into it.
            2 -> sponsor = PbUser.ADAPTER.decode(reader)
            3 -> prompt_effect = ProtoAdapter.INT64.decode(reader)
            4 -> ctime = ProtoAdapter.INT64.decode(reader)
            5 -> parts.add(FamilyNewsPart.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return FamilyNews(
          id = id,
          sponsor = sponsor,
          prompt_effect = prompt_effect,
          ctime = ctime,
          parts = parts,
          unknownFields = unknownFields
        )
      }

      // Recursively redacts the sponsor and each part and drops unknown bytes, since their content
      // cannot be inspected; the scalar fields are kept as they are.
      override fun redact(value: FamilyNews): FamilyNews = value.copy(
        sponsor = value.sponsor?.let(PbUser.ADAPTER::redact),
        parts = value.parts.redactElements(FamilyNewsPart.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
