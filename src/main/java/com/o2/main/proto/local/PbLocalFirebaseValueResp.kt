/*
 * Wraps the one string of a FIREBASE_VALUE reply as an immutable proto3 message serialised by
 * ADAPTER. value is written only when non-empty and defaults to "" on decode, so a reply without
 * tag 1 and one with an empty string look the same to the reader. Other tags are kept in
 * unknownFields and written back.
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
 * FIREBASE_VALUE reply: the value asked for (the analytics app instance id).
 */
public class PbLocalFirebaseValueResp(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val value: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbLocalFirebaseValueResp, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Cannot be called from Kotlin; from Java it always throws AssertionError, so copy is used to
   * change value.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbLocalFirebaseValueResp) return false
    // Unknown bytes are compared as well as value.
    if (unknownFields != other.unknownFields) return false
    if (value != other.value) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // Computed when the cached base-class hash is 0, then stored; both inputs are immutable, so
    // the stored value stays valid.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + value.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Always prints value, so an empty one shows as PbLocalFirebaseValueResp{value=}.
    result += """value=$value"""
    return result.joinToString(prefix = "PbLocalFirebaseValueResp{", separator = ", ", postfix = "}")
  }

  public fun copy(
    value: String = this.value,
    unknownFields: ByteString = this.unknownFields,
  ): PbLocalFirebaseValueResp = PbLocalFirebaseValueResp(value, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbLocalFirebaseValueResp> = object : ProtoAdapter<PbLocalFirebaseValueResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbLocalFirebaseValueResp::class, 
      "type.googleapis.com/o2.local.PbLocalFirebaseValueResp", 
      Syntax.PROTO_3, 
      null, 
      "pb_local_resp.proto"
    ) {
      override fun encodedSize(`value`: PbLocalFirebaseValueResp): Int {
        var size = value.unknownFields.size
        // Must equal what encode writes: value "abc" costs a tag byte, a length byte and 3 data
        // bytes, 5 in all.
        if (value.value != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.value)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PbLocalFirebaseValueResp) {
        if (value.value != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.value)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: PbLocalFirebaseValueResp) {
        // Unknown fields are written first because the reverse writer builds from the end, which
        // leaves them last in the output.
        writer.writeBytes(value.unknownFields)
        if (value.value != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.value)
      }

      override fun decode(reader: ProtoReader): PbLocalFirebaseValueResp {
        var value: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 simply replaces the earlier string.
            1 -> value = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbLocalFirebaseValueResp(
          value = value,
          unknownFields = unknownFields
        )
      }

      // Leaves value visible and drops only unknownFields.
      override fun redact(`value`: PbLocalFirebaseValueResp): PbLocalFirebaseValueResp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
