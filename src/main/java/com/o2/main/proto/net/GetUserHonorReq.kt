/*
 * Holds a proto3 request whose only field is the 64-bit fuid, and turns it into bytes and back
 * through the companion ADAPTER. Encoding writes fuid only when it is nonzero, then appends
 * unknownFields. Decoding gathers any tag other than 1 into unknownFields, so those bytes come out
 * again when the message is re-encoded.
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
import java.io.IOException

class GetUserHonorReq(
  fuid: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetUserHonorReq, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0
  )
  /**
   * A fuid of 0 is never written, so a sent 0 and a missing field both decode to 0L.
   */
  val fuid: Long = fuid

  @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetUserHonorReq) return false
    if (unknownFields != other.unknownFields) return false
    if (fuid != other.fuid) return false
    return true
  }

  /**
   * The hash is kept in the base class field, and 0 counts as not yet computed, so a message whose
   * real hash is 0 recomputes it on every call.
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
    // fuid is always printed, even when it is 0.
    result += """fuid=$fuid"""
    return result.joinToString(prefix = "GetUserHonorReq{", separator = ", ", postfix = "}")
  }

  fun copy(fuid: Long = this.fuid, unknownFields: ByteString = this.unknownFields): GetUserHonorReq =
      GetUserHonorReq(fuid, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetUserHonorReq> = object : ProtoAdapter<GetUserHonorReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetUserHonorReq::class, 
      "type.googleapis.com/o2.net.GetUserHonorReq", 
      Syntax.PROTO_3, 
      null, 
      "api/user_svc.proto"
    ) {
      override fun encodedSize(value: GetUserHonorReq): Int {
        var size = value.unknownFields.size
        // This size check must match encode's zero skip so that the length prefix agrees with the
        // bytes written.
        if (value.fuid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.fuid)
        return size
      }

      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, value: GetUserHonorReq) {
        if (value.fuid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.fuid)
        writer.writeBytes(value.unknownFields)
      }

      @Throws(IOException::class)
      override fun encode(writer: ReverseProtoWriter, value: GetUserHonorReq) {
        // The reverse writer builds its output back to front, so unknownFields written first still
        // end up after fuid.
        writer.writeBytes(value.unknownFields)
        if (value.fuid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.fuid)
      }

      @Throws(IOException::class)
      override fun decode(reader: ProtoReader): GetUserHonorReq {
        var fuid: Long = 0L
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 repeats, the last value read replaces the earlier ones.
            1 -> fuid = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetUserHonorReq(
          fuid = fuid,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped, so fuid stays visible in the redacted copy.
      override fun redact(value: GetUserHonorReq): GetUserHonorReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
