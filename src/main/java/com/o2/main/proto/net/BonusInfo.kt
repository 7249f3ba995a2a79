/*
 * Holds one reward bundle carried as a proto3 message through the Wire library: several int64
 * amounts, descriptive strings, four repeated nested lists and two optional nested messages. The
 * companion ADAPTER turns bytes into instances and back. encodedSize and both encode overloads
 * skip fields at their default value. decode rebuilds an instance through the constructor and
 * keeps unrecognised tags in unknownFields, so decoding and then re-encoding does not lose them.
 * Instances are immutable and are changed through copy, which runs the constructor again; equals,
 * hashCode and toString cover every field.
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

/**
 * Scalar and nullable fields are annotated constructor properties, while the four repeated lists
 * are plain parameters declared again as properties in the body. Tags skip 15, so from
 * family_currency onward schemaIndex runs one behind the tag, and a tag 15 arriving on the wire
 * ends up in unknownFields. Where jsonName is given it is the camelCase name used for JSON.
 */
class BonusInfo(
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val id: Long = 0L,
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val coin: Long = 0L,
  @WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val diamond: Long = 0L,
  @WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val gem: Long = 0L,
  gift_info: List<GiftInfo> = emptyList(),
  goods_info: List<GoodsInfo> = emptyList(),
  @WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "giftCount",
    schemaIndex = 6,
  )
  val gift_count: String = "",
  @WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "goodsCount",
    schemaIndex = 7,
  )
  val goods_count: String = "",
  @WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 8,
  )
  val icon: String = "",
  @WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 9,
  )
  val svg: String = "",
  @WireField(
    tag = 11,
    adapter = "com.o2.main.proto.net.BonusRoomLockItem#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "roomLock",
    schemaIndex = 10,
  )
  val room_lock: BonusRoomLockItem? = null,
  @WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "packageType",
    schemaIndex = 11,
  )
  val package_type: String = "",
  @WireField(
    tag = 13,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "familyTreasure",
    schemaIndex = 12,
  )
  val family_treasure: Long = 0L,
  @WireField(
    tag = 14,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "familyTreasurePercent",
    schemaIndex = 13,
  )
  val family_treasure_percent: Long = 0L,
  @WireField(
    tag = 16,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "familyCurrency",
    schemaIndex = 14,
  )
  val family_currency: Long = 0L,
  @WireField(
    tag = 17,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "familyShield",
    schemaIndex = 15,
  )
  val family_shield: Long = 0L,
  items: List<RewardPackageDetail> = emptyList(),
  currency_items: List<CurrencyItem> = emptyList(),
  @WireField(
    tag = 20,
    adapter = "com.o2.main.proto.net.SecureResourceUrls#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "svgResource",
    schemaIndex = 18,
  )
  val svg_resource: SecureResourceUrls? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<BonusInfo, Nothing>(ADAPTER, unknownFields) {
  @WireField(
    tag = 5,
    adapter = "com.o2.main.proto.net.GiftInfo#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "giftInfo",
    schemaIndex = 4,
  )
  // The parameter is wrapped with immutableCopyOf, which takes the field name for its error
  // messages, so the list exposed here cannot be changed through this message; goods_info, items
  // and currency_items follow the same rule.
  val gift_info: List<GiftInfo> = immutableCopyOf("gift_info", gift_info)

  @WireField(
    tag = 6,
    adapter = "com.o2.main.proto.net.GoodsInfo#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "goodsInfo",
    schemaIndex = 5,
  )
  val goods_info: List<GoodsInfo> = immutableCopyOf("goods_info", goods_info)

  @WireField(
    tag = 18,
    adapter = "com.o2.main.proto.net.RewardPackageDetail#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 16,
  )
  val items: List<RewardPackageDetail> = immutableCopyOf("items", items)

  @WireField(
    tag = 19,
    adapter = "com.o2.main.proto.net.CurrencyItem#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "currencyItems",
    schemaIndex = 17,
  )
  val currency_items: List<CurrencyItem> = immutableCopyOf("currency_items", currency_items)

  // Always throws, so instances can only be built with the constructor or copy.
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Compares unknownFields before the known fields, so two messages with the same known values but
  // different preserved unknown bytes are not equal. Lists compare element by element and nested
  // messages through their own equals.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BonusInfo) return false
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (coin != other.coin) return false
    if (diamond != other.diamond) return false
    if (gem != other.gem) return false
    if (gift_info != other.gift_info) return false
    if (goods_info != other.goods_info) return false
    if (gift_count != other.gift_count) return false
    if (goods_count != other.goods_count) return false
    if (icon != other.icon) return false
    if (svg != other.svg) return false
    if (room_lock != other.room_lock) return false
    if (package_type != other.package_type) return false
    if (family_treasure != other.family_treasure) return false
    if (family_treasure_percent != other.family_treasure_percent) return false
    if (family_currency != other.family_currency) return false
    if (family_shield != other.family_shield) return false
    if (items != other.items) return false
    if (currency_items != other.currency_items) return false
    if (svg_resource != other.svg_resource) return false
    return true
  }

  // Mixes the fields in declaration order with the multiplier 37, starting from the unknown-field
  // bytes, and a null nested message adds 0. Any field compared in equals must also be mixed in
  // here so that equal messages hash alike.
  override fun hashCode(): Int {
    // Cached in the Message base class; 0 means not computed yet.
    var result = super.hashCode
    // The result is stored in super.hashCode, so a message whose hash works out to exactly 0 is
    // recomputed on every call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + coin.hashCode()
      result = result * 37 + diamond.hashCode()
      result = result * 37 + gem.hashCode()
      result = result * 37 + gift_info.hashCode()
      result = result * 37 + goods_info.hashCode()
      result = result * 37 + gift_count.hashCode()
      result = result * 37 + goods_count.hashCode()
      result = result * 37 + icon.hashCode()
      result = result * 37 + svg.hashCode()
      result = result * 37 + (room_lock?.hashCode() ?: 0)
      result = result * 37 + package_type.hashCode()
      result = result * 37 + family_treasure.hashCode()
      result = result * 37 + family_treasure_percent.hashCode()
      result = result * 37 + family_currency.hashCode()
      result = result * 37 + family_shield.hashCode()
      result = result * 37 + items.hashCode()
      result = result * 37 + currency_items.hashCode()
      result = result * 37 + (svg_resource?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  companion object {
    /**
     * Shared adapter for this type, also reachable as a static field from Java. It uses
     * LENGTH_DELIMITED because an embedded BonusInfo is written as a length prefix followed by its
     * bytes. The type URL, proto3 syntax and the path api/reward.proto describe the schema behind
     * it.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<BonusInfo> = object : ProtoAdapter<BonusInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      BonusInfo::class, 
      "type.googleapis.com/o2.net.BonusInfo", 
      Syntax.PROTO_3, 
      null, 
      "api/reward.proto"
    ) {
      // Must add up to exactly what encode writes, because the length prefix of a nested BonusInfo
      // comes from this sum, so it repeats the same default-skipping tests. Example: id = 150
      // costs 3 bytes, one key byte for tag 1 plus two varint bytes. Tag 16 needs a two-byte key
      // because 16 shifted left three bits is 128, and a negative int64 always takes ten varint
      // bytes.
      override fun encodedSize(`value`: BonusInfo): Int {
        var size = value.unknownFields.size
        if (value.id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.id)
        if (value.coin != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.coin)
        if (value.diamond != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.diamond)
        if (value.gem != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.gem)
        // A repeated adapter adds nothing for an empty list, so no guard is needed; each element
        // carries its own tag and length prefix.
        size += GiftInfo.ADAPTER.asRepeated().encodedSizeWithTag(5, value.gift_info)
        size += GoodsInfo.ADAPTER.asRepeated().encodedSizeWithTag(6, value.goods_info)
        // Only the exact empty string is skipped; a string of spaces is counted in full.
        if (value.gift_count != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.gift_count)
        if (value.goods_count != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.goods_count)
        if (value.icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.icon)
        if (value.svg != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.svg)
        // Nullable messages are skipped only when null. A BonusRoomLockItem with all-default
        // fields still costs 2 bytes: one key byte for tag 11 and a zero length byte.
        if (value.room_lock != null) size += BonusRoomLockItem.ADAPTER.encodedSizeWithTag(11, value.room_lock)
        if (value.package_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(12, value.package_type)
        if (value.family_treasure != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(13, value.family_treasure)
        if (value.family_treasure_percent != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(14, value.family_treasure_percent)
        if (value.family_currency != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(16, value.family_currency)
        if (value.family_shield != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(17, value.family_shield)
        size += RewardPackageDetail.ADAPTER.asRepeated().encodedSizeWithTag(18, value.items)
        size += CurrencyItem.ADAPTER.asRepeated().encodedSizeWithTag(19, value.currency_items)
        if (value.svg_resource != null) size += SecureResourceUrls.ADAPTER.encodedSizeWithTag(20, value.svg_resource)
        return size
      }

      // Writes fields in ascending tag order and skips zero numbers and empty strings, as proto3
      // does. On the wire, a field set to 0 or "" therefore looks the same as one that was never
      // set.
      override fun encode(writer: ProtoWriter, `value`: BonusInfo) {
        if (value.id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id)
        if (value.coin != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.coin)
        if (value.diamond != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.diamond)
        if (value.gem != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.gem)
        GiftInfo.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.gift_info)
        GoodsInfo.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.goods_info)
        if (value.gift_count != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.gift_count)
        if (value.goods_count != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.goods_count)
        if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.icon)
        if (value.svg != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.svg)
        if (value.room_lock != null) BonusRoomLockItem.ADAPTER.encodeWithTag(writer, 11, value.room_lock)
        if (value.package_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.package_type)
        if (value.family_treasure != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 13, value.family_treasure)
        if (value.family_treasure_percent != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 14, value.family_treasure_percent)
        if (value.family_currency != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 16, value.family_currency)
        if (value.family_shield != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 17, value.family_shield)
        RewardPackageDetail.ADAPTER.asRepeated().encodeWithTag(writer, 18, value.items)
        CurrencyItem.ADAPTER.asRepeated().encodeWithTag(writer, 19, value.currency_items)
        if (value.svg_resource != null) SecureResourceUrls.ADAPTER.encodeWithTag(writer, 20, value.svg_resource)
        // Unknown bytes go after all known fields, so re-encoded output places tags this class
        // does not model at the end rather than where they first appeared.
        writer.writeBytes(value.unknownFields)
      }

      // Produces the same bytes as the forward encode, but ReverseProtoWriter fills its buffer
      // from the end, so the calls run in the opposite order: unknown bytes first and tag 1 last.
      // Both overloads must change together when fields are added, or the two paths will emit
      // different output.
      override fun encode(writer: ReverseProtoWriter, `value`: BonusInfo) {
        writer.writeBytes(value.unknownFields)
        if (value.svg_resource != null) SecureResourceUrls.ADAPTER.encodeWithTag(writer, 20, value.svg_resource)
        CurrencyItem.ADAPTER.asRepeated().encodeWithTag(writer, 19, value.currency_items)
        RewardPackageDetail.ADAPTER.asRepeated().encodeWithTag(writer, 18, value.items)
        if (value.family_shield != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 17, value.family_shield)
        if (value.family_currency != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 16, value.family_currency)
        if (value.family_treasure_percent != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 14, value.family_treasure_percent)
        if (value.family_treasure != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 13, value.family_treasure)
        if (value.package_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.package_type)
        if (value.room_lock != null) BonusRoomLockItem.ADAPTER.encodeWithTag(writer, 11, value.room_lock)
        if (value.svg != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.svg)
        if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.icon)
        if (value.goods_count != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.goods_count)
        if (value.gift_count != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.gift_count)
        GoodsInfo.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.goods_info)
        GiftInfo.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.gift_info)
        if (value.gem != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.gem)
        if (value.diamond != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.diamond)
        if (value.coin != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.coin)
        if (value.id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id)
      }

      // Every local starts at its proto3 default, so a tag absent from the input yields 0, an
      // empty string, null or an empty list.
      override fun decode(reader: ProtoReader): BonusInfo {
        var id: Long = 0L
        var coin: Long = 0L
        var diamond: Long = 0L
        var gem: Long = 0L
        val gift_info = mutableListOf<GiftInfo>()
        val goods_info = mutableListOf<GoodsInfo>()
        var gift_count: String = ""
        var goods_count: String = ""
        var icon: String = ""
        var svg: String = ""
        var room_lock: BonusRoomLockItem? = null
        var package_type: String = ""
        var family_treasure: Long = 0L
        var family_treasure_percent: Long = 0L
        var family_currency: Long = 0L
        var family_shield: Long = 0L
        val items = mutableListOf<RewardPackageDetail>()
        val currency_items = mutableListOf<CurrencyItem>()
        var svg_resource: SecureResourceUrls? = null
        // forEachTag loops over the tags of this message and returns the bytes of every field
        // passed to readUnknownField, including tag 15. Those bytes become unknownFields. A
        // repeated scalar tag keeps its last value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> id = ProtoAdapter.INT64.decode(reader)
            2 -> coin = ProtoAdapter.INT64.decode(reader)
            3 -> diamond = ProtoAdapter.INT64.decode(reader)
            4 -> gem = ProtoAdapter.INT64.decode(reader)
            // Each occurrence of tag 5 decodes one GiftInfo and appends it, so list order follows
            // wire order; tags 6, 18 and 19 work the same way.
            5 -> gift_info.add(GiftInfo.ADAPTER.decode(reader))
            6 -> goods_info.add(GoodsInfo.ADAPTER.decode(reader))
            7 -> gift_count = ProtoAdapter.STRING.decode(reader)
            8 -> goods_count = ProtoAdapter.STRING.decode(reader)
            9 -> icon = ProtoAdapter.STRING.decode(reader)
            10 -> svg = ProtoAdapter.STRING.decode(reader)
            // A second tag 11 replaces room_lock with the newer message instead of merging the
            // two; tag 20 behaves the same.
            11 -> room_lock = BonusRoomLockItem.ADAPTER.decode(reader)
            12 -> package_type = ProtoAdapter.STRING.decode(reader)
            13 -> family_treasure = ProtoAdapter.INT64.decode(reader)
            14 -> family_treasure_percent = ProtoAdapter.INT64.decode(reader)
            16 -> family_currency = ProtoAdapter.INT64.decode(reader)
            17 -> family_shield = ProtoAdapter.INT64.decode(reader)
            18 -> items.add(RewardPackageDetail.ADAPTER.decode(reader))
            19 -> currency_items.add(CurrencyItem.ADAPTER.decode(reader))
            20 -> svg_resource = SecureResourceUrls.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The mutable lists handed over here pass through immutableCopyOf in the constructor, so
        // the returned message does not share writable lists with this decoder.
        return BonusInfo(
          id = id,
          coin = coin,
          diamond = diamond,
          gem = gem,
          gift_info = gift_info,
          goods_info = goods_info,
          gift_count = gift_count,
          goods_count = goods_count,
          icon = icon,
          svg = svg,
          room_lock = room_lock,
          package_type = package_type,
          family_treasure = family_treasure,
          family_treasure_percent = family_treasure_percent,
          family_currency = family_currency,
          family_shield = family_shield,
          items = items,
          currency_items = currency_items,
          svg_resource = svg_resource,
          unknownFields = unknownFields
        )
      }

      // Returns a copy in which each nested message and list element is redacted by its own
      // adapter and the unknown bytes are dropped. Numbers and strings are kept, since none of
      // them is marked for redaction.
      override fun redact(`value`: BonusInfo): BonusInfo = value.copy(
        gift_info = value.gift_info.redactElements(GiftInfo.ADAPTER),
        goods_info = value.goods_info.redactElements(GoodsInfo.ADAPTER),
        room_lock = value.room_lock?.let(BonusRoomLockItem.ADAPTER::redact),
        items = value.items.redactElements(RewardPackageDetail.ADAPTER),
        currency_items = value.currency_items.redactElements(CurrencyItem.ADAPTER),
        svg_resource = value.svg_resource?.let(SecureResourceUrls.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Fixed version id for Java serialization of this class.
     */
    private const val serialVersionUID: Long = 0L
  }

  // Numbers and strings always appear, even at their defaults, while lists appear only when
  // non-empty and nested messages only when set. Example: BonusInfo() prints starting with
  // BonusInfo{id=0, coin=0, and contains no gift_info or room_lock entry. Strings pass through
  // sanitize before printing.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "id=$id"
    result += "coin=$coin"
    result += "diamond=$diamond"
    result += "gem=$gem"
    if (gift_info.isNotEmpty()) result += "gift_info=$gift_info"
    if (goods_info.isNotEmpty()) result += "goods_info=$goods_info"
    result += "gift_count=${sanitize(gift_count)}"
    result += "goods_count=${sanitize(goods_count)}"
    result += "icon=${sanitize(icon)}"
    result += "svg=${sanitize(svg)}"
    if (room_lock != null) result += "room_lock=$room_lock"
    result += "package_type=${sanitize(package_type)}"
    result += "family_treasure=$family_treasure"
    result += "family_treasure_percent=$family_treasure_percent"
    result += "family_currency=$family_currency"
    result += "family_shield=$family_shield"
    if (items.isNotEmpty()) result += "items=$items"
    if (currency_items.isNotEmpty()) result += "currency_items=$currency_items"
    if (svg_resource != null) result += "svg_resource=$svg_resource"
    return result.joinToString(prefix = "BonusInfo{", separator = ", ", postfix = "}")
  }

  // Any argument left out keeps the current value, unknownFields included. The result is built
  // through the constructor, so list arguments are wrapped again; redact depends on this to
  // replace only the nested parts.
  fun copy(
    id: Long = this.id,
    coin: Long = this.coin,
    diamond: Long = this.diamond,
    gem: Long = this.gem,
    gift_info: List<GiftInfo> = this.gift_info,
    goods_info: List<GoodsInfo> = this.goods_info,
    gift_count: String = this.gift_count,
    goods_count: String = this.goods_count,
    icon: String = this.icon,
    svg: String = this.svg,
    room_lock: BonusRoomLockItem? = this.room_lock,
    package_type: String = this.package_type,
    family_treasure: Long = this.family_treasure,
    family_treasure_percent: Long = this.family_treasure_percent,
    family_currency: Long = this.family_currency,
    family_shield: Long = this.family_shield,
    items: List<RewardPackageDetail> = this.items,
    currency_items: List<CurrencyItem> = this.currency_items,
    svg_resource: SecureResourceUrls? = this.svg_resource,
    unknownFields: okio.ByteString = this.unknownFields
  ): BonusInfo = BonusInfo(id, coin, diamond, gem, gift_info, goods_info, gift_count,
      goods_count, icon, svg, room_lock, package_type, family_treasure,
      family_treasure_percent, family_currency, family_shield, items,
      currency_items, svg_resource, unknownFields)
}
