/*
 * Holds GoodsInfo, a proto3 message value with strings, 64-bit and 32-bit numbers, two enums, two
 * string lists and an optional nested SecureResourceUrls, plus the ProtoAdapter that turns it into
 * protobuf bytes and back. Instances come from the constructor, from copy, or from ADAPTER.decode,
 * and the Message base class is handed ADAPTER. encodedSize, both encode methods and decode share
 * one rule: a field equal to its default (empty string, zero, the NONE enum constant, null, empty
 * list) is not written, and decode restores it from that same default. Unrecognized tags and
 * unrecognized enum numbers are kept in unknownFields, so they survive a decode followed by a
 * re-encode.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Each constructor property carries a WireField annotation giving its tag, value adapter and
 * OMIT_IDENTITY label. The defaults written here are the same values that both encode methods skip
 * and that decode starts from, so a changed default must also be changed in every adapter
 * comparison, or round trips will lose data. Singular fields use tags 1 to 21 and 27 to 33, and
 * the two lists use 22 and 28. Tags 23 to 26 have no field, so decode sends them to unknownFields.
 */
class GoodsInfo (
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val id: String = "",

  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.CurrencyType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "currencyType",
    schemaIndex = 1,
  )
  val currency_type: CurrencyType = CurrencyType.CURRENCY_TYPE_NONE,

  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.GoodsType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "goodsType",
    schemaIndex = 2,
  )
  val goods_type: GoodsType = GoodsType.GOODS_TYPE_NONE,

  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val level: Long = 0L,

  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  val tag: String = "",

  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "tagIcon",
    schemaIndex = 5,
  )
  val tag_icon: String = "",

  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6,
  )
  val name: String = "",

  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 7,
  )
  val desc: String = "",

  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 8,
  )
  val price: Long = 0L,

  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 9,
  )
  val svg: String = "",

  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 10,
  )
  val ext: String = "",

  @field:WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 11,
  )
  val thumb: String = "",

  @field:WireField(
    tag = 13,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 12,
  )
  val timeliness: Long = 0L,

  @field:WireField(
    tag = 14,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "nameI18n",
    schemaIndex = 13,
  )
  val name_i18n: String = "",

  @field:WireField(
    tag = 15,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "currencyTypeStr",
    schemaIndex = 14,
  )
  val currency_type_str: String = "",

  @field:WireField(
    tag = 16,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "goodsTypeStr",
    schemaIndex = 15,
  )
  val goods_type_str: String = "",

  @field:WireField(
    tag = 17,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 16,
  )
  val count: Long = 0L,

  @field:WireField(
    tag = 18,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "boxFit",
    schemaIndex = 17,
  )
  val box_fit: Int = 0,

  @field:WireField(
    tag = 19,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "descI18n",
    schemaIndex = 18,
  )
  val desc_i18n: String = "",

  @field:WireField(
    tag = 20,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "maleThumb",
    schemaIndex = 19,
  )
  val male_thumb: String = "",

  @field:WireField(
    tag = 21,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "femaleThumb",
    schemaIndex = 20,
  )
  val female_thumb: String = "",

  goods_using_scene: List<String> = emptyList(),

  @field:WireField(
    tag = 27,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "subType",
    schemaIndex = 22,
  )
  val sub_type: String = "",

  relation_type: List<String> = emptyList(),

  @field:WireField(
    tag = 29,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "relationTypeIcon",
    schemaIndex = 24,
  )
  val relation_type_icon: String = "",

  @field:WireField(
    tag = 30,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 25,
  )
  val grade: String = "",

  @field:WireField(
    tag = 31,
    adapter = "com.o2.main.proto.net.SecureResourceUrls#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "svgResource",
    schemaIndex = 26,
  )
  val svg_resource: SecureResourceUrls? = null,

  @field:WireField(
    tag = 32,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "gradeIcon",
    schemaIndex = 27,
  )
  val grade_icon: String = "",

  @field:WireField(
    tag = 33,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "jumpLink",
    schemaIndex = 28,
  )
  val jump_link: String = "",

  unknownFields: ByteString = ByteString.EMPTY
) : Message<GoodsInfo, Nothing>(ADAPTER, unknownFields)
{
  // This property is declared in the body rather than the constructor because its stored value is
  // computed from the constructor parameter of the same name. The annotation therefore sits here,
  // with the REPEATED label, since a list has no single identity value to omit.
  @field:WireField(
    tag = 22,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    jsonName = "goodsUsingScene",
    schemaIndex = 21,
  )
  // Each string in the list becomes its own tag-22 entry when encoded, and decode appends entries
  // in the order they arrive.
  val goods_using_scene: List<String> = immutableCopyOf("goods_using_scene", goods_using_scene)

  @field:WireField(
    tag = 28,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    jsonName = "relationType",
    schemaIndex = 23,
  )
  // Same arrangement as goods_using_scene under tag 28: a list ["a", "b"] encodes as two separate
  // tag-28 strings and decodes back to ["a", "b"].
  val relation_type: List<String> = immutableCopyOf("relation_type", relation_type)

  // newBuilder always throws AssertionError. To get a changed instance, call copy with named
  // arguments.
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Equality is structural over every field and also over unknownFields, which is checked first.
  // Two messages that differ only in bytes of fields this class does not model are therefore
  // unequal. Lists compare element by element in order. svg_resource compares through its own
  // equals, and null equals only null.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GoodsInfo) return false
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (currency_type != other.currency_type) return false
    if (goods_type != other.goods_type) return false
    if (level != other.level) return false
    if (tag != other.tag) return false
    if (tag_icon != other.tag_icon) return false
    if (name != other.name) return false
    if (desc != other.desc) return false
    if (price != other.price) return false
    if (svg != other.svg) return false
    if (ext != other.ext) return false
    if (thumb != other.thumb) return false
    if (timeliness != other.timeliness) return false
    if (name_i18n != other.name_i18n) return false
    if (currency_type_str != other.currency_type_str) return false
    if (goods_type_str != other.goods_type_str) return false
    if (count != other.count) return false
    if (box_fit != other.box_fit) return false
    if (desc_i18n != other.desc_i18n) return false
    if (male_thumb != other.male_thumb) return false
    if (female_thumb != other.female_thumb) return false
    if (goods_using_scene != other.goods_using_scene) return false
    if (sub_type != other.sub_type) return false
    if (relation_type != other.relation_type) return false
    if (relation_type_icon != other.relation_type_icon) return false
    if (grade != other.grade) return false
    if (svg_resource != other.svg_resource) return false
    if (grade_icon != other.grade_icon) return false
    if (jump_link != other.jump_link) return false
    return true
  }

  // The hash is computed once and cached in the base-class hashCode field, where 0 means not yet
  // computed. A message whose computed hash is exactly 0 recomputes on every call and gets the
  // same value each time. Each step multiplies by 37 and adds the next field's hash in declaration
  // order, with Int overflow wrapping silently. For example, a start of 1 followed by a field hash
  // of 2 gives 39. The field list must stay in step with equals so that equal messages hash alike.
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + currency_type.hashCode()
      result = result * 37 + goods_type.hashCode()
      result = result * 37 + level.hashCode()
      result = result * 37 + tag.hashCode()
      result = result * 37 + tag_icon.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + desc.hashCode()
      result = result * 37 + price.hashCode()
      result = result * 37 + svg.hashCode()
      result = result * 37 + ext.hashCode()
      result = result * 37 + thumb.hashCode()
      result = result * 37 + timeliness.hashCode()
      result = result * 37 + name_i18n.hashCode()
      result = result * 37 + currency_type_str.hashCode()
      result = result * 37 + goods_type_str.hashCode()
      result = result * 37 + count.hashCode()
      result = result * 37 + box_fit.hashCode()
      result = result * 37 + desc_i18n.hashCode()
      result = result * 37 + male_thumb.hashCode()
      result = result * 37 + female_thumb.hashCode()
      result = result * 37 + goods_using_scene.hashCode()
      result = result * 37 + sub_type.hashCode()
      result = result * 37 + relation_type.hashCode()
      result = result * 37 + relation_type_icon.hashCode()
      result = result * 37 + grade.hashCode()
      // A null svg_resource contributes 0 at this step.
      result = result * 37 + (svg_resource?.hashCode() ?: 0)
      result = result * 37 + grade_icon.hashCode()
      result = result * 37 + jump_link.hashCode()
      // Storing the result in the base field lets later calls return it without walking the fields
      // again.
      super.hashCode = result
    }
    return result
  }

  // Builds text of the form GoodsInfo{id=..., currency_type=..., ...}. Strings and lists go
  // through sanitize, while numbers, enums and the nested message are interpolated directly. Every
  // singular field is listed even when it holds its default. The two lists appear only when
  // non-empty and svg_resource only when non-null, so a fresh default instance still prints all
  // the scalars.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """id=${sanitize(id)}"""
    result += """currency_type=$currency_type"""
    result += """goods_type=$goods_type"""
    result += """level=$level"""
    result += """tag=${sanitize(tag)}"""
    result += """tag_icon=${sanitize(tag_icon)}"""
    result += """name=${sanitize(name)}"""
    result += """desc=${sanitize(desc)}"""
    result += """price=$price"""
    result += """svg=${sanitize(svg)}"""
    result += """ext=${sanitize(ext)}"""
    result += """thumb=${sanitize(thumb)}"""
    result += """timeliness=$timeliness"""
    result += """name_i18n=${sanitize(name_i18n)}"""
    result += """currency_type_str=${sanitize(currency_type_str)}"""
    result += """goods_type_str=${sanitize(goods_type_str)}"""
    result += """count=$count"""
    result += """box_fit=$box_fit"""
    result += """desc_i18n=${sanitize(desc_i18n)}"""
    result += """male_thumb=${sanitize(male_thumb)}"""
    result += """female_thumb=${sanitize(female_thumb)}"""
    // An empty list is left out of the text entirely rather than printed as an empty list.
    if (goods_using_scene.isNotEmpty()) result +=
        """goods_using_scene=${sanitize(goods_using_scene)}"""
    result += """sub_type=${sanitize(sub_type)}"""
    if (relation_type.isNotEmpty()) result += """relation_type=${sanitize(relation_type)}"""
    result += """relation_type_icon=${sanitize(relation_type_icon)}"""
    result += """grade=${sanitize(grade)}"""
    if (svg_resource != null) result += """svg_resource=$svg_resource"""
    result += """grade_icon=${sanitize(grade_icon)}"""
    result += """jump_link=${sanitize(jump_link)}"""
    return result.joinToString(prefix = "GoodsInfo{", separator = ", ", postfix = "}")
  }

  // Each parameter defaults to the current value, so copy(price = 5L) returns an instance equal to
  // this one except for price. The result goes through the primary constructor, so list arguments
  // pass through immutableCopyOf again. unknownFields carries over unless a replacement is passed.
  fun copy(
    id: String = this.id,
    currency_type: CurrencyType = this.currency_type,
    goods_type: GoodsType = this.goods_type,
    level: Long = this.level,
    tag: String = this.tag,
    tag_icon: String = this.tag_icon,
    name: String = this.name,
    desc: String = this.desc,
    price: Long = this.price,
    svg: String = this.svg,
    ext: String = this.ext,
    thumb: String = this.thumb,
    timeliness: Long = this.timeliness,
    name_i18n: String = this.name_i18n,
    currency_type_str: String = this.currency_type_str,
    goods_type_str: String = this.goods_type_str,
    count: Long = this.count,
    box_fit: Int = this.box_fit,
    desc_i18n: String = this.desc_i18n,
    male_thumb: String = this.male_thumb,
    female_thumb: String = this.female_thumb,
    goods_using_scene: List<String> = this.goods_using_scene,
    sub_type: String = this.sub_type,
    relation_type: List<String> = this.relation_type,
    relation_type_icon: String = this.relation_type_icon,
    grade: String = this.grade,
    svg_resource: SecureResourceUrls? = this.svg_resource,
    grade_icon: String = this.grade_icon,
    jump_link: String = this.jump_link,
    unknownFields: ByteString = this.unknownFields
  ): GoodsInfo = GoodsInfo(id, currency_type, goods_type, level, tag, tag_icon, name, desc, price,
      svg, ext, thumb, timeliness, name_i18n, currency_type_str, goods_type_str, count, box_fit,
      desc_i18n, male_thumb, female_thumb, goods_using_scene, sub_type, relation_type,
      relation_type_icon, grade, svg_resource, grade_icon, jump_link, unknownFields)

  // ADAPTER is the converter for this type; the Message base class receives it in the constructor
  // call above, and decode, encode, encodedSize and redact below all live on it.
  companion object {
    // JvmField makes ADAPTER a plain static field for Java callers instead of a getter on the
    // companion.
    @JvmField
    val ADAPTER: ProtoAdapter<GoodsInfo> = object : ProtoAdapter<GoodsInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      GoodsInfo::class, 
      "type.googleapis.com/o2.net.GoodsInfo",
      Syntax.PROTO_3, 
      null, 
      "api/goods.proto"
    ) {

      // Returns the exact byte count the encode methods produce. It starts from the raw
      // unknownFields length and adds each field that is not at its default. Its skip conditions
      // must mirror both encode methods, or a length prefix computed from this size would disagree
      // with the bytes that actually follow.
      override fun encodedSize(value: GoodsInfo): Int {
        var size = value.unknownFields.size
        // Worked size: id = "ab" adds 4, that is one key byte for tag 1, one length byte and two
        // data bytes.
        if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
        if (value.currency_type != CurrencyType.CURRENCY_TYPE_NONE) size +=
            CurrencyType.ADAPTER.encodedSizeWithTag(2, value.currency_type)
        if (value.goods_type != GoodsType.GOODS_TYPE_NONE) size +=
            GoodsType.ADAPTER.encodedSizeWithTag(3, value.goods_type)
        // INT64 values are varints. level = 300 adds 3 (one key byte plus a two-byte varint), a
        // negative level takes ten varint bytes plus the key, and zero is skipped.
        if (value.level != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.level)
        if (value.tag != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.tag)
        if (value.tag_icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.tag_icon)
        if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.name)
        if (value.desc != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.desc)
        if (value.price != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(9, value.price)
        if (value.svg != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.svg)
        if (value.ext != "") size += ProtoAdapter.STRING.encodedSizeWithTag(11, value.ext)
        if (value.thumb != "") size += ProtoAdapter.STRING.encodedSizeWithTag(12, value.thumb)
        if (value.timeliness != 0L) size +=
            ProtoAdapter.INT64.encodedSizeWithTag(13, value.timeliness)
        if (value.name_i18n != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(14, value.name_i18n)
        if (value.currency_type_str != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(15, value.currency_type_str)
        if (value.goods_type_str != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(16, value.goods_type_str)
        if (value.count != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(17, value.count)
        // INT32 is also a varint, so a negative box_fit costs ten data bytes, the same as a
        // negative 64-bit value.
        if (value.box_fit != 0) size +=
            ProtoAdapter.INT32.encodedSizeWithTag(18, value.box_fit)
        if (value.desc_i18n != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(19, value.desc_i18n)
        if (value.male_thumb != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(20, value.male_thumb)
        if (value.female_thumb != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(21, value.female_thumb)
        // No emptiness check is needed here. The repeated adapter sizes one tagged entry per
        // element, so an empty list adds 0, and two strings add two key-length-data entries.
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(22,
            value.goods_using_scene)
        if (value.sub_type != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(27, value.sub_type)
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(28,
            value.relation_type)
        if (value.relation_type_icon != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(29, value.relation_type_icon)
        if (value.grade != "") size += ProtoAdapter.STRING.encodedSizeWithTag(30, value.grade)
        // Only presence decides whether tag 31 is counted. A non-null svg_resource is sized with
        // its length prefix even if all of its own fields are at their defaults.
        if (value.svg_resource != null) size +=
            SecureResourceUrls.ADAPTER.encodedSizeWithTag(31, value.svg_resource)
        if (value.grade_icon != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(32, value.grade_icon)
        if (value.jump_link != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(33, value.jump_link)
        return size
      }

      // Writes fields in ascending tag order, skipping exactly the defaults that encodedSize
      // skips, then appends unknownFields unchanged. Unknown fields that sat between known ones in
      // the original input therefore end up after all known fields when a decoded message is
      // re-encoded.
      override fun encode(writer: ProtoWriter, value: GoodsInfo) {
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
        // Each enum is compared against the same NONE constant used as its default, so that
        // constant is never written and decodes back from the default.
        if (value.currency_type != CurrencyType.CURRENCY_TYPE_NONE) CurrencyType.ADAPTER.encodeWithTag(writer, 2, value.currency_type)
        if (value.goods_type != GoodsType.GOODS_TYPE_NONE) GoodsType.ADAPTER.encodeWithTag(writer, 3, value.goods_type)
        if (value.level != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.level)
        if (value.tag != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.tag)
        if (value.tag_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.tag_icon)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.name)
        if (value.desc != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.desc)
        if (value.price != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 9, value.price)
        if (value.svg != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.svg)
        if (value.ext != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.ext)
        if (value.thumb != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.thumb)
        if (value.timeliness != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 13,
            value.timeliness)
        if (value.name_i18n != "") ProtoAdapter.STRING.encodeWithTag(writer, 14,
            value.name_i18n)
        if (value.currency_type_str != "") ProtoAdapter.STRING.encodeWithTag(writer, 15,
            value.currency_type_str)
        if (value.goods_type_str != "") ProtoAdapter.STRING.encodeWithTag(writer, 16,
            value.goods_type_str)
        if (value.count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 17, value.count)
        if (value.box_fit != 0) ProtoAdapter.INT32.encodeWithTag(writer, 18,
            value.box_fit)
        if (value.desc_i18n != "") ProtoAdapter.STRING.encodeWithTag(writer, 19,
            value.desc_i18n)
        if (value.male_thumb != "") ProtoAdapter.STRING.encodeWithTag(writer, 20,
            value.male_thumb)
        if (value.female_thumb != "") ProtoAdapter.STRING.encodeWithTag(writer, 21,
            value.female_thumb)
        // Unlike the scalar lines, no condition is needed, because an empty list writes no
        // entries.
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 22, value.goods_using_scene)
        if (value.sub_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 27, value.sub_type)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 28, value.relation_type)
        if (value.relation_type_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 29,
            value.relation_type_icon)
        if (value.grade != "") ProtoAdapter.STRING.encodeWithTag(writer, 30, value.grade)
        if (value.svg_resource != null) SecureResourceUrls.ADAPTER.encodeWithTag(writer, 31,
            value.svg_resource)
        if (value.grade_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 32,
            value.grade_icon)
        if (value.jump_link != "") ProtoAdapter.STRING.encodeWithTag(writer, 33,
            value.jump_link)
        // Unknown bytes are appended as they are, since each one already carries the tag and wire
        // type it was read with.
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter builds its output from the end toward the start, so this method emits
      // everything in mirror order: unknownFields first, then tags 33 down to 1. The finished
      // bytes match the forward encode, with known fields ascending and unknown bytes last. Any
      // field added to one encode method must be added at the mirrored position in the other.
      override fun encode(writer: ReverseProtoWriter, value: GoodsInfo) {
        writer.writeBytes(value.unknownFields)
        if (value.jump_link != "") ProtoAdapter.STRING.encodeWithTag(writer, 33,
            value.jump_link)
        if (value.grade_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 32,
            value.grade_icon)
        if (value.svg_resource != null) SecureResourceUrls.ADAPTER.encodeWithTag(writer, 31,
            value.svg_resource)
        if (value.grade != "") ProtoAdapter.STRING.encodeWithTag(writer, 30, value.grade)
        if (value.relation_type_icon != "")
        ProtoAdapter.STRING.encodeWithTag(writer, 29, value.relation_type_icon)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 28, value.relation_type)
        if (value.sub_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 27, value.sub_type)
        // The goods_using_scene list comes after sub_type here because tag 22 is lower than tag
        // 27.
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 22, value.goods_using_scene)
        if (value.female_thumb != "") ProtoAdapter.STRING.encodeWithTag(writer, 21,
            value.female_thumb)
        if (value.male_thumb != "") ProtoAdapter.STRING.encodeWithTag(writer, 20,
            value.male_thumb)
        if (value.desc_i18n != "") ProtoAdapter.STRING.encodeWithTag(writer, 19,
            value.desc_i18n)
        if (value.box_fit != 0) ProtoAdapter.INT32.encodeWithTag(writer, 18,
            value.box_fit)
        if (value.count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 17, value.count)
        if (value.goods_type_str != "") ProtoAdapter.STRING.encodeWithTag(writer, 16,
            value.goods_type_str)
        if (value.currency_type_str != "") ProtoAdapter.STRING.encodeWithTag(writer, 15,
            value.currency_type_str)
        if (value.name_i18n != "") ProtoAdapter.STRING.encodeWithTag(writer, 14,
            value.name_i18n)
        if (value.timeliness != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 13,
            value.timeliness)
        if (value.thumb != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.thumb)
        if (value.ext != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.ext)
        if (value.svg != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.svg)
        if (value.price != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 9, value.price)
        if (value.desc != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.desc)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.name)
        if (value.tag_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.tag_icon)
        if (value.tag != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.tag)
        if (value.level != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.level)
        if (value.goods_type != GoodsType.GOODS_TYPE_NONE) GoodsType.ADAPTER.encodeWithTag(writer, 3,
            value.goods_type)
        if (value.currency_type != CurrencyType.CURRENCY_TYPE_NONE) CurrencyType.ADAPTER.encodeWithTag(writer,
            2, value.currency_type)
        // Tag 1 is emitted last here, so it ends up first in the finished bytes.
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
      }

      // Every local starts at the default that encode omits, so an absent tag decodes to the value
      // it would have been written from. Each pass reads one tag. A singular tag seen twice keeps
      // the later value, while a list tag adds one element per occurrence. Tags with no branch,
      // such as 23 to 26 or anything above 33, go to readUnknownField and are kept.
      override fun decode(reader: ProtoReader): GoodsInfo {
        var id: String = ""
        var currency_type: CurrencyType = CurrencyType.CURRENCY_TYPE_NONE
        var goods_type: GoodsType = GoodsType.GOODS_TYPE_NONE
        var level: Long = 0L
        var tag: String = ""
        var tag_icon: String = ""
        var name: String = ""
        var desc: String = ""
        var price: Long = 0L
        var svg: String = ""
        var ext: String = ""
        var thumb: String = ""
        var timeliness: Long = 0L
        var name_i18n: String = ""
        var currency_type_str: String = ""
        var goods_type_str: String = ""
        var count: Long = 0L
        var box_fit: Int = 0
        var desc_i18n: String = ""
        var male_thumb: String = ""
        var female_thumb: String = ""
        // These mutable lists are filled during the loop and then handed to the constructor, which
        // sets the stored property through immutableCopyOf.
        val goods_using_scene: MutableList<String> = mutableListOf<String>()
        var sub_type: String = ""
        val relation_type: MutableList<String> = mutableListOf<String>()
        var relation_type_icon: String = ""
        var grade: String = ""
        var svg_resource: SecureResourceUrls? = null
        var grade_icon: String = ""
        var jump_link: String = ""
        // The token from beginMessage must be passed to endMessageAndGetUnknownFields after the
        // loop. The pair bounds this message within the surrounding input and collects the unknown
        // fields recorded in between.
        val token = reader.beginMessage()
        while (true) {
          val nextTag = reader.nextTag()
          // nextTag returns -1 once this message's bytes are used up, and the loop ends there.
          if (nextTag == -1) break
          when (nextTag) {
            1 -> id = ProtoAdapter.STRING.decode(reader)
            // A number that CurrencyType does not define throws EnumConstantNotFoundException. The
            // catch leaves currency_type at its earlier value and records the raw number as a
            // varint unknown field under tag 2, so a re-encode writes it back. For example, an
            // unknown 99 with no earlier tag 2 leaves CURRENCY_TYPE_NONE and keeps 99 in
            // unknownFields.
            2 -> try {
                currency_type = CurrencyType.ADAPTER.decode(reader)
              } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                reader.addUnknownField(nextTag, FieldEncoding.VARINT, e.value.toLong())
              }
            // Same handling for GoodsType under tag 3: an undefined number stays as a tag-3 varint
            // in unknownFields and goods_type keeps its earlier value.
            3 -> try {
                goods_type = GoodsType.ADAPTER.decode(reader)
              } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                reader.addUnknownField(nextTag, FieldEncoding.VARINT, e.value.toLong())
              }
            4 -> level = ProtoAdapter.INT64.decode(reader)
            5 -> tag = ProtoAdapter.STRING.decode(reader)
            6 -> tag_icon = ProtoAdapter.STRING.decode(reader)
            7 -> name = ProtoAdapter.STRING.decode(reader)
            8 -> desc = ProtoAdapter.STRING.decode(reader)
            9 -> price = ProtoAdapter.INT64.decode(reader)
            10 -> svg = ProtoAdapter.STRING.decode(reader)
            11 -> ext = ProtoAdapter.STRING.decode(reader)
            12 -> thumb = ProtoAdapter.STRING.decode(reader)
            13 -> timeliness = ProtoAdapter.INT64.decode(reader)
            14 -> name_i18n = ProtoAdapter.STRING.decode(reader)
            15 -> currency_type_str = ProtoAdapter.STRING.decode(reader)
            16 -> goods_type_str = ProtoAdapter.STRING.decode(reader)
            17 -> count = ProtoAdapter.INT64.decode(reader)
            18 -> box_fit = ProtoAdapter.INT32.decode(reader)
            19 -> desc_i18n = ProtoAdapter.STRING.decode(reader)
            20 -> male_thumb = ProtoAdapter.STRING.decode(reader)
            21 -> female_thumb = ProtoAdapter.STRING.decode(reader)
            22 -> goods_using_scene.add(ProtoAdapter.STRING.decode(reader))
            27 -> sub_type = ProtoAdapter.STRING.decode(reader)
            28 -> relation_type.add(ProtoAdapter.STRING.decode(reader))
            29 -> relation_type_icon = ProtoAdapter.STRING.decode(reader)
            30 -> grade = ProtoAdapter.STRING.decode(reader)
            // The nested message is parsed by its own adapter from the length-delimited bytes
            // under tag 31.
            31 -> svg_resource = SecureResourceUrls.ADAPTER.decode(reader)
            32 -> grade_icon = ProtoAdapter.STRING.decode(reader)
            33 -> jump_link = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(nextTag)
          }
        }
        // unknownFields has to be read here, after the loop, because it gathers everything that
        // readUnknownField and addUnknownField stored during decoding.
        return GoodsInfo(
          id = id,
          currency_type = currency_type,
          goods_type = goods_type,
          level = level,
          tag = tag,
          tag_icon = tag_icon,
          name = name,
          desc = desc,
          price = price,
          svg = svg,
          ext = ext,
          thumb = thumb,
          timeliness = timeliness,
          name_i18n = name_i18n,
          currency_type_str = currency_type_str,
          goods_type_str = goods_type_str,
          count = count,
          box_fit = box_fit,
          desc_i18n = desc_i18n,
          male_thumb = male_thumb,
          female_thumb = female_thumb,
          goods_using_scene = goods_using_scene,
          sub_type = sub_type,
          relation_type = relation_type,
          relation_type_icon = relation_type_icon,
          grade = grade,
          svg_resource = svg_resource,
          grade_icon = grade_icon,
          jump_link = jump_link,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // Returns a copy in which svg_resource is replaced by its adapter's redacted form (null
      // stays null) and unknownFields is emptied. Every other field, including all the strings, is
      // kept unchanged, because none of their annotations marks them as redacted.
      override fun redact(value: GoodsInfo): GoodsInfo = value.copy(
        svg_resource = value.svg_resource?.let(SecureResourceUrls.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Java serialization looks this constant up by name; a fixed value keeps the serialized class
    // identity the same when fields are added or removed.
    private const val serialVersionUID: Long = 0L
  }
}
