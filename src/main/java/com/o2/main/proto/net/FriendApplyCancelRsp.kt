/*
 * Defines the empty reply to a friend-application withdrawal, with no declared fields. The only
 * state is unknownFields, the bytes of any unrecognised tags, kept so they survive a decode and
 * re-encode. Its ADAPTER measures, writes and reads only those bytes, and equals, hashCode and
 * copy depend on them alone.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

public class FriendApplyCancelRsp(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<FriendApplyCancelRsp, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so callers build instances with the constructor or copy.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FriendApplyCancelRsp) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Recomputed on each call, with no caching.
   */
  public override fun hashCode(): Int = unknownFields.hashCode()

  public override fun toString(): String = "FriendApplyCancelRsp{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): FriendApplyCancelRsp =
      FriendApplyCancelRsp(unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<FriendApplyCancelRsp> = object :
        ProtoAdapter<FriendApplyCancelRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      FriendApplyCancelRsp::class, 
      "type.googleapis.com/o2.net.vipsvc.FriendApplyCancelRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/vip_svc.proto"
    ) {
      // Equals the unknown byte count, since no declared field can add to it.
      public override fun encodedSize(`value`: FriendApplyCancelRsp): Int {
        var size = value.unknownFields.size
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: FriendApplyCancelRsp): Unit {
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: FriendApplyCancelRsp): Unit {
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): FriendApplyCancelRsp {
        // No tag is recognised, so every field read is kept as unknown bytes for re-encoding.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            else -> reader.readUnknownField(tag)
          }
        }
        return FriendApplyCancelRsp(
          unknownFields = unknownFields
        )
      }

      // Clears the unknown bytes, which are all this message holds, so the redacted copy is empty.
      public override fun redact(`value`: FriendApplyCancelRsp): FriendApplyCancelRsp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
