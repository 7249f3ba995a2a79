/*
 * Represents a push notice as an immutable proto3 message: a user, a level, three strings, a room
 * mode, a string-keyed map of filters and a target uid. The companion ADAPTER turns instances into
 * protobuf bytes and back. Scalar fields equal to their default, and a null user, are left out on
 * write and come back as defaults on read. Tags the adapter does not know are kept in
 * unknownFields, so re-encoding passes them through unchanged. copy builds new instances, and
 * equals and hashCode cover every field plus unknownFields.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * OMIT_IDENTITY means a field holding 0, "" or null is not written. filters is a plain constructor
 * parameter here; the stored property is declared in the class body so the map can be copied
 * first.
 */
public class PbUserHonorLevelUpgradeNotice(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.PbUser#ADAPTER",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val user: PbUser? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    schemaIndex = 1,
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val level: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 2,
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val icon: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 3,
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val bg: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 4,
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val link: String = "",
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "roomMode",
    schemaIndex = 5,
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val room_mode: Int = 0,
  filters: Map<String, PbRewardBroadcastFilter> = emptyMap(),
  @field:WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "targetUid",
    schemaIndex = 7,
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val target_uid: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbUserHonorLevelUpgradeNotice, Nothing>(ADAPTER, unknownFields) {
  // The map field has no OMIT_IDENTITY label, because the map adapter writes one tagged entry per
  // key and an empty map yields no bytes.
  @field:WireField(
    tag = 11,
    adapter = "com.o2.main.proto.net.PbRewardBroadcastFilter#ADAPTER",
    schemaIndex = 6,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
  )
  // The caller's map is copied into an immutable one, so the message does not share a mutable map
  // with the code that built it.
  public val filters: Map<String, PbRewardBroadcastFilter> = immutableCopyOf("filters", filters)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  // Builders are not available; Kotlin callers use the constructor or copy instead.
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbUserHonorLevelUpgradeNotice) return false
    // unknownFields takes part in equality, so two notices with the same known fields but
    // different preserved unknown bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (user != other.user) return false
    if (level != other.level) return false
    if (icon != other.icon) return false
    if (bg != other.bg) return false
    if (link != other.link) return false
    if (room_mode != other.room_mode) return false
    if (filters != other.filters) return false
    if (target_uid != other.target_uid) return false
    return true
  }

  override fun hashCode(): Int {
    // hashCode here is the cached field inherited from Message, where 0 means not yet computed. A
    // true hash of 0 is therefore recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (user?.hashCode() ?: 0)
      result = result * 37 + level.hashCode()
      result = result * 37 + icon.hashCode()
      result = result * 37 + bg.hashCode()
      result = result * 37 + link.hashCode()
      result = result * 37 + room_mode.hashCode()
      result = result * 37 + filters.hashCode()
      result = result * 37 + target_uid.hashCode()
      hashCode = result
    }
    return result
  }

  // user is left out when null and filters when empty. The other fields are always printed, with
  // each string passed through sanitize.
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (user != null) result += """user=$user"""
    result += """level=$level"""
    result += """icon=${sanitize(icon)}"""
    result += """bg=${sanitize(bg)}"""
    result += """link=${sanitize(link)}"""
    result += """room_mode=$room_mode"""
    if (filters.isNotEmpty()) result += """filters=$filters"""
    result += """target_uid=${sanitize(target_uid)}"""
    return result.joinToString(prefix = "PbUserHonorLevelUpgradeNotice{", separator = ", ", postfix = "}")
  }

  // A filters argument passes through the constructor again, so it is copied again.
  public fun copy(
    user: PbUser? = this.user,
    level: Int = this.level,
    icon: String = this.icon,
    bg: String = this.bg,
    link: String = this.link,
    room_mode: Int = this.room_mode,
    filters: Map<String, PbRewardBroadcastFilter> = this.filters,
    target_uid: String = this.target_uid,
    unknownFields: ByteString = this.unknownFields,
  ): PbUserHonorLevelUpgradeNotice = PbUserHonorLevelUpgradeNotice(user, level, icon, bg, link,
      room_mode, filters, target_uid, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbUserHonorLevelUpgradeNotice> = object :
        ProtoAdapter<PbUserHonorLevelUpgradeNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbUserHonorLevelUpgradeNotice::class, 
      "type.googleapis.com/o2.net.PbUserHonorLevelUpgradeNotice", 
      PROTO_3, 
      null, 
      "api/pb_push.proto"
    ) {
      // The map adapter is built on first use and then reused for size, encode and decode.
      private val filtersAdapterLazy = lazy { ProtoAdapter.Companion.newMapAdapter(ProtoAdapter.STRING, PbRewardBroadcastFilter.ADAPTER) }

      private fun filtersAdapter() = filtersAdapterLazy.value

      // The size is the bytes of unknownFields plus each written field with its tag. For example,
      // with only level = 5 and no unknown fields: one key byte for tag 2 plus one varint byte
      // gives 2.
      public override fun encodedSize(value: PbUserHonorLevelUpgradeNotice): Int {
        var size = value.unknownFields.size
        if (value.user != null) size += PbUser.ADAPTER.encodedSizeWithTag(1, value.user)
        if (value.level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.level)
        if (value.icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.icon)
        if (value.bg != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.bg)
        if (value.link != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.link)
        if (value.room_mode != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(10, value.room_mode)
        // Called unconditionally; an empty map adds 0.
        size += filtersAdapter().encodedSizeWithTag(11, value.filters)
        if (value.target_uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(12, value.target_uid)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: PbUserHonorLevelUpgradeNotice) {
        if (value.user != null) PbUser.ADAPTER.encodeWithTag(writer, 1, value.user)
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.level)
        if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.icon)
        if (value.bg != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.bg)
        if (value.link != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.link)
        if (value.room_mode != 0) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.room_mode)
        filtersAdapter().encodeWithTag(writer, 11, value.filters)
        if (value.target_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.target_uid)
        // Preserved unknown fields go after all known fields.
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills from the end, so fields are written in the opposite order. The
      // resulting bytes match the forward encode: known tags ascending, then unknownFields.
      public override fun encode(writer: ReverseProtoWriter, value: PbUserHonorLevelUpgradeNotice) {
        writer.writeBytes(value.unknownFields)
        if (value.target_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.target_uid)
        filtersAdapter().encodeWithTag(writer, 11, value.filters)
        if (value.room_mode != 0) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.room_mode)
        if (value.link != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.link)
        if (value.bg != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.bg)
        if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.icon)
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.level)
        if (value.user != null) PbUser.ADAPTER.encodeWithTag(writer, 1, value.user)
      }

      // Every local starts at the default, so a tag absent from the input leaves that field at 0,
      // "" or null.
      public override fun decode(reader: ProtoReader): PbUserHonorLevelUpgradeNotice {
        var user: PbUser? = null
        var level: Int = 0
        var icon: String = ""
        var bg: String = ""
        var link: String = ""
        var room_mode: Int = 0
        val filters = mutableMapOf<String, PbRewardBroadcastFilter>()
        var target_uid: String = ""
        // forEachTag calls the block once per tag and returns the bytes that readUnknownField
        // collected as the message's unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // The value is assigned rather than merged, so if tag 1 appears twice the later user
            // replaces the earlier one; the same holds for the scalar tags.
            1 -> user = PbUser.ADAPTER.decode(reader)
            2 -> level = ProtoAdapter.INT32.decode(reader)
            3 -> icon = ProtoAdapter.STRING.decode(reader)
            4 -> bg = ProtoAdapter.STRING.decode(reader)
            5 -> link = ProtoAdapter.STRING.decode(reader)
            10 -> room_mode = ProtoAdapter.INT32.decode(reader)
            // Each tag-11 record adds its entry to the map, and a repeated key keeps the value
            // read last.
            11 -> filters.putAll(filtersAdapter().decode(reader))
            12 -> target_uid = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbUserHonorLevelUpgradeNotice(
          user = user,
          level = level,
          icon = icon,
          bg = bg,
          link = link,
          room_mode = room_mode,
          filters = filters,
          target_uid = target_uid,
          unknownFields = unknownFields
        )
      }

      // Redaction applies the nested adapters to user and to each filter value and drops
      // unknownFields. The level, strings, room_mode and target_uid are copied as they are.
      public override fun redact(value: PbUserHonorLevelUpgradeNotice): PbUserHonorLevelUpgradeNotice = value.copy(
        user = value.user?.let(PbUser.ADAPTER::redact),
        filters = value.filters.redactElements(PbRewardBroadcastFilter.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixes the serialization version so that serialized instances keep a stable identifier.
    private const val serialVersionUID: Long = 0L
  }
}
