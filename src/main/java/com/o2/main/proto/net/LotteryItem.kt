/*
 * Holds a proto3 message with one 64-bit integer and two string fields, and turns it into and out
 * of protobuf bytes through the companion ADAPTER given to the Message base. encodedSize and both
 * encode overloads skip any field equal to its default (0 or empty). decode falls back to those
 * same defaults, so zero and absent cannot be told apart after a round trip. Unknown tags met
 * while decoding are kept in unknownFields and written back on encode. copy, equals, hashCode and
 * toString all cover the three fields plus unknownFields.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * All defaults are identity values, so LotteryItem() encodes to zero bytes and equals the result
 * of decoding empty input.
 */
class LotteryItem(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "gloryLevel",
    schemaIndex = 0,
  )
  val glory_level: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "gachaLotteryCode",
    schemaIndex = 1,
  )
  val gacha_lottery_code: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "freeLotteryCode",
    schemaIndex = 2,
  )
  val free_lottery_code: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<LotteryItem, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws; changed instances come from copy instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(
    glory_level: Long = this.glory_level,
    gacha_lottery_code: String = this.gacha_lottery_code,
    free_lottery_code: String = this.free_lottery_code,
    unknownFields: ByteString = this.unknownFields,
  ): LotteryItem = LotteryItem(glory_level, gacha_lottery_code, free_lottery_code, unknownFields)

  /**
   * unknownFields is compared as well, so messages that differ only in retained unknown bytes are
   * not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is LotteryItem) return false
    if (unknownFields != other.unknownFields) return false
    if (glory_level != other.glory_level) return false
    if (gacha_lottery_code != other.gacha_lottery_code) return false
    if (free_lottery_code != other.free_lottery_code) return false
    return true
  }

  /**
   * The value is stored in the inherited hashCode field, with 0 meaning not yet computed; a real
   * hash of 0 is therefore recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + glory_level.hashCode()
      result = result * 37 + gacha_lottery_code.hashCode()
      result = result * 37 + free_lottery_code.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * glory_level is printed as a raw number while both codes go through sanitize; every field is
   * listed even at its default, but unknownFields is left out.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """glory_level=$glory_level"""
    result += """gacha_lottery_code=${sanitize(gacha_lottery_code)}"""
    result += """free_lottery_code=${sanitize(free_lottery_code)}"""
    return result.joinToString(prefix = "LotteryItem{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<LotteryItem> = object : ProtoAdapter<LotteryItem>(
      FieldEncoding.LENGTH_DELIMITED, 
      LotteryItem::class, 
      "type.googleapis.com/o2.net.LotteryItem", 
      Syntax.PROTO_3, 
      null, 
      "api/family.proto"
    ) {
      // Example: glory_level = 300 adds 3 bytes (one tag byte and two varint bytes), while any
      // negative value adds 11, because INT64 writes negatives as ten-byte varints.
      override fun encodedSize(`value`: LotteryItem): Int {
        var size = value.unknownFields.size
        if (value.glory_level != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1,
            value.glory_level)
        if (value.gacha_lottery_code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
            value.gacha_lottery_code)
        if (value.free_lottery_code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
            value.free_lottery_code)
        return size
      }

      // Tags go out in ascending order with unknownFields last; the zero and empty skips must
      // match encodedSize.
      override fun encode(writer: ProtoWriter, `value`: LotteryItem) {
        if (value.glory_level != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1,
            value.glory_level)
        if (value.gacha_lottery_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.gacha_lottery_code)
        if (value.free_lottery_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.free_lottery_code)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds from the back, so unknownFields and then tags 3, 2, 1 are
      // written to come out in the same order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: LotteryItem) {
        writer.writeBytes(value.unknownFields)
        if (value.free_lottery_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.free_lottery_code)
        if (value.gacha_lottery_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.gacha_lottery_code)
        if (value.glory_level != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1,
            value.glory_level)
      }

      // Fields absent from the input keep 0 or empty, and when a tag appears more than once the
      // last value read wins.
      override fun decode(reader: ProtoReader): LotteryItem {
        var glory_level: Long = 0L
        var gacha_lottery_code: String = ""
        var free_lottery_code: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> glory_level = ProtoAdapter.INT64.decode(reader)
            2 -> gacha_lottery_code = ProtoAdapter.STRING.decode(reader)
            3 -> free_lottery_code = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return LotteryItem(
          glory_level = glory_level,
          gacha_lottery_code = gacha_lottery_code,
          free_lottery_code = free_lottery_code,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is cleared; glory_level and both codes are kept as they are.
      override fun redact(`value`: LotteryItem): LotteryItem = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
