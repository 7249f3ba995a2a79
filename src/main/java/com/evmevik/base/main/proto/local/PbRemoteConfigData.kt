/*
 * Wire proto3 message with a single int event; encoding writes the event only when it is not 0,
 * decoding keeps any other tag in unknownFields, and redact drops those.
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
 * common_remote_config request: event selects the action on the remote config.
 */
public class PbRemoteConfigData(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val event: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbRemoteConfigData, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws; use copy to change a field.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbRemoteConfigData) return false
    // Unknown bytes count in equality, so equal events alone do not make two messages equal.
    if (unknownFields != other.unknownFields) return false
    if (event != other.event) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // A hash of 0 is taken as not yet computed, so it is worked out on the first call and stored
    // in the Message field.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + event.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // event is always printed, 0 included.
    result += """event=$event"""
    return result.joinToString(prefix = "PbRemoteConfigData{", separator = ", ", postfix = "}")
  }

  public fun copy(
    event: Int = this.event,
    unknownFields: ByteString = this.unknownFields,
  ): PbRemoteConfigData = PbRemoteConfigData(event, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbRemoteConfigData> = object : ProtoAdapter<PbRemoteConfigData>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbRemoteConfigData::class, 
      "type.googleapis.com/flat.proto.PbRemoteConfigData", 
      Syntax.PROTO_3, 
      null, 
      "pb_statistics.proto"
    ) {
      override fun encodedSize(`value`: PbRemoteConfigData): Int {
        var size = value.unknownFields.size
        // Event 0 takes no bytes; event 3 takes 2, a tag byte and a one-byte varint; event 300
        // takes 3, as 300 needs two varint bytes.
        if (value.event != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.event)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PbRemoteConfigData) {
        if (value.event != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.event)
        // Unknown fields are written after the event, so re-encoding a decoded message keeps their
        // bytes.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: PbRemoteConfigData) {
        // The reverse writer prepends, so unknown fields go in first to end up last, matching the
        // forward encoding.
        writer.writeBytes(value.unknownFields)
        if (value.event != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.event)
      }

      override fun decode(reader: ProtoReader): PbRemoteConfigData {
        var event: Int = 0
        // With no event tag in the input, event stays 0; with several, the last one wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> event = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbRemoteConfigData(
          event = event,
          unknownFields = unknownFields
        )
      }

      // Redacting keeps event and drops only unknown fields.
      override fun redact(`value`: PbRemoteConfigData): PbRemoteConfigData = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
