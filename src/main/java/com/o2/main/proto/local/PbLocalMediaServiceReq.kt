/*
 * Carries one engine request as a proto3 message: a call selector, a string-to-string argument map
 * and an engine selector, plus the bytes of any tags this class does not know. Instances are
 * immutable, and copy is the way to derive a changed one because newBuilder always throws. The
 * companion ADAPTER is the only path to and from bytes. decode gathers tags into locals and then
 * calls the constructor, while encodedSize and both encode overloads must list the same tags 1 to
 * 3 with the same zero checks, or the computed size and the written bytes disagree.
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
 * MEDIA_SERVICE request: type selects the engine call, params carries its arguments and server_type
 * picks the engine.
 */
public class PbLocalMediaServiceReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val type: Int = 0,
  params: Map<String, String> = emptyMap(),
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "serverType",
    schemaIndex = 2,
  )
  public val server_type: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbLocalMediaServiceReq, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 1,
  )
  /**
   * Keeps an immutable copy of the constructor argument, so a caller's map changed later does not
   * alter this request or its cached hash.
   */
  public val params: Map<String, String> = immutableCopyOf("params", params)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws, since this message has no Builder type; use copy to derive a changed request.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbLocalMediaServiceReq) return false
    // Unknown bytes count too: two requests with equal type, params and server_type but different
    // unrecognized tags are unequal.
    if (unknownFields != other.unknownFields) return false
    if (type != other.type) return false
    if (params != other.params) return false
    if (server_type != other.server_type) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class field, with 0 meaning not yet computed; a hash that
    // really works out to 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + params.hashCode()
      result = result * 37 + server_type.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """type=$type"""
    // An empty map is left out of the text, while both ints are always printed, even at 0.
    if (params.isNotEmpty()) result += """params=$params"""
    result += """server_type=$server_type"""
    return result.joinToString(prefix = "PbLocalMediaServiceReq{", separator = ", ", postfix = "}")
  }

  public fun copy(
    type: Int = this.type,
    params: Map<String, String> = this.params,
    server_type: Int = this.server_type,
    unknownFields: ByteString = this.unknownFields,
  ): PbLocalMediaServiceReq = PbLocalMediaServiceReq(type, params, server_type, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbLocalMediaServiceReq> = object : ProtoAdapter<PbLocalMediaServiceReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbLocalMediaServiceReq::class, 
      "type.googleapis.com/o2.local.PbLocalMediaServiceReq", 
      Syntax.PROTO_3, 
      null, 
      "pb_local_req.proto"
    ) {
      // Created once on first use; it writes each map entry as its own tag 2 record holding a key
      // and a value.
      private val paramsAdapter: ProtoAdapter<Map<String, String>> by lazy {
          ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING) }

      override fun encodedSize(`value`: PbLocalMediaServiceReq): Int {
        var size = value.unknownFields.size
        // A zero int is the proto3 default and is not written. For example, type=5 with empty
        // params and server_type=0 sizes to 2 bytes: one tag byte and one varint byte.
        if (value.type != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.type)
        size += paramsAdapter.encodedSizeWithTag(2, value.params)
        if (value.server_type != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.server_type)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PbLocalMediaServiceReq) {
        if (value.type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type)
        paramsAdapter.encodeWithTag(writer, 2, value.params)
        if (value.server_type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.server_type)
        writer.writeBytes(value.unknownFields)
      }

      // This writer builds output from the end, so fields go last to first to give the same layout
      // as the forward encode: tags ascending, unknown bytes last.
      override fun encode(writer: ReverseProtoWriter, `value`: PbLocalMediaServiceReq) {
        writer.writeBytes(value.unknownFields)
        if (value.server_type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.server_type)
        paramsAdapter.encodeWithTag(writer, 2, value.params)
        if (value.type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type)
      }

      override fun decode(reader: ProtoReader): PbLocalMediaServiceReq {
        var type: Int = 0
        val params = mutableMapOf<String, String>()
        var server_type: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> type = ProtoAdapter.INT32.decode(reader)
            // Each tag 2 record holds one entry, so entries accumulate and a repeated key keeps
            // its last value; a repeated tag 1 or 3 also keeps its last value.
            2 -> params.putAll(paramsAdapter.decode(reader))
            3 -> server_type = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbLocalMediaServiceReq(
          type = type,
          params = params,
          server_type = server_type,
          unknownFields = unknownFields
        )
      }

      // No field is marked redacted, so only the unknown bytes are dropped.
      override fun redact(`value`: PbLocalMediaServiceReq): PbLocalMediaServiceReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
