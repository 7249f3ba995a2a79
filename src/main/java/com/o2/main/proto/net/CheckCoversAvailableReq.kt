/*
 * Carries a cover string and a room id as a proto3 message, and the companion ADAPTER converts it
 * to and from the protobuf wire format. Decoding fills locals that start empty, so any absent
 * field ends up as an empty string. Encoding skips empty strings, so an empty value and a missing
 * one produce the same bytes. Bytes for tags the adapter does not recognise are kept in
 * unknownFields, written back out, and counted in equality and hashing.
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

class CheckCoversAvailableReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val cover: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
    jsonName = "roomId"
  )
  val room_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<CheckCoversAvailableReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws; callers change an instance through copy instead.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CheckCoversAvailableReq) return false
    if (unknownFields != other.unknownFields) return false
    if (cover != other.cover) return false
    if (room_id != other.room_id) return false
    return true
  }

  /**
   * The hash is cached in the base class field, where 0 means not yet computed, so a hash that
   * happens to be 0 is recomputed on every call.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + cover.hashCode()
      result = result * 37 + room_id.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """cover=${sanitize(cover)}"""
    result += """room_id=${sanitize(room_id)}"""
    return result.joinToString(prefix = "CheckCoversAvailableReq{", separator = ", ", postfix = "}")
  }

  public fun copy(
    cover: String = this.cover,
    room_id: String = this.room_id,
    unknownFields: ByteString = this.unknownFields
  ): CheckCoversAvailableReq = CheckCoversAvailableReq(cover, room_id, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CheckCoversAvailableReq> = object :
        ProtoAdapter<CheckCoversAvailableReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      CheckCoversAvailableReq::class, 
      "type.googleapis.com/o2.net.CheckCoversAvailableReq", 
      Syntax.PROTO_3, 
      null, 
      "api/room_covers_svc.proto"
    ) {
      // This must match encode byte for byte: each non-empty string costs a one-byte key, a varint
      // length and its UTF-8 bytes, so a cover of "abc" adds 1 + 1 + 3 = 5.
      public override fun encodedSize(`value`: CheckCoversAvailableReq): Int {
        var size = value.unknownFields.size
        if (value.cover != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.cover)
        if (value.room_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.room_id)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: CheckCoversAvailableReq) {
        if (value.cover != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.cover)
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.room_id)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so it writes in the opposite order
      // (unknown bytes, then tag 2, then tag 1) to finish in the same ascending tag order as the
      // forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: CheckCoversAvailableReq) {
        writer.writeBytes(value.unknownFields)
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.room_id)
        if (value.cover != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.cover)
      }

      public override fun decode(reader: ProtoReader): CheckCoversAvailableReq {
        var cover: String = ""
        var room_id: String = ""
        // forEachTag returns the bytes that readUnknownField saved for tags other than 1 and 2; if
        // a tag repeats, its last value wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> cover = ProtoAdapter.STRING.decode(reader)
            2 -> room_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CheckCoversAvailableReq(
          cover = cover,
          room_id = room_id,
          unknownFields = unknownFields
        )
      }

      // Drops only the unknown bytes; cover and room_id are kept because neither annotation marks
      // them for redaction.
      public override fun redact(`value`: CheckCoversAvailableReq): CheckCoversAvailableReq =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
