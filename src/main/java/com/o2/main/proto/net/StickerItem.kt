/*
 * Holds one sticker entry as an immutable proto3 message and converts it to and from protobuf
 * bytes through the ADAPTER in its companion. Decoding walks the tags in the input and fills
 * locals that start at proto3 defaults. Tags it does not know are kept as raw bytes in
 * unknownFields, and encoding writes them back out. Encoding skips every field that holds its
 * default, so encodedSize and both encode methods must use the same skip tests or the predicted
 * size will not match the bytes written. Instances are changed only through copy, which keeps the
 * cached hash in the Message base valid.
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
 * Tags 1 to 7 and their adapters fix the encoded form: renaming a property does not change the
 * bytes, but changing a tag or adapter breaks reading of data encoded earlier.
 */
class StickerItem(
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.GoodsInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val sticker: GoodsInfo? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val status: Int = 0,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "expireTime",
        schemaIndex = 2
    )
    val expire_time: Long = 0L,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3
    )
    val timeout: Long = 0L,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "goodsCount",
        schemaIndex = 4
    )
    val goods_count: Long = 0L,
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 5
    )
    val cate: String = "",
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "effectType",
        schemaIndex = 6
    )
    val effect_type: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<StickerItem, Nothing>(ADAPTER, unknownFields) {
  // Always throws, so callers must build instances with the constructor or with copy.
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // unknownFields take part in equality, so two items with the same known fields but different
  // unrecognised bytes compare unequal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StickerItem) return false
    if (unknownFields != other.unknownFields) return false
    if (sticker != other.sticker) return false
    if (status != other.status) return false
    if (expire_time != other.expire_time) return false
    if (timeout != other.timeout) return false
    if (goods_count != other.goods_count) return false
    if (cate != other.cate) return false
    if (effect_type != other.effect_type) return false
    return true
  }

  // Caches the result in the inherited hashCode field, where zero means not yet computed, so a
  // hash that comes out as 0 is recomputed on every call. Fields are folded in with a factor of 37
  // in the same order that equals checks them.
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (sticker?.hashCode() ?: 0)
      result = result * 37 + status.hashCode()
      result = result * 37 + expire_time.hashCode()
      result = result * 37 + timeout.hashCode()
      result = result * 37 + goods_count.hashCode()
      result = result * 37 + cate.hashCode()
      result = result * 37 + effect_type.hashCode()
      hashCode = result
    }
    return result
  }

  // Leaves out sticker when it is null but always prints the scalars, even at their defaults; both
  // strings go through sanitize before joining.
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (sticker != null) result += """sticker=$sticker"""
    result += """status=$status"""
    result += """expire_time=$expire_time"""
    result += """timeout=$timeout"""
    result += """goods_count=$goods_count"""
    result += """cate=${sanitize(cate)}"""
    result += """effect_type=${sanitize(effect_type)}"""
    return result.joinToString(prefix = "StickerItem{", separator = ", ", postfix = "}")
  }

  // Each parameter left out keeps this instance's value, including unknownFields; redact relies on
  // this to replace only two fields.
  fun copy(
    sticker: GoodsInfo? = this.sticker,
    status: Int = this.status,
    expire_time: Long = this.expire_time,
    timeout: Long = this.timeout,
    goods_count: Long = this.goods_count,
    cate: String = this.cate,
    effect_type: String = this.effect_type,
    unknownFields: ByteString = this.unknownFields
  ): StickerItem = StickerItem(sticker, status, expire_time, timeout, goods_count, cate, effect_type,
      unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<StickerItem> = object : ProtoAdapter<StickerItem>(
      FieldEncoding.LENGTH_DELIMITED, 
      StickerItem::class, 
      "type.googleapis.com/o2.net.StickerItem", 
      Syntax.PROTO_3, 
      null, 
      "api/sticker_svc.proto"
    ) {
      // Starts from the size of the unknown bytes and adds the key plus payload of each
      // non-default field. For example, status 5 adds 2 bytes, one for the key and one for the
      // varint, while a negative status adds 11, because an int32 varint is sign-extended to 10
      // bytes.
      override fun encodedSize(value: StickerItem): Int {
        var size = value.unknownFields.size
        if (value.sticker != null) size += GoodsInfo.ADAPTER.encodedSizeWithTag(1, value.sticker)
        if (value.status != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.status)
        if (value.expire_time != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3,
            value.expire_time)
        if (value.timeout != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.timeout)
        if (value.goods_count != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(5,
            value.goods_count)
        if (value.cate != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.cate)
        if (value.effect_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7,
            value.effect_type)
        return size
      }

      // Writes fields in ascending tag order and then appends unknownFields unchanged; defaults
      // are skipped with the same tests as in encodedSize.
      override fun encode(writer: ProtoWriter, value: StickerItem) {
        if (value.sticker != null) GoodsInfo.ADAPTER.encodeWithTag(writer, 1, value.sticker)
        if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.status)
        if (value.expire_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.expire_time)
        if (value.timeout != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.timeout)
        if (value.goods_count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5,
            value.goods_count)
        if (value.cate != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.cate)
        if (value.effect_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.effect_type)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so the steps run in the opposite order,
      // with unknownFields first and tag 1 last, which produces the same byte order as the forward
      // encode.
      override fun encode(writer: ReverseProtoWriter, value: StickerItem) {
        writer.writeBytes(value.unknownFields)
        if (value.effect_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 7,
            value.effect_type)
        if (value.cate != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.cate)
        if (value.goods_count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.goods_count)
        if (value.timeout != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.timeout)
        if (value.expire_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.expire_time)
        if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.status)
        if (value.sticker != null) GoodsInfo.ADAPTER.encodeWithTag(writer, 1, value.sticker)
      }

      // Locals start at proto3 defaults, so an absent tag leaves its default in place; when a tag
      // appears more than once, the later value replaces the earlier one, and this includes
      // sticker.
      override fun decode(reader: ProtoReader): StickerItem {
        var sticker: GoodsInfo? = null
        var status: Int = 0
        var expire_time: Long = 0L
        var timeout: Long = 0L
        var goods_count: Long = 0L
        var cate: String = ""
        var effect_type: String = ""
        // forEachTag returns the bytes gathered by readUnknownField for every tag outside 1 to 7,
        // and these are kept so they can be encoded again.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> sticker = GoodsInfo.ADAPTER.decode(reader)
            2 -> status = ProtoAdapter.INT32.decode(reader)
            3 -> expire_time = ProtoAdapter.INT64.decode(reader)
            4 -> timeout = ProtoAdapter.INT64.decode(reader)
            5 -> goods_count = ProtoAdapter.INT64.decode(reader)
            6 -> cate = ProtoAdapter.STRING.decode(reader)
            7 -> effect_type = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return StickerItem(
          sticker = sticker,
          status = status,
          expire_time = expire_time,
          timeout = timeout,
          goods_count = goods_count,
          cate = cate,
          effect_type = effect_type,
          unknownFields = unknownFields
        )
      }

      // Redacts the nested sticker through its own adapter and drops the unknown bytes; the scalar
      // and string fields keep their values.
      override fun redact(value: StickerItem): StickerItem = value.copy(
        sticker = value.sticker?.let(GoodsInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
