/*
 * Defines a proto3 message holding a localized title map and an ordered list of PbImRewardItem
 * entries, together with its Wire ProtoAdapter. Item sizing, encoding, decoding and redaction are
 * handed to PbImRewardItem.ADAPTER, so each item travels as a nested length-delimited record under
 * tag 2. Unknown tags are kept in unknownFields and written after the known fields.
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

/**
 * Both collections are copied by immutableCopyOf in the body, so the message does not share the
 * caller's map or list.
 */
class PbImRewardList(
  title: Map<String, String> = emptyMap(),
  items: List<PbImRewardItem> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbImRewardList, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 0,
  )
  val title: Map<String, String> = immutableCopyOf("title", title)

  /**
   * REPEATED means each element is its own tag-2 record; decode appends them in input order, and
   * an empty list writes nothing.
   */
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.PbImRewardItem#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 1,
  )
  val items: List<PbImRewardItem> = immutableCopyOf("items", items)

  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * List equality depends on order and on PbImRewardItem.equals, which includes each item's own
   * unknownFields.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbImRewardList) return false
    if (unknownFields != other.unknownFields) return false
    if (title != other.title) return false
    if (items != other.items) return false
    return true
  }

  /**
   * Cached like the item's hash: 0 marks not yet computed, and the fields are combined as result *
   * 37 + field hash.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result != 0) return result
    result = unknownFields.hashCode()
    result = result * 37 + title.hashCode()
    result = result * 37 + items.hashCode()
    hashCode = result
    return result
  }

  /**
   * Empty collections are skipped, so a message with no title entries and no items prints as
   * PbImRewardList{}.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (title.isNotEmpty()) result += """title=$title"""
    if (items.isNotEmpty()) result += """items=$items"""
    return result.joinToString(prefix = "PbImRewardList{", separator = ", ", postfix = "}")
  }

  public fun copy(
    title: Map<String, String> = this.title,
    items: List<PbImRewardItem> = this.items,
    unknownFields: ByteString = this.unknownFields,
  ): PbImRewardList = PbImRewardList(title, items, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbImRewardList> = object : ProtoAdapter<PbImRewardList>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbImRewardList::class, 
      "type.googleapis.com/o2.net.PbImRewardList", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_custom_im.proto"
    ) {
      // Built on first use through titleAdapter and shared by every later call.
      private val lazyTitleAdapter = lazy { ProtoAdapter.newMapAdapter(ProtoAdapter.STRING,
          ProtoAdapter.STRING) }

      // asRepeated sums, for each item, the tag byte, the length prefix and PbImRewardItem's
      // encodedSize, so this total must match encode for any parent that length-prefixes this
      // message.
      public override fun encodedSize(`value`: PbImRewardList): Int {
        var size = value.unknownFields.size
        size += titleAdapter().encodedSizeWithTag(1, value.title)
        size += PbImRewardItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.items)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: PbImRewardList) {
        titleAdapter().encodeWithTag(writer, 1, value.title)
        PbImRewardItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.items)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer needs the forward order inverted: unknown bytes first, then items, then
      // title.
      public override fun encode(writer: ReverseProtoWriter, `value`: PbImRewardList) {
        writer.writeBytes(value.unknownFields)
        PbImRewardItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.items)
        titleAdapter().encodeWithTag(writer, 1, value.title)
      }

      // Title entries from all tag-1 records are merged into one map, and each tag-2 record is
      // decoded with the item adapter and appended, keeping input order.
      public override fun decode(reader: ProtoReader): PbImRewardList {
        var title: MutableMap<String, String> = mutableMapOf()
        var items: MutableList<PbImRewardItem> = mutableListOf()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> title.putAll(titleAdapter().decode(reader))
            2 -> items.add(PbImRewardItem.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return PbImRewardList(
          title = title,
          items = items,
          unknownFields = unknownFields
        )
      }

      // Each item is redacted through its own adapter, which drops that item's unknownFields, and
      // this list's unknownFields are cleared as well; title is kept unchanged.
      public override fun redact(`value`: PbImRewardList): PbImRewardList = value.copy(
        items = value.items.redactElements(PbImRewardItem.ADAPTER),
        unknownFields = ByteString.EMPTY
      )

      // Returns the shared map adapter, creating it on the first call.
      fun titleAdapter() = lazyTitleAdapter.value
    }

    private const val serialVersionUID: Long = 0L
  }
}
