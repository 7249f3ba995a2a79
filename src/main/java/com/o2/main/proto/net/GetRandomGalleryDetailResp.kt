/*
 * Holds one proto3 message with three 64-bit numbers, two 32-bit status numbers, two optional
 * nested messages and one repeated list, and converts it to and from the wire format through
 * ADAPTER in the companion object. A field equal to its default (0 or null) is skipped when sizing
 * and writing, and the decoder restores that default when a tag is absent, so a zero value and a
 * missing one look the same after a round trip. Tags the decoder doesn't recognise are kept as raw
 * bytes in unknownFields and written back out, so they survive re-encoding. Instances are
 * immutable, and changed versions come from copy because newBuilder throws.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import okio.ByteString

class GetRandomGalleryDetailResp(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val id: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "startTime",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val start_time: Long = 0L,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "endTime",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val end_time: Long = 0L,
  @field:WireField(
    tag = 4,
    adapter = "com.o2.main.proto.net.GiftInfo#ADAPTER",
    jsonName = "giftInfo",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  val gift_info: GiftInfo? = null,
  random_elems: List<GiftRandomElem> = emptyList(),
  @field:WireField(
    tag = 6,
    adapter = "com.o2.main.proto.net.BonusInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5
  )
  val reward: BonusInfo? = null,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "rewardStatus",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6
  )
  val reward_status: Int = 0,
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "galleryStatus",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 7
  )
  val gallery_status: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetRandomGalleryDetailResp, Nothing>(ADAPTER, unknownFields) {
  // Tag 5 is the only REPEATED field here, and schemaIndex 4 places it between gift_info and
  // reward in schema order even though it is declared in the class body.
  @field:WireField(
    tag = 5,
    adapter = "com.o2.main.proto.net.GiftRandomElem#ADAPTER",
    jsonName = "randomElems",
    label = WireField.Label.REPEATED,
    schemaIndex = 4
  )
  // immutableCopyOf stores an unmodifiable copy of the passed list, so the decoder's mutable list
  // or a caller's list can change later without altering this message.
  val random_elems: List<GiftRandomElem> = immutableCopyOf("random_elems", random_elems)

  // Calling newBuilder throws AssertionError, so use copy to derive a changed instance.
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Two messages are equal only if their retained unknown bytes also match, and the random_elems
  // lists compare element by element in order.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetRandomGalleryDetailResp) return false
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (start_time != other.start_time) return false
    if (end_time != other.end_time) return false
    if (gift_info != other.gift_info) return false
    if (random_elems != other.random_elems) return false
    if (reward != other.reward) return false
    if (reward_status != other.reward_status) return false
    if (gallery_status != other.gallery_status) return false
    return true
  }

  // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
  // message whose hash really comes out 0 is recomputed on every call. Each step multiplies by 37
  // and adds the next field, and a null nested message counts as 0. Caching holds because every
  // field is a val.
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + start_time.hashCode()
      result = result * 37 + end_time.hashCode()
      result = result * 37 + (gift_info?.hashCode() ?: 0)
      result = result * 37 + random_elems.hashCode()
      result = result * 37 + (reward?.hashCode() ?: 0)
      result = result * 37 + reward_status.hashCode()
      result = result * 37 + gallery_status.hashCode()
      hashCode = result
    }
    return result
  }

  // Numeric fields are printed even when zero, while a null message or an empty list is left out
  // and unknownFields never appear. For example, a default instance prints
  // GetRandomGalleryDetailResp{id=0, start_time=0, end_time=0, reward_status=0, gallery_status=0}.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """id=$id"""
    result += """start_time=$start_time"""
    result += """end_time=$end_time"""
    if (gift_info != null) result += """gift_info=$gift_info"""
    if (random_elems.isNotEmpty()) result += """random_elems=$random_elems"""
    if (reward != null) result += """reward=$reward"""
    result += """reward_status=$reward_status"""
    result += """gallery_status=$gallery_status"""
    return result.joinToString(prefix = "GetRandomGalleryDetailResp{", separator = ", ", postfix =
        "}")
  }

  // Each argument defaults to the current value, and random_elems passes through the constructor
  // again, so it is copied once more.
  fun copy(
    id: Long = this.id,
    start_time: Long = this.start_time,
    end_time: Long = this.end_time,
    gift_info: GiftInfo? = this.gift_info,
    random_elems: List<GiftRandomElem> = this.random_elems,
    reward: BonusInfo? = this.reward,
    reward_status: Int = this.reward_status,
    gallery_status: Int = this.gallery_status,
    unknownFields: ByteString = this.unknownFields
  ): GetRandomGalleryDetailResp = GetRandomGalleryDetailResp(id, start_time, end_time, gift_info,
      random_elems, reward, reward_status, gallery_status, unknownFields)

  companion object {
    // ADAPTER is the single shared codec passed to Message. LENGTH_DELIMITED is used because an
    // embedded message travels as a length-prefixed byte run.
    @JvmField
    val ADAPTER: ProtoAdapter<GetRandomGalleryDetailResp> = object :
        ProtoAdapter<GetRandomGalleryDetailResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetRandomGalleryDetailResp::class, 
      "type.googleapis.com/o2.net.GetRandomGalleryDetailResp", 
      Syntax.PROTO_3, 
      null, 
      "api/random_gallery_svc.proto"
    ) {
      // This must total exactly the bytes encode writes, so the same fields are skipped under the
      // same conditions and unknownFields adds its raw length. For example, with only id = 1 set
      // and no unknown bytes, the size is 2: one tag byte for field 1 and one varint byte for the
      // value.
      override fun encodedSize(value: GetRandomGalleryDetailResp): Int {
        var size = value.unknownFields.size
        if (value.id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.id)
        if (value.start_time != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.start_time)
        if (value.end_time != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.end_time)
        if (value.gift_info != null) size += GiftInfo.ADAPTER.encodedSizeWithTag(4, value.gift_info)
        // The repeated adapter runs without a check because an empty list contributes no bytes.
        size += GiftRandomElem.ADAPTER.asRepeated().encodedSizeWithTag(5, value.random_elems)
        if (value.reward != null) size += BonusInfo.ADAPTER.encodedSizeWithTag(6, value.reward)
        if (value.reward_status != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(7,
            value.reward_status)
        if (value.gallery_status != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(8,
            value.gallery_status)
        return size
      }

      // Fields are written in ascending tag order, and the retained unknown bytes are appended
      // last.
      override fun encode(writer: ProtoWriter, value: GetRandomGalleryDetailResp) {
        if (value.id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id)
        if (value.start_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.start_time)
        if (value.end_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.end_time)
        if (value.gift_info != null) GiftInfo.ADAPTER.encodeWithTag(writer, 4, value.gift_info)
        GiftRandomElem.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.random_elems)
        if (value.reward != null) BonusInfo.ADAPTER.encodeWithTag(writer, 6, value.reward)
        if (value.reward_status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7,
            value.reward_status)
        if (value.gallery_status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8,
            value.gallery_status)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the back, so these steps run in the opposite
      // order, unknown bytes first and tag 1 last, to produce the same layout as the forward
      // encode.
      override fun encode(writer: ReverseProtoWriter, value: GetRandomGalleryDetailResp) {
        writer.writeBytes(value.unknownFields)
        if (value.gallery_status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8,
            value.gallery_status)
        if (value.reward_status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7,
            value.reward_status)
        if (value.reward != null) BonusInfo.ADAPTER.encodeWithTag(writer, 6, value.reward)
        GiftRandomElem.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.random_elems)
        if (value.gift_info != null) GiftInfo.ADAPTER.encodeWithTag(writer, 4, value.gift_info)
        if (value.end_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.end_time)
        if (value.start_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.start_time)
        if (value.id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id)
      }

      // The locals start at proto3 defaults, so a tag missing from the input leaves its default.
      // forEachTag reads tags until the message ends and returns the bytes gathered by
      // readUnknownField.
      override fun decode(reader: ProtoReader): GetRandomGalleryDetailResp {
        var id: Long = 0L
        var start_time: Long = 0L
        var end_time: Long = 0L
        var gift_info: GiftInfo? = null
        val random_elems = mutableListOf<GiftRandomElem>()
        var reward: BonusInfo? = null
        var reward_status: Int = 0
        var gallery_status: Int = 0
        val unknownFields = reader.forEachTag {
          when (it) {
            1 -> id = ProtoAdapter.INT64.decode(reader)
            2 -> start_time = ProtoAdapter.INT64.decode(reader)
            3 -> end_time = ProtoAdapter.INT64.decode(reader)
            // If tag 4 appears more than once, the last occurrence replaces the earlier ones.
            // Every scalar tag behaves the same way.
            4 -> gift_info = GiftInfo.ADAPTER.decode(reader)
            // Each occurrence of tag 5 appends one element, so repeated entries accumulate in the
            // order they arrive.
            5 -> random_elems.add(GiftRandomElem.ADAPTER.decode(reader))
            6 -> reward = BonusInfo.ADAPTER.decode(reader)
            7 -> reward_status = ProtoAdapter.INT32.decode(reader)
            8 -> gallery_status = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(it)
          }
        }
        return GetRandomGalleryDetailResp(
          id = id,
          start_time = start_time,
          end_time = end_time,
          gift_info = gift_info,
          random_elems = random_elems,
          reward = reward,
          reward_status = reward_status,
          gallery_status = gallery_status,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into the nested messages and list elements through their own adapters
      // and clears unknownFields. The scalar fields are carried over unchanged by copy.
      override fun redact(value: GetRandomGalleryDetailResp): GetRandomGalleryDetailResp =
          value.copy(
        gift_info = value.gift_info?.let(GiftInfo.ADAPTER::redact),
        random_elems = value.random_elems.redactElements(GiftRandomElem.ADAPTER),
        reward = value.reward?.let(BonusInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
