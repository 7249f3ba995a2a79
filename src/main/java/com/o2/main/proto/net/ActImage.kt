/*
 * Models an activity's image set as a proto3 message: a repeated lan string list plus head, share
 * and share-icon image strings. It also supplies the Wire ProtoAdapter that converts the message
 * to and from bytes. New values are made through the constructor or copy. The companion ADAPTER
 * sizes, writes (forward or reverse) and reads the message, and encodedSize and both encode
 * methods must agree on which fields are emitted. Empty image strings are never written and decode
 * back to "", while unrecognised tags are kept in unknownFields and written out again.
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
 * 活动相关图片
 */
@Suppress("NAME_SHADOWING")
class ActImage(
  lan: List<String> = emptyList(),
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "headImg",
    schemaIndex = 1)
  val head_img: String = "",
  /**
   * 分享图片
   */
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "shareImg",
    schemaIndex = 2)
  val share_img: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "shareIcon",
    schemaIndex = 3)
  val share_icon: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ActImage, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    schemaIndex = 0)
  /**
   * Declared in the body rather than as a constructor property so that the incoming list, such as
   * the MutableList built in decode, passes through immutableCopyOf before it is stored.
   */
  val lan: List<String> = immutableCopyOf("lan", lan)

  /**
   * Always throws, so derive modified instances with copy instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(
    lan: List<String> = this.lan,
    head_img: String = this.head_img,
    share_img: String = this.share_img,
    share_icon: String = this.share_icon,
    unknownFields: ByteString = this.unknownFields
  ): ActImage = ActImage(lan, head_img, share_img, share_icon, unknownFields)

  /**
   * unknownFields take part in equality, so two messages whose known fields match but whose
   * preserved unknown bytes differ are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ActImage) return false
    return unknownFields == other.unknownFields
        && lan == other.lan
        && head_img == other.head_img
        && share_img == other.share_img
        && share_icon == other.share_icon
  }

  /**
   * Caches the result in the inherited hashCode slot, where 0 means not yet computed, so a hash
   * that really equals 0 is recomputed on every call. Each field folds in as result * 37 + its
   * hash: if unknownFields hashes to 1 and lan to 2, the running value becomes 39.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + lan.hashCode()
      result = result * 37 + head_img.hashCode()
      result = result * 37 + share_img.hashCode()
      result = result * 37 + share_icon.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // lan is left out when empty, but the three image strings are always printed, even when empty.
    if (lan.isNotEmpty()) result += """lan=${sanitize(lan)}"""
    result += """head_img=${sanitize(head_img)}"""
    result += """share_img=${sanitize(share_img)}"""
    result += """share_icon=${sanitize(share_icon)}"""
    return result.joinToString(prefix = "ActImage{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ActImage> = object : ProtoAdapter<ActImage>(
      FieldEncoding.LENGTH_DELIMITED,
      ActImage::class, "type.googleapis.com/o2.net.ActImage", Syntax.PROTO_3, null,
        "api/activity.proto"
    ) {
      // Must equal the byte count that encode produces, so fields skipped there add nothing here.
      // Each lan element is counted with its own tag 1, so an empty list adds 0.
      override fun encodedSize(value: ActImage): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.lan)
        if (value.head_img != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.head_img)
        if (value.share_img != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
            value.share_img)
        if (value.share_icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4,
            value.share_icon)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ActImage) {
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.lan)
        if (value.head_img != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.head_img)
        if (value.share_img != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.share_img)
        if (value.share_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.share_icon)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its output from the end backwards. Writing unknown bytes first
      // and then tags 4 down to 1 therefore gives the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: ActImage) {
        writer.writeBytes(value.unknownFields)
        if (value.share_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.share_icon)
        if (value.share_img != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.share_img)
        if (value.head_img != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.head_img)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.lan)
      }

      // Tags may arrive in any order. Each tag-1 occurrence appends to lan, while a repeated tag
      // 2, 3 or 4 overwrites the earlier value, so the last one wins. forEachTag returns the bytes
      // of every tag passed to readUnknownField.
      override fun decode(reader: ProtoReader): ActImage {
        var head_img: String = ""
        var share_img: String = ""
        var share_icon: String = ""
        val lan = mutableListOf<String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> lan.add(ProtoAdapter.STRING.decode(reader))
            2 -> head_img = ProtoAdapter.STRING.decode(reader)
            3 -> share_img = ProtoAdapter.STRING.decode(reader)
            4 -> share_icon = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ActImage(
          lan = lan,
          head_img = head_img,
          share_img = share_img,
          share_icon = share_icon,
          unknownFields = unknownFields
        )
      }

      // Drops only unknownFields, because no field here is marked redacted, so lan and all image
      // strings remain.
      override fun redact(value: ActImage): ActImage = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
