/*
 * Carries an image notice for a room: an optional PbRoomUser, an image URL, a thumb string and
 * integer width and height. The message is immutable, and its companion ADAPTER reads and writes
 * it as proto3. Tag 1 is a nested message that is absent when null. The other four fields are left
 * out of the output when they hold "" or 0, so decode cannot tell a missing field from a default
 * one. Unread tags survive a round trip in unknownFields, and redact clears them.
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

class PbRoomImageMsgNotice(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.PbRoomUser#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val user: PbRoomUser? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "imageUrl",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val image_url: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val thumb: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  val width: Int = 0,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4
  )
  val height: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbRoomImageMsgNotice, Nothing>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Every argument defaults to the current value, so copy(width = 0) only resets the width, and
   * the unknown bytes come along.
   */
  public fun copy(
    user: PbRoomUser? = this.user,
    image_url: String = this.image_url,
    thumb: String = this.thumb,
    width: Int = this.width,
    height: Int = this.height,
    unknownFields: ByteString = this.unknownFields
  ): PbRoomImageMsgNotice = PbRoomImageMsgNotice(user, image_url, thumb, width, height, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbRoomImageMsgNotice) return false
    // unknownFields take part in equality, so a message decoded with extra tags differs from one
    // built by hand with the same fields.
    if (unknownFields != other.unknownFields) return false
    if (user != other.user) return false
    if (image_url != other.image_url) return false
    if (thumb != other.thumb) return false
    if (width != other.width) return false
    if (height != other.height) return false
    return true
  }

  override fun hashCode(): Int {
    // A stored 0 means the hash has not been computed yet, so a result of exactly 0 is
    // recalculated on each call. A null user adds 0 at its step.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (user?.hashCode() ?: 0)
      result = result * 37 + image_url.hashCode()
      result = result * 37 + thumb.hashCode()
      result = result * 37 + width.hashCode()
      result = result * 37 + height.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A null user is left out of the text entirely, and the two strings are passed through
    // sanitize.
    if (user != null) result += """user=$user"""
    result += """image_url=${sanitize(image_url)}"""
    result += """thumb=${sanitize(thumb)}"""
    result += """width=$width"""
    result += """height=$height"""
    return result.joinToString(prefix = "PbRoomImageMsgNotice{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbRoomImageMsgNotice> = object : ProtoAdapter<PbRoomImageMsgNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbRoomImageMsgNotice::class, 
      "type.googleapis.com/o2.net.PbRoomImageMsgNotice", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_push.proto"
    ) {
      override fun encodedSize(value: PbRoomImageMsgNotice): Int {
        // The total starts from the unknown bytes and must match encode step for step. For
        // example, width 0 and height 0 add nothing, so an empty instance has size 0.
        var size = value.unknownFields.size
        // The user is sized through its own adapter and included only when non-null, mirroring the
        // checks in both encode paths.
        if (value.user != null) size += PbRoomUser.ADAPTER.encodedSizeWithTag(1, value.user)
        if (value.image_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.image_url)
        if (value.thumb != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.thumb)
        if (value.width != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.width)
        if (value.height != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.height)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PbRoomImageMsgNotice) {
        if (value.user != null) PbRoomUser.ADAPTER.encodeWithTag(writer, 1, value.user)
        if (value.image_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.image_url)
        if (value.thumb != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.thumb)
        if (value.width != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.width)
        if (value.height != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.height)
        // Unknown bytes are appended after tags 1 to 5.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: PbRoomImageMsgNotice) {
        // The same fields as the forward writer, in reverse order, because this writer builds the
        // output from the back.
        writer.writeBytes(value.unknownFields)
        if (value.height != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.height)
        if (value.width != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.width)
        if (value.thumb != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.thumb)
        if (value.image_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.image_url)
        if (value.user != null) PbRoomUser.ADAPTER.encodeWithTag(writer, 1, value.user)
      }

      override fun decode(reader: ProtoReader): PbRoomImageMsgNotice {
        var user: PbRoomUser? = null
        var image_url: String = ""
        var thumb: String = ""
        var width: Int = 0
        var height: Int = 0
        // Fields start at their defaults, so an empty input yields a notice with a null user,
        // empty strings and zero sizes. If a tag repeats, the later value replaces the earlier
        // one, including tag 1.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> user = PbRoomUser.ADAPTER.decode(reader)
            2 -> image_url = ProtoAdapter.STRING.decode(reader)
            3 -> thumb = ProtoAdapter.STRING.decode(reader)
            4 -> width = ProtoAdapter.INT32.decode(reader)
            5 -> height = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbRoomImageMsgNotice(
          user = user,
          image_url = image_url,
          thumb = thumb,
          width = width,
          height = height,
          unknownFields = unknownFields
        )
      }

      // A present user is redacted by PbRoomUser.ADAPTER, a null user stays null, and the unknown
      // bytes are cleared; the URL, thumb and sizes are kept.
      override fun redact(value: PbRoomImageMsgNotice): PbRoomImageMsgNotice = value.copy(
        user = value.user?.let(PbRoomUser.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
