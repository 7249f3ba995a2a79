/*
 * Defines a message with no known fields, so every tag it reads is kept as raw unknown bytes and
 * written back unchanged. The companion ADAPTER stores each tag through readUnknownField on decode
 * and copies those bytes out on encode. As a result, whatever content an instance carries stays
 * intact across a decode and re-encode.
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

class CommonRankingItemExt(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CommonRankingItemExt, Nothing>(ADAPTER, unknownFields) {
  public fun copy(unknownFields: ByteString = this.unknownFields): CommonRankingItemExt =
      CommonRankingItemExt(unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CommonRankingItemExt) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Unlike messages with fields, this is not cached: the hash of the unknown bytes is recomputed
   * on each call, and equals likewise compares only those bytes.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The list always stays empty, so the text is CommonRankingItemExt{} whatever bytes are held.
    return result.joinToString(prefix = "CommonRankingItemExt{", separator = ", ", postfix = "}")
  }

  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  @Suppress("DEPRECATION")
  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CommonRankingItemExt> = object :
        ProtoAdapter<CommonRankingItemExt>(
      FieldEncoding.LENGTH_DELIMITED, 
      CommonRankingItemExt::class, 
      "type.googleapis.com/o2.net.CommonRankingItemExt", 
      Syntax.PROTO_3, 
      null, 
      "api/activity.proto"
    ) {
      public override fun encodedSize(value: CommonRankingItemExt): Int {
        // The size is just the raw unknown byte count, since no field adds tag or length bytes.
        var size = value.unknownFields.size
        return size
      }

      public override fun encode(writer: ProtoWriter, value: CommonRankingItemExt) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, value: CommonRankingItemExt) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): CommonRankingItemExt {
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return CommonRankingItemExt(
          unknownFields = unknownFields
        )
      }

      // Dropping all held bytes leaves an instance equal to one built with no arguments.
      public override fun redact(value: CommonRankingItemExt): CommonRankingItemExt =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
