/*
 * Defines an immutable proto3 response message that carries a repeated list of CoverItem and an
 * optional Page, with the Wire ProtoAdapter that converts it to and from bytes. The list arrives
 * in the constructor and is stored through immutableCopyOf. Decode collects elements into a
 * mutable list and hands that list to the constructor. Encoding writes each list element under tag
 * 1 in order and writes page only when it is non-null. Unrecognized tags are kept in unknownFields
 * and written back after the known fields, so a decode-then-encode round trip keeps them.
 */
package com.o2.main.proto.net

import com.evmevik.scommon.Page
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

class GetCoversListRsp(
    list: List<CoverItem> = emptyList(),
    @field:WireField(
        tag = 2,
        adapter = "com.evmevik.scommon.Page#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val page: Page? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetCoversListRsp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
      tag = 1,
      adapter = "com.o2.main.proto.net.CoverItem#ADAPTER",
      label = WireField.Label.REPEATED,
      schemaIndex = 0
  )
  /**
   * The property is declared in the body rather than in the constructor so that the argument
   * passes through immutableCopyOf before it is stored. The "list" string names the field for that
   * call.
   */
  val list: List<CoverItem> = immutableCopyOf("list", list)

  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetCoversListRsp) return false
    if (unknownFields != other.unknownFields) return false
    // List comparison is element by element and depends on order, so the same covers in a
    // different order make the messages unequal.
    if (list != other.list) return false
    if (page != other.page) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + list.hashCode()
      result = result * 37 + (page?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out, so a message with no items and no page prints as
    // GetCoversListRsp{}.
    if (list.isNotEmpty()) result += "list=$list"
    if (page != null) result += "page=$page"
    return result.joinToString(prefix = "GetCoversListRsp{", separator = ", ", postfix = "}")
  }

  fun copy(
    list: List<CoverItem> = this.list,
    page: Page? = this.page,
    unknownFields: ByteString = this.unknownFields
  ): GetCoversListRsp = GetCoversListRsp(list, page, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetCoversListRsp> = object :
        ProtoAdapter<GetCoversListRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetCoversListRsp::class, 
      "type.googleapis.com/o2.net.GetCoversListRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/room_covers_svc.proto"
    ) {
      override fun encodedSize(value: GetCoversListRsp): Int {
        var size = value.unknownFields.size
        // The repeated adapter adds a tagged entry for each CoverItem, so an empty list adds
        // nothing. There is no default check here because an empty list already sizes to zero.
        size += CoverItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.list)
        if (value.page != null) size += Page.ADAPTER.encodedSizeWithTag(2, value.page)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetCoversListRsp) {
        CoverItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
        if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 2, value.page)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: GetCoversListRsp) {
        writer.writeBytes(value.unknownFields)
        if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 2, value.page)
        // The fields are in reverse of the forward encode because ReverseProtoWriter builds its
        // output backward. The list's own element order is left to asRepeated.
        CoverItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
      }

      override fun decode(reader: ProtoReader): GetCoversListRsp {
        val list = mutableListOf<CoverItem>()
        var page: Page? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 occurrence appends one CoverItem, so the element order follows the wire
            // order. page, by contrast, takes the last tag-2 value.
            1 -> list.add(CoverItem.ADAPTER.decode(reader))
            2 -> page = Page.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetCoversListRsp(
          list = list,
          page = page,
          unknownFields = unknownFields
        )
      }

      // Each CoverItem is redacted with its own adapter, page is redacted if present, and all
      // unrecognized bytes are dropped.
      override fun redact(value: GetCoversListRsp): GetCoversListRsp = value.copy(
        list = value.list.redactElements(CoverItem.ADAPTER),
        page = value.page?.let(Page.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
