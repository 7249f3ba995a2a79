/*
 * Holds a proto3 request with a single 64-bit fuid and converts it to and from protobuf bytes
 * through the companion ADAPTER. A fuid of 0 is the default and is never written. A request with
 * fuid 0 and no unknown fields therefore encodes to zero bytes, and decoding zero bytes gives fuid
 * 0 back. Unrecognized tags are kept in unknownFields and written out again on encode.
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

class GiftWallStaticsReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val fuid: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GiftWallStaticsReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError. Use copy to derive a changed request.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GiftWallStaticsReq) return false
    if (unknownFields != other.unknownFields) return false
    if (fuid != other.fuid) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in super.hashCode, and 0 means it has not been computed yet. It is built
    // from unknownFields, then multiplied by 37 and added to fuid's hash.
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
    // fuid is printed even when it is 0, unlike the size and encode paths, which skip it.
    result += """fuid=$fuid"""
    return result.joinToString(prefix = "GiftWallStaticsReq{", separator = ", ", postfix = "}")
  }

  fun copy(
    fuid: Long = this.fuid,
    unknownFields: ByteString = this.unknownFields,
  ): GiftWallStaticsReq = GiftWallStaticsReq(fuid, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GiftWallStaticsReq> = object : ProtoAdapter<GiftWallStaticsReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GiftWallStaticsReq::class, 
      "type.googleapis.com/o2.net.GiftWallStaticsReq", 
      Syntax.PROTO_3, 
      null, 
      "api/user_svc.proto"
    ) {
      // This must match encode exactly. For example, fuid = 1 costs one key byte for tag 1 plus
      // one varint byte for the value, 2 bytes in total. A negative fuid takes the full 10-byte
      // varint plus the key byte.
      override fun encodedSize(value: GiftWallStaticsReq): Int {
        var size = value.unknownFields.size
        if (value.fuid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.fuid)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GiftWallStaticsReq) {
        if (value.fuid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.fuid)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills the buffer from the end, so unknownFields go first here and still
      // end up after fuid, matching the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: GiftWallStaticsReq) {
        writer.writeBytes(value.unknownFields)
        if (value.fuid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.fuid)
      }

      override fun decode(reader: ProtoReader): GiftWallStaticsReq {
        var fuid: Long = 0L
        // If tag 1 appears more than once, the last value wins. Any other tag is read into
        // unknownFields rather than rejected.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> fuid = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GiftWallStaticsReq(
          fuid = fuid,
          unknownFields = unknownFields
        )
      }

      // Sets fuid to 0 and drops unknownFields, so a redacted request encodes to zero bytes.
      override fun redact(value: GiftWallStaticsReq): GiftWallStaticsReq = value.copy(
        fuid = 0L,
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
