/*
 * Packs one FIREBASE_APPEVENT request, an event name and a string map, into an immutable proto3
 * message that ADAPTER writes and reads. An empty name and an empty map are skipped on writing,
 * and decode starts from those same defaults, so they round-trip. The constructor freezes params.
 * There is no Builder, so copy is how a changed message is made. Unrecognised tags are kept in
 * unknownFields for re-encoding.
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
 * FIREBASE_APPEVENT request: the event name and its string parameters.
 */
public class PbLocalFirebaseAppEventReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val name: String = "",
  params: Map<String, String> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbLocalFirebaseAppEventReq, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 1,
  )
  /**
   * An immutable copy taken at construction, so neither decode's working map nor a caller's map
   * can change it afterwards.
   */
  public val params: Map<String, String> = immutableCopyOf("params", params)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Hidden from Kotlin; Java callers get AssertionError every time.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbLocalFirebaseAppEventReq) return false
    // unknownFields is part of equality, so name and params alone don't decide it.
    if (unknownFields != other.unknownFields) return false
    if (name != other.name) return false
    if (params != other.params) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // The base class stores the hash after the first call; 0 there means it has yet to be
    // computed.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + params.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """name=$name"""
    // name is listed even when empty, while params shows only when it has entries.
    if (params.isNotEmpty()) result += """params=$params"""
    return result.joinToString(prefix = "PbLocalFirebaseAppEventReq{", separator = ", ", postfix = "}")
  }

  public fun copy(
    name: String = this.name,
    params: Map<String, String> = this.params,
    unknownFields: ByteString = this.unknownFields,
  ): PbLocalFirebaseAppEventReq = PbLocalFirebaseAppEventReq(name, params, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbLocalFirebaseAppEventReq> = object : ProtoAdapter<PbLocalFirebaseAppEventReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbLocalFirebaseAppEventReq::class, 
      "type.googleapis.com/o2.local.PbLocalFirebaseAppEventReq", 
      Syntax.PROTO_3, 
      null, 
      "pb_local_req.proto"
    ) {
      private val paramsAdapter: ProtoAdapter<Map<String, String>> by lazy {
          ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING) }

      override fun encodedSize(`value`: PbLocalFirebaseAppEventReq): Int {
        var size = value.unknownFields.size
        // String size counts UTF-8 bytes: name "é" adds a tag byte, a length byte and 2 data
        // bytes, 4 in all, and "" adds nothing.
        if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.name)
        size += paramsAdapter.encodedSizeWithTag(2, value.params)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PbLocalFirebaseAppEventReq) {
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
        paramsAdapter.encodeWithTag(writer, 2, value.params)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: PbLocalFirebaseAppEventReq) {
        // The order is reversed because the reverse writer prepends, so the final bytes read name,
        // params, then unknown fields.
        writer.writeBytes(value.unknownFields)
        paramsAdapter.encodeWithTag(writer, 2, value.params)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
      }

      override fun decode(reader: ProtoReader): PbLocalFirebaseAppEventReq {
        var name: String = ""
        val params = mutableMapOf<String, String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> name = ProtoAdapter.STRING.decode(reader)
            // Entries come as one tag-2 record each and build up here; a repeated key ends with
            // its last value.
            2 -> params.putAll(paramsAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return PbLocalFirebaseAppEventReq(
          name = name,
          params = params,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is cleared; name and params are not marked redacted and pass through.
      override fun redact(`value`: PbLocalFirebaseAppEventReq): PbLocalFirebaseAppEventReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
