/*
 * Holds a proto3 message made of one 64-bit count and three repeated lists of gift items, and
 * turns it into bytes and back through the companion ADAPTER. Decoding takes tags in any order,
 * adds one list element per occurrence and gathers unrecognized tags into unknownFields. Encoding
 * skips a zero count, writes the lists in tag order and appends unknownFields, so a decode
 * followed by an encode keeps fields this class does not know. Instances are read-only, and
 * changes go through copy. The hash is computed once and then kept in the base class.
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
import com.squareup.wire.internal.redactElements
import okio.ByteString
import java.io.IOException

class GetUserHonorGiftResp(
  gift_earned_num: Long = 0L,
  random_gifts: List<RandomGalleryItem> = emptyList(),
  gifts: List<GiftWallItem> = emptyList(),
  send_gifts: List<GiftWallItem> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetUserHonorGiftResp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "giftEarnedNum",
      schemaIndex = 0
  )
  /**
   * Field 1 is written only when it is nonzero, so a sent 0 and a missing tag both decode to 0L
   * and cannot be told apart.
   */
  val gift_earned_num: Long = gift_earned_num

  @field:WireField(
      tag = 2,
      adapter = "com.o2.main.proto.net.RandomGalleryItem#ADAPTER",
      label = WireField.Label.REPEATED,
      jsonName = "randomGifts",
      schemaIndex = 1
  )
  /**
   * Each list passes through immutableCopyOf together with its field name, so callers cannot
   * change the message's lists after it is built.
   */
  val random_gifts: List<RandomGalleryItem> = immutableCopyOf("random_gifts", random_gifts)

  @field:WireField(
      tag = 3,
      adapter = "com.o2.main.proto.net.GiftWallItem#ADAPTER",
      label = WireField.Label.REPEATED,
      schemaIndex = 2
  )
  /**
   * Unlike the other fields, this one declares no jsonName.
   */
  val gifts: List<GiftWallItem> = immutableCopyOf("gifts", gifts)

  @field:WireField(
      tag = 4,
      adapter = "com.o2.main.proto.net.GiftWallItem#ADAPTER",
      label = WireField.Label.REPEATED,
      jsonName = "sendGifts",
      schemaIndex = 3
  )
  val send_gifts: List<GiftWallItem> = immutableCopyOf("send_gifts", send_gifts)

  @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Two messages are equal only if their unknown bytes and all four fields match, and the lists
   * are compared element by element in order.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetUserHonorGiftResp) return false
    if (unknownFields != other.unknownFields) return false
    if (gift_earned_num != other.gift_earned_num) return false
    if (random_gifts != other.random_gifts) return false
    if (gifts != other.gifts) return false
    if (send_gifts != other.send_gifts) return false
    return true
  }

  override fun hashCode(): Int {
    // A value of 0 means the hash has not been computed yet, so a message whose real hash is 0
    // recomputes it on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 and adds the next field. With unknown bytes hashing to h and a
      // count of 5, the result at this point is h*37+5.
      result = result * 37 + gift_earned_num.hashCode()
      result = result * 37 + random_gifts.hashCode()
      result = result * 37 + gifts.hashCode()
      result = result * 37 + send_gifts.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """gift_earned_num=$gift_earned_num"""
    // The lists appear only when they are non-empty, but the count always does: an empty message
    // prints as GetUserHonorGiftResp{gift_earned_num=0}.
    if (random_gifts.isNotEmpty()) result += """random_gifts=$random_gifts"""
    if (gifts.isNotEmpty()) result += """gifts=$gifts"""
    if (send_gifts.isNotEmpty()) result += """send_gifts=$send_gifts"""
    return result.joinToString(prefix = "GetUserHonorGiftResp{", separator = ", ", postfix = "}")
  }

  /**
   * Any argument left out keeps the current value, and the lists go through the constructor's
   * immutableCopyOf again.
   */
  fun copy(
    gift_earned_num: Long = this.gift_earned_num,
    random_gifts: List<RandomGalleryItem> = this.random_gifts,
    gifts: List<GiftWallItem> = this.gifts,
    send_gifts: List<GiftWallItem> = this.send_gifts,
    unknownFields: ByteString = this.unknownFields
  ): GetUserHonorGiftResp = GetUserHonorGiftResp(gift_earned_num, random_gifts, gifts, send_gifts,
      unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetUserHonorGiftResp> = object :
        ProtoAdapter<GetUserHonorGiftResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetUserHonorGiftResp::class, 
      "type.googleapis.com/o2.net.GetUserHonorGiftResp", 
      Syntax.PROTO_3, 
      null, 
      "api/user_svc.proto"
    ) {
      override fun encodedSize(value: GetUserHonorGiftResp): Int {
        var size = value.unknownFields.size
        // This must skip a zero count just as encode does, or the reported length would not match
        // the bytes actually written.
        if (value.gift_earned_num != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.gift_earned_num)
        size += RandomGalleryItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.random_gifts)
        size += GiftWallItem.ADAPTER.asRepeated().encodedSizeWithTag(3, value.gifts)
        size += GiftWallItem.ADAPTER.asRepeated().encodedSizeWithTag(4, value.send_gifts)
        return size
      }

      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, value: GetUserHonorGiftResp) {
        if (value.gift_earned_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.gift_earned_num)
        RandomGalleryItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.random_gifts)
        GiftWallItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.gifts)
        GiftWallItem.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.send_gifts)
        writer.writeBytes(value.unknownFields)
      }

      @Throws(IOException::class)
      override fun encode(writer: ReverseProtoWriter, value: GetUserHonorGiftResp) {
        // The reverse writer fills its buffer from the end backwards, so writing unknownFields
        // first and tag 4 before tag 1 produces the same byte order as the forward encode.
        writer.writeBytes(value.unknownFields)
        GiftWallItem.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.send_gifts)
        GiftWallItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.gifts)
        RandomGalleryItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.random_gifts)
        if (value.gift_earned_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.gift_earned_num)
      }

      @Throws(IOException::class)
      override fun decode(reader: ProtoReader): GetUserHonorGiftResp {
        // These start at the proto3 defaults, so any tag missing from the input leaves 0L or an
        // empty list.
        var gift_earned_num: Long = 0L
        val random_gifts = mutableListOf<RandomGalleryItem>()
        val gifts = mutableListOf<GiftWallItem>()
        val send_gifts = mutableListOf<GiftWallItem>()
        // forEachTag runs the block once per field and returns the bytes saved by readUnknownField
        // for tags other than 1 to 4.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the last value read wins.
            1 -> gift_earned_num = ProtoAdapter.INT64.decode(reader)
            2 -> random_gifts.add(RandomGalleryItem.ADAPTER.decode(reader))
            3 -> gifts.add(GiftWallItem.ADAPTER.decode(reader))
            4 -> send_gifts.add(GiftWallItem.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GetUserHonorGiftResp(
          gift_earned_num = gift_earned_num,
          random_gifts = random_gifts,
          gifts = gifts,
          send_gifts = send_gifts,
          unknownFields = unknownFields
        )
      }

      // Clears the unknown bytes and runs each list element through its own adapter's redact,
      // while the count is kept unchanged.
      override fun redact(value: GetUserHonorGiftResp): GetUserHonorGiftResp = value.copy(
        random_gifts = value.random_gifts.redactElements(RandomGalleryItem.ADAPTER),
        gifts = value.gifts.redactElements(GiftWallItem.ADAPTER),
        send_gifts = value.send_gifts.redactElements(GiftWallItem.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
