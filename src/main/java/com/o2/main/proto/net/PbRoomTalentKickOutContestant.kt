/*
 * Defines a Wire protobuf message with two proto3 string fields, a room id (tag 1) and a uid (tag
 * 2), plus any unrecognised bytes kept as unknownFields. The companion ADAPTER sizes, encodes,
 * decodes and redacts it, and encode skips empty strings, so a default instance writes only its
 * unknown bytes. equals, hashCode and copy all take unknownFields into account alongside the two
 * strings.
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

class PbRoomTalentKickOutContestant(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
    jsonName = "roomId"
  )
  val room_id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val uid: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbRoomTalentKickOutContestant, Nothing>(ADAPTER, unknownFields) {
  /**
   * This builder always throws, so instances are made through the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(
    room_id: String = this.room_id,
    uid: String = this.uid,
    unknownFields: ByteString = this.unknownFields
  ): PbRoomTalentKickOutContestant = PbRoomTalentKickOutContestant(room_id, uid, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbRoomTalentKickOutContestant) return false
    // Unknown fields count toward equality, so two messages with the same ids but different
    // unrecognised bytes are unequal.
    if (unknownFields != other.unknownFields) return false
    if (room_id != other.room_id) return false
    if (uid != other.uid) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // hash that really comes out as 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + room_id.hashCode()
      result = result * 37 + uid.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String = buildString {
    append("PbRoomTalentKickOutContestant{")
    append("room_id=").append(sanitize(room_id)).append(", ")
    append("uid=").append(sanitize(uid))
    append('}')
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbRoomTalentKickOutContestant> = object :
        ProtoAdapter<PbRoomTalentKickOutContestant>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbRoomTalentKickOutContestant::class, 
      "type.googleapis.com/o2.net.PbRoomTalentKickOutContestant", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_room.proto"
    ) {
      override fun encodedSize(value: PbRoomTalentKickOutContestant): Int {
        var size = value.unknownFields.size
        // An empty string is the proto3 default and is never written, so these checks must match
        // encode exactly or the computed size will be wrong.
        if (value.room_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.room_id)
        if (value.uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.uid)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PbRoomTalentKickOutContestant) {
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id)
        if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.uid)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills the buffer back to front, so steps run in reverse: unknown bytes,
      // then tag 2, then tag 1. This yields the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: PbRoomTalentKickOutContestant) {
        writer.writeBytes(value.unknownFields)
        if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.uid)
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id)
      }

      override fun decode(reader: ProtoReader): PbRoomTalentKickOutContestant {
        var room_id: String = ""
        var uid: String = ""
        // Any tag that is absent leaves its field as the empty string, and if a tag repeats, the
        // last value read wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> room_id = ProtoAdapter.STRING.decode(reader)
            2 -> uid = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbRoomTalentKickOutContestant(
          room_id = room_id,
          uid = uid,
          unknownFields = unknownFields
        )
      }

      // Redaction only drops the unknown bytes, because neither string field is marked redacted.
      override fun redact(value: PbRoomTalentKickOutContestant): PbRoomTalentKickOutContestant =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
