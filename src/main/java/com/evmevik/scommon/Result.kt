/*
 * Protobuf message holding a numeric code and a text message, with a Wire ProtoAdapter that sizes,
 * encodes, decodes and redacts it. Both fields follow proto3 rules, so a value of 0 or an empty
 * string is never written. For that reason encodedSize and both encode methods must test the same
 * conditions, and decode falls back to the same defaults when a tag is absent. Tags it does not
 * know are kept as unknownFields and written back after the known fields, so they survive a decode
 * and re-encode. equals, hashCode and copy all include unknownFields.
 */
package com.evmevik.scommon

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
 * Business result of a response: code 0 is success, message explains any other code.
 */
class Result(
    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0, tag = 1)
    val code: Long = 0L,
    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 1, tag = 2)
    val message: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<Result, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws, so instances are built only with the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  companion object {

    @JvmField
    val ADAPTER: ProtoAdapter<Result> = object : ProtoAdapter<Result>(
      FieldEncoding.LENGTH_DELIMITED, 
      Result::class, 
      "type.googleapis.com/scommon.Result", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/common/common.proto"
    ) {
      // Must agree exactly with encode. For example, code 5 with an empty message and no unknown
      // fields is 2 bytes: one for tag 1 and one for the varint 5. A negative code always takes 10
      // varint bytes plus the tag byte.
      override fun encodedSize(value: Result): Int {
        var size = value.unknownFields.size
        if (value.code != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.code)
        if (value.message != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.message)
        return size
      }

      override fun encode(writer: ProtoWriter, value: Result) {
        if (value.code != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.code)
        if (value.message != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.message)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so fields are written in the opposite
      // order: unknown bytes, then tag 2, then tag 1. This gives the same byte layout as the
      // forward encode.
      override fun encode(writer: ReverseProtoWriter, value: Result) {
        writer.writeBytes(value.unknownFields)
        if (value.message != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.message)
        if (value.code != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.code)
      }

      override fun decode(reader: ProtoReader): Result {
        var code: Long = 0L
        var message: String = ""
        // Reads until the end of this message and returns the raw bytes of every tag passed to
        // readUnknownField. A tag 1 or 2 that appears twice overwrites the earlier value, so the
        // last one wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> code = ProtoAdapter.INT64.decode(reader)
            2 -> message = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Result(
          code = code,
          message = message,
          unknownFields = unknownFields
        )
      }

      // Neither known field is marked as redacted, so only the unknown bytes are dropped.
      override fun redact(value: Result): Result = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }

  /**
   * Used by redact. Any argument left out keeps the current value.
   */
  fun copy(
    code: Long = this.code,
    message: String = this.message,
    unknownFields: ByteString = this.unknownFields
  ): Result = Result(code, message, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Result) return false
    if (unknownFields != other.unknownFields) return false
    if (code != other.code) return false
    if (message != other.message) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited field, and 0 doubles as the "not yet computed" marker. A
    // message whose hash really is 0 is therefore recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + code.hashCode()
      result = result * 37 + message.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "code=$code"
    result += "message=${sanitize(message)}"
    return result.joinToString(prefix = "Result{", separator = ", ", postfix = "}")
  }
}
