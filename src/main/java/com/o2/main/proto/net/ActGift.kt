/*
 * An immutable proto3 message that pairs an optional main GiftInfo with an is_random flag and an
 * ordered list of sub gifts, along with its ProtoAdapter. Builders are unavailable because
 * newBuilder always throws, so copy is the way to derive a changed instance. The adapter hands
 * every nested GiftInfo to GiftInfo.ADAPTER for sizing, encoding, decoding and redaction.
 * Unrecognised tags are kept in unknownFields on decode and written back out on encode.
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

/**
 * A null gift means the field is absent and is skipped on the wire; the sub_gift constructor
 * parameter is stored only through the property declared in the class body.
 */
public class ActGift(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.GiftInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val gift: GiftInfo? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "isRandom",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val is_random: Boolean = false,
  sub_gift: List<GiftInfo> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ActGift, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.GiftInfo#ADAPTER",
    jsonName = "subGift",
    label = WireField.Label.REPEATED,
    schemaIndex = 2,
  )
  /**
   * The list is stored through immutableCopyOf, which receives "sub_gift" as the field name.
   */
  public val sub_gift: List<GiftInfo> = immutableCopyOf("sub_gift", sub_gift)

  public fun copy(
    gift: GiftInfo? = this.gift,
    is_random: Boolean = this.is_random,
    sub_gift: List<GiftInfo> = this.sub_gift,
    unknownFields: ByteString = this.unknownFields,
  ): ActGift = ActGift(gift, is_random, sub_gift, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ActGift) return false
    // sub_gift is compared with list equality, so the same gifts in a different order make two
    // messages unequal.
    if (unknownFields != other.unknownFields) return false
    if (gift != other.gift) return false
    if (is_random != other.is_random) return false
    if (sub_gift != other.sub_gift) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // An absent gift contributes 0 before the next multiply by 37.
      result = result * 37 + (gift?.hashCode() ?: 0)
      result = result * 37 + is_random.hashCode()
      result = result * 37 + sub_gift.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (gift != null) result += """gift=$gift"""
    result += """is_random=$is_random"""
    // A null gift and an empty sub_gift are left out while is_random always appears, so ActGift()
    // prints as ActGift{is_random=false}.
    if (sub_gift.isNotEmpty()) result += """sub_gift=$sub_gift"""
    return result.joinToString(prefix = "ActGift{", separator = ", ", postfix = "}")
  }

  /**
   * Callers must use copy instead, because this always throws AssertionError.
   */
  override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ActGift> = object : ProtoAdapter<ActGift>(
      FieldEncoding.LENGTH_DELIMITED, 
      ActGift::class, 
      "type.googleapis.com/o2.net.ActGift", 
      Syntax.PROTO_3, 
      null, 
      "api/activity.proto"
    ) {
      override fun encodedSize(`value`: ActGift): Int {
        var size = value.unknownFields.size
        if (value.gift != null) size += GiftInfo.ADAPTER.encodedSizeWithTag(1, value.gift)
        if (value.is_random != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_random)
        // The repeated adapter sizes each element with its own tag 3 and length prefix, so no
        // emptiness check is made here.
        size += GiftInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.sub_gift)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: ActGift) {
        if (value.gift != null) GiftInfo.ADAPTER.encodeWithTag(writer, 1, value.gift)
        if (value.is_random != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_random)
        GiftInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.sub_gift)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: ActGift) {
        writer.writeBytes(value.unknownFields)
        // Fields are written in descending tag order because the reverse writer fills from the
        // end, which gives the same forward layout as the other encode.
        GiftInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.sub_gift)
        if (value.is_random != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_random)
        if (value.gift != null) GiftInfo.ADAPTER.encodeWithTag(writer, 1, value.gift)
      }

      override fun decode(reader: ProtoReader): ActGift {
        var gift: GiftInfo? = null
        var is_random: Boolean = false
        val sub_gift = mutableListOf<GiftInfo>()
        // A repeated tag 1 replaces the earlier gift rather than merging with it, while each tag 3
        // appends one element, keeping wire order.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> gift = GiftInfo.ADAPTER.decode(reader)
            2 -> is_random = ProtoAdapter.BOOL.decode(reader)
            3 -> sub_gift.add(GiftInfo.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return ActGift(
          gift = gift,
          is_random = is_random,
          sub_gift = sub_gift,
          unknownFields = unknownFields
        )
      }

      // redact passes the gift and every sub gift through GiftInfo's redaction, keeps is_random,
      // and drops unknownFields.
      override fun redact(`value`: ActGift): ActGift = value.copy(
        gift = value.gift?.let(GiftInfo.ADAPTER::redact),
        sub_gift = value.sub_gift.redactElements(GiftInfo.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
