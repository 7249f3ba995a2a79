/*
 * Wraps a repeated list of ActivityGiftCategoryItem messages as a proto3 message and turns it into
 * bytes and back through the companion ADAPTER. Each tag-1 entry is encoded and decoded by
 * delegating to ActivityGiftCategoryItem.ADAPTER, and any other tag is kept as raw unknown bytes.
 * Unknown fields travel with the value and are written after the list, so a decode followed by an
 * encode keeps them.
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
 * 获取活动礼物分类的列表
 */
class GetActivityGiftCategoryResp(
    list: List<ActivityGiftCategoryItem> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetActivityGiftCategoryResp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
      tag = 1,
      adapter = "com.o2.main.proto.net.ActivityGiftCategoryItem#ADAPTER",
      label = WireField.Label.REPEATED,
      schemaIndex = 0
  )
  val list: List<ActivityGiftCategoryItem> = immutableCopyOf("list", list)

  fun copy(list: List<ActivityGiftCategoryItem> = this.list, unknownFields: ByteString =
      this.unknownFields): GetActivityGiftCategoryResp =
      GetActivityGiftCategoryResp(list, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetActivityGiftCategoryResp) return false
    if (unknownFields != other.unknownFields) return false
    if (list != other.list) return false
    return true
  }

  override fun hashCode(): Int {
    // The inherited hashCode field caches the result, and 0 means "not yet computed", so a message
    // whose real hash is 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + list.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out of the text, so an empty message prints as
    // "GetActivityGiftCategoryResp{}".
    if (list.isNotEmpty()) result += """list=$list"""
    return result.joinToString(prefix = "GetActivityGiftCategoryResp{", separator = ", ", postfix =
        "}")
  }

  /**
   * Every call throws; use copy to derive a changed instance instead.
   */
  override fun newBuilder(): Nothing {
    throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetActivityGiftCategoryResp> = object :
        ProtoAdapter<GetActivityGiftCategoryResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetActivityGiftCategoryResp::class, 
      "type.googleapis.com/o2.net.GetActivityGiftCategoryResp", 
      Syntax.PROTO_3, 
      null, 
      "api/gift_svc.proto"
    ) {
      override fun encodedSize(value: GetActivityGiftCategoryResp): Int {
        var size = value.unknownFields.size
        // Each element is sized as its own tag-1 length-delimited record, so an empty list adds
        // nothing beyond the unknown-field bytes.
        size += ActivityGiftCategoryItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.list)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetActivityGiftCategoryResp) {
        ActivityGiftCategoryItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its output from the end backwards, so unknown fields are written
      // first here to land after the list, giving the same layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: GetActivityGiftCategoryResp) {
        writer.writeBytes(value.unknownFields)
        ActivityGiftCategoryItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
      }

      override fun decode(reader: ProtoReader): GetActivityGiftCategoryResp {
        val list = mutableListOf<ActivityGiftCategoryItem>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Every occurrence of tag 1 appends one decoded item, so repeated entries build up in
            // the order they appear on the wire.
            1 -> list.add(ActivityGiftCategoryItem.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GetActivityGiftCategoryResp(
          list = list,
          unknownFields = unknownFields
        )
      }

      // Redaction runs each element through its own adapter's redaction and drops all unknown
      // fields.
      override fun redact(value: GetActivityGiftCategoryResp): GetActivityGiftCategoryResp =
          value.copy(
        list = value.list.redactElements(ActivityGiftCategoryItem.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
