/*
 * Returns a login outcome as a single integer code in a proto3 message, with the companion adapter
 * that reads and writes it. Code 0 is never written, so a zero result and an empty message decode
 * the same way. Any other code goes under tag 1, ahead of the retained unknown fields, and
 * encodedSize applies the same zero test as encode.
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
 * LOGIN reply: result code.
 */
public class PbLocalLoginResp(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val code: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbLocalLoginResp, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws AssertionError; use copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbLocalLoginResp) return false
    // Unknown bytes are compared too, not only the code.
    if (unknownFields != other.unknownFields) return false
    if (code != other.code) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // Computed once into the base-class cache, where 0 means not yet computed.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + code.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The code is always printed, for example PbLocalLoginResp{code=0}.
    result += """code=$code"""
    return result.joinToString(prefix = "PbLocalLoginResp{", separator = ", ", postfix = "}")
  }

  public fun copy(
    code: Int = this.code,
    unknownFields: ByteString = this.unknownFields,
  ): PbLocalLoginResp = PbLocalLoginResp(code, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbLocalLoginResp> = object : ProtoAdapter<PbLocalLoginResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbLocalLoginResp::class, 
      "type.googleapis.com/o2.local.PbLocalLoginResp", 
      Syntax.PROTO_3, 
      null, 
      "pb_local_resp.proto"
    ) {
      override fun encodedSize(`value`: PbLocalLoginResp): Int {
        var size = value.unknownFields.size
        // code = 1 adds 2 bytes, a key byte and one varint byte; code = -1 adds 11, since a
        // negative int32 takes 10 varint bytes.
        if (value.code != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.code)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PbLocalLoginResp) {
        if (value.code != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: PbLocalLoginResp) {
        // Unknown fields go in first because the reverse writer prepends, so they end up after the
        // code.
        writer.writeBytes(value.unknownFields)
        if (value.code != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code)
      }

      override fun decode(reader: ProtoReader): PbLocalLoginResp {
        var code: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 replaces the earlier code.
            1 -> code = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbLocalLoginResp(
          code = code,
          unknownFields = unknownFields
        )
      }

      // Keeps the code and drops only unknown fields.
      override fun redact(`value`: PbLocalLoginResp): PbLocalLoginResp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
