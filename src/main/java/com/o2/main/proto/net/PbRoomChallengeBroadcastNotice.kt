/*
 * Carries a room challenge push notice as a proto3 message through the Wire runtime. The class
 * holds fourteen immutable fields plus the bytes of any tags it does not recognise. Its companion
 * ADAPTER converts instances to and from the protobuf wire format. Encoding leaves out each scalar
 * equal to its default (0 or an empty string) and a null user, so decoding restores those defaults
 * when a tag is absent. Unrecognised tags are kept as unknownFields and written back on
 * re-encoding, and redact uses copy to strip nested user and filter data.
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

class PbRoomChallengeBroadcastNotice(user: PbUser? = null, mod_target: Int = 0, @JvmField @field:WireField(
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "modRandom",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
    tag = 3
) val mod_random: Int = 0, @JvmField @field:WireField(
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "roomMode",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
    tag = 4
) val room_mode: Int = 0, @JvmField @field:WireField(
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
    tag = 5
) val min: Int = 0, @JvmField @field:WireField(
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
    tag = 6
) val max: Int = 0, @JvmField @field:WireField(
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6,
    tag = 7
) val type: String = "", @JvmField @field:WireField(
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "showLevel",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 7,
    tag = 8
) val show_level: Int = 0, @JvmField @field:WireField(
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 8,
    tag = 9
) val url: String = "", @JvmField @field:WireField(
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 9,
    tag = 10
) val bg: String = "", @JvmField @field:WireField(
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "roomId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 10,
    tag = 11
) val room_id: String = "", @JvmField @field:WireField(
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "listMax",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 11,
    tag = 12
) val list_max: Int = 0, filters: Map<String, PbRewardBroadcastFilter> = emptyMap(), @JvmField @field:WireField(
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "targetUid",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 13,
    tag = 112
) val target_uid: String = "", unknownFields: ByteString = ByteString.EMPTY) : Message<PbRoomChallengeBroadcastNotice, Nothing>(ADAPTER, unknownFields) {
  // The only nullable field: null means absent, so the encoders skip it and toString leaves it
  // out.
  @JvmField
  @field:WireField(adapter = "com.o2.main.proto.net.PbUser#ADAPTER", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0, tag = 1)
  val user: PbUser? = user

  @JvmField
  @field:WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      jsonName = "modTarget",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1,
      tag = 2
  )
  val mod_target: Int = mod_target

  // This is the only field without OMIT_IDENTITY: encode calls the map adapter unconditionally,
  // and that adapter writes one tag-111 record per entry, so an empty map adds nothing.
  @JvmField
  @field:WireField(
      adapter = "com.o2.main.proto.net.PbRewardBroadcastFilter#ADAPTER",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 12,
      tag = 111
  )
  val filters: Map<String, PbRewardBroadcastFilter> = immutableCopyOf("filters", filters)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  // Always throws, and it is hidden from Kotlin callers, so derive changed messages with copy
  // instead.
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Every argument defaults to the current value, so naming only the fields to change yields a new
  // instance with everything else, unknownFields included, carried over. redact depends on this.
  fun copy(
    user: PbUser? = this.user,
    mod_target: Int = this.mod_target,
    mod_random: Int = this.mod_random,
    room_mode: Int = this.room_mode,
    min: Int = this.min,
    max: Int = this.max,
    type: String = this.type,
    show_level: Int = this.show_level,
    url: String = this.url,
    bg: String = this.bg,
    room_id: String = this.room_id,
    list_max: Int = this.list_max,
    filters: Map<String, PbRewardBroadcastFilter> = this.filters,
    target_uid: String = this.target_uid,
    unknownFields: ByteString = this.unknownFields
  ): PbRoomChallengeBroadcastNotice = PbRoomChallengeBroadcastNotice(user, mod_target, mod_random,
      room_mode, min, max, type, show_level, url, bg, room_id, list_max, filters, target_uid,
      unknownFields)

  // unknownFields are compared first, so two messages whose known fields match but whose
  // unrecognised bytes differ are not equal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbRoomChallengeBroadcastNotice) return false
    if (unknownFields != other.unknownFields) return false
    if (user != other.user) return false
    if (mod_target != other.mod_target) return false
    if (mod_random != other.mod_random) return false
    if (room_mode != other.room_mode) return false
    if (min != other.min) return false
    if (max != other.max) return false
    if (type != other.type) return false
    if (show_level != other.show_level) return false
    if (url != other.url) return false
    if (bg != other.bg) return false
    if (room_id != other.room_id) return false
    if (list_max != other.list_max) return false
    if (filters != other.filters) return false
    if (target_uid != other.target_uid) return false
    return true
  }

  // The result is cached in the inherited hashCode field, and 0 means not yet computed, so a
  // message whose hash really is 0 is recomputed on every call. Each step multiplies by 37 and
  // adds the next field's hash: with an unknownFields hash of 1, a null user gives 1*37+0 = 37,
  // then mod_target 2 gives 37*37+2 = 1371.
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (user?.hashCode() ?: 0)
      result = result * 37 + mod_target.hashCode()
      result = result * 37 + mod_random.hashCode()
      result = result * 37 + room_mode.hashCode()
      result = result * 37 + min.hashCode()
      result = result * 37 + max.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + show_level.hashCode()
      result = result * 37 + url.hashCode()
      result = result * 37 + bg.hashCode()
      result = result * 37 + room_id.hashCode()
      result = result * 37 + list_max.hashCode()
      result = result * 37 + filters.hashCode()
      result = result * 37 + target_uid.hashCode()
      hashCode = result
    }
    return result
  }

  // Every field is listed except a null user and an empty filters map, and string fields pass
  // through sanitize, for example PbRoomChallengeBroadcastNotice{mod_target=0, mod_random=0, ...}.
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (user != null) result += """user=$user"""
    result += """mod_target=$mod_target"""
    result += """mod_random=$mod_random"""
    result += """room_mode=$room_mode"""
    result += """min=$min"""
    result += """max=$max"""
    result += """type=${sanitize(type)}"""
    result += """show_level=$show_level"""
    result += """url=${sanitize(url)}"""
    result += """bg=${sanitize(bg)}"""
    result += """room_id=${sanitize(room_id)}"""
    result += """list_max=$list_max"""
    if (filters.isNotEmpty()) result += """filters=$filters"""
    result += """target_uid=${sanitize(target_uid)}"""
    return result.joinToString(prefix = "PbRoomChallengeBroadcastNotice{", separator = ", ", postfix = "}")
  }

  companion object {
    /**
     * Declares the message as length-delimited proto3, with its type URL and source proto path, so
     * it can be nested or packed by other adapters.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<PbRoomChallengeBroadcastNotice> = object :
        ProtoAdapter<PbRoomChallengeBroadcastNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbRoomChallengeBroadcastNotice::class, 
      "type.googleapis.com/o2.net.PbRoomChallengeBroadcastNotice", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_push.proto"
    ) {
      // Pairs STRING keys with the filter adapter. It is built on first use and then reused by
      // encodedSize, both encode overloads and decode.
      private val filtersAdapter: ProtoAdapter<Map<String, PbRewardBroadcastFilter>> by lazy { ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, PbRewardBroadcastFilter.ADAPTER) }

      // Adds the unknownFields size to the tagged size of exactly the fields encode writes, so the
      // conditions here must match encode or any length prefix written from this size will be
      // wrong. For example, mod_target = 5 costs 2 bytes, a one-byte key for tag 2 plus a one-byte
      // varint. Each filters entry needs a two-byte key, because (111 << 3) | 2 = 890 exceeds 127.
      override fun encodedSize(value: PbRoomChallengeBroadcastNotice): Int {
        var size = value.unknownFields.size
        if (value.user != null) size += PbUser.ADAPTER.encodedSizeWithTag(1, value.user)
        if (value.mod_target != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.mod_target)
        if (value.mod_random != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.mod_random)
        if (value.room_mode != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.room_mode)
        if (value.min != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.min)
        if (value.max != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.max)
        if (value.type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.type)
        if (value.show_level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(8, value.show_level)
        if (value.url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.url)
        if (value.bg != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.bg)
        if (value.room_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(11, value.room_id)
        if (value.list_max != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(12, value.list_max)
        size += filtersAdapter.encodedSizeWithTag(111, value.filters)
        if (value.target_uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(112, value.target_uid)
        return size
      }

      // Writes the fields in ascending tag order and appends the unrecognised bytes last.
      override fun encode(writer: ProtoWriter, value: PbRoomChallengeBroadcastNotice) {
        if (value.user != null) PbUser.ADAPTER.encodeWithTag(writer, 1, value.user)
        if (value.mod_target != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.mod_target)
        if (value.mod_random != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.mod_random)
        if (value.room_mode != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.room_mode)
        if (value.min != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.min)
        if (value.max != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.max)
        if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.type)
        if (value.show_level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.show_level)
        if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.url)
        if (value.bg != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.bg)
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.room_id)
        if (value.list_max != 0) ProtoAdapter.INT32.encodeWithTag(writer, 12, value.list_max)
        filtersAdapter.encodeWithTag(writer, 111, value.filters)
        if (value.target_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 112, value.target_uid)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so fields go in descending tag order
      // with unknownFields first, which leaves the same final byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: PbRoomChallengeBroadcastNotice) {
        writer.writeBytes(value.unknownFields)
        if (value.target_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 112, value.target_uid)
        filtersAdapter.encodeWithTag(writer, 111, value.filters)
        if (value.list_max != 0) ProtoAdapter.INT32.encodeWithTag(writer, 12, value.list_max)
        if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.room_id)
        if (value.bg != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.bg)
        if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.url)
        if (value.show_level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.show_level)
        if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.type)
        if (value.max != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.max)
        if (value.min != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.min)
        if (value.room_mode != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.room_mode)
        if (value.mod_random != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.mod_random)
        if (value.mod_target != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.mod_target)
        if (value.user != null) PbUser.ADAPTER.encodeWithTag(writer, 1, value.user)
      }

      // Each local starts at its proto3 default, so a tag missing from the input leaves 0, an
      // empty string or a null user.
      override fun decode(reader: ProtoReader): PbRoomChallengeBroadcastNotice {
        var user: PbUser? = null
        var mod_target: Int = 0
        var mod_random: Int = 0
        var room_mode: Int = 0
        var min: Int = 0
        var max: Int = 0
        var type: String = ""
        var show_level: Int = 0
        var url: String = ""
        var bg: String = ""
        var room_id: String = ""
        var list_max: Int = 0
        // Kept mutable because each tag-111 record holds one entry, and the records must
        // accumulate across the loop.
        val filters = mutableMapOf<String, PbRewardBroadcastFilter>()
        var target_uid: String = ""
        // forEachTag runs the block once per tag in the input and returns the bytes captured by
        // readUnknownField for tags not matched below.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 replaces the earlier user rather than merging with it, and each
            // scalar tag below likewise keeps its last occurrence.
            1 -> user = PbUser.ADAPTER.decode(reader)
            2 -> mod_target = ProtoAdapter.INT32.decode(reader)
            3 -> mod_random = ProtoAdapter.INT32.decode(reader)
            4 -> room_mode = ProtoAdapter.INT32.decode(reader)
            5 -> min = ProtoAdapter.INT32.decode(reader)
            6 -> max = ProtoAdapter.INT32.decode(reader)
            7 -> type = ProtoAdapter.STRING.decode(reader)
            8 -> show_level = ProtoAdapter.INT32.decode(reader)
            9 -> url = ProtoAdapter.STRING.decode(reader)
            10 -> bg = ProtoAdapter.STRING.decode(reader)
            11 -> room_id = ProtoAdapter.STRING.decode(reader)
            12 -> list_max = ProtoAdapter.INT32.decode(reader)
            // putAll means a later record with a key already present overwrites the earlier value.
            111 -> filters.putAll(filtersAdapter.decode(reader))
            112 -> target_uid = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The message is built only after the whole input has been read, so it never exists with
        // some fields still unassigned.
        return PbRoomChallengeBroadcastNotice(
          user = user,
          mod_target = mod_target,
          mod_random = mod_random,
          room_mode = room_mode,
          min = min,
          max = max,
          type = type,
          show_level = show_level,
          url = url,
          bg = bg,
          room_id = room_id,
          list_max = list_max,
          filters = filters,
          target_uid = target_uid,
          unknownFields = unknownFields
        )
      }

      // Nested user data is redacted through PbUser's adapter and each filter through its own
      // adapter, while unknownFields are dropped because they cannot be inspected. Scalars and
      // strings pass through unchanged, since none of them is marked as redacted.
      override fun redact(value: PbRoomChallengeBroadcastNotice): PbRoomChallengeBroadcastNotice =
          value.copy(
        user = value.user?.let(PbUser.ADAPTER::redact),
        filters = value.filters.redactElements(PbRewardBroadcastFilter.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Fixed serialization version for the class, which Message makes Java-serializable.
     */
    private const val serialVersionUID: Long = 0L
  }
}
