/*
 * Models a proto3 gift notice: a gift, its sender, a list of receivers, two integer counts, a code
 * string, a string-to-string map, and any unrecognized bytes kept as unknownFields. The companion
 * ADAPTER converts instances to and from the wire format. decode gathers fields into locals and
 * builds one instance at the end. encodedSize and both encode overloads skip the same
 * default-valued fields, so the computed size matches the bytes written. equals, hashCode and
 * toString cover every field, and redact returns a copy with nested messages redacted and unknown
 * bytes dropped.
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
 * receivers and game_data are plain constructor parameters, not properties; the class body stores
 * them through immutableCopyOf, so the exposed list and map are separate from the caller's
 * objects.
 */
class PbGameGiftNotice(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.PbImGift#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val gift: PbImGift? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.PbRoomUser#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val sender: PbRoomUser? = null,
  receivers: List<PbRoomUser> = emptyList(),
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val rank: Int = 0,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "receiverNum",
    schemaIndex = 4,
  )
  val receiver_num: Int = 0,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "gameCode",
    schemaIndex = 5,
  )
  val game_code: String = "",
  game_data: Map<String, String> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbGameGiftNotice, Nothing>(ADAPTER, unknownFields) {
  /**
   * Tag 3 is repeated, so a message can carry zero or more receivers; an empty list contributes no
   * bytes.
   */
  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.PbRoomUser#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 2,
  )
  val receivers: List<PbRoomUser> = immutableCopyOf("receivers", receivers)

  @field:WireField(
    tag = 7,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "gameData",
    schemaIndex = 6,
  )
  /**
   * Tag 7 is a map field; each entry goes on the wire as its own tagged key/value pair, so an
   * empty map writes nothing.
   */
  val game_data: Map<String, String> = immutableCopyOf("game_data", game_data)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws, whatever the state of the message; the HIDDEN level keeps it out of Kotlin
   * callers, who change a message through copy instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Any argument left out keeps this message's value; the result goes through the constructor, so
   * the list and map are stored through immutableCopyOf again.
   */
  fun copy(
    gift: PbImGift? = this.gift,
    sender: PbRoomUser? = this.sender,
    receivers: List<PbRoomUser> = this.receivers,
    rank: Int = this.rank,
    receiver_num: Int = this.receiver_num,
    game_code: String = this.game_code,
    game_data: Map<String, String> = this.game_data,
    unknownFields: ByteString = this.unknownFields,
  ): PbGameGiftNotice = PbGameGiftNotice(gift, sender, receivers, rank, receiver_num, game_code,
      game_data, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbGameGiftNotice) return false
    // unknownFields is compared too, so two decoded messages with equal known fields but different
    // unrecognized bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (gift != other.gift) return false
    if (sender != other.sender) return false
    if (receivers != other.receivers) return false
    if (rank != other.rank) return false
    if (receiver_num != other.receiver_num) return false
    if (game_code != other.game_code) return false
    if (game_data != other.game_data) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in super.hashCode, with 0 meaning "not yet computed"; a hash that happens
    // to come out as 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies the running value by 37 and adds the next field's hash; a null
      // message field adds 0.
      result = result * 37 + (gift?.hashCode() ?: 0)
      result = result * 37 + (sender?.hashCode() ?: 0)
      result = result * 37 + receivers.hashCode()
      result = result * 37 + rank.hashCode()
      result = result * 37 + receiver_num.hashCode()
      result = result * 37 + game_code.hashCode()
      result = result * 37 + game_data.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Null messages and empty collections are left out, but the scalars are always printed, even at
   * 0 or "".
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (gift != null) result += """gift=$gift"""
    if (sender != null) result += """sender=$sender"""
    if (receivers.isNotEmpty()) result += """receivers=$receivers"""
    result += """rank=$rank"""
    result += """receiver_num=$receiver_num"""
    // game_code goes through sanitize before it is joined into the output.
    result += """game_code=${sanitize(game_code)}"""
    if (game_data.isNotEmpty()) result += """game_data=$game_data"""
    return result.joinToString(prefix = "PbGameGiftNotice{", separator = ", ", postfix = "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    /**
     * Length-delimited proto3 adapter with a type URL and a source file path; redact, both
     * encoders and decode all share it.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<PbGameGiftNotice> = object : ProtoAdapter<PbGameGiftNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbGameGiftNotice::class, 
      "type.googleapis.com/o2.net.PbGameGiftNotice", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_push.proto"
    ) {
      // The string-to-string map adapter is built on first use and reused afterwards.
      private val mapAdapter: Lazy<ProtoAdapter<Map<String, String>>> = lazy { 
        ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING) 
      }

      private val gameDataAdapter: ProtoAdapter<Map<String, String>>
      	get() = mapAdapter.value

      override fun encodedSize(value: PbGameGiftNotice): Int {
        // Starts from the size of the unknown bytes because both encoders write them back out.
        var size = value.unknownFields.size
        if (value.gift != null) size += PbImGift.ADAPTER.encodedSizeWithTag(1, value.gift)
        if (value.sender != null) size += PbRoomUser.ADAPTER.encodedSizeWithTag(2, value.sender)
        // The repeated adapter counts every element with its tag; for an empty list it adds 0.
        size += PbRoomUser.ADAPTER.asRepeated().encodedSizeWithTag(3, value.receivers)
        if (value.rank != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.rank)
        if (value.receiver_num != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.receiver_num)
        // Proto3 leaves out defaults: 0 and "" are not written, and decode returns them anyway
        // when the tag is absent.
        if (value.game_code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.game_code)
        size += gameDataAdapter.encodedSizeWithTag(7, value.game_data)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PbGameGiftNotice) {
        if (value.gift != null) PbImGift.ADAPTER.encodeWithTag(writer, 1, value.gift)
        if (value.sender != null) PbRoomUser.ADAPTER.encodeWithTag(writer, 2, value.sender)
        PbRoomUser.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.receivers)
        if (value.rank != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.rank)
        if (value.receiver_num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.receiver_num)
        if (value.game_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.game_code)
        gameDataAdapter.encodeWithTag(writer, 7, value.game_data)
        // Unknown bytes are appended after every known field.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: PbGameGiftNotice) {
        // ReverseProtoWriter builds the output from back to front, so the steps run in reverse tag
        // order, starting with the unknown bytes. The result has the same byte order as the
        // forward encode.
        writer.writeBytes(value.unknownFields)
        gameDataAdapter.encodeWithTag(writer, 7, value.game_data)
        if (value.game_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.game_code)
        if (value.receiver_num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.receiver_num)
        if (value.rank != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.rank)
        PbRoomUser.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.receivers)
        if (value.sender != null) PbRoomUser.ADAPTER.encodeWithTag(writer, 2, value.sender)
        if (value.gift != null) PbImGift.ADAPTER.encodeWithTag(writer, 1, value.gift)
      }

      override fun decode(reader: ProtoReader): PbGameGiftNotice {
        var gift: PbImGift? = null
        var sender: PbRoomUser? = null
        val receivers = mutableListOf<PbRoomUser>()
        var rank: Int = 0
        var receiver_num: Int = 0
        var game_code: String = ""
        val game_data = mutableMapOf<String, String>()
        // forEachTag visits each tag in stream order and returns the bytes of fields handed to
        // readUnknownField. A repeated tag 1, 2, 4, 5 or 6 keeps its last value. Each tag 3 adds a
        // receiver, and each tag 7 entry is merged in, with a later duplicate key replacing the
        // earlier value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> gift = PbImGift.ADAPTER.decode(reader)
            2 -> sender = PbRoomUser.ADAPTER.decode(reader)
            3 -> receivers.add(PbRoomUser.ADAPTER.decode(reader))
            4 -> rank = ProtoAdapter.INT32.decode(reader)
            5 -> receiver_num = ProtoAdapter.INT32.decode(reader)
            6 -> game_code = ProtoAdapter.STRING.decode(reader)
            7 -> game_data.putAll(gameDataAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return PbGameGiftNotice(
          gift = gift,
          sender = sender,
          receivers = receivers,
          rank = rank,
          receiver_num = receiver_num,
          game_code = game_code,
          game_data = game_data,
          unknownFields = unknownFields
        )
      }

      // Only nested messages are redacted; rank, receiver_num, game_code and game_data are copied
      // unchanged, and the unknown bytes are cleared.
      override fun redact(value: PbGameGiftNotice): PbGameGiftNotice = value.copy(
        gift = value.gift?.let(PbImGift.ADAPTER::redact),
        sender = value.sender?.let(PbRoomUser.ADAPTER::redact),
        receivers = value.receivers.redactElements(PbRoomUser.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
