/*
 * Defines an immutable proto3 message for one reward entry and the Wire ProtoAdapter that sizes,
 * writes, reads and redacts it. Field values are held as properties, and the base Message class
 * uses the companion ADAPTER for all encoding. Scalar fields equal to their default ("" or 0) are
 * left off the wire, so decoding an absent field yields that same default and a round trip keeps
 * the message equal. Tags the decoder does not know are kept as raw bytes in unknownFields and
 * written back after the known fields.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Each property is bound to a fixed field tag, and the tags are sparse (1, 2, 9, 12, 13, 15, 17,
 * 18); renumbering a tag makes data already encoded under the old number decode into the wrong
 * field or into unknownFields.
 */
class PbImRewardItem(
  name_i18n: Map<String, String> = emptyMap(),
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "itemType",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val item_type: String = "",
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val price: Long = 0L,
  @field:WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val thumb: String = "",
  @field:WireField(
    tag = 13,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  val timeliness: Long = 0L,
  @field:WireField(
    tag = 15,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "currencyTypeStr",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  val currency_type_str: String = "",
  @field:WireField(
    tag = 17,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6,
  )
  val count: Long = 0L,
  @field:WireField(
    tag = 18,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 7,
  )
  val deeplink: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbImRewardItem, Nothing>(ADAPTER, unknownFields) {
  // name_i18n is declared in the body rather than in the constructor so the incoming map can go
  // through immutableCopyOf, which leaves the message unaffected by later changes to the caller's
  // map.
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "nameI18n",
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 0,
  )
  val name_i18n: Map<String, String> = immutableCopyOf("name_i18n", name_i18n)

  // Always throws AssertionError; derive a modified instance with copy instead.
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  // unknownFields takes part in the comparison, so two messages with identical known fields but
  // different preserved unknown bytes are not equal.
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbImRewardItem) return false
    if (unknownFields != other.unknownFields) return false
    if (name_i18n != other.name_i18n) return false
    if (item_type != other.item_type) return false
    if (price != other.price) return false
    if (thumb != other.thumb) return false
    if (timeliness != other.timeliness) return false
    if (currency_type_str != other.currency_type_str) return false
    if (count != other.count) return false
    if (deeplink != other.deeplink) return false
    return true
  }

  // The result is cached in the inherited hashCode field, with 0 meaning not yet computed; a
  // message whose hash really comes out as 0 is recomputed on every call. Each field is folded in
  // as result * 37 + field hash.
  public override fun hashCode(): Int {
    var result = hashCode
    if (result != 0) return result
    result = unknownFields.hashCode()
    result = result * 37 + name_i18n.hashCode()
    result = result * 37 + item_type.hashCode()
    result = result * 37 + price.hashCode()
    result = result * 37 + thumb.hashCode()
    result = result * 37 + timeliness.hashCode()
    result = result * 37 + currency_type_str.hashCode()
    result = result * 37 + count.hashCode()
    result = result * 37 + deeplink.hashCode()
    hashCode = result
    return result
  }

  // name_i18n is printed only when non-empty, while every scalar is printed even at its default,
  // e.g. PbImRewardItem{item_type=, price=0, ...}; string values pass through sanitize before
  // joining.
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (name_i18n.isNotEmpty()) result += """name_i18n=$name_i18n"""
    result += """item_type=${sanitize(item_type)}"""
    result += """price=$price"""
    result += """thumb=${sanitize(thumb)}"""
    result += """timeliness=$timeliness"""
    result += """currency_type_str=${sanitize(currency_type_str)}"""
    result += """count=$count"""
    result += """deeplink=${sanitize(deeplink)}"""
    return result.joinToString(prefix = "PbImRewardItem{", separator = ", ", postfix = "}")
  }

  // Any argument left out keeps the current value, and the constructor copies the map again.
  public fun copy(
    name_i18n: Map<String, String> = this.name_i18n,
    item_type: String = this.item_type,
    price: Long = this.price,
    thumb: String = this.thumb,
    timeliness: Long = this.timeliness,
    currency_type_str: String = this.currency_type_str,
    count: Long = this.count,
    deeplink: String = this.deeplink,
    unknownFields: ByteString = this.unknownFields,
  ): PbImRewardItem = PbImRewardItem(name_i18n, item_type, price, thumb, timeliness,
      currency_type_str, count, deeplink, unknownFields)

  public companion object {
    // LENGTH_DELIMITED is the wire type used when this message is nested in another, as
    // PbImRewardList does under its tag 2.
    @JvmField
    public val ADAPTER: ProtoAdapter<PbImRewardItem> = object : ProtoAdapter<PbImRewardItem>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbImRewardItem::class, 
      "type.googleapis.com/o2.net.PbImRewardItem", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_custom_im.proto"
    ) {
      // The map adapter is built on first use and reused afterwards; Kotlin's lazy initializes it
      // under synchronization by default.
      private val lazyNameI18nAdapter = lazy {
          ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING) }

      private fun nameI18nAdapter() = lazyNameI18nAdapter.value

      // The conditions here must match encode exactly, because a parent message writes this size
      // as the length prefix before the bytes encode produces. Example: price = 5 costs 2 bytes,
      // one key byte (9 << 3 | 0 = 72) and one varint byte; a non-empty deeplink needs a 2-byte
      // key, since 18 << 3 | 2 = 146 exceeds 127.
      public override fun encodedSize(`value`: PbImRewardItem): Int {
        var size = value.unknownFields.size
        // The map adapter is called even for an empty map; each entry is its own tag-1 record, so
        // an empty map adds 0 bytes.
        size += nameI18nAdapter().encodedSizeWithTag(1, value.name_i18n)
        if (value.item_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.item_type)
        if (value.price != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(9, value.price)
        if (value.thumb != "") size += ProtoAdapter.STRING.encodedSizeWithTag(12, value.thumb)
        if (value.timeliness != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(13,
            value.timeliness)
        if (value.currency_type_str != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(15, value.currency_type_str)
        if (value.count != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(17, value.count)
        if (value.deeplink != "") size += ProtoAdapter.STRING.encodedSizeWithTag(18, value.deeplink)
        return size
      }

      // Known fields are written in ascending tag order, and the preserved unknown bytes are
      // appended last.
      public override fun encode(writer: ProtoWriter, `value`: PbImRewardItem) {
        nameI18nAdapter().encodeWithTag(writer, 1, value.name_i18n)
        if (value.item_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.item_type)
        if (value.price != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 9, value.price)
        if (value.thumb != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.thumb)
        if (value.timeliness != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 13, value.timeliness)
        if (value.currency_type_str != "") ProtoAdapter.STRING.encodeWithTag(writer, 15,
            value.currency_type_str)
        if (value.count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 17, value.count)
        if (value.deeplink != "") ProtoAdapter.STRING.encodeWithTag(writer, 18, value.deeplink)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so the steps of the forward encode run
      // here in reverse order to produce the same byte layout.
      public override fun encode(writer: ReverseProtoWriter, `value`: PbImRewardItem) {
        writer.writeBytes(value.unknownFields)
        if (value.deeplink != "") ProtoAdapter.STRING.encodeWithTag(writer, 18, value.deeplink)
        if (value.count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 17, value.count)
        if (value.currency_type_str != "") ProtoAdapter.STRING.encodeWithTag(writer, 15,
            value.currency_type_str)
        if (value.timeliness != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 13, value.timeliness)
        if (value.thumb != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.thumb)
        if (value.price != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 9, value.price)
        if (value.item_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.item_type)
        nameI18nAdapter().encodeWithTag(writer, 1, value.name_i18n)
      }

      // Every local starts at its proto3 default, and forEachTag visits each field record in the
      // input. A scalar seen twice keeps its last value, while tag-1 records are merged into one
      // map, with a later duplicate key overwriting an earlier one.
      public override fun decode(reader: ProtoReader): PbImRewardItem {
        var nameI18n: MutableMap<String, String> = mutableMapOf()
        var item_type: String = ""
        var price: Long = 0L
        var thumb: String = ""
        var timeliness: Long = 0L
        var currency_type_str: String = ""
        var count: Long = 0L
        var deeplink: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> nameI18n.putAll(nameI18nAdapter().decode(reader))
            2 -> item_type = ProtoAdapter.STRING.decode(reader)
            9 -> price = ProtoAdapter.INT64.decode(reader)
            12 -> thumb = ProtoAdapter.STRING.decode(reader)
            13 -> timeliness = ProtoAdapter.INT64.decode(reader)
            15 -> currency_type_str = ProtoAdapter.STRING.decode(reader)
            17 -> count = ProtoAdapter.INT64.decode(reader)
            18 -> deeplink = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbImRewardItem(
          name_i18n = nameI18n,
          item_type = item_type,
          price = price,
          thumb = thumb,
          timeliness = timeliness,
          currency_type_str = currency_type_str,
          count = count,
          deeplink = deeplink,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is cleared; no field here is marked as redacted, so every known value
      // stays in the result.
      public override fun redact(`value`: PbImRewardItem): PbImRewardItem = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed version id for Java serialization of the message.
    private const val serialVersionUID: Long = 0L
  }
}
