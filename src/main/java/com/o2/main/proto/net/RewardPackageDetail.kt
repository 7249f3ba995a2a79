/*
 * Holds one reward package entry as an immutable proto3 message and converts it to and from the
 * protobuf wire format through the companion ADAPTER. It carries twelve fields with tags 1 to 12.
 * Two of them are nested GiftInfo and GoodsInfo messages, which are sized, written, read and
 * redacted by those types' own adapters. Every field uses identity omission, so zero numbers,
 * empty strings and null nested messages are never written and read back as the defaults. Tags the
 * decoder does not recognise are kept as raw unknownFields bytes, written out again on encoding
 * and counted in equality, hashing and size.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 *  奖励包详情
 */
class RewardPackageDetail(
  /**
   *  ID
   */
  @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0,
  )
  val id: Long = 0L,
  /**
   *  业务类型
   */
  @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "businessType",
      schemaIndex = 1,
  )
  val business_type: String = "",
  /**
   *  ID 值
   */
  @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "businessId",
      schemaIndex = 2,
  )
  val business_id: Long = 0L,
  /**
   *  数量
   */
  @field:WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 3,
  )
  val num: Long = 0L,
  /**
   *  图标
   */
  @field:WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 4,
  )
  val icon: String = "",
  /**
   *  排序
   */
  @field:WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 5,
  )
  val sort: Long = 0L,
  @field:WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "expireNum",
      schemaIndex = 6,
  )
  val expire_num: Long = 0L,
  /**
   *  礼物信息
   */
  @field:WireField(
      tag = 8,
      adapter = "com.o2.main.proto.net.GiftInfo#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "giftInfo",
      schemaIndex = 7,
  )
  val gift_info: GiftInfo? = null,
  @field:WireField(
      tag = 9,
      adapter = "com.o2.main.proto.net.GoodsInfo#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "goodsInfo",
      schemaIndex = 8,
  )
  val goods_info: GoodsInfo? = null,
  @field:WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "rewardType",
      schemaIndex = 9,
  )
  val reward_type: String = "",
  /**
   *  扩展数据
   */
  @field:WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "extJson",
      schemaIndex = 10,
  )
  val ext_json: String = "",
  @field:WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "expireType",
      schemaIndex = 11,
  )
  val expire_type: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<RewardPackageDetail, Nothing>(ADAPTER, unknownFields) {
  // This always throws, so a changed instance can only be made through copy or the constructor.
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Two instances are equal only when their unknown field bytes and all twelve declared fields
  // match; nested messages are compared with their own equals.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RewardPackageDetail) return false
    // Unknown fields are checked first, so two messages decoded from bytes that differ only in
    // unrecognised tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (business_type != other.business_type) return false
    if (business_id != other.business_id) return false
    if (num != other.num) return false
    if (icon != other.icon) return false
    if (sort != other.sort) return false
    if (expire_num != other.expire_num) return false
    if (gift_info != other.gift_info) return false
    if (goods_info != other.goods_info) return false
    if (reward_type != other.reward_type) return false
    if (ext_json != other.ext_json) return false
    if (expire_type != other.expire_type) return false
    return true
  }

  // The hash is computed once and stored in the Message base field. A stored value of zero is
  // treated as not yet computed, so a message whose hash really is zero recomputes it on every
  // call.
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result != 0) return result
    result = unknownFields.hashCode()
    // Each step multiplies the running value by 37 and adds the next field's hash, so fields are
    // mixed in tag order; a null nested message contributes 0.
    result = result * 37 + id.hashCode()
    result = result * 37 + business_type.hashCode()
    result = result * 37 + business_id.hashCode()
    result = result * 37 + num.hashCode()
    result = result * 37 + icon.hashCode()
    result = result * 37 + sort.hashCode()
    result = result * 37 + expire_num.hashCode()
    result = result * 37 + (gift_info?.hashCode() ?: 0)
    result = result * 37 + (goods_info?.hashCode() ?: 0)
    result = result * 37 + reward_type.hashCode()
    result = result * 37 + ext_json.hashCode()
    result = result * 37 + expire_type.hashCode()
    // Storing the result here is only correct because every field is a val and the instance never
    // changes.
    super.hashCode = result
    return result
  }

  // Builds a text form such as RewardPackageDetail{id=5, business_type=..., ...}. String fields go
  // through sanitize, numbers print as they are even when zero, and unknownFields is never shown.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """id=$id"""
    result += """business_type=${sanitize(business_type)}"""
    result += """business_id=$business_id"""
    result += """num=$num"""
    result += """icon=${sanitize(icon)}"""
    result += """sort=$sort"""
    result += """expire_num=$expire_num"""
    // Null nested messages are left out of the text, while empty strings and zero numbers are
    // still listed.
    if (gift_info != null) result += """gift_info=$gift_info"""
    if (goods_info != null) result += """goods_info=$goods_info"""
    result += """reward_type=${sanitize(reward_type)}"""
    result += """ext_json=${sanitize(ext_json)}"""
    result += """expire_type=${sanitize(expire_type)}"""
    return result.joinToString(prefix = "RewardPackageDetail{", separator = ", ", postfix = "}")
  }

  // Returns a new instance with any chosen fields replaced. Unknown field bytes carry over unless
  // a new value is passed, which is how redact drops them.
  fun copy(
    id: Long = this.id,
    business_type: String = this.business_type,
    business_id: Long = this.business_id,
    num: Long = this.num,
    icon: String = this.icon,
    sort: Long = this.sort,
    expire_num: Long = this.expire_num,
    gift_info: GiftInfo? = this.gift_info,
    goods_info: GoodsInfo? = this.goods_info,
    reward_type: String = this.reward_type,
    ext_json: String = this.ext_json,
    expire_type: String = this.expire_type,
    unknownFields: ByteString = this.unknownFields,
  ): RewardPackageDetail = RewardPackageDetail(id, business_type, business_id, num, icon, sort,
      expire_num, gift_info, goods_info, reward_type, ext_json, expire_type, unknownFields)

  companion object {
    // @JvmField exposes ADAPTER as a static field for Java callers, and the WireField annotations
    // and the encode and decode calls for nested fields look it up by this name.
    @JvmField
    val ADAPTER: ProtoAdapter<RewardPackageDetail> = object : ProtoAdapter<RewardPackageDetail>(
      FieldEncoding.LENGTH_DELIMITED, 
      RewardPackageDetail::class, 
      "type.googleapis.com/o2.net.RewardPackageDetail", 
      Syntax.PROTO_3, 
      null, 
      "api/reward.proto"
    ) {
      // The size must equal exactly what encode writes. For example, id = 5 costs 2 bytes (one key
      // byte plus one varint byte), a negative id costs 11 bytes because INT64 varints sign-extend
      // to ten bytes, and business_type "ab" costs 4 bytes (key, length, two bytes).
      override fun encodedSize(value: RewardPackageDetail): Int {
        // The size starts from the raw unknown field bytes, because both encode methods append
        // those bytes unchanged.
        var size = value.unknownFields.size
        if (value.id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.id)
        if (value.business_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.business_type)
        if (value.business_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.business_id)
        if (value.num != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.num)
        if (value.icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.icon)
        if (value.sort != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(6, value.sort)
        if (value.expire_num != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(7, value.expire_num)
        // A nested message is counted whenever it is non-null, even if all its own fields are
        // defaults, because its key and length prefix are still written.
        if (value.gift_info != null) size += GiftInfo.ADAPTER.encodedSizeWithTag(8, value.gift_info)
        if (value.goods_info != null) size += GoodsInfo.ADAPTER.encodedSizeWithTag(9, value.goods_info)
        if (value.reward_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.reward_type)
        if (value.ext_json != "") size += ProtoAdapter.STRING.encodedSizeWithTag(11, value.ext_json)
        if (value.expire_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(12, value.expire_type)
        return size
      }

      // The forward writer emits the present fields in ascending tag order, with the same identity
      // checks as encodedSize, and then the unknown field bytes.
      override fun encode(writer: ProtoWriter, value: RewardPackageDetail) {
        if (value.id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id)
        if (value.business_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.business_type)
        if (value.business_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.business_id)
        if (value.num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.num)
        if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.icon)
        if (value.sort != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.sort)
        if (value.expire_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.expire_num)
        if (value.gift_info != null) GiftInfo.ADAPTER.encodeWithTag(writer, 8, value.gift_info)
        if (value.goods_info != null) GoodsInfo.ADAPTER.encodeWithTag(writer, 9, value.goods_info)
        if (value.reward_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.reward_type)
        if (value.ext_json != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.ext_json)
        if (value.expire_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.expire_type)
        // Unknown fields go last, so bytes that came from an unrecognised tag are passed through
        // after the known fields.
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds output from the end backwards, so steps run in the opposite
      // order. Unknown fields come first and tags count down from 12 to 1, which gives the same
      // byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: RewardPackageDetail) {
        writer.writeBytes(value.unknownFields)
        if (value.expire_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.expire_type)
        if (value.ext_json != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.ext_json)
        if (value.reward_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.reward_type)
        if (value.goods_info != null) GoodsInfo.ADAPTER.encodeWithTag(writer, 9, value.goods_info)
        if (value.gift_info != null) GiftInfo.ADAPTER.encodeWithTag(writer, 8, value.gift_info)
        if (value.expire_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.expire_num)
        if (value.sort != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.sort)
        if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.icon)
        if (value.num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.num)
        if (value.business_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.business_id)
        if (value.business_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.business_type)
        if (value.id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id)
      }

      // Every local starts at the proto3 default, so a field missing from the input ends up with
      // the same value the constructor would give it.
      override fun decode(reader: ProtoReader): RewardPackageDetail {
        var id: Long = 0L
        var business_type: String = ""
        var business_id: Long = 0L
        var num: Long = 0L
        var icon: String = ""
        var sort: Long = 0L
        var expire_num: Long = 0L
        var gift_info: GiftInfo? = null
        var goods_info: GoodsInfo? = null
        var reward_type: String = ""
        var ext_json: String = ""
        var expire_type: String = ""
        // forEachTag visits each field in input order and returns the bytes collected by
        // readUnknownField. If a tag appears more than once, the last value wins, and this
        // includes the nested messages, which are replaced rather than merged.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> id = ProtoAdapter.INT64.decode(reader)
            2 -> business_type = ProtoAdapter.STRING.decode(reader)
            3 -> business_id = ProtoAdapter.INT64.decode(reader)
            4 -> num = ProtoAdapter.INT64.decode(reader)
            5 -> icon = ProtoAdapter.STRING.decode(reader)
            6 -> sort = ProtoAdapter.INT64.decode(reader)
            7 -> expire_num = ProtoAdapter.INT64.decode(reader)
            8 -> gift_info = GiftInfo.ADAPTER.decode(reader)
            9 -> goods_info = GoodsInfo.ADAPTER.decode(reader)
            10 -> reward_type = ProtoAdapter.STRING.decode(reader)
            11 -> ext_json = ProtoAdapter.STRING.decode(reader)
            12 -> expire_type = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The message is built only after the whole input has been read, so a failing nested
        // decode leaves no partly built instance.
        return RewardPackageDetail(
          id = id,
          business_type = business_type,
          business_id = business_id,
          num = num,
          icon = icon,
          sort = sort,
          expire_num = expire_num,
          gift_info = gift_info,
          goods_info = goods_info,
          reward_type = reward_type,
          ext_json = ext_json,
          expire_type = expire_type,
          unknownFields = unknownFields
        )
      }

      // Keeps every scalar and string field as it is, passes each non-null nested message through
      // its own adapter's redact, and discards unknown field bytes, whose contents cannot be
      // inspected.
      override fun redact(value: RewardPackageDetail): RewardPackageDetail = value.copy(
        gift_info = value.gift_info?.let(GiftInfo.ADAPTER::redact),
        goods_info = value.goods_info?.let(GoodsInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixes the serial version used when Message instances go through Java serialization.
    private const val serialVersionUID: Long = 0L
  }
}
