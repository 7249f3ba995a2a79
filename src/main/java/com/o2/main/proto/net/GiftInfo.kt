/*
 * Maps one gift record to and from the protocol buffer wire format with the Wire runtime, as an
 * immutable message class with a companion ProtoAdapter. Encoding runs through ADAPTER:
 * encodedSize works out the byte count, and an encode method writes each field that differs from
 * its default. The ProtoWriter path writes in ascending field order and the ReverseProtoWriter
 * path in reversed order, so both give the same bytes. decode rebuilds an instance by reading
 * tagged records until the message ends, and keeps tags it does not know as raw unknownFields,
 * which encoding writes back. redact, copy, equals, hashCode and toString each walk the same field
 * list, so a field added to the constructor must be added to every one of them to be kept,
 * compared and shown.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Every constructor parameter but tags becomes a read-only property. Its WireField annotation
 * gives its field number, its adapter and, where the name differs, its JSON name, and the adapter
 * code below repeats the same numbers by hand. The OMIT_IDENTITY label matches the checks in
 * encodedSize and the encode methods: zero numbers, empty strings and null nested messages are
 * left out of the bytes, so after a round trip a field set to 0 or "" can't be told apart from one
 * never set. Field numbers run from 1 to 40 without 33, and schemaIndex counts fields in
 * declaration order.
 */
