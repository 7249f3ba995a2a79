/*
 * Carries one FACEBOOK_APPEVENT request as an immutable proto3 message, read and written through
 * ADAPTER. It has no Builder, so copy is the only way to derive a changed one. The event enum,
 * name and params are each left off the wire at their defaults (IDLE, empty string, empty map),
 * and those defaults come back on decode. An event number the enum does not know is not lost:
 * decode keeps it in unknownFields and encode writes it back.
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
 * FACEBOOK_APPEVENT request: the event kind, the event name (for standard and custom events) and
 * its string parameters.
 */
public class PbLocalFacebookAppEventReq(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.local.PbLocalFBAppEventType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val event: PbLocalFBAppEventType = PbLocalFBAppEventType.PbLocalFBAppEventType_IDLE,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val name: String = "",
  params: Map<String, String> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbLocalFacebookAppEventReq, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 3,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 2,
  )
  /**
   * Frozen at construction, so neither the mutable map decode fills nor any caller's map can
   * change this message later.
   */
  public val params: Map<String, String> = immutableCopyOf("params", params)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Hidden from Kotlin; a Java caller that reaches it always gets AssertionError.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbLocalFacebookAppEventReq) return false
    // Unknown fields take part, so a message holding an unrecognised event number differs from one
    // without it even when event, name and params match.
    if (unknownFields != other.unknownFields) return false
    if (event != other.event) return false
    if (name != other.name) return false
    if (params != other.params) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // The hash is cached in the base class and recomputed only while the stored value is 0.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + event.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + params.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """event=$event"""
    result += """name=$name"""
    // event and name are always shown, with an empty name as name=, while params appear only when
    // non-empty.
    if (params.isNotEmpty()) result += """params=$params"""
    return result.joinToString(prefix = "PbLocalFacebookAppEventReq{", separator = ", ", postfix = "}")
  }

  public fun copy(
    event: PbLocalFBAppEventType = this.event,
    name: String = this.name,
    params: Map<String, String> = this.params,
    unknownFields: ByteString = this.unknownFields,
  ): PbLocalFacebookAppEventReq = PbLocalFacebookAppEventReq(event, name, params, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbLocalFacebookAppEventReq> = object : ProtoAdapter<PbLocalFacebookAppEventReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbLocalFacebookAppEventReq::class, 
      "type.googleapis.com/o2.local.PbLocalFacebookAppEventReq", 
      Syntax.PROTO_3, 
      null, 
      "pb_local_req.proto"
    ) {
      private val paramsAdapter: ProtoAdapter<Map<String, String>> by lazy {
          ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING) }

      override fun encodedSize(`value`: PbLocalFacebookAppEventReq): Int {
        var size = value.unknownFields.size
        // Must give the exact byte count encode writes; a name of "abc" adds a tag byte, a length
        // byte and 3 data bytes, 5 in all.
        if (value.event != PbLocalFBAppEventType.PbLocalFBAppEventType_IDLE) size += PbLocalFBAppEventType.ADAPTER.encodedSizeWithTag(1, value.event)
        if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
        size += paramsAdapter.encodedSizeWithTag(3, value.params)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PbLocalFacebookAppEventReq) {
        if (value.event != PbLocalFBAppEventType.PbLocalFBAppEventType_IDLE) PbLocalFBAppEventType.ADAPTER.encodeWithTag(writer, 1, value.event)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        paramsAdapter.encodeWithTag(writer, 3, value.params)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: PbLocalFacebookAppEventReq) {
        // Written backwards for the reverse writer, so the finished bytes read event, name,
        // params, then unknown fields, as in the forward encode.
        writer.writeBytes(value.unknownFields)
        paramsAdapter.encodeWithTag(writer, 3, value.params)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        if (value.event != PbLocalFBAppEventType.PbLocalFBAppEventType_IDLE) PbLocalFBAppEventType.ADAPTER.encodeWithTag(writer, 1, value.event)
      }

      override fun decode(reader: ProtoReader): PbLocalFacebookAppEventReq {
        var event: PbLocalFBAppEventType = PbLocalFBAppEventType.PbLocalFBAppEventType_IDLE
        var name: String = ""
        val params = mutableMapOf<String, String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> try {
              event = PbLocalFBAppEventType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // A number the enum lacks, say 99, makes the adapter throw; event then stays IDLE
              // and tag 1 with varint 99 is kept as an unknown field, so re-encoding still sends
              // 99.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> name = ProtoAdapter.STRING.decode(reader)
            // Entries arrive one tag-3 record at a time and are merged here; a key seen twice
            // keeps its later value.
            3 -> params.putAll(paramsAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return PbLocalFacebookAppEventReq(
          event = event,
          name = name,
          params = params,
          unknownFields = unknownFields
        )
      }

      // Drops only unknownFields, including any kept event number; name and params are not marked
      // redacted and remain.
      override fun redact(`value`: PbLocalFacebookAppEventReq): PbLocalFacebookAppEventReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
