/*
 * Carries a push notice made of an action string and a string-to-string params map as a proto3
 * message, converted to and from wire format by the companion ADAPTER. The map goes out as tag 2
 * through a lazily built map adapter that encodedSize, both encode methods and decode share.
 * Decoding merges every tag-2 record into one mutable map and passes it to the constructor, which
 * stores it as params through immutableCopyOf. As with other messages here, copy replaces the
 * builder, which always throws.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class PbMediaDotNotice (
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val action: String = "",
  params: Map<String, String> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbMediaDotNotice, Nothing>(ADAPTER, unknownFields) {
  /**
   * No OMIT_IDENTITY label is set, because the map adapter writes one tag-2 record per entry and
   * an empty map therefore produces no bytes.
   */
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 1
  )
  val params: Map<String, String> = immutableCopyOf("params", params)

  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(
    action: String = this.action,
    params: Map<String, String> = this.params,
    unknownFields: ByteString = this.unknownFields
  ): PbMediaDotNotice = PbMediaDotNotice(action, params, unknownFields)

  /**
   * Map equality ignores entry order, so notices whose params hold the same pairs inserted in
   * different orders are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbMediaDotNotice) return false
    if (unknownFields != other.unknownFields) return false
    if (action != other.action) return false
    if (params != other.params) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + action.hashCode()
      // params adds the map's own hash, which depends only on its key/value pairs.
      result = result * 37 + params.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """action=${sanitize(action)}"""
    // params appears only when it has entries, whereas action is printed even when empty.
    if (params.isNotEmpty()) result += """params=$params"""
    return result.joinToString(prefix = "PbMediaDotNotice{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbMediaDotNotice> = object : ProtoAdapter<PbMediaDotNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbMediaDotNotice::class, 
      "type.googleapis.com/o2.net.PbMediaDotNotice", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_push.proto"
    ) {
      // Created on first use and then shared by every size, encode and decode call.
      private val mapAdapter: ProtoAdapter<Map<String, String>> by lazy {
        ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING)
      }

      override fun encodedSize(value: PbMediaDotNotice): Int {
        var size = value.unknownFields.size
        if (value.action != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.action)
        // No emptiness check is needed: an empty map contributes zero to the size, matching the
        // encode methods.
        size += mapAdapter.encodedSizeWithTag(2, value.params)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PbMediaDotNotice) {
        if (value.action != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.action)
        mapAdapter.encodeWithTag(writer, 2, value.params)
        writer.writeBytes(value.unknownFields)
      }

      // Reverse writer: unknown bytes first, then the map, then action, which yields the same byte
      // order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: PbMediaDotNotice) {
        writer.writeBytes(value.unknownFields)
        mapAdapter.encodeWithTag(writer, 2, value.params)
        if (value.action != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.action)
      }

      override fun decode(reader: ProtoReader): PbMediaDotNotice {
        var action: String = ""
        val params = mutableMapOf<String, String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> action = ProtoAdapter.STRING.decode(reader)
            // Each tag-2 record holds a single entry; putAll merges them, so a key that appears
            // twice keeps its last value.
            2 -> params.putAll(mapAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return PbMediaDotNotice(
          action = action,
          params = params,
          unknownFields = unknownFields
        )
      }

      // Keeps action and params unchanged and drops only the unknown bytes.
      override fun redact(value: PbMediaDotNotice): PbMediaDotNotice = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
