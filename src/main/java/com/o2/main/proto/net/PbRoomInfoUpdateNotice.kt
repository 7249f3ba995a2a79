/*
 * Holds one proto3 message of room fields and converts it to and from the protobuf wire format
 * through the Wire library. Decoding goes through ADAPTER.decode, which reads each tag into a
 * local, keeps tags it does not recognise as unknownFields, and then calls the constructor.
 * Encoding goes through ADAPTER: encodedSize and both encode methods skip any field that still has
 * its default value, and they always carry unknownFields along so a decode and re-encode keeps
 * them. The instance never changes after construction. copy makes altered versions, equals and
 * hashCode compare every field plus unknownFields, and redact clears the nested messages and
 * unknownFields.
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
import com.squareup.wire.WireField.Label.OMIT_IDENTITY
import com.squareup.wire.WireField.Label.REPEATED
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Every scalar defaults to the proto3 default for its type ("" or 0), so a value that is absent on
 * the wire and one explicitly set to the default cannot be told apart. Nested messages default to
 * null, which means absent. name_color is a plain constructor parameter, not a property, so the
 * list the caller passes only reaches the stored field through immutableCopyOf in the class body.
 */
class PbRoomInfoUpdateNotice(
  @field:WireField( tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = OMIT_IDENTITY, jsonName = "roomAnnounce", schemaIndex = 0) val room_announce: String = "",
  @field:WireField( tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = OMIT_IDENTITY, jsonName = "roomName", schemaIndex = 1) val room_name: String = "",
  @field:WireField( tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = OMIT_IDENTITY, jsonName = "roomCover", schemaIndex = 2) val room_cover: String = "",
  @field:WireField( tag = 9, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = OMIT_IDENTITY, jsonName = "roomOwner", schemaIndex = 3) val room_owner: String = "",
  @field:WireField( tag = 10, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = OMIT_IDENTITY, schemaIndex = 4) val mode: String = "",
  @field:WireField( tag = 17, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = OMIT_IDENTITY, jsonName = "liveMode", schemaIndex = 5) val live_mode: String = "",
  @field:WireField( tag = 30, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = OMIT_IDENTITY, jsonName = "realRoomMode", schemaIndex = 6) val real_room_mode: String = "",
  @field:WireField( tag = 11, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = OMIT_IDENTITY, schemaIndex = 7) val status: String = "",
  @field:WireField( tag = 12, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = OMIT_IDENTITY, jsonName = "roomPass", schemaIndex = 8) val room_pass: String = "",
  @field:WireField( tag = 13, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = OMIT_IDENTITY, jsonName = "hasRoomPass", schemaIndex = 9) val has_room_pass: Int = 0,
  @field:WireField( tag = 14, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = OMIT_IDENTITY, schemaIndex = 10) val country: String = "",
  @field:WireField( tag = 15, adapter = "com.o2.main.proto.net.PbRoomTheme#ADAPTER", label = OMIT_IDENTITY, schemaIndex = 11) val theme: PbRoomTheme? = null,
  @field:WireField( tag = 16, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = OMIT_IDENTITY, jsonName = "microphonePermission", schemaIndex = 12) val microphone_permission: String = "",
  @field:WireField( tag = 18, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = OMIT_IDENTITY, jsonName = "cpStep", schemaIndex = 13) val cp_step: String = "",
  @field:WireField( tag = 19, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = OMIT_IDENTITY, jsonName = "showId", schemaIndex = 14) val show_id: String = "",
  @field:WireField( tag = 20, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = OMIT_IDENTITY, jsonName = "showLevel", schemaIndex = 15) val show_level: Int = 0,
  @field:WireField( tag = 21, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = OMIT_IDENTITY, jsonName = "micMode", schemaIndex = 16) val mic_mode: String = "",
  @field:WireField( tag = 22, adapter = "com.o2.main.proto.net.PbLive#ADAPTER", label = OMIT_IDENTITY, schemaIndex = 17) val live: PbLive? = null,
  @field:WireField( tag = 23, adapter = "com.squareup.wire.ProtoAdapter#INT64", label = OMIT_IDENTITY, schemaIndex = 18) val timestamp: Long = 0L,
  @field:WireField( tag = 24, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = OMIT_IDENTITY, jsonName = "closeByOfficial", schemaIndex = 19) val close_by_official: Int = 0,
  @field:WireField( tag = 25, adapter = "com.o2.main.proto.net.PbRoomMicInfo#ADAPTER", label = OMIT_IDENTITY, jsonName = "micInfo", schemaIndex = 20) val mic_info: PbRoomMicInfo? = null,
  @field:WireField( tag = 26, adapter = "com.o2.main.proto.net.EntranceFeeConf#ADAPTER", label = OMIT_IDENTITY, jsonName = "entranceFeeConf", schemaIndex = 21) val entrance_fee_conf: EntranceFeeConf? = null,
  @field:WireField( tag = 27, adapter = "com.o2.main.proto.net.PbRoomSkinInfo#ADAPTER", label = OMIT_IDENTITY, jsonName = "skinInfo", schemaIndex = 22) val skin_info: PbRoomSkinInfo? = null,
  @field:WireField( tag = 28, adapter = "com.o2.main.proto.net.PbRoomCommentManagement#ADAPTER", label = OMIT_IDENTITY, jsonName = "commentManagement", schemaIndex = 23) val comment_management: PbRoomCommentManagement? = null,
  name_color: List<String> = emptyList(),
  @field:WireField( tag = 31, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = OMIT_IDENTITY, jsonName = "gameId", schemaIndex = 25) val game_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbRoomInfoUpdateNotice, Nothing>(ADAPTER, unknownFields) {
  // This is the only REPEATED field, so it has no OMIT_IDENTITY label. An empty list is its
  // default, and an empty list adds nothing to the encoded bytes. Because the stored value is
  // built from the constructor argument here, every path that sets it runs through
  // immutableCopyOf, including copy and decode.
  @field:WireField( tag = 29, adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "nameColor", label = REPEATED, schemaIndex = 24)
  val name_color: List<String> = immutableCopyOf("name_color", name_color)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  // Builders are hidden from Kotlin callers, and calling this always throws AssertionError. Use
  // copy to derive a changed message.
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Each parameter defaults to this instance's current value, so copy(room_name = "x") changes
  // only room_name and keeps all the others, unknownFields included. The result comes from the
  // primary constructor, so name_color passes through immutableCopyOf again.
  fun copy(
    room_announce: String = this.room_announce,
    room_name: String = this.room_name,
    room_cover: String = this.room_cover,
    room_owner: String = this.room_owner,
    mode: String = this.mode,
    live_mode: String = this.live_mode,
    real_room_mode: String = this.real_room_mode,
    status: String = this.status,
    room_pass: String = this.room_pass,
    has_room_pass: Int = this.has_room_pass,
    country: String = this.country,
    theme: PbRoomTheme? = this.theme,
    microphone_permission: String = this.microphone_permission,
    cp_step: String = this.cp_step,
    show_id: String = this.show_id,
    show_level: Int = this.show_level,
    mic_mode: String = this.mic_mode,
    live: PbLive? = this.live,
    timestamp: Long = this.timestamp,
    close_by_official: Int = this.close_by_official,
    mic_info: PbRoomMicInfo? = this.mic_info,
    entrance_fee_conf: EntranceFeeConf? = this.entrance_fee_conf,
    skin_info: PbRoomSkinInfo? = this.skin_info,
    comment_management: PbRoomCommentManagement? = this.comment_management,
    name_color: List<String> = this.name_color,
    game_id: String = this.game_id,
    unknownFields: ByteString = this.unknownFields
  ): PbRoomInfoUpdateNotice = PbRoomInfoUpdateNotice(
    room_announce = room_announce,
    room_name = room_name,
    room_cover = room_cover,
    room_owner = room_owner,
    mode = mode,
    live_mode = live_mode,
    real_room_mode = real_room_mode,
    status = status,
    room_pass = room_pass,
    has_room_pass = has_room_pass,
    country = country,
    theme = theme,
    microphone_permission = microphone_permission,
    cp_step = cp_step,
    show_id = show_id,
    show_level = show_level,
    mic_mode = mic_mode,
    live = live,
    timestamp = timestamp,
    close_by_official = close_by_official,
    mic_info = mic_info,
    entrance_fee_conf = entrance_fee_conf,
    skin_info = skin_info,
    comment_management = comment_management,
    name_color = name_color,
    game_id = game_id,
    unknownFields = unknownFields
  )

  // The checks run in order and return false at the first mismatch. Nested messages use their own
  // equals, and name_color uses List equality, which depends on order: ["a","b"] is not equal to
  // ["b","a"].
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbRoomInfoUpdateNotice) return false
    // unknownFields is compared first, so two notices with the same known fields but different
    // unrecognised tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (room_announce != other.room_announce) return false
    if (room_name != other.room_name) return false
    if (room_cover != other.room_cover) return false
    if (room_owner != other.room_owner) return false
    if (mode != other.mode) return false
    if (live_mode != other.live_mode) return false
    if (real_room_mode != other.real_room_mode) return false
    if (status != other.status) return false
    if (room_pass != other.room_pass) return false
    if (has_room_pass != other.has_room_pass) return false
    if (country != other.country) return false
    if (theme != other.theme) return false
    if (microphone_permission != other.microphone_permission) return false
    if (cp_step != other.cp_step) return false
    if (show_id != other.show_id) return false
    if (show_level != other.show_level) return false
    if (mic_mode != other.mic_mode) return false
    if (live != other.live) return false
    if (timestamp != other.timestamp) return false
    if (close_by_official != other.close_by_official) return false
    if (mic_info != other.mic_info) return false
    if (entrance_fee_conf != other.entrance_fee_conf) return false
    if (skin_info != other.skin_info) return false
    if (comment_management != other.comment_management) return false
    if (name_color != other.name_color) return false
    if (game_id != other.game_id) return false
    return true
  }

  // The result is cached in the inherited hashCode property, with 0 meaning "not yet computed". A
  // message whose hash really works out to 0 is therefore recomputed on every call. That is
  // harmless, because the fields never change.
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      // Each step multiplies by 37 and adds the next field's hash, and Int arithmetic wraps on
      // overflow. For example, if the running value is 2 and the next field hashes to 5, the
      // result is 2*37+5 = 79. A null nested message adds 0.
      result = unknownFields.hashCode()
      result = result * 37 + room_announce.hashCode()
      result = result * 37 + room_name.hashCode()
      result = result * 37 + room_cover.hashCode()
      result = result * 37 + room_owner.hashCode()
      result = result * 37 + mode.hashCode()
      result = result * 37 + live_mode.hashCode()
      result = result * 37 + real_room_mode.hashCode()
      result = result * 37 + status.hashCode()
      result = result * 37 + room_pass.hashCode()
      result = result * 37 + has_room_pass.hashCode()
      result = result * 37 + country.hashCode()
      result = result * 37 + (theme?.hashCode() ?: 0)
      result = result * 37 + microphone_permission.hashCode()
      result = result * 37 + cp_step.hashCode()
      result = result * 37 + show_id.hashCode()
      result = result * 37 + show_level.hashCode()
      result = result * 37 + mic_mode.hashCode()
      result = result * 37 + (live?.hashCode() ?: 0)
      result = result * 37 + timestamp.hashCode()
      result = result * 37 + close_by_official.hashCode()
      result = result * 37 + (mic_info?.hashCode() ?: 0)
      result = result * 37 + (entrance_fee_conf?.hashCode() ?: 0)
      result = result * 37 + (skin_info?.hashCode() ?: 0)
      result = result * 37 + (comment_management?.hashCode() ?: 0)
      result = result * 37 + name_color.hashCode()
      result = result * 37 + game_id.hashCode()
      // The value is only stored after every field has been mixed in, so a partly computed value
      // is never left in the cache.
      hashCode = result
    }
    return result
  }

  // Every string field is printed even when it is empty, and each one goes through sanitize.
  // Numbers are printed raw. unknownFields is never printed.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """room_announce=${sanitize(room_announce)}"""
    result += """room_name=${sanitize(room_name)}"""
    result += """room_cover=${sanitize(room_cover)}"""
    result += """room_owner=${sanitize(room_owner)}"""
    result += """mode=${sanitize(mode)}"""
    result += """live_mode=${sanitize(live_mode)}"""
    result += """real_room_mode=${sanitize(real_room_mode)}"""
    result += """status=${sanitize(status)}"""
    result += """room_pass=${sanitize(room_pass)}"""
    result += """has_room_pass=$has_room_pass"""
    result += """country=${sanitize(country)}"""
    // Nested messages appear only when they are present, so a missing theme gives no "theme="
    // entry at all rather than "theme=null".
    if (theme != null) result += """theme=$theme"""
    result += """microphone_permission=${sanitize(microphone_permission)}"""
    result += """cp_step=${sanitize(cp_step)}"""
    result += """show_id=${sanitize(show_id)}"""
    result += """show_level=$show_level"""
    result += """mic_mode=${sanitize(mic_mode)}"""
    if (live != null) result += """live=$live"""
    result += """timestamp=$timestamp"""
    result += """close_by_official=$close_by_official"""
    if (mic_info != null) result += """mic_info=$mic_info"""
    if (entrance_fee_conf != null) result += """entrance_fee_conf=$entrance_fee_conf"""
    if (skin_info != null) result += """skin_info=$skin_info"""
    if (comment_management != null) result += """comment_management=$comment_management"""
    // The list is left out when it is empty, unlike the string fields, which always appear.
    if (name_color.isNotEmpty()) result += """name_color=${sanitize(name_color)}"""
    result += """game_id=${sanitize(game_id)}"""
    // The result has the form PbRoomInfoUpdateNotice{room_announce=..., room_name=..., ...}, with
    // the entries in declaration order.
    return result.joinToString(prefix = "PbRoomInfoUpdateNotice{", separator = ", ", postfix =
        "}")
  }

  // The companion holds the single shared ADAPTER that the constructor passes to Message, and the
  // field annotations refer to it by name.
  companion object {
    /**
     * The message encodes as LENGTH_DELIMITED, so when it is nested inside another message it is
     * written as a length prefix followed by its bytes. The type URL, the proto3 syntax and the
     * source path "api/pb_push.proto" are metadata given to the ProtoAdapter constructor, and no
     * identity value is supplied (null).
     */
    @JvmField
    val ADAPTER: ProtoAdapter<PbRoomInfoUpdateNotice> = object :
        ProtoAdapter<PbRoomInfoUpdateNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbRoomInfoUpdateNotice::class, 
      "type.googleapis.com/o2.net.PbRoomInfoUpdateNotice", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_push.proto"
    ) {
      // The total starts from the raw size of unknownFields, then adds tag plus payload for each
      // field that encode would actually write. For example, room_name "abc" at tag 4 costs 1 key
      // byte, 1 length byte and 3 data bytes, which is 5. real_room_mode "ab" at tag 30 costs 2
      // key bytes, because the key value 242 needs two varint bytes, plus 1 length byte and 2 data
      // bytes, which is 5. This method must skip exactly the same fields as encode, or the length
      // prefix written for an enclosing message will be wrong.
      override fun encodedSize(value: PbRoomInfoUpdateNotice): Int {
        var size = value.unknownFields.size
        if (value.room_announce != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.room_announce)
        if (value.room_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4,
            value.room_name)
        if (value.room_cover != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5,
            value.room_cover)
        if (value.room_owner != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9,
            value.room_owner)
        if (value.mode != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.mode)
        if (value.live_mode != "") size += ProtoAdapter.STRING.encodedSizeWithTag(17,
            value.live_mode)
        if (value.real_room_mode != "") size += ProtoAdapter.STRING.encodedSizeWithTag(30,
            value.real_room_mode)
        if (value.status != "") size += ProtoAdapter.STRING.encodedSizeWithTag(11, value.status)
        if (value.room_pass != "") size += ProtoAdapter.STRING.encodedSizeWithTag(12,
            value.room_pass)
        // INT32 writes a negative number as a 10-byte varint, so a has_room_pass of -1 costs 11
        // bytes here while 1 costs 2.
        if (value.has_room_pass != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(13,
            value.has_room_pass)
        if (value.country != "") size += ProtoAdapter.STRING.encodedSizeWithTag(14, value.country)
        if (value.theme != null) size += PbRoomTheme.ADAPTER.encodedSizeWithTag(15, value.theme)
        if (value.microphone_permission != "") size += ProtoAdapter.STRING.encodedSizeWithTag(16,
            value.microphone_permission)
        if (value.cp_step != "") size += ProtoAdapter.STRING.encodedSizeWithTag(18, value.cp_step)
        if (value.show_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(19, value.show_id)
        if (value.show_level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(20,
            value.show_level)
        if (value.mic_mode != "") size += ProtoAdapter.STRING.encodedSizeWithTag(21,
            value.mic_mode)
        if (value.live != null) size += PbLive.ADAPTER.encodedSizeWithTag(22, value.live)
        // timestamp is INT64 and is compared against 0L, so it is skipped only when it is exactly
        // zero.
        if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(23,
            value.timestamp)
        if (value.close_by_official != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(24,
            value.close_by_official)
        if (value.mic_info != null) size += PbRoomMicInfo.ADAPTER.encodedSizeWithTag(25,
            value.mic_info)
        // Nested messages are counted whenever they are non-null, even when every field inside
        // them is empty. In that case they still cost a key and a zero-length prefix.
        if (value.entrance_fee_conf != null) size +=
            EntranceFeeConf.ADAPTER.encodedSizeWithTag(26, value.entrance_fee_conf)
        if (value.skin_info != null) size += PbRoomSkinInfo.ADAPTER.encodedSizeWithTag(27,
            value.skin_info)
        if (value.comment_management != null) size +=
            PbRoomCommentManagement.ADAPTER.encodedSizeWithTag(28, value.comment_management)
        // The repeated size is added without a guard, because an empty list contributes 0. Strings
        // cannot be packed, so each element gets its own key. ["a","bb"] costs (1+1+1) + (1+1+2) =
        // 7 bytes.
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(29, value.name_color)
        if (value.game_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(31, value.game_id)
        return size
      }

      // Fields are written in declaration order, not tag order: tag 30 comes between 17 and 11.
      // Protobuf parsers accept fields in any order, and decode here does too. unknownFields is
      // appended last, so unrecognised data survives a decode and re-encode.
      override fun encode(writer: ProtoWriter, value: PbRoomInfoUpdateNotice) {
        if (value.room_announce != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.room_announce)
        if (value.room_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.room_name)
        if (value.room_cover != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.room_cover)
        if (value.room_owner != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.room_owner)
        if (value.mode != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.mode)
        if (value.live_mode != "") ProtoAdapter.STRING.encodeWithTag(writer, 17, value.live_mode)
        if (value.real_room_mode != "") ProtoAdapter.STRING.encodeWithTag(writer, 30,
            value.real_room_mode)
        if (value.status != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.status)
        if (value.room_pass != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.room_pass)
        if (value.has_room_pass != 0) ProtoAdapter.INT32.encodeWithTag(writer, 13,
            value.has_room_pass)
        if (value.country != "") ProtoAdapter.STRING.encodeWithTag(writer, 14, value.country)
        if (value.theme != null) PbRoomTheme.ADAPTER.encodeWithTag(writer, 15, value.theme)
        if (value.microphone_permission != "") ProtoAdapter.STRING.encodeWithTag(writer, 16,
            value.microphone_permission)
        if (value.cp_step != "") ProtoAdapter.STRING.encodeWithTag(writer, 18, value.cp_step)
        if (value.show_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 19, value.show_id)
        if (value.show_level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 20, value.show_level)
        if (value.mic_mode != "") ProtoAdapter.STRING.encodeWithTag(writer, 21, value.mic_mode)
        if (value.live != null) PbLive.ADAPTER.encodeWithTag(writer, 22, value.live)
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 23, value.timestamp)
        if (value.close_by_official != 0) ProtoAdapter.INT32.encodeWithTag(writer, 24,
            value.close_by_official)
        if (value.mic_info != null) PbRoomMicInfo.ADAPTER.encodeWithTag(writer, 25, value.mic_info)
        if (value.entrance_fee_conf != null) EntranceFeeConf.ADAPTER.encodeWithTag(writer, 26,
            value.entrance_fee_conf)
        if (value.skin_info != null) PbRoomSkinInfo.ADAPTER.encodeWithTag(writer, 27,
            value.skin_info)
        if (value.comment_management != null) PbRoomCommentManagement.ADAPTER.encodeWithTag(writer,
            28, value.comment_management)
        // The repeated field is written with no guard, and an empty list writes nothing. Each
        // element is written with tag 29 in list order, which decode reads back in the same order.
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 29, value.name_color)
        if (value.game_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 31, value.game_id)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end backwards. Writing the fields in exactly
      // the opposite order of the forward encode therefore produces the same byte layout, with
      // unknownFields ending up last. Any change to the order here must be mirrored in the forward
      // encode, and the reverse is also true.
      override fun encode(writer: ReverseProtoWriter, value: PbRoomInfoUpdateNotice) {
        writer.writeBytes(value.unknownFields)
        if (value.game_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 31, value.game_id)
        // The list is handed over whole, and the repeated adapter keeps the elements in their
        // original order in the final output.
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 29, value.name_color)
        if (value.comment_management != null) PbRoomCommentManagement.ADAPTER.encodeWithTag(writer,
            28, value.comment_management)
        if (value.skin_info != null) PbRoomSkinInfo.ADAPTER.encodeWithTag(writer, 27,
            value.skin_info)
        if (value.entrance_fee_conf != null) EntranceFeeConf.ADAPTER.encodeWithTag(writer, 26,
            value.entrance_fee_conf)
        if (value.mic_info != null) PbRoomMicInfo.ADAPTER.encodeWithTag(writer, 25, value.mic_info)
        if (value.close_by_official != 0) ProtoAdapter.INT32.encodeWithTag(writer, 24,
            value.close_by_official)
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 23, value.timestamp)
        if (value.live != null) PbLive.ADAPTER.encodeWithTag(writer, 22, value.live)
        if (value.mic_mode != "") ProtoAdapter.STRING.encodeWithTag(writer, 21, value.mic_mode)
        if (value.show_level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 20, value.show_level)
        if (value.show_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 19, value.show_id)
        if (value.cp_step != "") ProtoAdapter.STRING.encodeWithTag(writer, 18, value.cp_step)
        if (value.microphone_permission != "") ProtoAdapter.STRING.encodeWithTag(writer, 16,
            value.microphone_permission)
        if (value.theme != null) PbRoomTheme.ADAPTER.encodeWithTag(writer, 15, value.theme)
        if (value.country != "") ProtoAdapter.STRING.encodeWithTag(writer, 14, value.country)
        if (value.has_room_pass != 0) ProtoAdapter.INT32.encodeWithTag(writer, 13,
            value.has_room_pass)
        if (value.room_pass != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.room_pass)
        if (value.status != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.status)
        if (value.real_room_mode != "") ProtoAdapter.STRING.encodeWithTag(writer, 30,
            value.real_room_mode)
        if (value.live_mode != "") ProtoAdapter.STRING.encodeWithTag(writer, 17, value.live_mode)
        if (value.mode != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.mode)
        if (value.room_owner != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.room_owner)
        if (value.room_cover != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.room_cover)
        if (value.room_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.room_name)
        if (value.room_announce != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.room_announce)
      }

      // Each local starts at the same default the constructor uses, so a tag that is absent leaves
      // the default in place. If a tag appears more than once, the last occurrence wins, because
      // every case simply assigns. For nested messages this means a later occurrence replaces the
      // earlier one instead of being merged into it.
      override fun decode(reader: ProtoReader): PbRoomInfoUpdateNotice {
        var room_announce: String = ""
        var room_name: String = ""
        var room_cover: String = ""
        var room_owner: String = ""
        var mode: String = ""
        var live_mode: String = ""
        var real_room_mode: String = ""
        var status: String = ""
        var room_pass: String = ""
        var has_room_pass: Int = 0
        var country: String = ""
        var theme: PbRoomTheme? = null
        var microphone_permission: String = ""
        var cp_step: String = ""
        var show_id: String = ""
        var show_level: Int = 0
        var mic_mode: String = ""
        var live: PbLive? = null
        var timestamp: Long = 0L
        var close_by_official: Int = 0
        var mic_info: PbRoomMicInfo? = null
        var entrance_fee_conf: EntranceFeeConf? = null
        var skin_info: PbRoomSkinInfo? = null
        var comment_management: PbRoomCommentManagement? = null
        // This list is mutable only while reading. Every tag-29 entry appends one string, in the
        // order they arrive on the wire.
        val name_color = mutableListOf<String>()
        var game_id: String = ""
        // forEachTag calls the lambda once per field key and returns the bytes collected by
        // readUnknownField for every tag the when does not handle, such as tags 2, 3, 6 to 8 or 32
        // and above.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> room_announce = ProtoAdapter.STRING.decode(reader)
            4 -> room_name = ProtoAdapter.STRING.decode(reader)
            5 -> room_cover = ProtoAdapter.STRING.decode(reader)
            9 -> room_owner = ProtoAdapter.STRING.decode(reader)
            10 -> mode = ProtoAdapter.STRING.decode(reader)
            17 -> live_mode = ProtoAdapter.STRING.decode(reader)
            30 -> real_room_mode = ProtoAdapter.STRING.decode(reader)
            11 -> status = ProtoAdapter.STRING.decode(reader)
            12 -> room_pass = ProtoAdapter.STRING.decode(reader)
            13 -> has_room_pass = ProtoAdapter.INT32.decode(reader)
            14 -> country = ProtoAdapter.STRING.decode(reader)
            15 -> theme = PbRoomTheme.ADAPTER.decode(reader)
            16 -> microphone_permission = ProtoAdapter.STRING.decode(reader)
            18 -> cp_step = ProtoAdapter.STRING.decode(reader)
            19 -> show_id = ProtoAdapter.STRING.decode(reader)
            20 -> show_level = ProtoAdapter.INT32.decode(reader)
            21 -> mic_mode = ProtoAdapter.STRING.decode(reader)
            22 -> live = PbLive.ADAPTER.decode(reader)
            23 -> timestamp = ProtoAdapter.INT64.decode(reader)
            24 -> close_by_official = ProtoAdapter.INT32.decode(reader)
            25 -> mic_info = PbRoomMicInfo.ADAPTER.decode(reader)
            26 -> entrance_fee_conf = EntranceFeeConf.ADAPTER.decode(reader)
            27 -> skin_info = PbRoomSkinInfo.ADAPTER.decode(reader)
            28 -> comment_management = PbRoomCommentManagement.ADAPTER.decode(reader)
            // A repeated string arrives as separate tag-29 entries, one per element, and each is
            // decoded on its own here.
            29 -> name_color.add(ProtoAdapter.STRING.decode(reader))
            31 -> game_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The mutable name_color list is passed to the constructor, whose immutableCopyOf step
        // decides what the message finally stores.
        return PbRoomInfoUpdateNotice(
          room_announce = room_announce,
          room_name = room_name,
          room_cover = room_cover,
          room_owner = room_owner,
          mode = mode,
          live_mode = live_mode,
          real_room_mode = real_room_mode,
          status = status,
          room_pass = room_pass,
          has_room_pass = has_room_pass,
          country = country,
          theme = theme,
          microphone_permission = microphone_permission,
          cp_step = cp_step,
          show_id = show_id,
          show_level = show_level,
          mic_mode = mic_mode,
          live = live,
          timestamp = timestamp,
          close_by_official = close_by_official,
          mic_info = mic_info,
          entrance_fee_conf = entrance_fee_conf,
          skin_info = skin_info,
          comment_management = comment_management,
          name_color = name_color,
          game_id = game_id,
          unknownFields = unknownFields
        )
      }

      // Only the nested messages are passed to their own adapters' redact, and unknownFields is
      // cleared to EMPTY. All scalar and string fields, along with name_color, are kept unchanged,
      // because none of the field annotations here marks a field as redacted. A nested field that
      // is null stays null.
      override fun redact(value: PbRoomInfoUpdateNotice): PbRoomInfoUpdateNotice = value.copy(
        theme = value.theme?.let(PbRoomTheme.ADAPTER::redact),
        live = value.live?.let(PbLive.ADAPTER::redact),
        mic_info = value.mic_info?.let(PbRoomMicInfo.ADAPTER::redact),
        entrance_fee_conf = value.entrance_fee_conf?.let(EntranceFeeConf.ADAPTER::redact),
        skin_info = value.skin_info?.let(PbRoomSkinInfo.ADAPTER::redact),
        comment_management = value.comment_management?.let(PbRoomCommentManagement.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Message is serialised with Java serialisation through the adapter, and this constant fixes
     * the serial version for this class at 0.
     */
    private const val serialVersionUID: Long = 0L
  }
}
