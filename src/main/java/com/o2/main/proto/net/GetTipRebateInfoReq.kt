/*
 * Carries a request of two 64-bit integers, room_id as field 1 and round_id as field 2, and
 * converts it to and from proto3 bytes with the Wire library. The class keeps immutable values and
 * preserved unknown bytes, and the companion ADAPTER measures, writes in either direction, reads
 * and redacts them. Zero is the default for both fields, so a zero is never written and a missing
 * tag decodes to zero. This leaves zero and absent indistinguishable.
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

class GetTipRebateInfoReq(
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
    jsonName = "roundId",
    schemaIndex = 1,
  )
  val round_id: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetTipRebateInfoReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws; changed values come from copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetTipRebateInfoReq) return false
    // Preserved unknown bytes count toward equality as well as both ids.
    if (unknownFields != other.unknownFields) return false
    if (room_id != other.room_id) return false
    if (round_id != other.round_id) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies the running value by 37 before adding the next field's hash, and
      // Long.hashCode folds the high and low 32 bits together.
      result = result * 37 + room_id.hashCode()
      result = result * 37 + round_id.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The ids print as plain decimal numbers, with no sanitize call as the string fields get.
    result += """room_id=$room_id"""
    result += """round_id=$round_id"""
    return result.joinToString(prefix = "GetTipRebateInfoReq{", separator = ", ", postfix = "}")
  }

  fun copy(
    room_id: Long = this.room_id,
    round_id: Long = this.round_id,
    unknownFields: ByteString = this.unknownFields,
  ): GetTipRebateInfoReq = GetTipRebateInfoReq(room_id, round_id, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetTipRebateInfoReq> = object : ProtoAdapter<GetTipRebateInfoReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetTipRebateInfoReq::class, 
      "type.googleapis.com/o2.net.delicious.GetTipRebateInfoReq", 
      PROTO_3, 
      null, 
      "api/delicious_svc.proto"
    ) {
      override fun encodedSize(value: GetTipRebateInfoReq): Int {
        var size = value.unknownFields.size
        // INT64 uses plain varints, so the cost depends on magnitude and sign: room_id 5 takes 1
        // tag byte plus 1 value byte, 2 in all, while room_id -1 takes 1 plus 10, since negatives
        // are sign-extended to 64 bits.
        if (value.room_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.room_id)
        if (value.round_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.round_id)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetTipRebateInfoReq) {
        if (value.room_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.room_id)
        if (value.round_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.round_id)
        writer.writeBytes(value.unknownFields)
      }

      // Writing back to front, round_id is placed before room_id so the finished buffer reads tag
      // 1, tag 2, then the unknown bytes, as the forward encoder produces.
      override fun encode(writer: ReverseProtoWriter, value: GetTipRebateInfoReq) {
        writer.writeBytes(value.unknownFields)
        if (value.round_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.round_id)
        if (value.room_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.room_id)
      }

      override fun decode(reader: ProtoReader): GetTipRebateInfoReq {
        var room_id = 0L
        var round_id = 0L
        // Tags are read in arrival order; a later duplicate overwrites an earlier value, and
        // unknown tags are collected for re-encoding.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> room_id = ProtoAdapter.INT64.decode(reader)
            2 -> round_id = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetTipRebateInfoReq(
          room_id = room_id,
          round_id = round_id,
          unknownFields = unknownFields
        )
      }

      // Both ids stay visible after redaction, and only the unknown bytes are dropped.
      override fun redact(value: GetTipRebateInfoReq): GetTipRebateInfoReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
