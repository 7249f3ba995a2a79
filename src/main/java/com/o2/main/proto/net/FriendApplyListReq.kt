/*
 * Holds a paging request of two integers, page and size, as an immutable proto3 message with a
 * Wire adapter for encoding and decoding. The adapter is passed to the Message base, so all
 * serialisation goes through it. A zero in either field is not written, so a receiver sees the
 * same result for 0 as for an absent field.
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

class FriendApplyListReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val page: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val size: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<FriendApplyListReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws; build changed instances with copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(
    page: Int = this.page,
    size: Int = this.size,
    unknownFields: ByteString = this.unknownFields,
  ): FriendApplyListReq = FriendApplyListReq(page, size, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FriendApplyListReq) return false
    if (unknownFields != other.unknownFields) return false
    if (page != other.page) return false
    if (size != other.size) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + page.hashCode()
      result = result * 37 + size.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """page=$page"""
    result += """size=$size"""
    return result.joinToString(prefix = "FriendApplyListReq{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<FriendApplyListReq> = object : ProtoAdapter<FriendApplyListReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      FriendApplyListReq::class, 
      "type.googleapis.com/o2.net.vipsvc.FriendApplyListReq", 
      Syntax.PROTO_3, 
      null, 
      "api/vip_svc.proto"
    ) {
      // For page = 2 and size = 20 this gives 4 bytes, since each field takes one key byte and one
      // varint byte. A negative value is sign-extended to a ten-byte varint, so page = -1 alone
      // costs 11 bytes.
      override fun encodedSize(value: FriendApplyListReq): Int {
        var size = value.unknownFields.size
        if (value.page != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.page)
        if (value.size != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.size)
        return size
      }

      // Fields go out in tag order with unknown fields last; the zero checks must match those in
      // encodedSize.
      override fun encode(writer: ProtoWriter, value: FriendApplyListReq) {
        if (value.page != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.page)
        if (value.size != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.size)
        writer.writeBytes(value.unknownFields)
      }

      // Reverse order here yields the same layout as the forward encode, because this writer
      // prepends each write.
      override fun encode(writer: ReverseProtoWriter, value: FriendApplyListReq) {
        writer.writeBytes(value.unknownFields)
        if (value.size != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.size)
        if (value.page != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.page)
      }

      override fun decode(reader: ProtoReader): FriendApplyListReq {
        var page: Int = 0
        var size: Int = 0
        // Tags other than 1 and 2 are gathered into unknownFields; a repeated tag keeps its last
        // value and a missing one stays 0.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> page = ProtoAdapter.INT32.decode(reader)
            2 -> size = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return FriendApplyListReq(
          page = page,
          size = size,
          unknownFields = unknownFields
        )
      }

      // page and size are kept as they are; only the unknown fields are cleared.
      override fun redact(value: FriendApplyListReq): FriendApplyListReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
