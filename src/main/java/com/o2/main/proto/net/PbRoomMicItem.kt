/*
 * Defines an immutable proto3 message with four string fields and a list of ints, plus a Wire
 * ProtoAdapter that converts it to and from the binary wire format. An instance holds those values
 * and any bytes it did not recognize; equals, hashCode and toString read them, and copy builds a
 * new instance through the constructor. The adapter's decode fills local variables tag by tag and
 * then calls the constructor. Both encode methods and encodedSize skip empty strings under the
 * same test, so the size reported matches the bytes written.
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
 * Each string defaults to the empty string, which proto3 treats as unset: encode omits it and
 * decode yields it when the tag is missing, so an empty value and an absent one read back the
 * same. unknownFields holds the bytes of tags this class does not handle, so they survive a decode
 * and re-encode.
 */
public class PbRoomMicItem(
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "micItemImage",
    schemaIndex = 0
  )
  public val mic_item_image: String = "",
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "micItemSvga",
    schemaIndex = 1
  )
  public val mic_item_svga: String = "",
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "micItemLockImage",
    schemaIndex = 2
  )
  public val mic_item_lock_image: String = "",
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "micItemLockSvga",
    schemaIndex = 3
  )
  public val mic_item_lock_svga: String = "",
  position: List<Int> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbRoomMicItem, Nothing>(ADAPTER, unknownFields) {
  /**
   * Tag 10 is packed: all values go out as one length-delimited run of varints instead of one tag
   * per value.
   */
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.PACKED,
    schemaIndex = 4
  )
  /**
   * The constructor's list is stored through immutableCopyOf under the field name, and this stored
   * list is what equals, hashCode, toString and the adapter read.
   */
  public val position: List<Int> = immutableCopyOf("position", position)

  /**
   * Always throws; create instances with the constructor or copy instead.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Two messages are equal only when the unknown bytes and all five fields match, checked in this
   * order.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbRoomMicItem) return false
    if (unknownFields != other.unknownFields) return false
    if (mic_item_image != other.mic_item_image) return false
    if (mic_item_svga != other.mic_item_svga) return false
    if (mic_item_lock_image != other.mic_item_lock_image) return false
    if (mic_item_lock_svga != other.mic_item_lock_svga) return false
    if (position != other.position) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
   * message whose real hash is 0 is recomputed on every call. Each step multiplies by 37 and adds
   * the next field's hash in declaration order.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + mic_item_image.hashCode()
      result = result * 37 + mic_item_svga.hashCode()
      result = result * 37 + mic_item_lock_image.hashCode()
      result = result * 37 + mic_item_lock_svga.hashCode()
      result = result * 37 + position.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Strings are always listed, even when empty, with sanitize applied to their text; the list
    // appears only when it has entries.
    result += """mic_item_image=${sanitize(mic_item_image)}"""
    result += """mic_item_svga=${sanitize(mic_item_svga)}"""
    result += """mic_item_lock_image=${sanitize(mic_item_lock_image)}"""
    result += """mic_item_lock_svga=${sanitize(mic_item_lock_svga)}"""
    if (position.isNotEmpty()) result += """position=$position"""
    return result.joinToString(prefix = "PbRoomMicItem{", separator = ", ", postfix = "}")
  }

  /**
   * Any argument left out keeps this instance's value; the result is a new message because all
   * fields are read-only.
   */
  public fun copy(
    mic_item_image: String = this.mic_item_image,
    mic_item_svga: String = this.mic_item_svga,
    mic_item_lock_image: String = this.mic_item_lock_image,
    mic_item_lock_svga: String = this.mic_item_lock_svga,
    position: List<Int> = this.position,
    unknownFields: ByteString = this.unknownFields
  ): PbRoomMicItem = PbRoomMicItem(mic_item_image, mic_item_svga, mic_item_lock_image,
      mic_item_lock_svga, position, unknownFields)

  public companion object {
    // JvmField exposes the adapter as a static field for Java callers, and the constructor passes
    // it to Message, tying each instance to this codec.
    @JvmField
    public val ADAPTER: ProtoAdapter<PbRoomMicItem> = object :
        ProtoAdapter<PbRoomMicItem>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbRoomMicItem::class, 
      "type.googleapis.com/o2.net.PbRoomMicItem", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_room.proto"
    ) {
      // Fields may arrive in any order. A repeated string tag overwrites the earlier value, and
      // any tag not matched below is kept as raw bytes by readUnknownField.
      public override fun decode(reader: ProtoReader): PbRoomMicItem {
        var mic_item_image: String = ""
        var mic_item_svga: String = ""
        var mic_item_lock_image: String = ""
        var mic_item_lock_svga: String = ""
        // Stays null until the first tag 10, so a message without positions allocates no list.
        var position: MutableList<Int>? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            6 -> mic_item_image = ProtoAdapter.STRING.decode(reader)
            7 -> mic_item_svga = ProtoAdapter.STRING.decode(reader)
            8 -> mic_item_lock_image = ProtoAdapter.STRING.decode(reader)
            9 -> mic_item_lock_svga = ProtoAdapter.STRING.decode(reader)
            // Each visit adds one value. This handles packed runs, where the reader yields tag 10
            // once per value, and also values sent one tag at a time.
            10 -> {
              if (position == null) {
                // Presize the list from the bytes left in the field, one byte per value at least.
                val minimumByteSize = 1
                // For example, 5 bytes remaining gives capacity 5; values that need more bytes,
                // such as negative numbers, just leave spare slots. The Long is capped at
                // Int.MAX_VALUE before toInt so a huge length cannot wrap to a negative capacity.
                val initialCapacity = (reader.nextFieldMinLengthInBytes() / minimumByteSize)
                    .coerceAtMost(Int.MAX_VALUE.toLong())
                    .toInt()
                position = ArrayList(initialCapacity)
              }
              position!!.add(ProtoAdapter.INT32.decode(reader))
            }
            else -> reader.readUnknownField(tag)
          }
        }
        // A missing tag 10 becomes emptyList, so position is never null.
        return PbRoomMicItem(
          mic_item_image = mic_item_image,
          mic_item_svga = mic_item_svga,
          mic_item_lock_image = mic_item_lock_image,
          mic_item_lock_svga = mic_item_lock_svga,
          position = position ?: emptyList(),
          unknownFields = unknownFields
        )
      }

      // Fields are written in tag order 6 to 10, followed by the preserved unknown bytes.
      public override fun encode(writer: ProtoWriter, value: PbRoomMicItem) {
        if (value.mic_item_image != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
            value.mic_item_image)
        if (value.mic_item_svga != "") ProtoAdapter.STRING.encodeWithTag(writer, 7,
            value.mic_item_svga)
        if (value.mic_item_lock_image != "") ProtoAdapter.STRING.encodeWithTag(writer, 8,
            value.mic_item_lock_image)
        if (value.mic_item_lock_svga != "") ProtoAdapter.STRING.encodeWithTag(writer, 9,
            value.mic_item_lock_svga)
        ProtoAdapter.INT32.asPacked().encodeWithTag(writer, 10, value.position)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so the calls run in the opposite order:
      // unknown bytes first and tag 6 last. This yields the same byte order as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, value: PbRoomMicItem) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.INT32.asPacked().encodeWithTag(writer, 10, value.position)
        if (value.mic_item_lock_svga != "") ProtoAdapter.STRING.encodeWithTag(writer, 9,
            value.mic_item_lock_svga)
        if (value.mic_item_lock_image != "") ProtoAdapter.STRING.encodeWithTag(writer, 8,
            value.mic_item_lock_image)
        if (value.mic_item_svga != "") ProtoAdapter.STRING.encodeWithTag(writer, 7,
            value.mic_item_svga)
        if (value.mic_item_image != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
            value.mic_item_image)
      }

      // Must count exactly what encode writes, so each field uses the same emptiness test. For
      // example, a message holding only mic_item_image = "ab" and no unknown bytes adds 1 tag byte
      // + 1 length byte + 2 bytes = 4, plus whatever the packed list contributes.
      public override fun encodedSize(value: PbRoomMicItem): Int {
        var size = value.unknownFields.size
        if (value.mic_item_image != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6,
            value.mic_item_image)
        if (value.mic_item_svga != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7,
            value.mic_item_svga)
        if (value.mic_item_lock_image != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8,
            value.mic_item_lock_image)
        if (value.mic_item_lock_svga != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9,
            value.mic_item_lock_svga)
        size += ProtoAdapter.INT32.asPacked().encodedSizeWithTag(10, value.position)
        return size
      }

      // Only the unknown bytes are dropped; all declared fields are kept unchanged.
      public override fun redact(value: PbRoomMicItem): PbRoomMicItem =
          value.copy(unknownFields = ByteString.EMPTY)
    }

    // Fixed serial version for Java serialization of these messages.
    private const val serialVersionUID: Long = 0L
  }
}
