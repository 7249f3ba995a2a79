/*
 * Represents a proto3 response with no fields, so its only content is whatever unknown bytes
 * arrive on the wire. The companion ADAPTER sizes and writes those bytes as they are, and decode
 * gathers every tag into them. Equality, hashing and copy all rest on that single value.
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
 * An empty byte string gives an empty message, which encodes to zero bytes.
 */
public class CancelReadyRsp(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CancelReadyRsp, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CancelReadyRsp) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * The hash is computed straight from unknownFields on each call, without the base-class cache
   * used by messages that have fields.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Prints no content, not even the unknown bytes, so two unequal instances can print the same
   * text.
   */
  override fun toString(): String = "CancelReadyRsp{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): CancelReadyRsp =
      CancelReadyRsp(unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CancelReadyRsp> = object :
        ProtoAdapter<CancelReadyRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      CancelReadyRsp::class, 
      "type.googleapis.com/o2.net.game.CancelReadyRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/game_svc.proto"
    ) {
      override fun encodedSize(value: CancelReadyRsp): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: CancelReadyRsp) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: CancelReadyRsp) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): CancelReadyRsp {
        // Every tag, whatever its number, is handed to readUnknownField, so at this level no input
        // field is lost or rejected.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return CancelReadyRsp(
          unknownFields = unknownFields
        )
      }

      // Clearing the unknown bytes makes any redacted instance equal to a fresh CancelReadyRsp().
      override fun redact(value: CancelReadyRsp): CancelReadyRsp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
