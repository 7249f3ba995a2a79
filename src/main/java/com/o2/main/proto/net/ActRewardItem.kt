/*
 * Represents one activity reward entry as a proto3 message that pairs a string value_ with an
 * ActRewardItemType, plus the ProtoAdapter that sizes, encodes and decodes it. Default values (""
 * and ActRewardItemType_None) are left off the wire and restored on decode. If ActRewardItemType
 * does not know an incoming enum number, the number is kept as an unknown varint field instead of
 * failing the parse. Because unknownFields are written back on encode, such values survive a
 * decode-encode round trip.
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

/**
 * value_ carries the schema name "value" through declaredName, and typ defaults to
 * ActRewardItemType_None, the zero value.
 */
class ActRewardItem(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    declaredName = "value",
    schemaIndex = 0)
  val value_: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.ActRewardItemType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val typ: ActRewardItemType = ActRewardItemType.ActRewardItemType_None,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ActRewardItem, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(
    value_: String = this.value_,
    typ: ActRewardItemType = this.typ,
    unknownFields: ByteString = this.unknownFields
  ): ActRewardItem = ActRewardItem(value_, typ, unknownFields)

  /**
   * Includes unknownFields, so an item holding a preserved unrecognised typ number differs from
   * one that holds none.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ActRewardItem) return false
    return unknownFields == other.unknownFields
        && value_ == other.value_
        && typ == other.typ
  }

  /**
   * Uses the same lazy caching as the other messages, where 0 in the inherited slot triggers
   * recomputation.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + value_.hashCode()
      result = result * 37 + typ.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """value_=${sanitize(value_)}"""
    result += """typ=$typ"""
    return result.joinToString(prefix = "ActRewardItem{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ActRewardItem> = object : ProtoAdapter<ActRewardItem>(
      FieldEncoding.LENGTH_DELIMITED,
      ActRewardItem::class, "type.googleapis.com/o2.net.ActRewardItem", Syntax.PROTO_3, null,
        "api/activity.proto"
    ) {
      override fun encodedSize(value: ActRewardItem): Int {
        var size = value.unknownFields.size
        if (value.value_ != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.value_)
        // ActRewardItemType_None is wire number 0, the proto3 default, so it adds no bytes. This
        // check must mirror both encode methods.
        if (value.typ != ActRewardItemType.ActRewardItemType_None)
            size += ActRewardItemType.ADAPTER.encodedSizeWithTag(2, value.typ)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ActRewardItem) {
        if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.value_)
        if (value.typ != ActRewardItemType.ActRewardItemType_None)
            ActRewardItemType.ADAPTER.encodeWithTag(writer, 2, value.typ)
        writer.writeBytes(value.unknownFields)
      }

      // Writes in the opposite order of the forward encode (unknown bytes, tag 2, then tag 1) so
      // that the reverse writer produces the same final layout.
      override fun encode(writer: ReverseProtoWriter, value: ActRewardItem) {
        writer.writeBytes(value.unknownFields)
        if (value.typ != ActRewardItemType.ActRewardItemType_None)
            ActRewardItemType.ADAPTER.encodeWithTag(writer, 2, value.typ)
        if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.value_)
      }

      override fun decode(reader: ProtoReader): ActRewardItem {
        var value_: String = ""
        var typ: ActRewardItemType = ActRewardItemType.ActRewardItemType_None
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> value_ = ProtoAdapter.STRING.decode(reader)
            // An unlisted number makes the adapter throw EnumConstantNotFoundException. The number
            // is then saved under tag 2 as a varint unknown field, and typ keeps its prior value.
            // For example, wire value 9 leaves typ as None and is re-encoded from unknownFields as
            // tag 2 with value 9.
            2 -> try {
              typ = ActRewardItemType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return ActRewardItem(
          value_ = value_,
          typ = typ,
          unknownFields = unknownFields
        )
      }

      // Clearing unknownFields also discards any preserved unknown typ number.
      override fun redact(value: ActRewardItem): ActRewardItem = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
