/*
 * Models a small proto3 message pairing an Int type code with a String content, plus the Wire
 * ProtoAdapter that sizes, encodes, decodes and redacts it. FamilyNews decodes each tag 5 entry
 * through this adapter and redacts each list element with it. Fields holding their default value
 * are left off the wire, and unrecognized tags round-trip through unknownFields.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class FamilyNewsPart(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val type: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val content: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<FamilyNewsPart, Nothing>(ADAPTER, unknownFields) {
  public fun copy(
    type: Int = this.type,
    content: String = this.content,
    unknownFields: ByteString = this.unknownFields,
  ): FamilyNewsPart = FamilyNewsPart(type, content, unknownFields)

  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FamilyNewsPart) return false
    // Unknown bytes are part of equality, matching how FamilyNews compares its parts list.
    if (unknownFields != other.unknownFields) return false
    if (type != other.type) return false
    if (content != other.content) return false
    return true
  }

  override fun hashCode(): Int {
    // Cached after the first computation; a result of exactly 0 is indistinguishable from "not
    // cached" and is simply recomputed.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + content.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """type=$type"""
    // Content goes through Wire's sanitize before printing so its characters do not blur the comma
    // and brace layout of the output; type is printed raw, even when 0.
    result += """content=${sanitize(content)}"""
    return result.joinToString(prefix = "FamilyNewsPart{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<FamilyNewsPart> = object :
        ProtoAdapter<FamilyNewsPart>(
      FieldEncoding.LENGTH_DELIMITED, 
      FamilyNewsPart::class, 
      "type.googleapis.com/o2.net.FamilyNewsPart", 
      Syntax.PROTO_3, 
      null, 
      "api/family.proto"
    ) {
      override fun encodedSize(value: FamilyNewsPart): Int {
        var size = value.unknownFields.size
        // Example: type = 1 costs one tag byte plus one varint byte, 2 in all, and content "ab"
        // costs tag, length and two bytes, 4 in all; a negative type is sign-extended into a
        // 10-byte varint.
        if (value.type != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.type)
        if (value.content != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.content)
        return size
      }

      override fun encode(writer: ProtoWriter, value: FamilyNewsPart) {
        if (value.type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type)
        if (value.content != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content)
        writer.writeBytes(value.unknownFields)
      }

      // Written in reverse field order because the writer fills from the end, giving the same
      // bytes as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: FamilyNewsPart) {
        writer.writeBytes(value.unknownFields)
        if (value.content != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content)
        if (value.type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type)
      }

      override fun decode(reader: ProtoReader): FamilyNewsPart {
        var type: Int = 0
        var content: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 or 2 appears more than once, the last value read wins.
            1 -> type = ProtoAdapter.INT32.decode(reader)
            2 -> content = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return FamilyNewsPart(
          type = type,
          content = content,
          unknownFields = unknownFields
        )
      }

      // No field here is marked for redaction, so only the unknown bytes are cleared and type and
      // content pass through unchanged.
      override fun redact(value: FamilyNewsPart): FamilyNewsPart = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
