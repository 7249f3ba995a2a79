/*
 * Holds a proto3 request message with a single int32 version under tag 1 and converts it through
 * the companion ADAPTER. A version of 0 is not written at all, and decode returns 0 when tag 1 is
 * absent, so an empty payload and a zero version read the same. Other tags are kept as
 * unknownFields, written back after version, and counted in both equality and the cached hash.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

public class CurrencyIconReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  public val version: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CurrencyIconReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Calling this throws AssertionError; build instances with the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(version: Int = this.version, unknownFields: ByteString = this.unknownFields):
      CurrencyIconReq = CurrencyIconReq(version, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CurrencyIconReq) return false
    if (unknownFields != other.unknownFields) return false
    if (version != other.version) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + version.hashCode()
      // Stores the hash in the Message base, where 0 counts as not yet cached.
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // version is printed even when it is 0, unlike the encoders, which skip it.
    result += """version=$version"""
    return result.joinToString(prefix = "CurrencyIconReq{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CurrencyIconReq> = object : ProtoAdapter<CurrencyIconReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      CurrencyIconReq::class, 
      "type.googleapis.com/o2.net.CurrencyIconReq", 
      Syntax.PROTO_3, 
      null, 
      "api/goods_svc.proto"
    ) {
      public override fun encodedSize(`value`: CurrencyIconReq): Int {
        var size = value.unknownFields.size
        // Example: version 5 adds 2 bytes, one tag byte and one varint byte, while version 0 adds
        // none.
        if (value.version != 0) size += INT32.encodedSizeWithTag(1, value.version)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: CurrencyIconReq) {
        if (value.version != 0) INT32.encodeWithTag(writer, 1, value.version)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: CurrencyIconReq) {
        writer.writeBytes(value.unknownFields)
        // unknownFields come first here because the reverse writer prepends, which leaves them
        // after version in the output.
        if (value.version != 0) INT32.encodeWithTag(writer, 1, value.version)
      }

      public override fun decode(reader: ProtoReader): CurrencyIconReq {
        var version: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the last value read is kept.
            1 -> version = INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CurrencyIconReq(
          version = version,
          unknownFields = unknownFields
        )
      }

      // No field is marked redacted, so redaction only clears unknownFields.
      public override fun redact(`value`: CurrencyIconReq): CurrencyIconReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
