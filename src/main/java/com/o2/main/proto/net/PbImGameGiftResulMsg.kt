/*
 * Holds the result of a gift, made of a gift, a reward icon URL string and a reward count, and
 * converts it to and from proto3 bytes through the companion ADAPTER. Fields at their default
 * (null, empty string, zero) are not written and come back as those defaults on decode.
 * Unrecognised tags survive a decode and encode round trip as unknownFields and take part in
 * equality and hashing.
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
import java.io.IOException

class PbImGameGiftResulMsg constructor(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.PbImGift#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val gift: PbImGift? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "rewardIconUrl",
    schemaIndex = 1
  )
  val reward_icon_url: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "rewardCount",
    schemaIndex = 2
  )
  val reward_count: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbImGameGiftResulMsg, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so copy is the way to get a changed instance.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Omitted arguments keep their current values, so copy(reward_count = 5) changes only the count.
   */
  fun copy(
    gift: PbImGift? = this.gift,
    reward_icon_url: String = this.reward_icon_url,
    reward_count: Int = this.reward_count,
    unknownFields: ByteString = this.unknownFields
  ): PbImGameGiftResulMsg = PbImGameGiftResulMsg(gift, reward_icon_url, reward_count, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbImGameGiftResulMsg) return false
    // Differing unknown bytes alone make two messages unequal.
    if (unknownFields != other.unknownFields) return false
    if (gift != other.gift) return false
    if (reward_icon_url != other.reward_icon_url) return false
    if (reward_count != other.reward_count) return false
    return true
  }

  override fun hashCode(): Int {
    // Cached after the first computation. A computed hash of 0 looks the same as "not cached" and
    // is recomputed each time.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (gift?.hashCode() ?: 0)
      result = result * 37 + reward_icon_url.hashCode()
      result = result * 37 + reward_count.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (gift != null) result += """gift=$gift"""
    // reward_icon_url passes through sanitize. The count is printed even when 0, but gift is
    // printed only when set.
    result += """reward_icon_url=${sanitize(reward_icon_url)}"""
    result += """reward_count=$reward_count"""
    return result.joinToString(prefix = "PbImGameGiftResulMsg{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbImGameGiftResulMsg> = object : ProtoAdapter<PbImGameGiftResulMsg>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbImGameGiftResulMsg::class, 
      "type.googleapis.com/o2.net.PbImGameGiftResulMsg", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_custom_im.proto"
    ) {
      override fun encodedSize(value: PbImGameGiftResulMsg): Int {
        // Starts from the stored unknown bytes and adds each field with its tag only if encode
        // will write it, using the same default checks.
        var size = value.unknownFields.size
        if (value.gift != null) size += PbImGift.ADAPTER.encodedSizeWithTag(1, value.gift)
        if (value.reward_icon_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.reward_icon_url)
        if (value.reward_count != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.reward_count)
        return size
      }

      // The forward order is tags 1 to 3, with any unknown bytes at the end.
      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, value: PbImGameGiftResulMsg) {
        if (value.gift != null) PbImGift.ADAPTER.encodeWithTag(writer, 1, value.gift)
        if (value.reward_icon_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reward_icon_url)
        if (value.reward_count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.reward_count)
        writer.writeBytes(value.unknownFields)
      }

      // Written back to front, with unknown bytes first and then tags 3, 2 and 1. The finished
      // bytes read in the same order as the forward encode.
      @Throws(IOException::class)
      override fun encode(writer: ReverseProtoWriter, value: PbImGameGiftResulMsg) {
        writer.writeBytes(value.unknownFields)
        if (value.reward_count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.reward_count)
        if (value.reward_icon_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reward_icon_url)
        if (value.gift != null) PbImGift.ADAPTER.encodeWithTag(writer, 1, value.gift)
      }

      @Throws(IOException::class)
      override fun decode(reader: ProtoReader): PbImGameGiftResulMsg {
        var gift: PbImGift? = null
        var reward_icon_url: String = ""
        var reward_count: Int = 0
        // Reads every field until the end of the message. A tag seen twice keeps its last value,
        // and unlisted tags are stored by readUnknownField and returned here.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> gift = PbImGift.ADAPTER.decode(reader)
            2 -> reward_icon_url = ProtoAdapter.STRING.decode(reader)
            3 -> reward_count = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbImGameGiftResulMsg(
          gift = gift,
          reward_icon_url = reward_icon_url,
          reward_count = reward_count,
          unknownFields = unknownFields
        )
      }

      // Only gift is redacted, through its own adapter. The URL and count stay, and unknown bytes
      // are cleared.
      override fun redact(value: PbImGameGiftResulMsg): PbImGameGiftResulMsg = value.copy(
        gift = value.gift?.let(PbImGift.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
