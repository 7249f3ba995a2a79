/*
 * Holds a proto3 response with no declared fields, carrying only the raw bytes of unrecognised
 * tags in unknownFields. The companion ADAPTER passes those bytes through as they are. encodedSize
 * is their length, both encode methods write nothing else, and decode keeps every tag it reads.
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

public class ClaimRsp(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ClaimRsp, Nothing>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Only unknownFields decides equality, so any two responses that kept no bytes are equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ClaimRsp) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Recomputed on every call; not cached in the base class.
   */
  public override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * The unknown bytes are not shown, so every instance prints the same text.
   */
  public override fun toString(): String = "ClaimRsp{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): ClaimRsp = ClaimRsp(unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ClaimRsp> = object : ProtoAdapter<ClaimRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      ClaimRsp::class, 
      "type.googleapis.com/o2.net.ClaimRsp", 
      PROTO_3, 
      null, 
      "api/prediction.proto"
    ) {
      public override fun encodedSize(`value`: ClaimRsp): Int {
        var size = value.unknownFields.size
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: ClaimRsp) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: ClaimRsp) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): ClaimRsp {
        // Every tag read is treated as unknown, so the whole message body is kept as raw bytes.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return ClaimRsp(
          unknownFields = unknownFields
        )
      }

      // Clearing the unknown bytes leaves an empty response.
      public override fun redact(`value`: ClaimRsp): ClaimRsp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
