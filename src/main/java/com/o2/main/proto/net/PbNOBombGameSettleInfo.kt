/*
 * Holds a game round's result as an immutable proto3 message, with an optional loser, a list of
 * winners and a map from string keys to CurrencyPrice values, and ADAPTER turns it into and out of
 * wire bytes. Nested PbUser and CurrencyPrice values are sized, encoded, decoded and redacted by
 * their own adapters, while this adapter only places them under tags 1, 2 and 3. Unrecognized tags
 * are carried through in unknownFields and written after the known fields.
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

class PbNOBombGameSettleInfo(
  @field:WireField(
      tag = 1,
      adapter = "com.o2.main.proto.net.PbUser#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0
  )
  val loser: PbUser? = null,
  winner: kotlin.collections.List<PbUser> = listOf(),
  prize_diamond_map: kotlin.collections.Map<kotlin.String, CurrencyPrice> = mapOf(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbNOBombGameSettleInfo, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
      tag = 2,
      adapter = "com.o2.main.proto.net.PbUser#ADAPTER",
      label = WireField.Label.REPEATED,
      schemaIndex = 1
  )
  /**
   * Copied so that later changes to the caller's list do not alter this message; the map below is
   * copied the same way.
   */
  val winner: kotlin.collections.List<PbUser> = immutableCopyOf("winner", winner)

  @field:WireField(
      tag = 3,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.o2.main.proto.net.CurrencyPrice#ADAPTER",
      jsonName = "prizeDiamondMap",
      schemaIndex = 2
  )
  val prize_diamond_map: kotlin.collections.Map<kotlin.String, CurrencyPrice> =
      immutableCopyOf("prize_diamond_map", prize_diamond_map)

  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbNOBombGameSettleInfo) return false
    if (unknownFields != other.unknownFields) return false
    if (loser != other.loser) return false
    if (winner != other.winner) return false
    if (prize_diamond_map != other.prize_diamond_map) return false
    return true
  }
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null loser contributes 0, so it still takes its place in the 37-based mixing.
      result = result * 37 + (loser?.hashCode() ?: 0)
      result = result * 37 + winner.hashCode()
      result = result * 37 + prize_diamond_map.hashCode()
      hashCode = result
    }
    return result
  }
  override fun toString(): String {
    val result = mutableListOf<String>()
    // Null or empty fields are left out, so a default instance prints as PbNOBombGameSettleInfo{}.
    if (loser != null) result += """loser=$loser"""
    if (winner.isNotEmpty()) result += """winner=$winner"""
    if (prize_diamond_map.isNotEmpty()) result += """prize_diamond_map=$prize_diamond_map"""
    return result.joinToString(prefix = "PbNOBombGameSettleInfo{", separator = ", ", postfix = "}")
  }
  /**
   * The first parameter is named user but fills the loser field, so callers pass it as user = ...,
   * as redact below does.
   */
  fun copy(
    user: PbUser? = this.loser,
    winner: kotlin.collections.List<PbUser> = this.winner,
    prize_diamond_map: kotlin.collections.Map<kotlin.String, CurrencyPrice> =
        this.prize_diamond_map,
    unknownFields: ByteString = this.unknownFields
  ): PbNOBombGameSettleInfo = PbNOBombGameSettleInfo(user, winner, prize_diamond_map, unknownFields)
  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbNOBombGameSettleInfo> = object : ProtoAdapter<PbNOBombGameSettleInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbNOBombGameSettleInfo::class, 
      "type.googleapis.com/o2.net.game.PbNOBombGameSettleInfo", 
      Syntax.PROTO_3, 
      null, 
      "api/game_svc.proto"
    ) {
      // Built on first use; each map entry is written as its own tag-3 record holding a key and a
      // value.
      private val prize_diamond_mapAdapter: ProtoAdapter<kotlin.collections.Map<kotlin.String, CurrencyPrice>> by lazy {
          ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, CurrencyPrice.ADAPTER) }

      override fun encodedSize(value: PbNOBombGameSettleInfo): Int {
        var size = value.unknownFields.size
        if (value.loser != null) size += PbUser.ADAPTER.encodedSizeWithTag(1, value.loser)
        // An empty list or map adds nothing, while a list of two users adds two tag-2 records,
        // each with its own key and length prefix.
        size += PbUser.ADAPTER.asRepeated().encodedSizeWithTag(2, value.winner)
        size +=
            prize_diamond_mapAdapter.encodedSizeWithTag(3, value.prize_diamond_map)
        return size
      }
      override fun encode(writer: ProtoWriter, value: PbNOBombGameSettleInfo) {
        if (value.loser != null) PbUser.ADAPTER.encodeWithTag(writer, 1, value.loser)
        PbUser.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.winner)
        prize_diamond_mapAdapter.encodeWithTag(writer, 3, value.prize_diamond_map)
        writer.writeBytes(value.unknownFields)
      }
      // Written back to front, so the map comes first and the loser last, which leaves the bytes
      // in tag order 1, 2, 3 as in the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: PbNOBombGameSettleInfo) {
        writer.writeBytes(value.unknownFields)
        prize_diamond_mapAdapter.encodeWithTag(writer, 3, value.prize_diamond_map)
        PbUser.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.winner)
        if (value.loser != null) PbUser.ADAPTER.encodeWithTag(writer, 1, value.loser)
      }
      override fun decode(reader: ProtoReader): PbNOBombGameSettleInfo {
        var loser: PbUser? = null
        val winner = mutableListOf<PbUser>()
        val prize_diamond_map = mutableMapOf<kotlin.String, CurrencyPrice>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> loser = PbUser.ADAPTER.decode(reader)
            // Each tag-2 record holds one user, so winners keep the order they have on the wire.
            2 -> winner.add(PbUser.ADAPTER.decode(reader))
            // Each tag-3 record decodes to a one-entry map that putAll merges in, so when two
            // records share a key the later value replaces the earlier one.
            3 -> prize_diamond_map.putAll(prize_diamond_mapAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return PbNOBombGameSettleInfo(
          loser = loser,
          winner = winner,
          prize_diamond_map = prize_diamond_map,
          unknownFields = unknownFields
        )
      }
      // Redacts the loser, every winner and every map value with their own adapters, keeps the map
      // keys and drops unknown fields.
      override fun redact(value: PbNOBombGameSettleInfo): PbNOBombGameSettleInfo =
          value.copy(
        user = value.loser?.let(PbUser.ADAPTER::redact),
        winner = value.winner.redactElements(PbUser.ADAPTER),
        prize_diamond_map = value.prize_diamond_map.redactElements(CurrencyPrice.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }
    private const val serialVersionUID: Long = 0L
  }
}
