/*
 * Wire proto3 message for a config language request with an int type and two strings; its adapter
 * writes only fields that differ from their defaults, reads tags in any order, and carries unknown
 * tags through in unknownFields so re-encoding keeps them.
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
import okio.ByteString

/**
 * get_config_lan request: type 1 checks the config, type 2 looks up the entry key of config code.
 */
public class PbFFiConfigLangRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val type: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val code: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  public val key: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbFFiConfigLangRequest, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Hidden from Kotlin and always throws; build changed messages with copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbFFiConfigLangRequest) return false
    // Messages with the same fields but different unknown bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (type != other.type) return false
    if (code != other.code) return false
    if (key != other.key) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // Zero marks the cached hash as not yet computed; a message whose hash really is 0 recomputes
    // it on each call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + code.hashCode()
      result = result * 37 + key.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """type=$type"""
    result += """code=$code"""
    // All three fields are printed, including empty strings and 0.
    result += """key=$key"""
    return result.joinToString(prefix = "PbFFiConfigLangRequest{", separator = ", ", postfix = "}")
  }

  public fun copy(
    type: Int = this.type,
    code: String = this.code,
    key: String = this.key,
    unknownFields: ByteString = this.unknownFields,
  ): PbFFiConfigLangRequest = PbFFiConfigLangRequest(type, code, key, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbFFiConfigLangRequest> = object : ProtoAdapter<PbFFiConfigLangRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbFFiConfigLangRequest::class, 
      "type.googleapis.com/flat.proto.PbFFiConfigLangRequest", 
      Syntax.PROTO_3, 
      null, 
      "pb_statistics.proto"
    ) {
      // Proto3 leaves default values off the wire: type 1 with empty code and key costs 2 bytes
      // (one tag byte, one varint byte), and a message with all defaults costs 0. A negative type
      // takes 11 bytes, since INT32 writes it as a ten-byte varint.
      override fun encodedSize(`value`: PbFFiConfigLangRequest): Int {
        var size = value.unknownFields.size
        if (value.type != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.type)
        if (value.code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.code)
        if (value.key != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.key)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PbFFiConfigLangRequest) {
        if (value.type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type)
        if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.code)
        if (value.key != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.key)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end, so writing unknown fields first and then fields 3,
      // 2, 1 yields the same bytes as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: PbFFiConfigLangRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.key != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.key)
        if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.code)
        if (value.type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type)
      }

      override fun decode(reader: ProtoReader): PbFFiConfigLangRequest {
        var type: Int = 0
        var code: String = ""
        var key: String = ""
        // Fields missing from the input keep their defaults, and if a tag appears twice the later
        // value wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> type = ProtoAdapter.INT32.decode(reader)
            2 -> code = ProtoAdapter.STRING.decode(reader)
            3 -> key = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbFFiConfigLangRequest(
          type = type,
          code = code,
          key = key,
          unknownFields = unknownFields
        )
      }

      // Only unknown fields are cleared; type, code and key are kept as they are.
      override fun redact(`value`: PbFFiConfigLangRequest): PbFFiConfigLangRequest = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
