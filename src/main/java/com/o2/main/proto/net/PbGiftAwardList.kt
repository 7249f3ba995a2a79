/*
 * Wraps a list of PbGiftAwardInfo records as repeated field 1 of a proto3 message. Its ADAPTER
 * hands each element's bytes to PbGiftAwardInfo.ADAPTER. Decoding appends one record for each
 * tag-1 entry in the order it is read, and encoding writes the list in order, each record as its
 * own length-delimited entry. Unknown tags are kept and written back, as in PbGiftAwardInfo.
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

class PbGiftAwardList(
  awards: List<PbGiftAwardInfo> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbGiftAwardList, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.PbGiftAwardInfo#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  /**
   * The field holds the result of immutableCopyOf applied to the argument, not the argument
   * itself.
   */
  val awards: List<PbGiftAwardInfo> = immutableCopyOf("awards", awards)

  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbGiftAwardList) return false
    if (unknownFields != other.unknownFields) return false
    if (awards != other.awards) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // The list's hash depends on its elements' hashCode and on their order.
      result = result * 37 + awards.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out, so it prints as PbGiftAwardList{}.
    if (awards.isNotEmpty()) result += """awards=$awards"""
    return result.joinToString(prefix = "PbGiftAwardList{", separator = ", ", postfix = "}")
  }

  fun copy(
    awards: List<PbGiftAwardInfo> = this.awards,
    unknownFields: ByteString = this.unknownFields,
  ): PbGiftAwardList = PbGiftAwardList(awards, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbGiftAwardList> = object : ProtoAdapter<PbGiftAwardList>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbGiftAwardList::class, 
      "type.googleapis.com/o2.net.PbGiftAwardList", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_room.proto"
    ) {
      override fun encodedSize(value: PbGiftAwardList): Int {
        var size = value.unknownFields.size
        // An empty list adds nothing. For example, two records that each encode to 10 bytes add 2
        // × (1 tag byte + 1 length byte + 10) = 24.
        size += PbGiftAwardInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.awards)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PbGiftAwardList) {
        PbGiftAwardInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.awards)
        writer.writeBytes(value.unknownFields)
      }

      // Unknown bytes are written first because the reverse writer places them after field 1 in
      // the output.
      override fun encode(writer: ReverseProtoWriter, value: PbGiftAwardList) {
        writer.writeBytes(value.unknownFields)
        PbGiftAwardInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.awards)
      }

      override fun decode(reader: ProtoReader): PbGiftAwardList {
        val awards = mutableListOf<PbGiftAwardInfo>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 entry decodes one complete record, so records interleaved with other tags
            // still keep their relative order.
            1 -> awards.add(PbGiftAwardInfo.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return PbGiftAwardList(
          awards = awards,
          unknownFields = unknownFields
        )
      }

      // Each element is redacted by PbGiftAwardInfo.ADAPTER, which also clears that element's own
      // unknownFields.
      override fun redact(value: PbGiftAwardList): PbGiftAwardList = value.copy(
        awards = value.awards.redactElements(PbGiftAwardInfo.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
