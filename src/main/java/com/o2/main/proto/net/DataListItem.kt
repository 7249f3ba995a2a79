/*
 * Holds one record of the api/resource_bag.proto message as an immutable proto3 value and converts
 * it to and from protobuf bytes through the companion ADAPTER. On the read path, decode collects
 * each tag into a local variable and then builds one instance. On the write path, encodedSize and
 * both encode overloads skip every scalar that still holds its default (0L or ""), so the sizes
 * they report must agree with the bytes they write. Tags the adapter does not know are kept in
 * unknownFields, which travels through copy, equals, hashCode and re-encoding, and is dropped only
 * by redact.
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
 * @param family_id 家族ID
 * @param uid 用户账号ID
 * @param business_type 业务类型
 * @param business_sub_type 业务二级类型
 * @param business_id 业务ID
 * @param use_end_time 使用期结束时间
 * @param remain_num 剩余数量
 * @param total_num 总数
 * @param send_reason 发送原因
 * @param ctime 创建时间
 * @param utime 更新时间
 * @param creator 创建人
 * @param modifier 修改人
 * @param status 状态
 * @param bag_type 背包类型
 * @param family_name 家族名称
 * @param business_img 业务图片
 * @param business_svga 业务svga
 * @param business_name_i18n 国际化业务名称
 * @param business_svga_resource svga 资源
 */
