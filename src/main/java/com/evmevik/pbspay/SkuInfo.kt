/*
 * Holds one SKU record as an immutable protobuf message and converts it to and from the proto3
 * wire format, defined in pay.proto as pbspay.SkuInfo. The companion ADAPTER is the only codec.
 * Decoding collects each tag into local variables seeded with proto3 defaults, then calls the
 * constructor. Encoding writes only the non-default fields, either front to back or back to front,
 * and encodedSize has to agree with both writers byte for byte. Collection fields are stored as
 * read-only copies. Unrecognised tags and unrecognised enum numbers are kept as raw unknown
 * fields, so a message that is decoded and then re-encoded still carries them.
 */
package com.evmevik.pbspay

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import com.squareup.wire.internal.redactElements
import okio.ByteString

/**
 * Scalar and enum fields are plain constructor properties whose annotations give their tag and
 * adapter. OMIT_IDENTITY marks them as proto3 singular fields whose default value (empty string,
 * 0, or a NONE constant) is never written. The four map parameters and the items list are taken as
 * plain arguments and stored again in the class body as immutable copies. Every parameter has a
 * default, so SkuInfo() is the all-default message and encodes to zero bytes.
 */
class SkuInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.evmevik.pbspay.SpaySkuType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "skuType",
    schemaIndex = 0,
  )
  val sku_type: SpaySkuType = SpaySkuType.SPAY_SKU_TYPE_NONE,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val name: String = "",
  name_lang: Map<String, String> = emptyMap(),
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val desc: String = "",
  desc_lang: Map<String, String> = emptyMap(),
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  val image: String = "",
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "tagImage",
    schemaIndex = 6,
  )
  val tag_image: String = "",
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 7,
  )
  val tag: String = "",
  tag_lang: Map<String, String> = emptyMap(),
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 9,
  )
  val price: Long = 0L,
  @field:WireField(
    tag = 11,
    adapter = "com.evmevik.pbspay.SpayUnit#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 10,
  )
  val unit: SpayUnit = SpayUnit.SPAY_UNIT_NONE,
  @field:WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "unitStr",
    schemaIndex = 11,
  )
  val unit_str: String = "",
  @field:WireField(
    tag = 13,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 12,
  )
  val amount: Long = 0L,
  @field:WireField(
    tag = 14,
    adapter = "com.evmevik.pbspay.SpayCurrencyType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "currencyType",
    schemaIndex = 13,
  )
  val currency_type: SpayCurrencyType = SpayCurrencyType.SPAY_CURRENCY_TYPE_NONE,
  @field:WireField(
    tag = 15,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 14,
  )
  val num: Long = 0L,
  @field:WireField(
    tag = 16,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "additionalNum",
    schemaIndex = 15,
  )
  val additional_num: Long = 0L,
  @field:WireField(
    tag = 17,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "discountRate",
    schemaIndex = 16,
  )
  val discount_rate: Int = 0,
  @field:WireField(
    tag = 18,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "goodsId",
    schemaIndex = 17,
  )
  val goods_id: Long = 0L,
  @field:WireField(
    tag = 19,
    adapter = "com.evmevik.pbspay.SkuLimitType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "limitType",
    schemaIndex = 18,
  )
  val limit_type: SkuLimitType = SkuLimitType.SKU_LIMIT_TYPE_NONE,
  @field:WireField(
    tag = 33,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "targetPrice",
    schemaIndex = 19,
  )
  val target_price: Long = 0L,
  @field:WireField(
    tag = 34,
    adapter = "com.evmevik.pbspay.SpayUnit#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "targetUnit",
    schemaIndex = 20,
  )
  val target_unit: SpayUnit = SpayUnit.SPAY_UNIT_NONE,
  ext: Map<String, String> = emptyMap(),
  items: List<SkuItem> = emptyList(),
  @field:WireField(
    tag = 60,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "packageId",
    schemaIndex = 23,
  )
  val package_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<SkuInfo, Nothing>(ADAPTER, unknownFields) {
  // Map field with tag 3. It has keyAdapter and adapter but no label, because map fields are never
  // omitted by identity: an empty map is simply written as no entries.
  @field:WireField(
    tag = 3,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "nameLang",
    schemaIndex = 2,
  )
  // Stores a read-only copy rather than the caller's map. Later changes to the passed map, such as
  // the mutable maps built in decode, therefore cannot change this message or its cached hash.
  val name_lang: Map<String, String> =
      immutableCopyOf("name_lang", name_lang)

  @field:WireField(
    tag = 5,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "descLang",
    schemaIndex = 4,
  )
  // Same copying rule as name_lang, for the map with tag 5.
  val desc_lang: Map<String, String> =
      immutableCopyOf("desc_lang", desc_lang)

  @field:WireField(
    tag = 9,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "tagLang",
    schemaIndex = 8,
  )
  // Same copying rule, for the map with tag 9.
  val tag_lang: Map<String, String> =
      immutableCopyOf("tag_lang", tag_lang)

  @field:WireField(
    tag = 50,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 21,
  )
  // Map field with tag 50. Unlike the other maps its annotation has no jsonName, so its JSON name
  // is the field name itself.
  val ext: Map<String, String> =
      immutableCopyOf("ext", ext)

  // Repeated message field with tag 51. Each element is written as its own tag-51 record by
  // SkuItem.ADAPTER.
  @field:WireField(
    tag = 51,
    adapter = "com.evmevik.pbspay.SkuItem#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 22,
  )
  // Copied into an immutable list, so element order is kept exactly as given and mutating the
  // source list afterwards has no effect.
  val items: List<SkuItem> = immutableCopyOf("items", items)

  // Always throws, so no builder exists for this message; use copy to derive changed instances.
  override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Compares unknownFields first and then every field in schema order. Two messages with identical
  // known fields but different leftover unknown bytes are therefore not equal. Map and list
  // comparison uses their own equals, so the order of map entries does not matter but the order of
  // items does.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SkuInfo) return false
    if (unknownFields != other.unknownFields) return false
    if (sku_type != other.sku_type) return false
    if (name != other.name) return false
    if (name_lang != other.name_lang) return false
    if (desc != other.desc) return false
    if (desc_lang != other.desc_lang) return false
    if (image != other.image) return false
    if (tag_image != other.tag_image) return false
    if (tag != other.tag) return false
    if (tag_lang != other.tag_lang) return false
    if (price != other.price) return false
    if (unit != other.unit) return false
    if (unit_str != other.unit_str) return false
    if (amount != other.amount) return false
    if (currency_type != other.currency_type) return false
    if (num != other.num) return false
    if (additional_num != other.additional_num) return false
    if (discount_rate != other.discount_rate) return false
    if (goods_id != other.goods_id) return false
    if (limit_type != other.limit_type) return false
    if (target_price != other.target_price) return false
    if (target_unit != other.target_unit) return false
    if (ext != other.ext) return false
    if (items != other.items) return false
    if (package_id != other.package_id) return false
    return true
  }

  // Caches the result in the inherited hashCode field, where 0 means not yet computed. A message
  // whose computed hash is 0 is recomputed on every call, which gives the same answer. Each step
  // multiplies by 37 and adds the next field's hash, in the same order as equals. Int overflow
  // wraps silently, so a result of 37 * h + x with a large h simply rolls into negative values.
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sku_type.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + name_lang.hashCode()
      result = result * 37 + desc.hashCode()
      result = result * 37 + desc_lang.hashCode()
      result = result * 37 + image.hashCode()
      result = result * 37 + tag_image.hashCode()
      result = result * 37 + tag.hashCode()
      result = result * 37 + tag_lang.hashCode()
      result = result * 37 + price.hashCode()
      result = result * 37 + unit.hashCode()
      result = result * 37 + unit_str.hashCode()
      result = result * 37 + amount.hashCode()
      result = result * 37 + currency_type.hashCode()
      result = result * 37 + num.hashCode()
      result = result * 37 + additional_num.hashCode()
      result = result * 37 + discount_rate.hashCode()
      result = result * 37 + goods_id.hashCode()
      result = result * 37 + limit_type.hashCode()
      result = result * 37 + target_price.hashCode()
      result = result * 37 + target_unit.hashCode()
      result = result * 37 + ext.hashCode()
      result = result * 37 + items.hashCode()
      result = result * 37 + package_id.hashCode()
      hashCode = result
    }
    return result
  }

  // String fields pass through sanitize before printing. Enums and numbers print as they are, and
  // every singular field is always listed, even at its default. The maps and items appear only
  // when non-empty. unknownFields are never printed, so two unequal messages can produce the same
  // text.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """sku_type=$sku_type"""
    result += """name=${sanitize(name)}"""
    if (name_lang.isNotEmpty()) result += """name_lang=$name_lang"""
    result += """desc=${sanitize(desc)}"""
    if (desc_lang.isNotEmpty()) result += """desc_lang=$desc_lang"""
    result += """image=${sanitize(image)}"""
    result += """tag_image=${sanitize(tag_image)}"""
    result += """tag=${sanitize(tag)}"""
    if (tag_lang.isNotEmpty()) result += """tag_lang=$tag_lang"""
    result += """price=$price"""
    result += """unit=$unit"""
    result += """unit_str=${sanitize(unit_str)}"""
    result += """amount=$amount"""
    result += """currency_type=$currency_type"""
    result += """num=$num"""
    result += """additional_num=$additional_num"""
    result += """discount_rate=$discount_rate"""
    result += """goods_id=$goods_id"""
    result += """limit_type=$limit_type"""
    result += """target_price=$target_price"""
    result += """target_unit=$target_unit"""
    if (ext.isNotEmpty()) result += """ext=$ext"""
    if (items.isNotEmpty()) result += """items=$items"""
    result += """package_id=${sanitize(package_id)}"""
    return result.joinToString(prefix = "SkuInfo{", separator = ", ", postfix = "}")
  }

  // Builds a fresh instance through the primary constructor, so any map or list passed in is
  // copied again into an immutable collection. Arguments left out keep this instance's values,
  // including unknownFields. redact relies on that to clear only the unknown bytes and items.
  fun copy(
    sku_type: SpaySkuType = this.sku_type,
    name: String = this.name,
    name_lang: Map<String, String> = this.name_lang,
    desc: String = this.desc,
    desc_lang: Map<String, String> = this.desc_lang,
    image: String = this.image,
    tag_image: String = this.tag_image,
    tag: String = this.tag,
    tag_lang: Map<String, String> = this.tag_lang,
    price: Long = this.price,
    unit: SpayUnit = this.unit,
    unit_str: String = this.unit_str,
    amount: Long = this.amount,
    currency_type: SpayCurrencyType = this.currency_type,
    num: Long = this.num,
    additional_num: Long = this.additional_num,
    discount_rate: Int = this.discount_rate,
    goods_id: Long = this.goods_id,
    limit_type: SkuLimitType = this.limit_type,
    target_price: Long = this.target_price,
    target_unit: SpayUnit = this.target_unit,
    ext: Map<String, String> = this.ext,
    items: List<SkuItem> = this.items,
    package_id: String = this.package_id,
    unknownFields: ByteString = this.unknownFields,
  ): SkuInfo = SkuInfo(sku_type, name, name_lang, desc, desc_lang, image, tag_image, tag, tag_lang,
      price, unit, unit_str, amount, currency_type, num, additional_num, discount_rate, goods_id,
      limit_type, target_price, target_unit, ext, items, package_id, unknownFields)

  // Shared codec objects. CREATOR depends on ADAPTER being initialised first, which holds because
  // ADAPTER is declared above it.
  companion object {
    // LENGTH_DELIMITED is the encoding this message uses when nested inside another message. The
    // string argument is its type URL, and PROTO_3 selects implicit-presence defaults. The adapter
    // is exposed as a static field so other adapters can reference it by the SkuInfo#ADAPTER name
    // used in annotations.
    @JvmField
    val ADAPTER: ProtoAdapter<SkuInfo> = object : ProtoAdapter<SkuInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      SkuInfo::class, 
      "type.googleapis.com/pbspay.SkuInfo", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/pay/pay.proto"
    ) {
      // One STRING-to-STRING map adapter per map field, each created on first use by lazy. Merging
      // them into one shared instance would not change the bytes produced.
      private val nameLangAdapter: ProtoAdapter<Map<String, String>> by lazy { ProtoAdapter.newMapAdapter(STRING, STRING) }

      private val descLangAdapter: ProtoAdapter<Map<String, String>> by lazy { ProtoAdapter.newMapAdapter(STRING, STRING) }

      private val tagLangAdapter: ProtoAdapter<Map<String, String>> by lazy { ProtoAdapter.newMapAdapter(STRING, STRING) }

      private val extAdapter: ProtoAdapter<Map<String, String>> by lazy { ProtoAdapter.newMapAdapter(STRING, STRING) }

      // Each local starts at its proto3 default, so a field absent from the input keeps that
      // default. For singular fields a later occurrence of the same tag overwrites an earlier one.
      // Map occurrences are merged, so a repeated key keeps the later value. Each items occurrence
      // is appended.
      override fun decode(reader: ProtoReader): SkuInfo {
        var sku_type: SpaySkuType = SpaySkuType.SPAY_SKU_TYPE_NONE
        var name: String = ""
        val name_lang = mutableMapOf<String, String>()
        var desc: String = ""
        val desc_lang = mutableMapOf<String, String>()
        var image: String = ""
        var tag_image: String = ""
        var tag: String = ""
        val tag_lang = mutableMapOf<String, String>()
        var price: Long = 0L
        var unit: SpayUnit = SpayUnit.SPAY_UNIT_NONE
        var unit_str: String = ""
        var amount: Long = 0L
        var currency_type: SpayCurrencyType = SpayCurrencyType.SPAY_CURRENCY_TYPE_NONE
        var num: Long = 0L
        var additional_num: Long = 0L
        var discount_rate: Int = 0
        var goods_id: Long = 0L
        var limit_type: SkuLimitType = SkuLimitType.SKU_LIMIT_TYPE_NONE
        var target_price: Long = 0L
        var target_unit: SpayUnit = SpayUnit.SPAY_UNIT_NONE
        val ext = mutableMapOf<String, String>()
        val items = mutableListOf<SkuItem>()
        var package_id: String = ""
        // forEachTag reads tags until the message ends. It returns, as a ByteString, every field
        // that was handed to addUnknownField or readUnknownField along the way.
        val unknownFields = reader.forEachTag { nextTag ->
          when (nextTag) {
            // An enum number that SpaySkuType does not define throws
            // EnumConstantNotFoundException. That number is then kept as a VARINT unknown field
            // and sku_type stays at its previous value. For example, an unrecognised number on tag
            // 1 leaves SPAY_SKU_TYPE_NONE in sku_type, and encode later writes the number back
            // from unknownFields.
            1 -> try {
              sku_type = SpaySkuType.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(nextTag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> name = ProtoAdapter.STRING.decode(reader)
            // The map adapter reads one occurrence of tag 3, and putAll merges it into name_lang.
            // Entries spread across many occurrences therefore accumulate.
            3 -> name_lang.putAll(nameLangAdapter.decode(reader))
            4 -> desc = ProtoAdapter.STRING.decode(reader)
            5 -> desc_lang.putAll(descLangAdapter.decode(reader))
            6 -> image = ProtoAdapter.STRING.decode(reader)
            7 -> tag_image = ProtoAdapter.STRING.decode(reader)
            8 -> tag = ProtoAdapter.STRING.decode(reader)
            9 -> tag_lang.putAll(tagLangAdapter.decode(reader))
            10 -> price = ProtoAdapter.INT64.decode(reader)
            // Same handling for unknown SpayUnit numbers on tag 11. The raw number goes to
            // unknownFields instead of failing the whole decode.
            11 -> try {
              unit = SpayUnit.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(nextTag, FieldEncoding.VARINT, e.value.toLong())
            }
            12 -> unit_str = ProtoAdapter.STRING.decode(reader)
            13 -> amount = ProtoAdapter.INT64.decode(reader)
            // Same unknown-enum handling for tag 14.
            14 -> try {
              currency_type = SpayCurrencyType.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(nextTag, FieldEncoding.VARINT, e.value.toLong())
            }
            15 -> num = ProtoAdapter.INT64.decode(reader)
            16 -> additional_num = ProtoAdapter.INT64.decode(reader)
            17 -> discount_rate = ProtoAdapter.INT32.decode(reader)
            18 -> goods_id = ProtoAdapter.INT64.decode(reader)
            // Same unknown-enum handling for tag 19.
            19 -> try {
              limit_type = SkuLimitType.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(nextTag, FieldEncoding.VARINT, e.value.toLong())
            }
            33 -> target_price = ProtoAdapter.INT64.decode(reader)
            // Same unknown-enum handling for tag 34, which shares the SpayUnit adapter with tag
            // 11.
            34 -> try {
              target_unit = SpayUnit.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(nextTag, FieldEncoding.VARINT, e.value.toLong())
            }
            50 -> ext.putAll(extAdapter.decode(reader))
            // Each occurrence of tag 51 carries one SkuItem, decoded as a nested message and
            // appended in wire order.
            51 -> items.add(SkuItem.ADAPTER.decode(reader))
            60 -> package_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(nextTag)
          }
        }
        // The mutable collections built above are passed straight in. The constructor copies them
        // into immutable ones, so they do not escape.
        return SkuInfo(
          sku_type = sku_type,
          name = name,
          name_lang = name_lang,
          desc = desc,
          desc_lang = desc_lang,
          image = image,
          tag_image = tag_image,
          tag = tag,
          tag_lang = tag_lang,
          price = price,
          unit = unit,
          unit_str = unit_str,
          amount = amount,
          currency_type = currency_type,
          num = num,
          additional_num = additional_num,
          discount_rate = discount_rate,
          goods_id = goods_id,
          limit_type = limit_type,
          target_price = target_price,
          target_unit = target_unit,
          ext = ext,
          items = items,
          package_id = package_id,
          unknownFields = unknownFields
        )
      }

      // Writes fields in ascending tag order. Singular fields are skipped when they equal their
      // proto3 default. The maps and items are passed on every call, because their adapters write
      // one record per entry and nothing for an empty collection. Any change here must be mirrored
      // in the reverse encode and in encodedSize.
      override fun encode(writer: ProtoWriter, `value`: SkuInfo) {
        if (value.sku_type != SpaySkuType.SPAY_SKU_TYPE_NONE) SpaySkuType.ADAPTER.encodeWithTag(writer, 1, value.sku_type)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        nameLangAdapter.encodeWithTag(writer, 3, value.name_lang)
        if (value.desc != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.desc)
        descLangAdapter.encodeWithTag(writer, 5, value.desc_lang)
        if (value.image != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.image)
        if (value.tag_image != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.tag_image)
        if (value.tag != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.tag)
        tagLangAdapter.encodeWithTag(writer, 9, value.tag_lang)
        if (value.price != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 10, value.price)
        if (value.unit != SpayUnit.SPAY_UNIT_NONE) SpayUnit.ADAPTER.encodeWithTag(writer, 11, value.unit)
        if (value.unit_str != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.unit_str)
        if (value.amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 13, value.amount)
        if (value.currency_type != SpayCurrencyType.SPAY_CURRENCY_TYPE_NONE) SpayCurrencyType.ADAPTER.encodeWithTag(writer, 14, value.currency_type)
        if (value.num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 15, value.num)
        if (value.additional_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 16, value.additional_num)
        if (value.discount_rate != 0) ProtoAdapter.INT32.encodeWithTag(writer, 17, value.discount_rate)
        if (value.goods_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 18, value.goods_id)
        if (value.limit_type != SkuLimitType.SKU_LIMIT_TYPE_NONE) SkuLimitType.ADAPTER.encodeWithTag(writer, 19, value.limit_type)
        if (value.target_price != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 33, value.target_price)
        if (value.target_unit != SpayUnit.SPAY_UNIT_NONE) SpayUnit.ADAPTER.encodeWithTag(writer, 34, value.target_unit)
        extAdapter.encodeWithTag(writer, 50, value.ext)
        SkuItem.ADAPTER.asRepeated().encodeWithTag(writer, 51, value.items)
        if (value.package_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 60, value.package_id)
        // Unknown fields, including preserved unrecognised enum numbers, go after all known
        // fields.
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end backwards, so the calls are made in
      // exactly the opposite order of the forward encode. Unknown fields are written first and tag
      // 1 last. The finished bytes are then the same as the forward path produces, and any new
      // field must be inserted at the mirrored position.
      override fun encode(writer: ReverseProtoWriter, `value`: SkuInfo) {
        writer.writeBytes(value.unknownFields)
        if (value.package_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 60, value.package_id)
        SkuItem.ADAPTER.asRepeated().encodeWithTag(writer, 51, value.items)
        extAdapter.encodeWithTag(writer, 50, value.ext)
        if (value.target_unit != SpayUnit.SPAY_UNIT_NONE) SpayUnit.ADAPTER.encodeWithTag(writer, 34, value.target_unit)
        if (value.target_price != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 33, value.target_price)
        if (value.limit_type != SkuLimitType.SKU_LIMIT_TYPE_NONE) SkuLimitType.ADAPTER.encodeWithTag(writer, 19, value.limit_type)
        if (value.goods_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 18, value.goods_id)
        if (value.discount_rate != 0) ProtoAdapter.INT32.encodeWithTag(writer, 17, value.discount_rate)
        if (value.additional_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 16, value.additional_num)
        if (value.num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 15, value.num)
        if (value.currency_type != SpayCurrencyType.SPAY_CURRENCY_TYPE_NONE) SpayCurrencyType.ADAPTER.encodeWithTag(writer, 14, value.currency_type)
        if (value.amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 13, value.amount)
        if (value.unit_str != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.unit_str)
        if (value.unit != SpayUnit.SPAY_UNIT_NONE) SpayUnit.ADAPTER.encodeWithTag(writer, 11, value.unit)
        if (value.price != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 10, value.price)
        tagLangAdapter.encodeWithTag(writer, 9, value.tag_lang)
        if (value.tag != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.tag)
        if (value.tag_image != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.tag_image)
        if (value.image != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.image)
        descLangAdapter.encodeWithTag(writer, 5, value.desc_lang)
        if (value.desc != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.desc)
        nameLangAdapter.encodeWithTag(writer, 3, value.name_lang)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        if (value.sku_type != SpaySkuType.SPAY_SKU_TYPE_NONE) SpaySkuType.ADAPTER.encodeWithTag(writer, 1, value.sku_type)
      }

      // Must use the same skip conditions as both encode methods. If this size differs from the
      // bytes actually written, the length prefix of an enclosing message would be wrong. For
      // example, name "abc" adds 5 bytes: one key byte for tag 2, one length byte, and three
      // content bytes.
      override fun encodedSize(`value`: SkuInfo): Int {
        var size = value.unknownFields.size
        if (value.sku_type != SpaySkuType.SPAY_SKU_TYPE_NONE) size += SpaySkuType.ADAPTER.encodedSizeWithTag(1, value.sku_type)
        if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
        size += nameLangAdapter.encodedSizeWithTag(3, value.name_lang)
        if (value.desc != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.desc)
        size += descLangAdapter.encodedSizeWithTag(5, value.desc_lang)
        if (value.image != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.image)
        if (value.tag_image != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.tag_image)
        if (value.tag != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.tag)
        size += tagLangAdapter.encodedSizeWithTag(9, value.tag_lang)
        if (value.price != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(10, value.price)
        if (value.unit != SpayUnit.SPAY_UNIT_NONE) size += SpayUnit.ADAPTER.encodedSizeWithTag(11, value.unit)
        if (value.unit_str != "") size += ProtoAdapter.STRING.encodedSizeWithTag(12, value.unit_str)
        if (value.amount != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(13, value.amount)
        if (value.currency_type != SpayCurrencyType.SPAY_CURRENCY_TYPE_NONE) size += SpayCurrencyType.ADAPTER.encodedSizeWithTag(14, value.currency_type)
        if (value.num != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(15, value.num)
        if (value.additional_num != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(16, value.additional_num)
        if (value.discount_rate != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(17, value.discount_rate)
        if (value.goods_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(18, value.goods_id)
        if (value.limit_type != SkuLimitType.SKU_LIMIT_TYPE_NONE) size += SkuLimitType.ADAPTER.encodedSizeWithTag(19, value.limit_type)
        // Tags 33 and above need a two-byte key. Tag 33 with varint wire type gives (33 shl 3) or
        // 0 = 264, which exceeds one varint byte's limit of 127. A target_price of 1 therefore
        // costs 3 bytes, not 2.
        if (value.target_price != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(33, value.target_price)
        if (value.target_unit != SpayUnit.SPAY_UNIT_NONE) size += SpayUnit.ADAPTER.encodedSizeWithTag(34, value.target_unit)
        size += extAdapter.encodedSizeWithTag(50, value.ext)
        size += SkuItem.ADAPTER.asRepeated().encodedSizeWithTag(51, value.items)
        // Tag 60 with length-delimited wire type gives key 482, also two bytes, so package_id "x"
        // costs 2 + 1 + 1 = 4 bytes.
        if (value.package_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(60, value.package_id)
        return size
      }

      // Each element of items is passed through SkuItem.ADAPTER's redact, and the unknown bytes
      // are dropped. Every other field is copied unchanged through copy.
      override fun redact(`value`: SkuInfo): SkuInfo = value.copy(
        items = value.items.redactElements(SkuItem.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcelable support built on ADAPTER, so a SkuInfo sent through a Parcel uses the same
    // protobuf encoding as this adapter.
    @JvmField
    val CREATOR: Parcelable.Creator<SkuInfo> = AndroidMessage.newCreator(ADAPTER)

    // Fixes the Java serialization version number so it is not derived from the class shape.
    private const val serialVersionUID: Long = 0L
  }
}
