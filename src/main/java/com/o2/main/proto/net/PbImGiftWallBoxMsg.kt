/*
 * Holds a proto3 message that pairs an optional PbImGift with a 64-bit id, and converts it to and
 * from the protobuf wire format through the Wire runtime. Instances are immutable: the class keeps
 * the field values plus any bytes it did not recognise, and the companion ADAPTER does sizing,
 * forward and reverse encoding, decoding and redaction. A field holding its proto3 default (a null
 * gift or a zero id) is never written. As a result, a decoded message cannot tell an absent field
 * from one that was set to its default.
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
import kotlin.jvm.JvmField
import okio.ByteString

class PbImGiftWallBoxMsg(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.PbImGift#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val gift: PbImGift? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "randomGalleryId",
    schemaIndex = 1,
  )
  val random_gallery_id: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbImGiftWallBoxMsg, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so instances come only from the constructor, copy or ADAPTER.decode.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(
    gift: PbImGift? = this.gift,
    random_gallery_id: Long = this.random_gallery_id,
    unknownFields: ByteString = this.unknownFields,
  ): PbImGiftWallBoxMsg = PbImGiftWallBoxMsg(gift, random_gallery_id, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbImGiftWallBoxMsg) return false
    // Unrecognised bytes take part in equality, so two messages with the same gift and id but
    // different unknown fields are unequal.
    if (unknownFields != other.unknownFields) return false
    if (gift != other.gift) return false
    if (random_gallery_id != other.random_gallery_id) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class, and 0 means not yet computed. A message whose hash
    // really works out to 0 is therefore recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (gift?.hashCode() ?: 0)
      result = result * 37 + random_gallery_id.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (gift != null) result += """gift=$gift"""
    // The id is printed even when it is 0, while a null gift is left out entirely.
    result += """random_gallery_id=$random_gallery_id"""
    return result.joinToString(prefix = "PbImGiftWallBoxMsg{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbImGiftWallBoxMsg> = object : ProtoAdapter<PbImGiftWallBoxMsg>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbImGiftWallBoxMsg::class, 
      "type.googleapis.com/o2.net.PbImGiftWallBoxMsg", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_custom_im.proto"
    ) {
      override fun encodedSize(value: PbImGiftWallBoxMsg): Int {
        var size = value.unknownFields.size
        // Each skip condition here must match the ones in both encode overloads, or the length
        // prefix written by an enclosing message would be wrong.
        if (value.gift != null) size += PbImGift.ADAPTER.encodedSizeWithTag(1, value.gift)
        // Example: an id of 5 adds 2 bytes (a one-byte tag and a one-byte varint). An id of 0 adds
        // nothing. A negative id becomes a 10-byte varint, so it adds 11.
        if (value.random_gallery_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.random_gallery_id)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PbImGiftWallBoxMsg) {
        if (value.gift != null) PbImGift.ADAPTER.encodeWithTag(writer, 1, value.gift)
        if (value.random_gallery_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.random_gallery_id)
        // Unknown fields go after the known ones, so data from newer schemas survives a
        // decode-then-encode round trip.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: PbImGiftWallBoxMsg) {
        // ReverseProtoWriter fills its buffer from the end, so the steps run in reverse field
        // order to produce the same bytes as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.random_gallery_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.random_gallery_id)
        if (value.gift != null) PbImGift.ADAPTER.encodeWithTag(writer, 1, value.gift)
      }

      override fun decode(reader: ProtoReader): PbImGiftWallBoxMsg {
        var gift: PbImGift? = null
        var random_gallery_id: Long = 0L
        // If tag 1 appears more than once, the later gift replaces the earlier one rather than
        // merging into it. A repeated tag 2 keeps its last id.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> gift = PbImGift.ADAPTER.decode(reader)
            2 -> random_gallery_id = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbImGiftWallBoxMsg(
          gift = gift,
          random_gallery_id = random_gallery_id,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into the gift, keeps the id unchanged and discards the unknown bytes.
      override fun redact(value: PbImGiftWallBoxMsg): PbImGiftWallBoxMsg = value.copy(
        gift = value.gift?.let(PbImGift.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
