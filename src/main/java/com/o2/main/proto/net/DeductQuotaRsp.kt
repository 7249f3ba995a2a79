/*
 * Carries two signed 64-bit counts, quota under tag 1 and left under tag 2, and converts them to
 * and from proto3 wire bytes through the companion ADAPTER. Decode starts both counts at zero and
 * fills them from their tags. Encode and encodedSize skip any count equal to zero. An all-zero
 * response with no unknown bytes therefore encodes to an empty byte string. Instances are
 * immutable, and copy makes modified versions.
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

class DeductQuotaRsp(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val quota: Long = 0L, // 总额度
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val left: Long = 0L,  // 余额
  unknownFields: ByteString = ByteString.EMPTY
) : Message<DeductQuotaRsp, Nothing>(ADAPTER, unknownFields) {
  /**
   * Builders are not supported, so this always throws AssertionError. Make changed instances with
   * copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DeductQuotaRsp) return false
    if (unknownFields != other.unknownFields) return false
    if (quota != other.quota) return false
    if (left != other.left) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each count is folded in with multiplier 37 after the unknown bytes, in tag order, so
      // swapping quota and left generally changes the hash.
      result = result * 37 + quota.hashCode()
      result = result * 37 + left.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Numbers print as they are and need no sanitize step. Unknown bytes are not shown.
    result += """quota=$quota"""
    result += """left=$left"""
    return result.joinToString(prefix = "DeductQuotaRsp{", separator = ", ", postfix = "}")
  }

  fun copy(
    quota: Long = this.quota,
    left: Long = this.left,
    unknownFields: ByteString = this.unknownFields
  ): DeductQuotaRsp = DeductQuotaRsp(quota, left, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<DeductQuotaRsp> = object : ProtoAdapter<DeductQuotaRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      DeductQuotaRsp::class, 
      "type.googleapis.com/o2.net.DeductQuotaRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/rights_svc.proto"
    ) {
      override fun encodedSize(value: DeductQuotaRsp): Int {
        var size = value.unknownFields.size
        if (value.quota != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.quota)
        // INT64 uses plain varints, so a negative count costs the most. For example, left = -1
        // adds 1 key byte plus 10 value bytes, 11 in total, while left = 300 adds 1 + 2 = 3.
        if (value.left != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.left)
        return size
      }

      override fun encode(writer: ProtoWriter, value: DeductQuotaRsp) {
        if (value.quota != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.quota)
        if (value.left != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.left)
        writer.writeBytes(value.unknownFields)
      }

      // Written back to front: unknown bytes, then tag 2, then tag 1. This yields the same tag 1,
      // tag 2, unknown layout as the forward encoder.
      override fun encode(writer: ReverseProtoWriter, value: DeductQuotaRsp) {
        writer.writeBytes(value.unknownFields)
        if (value.left != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.left)
        if (value.quota != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.quota)
      }

      override fun decode(reader: ProtoReader): DeductQuotaRsp {
        var quota: Long = 0L
        var left: Long = 0L
        // forEachTag loops until the end of this message. It returns the bytes collected by
        // readUnknownField for tags other than 1 and 2, and a repeated tag keeps its last value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> quota = ProtoAdapter.INT64.decode(reader)
            2 -> left = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return DeductQuotaRsp(
          quota = quota,
          left = left,
          unknownFields = unknownFields
        )
      }

      // Keeps both counts and drops only the unknown bytes.
      override fun redact(value: DeductQuotaRsp): DeductQuotaRsp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
