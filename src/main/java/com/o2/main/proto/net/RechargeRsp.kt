/*
 * Represents a nested response message only by its encoded bytes, so it survives a decode and
 * re-encode round trip. Decoding fills unknownFields from every tag read, and all other members
 * write, measure, compare, hash or clear that one value. Nothing is mutable, so callers need no
 * set order of calls.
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
 * Nested message of CreateOrderRsp.recharge_rsp. No code on this side reads or sets any of its
 * fields, so none are declared: everything it carries is kept in unknownFields, compared, and
 * written back unchanged when the enclosing message is re-encoded.
 */
public class RechargeRsp(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<RechargeRsp, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Hidden from Kotlin, and a call throws AssertionError, so build changed values through copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Checks the reference first, then the type, and then the payload bytes decide.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RechargeRsp) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Constant empty braces; the payload never shows up here.
   */
  override fun toString(): String = "RechargeRsp{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): RechargeRsp = RechargeRsp(unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<RechargeRsp> = object : ProtoAdapter<RechargeRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      RechargeRsp::class, 
      "type.googleapis.com/o2.net.RechargeRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/assets_svc.proto"
    ) {
      override fun encodedSize(`value`: RechargeRsp): Int {
        // Returns the payload length, so RechargeRsp() returns 0. The forward writer's length
        // prefix comes from this value, so it must match encode.
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: RechargeRsp) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: RechargeRsp) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): RechargeRsp {
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return RechargeRsp(
          unknownFields = unknownFields
        )
      }

      // Drops the whole payload, making the value equal to RechargeRsp().
      override fun redact(`value`: RechargeRsp): RechargeRsp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
