/*
 * Holds a room fan record with an int32 level and a string badge_icon, and serializes it as proto3
 * through the companion ADAPTER. Encoding skips fields at their defaults, 0 and the empty string.
 * Decoding restores those defaults for missing tags and keeps unrecognized tags in unknownFields
 * for re-encoding. The hash from hashCode is cached in the Message base field after it is first
 * computed.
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

class RoomFansInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY,
  )
  val level: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "badgeIcon",
    schemaIndex = 1,
    label = WireField.Label.OMIT_IDENTITY,
  )
  val badge_icon: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<RoomFansInfo, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so copy is the only way to derive a changed instance.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Arguments left out keep their current values, including the unknown bytes.
   */
  fun copy(
    level: Int = this.level,
    badge_icon: String = this.badge_icon,
    unknownFields: ByteString = this.unknownFields
  ): RoomFansInfo = RoomFansInfo(level, badge_icon, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RoomFansInfo) return false
    // Unrecognized bytes count toward equality, so a record decoded with extra tags is not equal
    // to one built from the same two fields.
    if (unknownFields != other.unknownFields) return false
    if (level != other.level) return false
    if (badge_icon != other.badge_icon) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // 0 means no cached value yet; a computed hash of 0 is simply recomputed on the next call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + level.hashCode()
      result = result * 37 + badge_icon.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """level=$level"""
    // The badge text is passed through Wire's sanitize helper, while level is printed as is.
    result += """badge_icon=${sanitize(badge_icon)}"""
    return result.joinToString(prefix = "RoomFansInfo{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<RoomFansInfo> = object : ProtoAdapter<RoomFansInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      RoomFansInfo::class, 
      "type.googleapis.com/o2.net.RoomFansInfo", 
      Syntax.PROTO_3, 
      null, 
      "api/room.proto"
    ) {
      // Must agree with encode. For example, level = 2 with badge_icon "ab" gives 2 bytes for tag
      // 1 (key and varint) and 4 for tag 2 (key, length and two bytes), so 6 plus any unknown
      // bytes.
      override fun encodedSize(value: RoomFansInfo): Int {
        var size = value.unknownFields.size
        if (value.level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.level)
        // An empty badge is never written, so an empty badge and a missing one decode to the same
        // value.
        if (value.badge_icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.badge_icon)
        return size
      }

      override fun encode(writer: ProtoWriter, value: RoomFansInfo) {
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.level)
        if (value.badge_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.badge_icon)
        writer.writeBytes(value.unknownFields)
      }

      // Runs in reverse field order because this writer prepends, which yields the same bytes as
      // the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: RoomFansInfo) {
        writer.writeBytes(value.unknownFields)
        if (value.badge_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.badge_icon)
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.level)
      }

      override fun decode(reader: ProtoReader): RoomFansInfo {
        var level: Int = 0
        var badge_icon: String = ""
        // Unlisted tags are read as unknown and collected; a repeated tag keeps its last value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> level = ProtoAdapter.INT32.decode(reader)
            2 -> badge_icon = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return RoomFansInfo(
          level = level,
          badge_icon = badge_icon,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are cleared; level and badge_icon pass through unchanged.
      override fun redact(value: RoomFansInfo): RoomFansInfo = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
