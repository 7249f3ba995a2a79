/*
 * Defines a protobuf message holding currency settings: a localized name map plus string, 64-bit
 * integer and boolean fields, and a companion ProtoAdapter that converts the message to and from
 * wire bytes. Decoding reads tags into nullable locals, fills defaults for absent fields and keeps
 * unrecognized tags as raw bytes. Encoding writes only fields that differ from their default, then
 * appends the kept unknown bytes. The forward encoder, the reverse encoder and encodedSize test
 * the same conditions, so they must be changed together. Instances are immutable, and copy is the
 * way to derive a changed instance.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Immutable message whose scalar fields use OMIT_IDENTITY, so an empty string, 0L or false is
 * never written and reads back the same as an absent field. unknownFields keeps bytes for tags
 * this class does not know, so they survive a decode and re-encode.
 */
class CurrencyConf(
  name_i18n: Map<String, String> = emptyMap(),
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val type: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val icon: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "endTime",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val end_time: Long = 0L,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "rechargeDeeplink",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  val recharge_deeplink: String = "",
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "skuTag",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  val sku_tag: String = "",
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6,
  )
  val color: String = "",
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "walletVisible",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 7,
  )
  val wallet_visible: Boolean = false,
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "bannerType",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 8,
  )
  val banner_type: String = "",
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "faqContent",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 9,
  )
  val faq_content: String = "",
  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "faqLink",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 10,
  )
  val faq_link: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CurrencyConf, Nothing>(ADAPTER, unknownFields) {
  // Tag 1 is the only field without OMIT_IDENTITY. It is declared in the body, not the
  // constructor, so the constructor argument can be passed through immutableCopyOf before it is
  // stored.
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "nameI18n",
    schemaIndex = 0,
  )
  // The property holds the result of immutableCopyOf rather than the raw argument; the field name
  // is passed along with the map.
  val name_i18n: Map<String, String> = immutableCopyOf("name_i18n", name_i18n)

  // Always throws, so callers needing a modified instance must use copy instead of a builder.
  override fun newBuilder(): Nothing =
    throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Compares unknownFields before the declared fields, so two messages with equal fields but
  // different retained unknown bytes are not equal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CurrencyConf) return false
    if (unknownFields != other.unknownFields) return false
    if (name_i18n != other.name_i18n) return false
    if (type != other.type) return false
    if (icon != other.icon) return false
    if (end_time != other.end_time) return false
    if (recharge_deeplink != other.recharge_deeplink) return false
    if (sku_tag != other.sku_tag) return false
    if (color != other.color) return false
    if (wallet_visible != other.wallet_visible) return false
    if (banner_type != other.banner_type) return false
    if (faq_content != other.faq_content) return false
    if (faq_link != other.faq_link) return false
    return true
  }

  // The result is cached in super.hashCode, where 0 means not yet computed; a message whose
  // combined hash is exactly 0 recomputes it on every call. Each field is folded in as result * 37
  // + fieldHash, in declaration order.
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + name_i18n.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + icon.hashCode()
      result = result * 37 + end_time.hashCode()
      result = result * 37 + recharge_deeplink.hashCode()
      result = result * 37 + sku_tag.hashCode()
      result = result * 37 + color.hashCode()
      result = result * 37 + wallet_visible.hashCode()
      result = result * 37 + banner_type.hashCode()
      result = result * 37 + faq_content.hashCode()
      result = result * 37 + faq_link.hashCode()
      super.hashCode = result
    }
    return result
  }

  // The map is printed only when it has entries, while every scalar is printed even at its
  // default; string values go through sanitize before being joined into CurrencyConf{...}.
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (name_i18n.isNotEmpty()) result += """name_i18n=$name_i18n"""
    result += """type=${sanitize(type)}"""
    result += """icon=${sanitize(icon)}"""
    result += """end_time=$end_time"""
    result += """recharge_deeplink=${sanitize(recharge_deeplink)}"""
    result += """sku_tag=${sanitize(sku_tag)}"""
    result += """color=${sanitize(color)}"""
    result += """wallet_visible=$wallet_visible"""
    result += """banner_type=${sanitize(banner_type)}"""
    result += """faq_content=${sanitize(faq_content)}"""
    result += """faq_link=${sanitize(faq_link)}"""
    return result.joinToString(prefix = "CurrencyConf{", separator = ", ", postfix = "}")
  }

  // Each argument defaults to the current value, and the result is built through the constructor,
  // so the map passes through immutableCopyOf again. unknownFields is carried over unless it is
  // replaced explicitly.
  fun copy(
    name_i18n: Map<String, String> = this.name_i18n,
    type: String = this.type,
    icon: String = this.icon,
    end_time: Long = this.end_time,
    recharge_deeplink: String = this.recharge_deeplink,
    sku_tag: String = this.sku_tag,
    color: String = this.color,
    wallet_visible: Boolean = this.wallet_visible,
    banner_type: String = this.banner_type,
    faq_content: String = this.faq_content,
    faq_link: String = this.faq_link,
    unknownFields: ByteString = this.unknownFields,
  ): CurrencyConf = CurrencyConf(name_i18n, type, icon, end_time, recharge_deeplink, sku_tag, color,
      wallet_visible, banner_type, faq_content, faq_link, unknownFields)

  companion object {
    // The adapter is exposed as a static field for Java callers; messages are length-delimited and
    // use proto3 rules.
    @JvmField
    val ADAPTER: ProtoAdapter<CurrencyConf> = object : ProtoAdapter<CurrencyConf>(
      FieldEncoding.LENGTH_DELIMITED,
      CurrencyConf::class,
      "type.googleapis.com/o2.net.CurrencyConf",
      PROTO_3,
      null,
      "api/assets_svc.proto"
    ) {
      // Created on first use and shared by decode, both encoders and encodedSize; it handles
      // string keys mapped to string values under tag 1.
      private val mapAdapter by lazy {
        ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING)
      }

      // Nullable locals record whether a tag was seen; a tag missing from the input falls back to
      // its default in the constructor call below. If a scalar tag repeats, the last value wins.
      override fun decode(reader: ProtoReader): CurrencyConf {
        val name_i18n = mutableMapOf<String, String>()
        var type: String? = null
        var icon: String? = null
        var end_time: Long? = null
        var recharge_deeplink: String? = null
        var sku_tag: String? = null
        var color: String? = null
        var wallet_visible: Boolean? = null
        var banner_type: String? = null
        var faq_content: String? = null
        var faq_link: String? = null
        // forEachTag runs the block once per tag and returns the bytes gathered by
        // readUnknownField for unmatched tags.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 record is decoded by mapAdapter and merged with putAll, so entries from
            // several records accumulate, and a later duplicate key overwrites an earlier one.
            1 -> name_i18n.putAll(mapAdapter.decode(reader))

            2 -> type = ProtoAdapter.STRING.decode(reader)

            3 -> icon = ProtoAdapter.STRING.decode(reader)

            // INT64 decodes a varint into a Long; for example, the single byte 0x05 gives 5L.
            4 -> end_time = ProtoAdapter.INT64.decode(reader)

            5 -> recharge_deeplink = ProtoAdapter.STRING.decode(reader)

            6 -> sku_tag = ProtoAdapter.STRING.decode(reader)

            7 -> color = ProtoAdapter.STRING.decode(reader)

            8 -> wallet_visible = ProtoAdapter.BOOL.decode(reader)

            9 -> banner_type = ProtoAdapter.STRING.decode(reader)

            10 -> faq_content = ProtoAdapter.STRING.decode(reader)

            11 -> faq_link = ProtoAdapter.STRING.decode(reader)

            else -> reader.readUnknownField(tag)
          }
        }
        // orEmpty and the elvis defaults turn unseen fields into the same values OMIT_IDENTITY
        // skips on encode, so a round trip of a default field stays default.
        return CurrencyConf(
          name_i18n = name_i18n,
          type = type.orEmpty(),
          icon = icon.orEmpty(),
          end_time = end_time ?: 0L,
          recharge_deeplink = recharge_deeplink.orEmpty(),
          sku_tag = sku_tag.orEmpty(),
          color = color.orEmpty(),
          wallet_visible = wallet_visible ?: false,
          banner_type = banner_type.orEmpty(),
          faq_content = faq_content.orEmpty(),
          faq_link = faq_link.orEmpty(),
          unknownFields = unknownFields
        )
      }

      // Writes tags in ascending order; each scalar is written only when it differs from its
      // default, so an all-default message with an empty map writes only its unknown bytes.
      override fun encode(writer: ProtoWriter, value: CurrencyConf) {
        mapAdapter.encodeWithTag(writer, 1, value.name_i18n)
        if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.type)
        if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.icon)
        // A zero end_time is skipped; a negative value is still written, as a ten-byte varint
        // under INT64 rules.
        if (value.end_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.end_time)
        if (value.recharge_deeplink != "") ProtoAdapter.STRING.encodeWithTag(
          writer,
          5,
          value.recharge_deeplink
        )
        if (value.sku_tag != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.sku_tag)
        if (value.color != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.color)
        // Only true is written; false is left out and decodes back to false.
        if (value.wallet_visible != false) ProtoAdapter.BOOL.encodeWithTag(
          writer,
          8,
          value.wallet_visible
        )
        if (value.banner_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.banner_type)
        if (value.faq_content != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.faq_content)
        if (value.faq_link != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.faq_link)
        // Unknown bytes are written unchanged after the known fields.
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so fields are written from last to
      // first: unknownFields first so they land at the end, and the map last so it lands at the
      // front, matching the forward encoder's byte order.
      override fun encode(writer: ReverseProtoWriter, value: CurrencyConf) {
        writer.writeBytes(value.unknownFields)
        if (value.faq_link != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.faq_link)
        if (value.faq_content != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.faq_content)
        if (value.banner_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.banner_type)
        if (value.wallet_visible != false) ProtoAdapter.BOOL.encodeWithTag(
          writer,
          8,
          value.wallet_visible
        )
        if (value.color != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.color)
        if (value.sku_tag != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.sku_tag)
        if (value.recharge_deeplink != "") ProtoAdapter.STRING.encodeWithTag(
          writer,
          5,
          value.recharge_deeplink
        )
        if (value.end_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.end_time)
        if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.icon)
        if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.type)
        mapAdapter.encodeWithTag(writer, 1, value.name_i18n)
      }

      // Uses the same skip conditions as both encoders; if a condition changes in encode but not
      // here, the length prefix written for this message would not match its bytes.
      override fun encodedSize(value: CurrencyConf): Int {
        // unknownFields counts at its raw size because it is written without an added tag or
        // length.
        var size = value.unknownFields.size + mapAdapter.encodedSizeWithTag(1, value.name_i18n)
        if (value.type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.type)
        if (value.icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.icon)
        if (value.end_time != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.end_time)
        if (value.recharge_deeplink != "") size += ProtoAdapter.STRING.encodedSizeWithTag(
          5,
          value.recharge_deeplink
        )
        if (value.sku_tag != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.sku_tag)
        if (value.color != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.color)
        if (value.wallet_visible != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(
          8,
          value.wallet_visible
        )
        if (value.banner_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.banner_type)
        if (value.faq_content != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.faq_content)
        if (value.faq_link != "") size += ProtoAdapter.STRING.encodedSizeWithTag(11, value.faq_link)
        return size
      }

      // Drops only unknownFields; every declared field is kept, since none of them is marked for
      // redaction.
      override fun redact(value: CurrencyConf): CurrencyConf = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed serial version for Java serialization of the message.
    private const val serialVersionUID: Long = 0L
  }
}
