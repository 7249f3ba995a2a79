/*
 * Holds a notice made of an int type plus optional PK info and invite info, and converts it to and
 * from protobuf bytes through the ADAPTER in its companion. Decoding accepts tags in any order. It
 * keeps the last value seen for each known tag and collects every other tag as unknown bytes,
 * which encoding writes back after the known fields so they survive a round trip. Fields at their
 * default (type 0, null messages) are left off the wire, and encodedSize and both encode methods
 * test the same conditions so the computed size matches the bytes written. Instances are
 * immutable: copy builds changed versions, and hashCode caches its result.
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
import okio.ByteString

class PbCrossRoomPkNotice(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val type: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.PbCrossRoomPkInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val info: PbCrossRoomPkInfo? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.PbCrossRoomInviteInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "inviteInfo",
    schemaIndex = 2,
  )
  val invite_info: PbCrossRoomInviteInfo? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbCrossRoomPkNotice, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so new values come from the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Unknown fields carry over unless replaced, so a copy re-encodes the same extra bytes.
   */
  fun copy(
    type: Int = this.type,
    info: PbCrossRoomPkInfo? = this.info,
    invite_info: PbCrossRoomInviteInfo? = this.invite_info,
    unknownFields: ByteString = this.unknownFields,
  ): PbCrossRoomPkNotice = PbCrossRoomPkNotice(type, info, invite_info, unknownFields)

  /**
   * Unknown fields take part in equality, so two notices with equal known fields but different
   * extra bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbCrossRoomPkNotice) return false
    if (unknownFields != other.unknownFields) return false
    if (type != other.type) return false
    if (info != other.info) return false
    if (invite_info != other.invite_info) return false
    return true
  }

  /**
   * The inherited hashCode field acts as a cache, with 0 meaning not yet computed. A hash that
   * really comes out as 0 is therefore recomputed on every call, but it stays correct because the
   * object never changes.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + (info?.hashCode() ?: 0)
      result = result * 37 + (invite_info?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """type=$type"""
    // Type is always printed, while null nested messages are left out rather than shown as null.
    if (info != null) result += """info=$info"""
    if (invite_info != null) result += """invite_info=$invite_info"""
    return result.joinToString(prefix = "PbCrossRoomPkNotice{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbCrossRoomPkNotice> =
        object : ProtoAdapter<PbCrossRoomPkNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbCrossRoomPkNotice::class, 
      "type.googleapis.com/o2.net.PbCrossRoomPkNotice", 
      PROTO_3, 
      null, 
      "api/pb_game.proto"
    ) {
      // Must equal the byte count the encode methods produce, since callers use it for length
      // prefixes when this message is nested.
      override fun encodedSize(`value`: PbCrossRoomPkNotice): Int {
        var size = value.unknownFields.size
        // A zero type adds no bytes. Type 5 adds 2 bytes: a one-byte tag and a one-byte varint. A
        // negative type takes a 10-byte varint.
        if (value.type != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.type)
        if (value.info != null) size += PbCrossRoomPkInfo.ADAPTER.encodedSizeWithTag(2, value.info)
        if (value.invite_info != null) size += PbCrossRoomInviteInfo.ADAPTER.encodedSizeWithTag(3,
            value.invite_info)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PbCrossRoomPkNotice) {
        if (value.type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type)
        if (value.info != null) PbCrossRoomPkInfo.ADAPTER.encodeWithTag(writer, 2, value.info)
        if (value.invite_info != null) PbCrossRoomInviteInfo.ADAPTER.encodeWithTag(writer, 3,
            value.invite_info)
        writer.writeBytes(value.unknownFields)
      }

      // This writer fills from the end backwards, so fields go in reverse order to give the same
      // bytes as the forward encode: tag 1, 2, 3, then the unknown bytes.
      override fun encode(writer: ReverseProtoWriter, `value`: PbCrossRoomPkNotice) {
        writer.writeBytes(value.unknownFields)
        if (value.invite_info != null) PbCrossRoomInviteInfo.ADAPTER.encodeWithTag(writer, 3,
            value.invite_info)
        if (value.info != null) PbCrossRoomPkInfo.ADAPTER.encodeWithTag(writer, 2, value.info)
        if (value.type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type)
      }

      override fun decode(reader: ProtoReader): PbCrossRoomPkNotice {
        var type: Int = 0
        var info: PbCrossRoomPkInfo? = null
        var invite_info: PbCrossRoomInviteInfo? = null
        // The block is called once per field read. Unrecognised tags are handed to
        // readUnknownField, and their bytes come back as the result.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> type = ProtoAdapter.INT32.decode(reader)
            2 -> info = PbCrossRoomPkInfo.ADAPTER.decode(reader)
            3 -> invite_info = PbCrossRoomInviteInfo.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbCrossRoomPkNotice(
          type = type,
          info = info,
          invite_info = invite_info,
          unknownFields = unknownFields
        )
      }

      // Nested messages are redacted by their own adapters and unknown bytes are dropped. Type is
      // copied unchanged.
      override fun redact(`value`: PbCrossRoomPkNotice): PbCrossRoomPkNotice = value.copy(
        info = value.info?.let(PbCrossRoomPkInfo.ADAPTER::redact),
        invite_info = value.invite_info?.let(PbCrossRoomInviteInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
