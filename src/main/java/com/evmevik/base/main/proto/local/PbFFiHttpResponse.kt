/*
 * Holds a response as a proto3 message with a numeric code, message text, error text and a data
 * string, and converts it to and from protobuf bytes. The companion ADAPTER computes sizes,
 * encodes and decodes, and the class passes it to the Message base so serialization goes through
 * it. Fields left at their defaults (0 or an empty string) are never written, so decoding gives
 * the same defaults back. Instances are immutable: copy makes a changed instance, and newBuilder
 * always throws.
 */
package com.evmevik.base.main.proto.local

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

/**
 * Field bytes whose tags this class does not know are kept in unknownFields and written out again
 * on encode.
 */
class PbFFiHttpResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val code: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val msg: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val error: String = "",
  // Declared as "data" in the proto schema
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    declaredName = "data",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  val data_: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbFFiHttpResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError, so any change to a value must go through copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError(
    "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
  )

  /**
   * Unknown field bytes count too: two messages with the same known fields but different unknown
   * bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbFFiHttpResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (code != other.code) return false
    if (msg != other.msg) return false
    if (error != other.error) return false
    if (data_ != other.data_) return false
    return true
  }

  /**
   * The result is cached in super.hashCode, where 0 means not yet computed. A message whose hash
   * really is 0 is recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + code.hashCode()
      result = result * 37 + msg.hashCode()
      result = result * 37 + error.hashCode()
      result = result * 37 + data_.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Unknown fields are left out of the text, and sanitize is applied to each string field.
   */
  override fun toString(): String {
    val result = ArrayList<String>()
    result += "code=$code"
    result += "msg=${sanitize(msg)}"
    result += "error=${sanitize(error)}"
    result += "data_=${sanitize(data_)}"
    return result.joinToString(separator = ", ", prefix = "PbFFiHttpResponse{", postfix = "}")
  }

  fun copy(
    code: Int = this.code,
    msg: String = this.msg,
    error: String = this.error,
    data_: String = this.data_,
    unknownFields: ByteString = this.unknownFields
  ): PbFFiHttpResponse = PbFFiHttpResponse(code, msg, error, data_, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbFFiHttpResponse> = object : ProtoAdapter<PbFFiHttpResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbFFiHttpResponse::class, 
      "type.googleapis.com/flat.proto.PbFFiHttpResponse", 
      Syntax.PROTO_3, 
      null, 
      "pb_statistics.proto"
    ) {
      // Must skip exactly the fields that encode skips. For example, code=200 with empty strings
      // and no unknown fields gives 3 bytes: one tag byte plus a two-byte varint for 200.
      override fun encodedSize(value: PbFFiHttpResponse): Int {
        var size = value.unknownFields.size
        if (value.code != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.code)
        if (value.msg != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg)
        if (value.error != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.error)
        if (value.data_ != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.data_)
        return size
      }

      // Writes the fields in ascending tag order and appends the unknown bytes last.
      override fun encode(writer: ProtoWriter, value: PbFFiHttpResponse) {
        if (value.code != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code)
        if (value.msg != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg)
        if (value.error != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.error)
        if (value.data_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.data_)
        writer.writeBytes(value.unknownFields)
      }

      // A reverse writer fills its buffer from back to front, so writing in the opposite order
      // produces the same bytes as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: PbFFiHttpResponse) {
        writer.writeBytes(value.unknownFields)
        if (value.data_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.data_)
        if (value.error != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.error)
        if (value.msg != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg)
        if (value.code != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code)
      }

      // Each variable starts at its default, so an absent tag leaves the default. If a tag appears
      // more than once, the last value wins.
      override fun decode(reader: ProtoReader): PbFFiHttpResponse {
        var code: Int = 0
        var msg: String = ""
        var error: String = ""
        var data_: String = ""
        // forEachTag returns the bytes that readUnknownField collected for any tag other than 1 to
        // 4.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> code = ProtoAdapter.INT32.decode(reader)
            2 -> msg = ProtoAdapter.STRING.decode(reader)
            3 -> error = ProtoAdapter.STRING.decode(reader)
            4 -> data_ = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbFFiHttpResponse(
          code = code,
          msg = msg,
          error = error,
          data_ = data_,
          unknownFields = unknownFields
        )
      }

      // No field is marked as redacted, so only the unknown bytes are dropped and code, msg, error
      // and data_ stay as they are.
      override fun redact(value: PbFFiHttpResponse): PbFFiHttpResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
