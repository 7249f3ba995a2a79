/*
 * Represents a protobuf request with one string field, a rights code under tag 1, and converts it
 * to and from proto3 wire bytes through the companion ADAPTER. The class holds immutable values
 * plus any unrecognised bytes. The adapter's decode builds instances, while encode and encodedSize
 * turn them back into bytes. Both skip the field when it is the empty default.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

class DeductQuotaReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "rightsCode",
    schemaIndex = 0
  )
  val rights_code: String = "",  // 权益码
  unknownFields: ByteString = ByteString.EMPTY
) : Message<DeductQuotaReq, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DeductQuotaReq) return false
    // Unknown bytes take part in equality, so two requests with the same rights_code but different
    // unrecognised fields are not equal.
    if (unknownFields != other.unknownFields) return false
    if (rights_code != other.rights_code) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    // The inherited hashCode field caches the result. A computed value of 0 looks the same as "not
    // yet computed", so it is simply recomputed on each call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + rights_code.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """rights_code=${sanitize(rights_code)}"""
    return result.joinToString(prefix = "DeductQuotaReq{", separator = ", ", postfix = "}")
  }

  fun copy(
    rights_code: String = this.rights_code,
    unknownFields: ByteString = this.unknownFields
  ): DeductQuotaReq = DeductQuotaReq(rights_code, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<DeductQuotaReq> = object : ProtoAdapter<DeductQuotaReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      DeductQuotaReq::class, 
      "type.googleapis.com/o2.net.DeductQuotaReq", 
      Syntax.PROTO_3, 
      null, 
      "api/rights_svc.proto"
    ) {
      override fun encodedSize(value: DeductQuotaReq): Int {
        var size = value.unknownFields.size
        // This must agree byte for byte with encode. For rights_code "abc" the key takes 1 byte,
        // the length 1 byte and the text 3, which adds 5 to the size.
        if (value.rights_code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.rights_code)
        return size
      }

      override fun encode(writer: ProtoWriter, value: DeductQuotaReq) {
        if (value.rights_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.rights_code)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so unknown bytes are written first to
      // land after the known field in the output.
      override fun encode(writer: ReverseProtoWriter, value: DeductQuotaReq) {
        writer.writeBytes(value.unknownFields)
        if (value.rights_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.rights_code)
      }

      override fun decode(reader: ProtoReader): DeductQuotaReq {
        var rights_code: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 overwrites the earlier value, so the last occurrence wins. An
            // absent tag leaves the empty default.
            1 -> rights_code = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return DeductQuotaReq(
          rights_code = rights_code,
          unknownFields = unknownFields
        )
      }

      // No field is marked for redaction, so only the unrecognised bytes are dropped and
      // rights_code is kept.
      override fun redact(value: DeductQuotaReq): DeductQuotaReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
