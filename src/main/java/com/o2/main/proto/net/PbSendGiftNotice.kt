/*
 * Carries one push notice about a sent gift as an immutable proto3 message built on the Wire
 * library, with nested gift, user, room, PK-gift, naming-user and resource messages alongside
 * plain numeric, string and boolean fields. Bytes enter through ADAPTER.decode, which fills locals
 * tag by tag and then calls the constructor, and leave through one of two encode paths that write
 * only non-default fields. copy, equals, hashCode, toString and redact all cover the same sixteen
 * fields plus the unknownFields bytes kept from decoding. hashCode caches its result in the
 * inherited hashCode field, so an instance computes it once.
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
 * Every singular field uses OMIT_IDENTITY, so a null message, 0, empty string or false is never
 * written and cannot be told apart from an absent field after decoding; for example combo = 0 and
 * combo never sent both decode to 0.
 */
class PbSendGiftNotice(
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
    jsonName = "batchType",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val batch_type: Int = 0,
  @field:WireField(
    tag = 5,
    adapter = "com.o2.main.proto.net.PbRoomInfo#ADAPTER",
    jsonName = "roomInfo",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  val room_info: PbRoomInfo? = null,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "comboId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  val combo_id: String = "",
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6,
  )
  val combo: Int = 0,
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 7,
  )
  val level: Int = 0,
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 8,
  )
  val rank: Int = 0,
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "receiverNum",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 9,
  )
  val receiver_num: Int = 0,
  @field:WireField(
    tag = 11,
    adapter = "com.o2.main.proto.net.PbRoomPkGift#ADAPTER",
    jsonName = "roomPkGift",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 10,
  )
  val room_pk_gift: PbRoomPkGift? = null,
  @field:WireField(
    tag = 12,
    adapter = "com.o2.main.proto.net.PbRoomPkGift#ADAPTER",
    jsonName = "crossRoomGift",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 11,
  )
  val cross_room_gift: PbRoomPkGift? = null,
  @field:WireField(
    tag = 13,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "specialSvga",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 12,
  )
  val special_svga: String = "",
  @field:WireField(
    tag = 14,
    adapter = "com.o2.main.proto.net.GiftNamingUser#ADAPTER",
    jsonName = "namingUser",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 13,
  )
  val naming_user: GiftNamingUser? = null,
  @field:WireField(
    tag = 15,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "disablePlayAnimation",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 14,
  )
  val disable_play_animation: Boolean = false,
  @field:WireField(
    tag = 16,
    adapter = "com.o2.main.proto.net.SecureResourceUrls#ADAPTER",
    jsonName = "specialSvgaResource",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 15,
  )
  val special_svga_resource: SecureResourceUrls? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbSendGiftNotice, Nothing>(ADAPTER, unknownFields) {
  // schemaIndex 2 places receivers between sender and batch_type in schema order, although it is
  // declared in the class body.
  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.PbRoomUser#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 2,
  )
  // The constructor parameter is not itself a property; only this result of immutableCopyOf is
  // stored, so the list a caller passed in is not the one the message exposes.
  val receivers: List<PbRoomUser> = immutableCopyOf("receivers", receivers)

  // Each argument defaults to the current value, so callers name only what changes; the new
  // instance goes through the constructor again, which runs receivers through immutableCopyOf once
  // more, and unknownFields is carried over unless it is replaced, as redact does.
  fun copy(
    gift: PbImGift? = this.gift,
    sender: PbRoomUser? = this.sender,
    receivers: List<PbRoomUser> = this.receivers,
    batch_type: Int = this.batch_type,
    room_info: PbRoomInfo? = this.room_info,
    combo_id: String = this.combo_id,
    combo: Int = this.combo,
    level: Int = this.level,
    rank: Int = this.rank,
    receiver_num: Int = this.receiver_num,
    room_pk_gift: PbRoomPkGift? = this.room_pk_gift,
    cross_room_gift: PbRoomPkGift? = this.cross_room_gift,
    special_svga: String = this.special_svga,
    naming_user: GiftNamingUser? = this.naming_user,
    disable_play_animation: Boolean = this.disable_play_animation,
    special_svga_resource: SecureResourceUrls? = this.special_svga_resource,
    unknownFields: ByteString = this.unknownFields,
  ): PbSendGiftNotice = PbSendGiftNotice(gift, sender, receivers, batch_type, room_info, combo_id,
      combo, level, rank, receiver_num, room_pk_gift, cross_room_gift, special_svga, naming_user,
      disable_play_animation, special_svga_resource, unknownFields)

  // Two messages are equal only when their unknownFields bytes and all sixteen fields match, so
  // two decodes that differ only in unrecognized tags are unequal; nested messages use their own
  // equals, and receivers compares element by element in order.
  override fun equals(other: Any?): Boolean {
    // Identity shortcut, so comparing an instance with itself skips every field check.
    if (other === this) return true
    if (other !is PbSendGiftNotice) return false
    if (unknownFields != other.unknownFields) return false
    if (gift != other.gift) return false
    if (sender != other.sender) return false
    if (receivers != other.receivers) return false
    if (batch_type != other.batch_type) return false
    if (room_info != other.room_info) return false
    if (combo_id != other.combo_id) return false
    if (combo != other.combo) return false
    if (level != other.level) return false
    if (rank != other.rank) return false
    if (receiver_num != other.receiver_num) return false
    if (room_pk_gift != other.room_pk_gift) return false
    if (cross_room_gift != other.cross_room_gift) return false
    if (special_svga != other.special_svga) return false
    if (naming_user != other.naming_user) return false
    if (disable_play_animation != other.disable_play_animation) return false
    if (special_svga_resource != other.special_svga_resource) return false
    return true
  }

  // Folds the fields in tag order as result * 37 + fieldHash, with a null nested message counted
  // as 0; if unknownFields hashes to h and gift is null, the value after the gift step is 37h.
  override fun hashCode(): Int {
    var result = hashCode
    // 0 marks the cache as empty, so a message whose computed hash is really 0 goes through the
    // whole fold again on every call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (gift?.hashCode() ?: 0)
      result = result * 37 + (sender?.hashCode() ?: 0)
      result = result * 37 + receivers.hashCode()
      result = result * 37 + batch_type.hashCode()
      result = result * 37 + (room_info?.hashCode() ?: 0)
      result = result * 37 + combo_id.hashCode()
      result = result * 37 + combo.hashCode()
      result = result * 37 + level.hashCode()
      result = result * 37 + rank.hashCode()
      result = result * 37 + receiver_num.hashCode()
      result = result * 37 + (room_pk_gift?.hashCode() ?: 0)
      result = result * 37 + (cross_room_gift?.hashCode() ?: 0)
      result = result * 37 + special_svga.hashCode()
      result = result * 37 + (naming_user?.hashCode() ?: 0)
      result = result * 37 + disable_play_animation.hashCode()
      result = result * 37 + (special_svga_resource?.hashCode() ?: 0)
      // Storing into the inherited field is what lets later calls return at once; the message is
      // immutable, so the cached value stays valid.
      hashCode = result
    }
    return result
  }

  // Nested messages are listed only when non-null, and receivers only when non-empty, while the
  // scalar fields always appear; a default instance therefore still prints batch_type, combo_id,
  // combo, level, rank, receiver_num, special_svga and disable_play_animation.
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (gift != null) result += """gift=$gift"""
    if (sender != null) result += """sender=$sender"""
    if (receivers.isNotEmpty()) result += """receivers=$receivers"""
    result += """batch_type=$batch_type"""
    if (room_info != null) result += """room_info=$room_info"""
    // String fields go through sanitize before being joined; the other values are inserted by
    // string templates as they are.
    result += """combo_id=${sanitize(combo_id)}"""
    result += """combo=$combo"""
    result += """level=$level"""
    result += """rank=$rank"""
    result += """receiver_num=$receiver_num"""
    if (room_pk_gift != null) result += """room_pk_gift=$room_pk_gift"""
    if (cross_room_gift != null) result += """cross_room_gift=$cross_room_gift"""
    result += """special_svga=${sanitize(special_svga)}"""
    if (naming_user != null) result += """naming_user=$naming_user"""
    result += """disable_play_animation=$disable_play_animation"""
    if (special_svga_resource != null) result += """special_svga_resource=$special_svga_resource"""
    return result.joinToString(prefix = "PbSendGiftNotice{", separator = ", ", postfix = "}")
  }

  // This message has no Builder, so calling this always throws; use copy to derive a changed
  // instance.
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  companion object {
    // @JvmField exposes ADAPTER to Java as a static field of the class. LENGTH_DELIMITED is the
    // wire encoding used when this message is nested in another. The arguments give the type URL,
    // proto3 syntax, no identity value for the message itself, and the schema file it comes from.
    @JvmField
    val ADAPTER: ProtoAdapter<PbSendGiftNotice> = object : ProtoAdapter<PbSendGiftNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbSendGiftNotice::class, 
      "type.googleapis.com/o2.net.PbSendGiftNotice", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_push.proto"
    ) {
      // Must skip exactly the fields that encode skips, because a parent message writes this count
      // as the length prefix and a mismatch would corrupt the bytes that follow. For batch_type =
      // 1 the cost is one tag byte (4 shifted left by 3 gives 32, which fits in one varint byte)
      // plus one value byte, 2 bytes in all.
      override fun encodedSize(value: PbSendGiftNotice): Int {
        var size = value.unknownFields.size
        if (value.gift != null) size += PbImGift.ADAPTER.encodedSizeWithTag(1, value.gift)
        if (value.sender != null) size += PbRoomUser.ADAPTER.encodedSizeWithTag(2, value.sender)
        // Counted without a check because the repeated adapter adds one tag and one
        // length-prefixed element per receiver, and nothing for an empty list.
        size += PbRoomUser.ADAPTER.asRepeated().encodedSizeWithTag(3, value.receivers)
        if (value.batch_type != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.batch_type)
        if (value.room_info != null) size += PbRoomInfo.ADAPTER.encodedSizeWithTag(5, value.room_info)
        if (value.combo_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.combo_id)
        if (value.combo != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.combo)
        if (value.level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(8, value.level)
        if (value.rank != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(9, value.rank)
        if (value.receiver_num != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(10, value.receiver_num)
        if (value.room_pk_gift != null) size += PbRoomPkGift.ADAPTER.encodedSizeWithTag(11,
            value.room_pk_gift)
        if (value.cross_room_gift != null) size += PbRoomPkGift.ADAPTER.encodedSizeWithTag(12,
            value.cross_room_gift)
        if (value.special_svga != "") size += ProtoAdapter.STRING.encodedSizeWithTag(13,
            value.special_svga)
        if (value.naming_user != null) size += GiftNamingUser.ADAPTER.encodedSizeWithTag(14,
            value.naming_user)
        if (value.disable_play_animation != false) size +=
            ProtoAdapter.BOOL.encodedSizeWithTag(15, value.disable_play_animation)
        // Tag 16 shifted left by 3 is 128, which needs a two-byte varint, so this field pays one
        // byte more tag overhead than tags 1 to 15.
        if (value.special_svga_resource != null) size +=
            SecureResourceUrls.ADAPTER.encodedSizeWithTag(16, value.special_svga_resource)
        return size
      }

      // Writes known fields in ascending tag order, each guarded by the same default check as
      // encodedSize, so default values cost no bytes.
      override fun encode(writer: ProtoWriter, value: PbSendGiftNotice) {
        if (value.gift != null) PbImGift.ADAPTER.encodeWithTag(writer, 1, value.gift)
        if (value.sender != null) PbRoomUser.ADAPTER.encodeWithTag(writer, 2, value.sender)
        // Each receiver becomes its own tag-3 record, matching how decode appends one element per
        // tag 3 it reads.
        PbRoomUser.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.receivers)
        if (value.batch_type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.batch_type)
        if (value.room_info != null) PbRoomInfo.ADAPTER.encodeWithTag(writer, 5, value.room_info)
        if (value.combo_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.combo_id)
        if (value.combo != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.combo)
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.level)
        if (value.rank != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.rank)
        if (value.receiver_num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.receiver_num)
        if (value.room_pk_gift != null) PbRoomPkGift.ADAPTER.encodeWithTag(writer, 11,
            value.room_pk_gift)
        if (value.cross_room_gift != null) PbRoomPkGift.ADAPTER.encodeWithTag(writer, 12,
            value.cross_room_gift)
        if (value.special_svga != "") ProtoAdapter.STRING.encodeWithTag(writer, 13,
            value.special_svga)
        if (value.naming_user != null) GiftNamingUser.ADAPTER.encodeWithTag(writer, 14,
            value.naming_user)
        if (value.disable_play_animation != false) ProtoAdapter.BOOL.encodeWithTag(writer, 15,
            value.disable_play_animation)
        if (value.special_svga_resource != null) SecureResourceUrls.ADAPTER.encodeWithTag(writer, 16,
            value.special_svga_resource)
        // Unknown fields captured during decode are written back after the known fields, so data
        // from a newer schema survives a decode and encode round trip.
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its output from the end toward the start, so these steps mirror
      // the forward encode: writing unknownFields first places them last, and gift, written last,
      // ends up first. The resulting field order matches the other encode.
      override fun encode(writer: ReverseProtoWriter, value: PbSendGiftNotice) {
        writer.writeBytes(value.unknownFields)
        if (value.special_svga_resource != null) SecureResourceUrls.ADAPTER.encodeWithTag(writer, 16,
            value.special_svga_resource)
        if (value.disable_play_animation != false) ProtoAdapter.BOOL.encodeWithTag(writer, 15,
            value.disable_play_animation)
        if (value.naming_user != null) GiftNamingUser.ADAPTER.encodeWithTag(writer, 14,
            value.naming_user)
        if (value.special_svga != "") ProtoAdapter.STRING.encodeWithTag(writer, 13,
            value.special_svga)
        if (value.cross_room_gift != null) PbRoomPkGift.ADAPTER.encodeWithTag(writer, 12,
            value.cross_room_gift)
        if (value.room_pk_gift != null) PbRoomPkGift.ADAPTER.encodeWithTag(writer, 11,
            value.room_pk_gift)
        if (value.receiver_num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.receiver_num)
        if (value.rank != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.rank)
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.level)
        if (value.combo != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.combo)
        if (value.combo_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.combo_id)
        if (value.room_info != null) PbRoomInfo.ADAPTER.encodeWithTag(writer, 5, value.room_info)
        if (value.batch_type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.batch_type)
        PbRoomUser.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.receivers)
        if (value.sender != null) PbRoomUser.ADAPTER.encodeWithTag(writer, 2, value.sender)
        if (value.gift != null) PbImGift.ADAPTER.encodeWithTag(writer, 1, value.gift)
      }

      // Each local starts at its proto3 default, so a field absent from the input keeps that
      // default; a singular field that appears more than once takes the value of its last
      // occurrence, because each case simply assigns.
      override fun decode(reader: ProtoReader): PbSendGiftNotice {
        var gift: PbImGift? = null
        var sender: PbRoomUser? = null
        val receivers = mutableListOf<PbRoomUser>()
        var batch_type: Int = 0
        var room_info: PbRoomInfo? = null
        var combo_id: String = ""
        var combo: Int = 0
        var level: Int = 0
        var rank: Int = 0
        var receiver_num: Int = 0
        var room_pk_gift: PbRoomPkGift? = null
        var cross_room_gift: PbRoomPkGift? = null
        var special_svga: String = ""
        var naming_user: GiftNamingUser? = null
        var disable_play_animation: Boolean = false
        var special_svga_resource: SecureResourceUrls? = null
        // forEachTag runs the lambda once per tag read and returns the raw bytes of any fields
        // that the else branch passed to readUnknownField, which become unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> gift = PbImGift.ADAPTER.decode(reader)
            2 -> sender = PbRoomUser.ADAPTER.decode(reader)
            // Appends rather than assigns, so receivers keeps every tag-3 record in the order
            // received; no tag 3 leaves an empty list.
            3 -> receivers.add(PbRoomUser.ADAPTER.decode(reader))
            4 -> batch_type = ProtoAdapter.INT32.decode(reader)
            5 -> room_info = PbRoomInfo.ADAPTER.decode(reader)
            6 -> combo_id = ProtoAdapter.STRING.decode(reader)
            7 -> combo = ProtoAdapter.INT32.decode(reader)
            8 -> level = ProtoAdapter.INT32.decode(reader)
            9 -> rank = ProtoAdapter.INT32.decode(reader)
            10 -> receiver_num = ProtoAdapter.INT32.decode(reader)
            11 -> room_pk_gift = PbRoomPkGift.ADAPTER.decode(reader)
            12 -> cross_room_gift = PbRoomPkGift.ADAPTER.decode(reader)
            13 -> special_svga = ProtoAdapter.STRING.decode(reader)
            14 -> naming_user = GiftNamingUser.ADAPTER.decode(reader)
            15 -> disable_play_animation = ProtoAdapter.BOOL.decode(reader)
            16 -> special_svga_resource = SecureResourceUrls.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Passing the mutable local list is fine because the constructor stores the
        // immutableCopyOf result, not this list.
        return PbSendGiftNotice(
          gift = gift,
          sender = sender,
          receivers = receivers,
          batch_type = batch_type,
          room_info = room_info,
          combo_id = combo_id,
          combo = combo,
          level = level,
          rank = rank,
          receiver_num = receiver_num,
          room_pk_gift = room_pk_gift,
          cross_room_gift = cross_room_gift,
          special_svga = special_svga,
          naming_user = naming_user,
          disable_play_animation = disable_play_animation,
          special_svga_resource = special_svga_resource,
          unknownFields = unknownFields
        )
      }

      // Nested messages and each receiver are passed through their own adapters' redact, and null
      // ones stay null; scalar and string fields are copied unchanged. unknownFields is cleared,
      // so the redacted copy never re-emits unrecognized bytes.
      override fun redact(value: PbSendGiftNotice): PbSendGiftNotice = value.copy(
        gift = value.gift?.let(PbImGift.ADAPTER::redact),
        sender = value.sender?.let(PbRoomUser.ADAPTER::redact),
        receivers = value.receivers.redactElements(PbRoomUser.ADAPTER),
        room_info = value.room_info?.let(PbRoomInfo.ADAPTER::redact),
        room_pk_gift = value.room_pk_gift?.let(PbRoomPkGift.ADAPTER::redact),
        cross_room_gift = value.cross_room_gift?.let(PbRoomPkGift.ADAPTER::redact),
        naming_user = value.naming_user?.let(GiftNamingUser.ADAPTER::redact),
        special_svga_resource = value.special_svga_resource?.let(SecureResourceUrls.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // As a const in the companion object, this compiles to a static field on the class itself,
    // which is where Java serialization looks for it.
    private const val serialVersionUID: Long = 0L
  }
}
