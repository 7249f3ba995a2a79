/*
 * Models a request message with no declared fields, so its whole content is whatever unknown
 * fields it was decoded with. The companion ADAPTER sizes, writes and reads only those bytes, and
 * equals, hashCode and copy work on them alone. redact drops the bytes, which leaves an empty
 * message.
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

class GetChatListRecoEntranceReq(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetChatListRecoEntranceReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError, so build a changed instance with copy instead.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetChatListRecoEntranceReq) return false
    // With no declared fields, two requests are equal only when their preserved unknown bytes
    // match, so two instances built with defaults are equal.
    return unknownFields == other.unknownFields
  }

  public override fun hashCode(): Int = unknownFields.hashCode()

  public override fun toString(): String = "GetChatListRecoEntranceReq{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): GetChatListRecoEntranceReq =
      GetChatListRecoEntranceReq(unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetChatListRecoEntranceReq> = object :
        ProtoAdapter<GetChatListRecoEntranceReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetChatListRecoEntranceReq::class, 
      "type.googleapis.com/o2.net.GetChatListRecoEntranceReq", 
      Syntax.PROTO_3, 
      null, 
      "api/menu_svc.proto"
    ) {
      public override fun encodedSize(`value`: GetChatListRecoEntranceReq): Int {
        // The size is just the unknown bytes, so a default instance encodes to zero bytes.
        var size = value.unknownFields.size
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: GetChatListRecoEntranceReq): Unit {
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: GetChatListRecoEntranceReq):
          Unit {
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): GetChatListRecoEntranceReq {
        // Every tag falls to readUnknownField, so fields sent under a newer schema survive a
        // decode and are written back out unchanged by encode.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            else -> reader.readUnknownField(tag)
          }
        }
        return GetChatListRecoEntranceReq(
          unknownFields = unknownFields
        )
      }

      public override fun redact(`value`: GetChatListRecoEntranceReq): GetChatListRecoEntranceReq =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
