/*
 * Wraps a list of FriendApplyItem messages as a proto3 message with a single repeated field on tag
 * 1. Its Wire adapter hands each element to FriendApplyItem.ADAPTER. Decoding appends one item per
 * tag-1 record in the order received, and encoding writes them back in list order, so the order
 * survives a round trip.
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
import com.squareup.wire.`internal`.redactElements

import okio.ByteString

class FriendApplyListRsp(
  list: List<FriendApplyItem> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<FriendApplyListRsp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.FriendApplyItem#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  /**
   * The constructor's list is copied into an unmodifiable one, so later changes the caller makes
   * to its own list do not reach this message.
   */
  val list: List<FriendApplyItem> = immutableCopyOf("list", list)

  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(list: List<FriendApplyItem> = this.list, unknownFields: ByteString =
      this.unknownFields): FriendApplyListRsp = FriendApplyListRsp(list, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FriendApplyListRsp) return false
    if (unknownFields != other.unknownFields) return false
    if (list != other.list) return false
    return true
  }

  override fun hashCode(): Int {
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
    // An empty list adds nothing, so the result is the prefix and postfix alone.
    if (list.isNotEmpty()) result += """list=$list"""
    return result.joinToString(prefix = "FriendApplyListRsp{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<FriendApplyListRsp> = object : ProtoAdapter<FriendApplyListRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      FriendApplyListRsp::class, 
      "type.googleapis.com/o2.net.vipsvc.FriendApplyListRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/vip_svc.proto"
    ) {
      override fun encodedSize(value: FriendApplyListRsp): Int {
        var size = value.unknownFields.size
        // asRepeated sizes each element as its own tag-1 length-delimited record; an empty list
        // adds 0.
        size += FriendApplyItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.list)
        return size
      }

      override fun encode(writer: ProtoWriter, value: FriendApplyListRsp) {
        FriendApplyItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
        writer.writeBytes(value.unknownFields)
      }

      // Unknown fields are written first because this writer prepends, which leaves them after the
      // items in the final bytes.
      override fun encode(writer: ReverseProtoWriter, value: FriendApplyListRsp) {
        writer.writeBytes(value.unknownFields)
        FriendApplyItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
      }

      override fun decode(reader: ProtoReader): FriendApplyListRsp {
        val list = mutableListOf<FriendApplyItem>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 record decodes one item and appends it, so records split by other tags
            // still end up in the one list.
            1 -> list.add(FriendApplyItem.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return FriendApplyListRsp(
          list = list,
          unknownFields = unknownFields
        )
      }

      // Also redacts each element, which clears unknown fields both here and inside every item.
      override fun redact(value: FriendApplyListRsp): FriendApplyListRsp = value.copy(
        list = value.list.redactElements(FriendApplyItem.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
