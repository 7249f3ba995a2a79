/*
 * Holds the three fields of a proto3 message, status, sub_status and has_right, and converts them
 * to and from protobuf bytes through the ADAPTER in its companion. Encoding skips any field left
 * at its default (0 or null), so a setting with all defaults serializes to nothing but its
 * retained unknown bytes, and decoding restores those same defaults when a tag is absent. Bytes
 * for tags the adapter does not handle are kept in unknownFields and written back out after the
 * known fields, so they survive a decode followed by a re-encode. The nested sub_status is sized,
 * written, read and redacted entirely by the PbRoomPinMessageSubStatus adapter.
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
import okio.ByteString

class PbRoomPinMessageSetting(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val status: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.PbRoomPinMessageSubStatus#ADAPTER",
    jsonName = "subStatus",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val sub_status: PbRoomPinMessageSubStatus? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "hasRight",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val has_right: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbRoomPinMessageSetting, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so code that needs a value with changed fields must use copy.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    status: Int = this.status,
    sub_status: PbRoomPinMessageSubStatus? = this.sub_status,
    has_right: Int = this.has_right,
    unknownFields: ByteString = this.unknownFields
  ): PbRoomPinMessageSetting = PbRoomPinMessageSetting(status, sub_status, has_right, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbRoomPinMessageSetting) return false
    // Retained unknown bytes count toward equality, so two values with the same three fields but
    // different unrecognised tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (status != other.status) return false
    if (sub_status != other.sub_status) return false
    if (has_right != other.has_right) return false
    return true
  }

  public override fun hashCode(): Int {
    // super.hashCode caches the result, with 0 meaning not yet computed; a hash that really comes
    // out as 0 is simply recomputed on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + status.hashCode()
      result = result * 37 + (sub_status?.hashCode() ?: 0)
      result = result * 37 + has_right.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """status=$status"""
    // Only sub_status is left out when absent; the two ints are printed even when they are 0.
    if (sub_status != null) result += """sub_status=$sub_status"""
    result += """has_right=$has_right"""
    return result.joinToString(prefix = "PbRoomPinMessageSetting{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbRoomPinMessageSetting> = object :
        ProtoAdapter<PbRoomPinMessageSetting>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbRoomPinMessageSetting::class, 
      "type.googleapis.com/o2.net.PbRoomPinMessageSetting", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_room.proto"
    ) {
      public override fun encodedSize(value: PbRoomPinMessageSetting): Int {
        var size = value.unknownFields.size
        // Sizes must match exactly what encode writes. For status = 1 this adds one tag byte and
        // one varint byte, 2 in all, while a negative status adds 11 because negative int32 values
        // are written as ten-byte varints.
        if (value.status != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.status)
        if (value.sub_status != null) size +=
            PbRoomPinMessageSubStatus.ADAPTER.encodedSizeWithTag(2, value.sub_status)
        if (value.has_right != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.has_right)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: PbRoomPinMessageSetting): Unit {
        if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.status)
        if (value.sub_status != null) PbRoomPinMessageSubStatus.ADAPTER.encodeWithTag(writer, 2,
            value.sub_status)
        if (value.has_right != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.has_right)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, value: PbRoomPinMessageSetting): Unit
          {
        // The reverse writer fills its buffer from the end, so unknown bytes go first and tags
        // follow in descending order. The finished bytes then read 1, 2, 3 and unknown fields, the
        // same order as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.has_right != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.has_right)
        if (value.sub_status != null) PbRoomPinMessageSubStatus.ADAPTER.encodeWithTag(writer, 2,
            value.sub_status)
        if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.status)
      }

      public override fun decode(reader: ProtoReader): PbRoomPinMessageSetting {
        var status: Int = 0
        var sub_status: PbRoomPinMessageSubStatus? = null
        var has_right: Int = 0
        // If a tag appears more than once, each read overwrites the earlier one, so the last value
        // wins; sub_status is likewise replaced, not merged.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> status = ProtoAdapter.INT32.decode(reader)
            2 -> sub_status = PbRoomPinMessageSubStatus.ADAPTER.decode(reader)
            3 -> has_right = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbRoomPinMessageSetting(
          status = status,
          sub_status = sub_status,
          has_right = has_right,
          unknownFields = unknownFields
        )
      }

      // Only the nested message is redacted and unknown bytes are dropped; status and has_right
      // pass through unchanged.
      public override fun redact(value: PbRoomPinMessageSetting): PbRoomPinMessageSetting = value.copy(
        sub_status = value.sub_status?.let(PbRoomPinMessageSubStatus.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
