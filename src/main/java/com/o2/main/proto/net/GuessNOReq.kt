/*
 * Defines a proto3 request message that carries a room identifier string and a 64-bit number, plus
 * the Wire adapter that sizes, encodes, decodes and redacts it. Instances are immutable: copy
 * makes changed ones, and equals and hashCode compare both fields along with any unrecognised
 * bytes kept from decoding. The adapter skips any field holding its default, and decode fills in
 * defaults for absent tags. encodedSize must agree byte for byte with encode, because
 * length-delimited nesting depends on the size it reports.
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

class GuessNOReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "roomId",
        schemaIndex = 0)
    val room_id: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1)
    val no: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY
) :
    Message<GuessNOReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError, so new values come only from the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError(
    "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
  )

  public fun copy(
      room_id: String = this.room_id,
      no: Long = this.no,
      unknownFields: ByteString = this.unknownFields
  ): GuessNOReq = GuessNOReq(room_id, no, unknownFields)

  public override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (other === this) return true
    if (other !is GuessNOReq) return false
    // Retained unknown bytes take part in equality, so two messages with equal fields but
    // different unrecognised data compare unequal.
    if (unknownFields != other.unknownFields) return false
    if (room_id != other.room_id) return false
    if (no != other.no) return false
    return true
  }

  public override fun hashCode(): kotlin.Int {
    // A cached value of zero means the hash has not been computed yet; a hash that really comes
    // out as zero is therefore recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + room_id.hashCode()
      result = result * 37 + no.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): kotlin.String {
    val result = mutableListOf<kotlin.String>()
    // Only the string is passed through sanitize; the number is printed as is.
    result += """room_id=${sanitize(room_id)}"""
    result += """no=$no"""
    return result.joinToString(prefix = "GuessNOReq{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GuessNOReq> = object :
        ProtoAdapter<GuessNOReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GuessNOReq::class, 
      "type.googleapis.com/o2.net.game.GuessNOReq", 
      Syntax.PROTO_3, 
      null, 
      "api/game_svc.proto"
    ) {
      public override fun encodedSize(value: GuessNOReq): Int {
        var size = value.unknownFields.size
        // Example: room_id "ab" and no 5 add 1 tag byte, 1 length byte and 2 content bytes, then 1
        // tag byte and 1 varint byte, giving 6 bytes beyond the unknown fields.
        if (value.room_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.room_id)
        if (value.no != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.no)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: GuessNOReq) {
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id)
        if (value.no != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.no)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end. Writing unknown fields first and tag 1 last
      // therefore yields the same byte order as the forward encode above.
      public override fun encode(writer: ReverseProtoWriter, value: GuessNOReq) {
        writer.writeBytes(value.unknownFields)
        if (value.no != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.no)
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id)
      }

      public override fun decode(reader: ProtoReader): GuessNOReq {
        var room_id: kotlin.String = ""
        var no: kotlin.Long = 0L
        // A repeated tag overwrites the earlier value, so the last occurrence wins. Tags other
        // than 1 and 2 are collected into the returned unknown bytes rather than dropped.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> room_id = ProtoAdapter.STRING.decode(reader)
            2 -> no = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GuessNOReq(
          room_id = room_id,
          no = no,
          unknownFields = unknownFields
        )
      }

      // Only the unrecognised bytes are removed; room_id and no stay unchanged.
      public override fun redact(value: GuessNOReq): GuessNOReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: kotlin.Long = 0L
  }
}
