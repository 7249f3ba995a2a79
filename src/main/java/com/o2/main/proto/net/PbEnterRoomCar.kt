/*
 * PbEnterRoomCar is an immutable proto3 message with eleven fields (two ints, four strings, five
 * nested messages) plus a Wire ProtoAdapter that turns it into protobuf bytes and back. Decoding
 * reads each tag into a local and then builds one instance, while encodedSize and both encode
 * methods skip any field still at its default (0, "" or null), so those values never reach the
 * wire. Tags the class does not recognise are kept in unknownFields and written out again, and
 * they count in equals and hashCode. Builders are unavailable, so every change goes through copy.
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
 * Each constructor parameter defaults to its proto3 zero value, so an instance built with no
 * arguments encodes to just the bytes held in unknownFields, which is zero bytes by default.
 */
class PbEnterRoomCar(
  level: Int = 0,
  car_info: PbSvgaInfo? = null,
  video_url: String = "",
  id: String = "",
  vap_version: Int = 0,
  streamer_url: String = "",
  ext: String = "",
  car_using_goods: UsingGoodsItem? = null,
  enter_using_goods: UsingGoodsItem? = null,
  car_goods_info: GoodsInfo? = null,
  enter_goods_info: GoodsInfo? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbEnterRoomCar, Nothing>(ADAPTER, unknownFields) {
  /**
   * OMIT_IDENTITY matches the adapter's checks: a level of 0 is never written, so a decoded
   * message cannot tell an explicit 0 from a missing field.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val level: Int = level

  /**
   * For a message-typed field the identity value is null; a non-null PbSvgaInfo is written as a
   * nested, length-prefixed field under tag 2 even if all of its own fields are empty.
   */
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.PbSvgaInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "carInfo",
    schemaIndex = 1
  )
  val car_info: PbSvgaInfo? = car_info

  /**
   * Strings follow the same rule as ints: only a non-empty value is written, and decode gives back
   * "" when tag 3 is absent.
   */
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "videoUrl",
    schemaIndex = 2
  )
  val video_url: String = video_url

  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  val id: String = id

  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "vapVersion",
    schemaIndex = 4
  )
  val vap_version: Int = vap_version

  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "streamerUrl",
    schemaIndex = 5
  )
  val streamer_url: String = streamer_url

  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6
  )
  val ext: String = ext

  /**
   * Tags 8 and 9 share the UsingGoodsItem adapter, and tags 10 and 11 share GoodsInfo, so the tag
   * number alone decides which field a decoded value fills.
   */
  @field:WireField(
    tag = 8,
    adapter = "com.o2.main.proto.net.UsingGoodsItem#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "carUsingGoods",
    schemaIndex = 7
  )
  val car_using_goods: UsingGoodsItem? = car_using_goods

  @field:WireField(
    tag = 9,
    adapter = "com.o2.main.proto.net.UsingGoodsItem#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "enterUsingGoods",
    schemaIndex = 8
  )
  val enter_using_goods: UsingGoodsItem? = enter_using_goods

  @field:WireField(
    tag = 10,
    adapter = "com.o2.main.proto.net.GoodsInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "carGoodsInfo",
    schemaIndex = 9
  )
  val car_goods_info: GoodsInfo? = car_goods_info

  @field:WireField(
    tag = 11,
    adapter = "com.o2.main.proto.net.GoodsInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "enterGoodsInfo",
    schemaIndex = 10
  )
  val enter_goods_info: GoodsInfo? = enter_goods_info

  /**
   * Any call throws AssertionError; derive modified instances with copy instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Retained unknown bytes are compared first, so two messages with identical known fields but
   * different unknown tags are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbEnterRoomCar) return false
    if (unknownFields != other.unknownFields) return false
    if (level != other.level) return false
    if (car_info != other.car_info) return false
    if (video_url != other.video_url) return false
    if (id != other.id) return false
    if (vap_version != other.vap_version) return false
    if (streamer_url != other.streamer_url) return false
    if (ext != other.ext) return false
    if (car_using_goods != other.car_using_goods) return false
    if (enter_using_goods != other.enter_using_goods) return false
    if (car_goods_info != other.car_goods_info) return false
    if (enter_goods_info != other.enter_goods_info) return false
    return true
  }

  override fun hashCode(): Int {
    // The cached hashCode field from Message starts at 0 and is filled in on the first call; if
    // the computed hash happens to be 0 it is simply recomputed on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies the running value by 37 and adds the next field's hash; for example a
      // running value of 10 followed by level 2 gives 10 * 37 + 2 = 372, and a null nested message
      // adds 0.
      result = result * 37 + level.hashCode()
      result = result * 37 + (car_info?.hashCode() ?: 0)
      result = result * 37 + video_url.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + vap_version.hashCode()
      result = result * 37 + streamer_url.hashCode()
      result = result * 37 + ext.hashCode()
      result = result * 37 + (car_using_goods?.hashCode() ?: 0)
      result = result * 37 + (enter_using_goods?.hashCode() ?: 0)
      result = result * 37 + (car_goods_info?.hashCode() ?: 0)
      result = result * 37 + (enter_goods_info?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * Int and string fields always appear, with strings passed through sanitize, while nested
   * messages appear only when non-null; unknownFields are never printed.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """level=$level"""
    if (car_info != null) result += """car_info=$car_info"""
    result += """video_url=${sanitize(video_url)}"""
    result += """id=${sanitize(id)}"""
    result += """vap_version=$vap_version"""
    result += """streamer_url=${sanitize(streamer_url)}"""
    result += """ext=${sanitize(ext)}"""
    if (car_using_goods != null) result += """car_using_goods=$car_using_goods"""
    if (enter_using_goods != null) result += """enter_using_goods=$enter_using_goods"""
    if (car_goods_info != null) result += """car_goods_info=$car_goods_info"""
    if (enter_goods_info != null) result += """enter_goods_info=$enter_goods_info"""
    return result.joinToString(prefix = "PbEnterRoomCar{", separator = ", ", postfix = "}")
  }

  /**
   * Parameters default to this instance's values, so copy(level = 3) keeps every other field and
   * also keeps the retained unknownFields unless a new value is passed.
   */
  fun copy(
    level: Int = this.level,
    car_info: PbSvgaInfo? = this.car_info,
    video_url: String = this.video_url,
    id: String = this.id,
    vap_version: Int = this.vap_version,
    streamer_url: String = this.streamer_url,
    ext: String = this.ext,
    car_using_goods: UsingGoodsItem? = this.car_using_goods,
    enter_using_goods: UsingGoodsItem? = this.enter_using_goods,
    car_goods_info: GoodsInfo? = this.car_goods_info,
    enter_goods_info: GoodsInfo? = this.enter_goods_info,
    unknownFields: ByteString = this.unknownFields
  ): PbEnterRoomCar = PbEnterRoomCar(level, car_info, video_url, id, vap_version, streamer_url, ext,
      car_using_goods, enter_using_goods, car_goods_info, enter_goods_info, unknownFields)

  companion object {
    // JvmField exposes ADAPTER as a static field, the name that the adapter strings in WireField
    // annotations point to; LENGTH_DELIMITED is used because the message is embedded in other
    // messages as length-prefixed bytes.
    @JvmField
    val ADAPTER: ProtoAdapter<PbEnterRoomCar> = object : ProtoAdapter<PbEnterRoomCar>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbEnterRoomCar::class, 
      "type.googleapis.com/o2.net.PbEnterRoomCar", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_user.proto"
    ) {
      // This must apply exactly the same skip conditions as encode, because an enclosing message
      // writes this size as the length prefix before the bytes. For example, level = 5 with every
      // other field at its default and no unknown bytes gives 2: one key byte for tag 1 plus one
      // varint byte for 5.
      override fun encodedSize(value: PbEnterRoomCar): Int {
        var size = value.unknownFields.size
        if (value.level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.level)
        if (value.car_info != null) size += PbSvgaInfo.ADAPTER.encodedSizeWithTag(2, value.car_info)
        if (value.video_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.video_url)
        if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.id)
        if (value.vap_version != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.vap_version)
        if (value.streamer_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.streamer_url)
        if (value.ext != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.ext)
        if (value.car_using_goods != null) size += UsingGoodsItem.ADAPTER.encodedSizeWithTag(8,
            value.car_using_goods)
        if (value.enter_using_goods != null) size +=
            UsingGoodsItem.ADAPTER.encodedSizeWithTag(9, value.enter_using_goods)
        if (value.car_goods_info != null) size += GoodsInfo.ADAPTER.encodedSizeWithTag(10,
            value.car_goods_info)
        if (value.enter_goods_info != null) size += GoodsInfo.ADAPTER.encodedSizeWithTag(11,
            value.enter_goods_info)
        return size
      }

      // The forward writer emits the known fields in ascending tag order and appends the retained
      // unknown bytes last.
      override fun encode(writer: ProtoWriter, value: PbEnterRoomCar) {
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.level)
        if (value.car_info != null) PbSvgaInfo.ADAPTER.encodeWithTag(writer, 2, value.car_info)
        if (value.video_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.video_url)
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.id)
        if (value.vap_version != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.vap_version)
        if (value.streamer_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.streamer_url)
        if (value.ext != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.ext)
        if (value.car_using_goods != null) UsingGoodsItem.ADAPTER.encodeWithTag(writer, 8,
            value.car_using_goods)
        if (value.enter_using_goods != null) UsingGoodsItem.ADAPTER.encodeWithTag(writer, 9,
            value.enter_using_goods)
        if (value.car_goods_info != null) GoodsInfo.ADAPTER.encodeWithTag(writer, 10,
            value.car_goods_info)
        if (value.enter_goods_info != null) GoodsInfo.ADAPTER.encodeWithTag(writer, 11,
            value.enter_goods_info)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its output from the end backwards, so the calls run in the
      // opposite order (unknown bytes first, then tag 11 down to tag 1) to produce the same byte
      // layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: PbEnterRoomCar) {
        writer.writeBytes(value.unknownFields)
        if (value.enter_goods_info != null) GoodsInfo.ADAPTER.encodeWithTag(writer, 11,
            value.enter_goods_info)
        if (value.car_goods_info != null) GoodsInfo.ADAPTER.encodeWithTag(writer, 10,
            value.car_goods_info)
        if (value.enter_using_goods != null) UsingGoodsItem.ADAPTER.encodeWithTag(writer, 9,
            value.enter_using_goods)
        if (value.car_using_goods != null) UsingGoodsItem.ADAPTER.encodeWithTag(writer, 8,
            value.car_using_goods)
        if (value.ext != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.ext)
        if (value.streamer_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.streamer_url)
        if (value.vap_version != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.vap_version)
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.id)
        if (value.video_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.video_url)
        if (value.car_info != null) PbSvgaInfo.ADAPTER.encodeWithTag(writer, 2, value.car_info)
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.level)
      }

      // The locals start at the proto3 defaults, so every tag missing from the input keeps 0, ""
      // or null in the result.
      override fun decode(reader: ProtoReader): PbEnterRoomCar {
        var level: Int = 0
        var car_info: PbSvgaInfo? = null
        var video_url: String = ""
        var id: String = ""
        var vap_version: Int = 0
        var streamer_url: String = ""
        var ext: String = ""
        var car_using_goods: UsingGoodsItem? = null
        var enter_using_goods: UsingGoodsItem? = null
        var car_goods_info: GoodsInfo? = null
        var enter_goods_info: GoodsInfo? = null
        // forEachTag calls the block once per field in the input and returns the bytes collected
        // by readUnknownField. Because each branch plainly assigns, a tag that appears twice keeps
        // its last value, and nested messages are replaced rather than merged.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> level = ProtoAdapter.INT32.decode(reader)
            2 -> car_info = PbSvgaInfo.ADAPTER.decode(reader)
            3 -> video_url = ProtoAdapter.STRING.decode(reader)
            4 -> id = ProtoAdapter.STRING.decode(reader)
            5 -> vap_version = ProtoAdapter.INT32.decode(reader)
            6 -> streamer_url = ProtoAdapter.STRING.decode(reader)
            7 -> ext = ProtoAdapter.STRING.decode(reader)
            8 -> car_using_goods = UsingGoodsItem.ADAPTER.decode(reader)
            9 -> enter_using_goods = UsingGoodsItem.ADAPTER.decode(reader)
            10 -> car_goods_info = GoodsInfo.ADAPTER.decode(reader)
            11 -> enter_goods_info = GoodsInfo.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Named arguments keep this call correct even though the locals and the constructor
        // parameters share names.
        return PbEnterRoomCar(
          level = level,
          car_info = car_info,
          video_url = video_url,
          id = id,
          vap_version = vap_version,
          streamer_url = streamer_url,
          ext = ext,
          car_using_goods = car_using_goods,
          enter_using_goods = enter_using_goods,
          car_goods_info = car_goods_info,
          enter_goods_info = enter_goods_info,
          unknownFields = unknownFields
        )
      }

      // Each nested message is replaced by its adapter's redacted form, and unknownFields is
      // cleared because its contents cannot be inspected. The int and string fields carry no
      // redaction marker in their annotations, so they are copied unchanged.
      override fun redact(value: PbEnterRoomCar): PbEnterRoomCar = value.copy(
        car_info = value.car_info?.let(PbSvgaInfo.ADAPTER::redact),
        car_using_goods = value.car_using_goods?.let(UsingGoodsItem.ADAPTER::redact),
        enter_using_goods = value.enter_using_goods?.let(UsingGoodsItem.ADAPTER::redact),
        car_goods_info = value.car_goods_info?.let(GoodsInfo.ADAPTER::redact),
        enter_goods_info = value.enter_goods_info?.let(GoodsInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // A fixed version id for Java serialization of the message.
    private const val serialVersionUID: Long = 0L
  }
}
