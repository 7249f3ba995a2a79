/*
 * Holds a response with no declared fields, so every tag read from the wire lands in unknownFields
 * and is written back unchanged. equals, hashCode, encodedSize and both encoders work on those
 * bytes alone, and toString always prints RecallPremiumPackRsp{} whatever they contain.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import okio.ByteString

public class RecallPremiumPackRsp(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<RecallPremiumPackRsp, Nothing>(ADAPTER, unknownFields) {
  public fun copy(unknownFields: ByteString = this.unknownFields): RecallPremiumPackRsp =
      RecallPremiumPackRsp(unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RecallPremiumPackRsp) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Not cached: the hash is taken from the byte string on each call.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String {
    val result = mutableListOf<String>()
    return result.joinToString(prefix = "RecallPremiumPackRsp{", separator = ", ", postfix = "}")
  }

  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<RecallPremiumPackRsp> = object :
        ProtoAdapter<RecallPremiumPackRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      RecallPremiumPackRsp::class, 
      "type.googleapis.com/mgr.zalnerix.premiumsvc.RecallPremiumPackRsp", 
      PROTO_3, 
      null, 
      "api/premium_cms_svc.proto"
    ) {
      // Just the length of the kept unknown bytes, so 0 for a response built with defaults.
      override fun encodedSize(value: RecallPremiumPackRsp): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: RecallPremiumPackRsp) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: RecallPremiumPackRsp) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): RecallPremiumPackRsp {
        // Every tag is handed to readUnknownField, so any field in the input is kept as raw bytes.
        val unknownFields = reader.forEachTag(reader::readUnknownField) 
        return RecallPremiumPackRsp(
          unknownFields = unknownFields
        )
      }

      // Emptying unknownFields leaves an object equal to RecallPremiumPackRsp().
      override fun redact(value: RecallPremiumPackRsp): RecallPremiumPackRsp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
