/*
 * Holds one page of FamilyNews results with the last id seen and a more-pages flag, plus the
 * adapter that converts it to and from protobuf bytes. The two scalars are skipped when they hold
 * their defaults (0 and false). Each item is written as its own tag-3 record by
 * FamilyNews.ADAPTER, and decode appends items in the order they arrive. Unknown tags are kept as
 * raw bytes and written after the known fields. Redaction is passed down to each item.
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
 * items is a plain constructor parameter rather than a val so that the list can pass through
 * immutableCopyOf before it is stored.
 */
class ListFamilyNewsRsp(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "lastId",
    schemaIndex = 0
  )
  val last_id: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "hasMore",
    schemaIndex = 1
  )
  val has_more: Boolean = false,
  items: List<FamilyNews> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ListFamilyNewsRsp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.FamilyNews#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 2
  )
  /**
   * The "items" string is the field name handed to immutableCopyOf together with the list.
   */
  val items: List<FamilyNews> = immutableCopyOf("items", items)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ListFamilyNewsRsp> = object : ProtoAdapter<ListFamilyNewsRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      ListFamilyNewsRsp::class, 
      "type.googleapis.com/o2.net.ListFamilyNewsRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/family_news_svc.proto"
    ) {
      // asRepeated adds the tagged size of each element, so an empty list adds nothing. Example:
      // last_id=1, has_more=true and no items give 2 + 2 = 4 bytes.
      override fun encodedSize(value: ListFamilyNewsRsp): Int {
        var size = value.unknownFields.size
        if (value.last_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.last_id)
        // BOOL true encodes as one varint byte, so this adds 2 with its tag.
        if (value.has_more != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.has_more)
        size += FamilyNews.ADAPTER.asRepeated().encodedSizeWithTag(3, value.items)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ListFamilyNewsRsp) {
        if (value.last_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.last_id)
        if (value.has_more != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_more)
        FamilyNews.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.items)
        writer.writeBytes(value.unknownFields)
      }

      // Reverse order of the forward encode, since the reverse writer fills its buffer from the
      // end.
      override fun encode(writer: ReverseProtoWriter, value: ListFamilyNewsRsp) {
        writer.writeBytes(value.unknownFields)
        FamilyNews.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.items)
        if (value.has_more != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_more)
        if (value.last_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.last_id)
      }

      // Scalars keep the last value read, while tag 3 accumulates, so two tag-3 records yield two
      // items in arrival order.
      override fun decode(reader: ProtoReader): ListFamilyNewsRsp {
        var last_id: Long = 0L
        var has_more: Boolean = false
        val items = mutableListOf<FamilyNews>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> last_id = ProtoAdapter.INT64.decode(reader)
            2 -> has_more = ProtoAdapter.BOOL.decode(reader)
            3 -> items.add(FamilyNews.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return ListFamilyNewsRsp(
          last_id = last_id,
          has_more = has_more,
          items = items,
          unknownFields = unknownFields
        )
      }

      // Each item is redacted with FamilyNews.ADAPTER; last_id and has_more are kept.
      override fun redact(value: ListFamilyNewsRsp): ListFamilyNewsRsp = value.copy(
        items = value.items.redactElements(FamilyNews.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }

  fun copy(
    last_id: Long = this.last_id,
    has_more: Boolean = this.has_more,
    items: List<FamilyNews> = this.items,
    unknownFields: ByteString = this.unknownFields
  ): ListFamilyNewsRsp = ListFamilyNewsRsp(last_id, has_more, items, unknownFields)

  /**
   * List equality compares items element by element, so the same items in a different order are
   * not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ListFamilyNewsRsp) return false
    if (unknownFields != other.unknownFields) return false
    if (last_id != other.last_id) return false
    if (has_more != other.has_more) return false
    if (items != other.items) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + last_id.hashCode()
      result = result * 37 + has_more.hashCode()
      result = result * 37 + items.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """last_id=$last_id"""
    result += """has_more=$has_more"""
    // Items are left out of the text when the list is empty, while both scalars are always
    // printed.
    if (items.isNotEmpty()) result += """items=$items"""
    return result.joinToString(prefix = "ListFamilyNewsRsp{", separator = ", ", postfix = "}")
  }

  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
}
