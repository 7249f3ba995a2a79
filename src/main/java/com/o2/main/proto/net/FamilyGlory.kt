/*
 * Holds nine ranking and display values as an immutable proto3 message and converts them to and
 * from the protobuf wire format through the companion ADAPTER. Decoding reads tagged fields into
 * local defaults and builds a new instance. Encoding writes only the fields whose value differs
 * from its default, either forward or in reverse tag order. Tags the adapter does not recognise
 * are kept as raw bytes in unknownFields, so they survive a decode-then-encode round trip. equals,
 * hashCode, toString, copy and every adapter method list the same nine fields, so a field added to
 * one must be added to all of them.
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
 * 公会荣耀信息
 */
class FamilyGlory(
  /**
   * 荣誉名称
   */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "gloryName",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val glory_name: String = "",
  /**
   * 名称类型
   */
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "rankType",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val rank_type: String = "",
  /**
   * 名次
   */
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val position: Int = 0,
  /**
   * 榜单进度(积分)
   */
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val points: Long = 0L,
  /**
   * 下一等级进度项文本
   */
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "nextPoints",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  val next_points: String = "",
  /**
   * 查看具体排行榜
   */
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "rankUrl",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  val rank_url: String = "",
  /**
   * 公会荣誉等级
   */
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6,
  )
  val level: Int = 0,
  /**
   * 图片
   */
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 7,
  )
  val icon: String = "",
  /**
   * 下一级图标
   */
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "nextIcon",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 8,
  )
  val next_icon: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<FamilyGlory, Nothing>(ADAPTER, unknownFields) {
  // Always throws, so a changed instance is obtained only through copy or the constructor.
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // unknownFields is compared before the declared fields, so two messages with identical values
  // but different unrecognised bytes are not equal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FamilyGlory) return false
    if (unknownFields != other.unknownFields) return false
    if (glory_name != other.glory_name) return false
    if (rank_type != other.rank_type) return false
    if (position != other.position) return false
    if (points != other.points) return false
    if (next_points != other.next_points) return false
    if (rank_url != other.rank_url) return false
    if (level != other.level) return false
    if (icon != other.icon) return false
    if (next_icon != other.next_icon) return false
    return true
  }

  // The result is cached in the inherited hashCode field, and 0 means not yet computed. A message
  // whose hash really is 0 is therefore recomputed on every call. The hash is seeded with
  // unknownFields, then each step multiplies by 37 and adds the next field's hash in declaration
  // order, so reordering these lines changes every hash.
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + glory_name.hashCode()
      result = result * 37 + rank_type.hashCode()
      result = result * 37 + position.hashCode()
      result = result * 37 + points.hashCode()
      result = result * 37 + next_points.hashCode()
      result = result * 37 + rank_url.hashCode()
      result = result * 37 + level.hashCode()
      result = result * 37 + icon.hashCode()
      result = result * 37 + next_icon.hashCode()
      hashCode = result
    }
    return result
  }

  // String fields pass through sanitize while numbers are printed as they are, for example
  // position=3. unknownFields does not appear in the output.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """glory_name=${sanitize(glory_name)}"""
    result += """rank_type=${sanitize(rank_type)}"""
    result += """position=$position"""
    result += """points=$points"""
    result += """next_points=${sanitize(next_points)}"""
    result += """rank_url=${sanitize(rank_url)}"""
    result += """level=$level"""
    result += """icon=${sanitize(icon)}"""
    result += """next_icon=${sanitize(next_icon)}"""
    return result.joinToString(prefix = "FamilyGlory{", separator = ", ", postfix = "}")
  }

  // Each parameter defaults to the current value, so copy(level = 2) keeps the other eight fields
  // and the unknown bytes unchanged.
  fun copy(
    glory_name: String = this.glory_name,
    rank_type: String = this.rank_type,
    position: Int = this.position,
    points: Long = this.points,
    next_points: String = this.next_points,
    rank_url: String = this.rank_url,
    level: Int = this.level,
    icon: String = this.icon,
    next_icon: String = this.next_icon,
    unknownFields: ByteString = this.unknownFields,
  ): FamilyGlory = FamilyGlory(glory_name, rank_type, position, points, next_points, rank_url, level, icon,
      next_icon, unknownFields)

  companion object {
    // JvmField exposes ADAPTER as a static field, so Java callers can reach it without going
    // through the companion.
    @JvmField
    public val ADAPTER: ProtoAdapter<FamilyGlory> = object : ProtoAdapter<FamilyGlory>(
      FieldEncoding.LENGTH_DELIMITED,
      FamilyGlory::class,
      "type.googleapis.com/o2.net.FamilyGlory",
      Syntax.PROTO_3,
      null,
      "api/family.proto"
    ) {
      // This must agree with encode field by field, including the default checks, or writers will
      // size buffers wrongly. For example, a message with only glory_name = "ab" counts 1 key
      // byte, 1 length byte and 2 data bytes, which gives 4 bytes plus the unknownFields length.
      override fun encodedSize(value: FamilyGlory): Int {
        var size = value.unknownFields.size
        if (value.glory_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.glory_name)
        if (value.rank_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.rank_type)
        if (value.position != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.position)
        if (value.points != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.points)
        if (value.next_points != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.next_points)
        if (value.rank_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.rank_url)
        if (value.level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.level)
        if (value.icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.icon)
        if (value.next_icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.next_icon)
        return size
      }

      // Empty strings and zeros are skipped, following proto3 implicit presence, and decode turns
      // an absent tag back into the same default. The unknown bytes go last, after tags 1 to 9.
      override fun encode(writer: ProtoWriter, value: FamilyGlory) {
        if (value.glory_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.glory_name)
        if (value.rank_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.rank_type)
        if (value.position != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.position)
        if (value.points != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.points)
        if (value.next_points != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.next_points)
        if (value.rank_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.rank_url)
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.level)
        if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.icon)
        if (value.next_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.next_icon)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter builds the output from back to front, so the steps run in mirror order:
      // unknown bytes first, then tags 9 down to 1. The final bytes match the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: FamilyGlory) {
        writer.writeBytes(value.unknownFields)
        if (value.next_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.next_icon)
        if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.icon)
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.level)
        if (value.rank_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.rank_url)
        if (value.next_points != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.next_points)
        if (value.points != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.points)
        if (value.position != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.position)
        if (value.rank_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.rank_type)
        if (value.glory_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.glory_name)
      }

      // Each local starts at its field's default, so a tag that never appears leaves the default
      // in place. If a tag appears twice, the later value overwrites the earlier one.
      override fun decode(reader: ProtoReader): FamilyGlory {
        var glory_name: String = ""
        var rank_type: String = ""
        var position: Int = 0
        var points: Long = 0L
        var next_points: String = ""
        var rank_url: String = ""
        var level: Int = 0
        var icon: String = ""
        var next_icon: String = ""
        // forEachTag returns the bytes collected by readUnknownField for unrecognised tags, and
        // these become the new message's unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> glory_name = ProtoAdapter.STRING.decode(reader)
            2 -> rank_type = ProtoAdapter.STRING.decode(reader)
            3 -> position = ProtoAdapter.INT32.decode(reader)
            4 -> points = ProtoAdapter.INT64.decode(reader)
            5 -> next_points = ProtoAdapter.STRING.decode(reader)
            6 -> rank_url = ProtoAdapter.STRING.decode(reader)
            7 -> level = ProtoAdapter.INT32.decode(reader)
            8 -> icon = ProtoAdapter.STRING.decode(reader)
            9 -> next_icon = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return FamilyGlory(
          glory_name = glory_name,
          rank_type = rank_type,
          position = position,
          points = points,
          next_points = next_points,
          rank_url = rank_url,
          level = level,
          icon = icon,
          next_icon = next_icon,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is cleared. None of the nine declared fields is treated as sensitive,
      // so all of their values remain in the redacted copy.
      override fun redact(value: FamilyGlory): FamilyGlory = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed value used by Java serialization of this message type.
    private const val serialVersionUID: Long = 0L
  }
}
