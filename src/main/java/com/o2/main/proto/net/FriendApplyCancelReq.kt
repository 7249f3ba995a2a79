/*
 * Defines the request to withdraw a friend application, holding one int64 field, fuid, under tag
 * 1, plus unknownFields for tags it does not recognise. ADAPTER follows proto3 rules: a fuid of 0
 * is never written, and a missing tag 1 decodes back to 0, so zero and absent cannot be told
 * apart. equals and hashCode cover both fuid and the unknown bytes, while toString shows only
 * fuid.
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

public class FriendApplyCancelReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  public val fuid: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<FriendApplyCancelReq, Nothing>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FriendApplyCancelReq) return false
    if (unknownFields != other.unknownFields) return false
    if (fuid != other.fuid) return false
    return true
  }

  public override fun hashCode(): Int {
    // super.hashCode caches the result, and 0 means not yet computed. A hash that itself works out
    // to 0 is therefore recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + fuid.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """fuid=$fuid"""
    return result.joinToString(prefix = "FriendApplyCancelReq{", separator = ", ", postfix = "}")
  }

  public fun copy(fuid: Long = this.fuid, unknownFields: ByteString = this.unknownFields):
      FriendApplyCancelReq = FriendApplyCancelReq(fuid, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<FriendApplyCancelReq> = object :
        ProtoAdapter<FriendApplyCancelReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      FriendApplyCancelReq::class, 
      "type.googleapis.com/o2.net.vipsvc.FriendApplyCancelReq", 
      Syntax.PROTO_3, 
      null, 
      "api/vip_svc.proto"
    ) {
      public override fun encodedSize(`value`: FriendApplyCancelReq): Int {
        var size = value.unknownFields.size
        // Example: fuid = 5 adds 2 bytes, one for the tag key (field 1, varint type) and one for
        // the varint 5. A negative fuid needs 10 varint bytes plus the key.
        if (value.fuid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.fuid)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: FriendApplyCancelReq): Unit {
        if (value.fuid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.fuid)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: FriendApplyCancelReq): Unit {
        // The reverse writer builds the output back to front, so writing the unknown bytes first
        // places them after fuid, the same order the forward encode produces.
        writer.writeBytes(value.unknownFields)
        if (value.fuid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.fuid)
      }

      public override fun decode(reader: ProtoReader): FriendApplyCancelReq {
        var fuid: Long = 0L
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, each read overwrites fuid, so the last value wins.
            1 -> fuid = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return FriendApplyCancelReq(
          fuid = fuid,
          unknownFields = unknownFields
        )
      }

      // Keeps fuid and clears only the unknown bytes.
      public override fun redact(`value`: FriendApplyCancelReq): FriendApplyCancelReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
