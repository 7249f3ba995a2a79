/*
 * A Wire protobuf message class for a proto3 push notice about an undercover game, holding a
 * status, a round, an end timestamp, two repeated player lists, a game type, a vote result and a
 * timestamp. Bytes are turned into an instance by the companion ADAPTER's decode, which feeds the
 * constructor, and they are written back by the two encode methods, whose size must agree with
 * encodedSize. Scalar fields equal to zero are left off the wire, so zero and absent read back the
 * same. Tags the class does not know are kept in unknownFields and written out again. Instances
 * are immutable, so copy is the way to change a value, and the hash code is cached after it is
 * first computed.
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
 * The two list parameters are plain constructor arguments rather than properties, so that the body
 * can store them through immutableCopyOf. unknownFields carries the raw bytes of any tags outside
 * 1 to 8.
 */
class PbUndercoverInfoNotice(

   @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "gameStatus",
      schemaIndex = 0
   )
   val game_status: Int = 0,
   @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1
   )
   val round: Int = 0,
   @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "endTimestamp",
      schemaIndex = 2
   )
   val end_timestamp: Long = 0L,
   all_players: List<PbUndercoverPlayer> = emptyList(),
   players: List<PbUndercoverPlayer> = emptyList(),
   @field:WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "gameType",
      schemaIndex = 5
   )
   // 游戏类型
   val game_type: Int = 0,
   @field:WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "voteResult",
      schemaIndex = 6
   )
   val vote_result: Int = 0,
   @field:WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 7
   )
   val timestamp: Long = 0L,
   unknownFields: ByteString = ByteString.EMPTY
) : Message<PbUndercoverInfoNotice, Nothing>(ADAPTER, unknownFields) {

   // Tag 4 is repeated, so each player is written as its own tag-4 record holding a
   // PbUndercoverPlayer. An empty list writes nothing.
   @field:WireField(
      tag = 4,
      adapter = "com.o2.main.proto.net.PbUndercoverPlayer#ADAPTER",
      label = WireField.Label.REPEATED,
      jsonName = "allPlayers",
      schemaIndex = 3
   )
   // The property holds the list returned by immutableCopyOf, not the argument itself, and equals,
   // hashCode and encode all read this stored list.
   val all_players: List<PbUndercoverPlayer> = immutableCopyOf("all_players", all_players)

   @field:WireField(
      tag = 5,
      adapter = "com.o2.main.proto.net.PbUndercoverPlayer#ADAPTER",
      label = WireField.Label.REPEATED,
      schemaIndex = 4
   )
   val players: List<PbUndercoverPlayer> = immutableCopyOf("players", players)

   // Calling this always throws an AssertionError, so callers must use copy to get a changed
   // instance.
   override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

   // unknownFields is part of the comparison. Two notices whose known fields all match are still
   // unequal if they carried different unknown tags.
   override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is PbUndercoverInfoNotice) return false
      if (unknownFields != other.unknownFields) return false
      if (game_status != other.game_status) return false
      if (round != other.round) return false
      if (end_timestamp != other.end_timestamp) return false
      if (all_players != other.all_players) return false
      if (players != other.players) return false
      if (game_type != other.game_type) return false
      if (vote_result != other.vote_result) return false
      if (timestamp != other.timestamp) return false
      return true
   }

   // The result is cached in super.hashCode, where 0 means not yet computed. A message whose real
   // hash is 0 is therefore worked out again on every call. Each field is folded in with a
   // multiplier of 37, and the order of the fields changes the result.
   override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
         result = unknownFields.hashCode()
         result = result * 37 + game_status.hashCode()
         result = result * 37 + round.hashCode()
         result = result * 37 + end_timestamp.hashCode()
         result = result * 37 + all_players.hashCode()
         result = result * 37 + players.hashCode()
         result = result * 37 + game_type.hashCode()
         result = result * 37 + vote_result.hashCode()
         result = result * 37 + timestamp.hashCode()
         super.hashCode = result
      }
      return result
   }

   // Scalars are always printed, even when they are zero, while the lists appear only when they
   // are non-empty, and unknownFields is never shown. For example, a notice with only round=3 set
   // prints PbUndercoverInfoNotice{game_status=0, round=3, end_timestamp=0, game_type=0,
   // vote_result=0, timestamp=0}.
   override fun toString(): String {
      val result = mutableListOf<String>()
      result += "game_status=$game_status"
      result += "round=$round"
      result += "end_timestamp=$end_timestamp"
      if (all_players.isNotEmpty()) result += "all_players=$all_players"
      if (players.isNotEmpty()) result += "players=$players"
      result += "game_type=$game_type"
      result += "vote_result=$vote_result"
      result += "timestamp=$timestamp"
      return result.joinToString(prefix = "PbUndercoverInfoNotice{", separator = ", ", postfix = "}")
   }

   // Any argument left out keeps the current value. The new instance goes through the constructor,
   // so both lists pass through immutableCopyOf again.
   fun copy(
      game_status: Int = this.game_status,
      round: Int = this.round,
      end_timestamp: Long = this.end_timestamp,
      all_players: List<PbUndercoverPlayer> = this.all_players,
      players: List<PbUndercoverPlayer> = this.players,
      game_type: Int = this.game_type,
      vote_result: Int = this.vote_result,
      timestamp: Long = this.timestamp,
      unknownFields: ByteString = this.unknownFields
   ): PbUndercoverInfoNotice = PbUndercoverInfoNotice(game_status, round, end_timestamp, all_players, players,
      game_type, vote_result, timestamp, unknownFields)

   companion object {
      // @JvmField makes ADAPTER a plain static field for Java callers. The type URL and the proto
      // file path are metadata that this adapter carries.
      @JvmField
      val ADAPTER: ProtoAdapter<PbUndercoverInfoNotice> = object : ProtoAdapter<PbUndercoverInfoNotice>(
         FieldEncoding.LENGTH_DELIMITED, 
         PbUndercoverInfoNotice::class, 
         "type.googleapis.com/o2.net.PbUndercoverInfoNotice", 
         Syntax.PROTO_3, 
         null, 
         "api/pb_push.proto"
      ) {
         // The total must equal the bytes that encode writes, and zero scalars add nothing to it.
         // For example, game_status=2 adds one tag byte and one varint byte, which is 2 in all. A
         // negative INT32 such as -1 is sign-extended to a 10-byte varint, which comes to 11 bytes
         // with its tag.
         override fun encodedSize(value: PbUndercoverInfoNotice): Int {
            var size = value.unknownFields.size
            if (value.game_status != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.game_status)
            if (value.round != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.round)
            if (value.end_timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.end_timestamp)
            size += PbUndercoverPlayer.ADAPTER.asRepeated().encodedSizeWithTag(4, value.all_players)
            size += PbUndercoverPlayer.ADAPTER.asRepeated().encodedSizeWithTag(5, value.players)
            if (value.game_type != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.game_type)
            if (value.vote_result != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.vote_result)
            if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(8, value.timestamp)
            return size
         }

         // Fields are written in tag order 1 to 8, each under the same zero check as encodedSize,
         // and the saved unknown bytes come last.
         override fun encode(writer: ProtoWriter, value: PbUndercoverInfoNotice) {
            if (value.game_status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.game_status)
            if (value.round != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.round)
            if (value.end_timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.end_timestamp)
            PbUndercoverPlayer.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.all_players)
            PbUndercoverPlayer.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.players)
            if (value.game_type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.game_type)
            if (value.vote_result != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.vote_result)
            if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.timestamp)
            writer.writeBytes(value.unknownFields)
         }

         // ReverseProtoWriter builds its output from the end backwards, so the steps run in the
         // opposite order to the forward encode. That gives the same final byte layout, with the
         // known fields first and the unknown bytes last.
         override fun encode(writer: ReverseProtoWriter, value: PbUndercoverInfoNotice) {
            writer.writeBytes(value.unknownFields)
            if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.timestamp)
            if (value.vote_result != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.vote_result)
            if (value.game_type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.game_type)
            PbUndercoverPlayer.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.players)
            PbUndercoverPlayer.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.all_players)
            if (value.end_timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.end_timestamp)
            if (value.round != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.round)
            if (value.game_status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.game_status)
         }

         // Every field starts at its proto3 default, so tags that never arrive leave zero or an
         // empty list. If a scalar tag appears more than once, the last value read wins.
         override fun decode(reader: ProtoReader): PbUndercoverInfoNotice {
            var game_status: Int = 0
            var round: Int = 0
            var end_timestamp: Long = 0L
            val all_players = mutableListOf<PbUndercoverPlayer>()
            val players = mutableListOf<PbUndercoverPlayer>()
            var game_type: Int = 0
            var vote_result: Int = 0
            var timestamp: Long = 0L
            // forEachTag runs the block once per tag and returns the bytes gathered by
            // readUnknownField for tags outside 1 to 8. Those bytes become unknownFields.
            val unknownFields = reader.forEachTag { tag ->
               when (tag) {
                  1 -> game_status = ProtoAdapter.INT32.decode(reader)
                  2 -> round = ProtoAdapter.INT32.decode(reader)
                  3 -> end_timestamp = ProtoAdapter.INT64.decode(reader)
                  // Repeated tags append, so the players keep the order in which they arrived,
                  // even if tag 4 and tag 5 records are interleaved.
                  4 -> all_players.add(PbUndercoverPlayer.ADAPTER.decode(reader))
                  5 -> players.add(PbUndercoverPlayer.ADAPTER.decode(reader))
                  6 -> game_type = ProtoAdapter.INT32.decode(reader)
                  7 -> vote_result = ProtoAdapter.INT32.decode(reader)
                  8 -> timestamp = ProtoAdapter.INT64.decode(reader)
                  else -> reader.readUnknownField(tag)
               }
            }
            return PbUndercoverInfoNotice(
               game_status = game_status,
               round = round,
               end_timestamp = end_timestamp,
               all_players = all_players,
               players = players,
               game_type = game_type,
               vote_result = vote_result,
               timestamp = timestamp,
               unknownFields = unknownFields
            )
         }

         // Each player is redacted through its own adapter, and unknownFields is cleared. The
         // scalar fields are kept as they are, since none of them is marked for redaction here.
         override fun redact(value: PbUndercoverInfoNotice): PbUndercoverInfoNotice = value.copy(
            all_players = value.all_players.redactElements(PbUndercoverPlayer.ADAPTER),
            players = value.players.redactElements(PbUndercoverPlayer.ADAPTER),
            unknownFields = ByteString.EMPTY
         )
      }

      // serialVersionUID is fixed at 0 for Java serialization of the message.
      private const val serialVersionUID: Long = 0L
   }
}
