/*
 * Holds a proto3 message with an action type, a reason string and a 64-bit timestamp, along with
 * the adapter that converts it to and from the wire format. Each field is written only when it
 * differs from its default (NONE, empty string, 0), so a default field is absent on the wire and
 * decodes back to that same default. The size, forward-encode and reverse-encode paths must skip
 * the same defaults so the computed size matches the bytes written. Tags the decoder does not
 * recognise are kept in unknownFields and written back out, so they survive a decode-then-encode
 * round trip.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

class PbUserActionNotice(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.PbUserActionType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val type: PbUserActionType = PbUserActionType.PbUserActionType_NONE,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val reason: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val timestamp: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbUserActionNotice, Nothing>(ADAPTER, unknownFields) {
  /**
   * Calling newBuilder always throws, so changed values have to be built with copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbUserActionNotice) return false
    // Two messages are equal only when their unknown fields also match, so the same known fields
    // decoded from different bytes can compare unequal.
    if (unknownFields != other.unknownFields) return false
    if (type != other.type) return false
    if (reason != other.reason) return false
    return timestamp == other.timestamp
  }

  override fun hashCode(): Int {
    // Cached in Message.hashCode; 0 means not yet computed
    var result = super.hashCode
    // A real hash that happens to be 0 is recomputed on every call, but it yields the same value
    // each time.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + reason.hashCode()
      result = result * 37 + timestamp.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """type=$type"""
    result += """reason=${sanitize(reason)}"""
    result += """timestamp=$timestamp"""
    return result.joinToString(prefix = "PbUserActionNotice{", separator = ", ", postfix = "}")
  }

  fun copy(
    type: PbUserActionType = this.type,
    reason: String = this.reason,
    timestamp: Long = this.timestamp,
    unknownFields: ByteString = this.unknownFields
  ): PbUserActionNotice = PbUserActionNotice(type, reason, timestamp, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbUserActionNotice> = object : ProtoAdapter<PbUserActionNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbUserActionNotice::class, 
      "type.googleapis.com/o2.net.PbUserActionNotice", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_push.proto"
    ) {
      // Sums the tag-plus-payload size of each non-default field plus the raw unknown bytes; for
      // example, a message with only timestamp set and no unknown fields counts just the field 3
      // entry.
      override fun encodedSize(value: PbUserActionNotice): Int {
        var size = value.unknownFields.size
        if (value.type != PbUserActionType.PbUserActionType_NONE) size +=
            PbUserActionType.ADAPTER.encodedSizeWithTag(1, value.type)
        if (value.reason != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason)
        if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.timestamp)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PbUserActionNotice) {
        if (value.type != PbUserActionType.PbUserActionType_NONE)
            PbUserActionType.ADAPTER.encodeWithTag(writer, 1, value.type)
        if (value.reason != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason)
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.timestamp)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the back, so fields are written in the opposite
      // order to the forward encode and end up as tag 1, 2, 3 followed by the unknown fields.
      override fun encode(writer: ReverseProtoWriter, value: PbUserActionNotice) {
        writer.writeBytes(value.unknownFields)
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.timestamp)
        if (value.reason != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason)
        if (value.type != PbUserActionType.PbUserActionType_NONE)
            PbUserActionType.ADAPTER.encodeWithTag(writer, 1, value.type)
      }

      override fun decode(reader: ProtoReader): PbUserActionNotice {
        var type: PbUserActionType = PbUserActionType.PbUserActionType_NONE
        var reason: String = ""
        var timestamp: Long = 0L
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An enum number with no matching constant, such as 7, leaves type at NONE and is kept
            // as a varint unknown field under tag 1, so it is re-encoded unchanged.
            1 -> try {
              type = PbUserActionType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // If a tag appears more than once, each occurrence overwrites the earlier value, so
            // the last one wins.
            2 -> reason = ProtoAdapter.STRING.decode(reader)
            3 -> timestamp = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbUserActionNotice(
          type = type,
          reason = reason,
          timestamp = timestamp,
          unknownFields = unknownFields
        )
      }

      // Redaction drops only the unknown fields; type, reason and timestamp are kept as they are.
      override fun redact(value: PbUserActionNotice): PbUserActionNotice = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
