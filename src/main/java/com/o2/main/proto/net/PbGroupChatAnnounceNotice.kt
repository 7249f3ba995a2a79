/*
 * Holds a group id and an announcement text, and converts them to and from protobuf bytes through
 * the companion ADAPTER. Encoding writes tags 1 and 2 only for non-empty strings, followed by any
 * unknown fields kept from decoding. Decoding fills the two strings, leaves them empty when a tag
 * is absent, and keeps unrecognized tags as raw bytes. The class is immutable, so changed values
 * come from copy, and equals, hashCode and toString cover both strings plus the unknown fields.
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

public class PbGroupChatAnnounceNotice(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  public val groupId: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  public val announce: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbGroupChatAnnounceNotice, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws an AssertionError, so callers use copy to get a changed instance.
   */
  override fun newBuilder(): Nothing {
    throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
  }

  public fun copy(
    groupId: String = this.groupId,
    announce: String = this.announce,
    unknownFields: ByteString = this.unknownFields,
  ): PbGroupChatAnnounceNotice =
      PbGroupChatAnnounceNotice(groupId, announce, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbGroupChatAnnounceNotice) return false
    // Unrecognized bytes count toward equality, so notices that differ only in unknown fields are
    // not equal.
    if (unknownFields != other.unknownFields) return false
    if (groupId != other.groupId) return false
    if (announce != other.announce) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + groupId.hashCode()
      result = result * 37 + announce.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Both strings are listed through sanitize even when they are empty.
    result += """groupId=${sanitize(groupId)}"""
    result += """announce=${sanitize(announce)}"""
    return result.joinToString(prefix = "PbGroupChatAnnounceNotice{", separator = ", ", postfix =
        "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbGroupChatAnnounceNotice> =
        object : ProtoAdapter<PbGroupChatAnnounceNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbGroupChatAnnounceNotice::class, 
      "type.googleapis.com/o2.net.PbGroupChatAnnounceNotice", 
      Syntax.PROTO_3, 
      null, "api/pb_push.proto"
    ) {
      override fun encodedSize(value: PbGroupChatAnnounceNotice): Int {
        var size = value.unknownFields.size
        // For example groupId "g1" adds 1 tag byte, 1 length byte and 2 data bytes, so 4, while an
        // empty groupId adds nothing and decodes back as an empty string.
        if (value.groupId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.groupId)
        if (value.announce != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.announce)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PbGroupChatAnnounceNotice) {
        if (value.groupId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.groupId)
        if (value.announce != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.announce)
        writer.writeBytes(value.unknownFields)
      }

      // Fields go in reverse tag order because the reverse writer builds its output from the end,
      // which gives the same bytes as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: PbGroupChatAnnounceNotice) {
        writer.writeBytes(value.unknownFields)
        if (value.announce != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.announce)
        if (value.groupId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.groupId)
      }

      override fun decode(reader: ProtoReader): PbGroupChatAnnounceNotice {
        var groupId: String = ""
        var announce: String = ""
        // A repeated tag 1 or 2 overwrites the earlier value, so the last occurrence wins; other
        // tags are collected into the returned unknown bytes.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> groupId = ProtoAdapter.STRING.decode(reader)
            2 -> announce = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbGroupChatAnnounceNotice(
          groupId = groupId,
          announce = announce,
          unknownFields = unknownFields
        )
      }

      // Only the unknown fields are cleared, since neither string is marked for redaction.
      override fun redact(value: PbGroupChatAnnounceNotice): PbGroupChatAnnounceNotice =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
