/*
 * Defines a proto3 message that carries a repeated list of PbGameBetItem entries, plus any unknown
 * fields read from the wire, and the Wire ProtoAdapter that sizes, writes, reads and redacts it.
 * Each entry is handed to PbGameBetItem.ADAPTER, so this adapter only adds the tag-1 framing
 * around the entries. Instances are immutable and are created through the constructor or copy,
 * because newBuilder always throws.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

class PbGameBetNotify(
  list: List<PbGameBetItem> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbGameBetNotify, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.PbGameBetItem#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0
  )
  /**
   * Each element is written as its own tag-1 record, and an empty list writes nothing, so an empty
   * list and an absent field decode to the same message.
   */
  val list: List<PbGameBetItem> = immutableCopyOf("list", list)

  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(list: List<PbGameBetItem> = this.list, unknownFields: ByteString = this.unknownFields):
      PbGameBetNotify = PbGameBetNotify(list, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbGameBetNotify) return false
    if (unknownFields != other.unknownFields) return false
    if (list != other.list) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base-class field, where zero means not yet computed, so a message
    // whose hash really is zero recomputes it on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + list.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out, so a message with no items prints as PbGameBetNotify{}.
    if (list.isNotEmpty()) result += """list=$list"""
    return result.joinToString(prefix = "PbGameBetNotify{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbGameBetNotify> = object : ProtoAdapter<PbGameBetNotify>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbGameBetNotify::class, 
      "type.googleapis.com/o2.net.game.PbGameBetNotify", 
      PROTO_3, 
      null, 
      "api/game_svc.proto"
    ) {
      override fun encodedSize(value: PbGameBetNotify): Int {
        var size = value.unknownFields.size
        size += PbGameBetItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.list)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PbGameBetNotify) {
        PbGameBetItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: PbGameBetNotify) {
        // ReverseProtoWriter fills its buffer from the end, so writing unknown fields first places
        // them after the list, matching the byte order of the forward encode.
        writer.writeBytes(value.unknownFields)
        PbGameBetItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
      }

      override fun decode(reader: ProtoReader): PbGameBetNotify {
        var list = mutableListOf<PbGameBetItem>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 record decodes one item and appends it, so items keep their wire order;
            // any other tag is kept as an unknown field.
            1 -> list.add(PbGameBetItem.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return PbGameBetNotify(
          list = list,
          unknownFields = unknownFields
        )
      }

      // Each item is redacted by its own adapter, and unknown fields are dropped.
      override fun redact(value: PbGameBetNotify): PbGameBetNotify = value.copy(
        list = value.list.redactElements(PbGameBetItem.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
