/*
 * Carries a single proto3 boolean, simple_mode, and its companion ADAPTER maps that flag to and
 * from field 1 on the wire. The field is OMIT_IDENTITY, so false is never written: a default
 * request encodes to just its unknown-field bytes, and decoding bytes without tag 1 yields false.
 * Equality and the cached hash combine the flag with the preserved unknown fields.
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

/**
 * @brief 获取用户所有权益
 */
class GetAllRightsWithUserReq(
  @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "simpleMode",
      schemaIndex = 0
  )
  val simple_mode: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetAllRightsWithUserReq, Nothing>(ADAPTER, unknownFields) {
  fun copy(simple_mode: Boolean = this.simple_mode, unknownFields: ByteString =
      this.unknownFields): GetAllRightsWithUserReq = GetAllRightsWithUserReq(simple_mode, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetAllRightsWithUserReq) return false
    if (unknownFields != other.unknownFields) return false
    if (simple_mode != other.simple_mode) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Boolean.hashCode gives 1231 for true and 1237 for false, so true yields
      // unknownFields.hashCode() * 37 + 1231. A result of 0 is treated as uncached and recomputed.
      result = result * 37 + simple_mode.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Unlike list fields, the flag is printed even when false, giving
    // "GetAllRightsWithUserReq{simple_mode=false}".
    result += """simple_mode=$simple_mode"""
    return result.joinToString(prefix = "GetAllRightsWithUserReq{", separator = ", ", postfix =
        "}")
  }

  override fun newBuilder(): Nothing {
    throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetAllRightsWithUserReq> = object :
        ProtoAdapter<GetAllRightsWithUserReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetAllRightsWithUserReq::class, 
      "type.googleapis.com/o2.net.vipsvc.GetAllRightsWithUserReq", 
      Syntax.PROTO_3, 
      null, 
      "api/vip_svc.proto"
    ) {
      override fun encodedSize(value: GetAllRightsWithUserReq): Int {
        var size = value.unknownFields.size
        // When true, the field costs two bytes: one key byte for tag 1 with varint encoding and
        // one value byte. A false value adds nothing.
        if (value.simple_mode != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.simple_mode)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetAllRightsWithUserReq) {
        if (value.simple_mode != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.simple_mode)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end, so unknown fields go first here and end up after
      // field 1, as in the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: GetAllRightsWithUserReq) {
        writer.writeBytes(value.unknownFields)
        if (value.simple_mode != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.simple_mode)
      }

      override fun decode(reader: ProtoReader): GetAllRightsWithUserReq {
        var simple_mode: Boolean = false
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, each read overwrites the last, so the final value
            // on the wire wins.
            1 -> simple_mode = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetAllRightsWithUserReq(
          simple_mode = simple_mode,
          unknownFields = unknownFields
        )
      }

      // Redaction keeps the flag as it is and clears only the unknown fields.
      override fun redact(value: GetAllRightsWithUserReq): GetAllRightsWithUserReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
