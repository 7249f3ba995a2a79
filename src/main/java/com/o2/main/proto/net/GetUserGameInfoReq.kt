/*
 * Holds a request that carries two int64 ids, room_id under tag 1 and intimacy_bond_id under tag
 * 2, and converts it to and from protobuf bytes through the companion ADAPTER. The ids follow
 * proto3 rules, so 0 is the default: encodedSize and both encode methods skip a zero id. The size
 * and encode steps must skip the same fields, or the computed length will not match the bytes
 * written. Tags this class does not know are kept as unknownFields during decoding and are written
 * back on encoding.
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
import okio.ByteString

class GetUserGameInfoReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "roomId",
        schemaIndex = 0,
    )
    val room_id: Long = 0L,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "intimacyBondId",
        schemaIndex = 1,
    )
    val intimacy_bond_id: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetUserGameInfoReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws; build changed requests with copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetUserGameInfoReq) return false
    // Preserved unknown bytes count toward equality just like the two ids.
    if (unknownFields != other.unknownFields) return false
    if (room_id != other.room_id) return false
    if (intimacy_bond_id != other.intimacy_bond_id) return false
    return true
  }

  override fun hashCode(): Int {
    // The cached hash lives in super.hashCode, and 0 means "not yet computed", so it is built once
    // from the unknown bytes and then each id, each step multiplied by 37.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + room_id.hashCode()
      result = result * 37 + intimacy_bond_id.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Both ids are always printed, even when 0, for example "GetUserGameInfoReq{room_id=0,
    // intimacy_bond_id=0}".
    result += """room_id=$room_id"""
    result += """intimacy_bond_id=$intimacy_bond_id"""
    return result.joinToString(prefix = "GetUserGameInfoReq{", separator = ", ", postfix = "}")
  }

  fun copy(
    room_id: Long = this.room_id,
    intimacy_bond_id: Long = this.intimacy_bond_id,
    unknownFields: ByteString = this.unknownFields,
  ): GetUserGameInfoReq = GetUserGameInfoReq(room_id, intimacy_bond_id, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetUserGameInfoReq> = object : ProtoAdapter<GetUserGameInfoReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetUserGameInfoReq::class, 
      "type.googleapis.com/o2.net.intimary_bond.GetUserGameInfoReq", 
      Syntax.PROTO_3, 
      null, 
      "api/intimacy_bond.proto"
    ) {
      override fun encodedSize(`value`: GetUserGameInfoReq): Int {
        var size = value.unknownFields.size
        // INT64 is written as a varint. For example, room_id = 5 costs 2 bytes (a one-byte tag
        // plus a one-byte value), while any negative id costs 11 bytes (1 tag byte plus 10 value
        // bytes).
        if (value.room_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.room_id)
        if (value.intimacy_bond_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.intimacy_bond_id)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: GetUserGameInfoReq) {
        // Fields are written in tag order, 1 then 2, followed by the unknown bytes.
        if (value.room_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.room_id)
        if (value.intimacy_bond_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.intimacy_bond_id)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: GetUserGameInfoReq) {
        // The reverse writer prepends, so the steps run in the opposite order (unknown bytes, then
        // tag 2, then tag 1) and produce the same byte layout as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.intimacy_bond_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.intimacy_bond_id)
        if (value.room_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.room_id)
      }

      override fun decode(reader: ProtoReader): GetUserGameInfoReq {
        // Both ids start at 0, so an id missing from the bytes decodes as 0 and cannot be told
        // apart from an id sent explicitly as 0.
        var room_id: Long = 0L
        var intimacy_bond_id: Long = 0L
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If a tag appears more than once, the value read last replaces the earlier ones.
            1 -> room_id = ProtoAdapter.INT64.decode(reader)
            2 -> intimacy_bond_id = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetUserGameInfoReq(
          room_id = room_id,
          intimacy_bond_id = intimacy_bond_id,
          unknownFields = unknownFields
        )
      }

      // Redaction clears only the unknown bytes; both ids are kept.
      override fun redact(`value`: GetUserGameInfoReq): GetUserGameInfoReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
