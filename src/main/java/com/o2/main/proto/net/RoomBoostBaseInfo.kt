/*
 * Holds one record of a numeric goods_id and four strings as an immutable proto3 message, and
 * converts it to and from the protobuf wire format. The companion ADAPTER does the conversion.
 * encodedSize and both encode overloads write a field only when it differs from its default, and
 * decode builds an instance from a ProtoReader. Bytes for tags the adapter does not recognize are
 * kept in unknownFields, so they survive a decode and re-encode, and they count in equals and
 * hashCode.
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
 * OMIT_IDENTITY means a value equal to 0L or the empty string is never written, so a default value
 * and a missing field decode to the same instance.
 */
class RoomBoostBaseInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "goodsId",
    schemaIndex = 0,
  )
  val goods_id: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val icon: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val name: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val desc: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  val thumb: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<RoomBoostBaseInfo, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * No builder is generated, so this throws an AssertionError; use copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Returns a new instance with only the named fields replaced; for example, copy(name = "x")
   * keeps the other four fields and unknownFields.
   */
  fun copy(
    goods_id: Long = this.goods_id,
    icon: String = this.icon,
    name: String = this.name,
    desc: String = this.desc,
    thumb: String = this.thumb,
    unknownFields: ByteString = this.unknownFields,
  ): RoomBoostBaseInfo = RoomBoostBaseInfo(goods_id, icon, name, desc, thumb, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RoomBoostBaseInfo) return false
    // Unknown field bytes are compared too, so two messages with equal known fields but different
    // unrecognized tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (goods_id != other.goods_id) return false
    if (icon != other.icon) return false
    if (name != other.name) return false
    if (desc != other.desc) return false
    if (thumb != other.thumb) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    // The result is cached in the inherited hashCode field, where 0 means not yet computed; a hash
    // that really comes out as 0 is recomputed on each call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + goods_id.hashCode()
      result = result * 37 + icon.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + desc.hashCode()
      result = result * 37 + thumb.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The strings pass through sanitize, while goods_id is printed as it is.
    result += """goods_id=$goods_id"""
    result += """icon=${sanitize(icon)}"""
    result += """name=${sanitize(name)}"""
    result += """desc=${sanitize(desc)}"""
    result += """thumb=${sanitize(thumb)}"""
    return result.joinToString(separator = ", ", prefix = "RoomBoostBaseInfo{", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<RoomBoostBaseInfo> = object : ProtoAdapter<RoomBoostBaseInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      RoomBoostBaseInfo::class, 
      "type.googleapis.com/o2.net.RoomBoostBaseInfo", 
      Syntax.PROTO_3, 
      null, 
      "api/room_boost_svc.proto"
    ) {
      // This must match the bytes encode writes. With goods_id = 7, icon = "ab" and the rest
      // empty, field 1 takes one key byte plus one varint byte (2) and field 2 takes key, length
      // and two bytes (4), so the size is 6 plus unknownFields.
      override fun encodedSize(`value`: RoomBoostBaseInfo): Int {
        var size = value.unknownFields.size
        if (value.goods_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.goods_id)
        if (value.icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.icon)
        if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.name)
        if (value.desc != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.desc)
        if (value.thumb != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.thumb)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: RoomBoostBaseInfo) {
        if (value.goods_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.goods_id)
        if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.icon)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name)
        if (value.desc != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.desc)
        if (value.thumb != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.thumb)
        // Unknown fields are written after the known tags, so they come out last.
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so the steps run in the opposite order
      // and give the same byte layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: RoomBoostBaseInfo) {
        writer.writeBytes(value.unknownFields)
        if (value.thumb != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.thumb)
        if (value.desc != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.desc)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name)
        if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.icon)
        if (value.goods_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.goods_id)
      }

      override fun decode(reader: ProtoReader): RoomBoostBaseInfo {
        var goods_id: Long = 0L
        var icon: String = ""
        var name: String = ""
        var desc: String = ""
        var thumb: String = ""
        // forEachTag visits every tag and returns the bytes kept by readUnknownField. A repeated
        // tag overwrites the earlier value, and a tag never seen keeps its default.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> goods_id = ProtoAdapter.INT64.decode(reader)
            2 -> icon = ProtoAdapter.STRING.decode(reader)
            3 -> name = ProtoAdapter.STRING.decode(reader)
            4 -> desc = ProtoAdapter.STRING.decode(reader)
            5 -> thumb = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return RoomBoostBaseInfo(
          goods_id = goods_id,
          icon = icon,
          name = name,
          desc = desc,
          thumb = thumb,
          unknownFields = unknownFields
        )
      }

      // No field is marked as redacted, so the only change is dropping the unknown field bytes.
      override fun redact(`value`: RoomBoostBaseInfo): RoomBoostBaseInfo = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
