/*
 * Holds a proto3 response that declares no fields, so it carries only whatever bytes arrive as
 * unknownFields, and the companion ADAPTER reads and writes them. Decoding keeps every incoming
 * tag as raw bytes, and both encode methods write those bytes back unchanged. As a result, a
 * message with fields this class does not declare survives a decode and re-encode without loss.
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

class UpdateUserRightsResourceRsp(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<UpdateUserRightsResourceRsp, Nothing>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(unknownFields: ByteString = this.unknownFields):
      UpdateUserRightsResourceRsp = UpdateUserRightsResourceRsp(unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UpdateUserRightsResourceRsp) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * The hash is computed on each call from the unknown bytes alone, without the cached
   * super.hashCode.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The list is never filled, so the result is always "UpdateUserRightsResourceRsp{}", even when
    // unknown bytes are present.
    return result.joinToString(prefix = "UpdateUserRightsResourceRsp{", separator = ", ", postfix =
        "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<UpdateUserRightsResourceRsp> = object :
        ProtoAdapter<UpdateUserRightsResourceRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      UpdateUserRightsResourceRsp::class, 
      "type.googleapis.com/o2.net.vipsvc.UpdateUserRightsResourceRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/vip_svc.proto"
    ) {
      override fun encodedSize(value: UpdateUserRightsResourceRsp): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: UpdateUserRightsResourceRsp) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: UpdateUserRightsResourceRsp) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): UpdateUserRightsResourceRsp {
        // Every tag goes to readUnknownField, so all input is kept byte for byte.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return UpdateUserRightsResourceRsp(
          unknownFields = unknownFields
        )
      }

      // The result equals a default-constructed instance, because unknownFields is the only state.
      override fun redact(value: UpdateUserRightsResourceRsp): UpdateUserRightsResourceRsp =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
