/*
 * Wraps a single show or dismiss flag as a proto3 message, with a companion adapter that writes
 * and reads it. A false flag is omitted, so a dismiss request encodes to nothing but any preserved
 * unknown fields. Decode starts at false and sets the flag from tag 1, and encodedSize applies the
 * same false test as encode.
 */
package com.o2.main.proto.local

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

/**
 * LOADING request: true shows the loading dialog, false dismisses it.
 */
public class PbLocalLoadingReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val show: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbLocalLoadingReq, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws AssertionError; use copy to change a value.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbLocalLoadingReq) return false
    if (unknownFields != other.unknownFields) return false
    if (show != other.show) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is computed once and cached in the base class, where 0 means not yet computed.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + show.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """show=$show"""
    return result.joinToString(prefix = "PbLocalLoadingReq{", separator = ", ", postfix = "}")
  }

  public fun copy(
    show: Boolean = this.show,
    unknownFields: ByteString = this.unknownFields,
  ): PbLocalLoadingReq = PbLocalLoadingReq(show, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbLocalLoadingReq> = object : ProtoAdapter<PbLocalLoadingReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbLocalLoadingReq::class, 
      "type.googleapis.com/o2.local.PbLocalLoadingReq", 
      Syntax.PROTO_3, 
      null, 
      "pb_local_req.proto"
    ) {
      override fun encodedSize(`value`: PbLocalLoadingReq): Int {
        var size = value.unknownFields.size
        // show = true costs 2 bytes, one key byte for tag 1 as a varint and one value byte; false
        // costs none.
        if (value.show != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.show)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PbLocalLoadingReq) {
        if (value.show != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.show)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: PbLocalLoadingReq) {
        // Unknown fields are written first because the reverse writer prepends, which leaves them
        // after field 1 in the output.
        writer.writeBytes(value.unknownFields)
        if (value.show != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.show)
      }

      override fun decode(reader: ProtoReader): PbLocalLoadingReq {
        var show: Boolean = false
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 overwrites the earlier value, so the last one read wins.
            1 -> show = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbLocalLoadingReq(
          show = show,
          unknownFields = unknownFields
        )
      }

      // Clears only the unknown fields; the flag is kept.
      override fun redact(`value`: PbLocalLoadingReq): PbLocalLoadingReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
