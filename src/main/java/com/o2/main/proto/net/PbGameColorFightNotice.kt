/*
 * Holds one immutable proto3 message made of four strings, six repeated user lists and several
 * integer counters, and converts it to and from the protobuf wire format through the ADAPTER in
 * its companion object. Instances come from the constructor, from copy, or from ADAPTER.decode,
 * and every path ends in the same constructor. The six list parameters go through immutableCopyOf
 * and are kept in properties that shadow them. encodedSize, both encode methods and decode have to
 * agree on tag numbers and on skipping default values. hashCode caches its result, which works
 * only because every property is read-only.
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
import com.squareup.wire.internal.sanitize

import okio.ByteString

/**
 * Each scalar or string parameter is annotated with OMIT_IDENTITY, so its default ("" or 0) is
 * never written to the wire. Decoding a message that lacks a field therefore gives back that same
 * default. Tags 5, 6, 8, 9, 11 and 12 are absent from this list because those repeated fields are
 * declared as body properties. unknownFields holds the raw bytes of any tags that decode did not
 * recognise.
 */
class PbGameColorFightNotice(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val act: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "gameId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val game_id: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "roomId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val room_id: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "streamUid",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val stream_uid: String = "",
  red_players: kotlin.collections.List<PbUser> = emptyList(),
  blue_players: kotlin.collections.List<PbUser> = emptyList(),
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6,
  )
  val result: Int = 0,
  red_receiver: kotlin.collections.List<PbColorFightUser> = emptyList(),
  red_sender: kotlin.collections.List<PbColorFightUser> = emptyList(),
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "redTotal",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 9,
  )
  val red_total: Long = 0L,
  blue_receiver: kotlin.collections.List<PbColorFightUser> = emptyList(),
  blue_sender: kotlin.collections.List<PbColorFightUser> = emptyList(),
  @field:WireField(
    tag = 13,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "blueTotal",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 12,
  )
  val blue_total: Long = 0L,
  @field:WireField(
    tag = 14,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "senderNum",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 13,
  )
  val sender_num: Int = 0,
  @field:WireField(
    tag = 15,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "allTotal",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 14,
  )
  val all_total: Long = 0L,
  @field:WireField(
    tag = 16,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "redSenderNum",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 15,
  )
  val red_sender_num: Long = 0L,
  @field:WireField(
    tag = 17,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "blueSenderNum",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 16,
  )
  val blue_sender_num: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbGameColorFightNotice, Nothing>(ADAPTER, unknownFields) {
  // The annotation sits on the body property, not on the parameter, because the stored value
  // differs from the one passed in. schemaIndex 4 keeps this field's position between stream_uid
  // (3) and blue_players (5) in schema order.
  @field:WireField(
    tag = 5,
    adapter = "com.o2.main.proto.net.PbUser#ADAPTER",
    jsonName = "redPlayers",
    label = WireField.Label.REPEATED,
    schemaIndex = 4,
  )
  // Shadows the constructor parameter of the same name. equals, hashCode, toString, copy and the
  // adapter all read this property, never the raw argument. The field name is passed as a string
  // label for immutableCopyOf.
  val red_players: kotlin.collections.List<PbUser> = immutableCopyOf("red_players", red_players)

  @field:WireField(
    tag = 6,
    adapter = "com.o2.main.proto.net.PbUser#ADAPTER",
    jsonName = "bluePlayers",
    label = WireField.Label.REPEATED,
    schemaIndex = 5,
  )
  // Holds tag 6 and follows the same pattern as red_players: a repeated PbUser field, empty by
  // default.
  val blue_players: kotlin.collections.List<PbUser> = immutableCopyOf("blue_players", blue_players)

  @field:WireField(
    tag = 8,
    adapter = "com.o2.main.proto.net.PbColorFightUser#ADAPTER",
    jsonName = "redReceiver",
    label = WireField.Label.REPEATED,
    schemaIndex = 7,
  )
  // Holds tag 8, the first of four repeated PbColorFightUser lists, each stored through
  // immutableCopyOf under its own field name.
  val red_receiver: kotlin.collections.List<PbColorFightUser> = immutableCopyOf("red_receiver", red_receiver)

  @field:WireField(
    tag = 9,
    adapter = "com.o2.main.proto.net.PbColorFightUser#ADAPTER",
    jsonName = "redSender",
    label = WireField.Label.REPEATED,
    schemaIndex = 8,
  )
  // Holds tag 9. It sits between red_receiver (8) and the scalar red_total (10), and the encode
  // methods keep that order.
  val red_sender: kotlin.collections.List<PbColorFightUser> = immutableCopyOf("red_sender", red_sender)

  @field:WireField(
    tag = 11,
    adapter = "com.o2.main.proto.net.PbColorFightUser#ADAPTER",
    jsonName = "blueReceiver",
    label = WireField.Label.REPEATED,
    schemaIndex = 10,
  )
  // Holds tag 11, the blue counterpart of red_receiver.
  val blue_receiver: kotlin.collections.List<PbColorFightUser> = immutableCopyOf("blue_receiver", blue_receiver)

  @field:WireField(
    tag = 12,
    adapter = "com.o2.main.proto.net.PbColorFightUser#ADAPTER",
    jsonName = "blueSender",
    label = WireField.Label.REPEATED,
    schemaIndex = 11,
  )
  // Holds tag 12. In the reverse writer it is the first list written, because the tags there run
  // downward.
  val blue_sender: kotlin.collections.List<PbColorFightUser> = immutableCopyOf("blue_sender", blue_sender)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  // This method always throws, so Kotlin callers cannot get a builder. The HIDDEN deprecation
  // level keeps it out of Kotlin call sites entirely. Use copy with named arguments to derive a
  // changed message.
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Compares every field, including all six lists by element equality. Two messages with the same
  // declared fields but different unknownFields bytes are therefore not equal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbGameColorFightNotice) return false
    // Checked first because it covers the case where a newer sender added tags: two otherwise
    // identical decoded messages differ when one of them kept extra bytes.
    if (unknownFields != other.unknownFields) return false
    if (act != other.act) return false
    if (game_id != other.game_id) return false
    if (room_id != other.room_id) return false
    if (stream_uid != other.stream_uid) return false
    if (red_players != other.red_players) return false
    if (blue_players != other.blue_players) return false
    if (result != other.result) return false
    if (red_receiver != other.red_receiver) return false
    if (red_sender != other.red_sender) return false
    if (red_total != other.red_total) return false
    if (blue_receiver != other.blue_receiver) return false
    if (blue_sender != other.blue_sender) return false
    if (blue_total != other.blue_total) return false
    if (sender_num != other.sender_num) return false
    if (all_total != other.all_total) return false
    if (red_sender_num != other.red_sender_num) return false
    if (blue_sender_num != other.blue_sender_num) return false
    return true
  }

  // Folds each field into a running value as r = r * 37 + h, in declaration order, and lets Int
  // overflow wrap. The declaration order matters: if act and game_id swapped their positions in
  // the fold, most messages would hash differently.
  override fun hashCode(): Int {
    // hashCode here is the cache field inherited from Message, not this method. A value of 0 means
    // "not yet computed". If a message really hashes to 0, the value is rebuilt on every call,
    // which costs time but is still correct.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + act.hashCode()
      result = result * 37 + game_id.hashCode()
      result = result * 37 + room_id.hashCode()
      result = result * 37 + stream_uid.hashCode()
      result = result * 37 + red_players.hashCode()
      result = result * 37 + blue_players.hashCode()
      // The this. prefix is needed because the local var result shadows the property of the same
      // name. Without it, the running hash would be folded into itself.
      result = result * 37 + this.result.hashCode()
      result = result * 37 + red_receiver.hashCode()
      result = result * 37 + red_sender.hashCode()
      result = result * 37 + red_total.hashCode()
      result = result * 37 + blue_receiver.hashCode()
      result = result * 37 + blue_sender.hashCode()
      result = result * 37 + blue_total.hashCode()
      result = result * 37 + sender_num.hashCode()
      result = result * 37 + all_total.hashCode()
      result = result * 37 + red_sender_num.hashCode()
      result = result * 37 + blue_sender_num.hashCode()
      // The cache is stored only after the full fold. Safe reuse depends on every field being a
      // val and on the lists held being the read-only ones.
      hashCode = result
    }
    return result
  }

  // Strings pass through sanitize. Lists appear only when they are non-empty, while numeric fields
  // always print, even at 0. The output can therefore show result=0 yet leave out an empty
  // red_players.
  override fun toString(): String = buildList {
    add("""act=${sanitize(act)}""")
    add("""game_id=${sanitize(game_id)}""")
    add("""room_id=${sanitize(room_id)}""")
    add("""stream_uid=${sanitize(stream_uid)}""")
    if (red_players.isNotEmpty()) add("""red_players=$red_players""")
    if (blue_players.isNotEmpty()) add("""blue_players=$blue_players""")
    add("""result=$result""")
    if (red_receiver.isNotEmpty()) add("""red_receiver=$red_receiver""")
    if (red_sender.isNotEmpty()) add("""red_sender=$red_sender""")
    add("""red_total=$red_total""")
    if (blue_receiver.isNotEmpty()) add("""blue_receiver=$blue_receiver""")
    if (blue_sender.isNotEmpty()) add("""blue_sender=$blue_sender""")
    add("""blue_total=$blue_total""")
    add("""sender_num=$sender_num""")
    add("""all_total=$all_total""")
    add("""red_sender_num=$red_sender_num""")
    add("""blue_sender_num=$blue_sender_num""")
  }.joinToString(prefix = "PbGameColorFightNotice{", separator = ", ", postfix = "}")

  // Each argument defaults to the current value, so copy(result = 2) changes only tag 7. The new
  // instance goes through the constructor again, which means lists passed here are also run
  // through immutableCopyOf. redact depends on this method.
  fun copy(
    act: String = this.act,
    game_id: String = this.game_id,
    room_id: String = this.room_id,
    stream_uid: String = this.stream_uid,
    red_players: kotlin.collections.List<PbUser> = this.red_players,
    blue_players: kotlin.collections.List<PbUser> = this.blue_players,
    result: Int = this.result,
    red_receiver: kotlin.collections.List<PbColorFightUser> = this.red_receiver,
    red_sender: kotlin.collections.List<PbColorFightUser> = this.red_sender,
    red_total: Long = this.red_total,
    blue_receiver: kotlin.collections.List<PbColorFightUser> = this.blue_receiver,
    blue_sender: kotlin.collections.List<PbColorFightUser> = this.blue_sender,
    blue_total: Long = this.blue_total,
    sender_num: Int = this.sender_num,
    all_total: Long = this.all_total,
    red_sender_num: Long = this.red_sender_num,
    blue_sender_num: Long = this.blue_sender_num,
    unknownFields: ByteString = this.unknownFields,
  ): PbGameColorFightNotice = PbGameColorFightNotice(act, game_id, room_id, stream_uid,
      red_players, blue_players, result, red_receiver, red_sender, red_total, blue_receiver,
      blue_sender, blue_total, sender_num, all_total, red_sender_num, blue_sender_num, unknownFields)

  companion object {
    // @JvmField exposes ADAPTER as a static field for Java callers. The same object is handed to
    // the Message superclass constructor above, so encode and toByteArray on an instance go
    // through it. The constructor arguments register the length-delimited encoding, the type URL,
    // proto3 syntax and the schema file path.
    @JvmField
    val ADAPTER: ProtoAdapter<PbGameColorFightNotice> = object : ProtoAdapter<PbGameColorFightNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbGameColorFightNotice::class, 
      "type.googleapis.com/o2.net.PbGameColorFightNotice", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_game.proto"
    ) {
      // Must skip exactly the fields that encode skips. A writer that sizes a nested message
      // first, and then writes it, would otherwise produce a length prefix that does not match the
      // bytes. Unknown fields are counted at their raw size because they are copied verbatim.
      override fun encodedSize(`value`: PbGameColorFightNotice): Int {
        var size = value.unknownFields.size
        // A non-empty string costs a key byte, a length varint and its UTF-8 bytes. For example,
        // act = "ab" takes 1 + 1 + 2 = 4 bytes, and act = "" takes 0.
        if (value.act != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.act)
        if (value.game_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.game_id)
        if (value.room_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.room_id)
        if (value.stream_uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.stream_uid)
        // A repeated message field adds a key, a length and the element's own encoded size for
        // each element. An empty list adds nothing, so no emptiness check is needed.
        size += PbUser.ADAPTER.asRepeated().encodedSizeWithTag(5, value.red_players)
        size += PbUser.ADAPTER.asRepeated().encodedSizeWithTag(6, value.blue_players)
        // Standard varint rules apply here. result = 1 costs a key byte plus one value byte, or 2
        // bytes in total. A negative int32 is sign-extended to a 10-byte varint, so result = -1
        // costs 11.
        if (value.result != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.result)
        size += PbColorFightUser.ADAPTER.asRepeated().encodedSizeWithTag(8, value.red_receiver)
        size += PbColorFightUser.ADAPTER.asRepeated().encodedSizeWithTag(9, value.red_sender)
        if (value.red_total != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(10, value.red_total)
        size += PbColorFightUser.ADAPTER.asRepeated().encodedSizeWithTag(11, value.blue_receiver)
        size += PbColorFightUser.ADAPTER.asRepeated().encodedSizeWithTag(12, value.blue_sender)
        if (value.blue_total != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(13, value.blue_total)
        if (value.sender_num != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(14, value.sender_num)
        if (value.all_total != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(15, value.all_total)
        if (value.red_sender_num != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(16, value.red_sender_num)
        if (value.blue_sender_num != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(17, value.blue_sender_num)
        return size
      }

      // Writes fields in ascending tag order under the same default-skipping rules as encodedSize.
      // Repeated elements are written one by one, each with its own tag, in list order.
      override fun encode(writer: ProtoWriter, `value`: PbGameColorFightNotice) {
        if (value.act != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.act)
        if (value.game_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.game_id)
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.room_id)
        if (value.stream_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.stream_uid)
        PbUser.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.red_players)
        PbUser.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.blue_players)
        if (value.result != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.result)
        PbColorFightUser.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.red_receiver)
        PbColorFightUser.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.red_sender)
        if (value.red_total != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 10, value.red_total)
        PbColorFightUser.ADAPTER.asRepeated().encodeWithTag(writer, 11, value.blue_receiver)
        PbColorFightUser.ADAPTER.asRepeated().encodeWithTag(writer, 12, value.blue_sender)
        if (value.blue_total != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 13, value.blue_total)
        if (value.sender_num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 14, value.sender_num)
        if (value.all_total != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 15, value.all_total)
        if (value.red_sender_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 16, value.red_sender_num)
        if (value.blue_sender_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 17, value.blue_sender_num)
        // Unknown fields go last, so their bytes follow all known tags on re-encode. They are not
        // merged back into their original positions.
        writer.writeBytes(value.unknownFields)
      }

      // A reverse writer fills its buffer from the end toward the front, so every call here is in
      // the exact reverse of the forward encode. This makes both writers produce the same byte
      // sequence. Reordering any single line would change the output.
      override fun encode(writer: ReverseProtoWriter, `value`: PbGameColorFightNotice) {
        // Written first here so that it ends up last, matching the forward encode's final
        // writeBytes.
        writer.writeBytes(value.unknownFields)
        if (value.blue_sender_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 17, value.blue_sender_num)
        if (value.red_sender_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 16, value.red_sender_num)
        if (value.all_total != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 15, value.all_total)
        if (value.sender_num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 14, value.sender_num)
        if (value.blue_total != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 13, value.blue_total)
        PbColorFightUser.ADAPTER.asRepeated().encodeWithTag(writer, 12, value.blue_sender)
        PbColorFightUser.ADAPTER.asRepeated().encodeWithTag(writer, 11, value.blue_receiver)
        if (value.red_total != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 10, value.red_total)
        PbColorFightUser.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.red_sender)
        PbColorFightUser.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.red_receiver)
        if (value.result != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.result)
        PbUser.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.blue_players)
        PbUser.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.red_players)
        if (value.stream_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.stream_uid)
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.room_id)
        if (value.game_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.game_id)
        if (value.act != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.act)
      }

      // Starts every field at its proto3 default and overwrites it only when that tag appears. An
      // empty input therefore decodes to a message equal to the all-default one.
      override fun decode(reader: ProtoReader): PbGameColorFightNotice {
        var act: String = ""
        var game_id: String = ""
        var room_id: String = ""
        var stream_uid: String = ""
        // These mutable lists collect elements in wire order and are only read when the
        // constructor is built below. The constructor then stores them through immutableCopyOf.
        val red_players = mutableListOf<PbUser>()
        val blue_players = mutableListOf<PbUser>()
        var result: Int = 0
        val red_receiver = mutableListOf<PbColorFightUser>()
        val red_sender = mutableListOf<PbColorFightUser>()
        var red_total: Long = 0L
        val blue_receiver = mutableListOf<PbColorFightUser>()
        val blue_sender = mutableListOf<PbColorFightUser>()
        var blue_total: Long = 0L
        var sender_num: Int = 0
        var all_total: Long = 0L
        var red_sender_num: Long = 0L
        var blue_sender_num: Long = 0L
        // forEachTag reads the tags until the message ends and returns the bytes kept by
        // readUnknownField as a ByteString. That is how tags this code does not recognise survive
        // a decode-then-encode round trip.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // For a scalar tag that repeats, the last occurrence wins. Input containing act="x"
            // and then act="y" decodes to act = "y".
            1 -> act = ProtoAdapter.STRING.decode(reader)
            2 -> game_id = ProtoAdapter.STRING.decode(reader)
            3 -> room_id = ProtoAdapter.STRING.decode(reader)
            4 -> stream_uid = ProtoAdapter.STRING.decode(reader)
            // For repeated tags, each occurrence appends one element. Elements of tag 5 may be
            // interleaved with other tags on the wire and still end up in the same list, in
            // arrival order.
            5 -> red_players.add(PbUser.ADAPTER.decode(reader))
            6 -> blue_players.add(PbUser.ADAPTER.decode(reader))
            7 -> result = ProtoAdapter.INT32.decode(reader)
            8 -> red_receiver.add(PbColorFightUser.ADAPTER.decode(reader))
            9 -> red_sender.add(PbColorFightUser.ADAPTER.decode(reader))
            10 -> red_total = ProtoAdapter.INT64.decode(reader)
            11 -> blue_receiver.add(PbColorFightUser.ADAPTER.decode(reader))
            12 -> blue_sender.add(PbColorFightUser.ADAPTER.decode(reader))
            13 -> blue_total = ProtoAdapter.INT64.decode(reader)
            14 -> sender_num = ProtoAdapter.INT32.decode(reader)
            15 -> all_total = ProtoAdapter.INT64.decode(reader)
            16 -> red_sender_num = ProtoAdapter.INT64.decode(reader)
            17 -> blue_sender_num = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Named arguments keep this call tied to the constructor's parameter names, so adding a
        // parameter with a default does not shift the existing values.
        return PbGameColorFightNotice(
          act = act,
          game_id = game_id,
          room_id = room_id,
          stream_uid = stream_uid,
          red_players = red_players,
          blue_players = blue_players,
          result = result,
          red_receiver = red_receiver,
          red_sender = red_sender,
          red_total = red_total,
          blue_receiver = blue_receiver,
          blue_sender = blue_sender,
          blue_total = blue_total,
          sender_num = sender_num,
          all_total = all_total,
          red_sender_num = red_sender_num,
          blue_sender_num = blue_sender_num,
          unknownFields = unknownFields
        )
      }

      // Runs each list element through its own adapter's redact and clears unknownFields, because
      // their content cannot be inspected. The strings and numbers are carried over unchanged,
      // since none of them is marked for redaction.
      override fun redact(`value`: PbGameColorFightNotice): PbGameColorFightNotice = value.copy(
        red_players = value.red_players.redactElements(PbUser.ADAPTER),
        blue_players = value.blue_players.redactElements(PbUser.ADAPTER),
        red_receiver = value.red_receiver.redactElements(PbColorFightUser.ADAPTER),
        red_sender = value.red_sender.redactElements(PbColorFightUser.ADAPTER),
        blue_receiver = value.blue_receiver.redactElements(PbColorFightUser.ADAPTER),
        blue_sender = value.blue_sender.redactElements(PbColorFightUser.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed at 0 as the Java serialization version for this message class.
    private const val serialVersionUID: Long = 0L
  }
}
