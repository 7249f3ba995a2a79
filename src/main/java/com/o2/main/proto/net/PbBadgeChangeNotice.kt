/*
 * Holds a protobuf notice made of a list of medals, one optional medal under tag 2 and a list of
 * room-title medals, and converts it to and from wire bytes through the companion ADAPTER.
 * Decoding builds an instance from a ProtoReader, and tags the adapter does not recognise are kept
 * in unknownFields so they survive a decode-then-encode round trip. Instances are immutable:
 * changes go through copy, and redact returns a copy with nested medals redacted and unknown bytes
 * dropped.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.redactElements
import okio.ByteString

class PbBadgeChangeNotice(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.PbMedal#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  val medals: List<PbMedal> = emptyList(),
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.PbMedal#ADAPTER",
    jsonName = "consumeHonorLevel",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val consume_honor_level: PbMedal? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.PbMedal#ADAPTER",
    jsonName = "roomTitles",
    label = WireField.Label.REPEATED,
    schemaIndex = 2,
  )
  val room_titles: List<PbMedal> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbBadgeChangeNotice, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so changed values are made with copy instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Each parameter defaults to the current value, so naming one field replaces only that field and
   * keeps unknownFields unless it is given.
   */
  fun copy(
    medals: List<PbMedal> = this.medals,
    consume_honor_level: PbMedal? = this.consume_honor_level,
    room_titles: List<PbMedal> = this.room_titles,
    unknownFields: ByteString = this.unknownFields,
  ): PbBadgeChangeNotice =
      PbBadgeChangeNotice(medals, consume_honor_level, room_titles, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbBadgeChangeNotice) return false
    // Unknown bytes count toward equality, so two notices with equal known fields but different
    // unrecognised tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (medals != other.medals) return false
    if (consume_honor_level != other.consume_honor_level) return false
    if (room_titles != other.room_titles) return false
    return true
  }

  /**
   * Cached in the inherited hashCode field, where 0 means not yet computed, so a hash that really
   * is 0 is recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + medals.hashCode()
      result = result * 37 + (consume_honor_level?.hashCode() ?: 0)
      result = result * 37 + room_titles.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Empty lists and a null medal are left out, and unknown bytes are never shown, so a default
   * instance prints as PbBadgeChangeNotice{}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (medals.isNotEmpty()) result += """medals=$medals"""
    if (consume_honor_level != null) result += """consume_honor_level=$consume_honor_level"""
    if (room_titles.isNotEmpty()) result += """room_titles=$room_titles"""
    return result.joinToString(prefix = "PbBadgeChangeNotice{", separator = ", ", postfix = "}")
  }

  companion object {
    /**
     * Single codec for this message, registered under the type URL and proto file name given to
     * its constructor; nested medals go through PbMedal.ADAPTER.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<PbBadgeChangeNotice> = object : ProtoAdapter<PbBadgeChangeNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbBadgeChangeNotice::class, 
      "type.googleapis.com/o2.net.PbBadgeChangeNotice", 
      PROTO_3, 
      null, 
      "api/pb_push.proto"
    ) {
      // Adds unknown bytes to each field's tag, length prefix and body; a repeated field adds one
      // tagged entry per element, and a null medal adds nothing.
      override fun encodedSize(`value`: PbBadgeChangeNotice): Int {
        var size = value.unknownFields.size
        size += PbMedal.ADAPTER.asRepeated().encodedSizeWithTag(1, value.medals)
        size += PbMedal.ADAPTER.encodedSizeWithTag(2, value.consume_honor_level)
        size += PbMedal.ADAPTER.asRepeated().encodedSizeWithTag(3, value.room_titles)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PbBadgeChangeNotice) {
        PbMedal.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.medals)
        PbMedal.ADAPTER.encodeWithTag(writer, 2, value.consume_honor_level)
        PbMedal.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.room_titles)
        writer.writeBytes(value.unknownFields)
      }

      // This writer fills its buffer from the end, so the steps run in reverse, with unknown bytes
      // first and tag 1 last, giving the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: PbBadgeChangeNotice) {
        writer.writeBytes(value.unknownFields)
        PbMedal.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.room_titles)
        PbMedal.ADAPTER.encodeWithTag(writer, 2, value.consume_honor_level)
        PbMedal.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.medals)
      }

      override fun decode(reader: ProtoReader): PbBadgeChangeNotice {
        val medals = mutableListOf<PbMedal>()
        var consume_honor_level: PbMedal? = null
        val room_titles = mutableListOf<PbMedal>()
        // forEachTag returns the bytes of every tag passed to readUnknownField, and these become
        // unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> medals.add(PbMedal.ADAPTER.decode(reader))
            // Tags 1 and 3 append in arrival order, while a second tag 2 replaces the first, so
            // the last occurrence wins.
            2 -> consume_honor_level = PbMedal.ADAPTER.decode(reader)
            3 -> room_titles.add(PbMedal.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return PbBadgeChangeNotice(
          medals = medals,
          consume_honor_level = consume_honor_level,
          room_titles = room_titles,
          unknownFields = unknownFields
        )
      }

      // Each medal, the optional medal and each room title is redacted by PbMedal.ADAPTER, empty
      // lists stay empty, and unknown bytes are cleared.
      override fun redact(`value`: PbBadgeChangeNotice): PbBadgeChangeNotice = value.copy(
        medals = value.medals.redactElements(PbMedal.ADAPTER),
        consume_honor_level = value.consume_honor_level?.let(PbMedal.ADAPTER::redact),
        room_titles = value.room_titles.redactElements(PbMedal.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
