/*
 * Holds one game gift message made of a gift, an int rank, a game code string and a
 * string-to-string map, and converts it to and from proto3 bytes through the companion ADAPTER.
 * Encoding and size counting skip fields left at their default (null gift, zero rank, empty game
 * code), and decoding starts from those same defaults, so a skipped field comes back unchanged.
 * Tags the adapter does not recognise are kept as unknownFields bytes, written back on encode and
 * counted in equals and hashCode. A changed instance is built with copy.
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
import java.io.IOException

class PbImGameGiftMsg constructor(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.PbImGift#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val gift: PbImGift? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val rank: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "gameCode",
    schemaIndex = 2
  )
  val game_code: String = "",
  game_data: Map<String, String> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbImGameGiftMsg, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 4,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "gameData",
    schemaIndex = 3
  )
  /**
   * The map is not a constructor property. The parameter goes through immutableCopyOf with the
   * field name, and equals, hashCode, encoding and copy see only this result.
   */
  val game_data: Map<String, String> = immutableCopyOf("game_data", game_data)

  /**
   * Always throws AssertionError, so use copy to get a changed message.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Every parameter defaults to the current value, so copy(rank = 3) keeps gift, game_code,
   * game_data and unknownFields as they are.
   */
  fun copy(
    gift: PbImGift? = this.gift,
    rank: Int = this.rank,
    game_code: String = this.game_code,
    game_data: Map<String, String> = this.game_data,
    unknownFields: ByteString = this.unknownFields
  ): PbImGameGiftMsg = PbImGameGiftMsg(gift, rank, game_code, game_data, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbImGameGiftMsg) return false
    // Unknown bytes are compared first, so two messages with equal known fields but different
    // unrecognised tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (gift != other.gift) return false
    if (rank != other.rank) return false
    if (game_code != other.game_code) return false
    if (game_data != other.game_data) return false
    return true
  }

  override fun hashCode(): Int {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed. A
    // message whose hash works out to 0 is therefore recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (gift?.hashCode() ?: 0)
      result = result * 37 + rank.hashCode()
      result = result * 37 + game_code.hashCode()
      result = result * 37 + game_data.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * A null gift and an empty game_data are left out, while rank and game_code always appear, even
   * as 0 and an empty string.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (gift != null) result += """gift=$gift"""
    result += """rank=$rank"""
    result += """game_code=${sanitize(game_code)}"""
    if (game_data.isNotEmpty()) result += """game_data=$game_data"""
    return result.joinToString(prefix = "PbImGameGiftMsg{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbImGameGiftMsg> = object : ProtoAdapter<PbImGameGiftMsg>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbImGameGiftMsg::class, 
      "type.googleapis.com/o2.net.PbImGameGiftMsg", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_custom_im.proto"
    ) {
      // Built on first use, then shared by every size, encode and decode call of this adapter.
      private val lazyMapAdapter: Lazy<ProtoAdapter<kotlin.collections.Map<kotlin.String, kotlin.String>>> = lazy {
          ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING)
      }

      private val mapAdapter: ProtoAdapter<kotlin.collections.Map<kotlin.String, kotlin.String>>
          get() = lazyMapAdapter.value

      override fun encodedSize(value: PbImGameGiftMsg): Int {
        var size = value.unknownFields.size
        if (value.gift != null) size += PbImGift.ADAPTER.encodedSizeWithTag(1, value.gift)
        if (value.rank != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.rank)
        if (value.game_code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.game_code)
        // Unlike the scalar fields, the map has no default check here and is handed to mapAdapter
        // whatever its size.
        size += mapAdapter.encodedSizeWithTag(4, value.game_data)
        return size
      }

      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, value: PbImGameGiftMsg) {
        if (value.gift != null) PbImGift.ADAPTER.encodeWithTag(writer, 1, value.gift)
        if (value.rank != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.rank)
        if (value.game_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.game_code)
        mapAdapter.encodeWithTag(writer, 4, value.game_data)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so fields are written in reverse:
      // unknown bytes first, then tags 4 down to 1. The bytes on the wire end up in the same order
      // as the forward encode.
      @Throws(IOException::class)
      override fun encode(writer: ReverseProtoWriter, value: PbImGameGiftMsg) {
        writer.writeBytes(value.unknownFields)
        mapAdapter.encodeWithTag(writer, 4, value.game_data)
        if (value.game_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.game_code)
        if (value.rank != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.rank)
        if (value.gift != null) PbImGift.ADAPTER.encodeWithTag(writer, 1, value.gift)
      }

      @Throws(IOException::class)
      override fun decode(reader: ProtoReader): PbImGameGiftMsg {
        var gift: PbImGift? = null
        var rank: Int = 0
        var game_code: String = ""
        val game_data = mutableMapOf<String, String>()
        // forEachTag reads fields until the message ends and returns the bytes kept by
        // readUnknownField. For a repeated tag 1, 2 or 3 the last value wins, and gift is replaced
        // rather than merged.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> gift = PbImGift.ADAPTER.decode(reader)
            2 -> rank = ProtoAdapter.INT32.decode(reader)
            3 -> game_code = ProtoAdapter.STRING.decode(reader)
            // Entries accumulate across tag 4 records, and a key seen again overwrites its earlier
            // value.
            4 -> game_data.putAll(mapAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return PbImGameGiftMsg(
          gift = gift,
          rank = rank,
          game_code = game_code,
          game_data = game_data,
          unknownFields = unknownFields
        )
      }

      // The gift is redacted by its own adapter and unknown bytes are dropped, while rank,
      // game_code and game_data are kept.
      override fun redact(value: PbImGameGiftMsg): PbImGameGiftMsg = value.copy(
        gift = value.gift?.let(PbImGift.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
