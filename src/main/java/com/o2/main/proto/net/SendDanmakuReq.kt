/*
 * Carries five fields of one protobuf request message (three strings, a boolean and a 64-bit
 * integer) and relies on its companion ADAPTER for sizing, encoding, decoding and redaction. Each
 * field is written only when it differs from its default (empty string, false or 0L). Tags that
 * are not recognised during decoding are kept in unknownFields and written back after the known
 * ones. equals and hashCode cover all five fields plus unknownFields, while toString lists only
 * the five fields.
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
 * Constructed with no arguments, it equals what an empty byte buffer decodes to and encodes to
 * zero bytes.
 */
class SendDanmakuReq (
  /**
   * 直播间id
   */
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "roomId",
    schemaIndex = 0
  )
  val room_id: String = "",
  /**
   * 弹幕内容
   */
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val content: String = "",
  /**
   * 弹幕类型
   */
  @WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val typ: String = "",
  /**
   * 是否需要购买
   */
  @WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "needBuy",
    schemaIndex = 3
  )
  val need_buy: Boolean = false,
  /**
   * 弹幕价格
   */
  @WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "goodsPrice",
    schemaIndex = 4
  )
  val goods_price: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<SendDanmakuReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Throws AssertionError on every call; use copy to derive a changed request.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (other === this) return true
    if (other !is SendDanmakuReq) return false
    // Checked before the fields, so requests that differ only in retained unknown tags are still
    // unequal.
    if (unknownFields != other.unknownFields) return false
    if (room_id != other.room_id) return false
    if (content != other.content) return false
    if (typ != other.typ) return false
    if (need_buy != other.need_buy) return false
    if (goods_price != other.goods_price) return false
    return true
  }

  override fun hashCode(): kotlin.Int {
    var result = super.hashCode
    // Zero in the cached slot means unset; the hash multiplies by 37 before adding each field's
    // hash, taking the fields in the same order as the constructor parameters.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + room_id.hashCode()
      result = result * 37 + content.hashCode()
      result = result * 37 + typ.hashCode()
      result = result * 37 + need_buy.hashCode()
      result = result * 37 + goods_price.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """room_id=${sanitize(room_id)}"""
    result += """content=${sanitize(content)}"""
    result += """typ=${sanitize(typ)}"""
    // The boolean and the number are printed directly; only the strings pass through sanitize.
    result += """need_buy=$need_buy"""
    result += """goods_price=$goods_price"""
    return result.joinToString(prefix = "SendDanmakuReq{", separator = ", ", postfix = "}")
  }

  fun copy(
    room_id: String = this.room_id,
    content: String = this.content,
    typ: String = this.typ,
    need_buy: Boolean = this.need_buy,
    goods_price: Long = this.goods_price,
    unknownFields: ByteString = this.unknownFields
  ): SendDanmakuReq = SendDanmakuReq(room_id, content, typ, need_buy, goods_price, unknownFields)

  /**
   * 发弹幕请求
   */
  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SendDanmakuReq> = object : ProtoAdapter<SendDanmakuReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      SendDanmakuReq::class, 
      "type.googleapis.com/o2.net.SendDanmakuReq", 
      Syntax.PROTO_3, 
      null, 
      "api/room_danmaku.proto"
    ) {
      override fun encodedSize(`value`: SendDanmakuReq): kotlin.Int {
        var size = value.unknownFields.size
        if (value.room_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.room_id)
        if (value.content != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.content)
        if (value.typ != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.typ)
        // A false need_buy is omitted; true costs one tag byte plus a one-byte varint, 2 bytes in
        // all.
        if (value.need_buy != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.need_buy)
        // INT64 is a plain varint, so goods_price 100 takes 1 tag byte plus 1 data byte, while any
        // negative value takes 1 plus 10 because the sign extends across all 64 bits.
        if (value.goods_price != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(5,
            value.goods_price)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: SendDanmakuReq) {
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id)
        if (value.content != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content)
        if (value.typ != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.typ)
        if (value.need_buy != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.need_buy)
        if (value.goods_price != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.goods_price)
        // Unknown bytes go last, after all known tags in ascending order.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: SendDanmakuReq) {
        // Reverse writing starts from the end of the output, so unknownFields comes first here and
        // the tags descend from 5 to 1, which matches the forward order once finished.
        writer.writeBytes(value.unknownFields)
        if (value.goods_price != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.goods_price)
        if (value.need_buy != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.need_buy)
        if (value.typ != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.typ)
        if (value.content != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content)
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id)
      }

      override fun decode(reader: ProtoReader): SendDanmakuReq {
        var room_id: kotlin.String = ""
        var content: kotlin.String = ""
        var typ: kotlin.String = ""
        var need_buy: kotlin.Boolean = false
        var goods_price: kotlin.Long = 0L
        // A tag outside 1 to 5 is skipped by readUnknownField, and its bytes are collected into
        // the value that forEachTag returns; a repeated known tag overwrites the earlier value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> room_id = ProtoAdapter.STRING.decode(reader)
            2 -> content = ProtoAdapter.STRING.decode(reader)
            3 -> typ = ProtoAdapter.STRING.decode(reader)
            4 -> need_buy = ProtoAdapter.BOOL.decode(reader)
            5 -> goods_price = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Fields never seen stay at their defaults, so an absent goods_price and an explicit 0
        // decode alike.
        return SendDanmakuReq(
          room_id = room_id,
          content = content,
          typ = typ,
          need_buy = need_buy,
          goods_price = goods_price,
          unknownFields = unknownFields
        )
      }

      // Redaction drops only unknownFields; room_id, content, typ, need_buy and goods_price are
      // copied unchanged.
      override fun redact(`value`: SendDanmakuReq): SendDanmakuReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
