/*
 * Holds the outcome of one game and converts it to and from protobuf: a game ID, a winner number
 * and optional result records for the red and blue sides. The companion ADAPTER handles sizing,
 * writing, reading and redaction. The class adds value equality, a cached hash, a printable form
 * and copy. Following proto3, an empty gameID or a zero winner is not written at all. Decode
 * starts from those same defaults, so a missing field and a default one read back the same.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

class GameResult(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val gameID: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val winner: Long = 0L,
  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.SingleGameResult#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val red: SingleGameResult? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.o2.main.proto.net.SingleGameResult#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  val blue: SingleGameResult? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GameResult, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws; use copy to get a changed instance.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GameResult) return false
    // Unknown bytes take part in equality, so results that match in every field but carried
    // different unrecognised fields compare unequal.
    if (unknownFields != other.unknownFields) return false
    if (gameID != other.gameID) return false
    if (winner != other.winner) return false
    if (red != other.red) return false
    if (blue != other.blue) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode holds 0 until the hash is first computed, so it is built once and cached; a
    // hash that works out to 0 is rebuilt on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + gameID.hashCode()
      result = result * 37 + winner.hashCode()
      result = result * 37 + (red?.hashCode() ?: 0)
      result = result * 37 + (blue?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // gameID and winner are always printed, even at their defaults, while null sides are skipped;
    // gameID goes through sanitize before it is embedded.
    result += """gameID=${sanitize(gameID)}"""
    result += """winner=$winner"""
    if (red != null) result += """red=$red"""
    if (blue != null) result += """blue=$blue"""
    return result.joinToString(prefix = """GameResult{""", separator = """, """, postfix = """}""")
  }

  fun copy(
    gameID: String = this.gameID,
    winner: Long = this.winner,
    red: SingleGameResult? = this.red,
    blue: SingleGameResult? = this.blue,
    unknownFields: ByteString = this.unknownFields
  ): GameResult = GameResult(gameID, winner, red, blue, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GameResult> = object : ProtoAdapter<GameResult>(
      FieldEncoding.LENGTH_DELIMITED, 
      GameResult::class, 
      "type.googleapis.com/o2.net.GameResult", 
      PROTO_3, 
      null, 
      "api/pb_cloud_game_red_vs_blue.proto"
    ) {
      override fun encodedSize(value: GameResult): Int {
        var size = value.unknownFields.size
        // Default values add nothing: a winner of 0 adds 0 bytes here and is skipped in both
        // encode paths, which keeps the computed size and the written output in step.
        if (value.gameID != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.gameID)
        if (value.winner != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.winner)
        size += SingleGameResult.ADAPTER.encodedSizeWithTag(3, value.red)
        size += SingleGameResult.ADAPTER.encodedSizeWithTag(4, value.blue)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GameResult) {
        if (value.gameID != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.gameID)
        if (value.winner != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.winner)
        // A null side goes straight to the adapter, which writes nothing for it, so red and blue
        // need no explicit check.
        SingleGameResult.ADAPTER.encodeWithTag(writer, 3, value.red)
        SingleGameResult.ADAPTER.encodeWithTag(writer, 4, value.blue)
        writer.writeBytes(value.unknownFields)
      }

      // Runs the forward encode backwards, unknown fields first and gameID last, because the
      // reverse writer prepends each field; the finished bytes match the forward order.
      override fun encode(writer: ReverseProtoWriter, value: GameResult) {
        writer.writeBytes(value.unknownFields)
        SingleGameResult.ADAPTER.encodeWithTag(writer, 4, value.blue)
        SingleGameResult.ADAPTER.encodeWithTag(writer, 3, value.red)
        if (value.winner != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.winner)
        if (value.gameID != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.gameID)
      }

      override fun decode(reader: ProtoReader): GameResult {
        var gameID: String = ""
        var winner: Long = 0L
        var red: SingleGameResult? = null
        var blue: SingleGameResult? = null
        // A field seen more than once keeps its last value: two tag 2 records holding 5 and then 7
        // leave winner at 7. Any other tag is read and kept in the returned unknown bytes.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> gameID = ProtoAdapter.STRING.decode(reader)
            2 -> winner = ProtoAdapter.INT64.decode(reader)
            3 -> red = SingleGameResult.ADAPTER.decode(reader)
            4 -> blue = SingleGameResult.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GameResult(
          gameID = gameID,
          winner = winner,
          red = red,
          blue = blue,
          unknownFields = unknownFields
        )
      }

      // Only the nested sides are redacted and the unknown bytes dropped; gameID and winner are
      // carried over unchanged.
      override fun redact(value: GameResult): GameResult = value.copy(
        red = value.red?.let(SingleGameResult.ADAPTER::redact),
        blue = value.blue?.let(SingleGameResult.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
