/*
 * Defines a proto3 request message with no declared fields, together with its ProtoAdapter. Its
 * only state is unknownFields. Decoding stores every tag it meets there, and encoding writes those
 * bytes back unchanged, so an empty input yields an empty message with a zero-byte encoding.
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

public class GetIntimacyBondConfigReq(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetIntimacyBondConfigReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * copy is the only way to derive a changed instance, because newBuilder always throws.
   */
  public fun copy(unknownFields: ByteString = this.unknownFields): GetIntimacyBondConfigReq =
      GetIntimacyBondConfigReq(unknownFields)

  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetIntimacyBondConfigReq) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Equality and hash both rest only on the unknown bytes, so all instances decoded from empty
   * input are equal.
   */
  public override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Unknown bytes are never shown, so every instance prints the same text.
   */
  public override fun toString(): String = "GetIntimacyBondConfigReq{}"

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<GetIntimacyBondConfigReq> = object :
        ProtoAdapter<GetIntimacyBondConfigReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetIntimacyBondConfigReq::class, 
      "type.googleapis.com/o2.net.intimary_bond.GetIntimacyBondConfigReq", 
      Syntax.PROTO_3, 
      null, 
      "api/intimacy_bond.proto"
    ) {
      public override fun encodedSize(value: GetIntimacyBondConfigReq): Int {
        var size = value.unknownFields.size
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: GetIntimacyBondConfigReq) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: GetIntimacyBondConfigReq) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): GetIntimacyBondConfigReq {
        // Every tag is routed to readUnknownField, so whatever tags arrive are kept as raw bytes
        // rather than dropped.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return GetIntimacyBondConfigReq(
          unknownFields = unknownFields
        )
      }

      // With no declared fields, redaction leaves only an empty message.
      public override fun redact(`value`: GetIntimacyBondConfigReq): GetIntimacyBondConfigReq =
          value.copy(unknownFields = ByteString.EMPTY)
    }
  }
}
