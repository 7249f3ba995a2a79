/*
 * Holds one proto3 push notice about a gift award broadcast and converts it to and from the
 * protobuf wire format. The class stores the decoded fields as read-only values. The companion
 * ADAPTER does all the byte work. Decode fills local defaults tag by tag and then builds an
 * instance, while both encode paths and encodedSize skip each single field that is still at its
 * default. Tags not listed here are kept as raw bytes in unknownFields and written back on encode,
 * so a round trip keeps them.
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
 * Every field defaults to its proto3 zero value, so a notice built with no arguments encodes to
 * zero bytes. filters is a plain constructor parameter rather than a property, because the stored
 * map is made from it in the class body.
 */
class PbGiftAwardBroadcastNotice(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val router: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.PbRoomInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "roomInfo",
    schemaIndex = 1,
  )
  val room_info: PbRoomInfo? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val level: Int = 0,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "endTs",
    schemaIndex = 3,
  )
  val end_ts: Long = 0L,
  @field:WireField(
    tag = 5,
    adapter = "com.o2.main.proto.net.PbUser#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "topWinner",
    schemaIndex = 4,
  )
  val top_winner: PbUser? = null,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  val uuid: String = "",
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "roomMode",
    schemaIndex = 6,
  )
  val room_mode: Int = 0,
  filters: Map<String, PbRewardBroadcastFilter> = emptyMap(),
  @field:WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "targetUid",
    schemaIndex = 8,
  )
  val target_uid: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbGiftAwardBroadcastNotice, Nothing>(ADAPTER, unknownFields) {

  // Tag 11 carries the map; its annotation sits here because this property, not the constructor
  // parameter, holds the value.
  @field:WireField(
    tag = 11,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.o2.main.proto.net.PbRewardBroadcastFilter#ADAPTER",
    schemaIndex = 7,
  )
  // immutableCopyOf keeps a read-only copy, so later changes to the map the caller passed in, such
  // as the mutable map built in decode, do not reach this message.
  val filters: Map<String, PbRewardBroadcastFilter> = immutableCopyOf("filters", filters)

  // Always throws; make changed instances with copy instead.
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Any argument left out keeps this instance's value, including unknownFields, so copy(level = 2)
  // changes only the level and still carries unknown tags along.
  fun copy(
    router: String = this.router,
    room_info: PbRoomInfo? = this.room_info,
    level: Int = this.level,
    end_ts: Long = this.end_ts,
    top_winner: PbUser? = this.top_winner,
    uuid: String = this.uuid,
    room_mode: Int = this.room_mode,
    filters: Map<String, PbRewardBroadcastFilter> = this.filters,
    target_uid: String = this.target_uid,
    unknownFields: ByteString = this.unknownFields
  ): PbGiftAwardBroadcastNotice = PbGiftAwardBroadcastNotice(router, room_info, level, end_ts, top_winner, uuid, room_mode, filters, target_uid, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbGiftAwardBroadcastNotice) return false
    // Unknown bytes count toward equality, so two notices with the same known fields but different
    // unrecognised tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (router != other.router) return false
    if (room_info != other.room_info) return false
    if (level != other.level) return false
    if (end_ts != other.end_ts) return false
    if (top_winner != other.top_winner) return false
    if (uuid != other.uuid) return false
    if (room_mode != other.room_mode) return false
    if (filters != other.filters) return false
    if (target_uid != other.target_uid) return false
    return true
  }

  override fun hashCode(): Int {
    // hashCode is the cached value held by the Message base class. Zero means it is not yet
    // computed, so a notice whose hash really is zero recomputes it on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 and adds the next field's hash, letting Int overflow wrap; null
      // messages add 0.
      result = result * 37 + router.hashCode()
      result = result * 37 + (room_info?.hashCode() ?: 0)
      result = result * 37 + level.hashCode()
      result = result * 37 + end_ts.hashCode()
      result = result * 37 + (top_winner?.hashCode() ?: 0)
      result = result * 37 + uuid.hashCode()
      result = result * 37 + room_mode.hashCode()
      result = result * 37 + filters.hashCode()
      result = result * 37 + target_uid.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """router=${sanitize(router)}"""
    // Null messages and an empty map are left out of the text, strings go through sanitize, and
    // scalar fields appear even at zero.
    if (room_info != null) result += """room_info=$room_info"""
    result += """level=$level"""
    result += """end_ts=$end_ts"""
    if (top_winner != null) result += """top_winner=$top_winner"""
    result += """uuid=${sanitize(uuid)}"""
    result += """room_mode=$room_mode"""
    if (filters.isNotEmpty()) result += """filters=$filters"""
    result += """target_uid=${sanitize(target_uid)}"""
    return result.joinToString(prefix = "PbGiftAwardBroadcastNotice{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbGiftAwardBroadcastNotice> = object :
        ProtoAdapter<PbGiftAwardBroadcastNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbGiftAwardBroadcastNotice::class, 
      "type.googleapis.com/o2.net.PbGiftAwardBroadcastNotice", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_push.proto"
    ) {
      // The map adapter is made on first use, when a notice is first sized, encoded or decoded.
      private val filtersAdapter: ProtoAdapter<Map<String, PbRewardBroadcastFilter>> by lazy { createFiltersAdapter() }

      override fun encodedSize(value: PbGiftAwardBroadcastNotice): Int {
        // The map is always measured because its adapter adds nothing for an empty map; the other
        // fields count only when they are not at their default. For example, router "ab" adds 4
        // bytes: one key byte, one length byte and two characters.
        var size = value.unknownFields.size + value.filters.let { filtersAdapter.encodedSizeWithTag(11, it) }
        if (value.router != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.router)
        if (value.room_info != null) size += PbRoomInfo.ADAPTER.encodedSizeWithTag(2, value.room_info)
        // A negative level still counts, and as an int32 varint it takes ten bytes plus the
        // one-byte key.
        if (value.level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.level)
        if (value.end_ts != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.end_ts)
        if (value.top_winner != null) size += PbUser.ADAPTER.encodedSizeWithTag(5, value.top_winner)
        if (value.uuid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.uuid)
        if (value.room_mode != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(10, value.room_mode)
        if (value.target_uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(12, value.target_uid)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PbGiftAwardBroadcastNotice) {
        if (value.router != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.router)
        if (value.room_info != null) PbRoomInfo.ADAPTER.encodeWithTag(writer, 2, value.room_info)
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.level)
        if (value.end_ts != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.end_ts)
        if (value.top_winner != null) PbUser.ADAPTER.encodeWithTag(writer, 5, value.top_winner)
        if (value.uuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.uuid)
        if (value.room_mode != 0) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.room_mode)
        // The map adapter writes each entry as its own tag 11 record, so an empty map writes
        // nothing and needs no guard.
        filtersAdapter.encodeWithTag(writer, 11, value.filters)
        if (value.target_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.target_uid)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: PbGiftAwardBroadcastNotice) {
        // The reverse writer fills its buffer from the end, so fields go in the opposite order
        // here. The finished bytes match the forward encode, with unknown fields last.
        writer.writeBytes(value.unknownFields)
        if (value.target_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.target_uid)
        filtersAdapter.encodeWithTag(writer, 11, value.filters)
        if (value.room_mode != 0) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.room_mode)
        if (value.uuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.uuid)
        if (value.top_winner != null) PbUser.ADAPTER.encodeWithTag(writer, 5, value.top_winner)
        if (value.end_ts != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.end_ts)
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.level)
        if (value.room_info != null) PbRoomInfo.ADAPTER.encodeWithTag(writer, 2, value.room_info)
        if (value.router != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.router)
      }

      // Fields start at their defaults, so a tag absent from the input leaves its zero value. When
      // a tag repeats, each single field keeps the last value read.
      override fun decode(reader: ProtoReader): PbGiftAwardBroadcastNotice {
        var router: String = ""
        var room_info: PbRoomInfo? = null
        var level: Int = 0
        var end_ts: Long = 0L
        var top_winner: PbUser? = null
        var uuid: String = ""
        var room_mode: Int = 0
        var target_uid: String = ""
        val filters = mutableMapOf<String, PbRewardBroadcastFilter>()
        // forEachTag runs the block once per field on the wire and returns the bytes saved by
        // readUnknownField, which become unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> router = ProtoAdapter.STRING.decode(reader)
            2 -> room_info = PbRoomInfo.ADAPTER.decode(reader)
            3 -> level = ProtoAdapter.INT32.decode(reader)
            4 -> end_ts = ProtoAdapter.INT64.decode(reader)
            5 -> top_winner = PbUser.ADAPTER.decode(reader)
            6 -> uuid = ProtoAdapter.STRING.decode(reader)
            10 -> room_mode = ProtoAdapter.INT32.decode(reader)
            // Each tag 11 record decodes to a one-entry map, and putAll adds it, so a key seen
            // twice keeps the later value.
            11 -> filters.putAll(filtersAdapter.decode(reader))
            12 -> target_uid = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbGiftAwardBroadcastNotice(
          router = router,
          room_info = room_info,
          level = level,
          end_ts = end_ts,
          top_winner = top_winner,
          uuid = uuid,
          room_mode = room_mode,
          filters = filters,
          target_uid = target_uid,
          unknownFields = unknownFields
        )
      }

      // Nested messages and map values go through their own redact, and unknown bytes are dropped;
      // the strings and numbers of this message are kept as they are.
      override fun redact(value: PbGiftAwardBroadcastNotice): PbGiftAwardBroadcastNotice = value.copy(
        room_info = value.room_info?.let(PbRoomInfo.ADAPTER::redact),
        top_winner = value.top_winner?.let(PbUser.ADAPTER::redact),
        filters = value.filters.redactElements(PbRewardBroadcastFilter.ADAPTER),
        unknownFields = ByteString.EMPTY
      )

      // The map has string keys and PbRewardBroadcastFilter values; only the lazy delegate above
      // calls this.
      private fun createFiltersAdapter() = newMapAdapter(ProtoAdapter.STRING, PbRewardBroadcastFilter.ADAPTER)
    }

    private const val serialVersionUID: Long = 0L
  }
}
