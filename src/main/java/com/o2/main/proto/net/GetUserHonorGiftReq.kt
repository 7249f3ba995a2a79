/*
 * Holds a proto3 request message with a single int64 fuid field and converts it to and from the
 * protobuf wire format through the companion ADAPTER. A fuid of 0 is the default and is never
 * written, so a message without tag 1 decodes back to 0. Tags other than 1 are kept in
 * unknownFields and written back on encode.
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

class GetUserHonorGiftReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val fuid: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetUserHonorGiftReq, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(fuid: Long = this.fuid, unknownFields: ByteString = this.unknownFields):
      GetUserHonorGiftReq = GetUserHonorGiftReq(fuid, unknownFields)

  /**
   * Unknown bytes count toward equality, just as fuid does.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetUserHonorGiftReq) return false
    if (unknownFields != other.unknownFields) return false
    if (fuid != other.fuid) return false
    return true
  }

  /**
   * The hash is cached in the base class field, where 0 means not yet computed. For example, a
   * fuid of 5 has a Long hash of 5, so the result is the unknownFields hash * 37 + 5.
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

  /**
   * fuid is always printed, even when it is 0 and would not be encoded.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """fuid=$fuid"""
    return result.joinToString(prefix = "GetUserHonorGiftReq{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetUserHonorGiftReq> = object :
        ProtoAdapter<GetUserHonorGiftReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetUserHonorGiftReq::class, 
      "type.googleapis.com/o2.net.GetUserHonorGiftReq", 
      Syntax.PROTO_3, 
      null, 
      "api/user_svc.proto"
    ) {
      // INT64 is written as a varint after a one-byte key for tag 1. A fuid of 300 takes 2 varint
      // bytes, so it adds 3. A negative fuid takes 10 varint bytes, so it adds 11. A fuid of 0
      // adds nothing.
      override fun encodedSize(value: GetUserHonorGiftReq): Int {
        var size = value.unknownFields.size
        if (value.fuid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.fuid)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetUserHonorGiftReq) {
        if (value.fuid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.fuid)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds from the end, so the unknown bytes are written before fuid. This
      // leaves fuid first in the output, as in the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: GetUserHonorGiftReq) {
        writer.writeBytes(value.unknownFields)
        if (value.fuid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.fuid)
      }

      // If tag 1 appears more than once, the last value read wins.
      override fun decode(reader: ProtoReader): GetUserHonorGiftReq {
        var fuid: Long = 0L
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> fuid = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetUserHonorGiftReq(
          fuid = fuid,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is cleared; fuid is kept as it is.
      override fun redact(value: GetUserHonorGiftReq): GetUserHonorGiftReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
    private const val serialVersionUID: Long = 0L
  }
}
