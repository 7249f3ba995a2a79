/*
 * Holds a reply of an integer code, a string-to-string params map and a raw byte payload, and
 * moves it to and from protobuf bytes through the companion ADAPTER. A zero code and empty data
 * are left out of the bytes and read back as their defaults, so a reader cannot tell absence from
 * default. Bytes under tags the decoder does not know survive in unknownFields and are written
 * back after the known fields.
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
import com.squareup.wire.`internal`.immutableCopyOf
import okio.ByteString

/**
 * VIDEO_INFO reply: result code, string results and binary data (e.g. a thumbnail).
 */
public class PbLocalVideoInfoResp(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val code: Int = 0,
  params: Map<String, String> = emptyMap(),
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  public val data: ByteString = ByteString.EMPTY,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbLocalVideoInfoResp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 1,
  )
  /**
   * Stored through immutableCopyOf, so the map the reply holds is read-only.
   */
  public val params: Map<String, String> = immutableCopyOf("params", params)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbLocalVideoInfoResp) return false
    // Unrecognised bytes are part of equality, so two replies with equal code, params and data
    // still differ if they carried different unknown tags.
    if (unknownFields != other.unknownFields) return false
    if (code != other.code) return false
    if (params != other.params) return false
    if (data != other.data) return false
    return true
  }

  override fun hashCode(): Int {
    // Computed once and cached in super.hashCode. data contributes by its content, so equal
    // payloads held in different ByteString objects hash alike.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + code.hashCode()
      result = result * 37 + params.hashCode()
      result = result * 37 + data.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """code=$code"""
    if (params.isNotEmpty()) result += """params=$params"""
    // data is printed even when empty, while params is omitted when it has no entries.
    result += """data=$data"""
    return result.joinToString(prefix = "PbLocalVideoInfoResp{", separator = ", ", postfix = "}")
  }

  public fun copy(
    code: Int = this.code,
    params: Map<String, String> = this.params,
    data: ByteString = this.data,
    unknownFields: ByteString = this.unknownFields,
  ): PbLocalVideoInfoResp = PbLocalVideoInfoResp(code, params, data, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbLocalVideoInfoResp> = object : ProtoAdapter<PbLocalVideoInfoResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbLocalVideoInfoResp::class, 
      "type.googleapis.com/o2.local.PbLocalVideoInfoResp", 
      Syntax.PROTO_3, 
      null, 
      "pb_local_resp.proto"
    ) {
      private val paramsAdapter: ProtoAdapter<Map<String, String>> by lazy {
          ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING) }

      override fun encodedSize(`value`: PbLocalVideoInfoResp): Int {
        var size = value.unknownFields.size
        if (value.code != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.code)
        size += paramsAdapter.encodedSizeWithTag(2, value.params)
        // Compared by content, so a zero-length payload is never written. A 3-byte payload adds 5
        // bytes: one tag byte, one length byte and the three data bytes.
        if (value.data != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(3, value.data)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PbLocalVideoInfoResp) {
        if (value.code != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code)
        paramsAdapter.encodeWithTag(writer, 2, value.params)
        if (value.data != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.data)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end, so the order is unknown fields, data, params, code.
      // This yields bytes in the forward order: code, params, data, unknown.
      override fun encode(writer: ReverseProtoWriter, `value`: PbLocalVideoInfoResp) {
        writer.writeBytes(value.unknownFields)
        if (value.data != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.data)
        paramsAdapter.encodeWithTag(writer, 2, value.params)
        if (value.code != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code)
      }

      override fun decode(reader: ProtoReader): PbLocalVideoInfoResp {
        var code: Int = 0
        val params = mutableMapOf<String, String>()
        var data: ByteString = ByteString.EMPTY
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> code = ProtoAdapter.INT32.decode(reader)
            // Each entry is a separate tag-2 record merged into one map, so a key repeated later
            // overwrites the earlier value.
            2 -> params.putAll(paramsAdapter.decode(reader))
            // A repeated tag 3 replaces the payload rather than joining it, so the last one read
            // wins.
            3 -> data = ProtoAdapter.BYTES.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbLocalVideoInfoResp(
          code = code,
          params = params,
          data = data,
          unknownFields = unknownFields
        )
      }

      // Only unrecognised bytes are dropped; code, params and data pass through unchanged.
      override fun redact(`value`: PbLocalVideoInfoResp): PbLocalVideoInfoResp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
