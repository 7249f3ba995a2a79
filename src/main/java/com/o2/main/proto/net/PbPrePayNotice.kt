/*
 * Holds a notice made of an action string and a string-to-string params map, and converts it to
 * and from protobuf bytes through the companion ADAPTER. The map travels as field 2, one encoded
 * entry per key, through a lazily built map adapter that size, encode and decode share.
 * Unrecognised tags are kept as unknownFields and written back on encode. copy returns a new
 * instance, leaving this one untouched.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class PbPrePayNotice(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  public val action: String = "",
  params: Map<String, String> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbPrePayNotice, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 1
  )
  /**
   * The map is copied at construction, so the message stays immutable even if the caller's map
   * changes later.
   */
  public val params: Map<String, String> = immutableCopyOf("params", params)

  public fun copy(
    action: String = this.action,
    params: Map<String, String> = this.params,
    unknownFields: ByteString = this.unknownFields
  ): PbPrePayNotice = PbPrePayNotice(action, params, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbPrePayNotice) return false
    // Unknown fields count toward equality, so two notices with the same action and params differ
    // if one carries extra unrecognised data.
    if (unknownFields != other.unknownFields) return false
    if (action != other.action) return false
    if (params != other.params) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + action.hashCode()
      result = result * 37 + params.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The action is always shown after passing through sanitize; params appear only when the map
    // is non-empty.
    result += """action=${sanitize(action)}"""
    if (params.isNotEmpty()) result += """params=$params"""
    return result.joinToString(prefix = "PbPrePayNotice{", separator = ", ", postfix = "}")
  }

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbPrePayNotice> = object :
        ProtoAdapter<PbPrePayNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbPrePayNotice::class, 
      "type.googleapis.com/o2.net.PbPrePayNotice", 
      PROTO_3, 
      null, 
      "api/pb_push.proto"
    ) {
      // Built on first use and then reused by every later size, encode and decode call on this
      // adapter.
      private val mapAdapter: ProtoAdapter<Map<String, String>> by lazy {
          ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING)
        }
      override fun encodedSize(`value`: PbPrePayNotice): Int {
        var size = value.unknownFields.size
        // An empty action is omitted, and an empty params map adds nothing because it has no
        // entries to write.
        if (value.action != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.action)
        size += mapAdapter.encodedSizeWithTag(2, value.params)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PbPrePayNotice) {
        if (value.action != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.action)
        mapAdapter.encodeWithTag(writer, 2, value.params)
        writer.writeBytes(value.unknownFields)
      }

      // Fields are written in reverse order because the reverse writer fills from the end, so the
      // final bytes match the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: PbPrePayNotice) {
        writer.writeBytes(value.unknownFields)
        mapAdapter.encodeWithTag(writer, 2, value.params)
        if (value.action != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.action)
      }

      override fun decode(reader: ProtoReader): PbPrePayNotice {
        var action: String = ""
        val params = mutableMapOf<String, String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> action = ProtoAdapter.STRING.decode(reader)
            // Every map entry arrives as its own tag-2 record holding one key and one value, and
            // putAll merges them. When a key repeats, the later record wins: entries a=1 then a=2
            // give a=2.
            2 -> params.putAll(mapAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return PbPrePayNotice(
          action = action,
          params = params,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields are cleared; action and params are returned as they were.
      override fun redact(`value`: PbPrePayNotice): PbPrePayNotice = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
