/*
 * Carries a single gift id as a proto3 request message and converts it to and from protobuf wire
 * bytes through the companion ADAPTER. Encoding and size calculation skip the id when it is zero,
 * so a default request serializes to nothing but its unknown fields. Decoding reads the id from
 * tag 1 and keeps every other tag as unknown-field bytes, so they survive a decode and re-encode.
 * Equality and hashing cover both the id and those preserved bytes.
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

/**
 * 获取升级礼物进度 Request
 */
class GetUpgradeGiftProgressReq (
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "giftId",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY
  )
  val gift_id: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetUpgradeGiftProgressReq, Nothing>(ADAPTER, unknownFields) {
  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetUpgradeGiftProgressReq> =
        object : ProtoAdapter<GetUpgradeGiftProgressReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetUpgradeGiftProgressReq::class, 
      "type.googleapis.com/o2.net.GetUpgradeGiftProgressReq", 
      Syntax.PROTO_3, 
      null, 
      "api/gift_svc.proto"
    ) {
      // Must agree byte for byte with encode. For gift_id 5 this is one tag byte plus one varint
      // byte, 2 in all, added to the unknown-field length; for gift_id 0 only the unknown-field
      // length remains.
      override fun encodedSize(value: GetUpgradeGiftProgressReq): Int {
        var size = value.unknownFields.size
        if (value.gift_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.gift_id)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetUpgradeGiftProgressReq) {
        if (value.gift_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.gift_id)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so the steps run in the opposite order
      // to the forward encode, unknown fields first, and yield the same byte layout.
      override fun encode(writer: ReverseProtoWriter, value: GetUpgradeGiftProgressReq) {
        writer.writeBytes(value.unknownFields)
        if (value.gift_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.gift_id)
      }

      override fun decode(reader: ProtoReader): GetUpgradeGiftProgressReq {
        var gift_id: Long = 0L
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, each read overwrites the last, so the final value
            // in the input wins.
            1 -> gift_id = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetUpgradeGiftProgressReq(
          gift_id = gift_id,
          unknownFields = unknownFields
        )
      }

      // Redaction only drops the unknown fields; gift_id is copied over unchanged.
      override fun redact(value: GetUpgradeGiftProgressReq): GetUpgradeGiftProgressReq =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }

  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetUpgradeGiftProgressReq) return false
    if (unknownFields != other.unknownFields) return false
    if (gift_id != other.gift_id) return false
    return true
  }

  override fun hashCode(): Int {
    // The computed hash is cached in the hashCode field from Message, where zero means not yet
    // computed. A message whose hash really is zero therefore recomputes it on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + gift_id.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // gift_id is always printed, even when it is zero and would be skipped on the wire.
    result += """gift_id=$gift_id"""
    return result.joinToString(prefix = "GetUpgradeGiftProgressReq{", separator = ", ", postfix =
        "}")
  }

  fun copy(gift_id: Long = this.gift_id, unknownFields: ByteString = this.unknownFields):
      GetUpgradeGiftProgressReq = GetUpgradeGiftProgressReq(gift_id, unknownFields)
}
