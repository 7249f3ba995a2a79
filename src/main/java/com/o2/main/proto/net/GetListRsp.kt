/*
 * Holds a proto3 response message with a repeated list of DataListItem values, a 64-bit total and
 * three menu strings, and converts it to and from protobuf bytes. The companion ADAPTER does all
 * of the wire work. encodedSize and both encode overloads skip any scalar still at its default of
 * 0 or an empty string. decode starts from those defaults and overwrites them tag by tag, and
 * redact clears the unknown fields. Bytes for tags other than 1 to 5 are kept in unknownFields, so
 * re-encoding carries them through. Instances are immutable, and copy replaces a builder.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

public class GetListRsp(
  list: List<DataListItem> = emptyList(),
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  public val total: Long = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "menuIcon",
    schemaIndex = 2
  )
  public val menu_icon: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "menuDeeplink",
    schemaIndex = 3
  )
  public val menu_deeplink: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "menuName",
    schemaIndex = 4
  )
  public val menu_name: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetListRsp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.DataListItem#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0
  )
  /**
   * Stored as the result of immutableCopyOf rather than the raw constructor argument, which is why
   * this property lives in the class body and not in the constructor.
   */
  public val list: List<DataListItem> = immutableCopyOf("list", list)

  /**
   * Always throws AssertionError; derive a changed message with copy instead.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetListRsp) return false
    // Retained unknown bytes take part in equality, so two messages with equal known fields but
    // different unknown bytes are unequal.
    if (unknownFields != other.unknownFields) return false
    if (list != other.list) return false
    if (total != other.total) return false
    if (menu_icon != other.menu_icon) return false
    if (menu_deeplink != other.menu_deeplink) return false
    if (menu_name != other.menu_name) return false
    return true
  }

  public override fun hashCode(): Int {
    // super.hashCode caches the hash on the Message base, with 0 meaning not yet computed, so the
    // hash is built once and stored. A message whose hash really works out to 0 is recomputed on
    // every call and gets the same result.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + list.hashCode()
      result = result * 37 + total.hashCode()
      result = result * 37 + menu_icon.hashCode()
      result = result * 37 + menu_deeplink.hashCode()
      result = result * 37 + menu_name.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Only an empty list is left out of the text; total and the three strings always appear, so a
    // default message still shows total=0 and the three string entries.
    if (list.isNotEmpty()) result += """list=$list"""
    result += """total=$total"""
    result += """menu_icon=${sanitize(menu_icon)}"""
    result += """menu_deeplink=${sanitize(menu_deeplink)}"""
    result += """menu_name=${sanitize(menu_name)}"""
    return result.joinToString(prefix = "GetListRsp{", separator = ", ", postfix = "}")
  }

  /**
   * Each argument defaults to the current value, so copy(total = 5) keeps list, the menu strings
   * and unknownFields and changes only total.
   */
  public fun copy(
    list: List<DataListItem> = this.list,
    total: Long = this.total,
    menu_icon: String = this.menu_icon,
    menu_deeplink: String = this.menu_deeplink,
    menu_name: String = this.menu_name,
    unknownFields: ByteString = this.unknownFields,
  ): GetListRsp = GetListRsp(list, total, menu_icon, menu_deeplink, menu_name, unknownFields)

  public companion object {
    // The single adapter passed to the Message constructor. It records the type URL and the file
    // "api/resource_bag.proto", and it is length-delimited when the message is nested in another.
    @JvmField
    public val ADAPTER: ProtoAdapter<GetListRsp> = object :
        ProtoAdapter<GetListRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetListRsp::class, 
      "type.googleapis.com/o2.net.GetListRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/resource_bag.proto"
    ) {
      public override fun encodedSize(`value`: GetListRsp): Int {
        // Starts from the retained unknown bytes and adds each field's tagged size. The checks for
        // zero and empty strings match those in encode, so the computed size agrees with the bytes
        // actually written.
        var size = value.unknownFields.size
        size += DataListItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.list)
        if (value.total != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.total)
        if (value.menu_icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
            value.menu_icon)
        if (value.menu_deeplink != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4,
            value.menu_deeplink)
        if (value.menu_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5,
            value.menu_name)
        return size
      }

      // Writes the fields in ascending tag order and appends the unknown bytes last.
      public override fun encode(writer: ProtoWriter, `value`: GetListRsp): Unit {
        DataListItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
        if (value.total != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.total)
        if (value.menu_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.menu_icon)
        if (value.menu_deeplink != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
            value.menu_deeplink)
        if (value.menu_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.menu_name)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills from the end backwards, so this overload writes the same pieces
      // in the opposite order: unknown bytes first and tag 1 last, giving the same layout as the
      // forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: GetListRsp): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.menu_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.menu_name)
        if (value.menu_deeplink != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
            value.menu_deeplink)
        if (value.menu_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.menu_icon)
        if (value.total != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.total)
        DataListItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
      }

      public override fun decode(reader: ProtoReader): GetListRsp {
        var list = mutableListOf<DataListItem>()
        var total: Long = 0
        var menu_icon: String = ""
        var menu_deeplink: String = ""
        var menu_name: String = ""
        // forEachTag runs the lambda once per field read and returns the bytes of the fields sent
        // to readUnknownField.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag 1 occurrence appends one item, so entries pile up in input order. For tags
            // 2 to 5, a later occurrence replaces an earlier one; for example, tag 2 read with 3
            // and then 7 leaves total at 7.
            1 -> list.add(DataListItem.ADAPTER.decode(reader))
            2 -> total = ProtoAdapter.INT64.decode(reader)
            3 -> menu_icon = ProtoAdapter.STRING.decode(reader)
            4 -> menu_deeplink = ProtoAdapter.STRING.decode(reader)
            5 -> menu_name = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetListRsp(
          list = list,
          total = total,
          menu_icon = menu_icon,
          menu_deeplink = menu_deeplink,
          menu_name = menu_name,
          unknownFields = unknownFields
        )
      }

      // Only the list elements are redacted, through DataListItem.ADAPTER, and the unknown bytes
      // are dropped; total and the menu strings pass through unchanged.
      public override fun redact(`value`: GetListRsp): GetListRsp = value.copy(
        list = value.list.redactElements(DataListItem.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
