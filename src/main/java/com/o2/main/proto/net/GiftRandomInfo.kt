/*
 * Holds a repeated list of GiftInfo entries and a repeated list of RandomElement entries as one
 * proto3 message, and the companion ADAPTER turns it to and from wire bytes. The constructor keeps
 * both lists plus any unrecognised bytes, and equals, hashCode and copy all work over those three
 * values. ADAPTER sizes, writes, reads and redacts the message by handing each element to the
 * GiftInfo and RandomElement adapters under tags 1 and 2.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

/**
 * 随机礼物信息
 */
class GiftRandomInfo(
  random_data: List<GiftInfo> = emptyList(),
  random_elements: List<RandomElement> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GiftRandomInfo, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.GiftInfo#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "randomData",
    schemaIndex = 0
  )
  /**
   * Stored through immutableCopyOf rather than as passed in; an empty list produces no bytes at
   * all for tag 1.
   */
  val random_data: List<GiftInfo> = immutableCopyOf("random_data", random_data)

  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.RandomElement#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "randomElements",
    schemaIndex = 1
  )
  val random_elements: List<RandomElement> = immutableCopyOf("random_elements", random_elements)

  /**
   * This message has no builder, so this call always throws; use copy to derive a changed
   * instance.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(
    random_data: List<GiftInfo> = this.random_data,
    random_elements: List<RandomElement> = this.random_elements,
    unknownFields: ByteString = this.unknownFields
  ): GiftRandomInfo = GiftRandomInfo(random_data, random_elements, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GiftRandomInfo) return false
    // Unknown fields take part in equality, so two messages with the same lists but different
    // unrecognised bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (random_data != other.random_data) return false
    if (random_elements != other.random_elements) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode serves as a cache in which 0 means not yet computed, so a message whose hash
    // really comes out as 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + random_data.hashCode()
      result = result * 37 + random_elements.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Empty lists are left out of the text, so a message with no entries prints as
    // GiftRandomInfo{}.
    if (random_data.isNotEmpty()) result += """random_data=$random_data"""
    if (random_elements.isNotEmpty()) result += """random_elements=$random_elements"""
    return result.joinToString(prefix = "GiftRandomInfo{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GiftRandomInfo> = object : ProtoAdapter<GiftRandomInfo>(
      FieldEncoding.LENGTH_DELIMITED,
      GiftRandomInfo::class,
      "type.googleapis.com/o2.net.GiftRandomInfo",
      Syntax.PROTO_3,
      null,
      "api/gift.proto"
    ) {
      override fun encodedSize(value: GiftRandomInfo): Int {
        var size = value.unknownFields.size
        // Each element costs a tag byte, a length prefix and its own body; a GiftInfo whose body
        // is 3 bytes adds 1 + 1 + 3 = 5 bytes.
        size += GiftInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.random_data)
        size += RandomElement.ADAPTER.asRepeated().encodedSizeWithTag(2, value.random_elements)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GiftRandomInfo) {
        GiftInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.random_data)
        RandomElement.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.random_elements)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter builds its output from the end, so writing unknown fields, then tag 2,
      // then tag 1 yields the same byte order as the forward encode above.
      override fun encode(writer: ReverseProtoWriter, value: GiftRandomInfo) {
        writer.writeBytes(value.unknownFields)
        RandomElement.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.random_elements)
        GiftInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.random_data)
      }

      override fun decode(reader: ProtoReader): GiftRandomInfo {
        val random_data = mutableListOf<GiftInfo>()
        val random_elements = mutableListOf<RandomElement>()
        // Each occurrence of tag 1 or 2 appends one element, so entries spread across the input
        // keep their arrival order; any other tag is kept as raw bytes in unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> random_data.add(GiftInfo.ADAPTER.decode(reader))
            2 -> random_elements.add(RandomElement.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GiftRandomInfo(
          random_data = random_data,
          random_elements = random_elements,
          unknownFields = unknownFields
        )
      }

      // Each element is redacted through its own adapter and unknown fields are dropped.
      override fun redact(value: GiftRandomInfo): GiftRandomInfo = value.copy(
        random_data = value.random_data.redactElements(GiftInfo.ADAPTER),
        random_elements = value.random_elements.redactElements(RandomElement.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