class DataListItem(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val id: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "familyId",
    schemaIndex = 1
  )
  val family_id: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val uid: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "businessType",
    schemaIndex = 3
  )
  val business_type: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "businessSubType",
    schemaIndex = 4
  )
  val business_sub_type: String = "",
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "businessId",
    schemaIndex = 5
  )
  val business_id: Long = 0L,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "useEndTime",
    schemaIndex = 6
  )
  val use_end_time: Long = 0L,
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "expireNum",
    schemaIndex = 7
  )
  val expire_num: Long = 0L,
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "remainNum",
    schemaIndex = 8
  )
  val remain_num: Long = 0L,
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "totalNum",
    schemaIndex = 9
  )
  val total_num: Long = 0L,
  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "sendReason",
    schemaIndex = 10
  )
  val send_reason: String = "",
  @field:WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 11
  )
  val ctime: Long = 0L,
  @field:WireField(
    tag = 13,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 12
  )
  val utime: Long = 0L,
  @field:WireField(
    tag = 14,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 13
  )
  val creator: String = "",
  @field:WireField(
    tag = 15,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 14
  )
  val modifier: String = "",
  @field:WireField(
    tag = 16,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 15
  )
  val status: String = "",
  @field:WireField(
    tag = 17,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "bagType",
    schemaIndex = 16
  )
  val bag_type: String = "",
  @field:WireField(
    tag = 18,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "familyName",
    schemaIndex = 17
  )
  val family_name: String = "",
  @field:WireField(
    tag = 20,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "businessImg",
    schemaIndex = 18
  )
  val business_img: String = "",
  @field:WireField(
    tag = 21,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "businessSvga",
    schemaIndex = 19
  )
  val business_svga: String = "",
  @field:WireField(
    tag = 23,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "resourceType",
    schemaIndex = 20
  )
  val resource_type: String = "",
  business_name_i18n: Map<String, String> = emptyMap(),
  @field:WireField(
    tag = 34,
    adapter = "com.o2.main.proto.net.SecureResourceUrls#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "businessSvgaResource",
    schemaIndex = 22
  )
  val business_svga_resource: SecureResourceUrls? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<DataListItem, Nothing>(ADAPTER, unknownFields) {
  // The map is the one field declared in the class body rather than in the constructor, because
  // the constructor takes a plain parameter and the stored property has to be a separate, copied
  // value; that is why this annotation sits here and not next to the other fields.
  @field:WireField(
    tag = 33,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "businessNameI18n",
    schemaIndex = 21
  )
  // immutableCopyOf stores an unmodifiable copy of the map the caller passed, so a caller that
  // later changes its own map does not change this message or its cached hashCode.
  val business_name_i18n: Map<String, String> = immutableCopyOf("business_name_i18n",
      business_name_i18n)

  // Every call throws; to derive a changed message, use copy, which takes named arguments and
  // keeps every field that is not passed.
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Two messages are equal only when every field and the raw unknownFields bytes match, so two
  // messages with the same known fields but different unread tags compare as unequal; the map is
  // compared by its entries, not by identity.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DataListItem) return false
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (family_id != other.family_id) return false
    if (uid != other.uid) return false
    if (business_type != other.business_type) return false
    if (business_sub_type != other.business_sub_type) return false
    if (business_id != other.business_id) return false
    if (use_end_time != other.use_end_time) return false
    if (expire_num != other.expire_num) return false
    if (remain_num != other.remain_num) return false
    if (total_num != other.total_num) return false
    if (send_reason != other.send_reason) return false
    if (ctime != other.ctime) return false
    if (utime != other.utime) return false
    if (creator != other.creator) return false
    if (modifier != other.modifier) return false
    if (status != other.status) return false
    if (bag_type != other.bag_type) return false
    if (family_name != other.family_name) return false
    if (business_img != other.business_img) return false
    if (business_svga != other.business_svga) return false
    if (resource_type != other.resource_type) return false
    if (business_name_i18n != other.business_name_i18n) return false
    if (business_svga_resource != other.business_svga_resource) return false
    return true
  }

  // The result is cached in the inherited hashCode field, with 0 meaning "not yet computed"; a
  // message whose hash truly comes out as 0 is therefore recomputed on each call. Each step
  // multiplies by 37 and adds the next field's hash, so field order matters: with unknownFields
  // hash 0, id 1 and every other field hashing to 0, the result would become 1 after the id step
  // and then be multiplied by 37 at each of the remaining 22 steps.
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + family_id.hashCode()
      result = result * 37 + uid.hashCode()
      result = result * 37 + business_type.hashCode()
      result = result * 37 + business_sub_type.hashCode()
      result = result * 37 + business_id.hashCode()
      result = result * 37 + use_end_time.hashCode()
      result = result * 37 + expire_num.hashCode()
      result = result * 37 + remain_num.hashCode()
      result = result * 37 + total_num.hashCode()
      result = result * 37 + send_reason.hashCode()
      result = result * 37 + ctime.hashCode()
      result = result * 37 + utime.hashCode()
      result = result * 37 + creator.hashCode()
      result = result * 37 + modifier.hashCode()
      result = result * 37 + status.hashCode()
      result = result * 37 + bag_type.hashCode()
      result = result * 37 + family_name.hashCode()
      result = result * 37 + business_img.hashCode()
      result = result * 37 + business_svga.hashCode()
      result = result * 37 + resource_type.hashCode()
      result = result * 37 + business_name_i18n.hashCode()
      result = result * 37 + (business_svga_resource?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  // Every scalar is printed even when it holds its default, strings go through sanitize while
  // numbers are printed as they are, and the map and the nested resource appear only when they
  // hold something. For example, a default message with only id=5 prints as DataListItem{id=5,
  // family_id=, uid=, ...} and has no business_name_i18n or business_svga_resource entry.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """id=$id"""
    result += """family_id=${sanitize(family_id)}"""
    result += """uid=${sanitize(uid)}"""
    result += """business_type=${sanitize(business_type)}"""
    result += """business_sub_type=${sanitize(business_sub_type)}"""
    result += """business_id=$business_id"""
    result += """use_end_time=$use_end_time"""
    result += """expire_num=$expire_num"""
    result += """remain_num=$remain_num"""
    result += """total_num=$total_num"""
    result += """send_reason=${sanitize(send_reason)}"""
    result += """ctime=$ctime"""
    result += """utime=$utime"""
    result += """creator=${sanitize(creator)}"""
    result += """modifier=${sanitize(modifier)}"""
    result += """status=${sanitize(status)}"""
    result += """bag_type=${sanitize(bag_type)}"""
    result += """family_name=${sanitize(family_name)}"""
    result += """business_img=${sanitize(business_img)}"""
    result += """business_svga=${sanitize(business_svga)}"""
    result += """resource_type=${sanitize(resource_type)}"""
    // The map is printed through its own toString, without sanitize, unlike the single string
    // fields above.
    if (business_name_i18n.isNotEmpty()) result += """business_name_i18n=$business_name_i18n"""
    if (business_svga_resource != null) result += """business_svga_resource=$business_svga_resource"""
    return result.joinToString(prefix = "DataListItem{", separator = ", ", postfix = "}")
  }

  // Each parameter defaults to the current value, so copy(remain_num = 0L) changes that field
  // only; a map passed here is copied again by the constructor, so the new message never shares a
  // mutable map with the caller.
  fun copy(
    id: Long = this.id,
    family_id: String = this.family_id,
    uid: String = this.uid,
    business_type: String = this.business_type,
    business_sub_type: String = this.business_sub_type,
    business_id: Long = this.business_id,
    use_end_time: Long = this.use_end_time,
    expire_num: Long = this.expire_num,
    remain_num: Long = this.remain_num,
    total_num: Long = this.total_num,
    send_reason: String = this.send_reason,
    ctime: Long = this.ctime,
    utime: Long = this.utime,
    creator: String = this.creator,
    modifier: String = this.modifier,
    status: String = this.status,
    bag_type: String = this.bag_type,
    family_name: String = this.family_name,
    business_img: String = this.business_img,
    business_svga: String = this.business_svga,
    resource_type: String = this.resource_type,
    business_name_i18n: Map<String, String> = this.business_name_i18n,
    business_svga_resource: SecureResourceUrls? = this.business_svga_resource,
    unknownFields: ByteString = this.unknownFields
  ): DataListItem = DataListItem(id, family_id, uid, business_type, business_sub_type, business_id,
      use_end_time, expire_num, remain_num, total_num, send_reason, ctime, utime, creator, modifier,
      status, bag_type, family_name, business_img, business_svga, resource_type, business_name_i18n,
      business_svga_resource, unknownFields)

  // ADAPTER is the single codec for this type; Message receives it through the constructor, and
  // SecureResourceUrls.ADAPTER is used the same way for the nested field at tag 34.
  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<DataListItem> = object : ProtoAdapter<DataListItem>(
      FieldEncoding.LENGTH_DELIMITED, 
      DataListItem::class, 
      "type.googleapis.com/o2.net.DataListItem", 
      Syntax.PROTO_3, 
      null, 
      "api/resource_bag.proto"
    ) {
      // The map adapter is built lazily on first use and then reused; it writes each entry as its
      // own tag-33 record with a string key and a string value, and reads one such record at a
      // time.
      private val businessNameI18nAdapter: ProtoAdapter<Map<String, String>> by lazy {
              ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING) }

      // The result has to match exactly what encode writes, because a length-delimited parent
      // writes this size before the bytes. Only non-default fields are counted: for id=5 and
      // family_id="ab" with no unknown bytes, tag 1 costs one key byte plus one varint byte, and
      // tag 2 costs one key byte, one length byte and two data bytes, for 6 bytes in total.
      override fun encodedSize(value: DataListItem): Int {
        var size = value.unknownFields.size
        if (value.id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.id)
        if (value.family_id != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(2, value.family_id)
        if (value.uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.uid)
        if (value.business_type != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(4, value.business_type)
        if (value.business_sub_type != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(5, value.business_sub_type)
        if (value.business_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(6,
            value.business_id)
        if (value.use_end_time != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(7,
            value.use_end_time)
        if (value.expire_num != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(8,
            value.expire_num)
        if (value.remain_num != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(9,
            value.remain_num)
        if (value.total_num != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(10, value.total_num)
        if (value.send_reason != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(11, value.send_reason)
        if (value.ctime != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(12, value.ctime)
        if (value.utime != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(13, value.utime)
        if (value.creator != "") size += ProtoAdapter.STRING.encodedSizeWithTag(14, value.creator)
        if (value.modifier != "") size += ProtoAdapter.STRING.encodedSizeWithTag(15, value.modifier)
        if (value.status != "") size += ProtoAdapter.STRING.encodedSizeWithTag(16, value.status)
        if (value.bag_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(17, value.bag_type)
        if (value.family_name != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(18, value.family_name)
        if (value.business_img != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(20, value.business_img)
        if (value.business_svga != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(21, value.business_svga)
        if (value.resource_type != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(23, value.resource_type)
        // The map has no emptiness check here or in encode, because an empty map yields no entries
        // and so adds nothing.
        size += businessNameI18nAdapter.encodedSizeWithTag(33, value.business_name_i18n)
        if (value.business_svga_resource != null) size +=
            SecureResourceUrls.ADAPTER.encodedSizeWithTag(34, value.business_svga_resource)
        return size
      }

      // Fields are written in ascending tag order, and the unknown bytes are appended last, which
      // keeps tags that were not read at the end of the re-encoded message.
      override fun encode(writer: ProtoWriter, value: DataListItem) {
        if (value.id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id)
        if (value.family_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.family_id)
        if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.uid)
        if (value.business_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
            value.business_type)
        if (value.business_sub_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
            value.business_sub_type)
        if (value.business_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6,
            value.business_id)
        if (value.use_end_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7,
            value.use_end_time)
        if (value.expire_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.expire_num)
        if (value.remain_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 9, value.remain_num)
        if (value.total_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 10, value.total_num)
        if (value.send_reason != "") ProtoAdapter.STRING.encodeWithTag(writer, 11,
            value.send_reason)
        if (value.ctime != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 12, value.ctime)
        if (value.utime != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 13, value.utime)
        if (value.creator != "") ProtoAdapter.STRING.encodeWithTag(writer, 14, value.creator)
        if (value.modifier != "") ProtoAdapter.STRING.encodeWithTag(writer, 15, value.modifier)
        if (value.status != "") ProtoAdapter.STRING.encodeWithTag(writer, 16, value.status)
        if (value.bag_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 17, value.bag_type)
        if (value.family_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 18, value.family_name)
        if (value.business_img != "") ProtoAdapter.STRING.encodeWithTag(writer, 20,
            value.business_img)
        if (value.business_svga != "") ProtoAdapter.STRING.encodeWithTag(writer, 21,
            value.business_svga)
        if (value.resource_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 23,
            value.resource_type)
        businessNameI18nAdapter.encodeWithTag(writer, 33, value.business_name_i18n)
        if (value.business_svga_resource != null) SecureResourceUrls.ADAPTER.encodeWithTag(writer, 34,
            value.business_svga_resource)
        // The raw unknownFields bytes are written back unchanged, so a message decoded and then
        // re-encoded still carries tags this class does not model, such as 19 or 22.
        writer.writeBytes(value.unknownFields)
      }

      // A ReverseProtoWriter fills its buffer from the end backward, so the steps run in the
      // opposite order to the forward encode; writing unknownFields first and id last produces the
      // same byte order as the forward writer, with id first and unknown bytes last.
      override fun encode(writer: ReverseProtoWriter, value: DataListItem) {
        writer.writeBytes(value.unknownFields)
        if (value.business_svga_resource != null)
            SecureResourceUrls.ADAPTER.encodeWithTag(writer, 34, value.business_svga_resource)
        businessNameI18nAdapter.encodeWithTag(writer, 33, value.business_name_i18n)
        if (value.resource_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 23,
            value.resource_type)
        if (value.business_svga != "") ProtoAdapter.STRING.encodeWithTag(writer, 21,
            value.business_svga)
        if (value.business_img != "") ProtoAdapter.STRING.encodeWithTag(writer, 20,
            value.business_img)
        if (value.family_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 18, value.family_name)
        if (value.bag_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 17, value.bag_type)
        if (value.status != "") ProtoAdapter.STRING.encodeWithTag(writer, 16, value.status)
        if (value.modifier != "") ProtoAdapter.STRING.encodeWithTag(writer, 15, value.modifier)
        if (value.creator != "") ProtoAdapter.STRING.encodeWithTag(writer, 14, value.creator)
        if (value.utime != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 13, value.utime)
        if (value.ctime != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 12, value.ctime)
        if (value.send_reason != "") ProtoAdapter.STRING.encodeWithTag(writer, 11,
            value.send_reason)
        if (value.total_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 10, value.total_num)
        if (value.remain_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 9, value.remain_num)
        if (value.expire_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.expire_num)
        if (value.use_end_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7,
            value.use_end_time)
        if (value.business_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6,
            value.business_id)
        if (value.business_sub_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
            value.business_sub_type)
        if (value.business_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
            value.business_type)
        if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.uid)
        if (value.family_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.family_id)
        if (value.id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id)
      }

      // Each variable starts at the proto3 default, so a tag that is absent from the input leaves
      // that default in place, and an empty input yields a message equal to DataListItem().
      override fun decode(reader: ProtoReader): DataListItem {
        var id: Long = 0L
        var family_id: String = ""
        var uid: String = ""
        var business_type: String = ""
        var business_sub_type: String = ""
        var business_id: Long = 0L
        var use_end_time: Long = 0L
        var expire_num: Long = 0L
        var remain_num: Long = 0L
        var total_num: Long = 0L
        var send_reason: String = ""
        var ctime: Long = 0L
        var utime: Long = 0L
        var creator: String = ""
        var modifier: String = ""
        var status: String = ""
        var bag_type: String = ""
        var family_name: String = ""
        var business_img: String = ""
        var business_svga: String = ""
        // The map is filled entry by entry as tag-33 records arrive; when a key appears twice, the
        // later putAll replaces the earlier value.
        val business_name_i18n = mutableMapOf<String, String>()
        var resource_type: String = ""
        var business_svga_resource: SecureResourceUrls? = null
        // forEachTag calls the block once for each field in the input and returns the bytes
        // collected by readUnknownField as a ByteString, which becomes unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> id = ProtoAdapter.INT64.decode(reader)
            2 -> family_id = ProtoAdapter.STRING.decode(reader)
            3 -> uid = ProtoAdapter.STRING.decode(reader)
            4 -> business_type = ProtoAdapter.STRING.decode(reader)
            5 -> business_sub_type = ProtoAdapter.STRING.decode(reader)
            6 -> business_id = ProtoAdapter.INT64.decode(reader)
            7 -> use_end_time = ProtoAdapter.INT64.decode(reader)
            8 -> expire_num = ProtoAdapter.INT64.decode(reader)
            9 -> remain_num = ProtoAdapter.INT64.decode(reader)
            10 -> total_num = ProtoAdapter.INT64.decode(reader)
            11 -> send_reason = ProtoAdapter.STRING.decode(reader)
            12 -> ctime = ProtoAdapter.INT64.decode(reader)
            13 -> utime = ProtoAdapter.INT64.decode(reader)
            14 -> creator = ProtoAdapter.STRING.decode(reader)
            15 -> modifier = ProtoAdapter.STRING.decode(reader)
            16 -> status = ProtoAdapter.STRING.decode(reader)
            17 -> bag_type = ProtoAdapter.STRING.decode(reader)
            18 -> family_name = ProtoAdapter.STRING.decode(reader)
            20 -> business_img = ProtoAdapter.STRING.decode(reader)
            21 -> business_svga = ProtoAdapter.STRING.decode(reader)
            // Each tag-33 record decodes to a map holding one entry, which is merged into the
            // growing map rather than replacing it.
            33 -> business_name_i18n.putAll(businessNameI18nAdapter.decode(reader))
            23 -> resource_type = ProtoAdapter.STRING.decode(reader)
            // When tag 34 occurs more than once, the later nested message replaces the earlier
            // one; the same holds for every scalar tag above, where the last value read wins.
            34 -> business_svga_resource = SecureResourceUrls.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The map passed here is the mutable local map, and the constructor makes the immutable
        // copy that the message keeps.
        return DataListItem(
          id = id,
          family_id = family_id,
          uid = uid,
          business_type = business_type,
          business_sub_type = business_sub_type,
          business_id = business_id,
          use_end_time = use_end_time,
          expire_num = expire_num,
          remain_num = remain_num,
          total_num = total_num,
          send_reason = send_reason,
          ctime = ctime,
          utime = utime,
          creator = creator,
          modifier = modifier,
          status = status,
          bag_type = bag_type,
          family_name = family_name,
          business_img = business_img,
          business_svga = business_svga,
          business_name_i18n = business_name_i18n,
          resource_type = resource_type,
          business_svga_resource = business_svga_resource,
          unknownFields = unknownFields
        )
      }

      // Only the nested resource is redacted, through its own adapter, and unknown bytes are
      // cleared; every scalar and the map are kept as they are, because none of them is marked for
      // redaction here.
      override fun redact(value: DataListItem): DataListItem = value.copy(
        business_svga_resource = value.business_svga_resource?.let(SecureResourceUrls.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // This fixed value is the version stamp that Java serialization checks when it reads this
    // class back.
    private const val serialVersionUID: Long = 0L
  }
}
