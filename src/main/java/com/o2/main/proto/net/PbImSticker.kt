/*
 * Models a custom IM sticker as an immutable proto3 message and converts it to and from the
 * protobuf wire format through the Wire library. The constructor carries twelve fields: nine
 * strings for the sticker's identity, grouping, image locations and text, and three Int fields for
 * its width, height and size. It also carries any bytes that carried tags this class does not
 * know. The companion ADAPTER does the encoding, size calculation, decoding and redaction. equals,
 * hashCode, toString and copy all cover the same twelve fields. A field holding its identity value
 * ("" or 0) is never written, so it decodes back to the same default.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * 自定义IM表情
 */
public class PbImSticker(
  /**
   * 表情ID
   */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  public val id: String = "",
  /**
   * 表情名称
   */
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  public val name: String = "",
  /**
   * 表情分组ID
   */
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "categoryId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  public val category_id: String = "",
  /**
   * 表情icon url
   */
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "iconUrl",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  public val icon_url: String = "",
  /**
   * 表情icon path
   */
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "iconPath",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4
  )
  public val icon_path: String = "",
  /**
   * 表情原图 url
   */
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "oriUrl",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5
  )
  public val ori_url: String = "",
  /**
   * 表情原图 path
   */
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "oriPath",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6
  )
  public val ori_path: String = "",
  /**
   * 表情图片宽度
   */
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 7
  )
  public val width: Int = 0,
  /**
   * 表情图片高度
   */
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 8
  )
  public val height: Int = 0,
  /**
   * 表情图片大小
   */
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 9
  )
  public val size: Int = 0,
  /**
   * 表情描述
   */
  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 10
  )
  public val desc: String = "",
  /**
   * 表情关键字
   */
  @field:WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 11
  )
  public val keywords: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbImSticker, Nothing>(ADAPTER, unknownFields) {
  // This always throws AssertionError, so no builder is available; derive changed instances with
  // copy instead.
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Two stickers are equal only when their retained unknown-field bytes match as well as all
  // twelve known fields, so messages with identical known fields can still differ.
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbImSticker) return false
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (name != other.name) return false
    if (category_id != other.category_id) return false
    if (icon_url != other.icon_url) return false
    if (icon_path != other.icon_path) return false
    if (ori_url != other.ori_url) return false
    if (ori_path != other.ori_path) return false
    if (width != other.width) return false
    if (height != other.height) return false
    if (size != other.size) return false
    if (desc != other.desc) return false
    if (keywords != other.keywords) return false
    return true
  }

  // The result is cached in the inherited hashCode field, and 0 means "not yet computed". Each
  // step multiplies the running value by 37 and adds the next field's hash, starting from the
  // unknown-field bytes. If the combined result happens to be 0, nothing is cached and the value
  // is recomputed on each call.
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + category_id.hashCode()
      result = result * 37 + icon_url.hashCode()
      result = result * 37 + icon_path.hashCode()
      result = result * 37 + ori_url.hashCode()
      result = result * 37 + ori_path.hashCode()
      result = result * 37 + width.hashCode()
      result = result * 37 + height.hashCode()
      result = result * 37 + size.hashCode()
      result = result * 37 + desc.hashCode()
      result = result * 37 + keywords.hashCode()
      hashCode = result
    }
    return result
  }

  // String fields go through sanitize, while the three Int fields are printed raw. The output has
  // the form "PbImSticker{id=..., name=..., ..., keywords=...}", and every field is listed even
  // when it is empty.
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """id=${sanitize(id)}"""
    result += """name=${sanitize(name)}"""
    result += """category_id=${sanitize(category_id)}"""
    result += """icon_url=${sanitize(icon_url)}"""
    result += """icon_path=${sanitize(icon_path)}"""
    result += """ori_url=${sanitize(ori_url)}"""
    result += """ori_path=${sanitize(ori_path)}"""
    result += """width=$width"""
    result += """height=$height"""
    result += """size=$size"""
    result += """desc=${sanitize(desc)}"""
    result += """keywords=${sanitize(keywords)}"""
    return result.joinToString(prefix = "PbImSticker{", separator = ", ", postfix = "}")
  }

  // Each parameter defaults to the current value, so copy(width = 64) changes only width. Unknown
  // fields are carried over unless they are passed explicitly.
  public fun copy(
    id: String = this.id,
    name: String = this.name,
    category_id: String = this.category_id,
    icon_url: String = this.icon_url,
    icon_path: String = this.icon_path,
    ori_url: String = this.ori_url,
    ori_path: String = this.ori_path,
    width: Int = this.width,
    height: Int = this.height,
    size: Int = this.size,
    desc: String = this.desc,
    keywords: String = this.keywords,
    unknownFields: ByteString = this.unknownFields
  ): PbImSticker = PbImSticker(id, name, category_id, icon_url, icon_path, ori_url, ori_path,
      width, height, size, desc, keywords, unknownFields)

  public companion object {
    // @JvmField exposes ADAPTER to Java as a plain static field rather than through a companion
    // getter.
    @JvmField
    public val ADAPTER: ProtoAdapter<PbImSticker> = object : ProtoAdapter<PbImSticker>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbImSticker::class, 
      "type.googleapis.com/o2.net.PbImSticker", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_custom_im.proto"
    ) {
      // This must skip exactly the values that encode skips, or the length prefix written for an
      // enclosing message would disagree with the bytes actually written. For example, if id is
      // "ab", then tag 1 as a length-delimited key takes 1 byte, the length takes 1 byte and the
      // text takes 2, which adds 4. A negative width, height or size costs 10 bytes as an INT32
      // varint.
      public override fun encodedSize(`value`: PbImSticker): Int {
        var size = value.unknownFields.size
        if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
        if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
        if (value.category_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.category_id)
        if (value.icon_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.icon_url)
        if (value.icon_path != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.icon_path)
        if (value.ori_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.ori_url)
        if (value.ori_path != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.ori_path)
        if (value.width != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(8, value.width)
        if (value.height != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(9, value.height)
        if (value.size != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(10, value.size)
        if (value.desc != "") size += ProtoAdapter.STRING.encodedSizeWithTag(11, value.desc)
        if (value.keywords != "") size += ProtoAdapter.STRING.encodedSizeWithTag(12, value.keywords)
        return size
      }

      // Known fields are written in ascending tag order, and the retained unknown bytes follow
      // last.
      public override fun encode(writer: ProtoWriter, `value`: PbImSticker) {
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        if (value.category_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.category_id)
        if (value.icon_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.icon_url)
        if (value.icon_path != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.icon_path)
        if (value.ori_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.ori_url)
        if (value.ori_path != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.ori_path)
        if (value.width != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.width)
        if (value.height != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.height)
        if (value.size != 0) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.size)
        if (value.desc != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.desc)
        if (value.keywords != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.keywords)
        writer.writeBytes(value.unknownFields)
      }

      // A ReverseProtoWriter fills its buffer from the end toward the front, so every step here
      // runs in reverse. Unknown bytes come first and tag 12 down to tag 1 follow, which produces
      // the same byte layout as the forward encode. Adding a field means inserting it at the
      // mirrored position in both methods.
      public override fun encode(writer: ReverseProtoWriter, `value`: PbImSticker) {
        writer.writeBytes(value.unknownFields)
        if (value.keywords != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.keywords)
        if (value.desc != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.desc)
        if (value.size != 0) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.size)
        if (value.height != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.height)
        if (value.width != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.width)
        if (value.ori_path != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.ori_path)
        if (value.ori_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.ori_url)
        if (value.icon_path != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.icon_path)
        if (value.icon_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.icon_url)
        if (value.category_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.category_id)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
      }

      // Every local starts at the proto3 default, so an absent tag yields "" or 0. If a tag
      // appears more than once, the later value overwrites the earlier one. Any tag outside 1–12
      // is preserved through readUnknownField, and forEachTag returns those collected bytes once
      // the message ends.
      public override fun decode(reader: ProtoReader): PbImSticker {
        var id: String = ""
        var name: String = ""
        var category_id: String = ""
        var icon_url: String = ""
        var icon_path: String = ""
        var ori_url: String = ""
        var ori_path: String = ""
        var width: Int = 0
        var height: Int = 0
        var size: Int = 0
        var desc: String = ""
        var keywords: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> id = ProtoAdapter.STRING.decode(reader)
            2 -> name = ProtoAdapter.STRING.decode(reader)
            3 -> category_id = ProtoAdapter.STRING.decode(reader)
            4 -> icon_url = ProtoAdapter.STRING.decode(reader)
            5 -> icon_path = ProtoAdapter.STRING.decode(reader)
            6 -> ori_url = ProtoAdapter.STRING.decode(reader)
            7 -> ori_path = ProtoAdapter.STRING.decode(reader)
            8 -> width = ProtoAdapter.INT32.decode(reader)
            9 -> height = ProtoAdapter.INT32.decode(reader)
            10 -> size = ProtoAdapter.INT32.decode(reader)
            11 -> desc = ProtoAdapter.STRING.decode(reader)
            12 -> keywords = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The constructor receives the decoded values, or the defaults for tags that never
        // appeared, along with the unknown-field bytes that forEachTag gathered.
        return PbImSticker(
          id = id,
          name = name,
          category_id = category_id,
          icon_url = icon_url,
          icon_path = icon_path,
          ori_url = ori_url,
          ori_path = ori_path,
          width = width,
          height = height,
          size = size,
          desc = desc,
          keywords = keywords,
          unknownFields = unknownFields
        )
      }

      // Redaction only drops the unknown-field bytes. Every known field, including the URLs, paths
      // and text, is kept unchanged because none of them is marked as redacted.
      public override fun redact(`value`: PbImSticker): PbImSticker = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // A fixed serialVersionUID keeps the serialized form stable across builds of this class.
    private const val serialVersionUID: Long = 0L
  }
}
