/*
 * Holds a proto3 message with one int64 field, fuid, at tag 1, and encodes and decodes it through
 * the ProtoAdapter in its companion. While decoding, fuid is taken from tag 1 and any other tag is
 * stored as raw unknownFields bytes. Encoding emits those bytes again, so fields this class does
 * not know pass through unchanged. A zero fuid is left out on the wire, so an absent tag and an
 * explicit 0 decode to equal messages. equals, hashCode and copy cover both fuid and
 * unknownFields.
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

class FriendApplyRemoveReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val fuid: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<FriendApplyRemoveReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * This throws unconditionally, so messages can only be made through the constructor, copy or
   * decode.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FriendApplyRemoveReq) return false
    if (unknownFields != other.unknownFields) return false
    if (fuid != other.fuid) return false
    return true
  }

  /**
   * The hash is stored in the base class field after the first call. A stored 0 counts as
   * uncomputed, so a hash that is truly 0 is recalculated each time. Example: fuid 5 gives
   * Long.hashCode 5, so the result is h * 37 + 5, where h is the hash of unknownFields.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + fuid.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """fuid=$fuid"""
    return result.joinToString(prefix = "FriendApplyRemoveReq{", separator = ", ", postfix = "}")
  }

  fun copy(fuid: Long = this.fuid, unknownFields: ByteString = this.unknownFields): FriendApplyRemoveReq =
      FriendApplyRemoveReq(fuid, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<FriendApplyRemoveReq> = object :
        ProtoAdapter<FriendApplyRemoveReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      FriendApplyRemoveReq::class, 
      "type.googleapis.com/o2.net.vipsvc.FriendApplyRemoveReq", 
      Syntax.PROTO_3, 
      null, 
      "api/vip_svc.proto"
    ) {
      override fun encodedSize(value: FriendApplyRemoveReq): Int {
        var size = value.unknownFields.size
        // A zero fuid adds nothing. Otherwise the size is the tag byte plus the varint: fuid 300
        // needs 1 + 2 = 3 bytes, and any negative fuid needs 1 + 10 bytes.
        if (value.fuid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.fuid)
        return size
      }

      override fun encode(writer: ProtoWriter, value: FriendApplyRemoveReq) {
        if (value.fuid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.fuid)
        writer.writeBytes(value.unknownFields)
      }

      // Because the reverse writer prepends, the unknown bytes go in first so that they land after
      // field 1, matching the forward encode's layout.
      override fun encode(writer: ReverseProtoWriter, value: FriendApplyRemoveReq) {
        writer.writeBytes(value.unknownFields)
        if (value.fuid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.fuid)
      }

      override fun decode(reader: ProtoReader): FriendApplyRemoveReq {
        var fuid: Long = 0L
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 replaces the earlier value, leaving the last one read.
            1 -> fuid = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return FriendApplyRemoveReq(
          fuid = fuid,
          unknownFields = unknownFields
        )
      }

      // fuid is kept, since only unknownFields is cleared by this redaction.
      override fun redact(value: FriendApplyRemoveReq): FriendApplyRemoveReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