class GiftInfo(
  @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0)
  val id: Int = 0,
  @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "currencyType", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 1)
  val currency_type: String = "",
  @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT32", jsonName = "dayLimit", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 2)
  val day_limit: Int = 0,
  @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#INT32", jsonName = "endTime", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 3)
  val end_time: Int = 0,
  @field:WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 4)
  val level: Int = 0,
  @field:WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 5)
  val peerage: Int = 0,
  @field:WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 6)
  val price: Int = 0,
  @field:WireField(tag = 8, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 7)
  val svg: String = "",
  @field:WireField(tag = 9, adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "videoUrl", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 8)
  val video_url: String = "",
  @field:WireField(tag = 10, adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "tagIcon", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 9)
  val tag_icon: String = "",
  @field:WireField(tag = 11, adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "tagNewIcon", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 10)
  val tag_new_icon: String = "",
  @field:WireField(tag = 12, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 11)
  val tag: String = "",
  @field:WireField(tag = 13, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 12)
  val thumb: String = "",
  @field:WireField(tag = 14, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 13)
  val timeliness: Int = 0,
  @field:WireField(tag = 15, adapter = "com.squareup.wire.ProtoAdapter#INT32", jsonName = "vipLevel", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 14)
  val vip_level: Int = 0,
  @field:WireField(tag = 16, adapter = "com.squareup.wire.ProtoAdapter#INT32", jsonName = "vapVersion", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 15)
  val vap_version: Int = 0,
  @field:WireField(tag = 17, adapter = "com.squareup.wire.ProtoAdapter#INT32", jsonName = "giftType", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 16)
  val gift_type: Int = 0,
  @field:WireField(tag = 18, adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "nameCn", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 17)
  val name_cn: String = "",
  @field:WireField(tag = 19, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 18)
  val name: String = "",
  @field:WireField(tag = 20, adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "tagName", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 19)
  val tag_name: String = "",
  @field:WireField(tag = 21, adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "tagDesc", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 20)
  val tag_desc: String = "",
  @field:WireField(tag = 22, adapter = "com.o2.main.proto.net.GiftBannerInfo#ADAPTER", jsonName = "bannerInfo", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 21)
  val banner_info: GiftBannerInfo? = null,
  @field:WireField(tag = 23, adapter = "com.o2.main.proto.net.GiftRandomInfo#ADAPTER", jsonName = "randomInfo", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 22)
  val random_info: GiftRandomInfo? = null,
  @field:WireField(tag = 24, adapter = "com.squareup.wire.ProtoAdapter#INT64", jsonName = "bannerEndTime", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 23)
  val banner_end_time: Long = 0L,
  @field:WireField(tag = 25, adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 24)
  val count: Long = 0L,
  @field:WireField(tag = 26, adapter = "com.squareup.wire.ProtoAdapter#INT64", jsonName = "talentPoint", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 25)
  val talent_point: Long = 0L,
  @field:WireField(tag = 27, adapter = "com.squareup.wire.ProtoAdapter#INT32", jsonName = "boxFit", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 26)
  val box_fit: Int = 0,
  @field:WireField(tag = 28, adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "nameI18n", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 27)
  val name_i18n: String = "",
  @field:WireField(tag = 29, adapter = "com.o2.main.proto.net.SecureResourceUrls#ADAPTER", jsonName = "svgResource", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 28)
  val svg_resource: SecureResourceUrls? = null,
  @field:WireField(tag = 30, adapter = "com.o2.main.proto.net.SecureResourceUrls#ADAPTER", jsonName = "videoUrlResource", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 29)
  val video_url_resource: SecureResourceUrls? = null,
  @field:WireField(tag = 31, adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "micImg", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 30)
  val mic_img: String = "",
  @field:WireField(tag = 32, adapter = "com.squareup.wire.ProtoAdapter#INT32", jsonName = "voiceChangerDuration", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 31)
  val voice_changer_duration: Int = 0,
  @field:WireField(tag = 34, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 32)
  val ext: String = "",
  @field:WireField(tag = 35, adapter = "com.squareup.wire.ProtoAdapter#INT32", jsonName = "namingSwitch", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 33)
  val naming_switch: Int = 0,
  @field:WireField(tag = 36, adapter = "com.o2.main.proto.net.GiftNamingUser#ADAPTER", jsonName = "namingUser", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 34)
  val naming_user: GiftNamingUser? = null,
  @field:WireField(tag = 37, adapter = "com.squareup.wire.ProtoAdapter#INT32", jsonName = "originPrice", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 35)
  val origin_price: Int = 0,
  @field:WireField(tag = 38, adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "randomDeeplink", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 36)
  val random_deeplink: String = "",
  tags: List<TagIcon> = emptyList(),
  @field:WireField(tag = 40, adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "linkedId", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 38)
  val linked_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GiftInfo, Nothing>(ADAPTER, unknownFields) {

  // tags is a plain constructor parameter, and this property is declared in the body so the list
  // can pass through immutableCopyOf under the field name "tags". decode and copy both hand their
  // lists in this way, so the mutable list decode fills is not kept as the message's own. The
  // REPEATED label means each TagIcon is its own record with field number 39, and an empty list
  // writes nothing.
  @field:WireField(tag = 39, adapter = "com.o2.main.proto.net.TagIcon#ADAPTER", label = WireField.Label.REPEATED, schemaIndex = 37)
  val tags: List<TagIcon> = immutableCopyOf("tags", tags)

  // Holds the adapter through which every encode, decode and redact call for this type goes.
  companion object {
    // Pinned at 0, so Java serialization of a GiftInfo uses this declared version rather than one
    // computed from the class shape.
    private const val serialVersionUID = 0L

    // LENGTH_DELIMITED is the wire encoding a GiftInfo takes when it is nested as a field of
    // another message, and the null means the message type has no identity value. The type URL,
    // PROTO_3 syntax and source path are what the runtime reports for this type.
    @JvmField
    val ADAPTER: ProtoAdapter<GiftInfo> = object : ProtoAdapter<GiftInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      GiftInfo::class, 
      "type.googleapis.com/o2.net.GiftInfo", 
      Syntax.PROTO_3, 
      null, 
      "api/gift.proto"
    ) {
      // Must agree byte for byte with what encode writes, because the size is written as the
      // length prefix when a GiftInfo is nested. Each field adds its key plus its payload only
      // under the same condition that makes encode write it.
      override fun encodedSize(value: GiftInfo): Int {
        // Starts from the raw unknownFields bytes, which encode appends verbatim after the known
        // fields, so they add their own length with no extra key.
        var size = value.unknownFields.size
        // For example, id = 150 costs 3 bytes: one key byte for field 1, then two bytes for the
        // varint 150. A negative id is sign-extended to a 10-byte varint, 11 bytes in all.
        if (value.id != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.id)
        // A string costs its key, a varint length and its UTF-8 bytes, so currency_type = "abc"
        // adds 1 + 1 + 3 = 5 bytes. The check is plain inequality with "", so a single space is
        // still counted.
        if (value.currency_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.currency_type)
        if (value.day_limit != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.day_limit)
        if (value.end_time != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.end_time)
        if (value.level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.level)
        if (value.peerage != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.peerage)
        if (value.price != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.price)
        if (value.svg != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.svg)
        if (value.video_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.video_url)
        if (value.tag_icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.tag_icon)
        if (value.tag_new_icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(11, value.tag_new_icon)
        if (value.tag != "") size += ProtoAdapter.STRING.encodedSizeWithTag(12, value.tag)
        if (value.thumb != "") size += ProtoAdapter.STRING.encodedSizeWithTag(13, value.thumb)
        if (value.timeliness != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(14, value.timeliness)
        if (value.vip_level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(15, value.vip_level)
        if (value.vap_version != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(16, value.vap_version)
        // From field 16 up the key needs two bytes, because 17 shifted left by three is 136, past
        // the one-byte varint limit of 127. So gift_type = 1 adds 2 + 1 = 3 bytes.
        if (value.gift_type != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(17, value.gift_type)
        if (value.name_cn != "") size += ProtoAdapter.STRING.encodedSizeWithTag(18, value.name_cn)
        if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(19, value.name)
        if (value.tag_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(20, value.tag_name)
        if (value.tag_desc != "") size += ProtoAdapter.STRING.encodedSizeWithTag(21, value.tag_desc)
        // A nested message is counted whenever it is non-null, even if all its own fields are
        // defaults. An empty GiftBannerInfo still adds a two-byte key for field 22 and a one-byte
        // zero length, 3 bytes in all.
        if (value.banner_info != null) size += GiftBannerInfo.ADAPTER.encodedSizeWithTag(22, value.banner_info)
        if (value.random_info != null) size += GiftRandomInfo.ADAPTER.encodedSizeWithTag(23, value.random_info)
        // INT64 fields take a varint of up to 10 bytes, so a negative banner_end_time costs 12
        // bytes with its two-byte key.
        if (value.banner_end_time != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(24, value.banner_end_time)
        if (value.count != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(25, value.count)
        if (value.talent_point != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(26, value.talent_point)
        if (value.box_fit != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(27, value.box_fit)
        if (value.name_i18n != "") size += ProtoAdapter.STRING.encodedSizeWithTag(28, value.name_i18n)
        if (value.svg_resource != null) size += SecureResourceUrls.ADAPTER.encodedSizeWithTag(29, value.svg_resource)
        if (value.video_url_resource != null) size += SecureResourceUrls.ADAPTER.encodedSizeWithTag(30, value.video_url_resource)
        if (value.mic_img != "") size += ProtoAdapter.STRING.encodedSizeWithTag(31, value.mic_img)
        if (value.voice_changer_duration != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(32, value.voice_changer_duration)
        // No field uses number 33, so the sequence goes from 32 straight to 34.
        if (value.ext != "") size += ProtoAdapter.STRING.encodedSizeWithTag(34, value.ext)
        if (value.naming_switch != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(35, value.naming_switch)
        if (value.naming_user != null) size += GiftNamingUser.ADAPTER.encodedSizeWithTag(36, value.naming_user)
        if (value.origin_price != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(37, value.origin_price)
        if (value.random_deeplink != "") size += ProtoAdapter.STRING.encodedSizeWithTag(38, value.random_deeplink)
        // No emptiness check is needed here, because the repeated adapter sums one key, length and
        // body per element. An empty tags list adds 0, and a list of two adds two separate
        // field-39 records.
        size += TagIcon.ADAPTER.asRepeated().encodedSizeWithTag(39, value.tags)
        // Field 40's key varint is 40 shifted left by three plus wire type 2, which is 322 and
        // takes two bytes. So linked_id = "ab" adds 2 + 1 + 2 = 5 bytes.
        if (value.linked_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(40, value.linked_id)
        return size
      }

      // Writes fields in ascending field number, each behind the same default check as in
      // encodedSize. Changing a guard in one of the two methods and not the other makes the length
      // prefix of a nested GiftInfo disagree with its body.
      override fun encode(writer: ProtoWriter, value: GiftInfo) {
        if (value.id != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.id)
        if (value.currency_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.currency_type)
        if (value.day_limit != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.day_limit)
        if (value.end_time != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.end_time)
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.level)
        if (value.peerage != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.peerage)
        if (value.price != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.price)
        if (value.svg != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.svg)
        if (value.video_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.video_url)
        if (value.tag_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.tag_icon)
        if (value.tag_new_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.tag_new_icon)
        if (value.tag != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.tag)
        if (value.thumb != "") ProtoAdapter.STRING.encodeWithTag(writer, 13, value.thumb)
        if (value.timeliness != 0) ProtoAdapter.INT32.encodeWithTag(writer, 14, value.timeliness)
        if (value.vip_level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 15, value.vip_level)
        if (value.vap_version != 0) ProtoAdapter.INT32.encodeWithTag(writer, 16, value.vap_version)
        if (value.gift_type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 17, value.gift_type)
        if (value.name_cn != "") ProtoAdapter.STRING.encodeWithTag(writer, 18, value.name_cn)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 19, value.name)
        if (value.tag_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 20, value.tag_name)
        if (value.tag_desc != "") ProtoAdapter.STRING.encodeWithTag(writer, 21, value.tag_desc)
        if (value.banner_info != null) GiftBannerInfo.ADAPTER.encodeWithTag(writer, 22, value.banner_info)
        if (value.random_info != null) GiftRandomInfo.ADAPTER.encodeWithTag(writer, 23, value.random_info)
        if (value.banner_end_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 24, value.banner_end_time)
        if (value.count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 25, value.count)
        if (value.talent_point != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 26, value.talent_point)
        if (value.box_fit != 0) ProtoAdapter.INT32.encodeWithTag(writer, 27, value.box_fit)
        if (value.name_i18n != "") ProtoAdapter.STRING.encodeWithTag(writer, 28, value.name_i18n)
        if (value.svg_resource != null) SecureResourceUrls.ADAPTER.encodeWithTag(writer, 29, value.svg_resource)
        if (value.video_url_resource != null) SecureResourceUrls.ADAPTER.encodeWithTag(writer, 30, value.video_url_resource)
        if (value.mic_img != "") ProtoAdapter.STRING.encodeWithTag(writer, 31, value.mic_img)
        if (value.voice_changer_duration != 0) ProtoAdapter.INT32.encodeWithTag(writer, 32, value.voice_changer_duration)
        if (value.ext != "") ProtoAdapter.STRING.encodeWithTag(writer, 34, value.ext)
        if (value.naming_switch != 0) ProtoAdapter.INT32.encodeWithTag(writer, 35, value.naming_switch)
        if (value.naming_user != null) GiftNamingUser.ADAPTER.encodeWithTag(writer, 36, value.naming_user)
        if (value.origin_price != 0) ProtoAdapter.INT32.encodeWithTag(writer, 37, value.origin_price)
        if (value.random_deeplink != "") ProtoAdapter.STRING.encodeWithTag(writer, 38, value.random_deeplink)
        // Called without a guard: for an empty list it writes nothing, and for a non-empty one it
        // writes one field-39 record per TagIcon.
        TagIcon.ADAPTER.asRepeated().encodeWithTag(writer, 39, value.tags)
        if (value.linked_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 40, value.linked_id)
        // Unknown fields go last, after field 40, so bytes under tags this class does not know
        // survive a decode and re-encode, though not at their first position.
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its output from the end backwards, so the calls run in exactly
      // the reverse order of the forward encode to produce the same final byte order.
      override fun encode(writer: ReverseProtoWriter, value: GiftInfo) {
        // Written first here so that, once the buffer is read forwards, the unknown bytes end up
        // at the tail, as in the other encode.
        writer.writeBytes(value.unknownFields)
        if (value.linked_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 40, value.linked_id)
        // Sits between random_deeplink and linked_id to mirror the 38, 39, 40 order of the forward
        // encode.
        TagIcon.ADAPTER.asRepeated().encodeWithTag(writer, 39, value.tags)
        if (value.random_deeplink != "") ProtoAdapter.STRING.encodeWithTag(writer, 38, value.random_deeplink)
        if (value.origin_price != 0) ProtoAdapter.INT32.encodeWithTag(writer, 37, value.origin_price)
        if (value.naming_user != null) GiftNamingUser.ADAPTER.encodeWithTag(writer, 36, value.naming_user)
        if (value.naming_switch != 0) ProtoAdapter.INT32.encodeWithTag(writer, 35, value.naming_switch)
        if (value.ext != "") ProtoAdapter.STRING.encodeWithTag(writer, 34, value.ext)
        if (value.voice_changer_duration != 0) ProtoAdapter.INT32.encodeWithTag(writer, 32, value.voice_changer_duration)
        if (value.mic_img != "") ProtoAdapter.STRING.encodeWithTag(writer, 31, value.mic_img)
        if (value.video_url_resource != null) SecureResourceUrls.ADAPTER.encodeWithTag(writer, 30, value.video_url_resource)
        if (value.svg_resource != null) SecureResourceUrls.ADAPTER.encodeWithTag(writer, 29, value.svg_resource)
        if (value.name_i18n != "") ProtoAdapter.STRING.encodeWithTag(writer, 28, value.name_i18n)
        if (value.box_fit != 0) ProtoAdapter.INT32.encodeWithTag(writer, 27, value.box_fit)
        if (value.talent_point != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 26, value.talent_point)
        if (value.count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 25, value.count)
        if (value.banner_end_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 24, value.banner_end_time)
        if (value.random_info != null) GiftRandomInfo.ADAPTER.encodeWithTag(writer, 23, value.random_info)
        if (value.banner_info != null) GiftBannerInfo.ADAPTER.encodeWithTag(writer, 22, value.banner_info)
        if (value.tag_desc != "") ProtoAdapter.STRING.encodeWithTag(writer, 21, value.tag_desc)
        if (value.tag_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 20, value.tag_name)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 19, value.name)
        if (value.name_cn != "") ProtoAdapter.STRING.encodeWithTag(writer, 18, value.name_cn)
        if (value.gift_type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 17, value.gift_type)
        if (value.vap_version != 0) ProtoAdapter.INT32.encodeWithTag(writer, 16, value.vap_version)
        if (value.vip_level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 15, value.vip_level)
        if (value.timeliness != 0) ProtoAdapter.INT32.encodeWithTag(writer, 14, value.timeliness)
        if (value.thumb != "") ProtoAdapter.STRING.encodeWithTag(writer, 13, value.thumb)
        if (value.tag != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.tag)
        if (value.tag_new_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.tag_new_icon)
        if (value.tag_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.tag_icon)
        if (value.video_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.video_url)
        if (value.svg != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.svg)
        if (value.price != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.price)
        if (value.peerage != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.peerage)
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.level)
        if (value.end_time != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.end_time)
        if (value.day_limit != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.day_limit)
        if (value.currency_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.currency_type)
        // id is written last here, which puts it first in the finished bytes, as in the forward
        // encode.
        if (value.id != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.id)
      }

      // Reads one message's records in whatever order they arrive. Each local starts at its
      // field's default, so a field missing from the input stays 0, "" or null, which matches what
      // encode leaves out.
      override fun decode(reader: ProtoReader): GiftInfo {
        // Gathers one TagIcon per field-39 record and is handed to the constructor, which stores
        // it through immutableCopyOf.
        val tags = mutableListOf<TagIcon>()
        // The token from beginMessage must be passed to endMessageAndGetUnknownFields after the
        // loop. Between the two calls, the reader keeps the loop inside this message's bytes.
        val beginMessage = reader.beginMessage()
        var id: Int = 0
        var currency_type: String = ""
        var day_limit: Int = 0
        var end_time: Int = 0
        var level: Int = 0
        var peerage: Int = 0
        var price: Int = 0
        var svg: String = ""
        var video_url: String = ""
        var tag_icon: String = ""
        var tag_new_icon: String = ""
        var tag: String = ""
        var thumb: String = ""
        var timeliness: Int = 0
        var vip_level: Int = 0
        var vap_version: Int = 0
        var gift_type: Int = 0
        var name_cn: String = ""
        var name: String = ""
        var tag_name: String = ""
        var tag_desc: String = ""
        var banner_info: GiftBannerInfo? = null
        var random_info: GiftRandomInfo? = null
        var banner_end_time: Long = 0L
        var count: Long = 0L
        var talent_point: Long = 0L
        var box_fit: Int = 0
        var name_i18n: String = ""
        var svg_resource: SecureResourceUrls? = null
        var video_url_resource: SecureResourceUrls? = null
        var mic_img: String = ""
        var voice_changer_duration: Int = 0
        var ext: String = ""
        var naming_switch: Int = 0
        var naming_user: GiftNamingUser? = null
        var origin_price: Int = 0
        var random_deeplink: String = ""
        var linked_id: String = ""
        
        // Runs until nextTag reports the end of this message. Every branch consumes the payload of
        // the record it matched, which keeps the reader on record boundaries.
        while (true) {
          // A field number that arrives twice overwrites the earlier value, so with two field-1
          // records holding 3 and then 7, id ends as 7.
          when (val nextTag = reader.nextTag()) {
            -1 -> break
            1 -> id = ProtoAdapter.INT32.decode(reader)
            2 -> currency_type = ProtoAdapter.STRING.decode(reader)
            3 -> day_limit = ProtoAdapter.INT32.decode(reader)
            4 -> end_time = ProtoAdapter.INT32.decode(reader)
            5 -> level = ProtoAdapter.INT32.decode(reader)
            6 -> peerage = ProtoAdapter.INT32.decode(reader)
            7 -> price = ProtoAdapter.INT32.decode(reader)
            8 -> svg = ProtoAdapter.STRING.decode(reader)
            9 -> video_url = ProtoAdapter.STRING.decode(reader)
            10 -> tag_icon = ProtoAdapter.STRING.decode(reader)
            11 -> tag_new_icon = ProtoAdapter.STRING.decode(reader)
            12 -> tag = ProtoAdapter.STRING.decode(reader)
            13 -> thumb = ProtoAdapter.STRING.decode(reader)
            14 -> timeliness = ProtoAdapter.INT32.decode(reader)
            15 -> vip_level = ProtoAdapter.INT32.decode(reader)
            16 -> vap_version = ProtoAdapter.INT32.decode(reader)
            17 -> gift_type = ProtoAdapter.INT32.decode(reader)
            18 -> name_cn = ProtoAdapter.STRING.decode(reader)
            19 -> name = ProtoAdapter.STRING.decode(reader)
            20 -> tag_name = ProtoAdapter.STRING.decode(reader)
            21 -> tag_desc = ProtoAdapter.STRING.decode(reader)
            // Nested messages are decoded whole and assigned, so a second field-22 record replaces
            // the first GiftBannerInfo rather than merging into it.
            22 -> banner_info = GiftBannerInfo.ADAPTER.decode(reader)
            23 -> random_info = GiftRandomInfo.ADAPTER.decode(reader)
            24 -> banner_end_time = ProtoAdapter.INT64.decode(reader)
            25 -> count = ProtoAdapter.INT64.decode(reader)
            26 -> talent_point = ProtoAdapter.INT64.decode(reader)
            27 -> box_fit = ProtoAdapter.INT32.decode(reader)
            28 -> name_i18n = ProtoAdapter.STRING.decode(reader)
            29 -> svg_resource = SecureResourceUrls.ADAPTER.decode(reader)
            30 -> video_url_resource = SecureResourceUrls.ADAPTER.decode(reader)
            31 -> mic_img = ProtoAdapter.STRING.decode(reader)
            32 -> voice_changer_duration = ProtoAdapter.INT32.decode(reader)
            // Tag 33 has no branch, so a record with that number falls to else like any other
            // unlisted number.
            34 -> ext = ProtoAdapter.STRING.decode(reader)
            35 -> naming_switch = ProtoAdapter.INT32.decode(reader)
            36 -> naming_user = GiftNamingUser.ADAPTER.decode(reader)
            37 -> origin_price = ProtoAdapter.INT32.decode(reader)
            38 -> random_deeplink = ProtoAdapter.STRING.decode(reader)
            // Each field-39 record appends one element, so list order follows input order and
            // repeated TagIcon values are all kept.
            39 -> tags.add(TagIcon.ADAPTER.decode(reader))
            40 -> linked_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(nextTag)
          }
        }
        // Returns the bytes of the records that readUnknownField kept, and they become the new
        // instance's unknownFields.
        val unknownFields = reader.endMessageAndGetUnknownFields(beginMessage)
        // The arguments are positional and must follow the constructor's parameter order exactly.
        // A swap between two fields of the same type, such as two Ints, would compile and silently
        // mix values.
        return GiftInfo(
          id,
          currency_type,
          day_limit,
          end_time,
          level,
          peerage,
          price,
          svg,
          video_url,
          tag_icon,
          tag_new_icon,
          tag,
          thumb,
          timeliness,
          vip_level,
          vap_version,
          gift_type,
          name_cn,
          name,
          tag_name,
          tag_desc,
          banner_info,
          random_info,
          banner_end_time,
          count,
          talent_point,
          box_fit,
          name_i18n,
          svg_resource,
          video_url_resource,
          mic_img,
          voice_changer_duration,
          ext,
          naming_switch,
          naming_user,
          origin_price,
          random_deeplink,
          tags,
          linked_id,
          unknownFields
        )
      }

      // Returns a copy in which each non-null nested message and every TagIcon is passed through
      // its own adapter's redact, and unknownFields is dropped. The scalar and string fields carry
      // over unchanged through copy's defaults, since none of them is marked as redacted.
      override fun redact(value: GiftInfo): GiftInfo = value.copy(
        banner_info = value.banner_info?.let(GiftBannerInfo.ADAPTER::redact),
        random_info = value.random_info?.let(GiftRandomInfo.ADAPTER::redact),
        svg_resource = value.svg_resource?.let(SecureResourceUrls.ADAPTER::redact),
        video_url_resource = value.video_url_resource?.let(SecureResourceUrls.ADAPTER::redact),
        naming_user = value.naming_user?.let(GiftNamingUser.ADAPTER::redact),
        tags = value.tags.redactElements(TagIcon.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }
  }

  // Every call throws AssertionError, so fields are changed through copy or the constructor
  // instead.
  @Deprecated(message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Every parameter defaults to the current value, so copy(price = 10) returns an instance equal
  // to this one except for price. unknownFields is kept unless passed in, and tags goes through
  // the constructor again.
  fun copy(
    id: Int = this.id,
    currency_type: String = this.currency_type,
    day_limit: Int = this.day_limit,
    end_time: Int = this.end_time,
    level: Int = this.level,
    peerage: Int = this.peerage,
    price: Int = this.price,
    svg: String = this.svg,
    video_url: String = this.video_url,
    tag_icon: String = this.tag_icon,
    tag_new_icon: String = this.tag_new_icon,
    tag: String = this.tag,
    thumb: String = this.thumb,
    timeliness: Int = this.timeliness,
    vip_level: Int = this.vip_level,
    vap_version: Int = this.vap_version,
    gift_type: Int = this.gift_type,
    name_cn: String = this.name_cn,
    name: String = this.name,
    tag_name: String = this.tag_name,
    tag_desc: String = this.tag_desc,
    banner_info: GiftBannerInfo? = this.banner_info,
    random_info: GiftRandomInfo? = this.random_info,
    banner_end_time: Long = this.banner_end_time,
    count: Long = this.count,
    talent_point: Long = this.talent_point,
    box_fit: Int = this.box_fit,
    name_i18n: String = this.name_i18n,
    svg_resource: SecureResourceUrls? = this.svg_resource,
    video_url_resource: SecureResourceUrls? = this.video_url_resource,
    mic_img: String = this.mic_img,
    voice_changer_duration: Int = this.voice_changer_duration,
    ext: String = this.ext,
    naming_switch: Int = this.naming_switch,
    naming_user: GiftNamingUser? = this.naming_user,
    origin_price: Int = this.origin_price,
    random_deeplink: String = this.random_deeplink,
    tags: List<TagIcon> = this.tags,
    linked_id: String = this.linked_id,
    unknownFields: ByteString = this.unknownFields
  ): GiftInfo = GiftInfo(id, currency_type, day_limit, end_time, level, peerage, price, svg, video_url, tag_icon,
      tag_new_icon, tag, thumb, timeliness, vip_level, vap_version, gift_type, name_cn, name, tag_name, tag_desc,
      banner_info, random_info, banner_end_time, count, talent_point, box_fit, name_i18n, svg_resource,
      video_url_resource, mic_img, voice_changer_duration, ext, naming_switch, naming_user, origin_price,
      random_deeplink, tags, linked_id, unknownFields)

  // Returns true at once for the same reference. Otherwise it compares unknownFields and then each
  // field in declaration order, returning false at the first difference.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GiftInfo) return false
    // Two instances with identical known fields but different unknown bytes are unequal, so a
    // decoded value can differ from one built by hand with the same field values.
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (currency_type != other.currency_type) return false
    if (day_limit != other.day_limit) return false
    if (end_time != other.end_time) return false
    if (level != other.level) return false
    if (peerage != other.peerage) return false
    if (price != other.price) return false
    if (svg != other.svg) return false
    if (video_url != other.video_url) return false
    if (tag_icon != other.tag_icon) return false
    if (tag_new_icon != other.tag_new_icon) return false
    if (tag != other.tag) return false
    if (thumb != other.thumb) return false
    if (timeliness != other.timeliness) return false
    if (vip_level != other.vip_level) return false
    if (vap_version != other.vap_version) return false
    if (gift_type != other.gift_type) return false
    if (name_cn != other.name_cn) return false
    if (name != other.name) return false
    if (tag_name != other.tag_name) return false
    if (tag_desc != other.tag_desc) return false
    // Null on both sides counts as equal, while null against a present but empty GiftBannerInfo
    // does not, which matches encode writing the latter and not the former.
    if (banner_info != other.banner_info) return false
    if (random_info != other.random_info) return false
    if (banner_end_time != other.banner_end_time) return false
    if (count != other.count) return false
    if (talent_point != other.talent_point) return false
    if (box_fit != other.box_fit) return false
    if (name_i18n != other.name_i18n) return false
    if (svg_resource != other.svg_resource) return false
    if (video_url_resource != other.video_url_resource) return false
    if (mic_img != other.mic_img) return false
    if (voice_changer_duration != other.voice_changer_duration) return false
    if (ext != other.ext) return false
    if (naming_switch != other.naming_switch) return false
    if (naming_user != other.naming_user) return false
    if (origin_price != other.origin_price) return false
    if (random_deeplink != other.random_deeplink) return false
    // List equality is order-sensitive, so the same TagIcon values in a different order make two
    // instances unequal.
    if (tags != other.tags) return false
    if (linked_id != other.linked_id) return false
    return true
  }

  // Caches the result in the hashCode property, which this class uses without declaring it. A
  // stored 0 means "not yet computed", so a value whose hash works out to exactly 0 is recomputed
  // on each call.
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      // Starts from unknownFields and then folds in the same fields equals compares, so equal
      // instances always get equal hashes.
      result = unknownFields.hashCode()
      // Each step multiplies by 37 and adds the next field's hash, wrapping on Int overflow. If
      // result is 5 before this line and id is 2, it becomes 5 * 37 + 2 = 187.
      result = result * 37 + id.hashCode()
      result = result * 37 + currency_type.hashCode()
      result = result * 37 + day_limit.hashCode()
      result = result * 37 + end_time.hashCode()
      result = result * 37 + level.hashCode()
      result = result * 37 + peerage.hashCode()
      result = result * 37 + price.hashCode()
      result = result * 37 + svg.hashCode()
      result = result * 37 + video_url.hashCode()
      result = result * 37 + tag_icon.hashCode()
      result = result * 37 + tag_new_icon.hashCode()
      result = result * 37 + tag.hashCode()
      result = result * 37 + thumb.hashCode()
      result = result * 37 + timeliness.hashCode()
      result = result * 37 + vip_level.hashCode()
      result = result * 37 + vap_version.hashCode()
      result = result * 37 + gift_type.hashCode()
      result = result * 37 + name_cn.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + tag_name.hashCode()
      result = result * 37 + tag_desc.hashCode()
      // A null nested message adds 0, while a present one adds its own hashCode.
      result = result * 37 + (banner_info?.hashCode() ?: 0)
      result = result * 37 + (random_info?.hashCode() ?: 0)
      result = result * 37 + banner_end_time.hashCode()
      result = result * 37 + count.hashCode()
      result = result * 37 + talent_point.hashCode()
      result = result * 37 + box_fit.hashCode()
      result = result * 37 + name_i18n.hashCode()
      result = result * 37 + (svg_resource?.hashCode() ?: 0)
      result = result * 37 + (video_url_resource?.hashCode() ?: 0)
      result = result * 37 + mic_img.hashCode()
      result = result * 37 + voice_changer_duration.hashCode()
      result = result * 37 + ext.hashCode()
      result = result * 37 + naming_switch.hashCode()
      result = result * 37 + (naming_user?.hashCode() ?: 0)
      result = result * 37 + origin_price.hashCode()
      result = result * 37 + random_deeplink.hashCode()
      result = result * 37 + tags.hashCode()
      result = result * 37 + linked_id.hashCode()
      // Stored only after every field is folded in. Because all the properties are read-only vals,
      // the cached value is not invalidated by a later change on this instance.
      hashCode = result
    }
    return result
  }

  // Builds one ", name=value" part per field, then swaps the first ", " for "GiftInfo{" and
  // appends "}", giving text such as GiftInfo{id=5, day_limit=0, …}.
  override fun toString(): String = buildString {
    // The leading ", " on this first part is what replaceFirst turns into the type name, so
    // whichever append comes first must keep that prefix.
    append(", id=$id")
    // String fields go through Wire's sanitize instead of being appended raw, so their text
    // appears in the escaped form that helper produces.
    append(", currency_type=${sanitize(currency_type)}")
    append(", day_limit=$day_limit")
    append(", end_time=$end_time")
    append(", level=$level")
    append(", peerage=$peerage")
    append(", price=$price")
    append(", svg=${sanitize(svg)}")
    append(", video_url=${sanitize(video_url)}")
    append(", tag_icon=${sanitize(tag_icon)}")
    append(", tag_new_icon=${sanitize(tag_new_icon)}")
    append(", tag=${sanitize(tag)}")
    append(", thumb=${sanitize(thumb)}")
    append(", timeliness=$timeliness")
    append(", vip_level=$vip_level")
    append(", vap_version=$vap_version")
    append(", gift_type=$gift_type")
    append(", name_cn=${sanitize(name_cn)}")
    append(", name=${sanitize(name)}")
    append(", tag_name=${sanitize(tag_name)}")
    append(", tag_desc=${sanitize(tag_desc)}")
    // Null nested messages are left out of the text, while zero numbers and empty strings are
    // always printed.
    if (banner_info != null) append(", banner_info=$banner_info")
    if (random_info != null) append(", random_info=$random_info")
    append(", banner_end_time=$banner_end_time")
    append(", count=$count")
    append(", talent_point=$talent_point")
    append(", box_fit=$box_fit")
    append(", name_i18n=${sanitize(name_i18n)}")
    if (svg_resource != null) append(", svg_resource=$svg_resource")
    if (video_url_resource != null) append(", video_url_resource=$video_url_resource")
    append(", mic_img=${sanitize(mic_img)}")
    append(", voice_changer_duration=$voice_changer_duration")
    append(", ext=${sanitize(ext)}")
    append(", naming_switch=$naming_switch")
    if (naming_user != null) append(", naming_user=$naming_user")
    append(", origin_price=$origin_price")
    append(", random_deeplink=${sanitize(random_deeplink)}")
    // The tags part appears only when the list has elements, and a non-empty list prints through
    // the list's own toString.
    if (tags.isNotEmpty()) append(", tags=$tags")
    append(", linked_id=${sanitize(linked_id)}")
  }.replaceFirst(", ", "GiftInfo{").plus("}")
}
