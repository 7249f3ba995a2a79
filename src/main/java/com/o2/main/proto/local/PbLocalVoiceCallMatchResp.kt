/*
 * Holds a reply of an integer code and a string-to-string params map, and moves it to and from
 * protobuf bytes through the companion ADAPTER. A code of 0 is not written and decodes back as 0.
 * params goes out as one record per entry. Unrecognised tags are kept in unknownFields, so
 * re-encoding returns them after the known fields.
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
 * VOICE_CALL_MATCH reply: result code and string results.
 */
public class PbLocalVoiceCallMatchResp(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val code: Int = 0,
  params: Map<String, String> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbLocalVoiceCallMatchResp, Nothing>(ADAPTER, unknownFields) {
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
  /**
   * Hidden from Kotlin and always throws; use copy to derive a changed reply.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbLocalVoiceCallMatchResp) return false
    // Unknown bytes are compared first, so replies carrying different unrecognised tags are never
    // equal.
    if (unknownFields != other.unknownFields) return false
    if (code != other.code) return false
    if (params != other.params) return false
    return true
  }

  override fun hashCode(): Int {
    // With unknownFields hashing to u and params to p, the result is (u * 37 + code) * 37 + p,
    // because Int.hashCode is the value itself. The result is cached in super.hashCode unless it
    // comes out as 0.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + code.hashCode()
      result = result * 37 + params.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """code=$code"""
    // code is always shown; params appears only when it has entries.
    if (params.isNotEmpty()) result += """params=$params"""
    return result.joinToString(prefix = "PbLocalVoiceCallMatchResp{", separator = ", ", postfix = "}")
  }

  public fun copy(
    code: Int = this.code,
    params: Map<String, String> = this.params,
    unknownFields: ByteString = this.unknownFields,
  ): PbLocalVoiceCallMatchResp = PbLocalVoiceCallMatchResp(code, params, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbLocalVoiceCallMatchResp> = object : ProtoAdapter<PbLocalVoiceCallMatchResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbLocalVoiceCallMatchResp::class, 
      "type.googleapis.com/o2.local.PbLocalVoiceCallMatchResp", 
      Syntax.PROTO_3, 
      null, 
      "pb_local_resp.proto"
    ) {
      private val paramsAdapter: ProtoAdapter<Map<String, String>> by lazy {
          ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING) }

      override fun encodedSize(`value`: PbLocalVoiceCallMatchResp): Int {
        var size = value.unknownFields.size
        // A code of 1 adds 2 bytes. A code of -1 adds 11, because INT32 writes negative values as
        // ten-byte varints.
        if (value.code != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.code)
        // An empty map sizes to 0 and writes nothing. {"k" to "v"} adds 8 bytes: 6 for the entry
        // body plus the tag and length bytes.
        size += paramsAdapter.encodedSizeWithTag(2, value.params)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PbLocalVoiceCallMatchResp) {
        if (value.code != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code)
        paramsAdapter.encodeWithTag(writer, 2, value.params)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end, so the steps run opposite to the forward encode and
      // give the same bytes: code, params, unknown.
      override fun encode(writer: ReverseProtoWriter, `value`: PbLocalVoiceCallMatchResp) {
        writer.writeBytes(value.unknownFields)
        paramsAdapter.encodeWithTag(writer, 2, value.params)
        if (value.code != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code)
      }

      override fun decode(reader: ProtoReader): PbLocalVoiceCallMatchResp {
        var code: Int = 0
        val params = mutableMapOf<String, String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> code = ProtoAdapter.INT32.decode(reader)
            // Entries from separate tag-2 records are merged, and a later duplicate key wins.
            2 -> params.putAll(paramsAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return PbLocalVoiceCallMatchResp(
          code = code,
          params = params,
          unknownFields = unknownFields
        )
      }

      // Only unrecognised bytes are dropped; code and params are kept.
      override fun redact(`value`: PbLocalVoiceCallMatchResp): PbLocalVoiceCallMatchResp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
