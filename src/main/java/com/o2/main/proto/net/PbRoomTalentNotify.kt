/*
 * Holds one push notice about a room's talent round and converts it to and from protobuf bytes
 * with Wire. Reading goes through ADAPTER.decode, which walks the tags into local variables and
 * then builds one immutable instance. Writing goes through encodedSize and one of the two encode
 * methods, which all skip fields that hold their proto3 default. Bytes for tags this class does
 * not know are kept in unknownFields and written back out, so they survive a decode and re-encode.
 * hashCode caches its result in state inherited from Message.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Each property has a proto3 default (0, false, "", NONE or null), and OMIT_IDENTITY means a
 * default is never written. After a round trip, a field set to its default cannot be told apart
 * from one that was never sent. The tag numbers 1 to 14 are the wire identity of each field;
 * schemaIndex only gives declaration order.
 */
class PbRoomTalentNotify(
  @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0, tag = 1)
  val id: Long = 0L,
  @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 1, tag = 2)
  val round: Long = 0L,
  @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 2, tag = 3)
  val status: Int = 0,
  @field:WireField(adapter = "com.o2.main.proto.net.Performers#ADAPTER", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 3, tag = 4)
  val performers: Performers? = null,
  @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", jsonName = "countDownTs", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 4, tag = 5)
  val count_down_ts: Long = 0L,
  @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", jsonName = "talentPoint", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 5, tag = 6)
  val talent_point: Long = 0L,
  @field:WireField(adapter = "com.o2.main.proto.net.PbTalentNoticeType#ADAPTER", jsonName = "notifyType", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 6, tag = 7)
  val notify_type: PbTalentNoticeType = PbTalentNoticeType.PbTalentNoticeType_NONE,
  @field:WireField(adapter = "com.o2.main.proto.net.PbUser#ADAPTER", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 7, tag = 8)
  val user: PbUser? = null,
  @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 8, tag = 9)
  val role: String = "",
  @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", jsonName = "prepareCountDownTs", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 9, tag = 10)
  val prepare_count_down_ts: Long = 0L,
  @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", jsonName = "performType", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 10, tag = 11)
  val perform_type: Int = 0,
  @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", jsonName = "showSupporterPoint", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 11, tag = 12)
  val show_supporter_point: Boolean = false,
  @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", jsonName = "explosionNum", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 12, tag = 13)
  val explosion_num: Int = 0,
  @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", jsonName = "totalTime", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 13, tag = 14)
  val total_time: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbRoomTalentNotify, Nothing>(ADAPTER, unknownFields) {
  // This always throws an AssertionError, so a changed instance has to be made with copy instead.
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Two messages that differ only in their unknown bytes are unequal. Performers and PbUser are
  // compared through their own equals, and two nulls count as equal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbRoomTalentNotify) return false
    return unknownFields == other.unknownFields
        && id == other.id
        && round == other.round
        && status == other.status
        && performers == other.performers
        && count_down_ts == other.count_down_ts
        && talent_point == other.talent_point
        && notify_type == other.notify_type
        && user == other.user
        && role == other.role
        && prepare_count_down_ts == other.prepare_count_down_ts
        && perform_type == other.perform_type
        && show_supporter_point == other.show_supporter_point
        && explosion_num == other.explosion_num
        && total_time == other.total_time
  }

  // The hash is folded as result * 37 + next field, starting from unknownFields. With
  // unknownFields hashing to h and id = 2, the value after id is h * 37 + 2. Int overflow wraps
  // silently, and a null nested message adds 0. A cached 0 means "not computed", so a message
  // whose real hash is 0 is recomputed on every call but still gives the same answer. The cache
  // stays valid because every property is a val.
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + round.hashCode()
      result = result * 37 + status.hashCode()
      result = result * 37 + (performers?.hashCode() ?: 0)
      result = result * 37 + count_down_ts.hashCode()
      result = result * 37 + talent_point.hashCode()
      result = result * 37 + notify_type.hashCode()
      result = result * 37 + (user?.hashCode() ?: 0)
      result = result * 37 + role.hashCode()
      result = result * 37 + prepare_count_down_ts.hashCode()
      result = result * 37 + perform_type.hashCode()
      result = result * 37 + show_supporter_point.hashCode()
      result = result * 37 + explosion_num.hashCode()
      result = result * 37 + total_time.hashCode()
      hashCode = result
    }
    return result
  }

  // Scalars are always listed, even at their defaults, while performers and user appear only when
  // non-null. For example, id = 7 with everything else default starts as "PbRoomTalentNotify{id=7,
  // round=0, status=0, count_down_ts=0, ...". role passes through sanitize, and unknownFields is
  // not shown.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """id=$id"""
    result += """round=$round"""
    result += """status=$status"""
    if (performers != null) result += """performers=$performers"""
    result += """count_down_ts=$count_down_ts"""
    result += """talent_point=$talent_point"""
    result += """notify_type=$notify_type"""
    if (user != null) result += """user=$user"""
    result += """role=${sanitize(role)}"""
    result += """prepare_count_down_ts=$prepare_count_down_ts"""
    result += """perform_type=$perform_type"""
    result += """show_supporter_point=$show_supporter_point"""
    result += """explosion_num=$explosion_num"""
    result += """total_time=$total_time"""
    return result.joinToString(prefix = "PbRoomTalentNotify{", separator = ", ", postfix = "}")
  }

  // Each parameter defaults to the current value, so copy(round = 3) changes only round. Nested
  // performers and user are passed along as the same references and are not copied deeply. redact
  // relies on this method.
  fun copy(
    id: Long = this.id,
    round: Long = this.round,
    status: Int = this.status,
    performers: Performers? = this.performers,
    count_down_ts: Long = this.count_down_ts,
    talent_point: Long = this.talent_point,
    notify_type: PbTalentNoticeType = this.notify_type,
    user: PbUser? = this.user,
    role: String = this.role,
    prepare_count_down_ts: Long = this.prepare_count_down_ts,
    perform_type: Int = this.perform_type,
    show_supporter_point: Boolean = this.show_supporter_point,
    explosion_num: Int = this.explosion_num,
    total_time: Int = this.total_time,
    unknownFields: ByteString = this.unknownFields
  ): PbRoomTalentNotify = PbRoomTalentNotify(id, round, status, performers, count_down_ts,
      talent_point, notify_type, user, role, prepare_count_down_ts, perform_type, show_supporter_point,
      explosion_num, total_time, unknownFields)

  companion object {
    // This is the single adapter that Message receives through the constructor. It is declared as
    // proto3 with the given type URL and source file path, and its FieldEncoding is
    // LENGTH_DELIMITED, so it is written with a length prefix when embedded.
    @JvmField
    val ADAPTER: ProtoAdapter<PbRoomTalentNotify> = object : ProtoAdapter<PbRoomTalentNotify>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbRoomTalentNotify::class, 
      "type.googleapis.com/o2.net.PbRoomTalentNotify", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_push.proto"
    ) {
      // This method must skip exactly the same fields as both encode methods, or the length prefix
      // written for an enclosing message will not match the bytes that follow. For example, a
      // message holding only id = 5 and no unknown bytes costs 2 bytes: one key byte for tag 1 and
      // one varint byte for 5. A negative Int32 such as status = -1 costs 11 bytes, because
      // protobuf writes negative int32 values as 10-byte varints.
      override fun encodedSize(value: PbRoomTalentNotify): Int {
        var size = value.unknownFields.size
        if (value.id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.id)
        if (value.round != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.round)
        if (value.status != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.status)
        if (value.performers != null) size += Performers.ADAPTER.encodedSizeWithTag(4, value.performers)
        if (value.count_down_ts != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.count_down_ts)
        if (value.talent_point != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(6, value.talent_point)
        if (value.notify_type != PbTalentNoticeType.PbTalentNoticeType_NONE) size += PbTalentNoticeType.ADAPTER.encodedSizeWithTag(7, value.notify_type)
        if (value.user != null) size += PbUser.ADAPTER.encodedSizeWithTag(8, value.user)
        if (value.role != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.role)
        if (value.prepare_count_down_ts != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(10,
            value.prepare_count_down_ts)
        if (value.perform_type != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(11, value.perform_type)
        if (value.show_supporter_point != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(12,
            value.show_supporter_point)
        if (value.explosion_num != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(13, value.explosion_num)
        if (value.total_time != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(14, value.total_time)
        return size
      }

      // Fields are written in ascending tag order, and any unknown bytes are appended after all
      // known fields.
      override fun encode(writer: ProtoWriter, value: PbRoomTalentNotify) {
        if (value.id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id)
        if (value.round != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.round)
        if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.status)
        if (value.performers != null) Performers.ADAPTER.encodeWithTag(writer, 4, value.performers)
        if (value.count_down_ts != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.count_down_ts)
        if (value.talent_point != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.talent_point)
        if (value.notify_type != PbTalentNoticeType.PbTalentNoticeType_NONE) PbTalentNoticeType.ADAPTER.encodeWithTag(writer, 7, value.notify_type)
        if (value.user != null) PbUser.ADAPTER.encodeWithTag(writer, 8, value.user)
        if (value.role != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.role)
        if (value.prepare_count_down_ts != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 10, value.prepare_count_down_ts)
        if (value.perform_type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 11, value.perform_type)
        if (value.show_supporter_point != false) ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.show_supporter_point)
        if (value.explosion_num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 13, value.explosion_num)
        if (value.total_time != 0) ProtoAdapter.INT32.encodeWithTag(writer, 14, value.total_time)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end backwards, so the calls run in reverse:
      // unknown bytes first, then tags 14 down to 1. The finished bytes come out in the same order
      // as the forward encode. If a field is added, it has to go in the matching mirrored spot
      // here.
      override fun encode(writer: ReverseProtoWriter, value: PbRoomTalentNotify) {
        writer.writeBytes(value.unknownFields)
        if (value.total_time != 0) ProtoAdapter.INT32.encodeWithTag(writer, 14, value.total_time)
        if (value.explosion_num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 13, value.explosion_num)
        if (value.show_supporter_point != false) ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.show_supporter_point)
        if (value.perform_type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 11, value.perform_type)
        if (value.prepare_count_down_ts != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 10, value.prepare_count_down_ts)
        if (value.role != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.role)
        if (value.user != null) PbUser.ADAPTER.encodeWithTag(writer, 8, value.user)
        if (value.notify_type != PbTalentNoticeType.PbTalentNoticeType_NONE) PbTalentNoticeType.ADAPTER.encodeWithTag(writer, 7, value.notify_type)
        if (value.talent_point != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.talent_point)
        if (value.count_down_ts != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.count_down_ts)
        if (value.performers != null) Performers.ADAPTER.encodeWithTag(writer, 4, value.performers)
        if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.status)
        if (value.round != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.round)
        if (value.id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id)
      }

      // Each local starts at its default, so an absent tag leaves the default in place. A tag that
      // appears more than once is assigned again, so the last occurrence wins, and that includes
      // the nested performers and user. The token from beginMessage must be the one handed to
      // endMessageAndGetUnknownFields.
      override fun decode(reader: ProtoReader): PbRoomTalentNotify {
        var id: Long = 0L
        var round: Long = 0L
        var status: Int = 0
        var performers: Performers? = null
        var count_down_ts: Long = 0L
        var talent_point: Long = 0L
        var notify_type: PbTalentNoticeType = PbTalentNoticeType.PbTalentNoticeType_NONE
        var user: PbUser? = null
        var role: String = ""
        var prepare_count_down_ts: Long = 0L
        var perform_type: Int = 0
        var show_supporter_point: Boolean = false
        var explosion_num: Int = 0
        var total_time: Int = 0
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          // nextTag returns -1 once this message's bytes are used up, which ends the loop.
          if (tag == -1) break
          // Any tag outside 1 to 14 goes to readUnknownField, which records it for unknownFields
          // instead of failing.
          when (tag) {
            1 -> id = ProtoAdapter.INT64.decode(reader)
            2 -> round = ProtoAdapter.INT64.decode(reader)
            3 -> status = ProtoAdapter.INT32.decode(reader)
            4 -> performers = Performers.ADAPTER.decode(reader)
            5 -> count_down_ts = ProtoAdapter.INT64.decode(reader)
            6 -> talent_point = ProtoAdapter.INT64.decode(reader)
            // If the number on the wire is not a known PbTalentNoticeType constant, the decode
            // throws. The catch stores that raw number as an unknown VARINT field under tag 7, so
            // re-encoding writes it back. In that case notify_type keeps whatever it held before,
            // which is NONE unless an earlier tag 7 was read.
            7 -> try {
              notify_type = PbTalentNoticeType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            8 -> user = PbUser.ADAPTER.decode(reader)
            9 -> role = ProtoAdapter.STRING.decode(reader)
            10 -> prepare_count_down_ts = ProtoAdapter.INT64.decode(reader)
            11 -> perform_type = ProtoAdapter.INT32.decode(reader)
            12 -> show_supporter_point = ProtoAdapter.BOOL.decode(reader)
            13 -> explosion_num = ProtoAdapter.INT32.decode(reader)
            14 -> total_time = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // reader.endMessageAndGetUnknownFields returns the unknown bytes gathered since
        // beginMessage, and those become the new instance's unknownFields.
        return PbRoomTalentNotify(
          id = id,
          round = round,
          status = status,
          performers = performers,
          count_down_ts = count_down_ts,
          talent_point = talent_point,
          notify_type = notify_type,
          user = user,
          role = role,
          prepare_count_down_ts = prepare_count_down_ts,
          perform_type = perform_type,
          show_supporter_point = show_supporter_point,
          explosion_num = explosion_num,
          total_time = total_time,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // Nested messages are passed through their own adapters' redact, and unknown bytes are
      // dropped. Every scalar and role is kept unchanged, because no field here is marked as
      // redacted.
      override fun redact(value: PbRoomTalentNotify): PbRoomTalentNotify = value.copy(
        performers = value.performers?.let(Performers.ADAPTER::redact),
        user = value.user?.let(PbUser.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // This fixed version id is used by Java serialization of this message class.
    private const val serialVersionUID: Long = 0L
  }
}
