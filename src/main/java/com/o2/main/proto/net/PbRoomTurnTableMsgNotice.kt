/*
 * Holds an immutable proto3 message with a string at tag 1, a 64-bit integer at tag 2 and a
 * repeated PbUser list at tag 3, plus the ProtoAdapter that sizes, encodes, decodes and redacts
 * it. Decoding keeps unrecognized tags in unknownFields, and both encoders write them back, so a
 * round trip keeps them. equals, hashCode and toString all cover the three fields, and hashCode
 * caches its result in the inherited hashCode field.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class PbRoomTurnTableMsgNotice(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY,
  )
  val icon: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "roundId",
    schemaIndex = 1,
    label = WireField.Label.OMIT_IDENTITY,
  )
  val round_id: Long = 0L,
  top_winners: List<PbUser> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbRoomTurnTableMsgNotice, Nothing>(ADAPTER, unknownFields) {
  /**
   * 大转盘头名列表
   */
  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.PbUser#ADAPTER",
    jsonName = "topWinners",
    schemaIndex = 2,
    label = WireField.Label.REPEATED,
  )
  /**
   * The constructor argument goes through immutableCopyOf, so the stored list is read-only and
   * later changes to the caller's list do not reach the message.
   */
  val top_winners: List<PbUser> = immutableCopyOf("top_winners", top_winners)

  /**
   * Always throws AssertionError; use copy to get a changed message instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbRoomTurnTableMsgNotice) return false
    // Unknown bytes count for equality, so two messages with equal known fields but different
    // unrecognized data are not equal.
    if (unknownFields != other.unknownFields) return false
    if (icon != other.icon) return false
    if (round_id != other.round_id) return false
    if (top_winners != other.top_winners) return false
    return true
  }

  override fun hashCode(): Int {
    // A stored 0 means not yet computed, so a message whose real hash is 0 recomputes it on every
    // call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + icon.hashCode()
      result = result * 37 + round_id.hashCode()
      result = result * 37 + top_winners.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // icon is passed through sanitize, and top_winners is left out when empty; for example, icon
    // "a", round 7 and no winners print PbRoomTurnTableMsgNotice{icon=a, round_id=7}.
    result += """icon=${sanitize(icon)}"""
    result += """round_id=$round_id"""
    if (top_winners.isNotEmpty()) result += """top_winners=$top_winners"""
    return result.joinToString(prefix = "PbRoomTurnTableMsgNotice{", separator = ", ", postfix =
        "}")
  }

  fun copy(
    icon: String = this.icon,
    round_id: Long = this.round_id,
    top_winners: List<PbUser> = this.top_winners,
    unknownFields: ByteString = this.unknownFields,
  ): PbRoomTurnTableMsgNotice = PbRoomTurnTableMsgNotice(icon, round_id, top_winners, unknownFields)

  companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbRoomTurnTableMsgNotice> = object :
        ProtoAdapter<PbRoomTurnTableMsgNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbRoomTurnTableMsgNotice::class, 
      "type.googleapis.com/o2.net.PbRoomTurnTableMsgNotice", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_push.proto"
    ) {
      override fun encodedSize(value: PbRoomTurnTableMsgNotice): Int {
        var size = value.unknownFields.size
        // Proto3 identity values are skipped, as in encode: an empty icon or a round of 0 adds no
        // bytes, so a default message with no winners sizes to just unknownFields.size.
        if (value.icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.icon)
        if (value.round_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.round_id)
        // Each winner adds its own tagged, length-prefixed size, and an empty list adds nothing.
        size += PbUser.ADAPTER.asRepeated().encodedSizeWithTag(3, value.top_winners)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PbRoomTurnTableMsgNotice) {
        if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.icon)
        if (value.round_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.round_id)
        PbUser.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.top_winners)
        // Unknown bytes are appended after all known fields.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: PbRoomTurnTableMsgNotice) {
        // The reverse writer fills its buffer from the end, so fields go in reverse tag order here
        // to give the same byte layout as the forward encode.
        writer.writeBytes(value.unknownFields)
        PbUser.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.top_winners)
        if (value.round_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.round_id)
        if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.icon)
      }

      override fun decode(reader: ProtoReader): PbRoomTurnTableMsgNotice {
        var icon: String = ""
        var round_id: Long = 0L
        val top_winners = mutableListOf<PbUser>()
        // forEachTag reads until the message ends and returns the bytes that readUnknownField
        // collected for unmatched tags.
        val unknownFields = reader.forEachTag { tag ->
        when (tag) {
          // A repeated tag 1 or 2 overwrites the earlier value, so the last one wins, while each
          // tag 3 appends one more winner in wire order.
          1 -> icon = ProtoAdapter.STRING.decode(reader)
          2 -> round_id = ProtoAdapter.INT64.decode(reader)
          3 -> top_winners.add(PbUser.ADAPTER.decode(reader))
          else -> reader.readUnknownField(tag)
        }
      }
        return PbRoomTurnTableMsgNotice(
          icon = icon,
          round_id = round_id,
          top_winners = top_winners,
          unknownFields = unknownFields
        )
      }

      // Each winner is redacted through PbUser's adapter and unknown bytes are dropped, while icon
      // and round_id stay unchanged.
      override fun redact(value: PbRoomTurnTableMsgNotice): PbRoomTurnTableMsgNotice = value.copy(
        top_winners = value.top_winners.redactElements(PbUser.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
