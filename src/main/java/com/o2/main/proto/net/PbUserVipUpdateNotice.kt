/*
 * Holds an immutable proto3 message made of a user, a level, icon and background strings, room
 * data, a uuid, a room mode, a target uid, two resource-URL records and a string-keyed filter map,
 * together with the Wire adapter that turns it to and from bytes. The constructor stores an
 * immutable copy of the filter map, and equals, hashCode and toString cover every field plus
 * unknownFields. The companion ADAPTER does all wire work. Its encodedSize and both encode paths
 * skip fields that hold their proto3 default, and decode rebuilds an instance tag by tag while
 * keeping unrecognised bytes. Redact clears nested messages and unknown bytes through copy.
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
 * The constructor uses tags 1 to 6 and 10 to 14, and tags 7 to 9 are absent. OMIT_IDENTITY means a
 * field equal to its default (0, empty string, null) is left off the wire. On decode it comes back
 * as that default, so a sent 0 or "" cannot be told apart from an absent one. filters, tag 11, is
 * a plain parameter rather than a property, so the class body can hold an immutable copy.
 */
class PbUserVipUpdateNotice(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.PbUser#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val user: PbUser? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val level: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val icon: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.o2.main.proto.net.PbRoomInfo#ADAPTER",
    jsonName = "roomInfo",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  val room_info: PbRoomInfo? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4
  )
  val uuid: String = "",
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5
  )
  val bg: String = "",
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "roomMode",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6
  )
  val room_mode: Int = 0,
  filters: Map<String, PbRewardBroadcastFilter> = emptyMap(),
  @field:WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "targetUid",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 8
  )
  val target_uid: String = "",
  @field:WireField(
    tag = 13,
    adapter = "com.o2.main.proto.net.SecureResourceUrls#ADAPTER",
    jsonName = "iconResource",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 9
  )
  val icon_resource: SecureResourceUrls? = null,
  @field:WireField(
    tag = 14,
    adapter = "com.o2.main.proto.net.SecureResourceUrls#ADAPTER",
    jsonName = "bgResource",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 10
  )
  val bg_resource: SecureResourceUrls? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbUserVipUpdateNotice, Nothing>(ADAPTER, unknownFields) {
  // The map's Wire metadata sits on the body property because the constructor parameter is only an
  // input that gets copied. There is no label, since map fields are written as repeated key/value
  // entries.
  @field:WireField(
    tag = 11,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.o2.main.proto.net.PbRewardBroadcastFilter#ADAPTER",
    schemaIndex = 7
  )
  // Copying here means a caller's mutable map cannot change this message later. decode passes its
  // own mutableMapOf, and that map is frozen at this point.
  val filters: Map<String, PbRewardBroadcastFilter> = immutableCopyOf("filters", filters)

  // Calling this always throws. Derive changed instances with copy instead.
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Each parameter defaults to the current value, so copy(level = 5) changes only level. The
  // result goes through the constructor, so filters is copied again. redact relies on this method.
  fun copy(
    user: PbUser? = this.user,
    level: Int = this.level,
    icon: String = this.icon,
    room_info: PbRoomInfo? = this.room_info,
    uuid: String = this.uuid,
    bg: String = this.bg,
    room_mode: Int = this.room_mode,
    filters: Map<String, PbRewardBroadcastFilter> = this.filters,
    target_uid: String = this.target_uid,
    icon_resource: SecureResourceUrls? = this.icon_resource,
    bg_resource: SecureResourceUrls? = this.bg_resource,
    unknownFields: ByteString = this.unknownFields
  ): PbUserVipUpdateNotice = PbUserVipUpdateNotice(user, level, icon, room_info, uuid, bg,
      room_mode, filters, target_uid, icon_resource, bg_resource, unknownFields)

  // unknownFields is compared first. Two messages with equal known fields but different
  // unrecognised tags from the wire are therefore not equal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbUserVipUpdateNotice) return false
    if (unknownFields != other.unknownFields) return false
    if (user != other.user) return false
    if (level != other.level) return false
    if (icon != other.icon) return false
    if (room_info != other.room_info) return false
    if (uuid != other.uuid) return false
    if (bg != other.bg) return false
    if (room_mode != other.room_mode) return false
    if (filters != other.filters) return false
    if (target_uid != other.target_uid) return false
    if (icon_resource != other.icon_resource) return false
    if (bg_resource != other.bg_resource) return false
    return true
  }

  // The hash is cached in the Message base's hashCode slot, and 0 means "not computed yet". A
  // message whose real hash is 0 is recomputed on every call. This is still correct because every
  // field is immutable.
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 and adds the next field. If the running value is h and user is
      // null, the value becomes h*37 + 0, so field order affects the result.
      result = result * 37 + (user?.hashCode() ?: 0)
      result = result * 37 + level.hashCode()
      result = result * 37 + icon.hashCode()
      result = result * 37 + (room_info?.hashCode() ?: 0)
      result = result * 37 + uuid.hashCode()
      result = result * 37 + bg.hashCode()
      result = result * 37 + room_mode.hashCode()
      result = result * 37 + filters.hashCode()
      result = result * 37 + target_uid.hashCode()
      result = result * 37 + (icon_resource?.hashCode() ?: 0)
      result = result * 37 + (bg_resource?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  // Null message fields and an empty filter map are left out. Scalars and strings are always
  // printed, even at their defaults, and strings pass through sanitize first.
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (user != null) result += """user=$user"""
    result += """level=$level"""
    result += """icon=${sanitize(icon)}"""
    if (room_info != null) result += """room_info=$room_info"""
    result += """uuid=${sanitize(uuid)}"""
    result += """bg=${sanitize(bg)}"""
    result += """room_mode=$room_mode"""
    if (filters.isNotEmpty()) result += """filters=$filters"""
    result += """target_uid=${sanitize(target_uid)}"""
    if (icon_resource != null) result += """icon_resource=$icon_resource"""
    if (bg_resource != null) result += """bg_resource=$bg_resource"""
    return result.joinToString(prefix = "PbUserVipUpdateNotice{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbUserVipUpdateNotice> = object :
        ProtoAdapter<PbUserVipUpdateNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbUserVipUpdateNotice::class, 
      "type.googleapis.com/o2.net.PbUserVipUpdateNotice", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_push.proto"
    ) {
      // The map adapter is built on first use, not when the companion is set up, and then reused.
      // Each entry is encoded as a nested key/value record under tag 11.
      private val filtersAdapter: ProtoAdapter<Map<String, PbRewardBroadcastFilter>> by lazy {
        ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, PbRewardBroadcastFilter.ADAPTER) }

      // The size must match the bytes that encode writes, so each skip condition here mirrors
      // encode. For example, level = 300 adds 3 bytes: 1 for tag 2 and 2 for the varint. level =
      // -1 adds 11, because a negative INT32 takes a 10-byte varint.
      override fun encodedSize(value: PbUserVipUpdateNotice): Int {
        var size = value.unknownFields.size
        if (value.user != null) size += PbUser.ADAPTER.encodedSizeWithTag(1, value.user)
        if (value.level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.level)
        if (value.icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.icon)
        if (value.room_info != null) size += PbRoomInfo.ADAPTER.encodedSizeWithTag(4,
            value.room_info)
        if (value.uuid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.uuid)
        if (value.bg != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.bg)
        if (value.room_mode != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(10, value.room_mode)
        // There is no guard because the map adapter adds zero bytes for an empty map.
        size += filtersAdapter.encodedSizeWithTag(11, value.filters)
        if (value.target_uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(12,
            value.target_uid)
        if (value.icon_resource != null) size += SecureResourceUrls.ADAPTER.encodedSizeWithTag(13,
            value.icon_resource)
        if (value.bg_resource != null) size += SecureResourceUrls.ADAPTER.encodedSizeWithTag(14,
            value.bg_resource)
        return size
      }

      // Fields are written in ascending tag order, and the unknown bytes are appended last, so
      // unrecognised data survives a decode and encode round trip.
      override fun encode(writer: ProtoWriter, value: PbUserVipUpdateNotice) {
        if (value.user != null) PbUser.ADAPTER.encodeWithTag(writer, 1, value.user)
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.level)
        if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.icon)
        if (value.room_info != null) PbRoomInfo.ADAPTER.encodeWithTag(writer, 4, value.room_info)
        if (value.uuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.uuid)
        if (value.bg != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.bg)
        if (value.room_mode != 0) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.room_mode)
        filtersAdapter.encodeWithTag(writer, 11, value.filters)
        if (value.target_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.target_uid)
        if (value.icon_resource != null) SecureResourceUrls.ADAPTER.encodeWithTag(writer, 13,
            value.icon_resource)
        if (value.bg_resource != null) SecureResourceUrls.ADAPTER.encodeWithTag(writer, 14,
            value.bg_resource)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter builds output from the back, so the steps run in mirror order. Unknown
      // bytes written first end up last, which gives the same byte layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: PbUserVipUpdateNotice) {
        writer.writeBytes(value.unknownFields)
        if (value.bg_resource != null) SecureResourceUrls.ADAPTER.encodeWithTag(writer, 14,
            value.bg_resource)
        if (value.icon_resource != null) SecureResourceUrls.ADAPTER.encodeWithTag(writer, 13,
            value.icon_resource)
        if (value.target_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.target_uid)
        filtersAdapter.encodeWithTag(writer, 11, value.filters)
        if (value.room_mode != 0) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.room_mode)
        if (value.bg != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.bg)
        if (value.uuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.uuid)
        if (value.room_info != null) PbRoomInfo.ADAPTER.encodeWithTag(writer, 4, value.room_info)
        if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.icon)
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.level)
        if (value.user != null) PbUser.ADAPTER.encodeWithTag(writer, 1, value.user)
      }

      // Each local starts at its default, so a tag missing from the input leaves that default in
      // place. If a singular tag repeats, the last occurrence wins, including for the nested
      // message fields.
      override fun decode(reader: ProtoReader): PbUserVipUpdateNotice {
        var user: PbUser? = null
        var level: Int = 0
        var icon: String = ""
        var room_info: PbRoomInfo? = null
        var uuid: String = ""
        var bg: String = ""
        var room_mode: Int = 0
        val filters = mutableMapOf<String, PbRewardBroadcastFilter>()
        var target_uid: String = ""
        var icon_resource: SecureResourceUrls? = null
        var bg_resource: SecureResourceUrls? = null
        // forEachTag runs the block once per field and returns the bytes collected by
        // readUnknownField for tags not listed here.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> user = PbUser.ADAPTER.decode(reader)
            2 -> level = ProtoAdapter.INT32.decode(reader)
            3 -> icon = ProtoAdapter.STRING.decode(reader)
            4 -> room_info = PbRoomInfo.ADAPTER.decode(reader)
            5 -> uuid = ProtoAdapter.STRING.decode(reader)
            6 -> bg = ProtoAdapter.STRING.decode(reader)
            10 -> room_mode = ProtoAdapter.INT32.decode(reader)
            // Each tag-11 record holds one entry, so putAll builds up the map. A key seen again
            // overwrites its earlier value.
            11 -> filters.putAll(filtersAdapter.decode(reader))
            12 -> target_uid = ProtoAdapter.STRING.decode(reader)
            13 -> icon_resource = SecureResourceUrls.ADAPTER.decode(reader)
            14 -> bg_resource = SecureResourceUrls.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // This goes through the constructor, which makes the decoded filter map immutable.
        return PbUserVipUpdateNotice(
          user = user,
          level = level,
          icon = icon,
          room_info = room_info,
          uuid = uuid,
          bg = bg,
          room_mode = room_mode,
          filters = filters,
          target_uid = target_uid,
          icon_resource = icon_resource,
          bg_resource = bg_resource,
          unknownFields = unknownFields
        )
      }

      // The string and integer fields are kept as they are. Nested messages and map values are
      // passed to their own adapters' redact, and unknown bytes are dropped, because their
      // contents cannot be inspected.
      override fun redact(value: PbUserVipUpdateNotice): PbUserVipUpdateNotice = value.copy(
        user = value.user?.let(PbUser.ADAPTER::redact),
        room_info = value.room_info?.let(PbRoomInfo.ADAPTER::redact),
        filters = value.filters.redactElements(PbRewardBroadcastFilter.ADAPTER),
        icon_resource = value.icon_resource?.let(SecureResourceUrls.ADAPTER::redact),
        bg_resource = value.bg_resource?.let(SecureResourceUrls.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * This fixes the serialization version used when the message is serialized through Java
     * serialization.
     */
    private const val serialVersionUID: Long = 0L
  }
}
