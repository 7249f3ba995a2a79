/*
 * Models the request for the moment AI entry point as a protobuf message with no declared fields,
 * so its only state is the unknown-field bytes it carries. ADAPTER computes the size, encodes and
 * decodes it. Decoding stores every tag it reads as unknown, and encoding writes those bytes back
 * out, so a decoded payload is re-encoded with the same tags.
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

/**
 * ==================== AI 助手入口 ====================
 *
 * 获取 AI 助手入口
 */
public class GetMomentAiEntryReq(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetMomentAiEntryReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError; use copy to get a changed instance.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(unknownFields: ByteString = this.unknownFields): GetMomentAiEntryReq =
      GetMomentAiEntryReq(unknownFields)

  /**
   * With no declared fields, two instances are equal exactly when their unknown-field bytes match.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetMomentAiEntryReq) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "GetMomentAiEntryReq{}"

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<GetMomentAiEntryReq> = object :
        ProtoAdapter<GetMomentAiEntryReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetMomentAiEntryReq::class, 
      "type.googleapis.com/o2.net.GetMomentAiEntryReq", 
      Syntax.PROTO_3, 
      null, 
      "api/moment_ai_svc.proto"
    ) {
      // The size is only the unknown bytes, so a default instance encodes to 0 bytes.
      public override fun encodedSize(`value`: GetMomentAiEntryReq): Int {
        var size = value.unknownFields.size
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: GetMomentAiEntryReq): Unit {
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: GetMomentAiEntryReq): Unit {
        writer.writeBytes(value.unknownFields)
      }

      // Each tag is kept as unknown until nextTag returns -1 at the end of the message.
      public override fun decode(reader: ProtoReader): GetMomentAiEntryReq {
        val endpoint = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          if (tag == -1) break
          reader.readUnknownField(tag)
        }
        return GetMomentAiEntryReq(
          unknownFields = reader.endMessageAndGetUnknownFields(endpoint)
        )
      }

      // Dropping the unknown bytes leaves an instance equal to a default one.
      public override fun redact(`value`: GetMomentAiEntryReq): GetMomentAiEntryReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
