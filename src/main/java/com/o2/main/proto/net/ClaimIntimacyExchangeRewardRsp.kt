/*
 * Holds a proto3 response with no declared fields. Its only content is unknownFields, the raw
 * bytes of any tags the reader met. The companion ADAPTER passes those bytes through unchanged in
 * both directions. So encodedSize equals their length, and both encode methods write nothing else.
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

public class ClaimIntimacyExchangeRewardRsp(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ClaimIntimacyExchangeRewardRsp, Nothing>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Equality depends only on the kept unknown bytes, so any two responses that kept no bytes are
   * equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ClaimIntimacyExchangeRewardRsp) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * The hash is recomputed on every call instead of being cached in the base class.
   */
  public override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * The unknown bytes are not printed, so two responses that are not equal can print the same
   * text.
   */
  public override fun toString(): String = "ClaimIntimacyExchangeRewardRsp{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): ClaimIntimacyExchangeRewardRsp =
      ClaimIntimacyExchangeRewardRsp(unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ClaimIntimacyExchangeRewardRsp> = object :
        ProtoAdapter<ClaimIntimacyExchangeRewardRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      ClaimIntimacyExchangeRewardRsp::class, 
      "type.googleapis.com/o2.net.ClaimIntimacyExchangeRewardRsp", 
      PROTO_3, 
      null, 
      "api/cp_svc.proto"
    ) {
      public override fun encodedSize(`value`: ClaimIntimacyExchangeRewardRsp): Int {
        var size = value.unknownFields.size
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: ClaimIntimacyExchangeRewardRsp) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: ClaimIntimacyExchangeRewardRsp) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): ClaimIntimacyExchangeRewardRsp {
        // Every tag read is treated as unknown, so the whole message body ends up in
        // unknownFields.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return ClaimIntimacyExchangeRewardRsp(
          unknownFields = unknownFields
        )
      }

      // Clearing the unknown bytes leaves an empty response.
      public override fun redact(`value`: ClaimIntimacyExchangeRewardRsp): ClaimIntimacyExchangeRewardRsp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
