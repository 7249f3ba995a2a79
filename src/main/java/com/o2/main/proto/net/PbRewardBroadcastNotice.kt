/*
 * Defines an immutable proto3 message holding a string-keyed map of filter messages, two optional
 * nested messages, several strings and int32 values, and a string under tag 112, together with the
 * ADAPTER that sizes, writes, reads and redacts it. Instances are built through the constructor,
 * which stores the map through immutableCopyOf; equals, hashCode and toString all cover every
 * field plus unknownFields. Encoding runs through ADAPTER, where encodedSize and both encode
 * overloads skip any field holding its proto3 default (empty string, zero or null), so the three
 * methods must keep the same tests. decode fills locals tag by tag and then calls the constructor,
 * keeping tags it does not recognize as unknownFields so that re-encoding writes them back
 * unchanged.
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
import com.squareup.wire.WireField.Label.OMIT_IDENTITY
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize

import okio.ByteString

/**
 * Each scalar defaults to its proto3 identity value (empty string or 0) and each nested message to
 * null, and OMIT_IDENTITY on every annotation lets the adapter leave such values off the wire. As
 * a result, after a round trip a field explicitly set to its default cannot be told apart from one
 * that was never set. Tags run 2 to 14 and then jump to 112, while schemaIndex stays continuous
 * from 1 to 14.
 */
class PbRewardBroadcastNotice(
  filters: Map<String, PbRewardBroadcastFilter> = emptyMap(),
  @field:WireField(
      tag = 2,
      adapter = "com.o2.main.proto.net.PbUser#ADAPTER",
      label = OMIT_IDENTITY,
      schemaIndex = 1,
  )
  val user: PbUser? = null,
  @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = OMIT_IDENTITY,
      schemaIndex = 2,
  )
  val title: String = "",
  @field:WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "keyWord",
      label = OMIT_IDENTITY,
      schemaIndex = 3,
  )
  val key_word: String = "",
  @field:WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = OMIT_IDENTITY,
      schemaIndex = 4,
  )
  val bg: String = "",
  @field:WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = OMIT_IDENTITY,
      schemaIndex = 5,
  )
  val url: String = "",
  @field:WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      jsonName = "modTarget",
      label = OMIT_IDENTITY,
      schemaIndex = 6,
  )
  val mod_target: Int = 0,
  @field:WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      jsonName = "modRandom",
      label = OMIT_IDENTITY,
      schemaIndex = 7,
  )
  val mod_random: Int = 0,
  @field:WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = OMIT_IDENTITY,
      schemaIndex = 8,
  )
  val min: Int = 0,
  @field:WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = OMIT_IDENTITY,
      schemaIndex = 9,
  )
  val max: Int = 0,
  @field:WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      jsonName = "roomMode",
      label = OMIT_IDENTITY,
      schemaIndex = 10,
  )
  val room_mode: Int = 0,
  @field:WireField(
      tag = 12,
      adapter = "com.o2.main.proto.net.PbSpinachGift#ADAPTER",
      label = OMIT_IDENTITY,
      schemaIndex = 11,
  )
  val spinachGift: PbSpinachGift? = null,
  @field:WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = OMIT_IDENTITY,
      schemaIndex = 12,
  )
  val type: String = "",
  @field:WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      jsonName = "listMax",
      label = OMIT_IDENTITY,
      schemaIndex = 13,
  )
  val list_max: Int = 0,
  @field:WireField(
      tag = 112,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "targetUid",
      label = OMIT_IDENTITY,
      schemaIndex = 14,
  )
  val target_uid: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbRewardBroadcastNotice, Nothing>(ADAPTER, unknownFields) {
  // filters is declared in the body rather than as a constructor val so that the argument passes
  // through immutableCopyOf, which stores a read-only copy. Later changes to the caller's map
  // therefore cannot reach the message, and the map has no OMIT_IDENTITY label because an empty
  // map simply contributes no entries.
  @field:WireField(
      tag = 1,
      adapter = "com.o2.main.proto.net.PbRewardBroadcastFilter#ADAPTER",
      schemaIndex = 0,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
  )
  val filters: Map<String, PbRewardBroadcastFilter> = immutableCopyOf("filters", filters)

  @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN,
  )
  // Kotlin callers cannot see this method, and any call through Java always throws AssertionError;
  // copy is the way to derive a modified message.
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Every parameter defaults to the current value, so notice.copy(title = "x") keeps all other
  // fields and the same unknownFields bytes. Because the result is built by the constructor, a
  // supplied filters map is copied again by immutableCopyOf.
  fun copy(
    filters: Map<String, PbRewardBroadcastFilter> = this.filters,
    user: PbUser? = this.user,
    title: String = this.title,
    key_word: String = this.key_word,
    bg: String = this.bg,
    url: String = this.url,
    mod_target: Int = this.mod_target,
    mod_random: Int = this.mod_random,
    min: Int = this.min,
    max: Int = this.max,
    room_mode: Int = this.room_mode,
    spinachGift: PbSpinachGift? = this.spinachGift,
    type: String = this.type,
    list_max: Int = this.list_max,
    target_uid: String = this.target_uid,
    unknownFields: ByteString = this.unknownFields,
  ): PbRewardBroadcastNotice = PbRewardBroadcastNotice(filters, user, title, key_word, bg, url,
      mod_target, mod_random, min, max, room_mode, spinachGift, type, list_max, target_uid,
      unknownFields)

  // unknownFields are compared first, so two messages with identical known fields but different
  // preserved unknown bytes are unequal. Nested messages and the map are compared with their own
  // equals.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbRewardBroadcastNotice) return false
    if (unknownFields != other.unknownFields) return false
    if (filters != other.filters) return false
    if (user != other.user) return false
    if (title != other.title) return false
    if (key_word != other.key_word) return false
    if (bg != other.bg) return false
    if (url != other.url) return false
    if (mod_target != other.mod_target) return false
    if (mod_random != other.mod_random) return false
    if (min != other.min) return false
    if (max != other.max) return false
    if (room_mode != other.room_mode) return false
    if (spinachGift != other.spinachGift) return false
    if (type != other.type) return false
    if (list_max != other.list_max) return false
    if (target_uid != other.target_uid) return false
    return true
  }

  // The result is cached in the hashCode field inherited from Message, where 0 means not yet
  // computed. A message whose hash really works out to 0 is recomputed on each call, which gives
  // the same answer because all fields are immutable. Starting from the unknownFields hash, each
  // field is folded in as result * 37 + fieldHash in the same order equals uses. For example, seed
  // 1 followed by an empty map hash of 0 gives 37 after the second step.
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + filters.hashCode()
      result = result * 37 + (user?.hashCode() ?: 0)
      result = result * 37 + title.hashCode()
      result = result * 37 + key_word.hashCode()
      result = result * 37 + bg.hashCode()
      result = result * 37 + url.hashCode()
      result = result * 37 + mod_target.hashCode()
      result = result * 37 + mod_random.hashCode()
      result = result * 37 + min.hashCode()
      result = result * 37 + max.hashCode()
      result = result * 37 + room_mode.hashCode()
      result = result * 37 + (spinachGift?.hashCode() ?: 0)
      result = result * 37 + type.hashCode()
      result = result * 37 + list_max.hashCode()
      result = result * 37 + target_uid.hashCode()
      hashCode = result
    }
    return result
  }

  // filters, user and spinachGift are listed only when they are non-empty or non-null, while every
  // string and int appears even at its default. Each string goes through sanitize before the parts
  // are joined inside the braces.
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (filters.isNotEmpty()) result += """filters=$filters"""
    if (user != null) result += """user=$user"""
    result += """title=${sanitize(title)}"""
    result += """key_word=${sanitize(key_word)}"""
    result += """bg=${sanitize(bg)}"""
    result += """url=${sanitize(url)}"""
    result += """mod_target=$mod_target"""
    result += """mod_random=$mod_random"""
    result += """min=$min"""
    result += """max=$max"""
    result += """room_mode=$room_mode"""
    if (spinachGift != null) result += """spinachGift=$spinachGift"""
    result += """type=${sanitize(type)}"""
    result += """list_max=$list_max"""
    result += """target_uid=${sanitize(target_uid)}"""
    return result.joinToString(prefix = "PbRewardBroadcastNotice{", separator = ", ", postfix = "}")
  }

  companion object {
    /**
     * The adapter declares length-delimited encoding, the message's type URL, proto3 syntax and
     * the source proto file. The null passed as identity means a whole message has no default
     * value to omit.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<PbRewardBroadcastNotice> = object : ProtoAdapter<PbRewardBroadcastNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbRewardBroadcastNotice::class, 
      "type.googleapis.com/o2.net.PbRewardBroadcastNotice", 
      PROTO_3, 
      null, 
      "api/pb_push.proto"
    ) {
      // The map adapter is built on the first access to filtersAdapter rather than when ADAPTER is
      // created, so PbRewardBroadcastFilter.ADAPTER is read only once sizing, encoding or decoding
      // actually needs it. Kotlin's lazy is synchronized by default, so concurrent first uses
      // share a single instance.
      private val lazyFiltersAdapter = lazy {
        ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, PbRewardBroadcastFilter.ADAPTER) }

      private val filtersAdapter: ProtoAdapter<Map<String, PbRewardBroadcastFilter>> by lazyFiltersAdapter

      // The total must equal the exact byte count that encode produces, so each field is added
      // under the same non-default test encode uses. For example, only mod_target = 5 costs 1 key
      // byte plus 1 value byte, for 2 bytes. mod_target = -1 costs 1 + 10 = 11 bytes, because a
      // negative int32 is written as a 10-byte varint. target_uid = "ab" costs 5 bytes, since key
      // 112 << 3 | 2 = 898 needs a 2-byte varint, followed by a 1-byte length and 2 data bytes.
      override fun encodedSize(value: PbRewardBroadcastNotice): Int {
        var size = value.unknownFields.size +
            filtersAdapter.encodedSizeWithTag(1, value.filters)
        if (value.user != null) size += PbUser.ADAPTER.encodedSizeWithTag(2, value.user)
        if (value.title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.title)
        if (value.key_word != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.key_word)
        if (value.bg != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.bg)
        if (value.url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.url)
        if (value.mod_target != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.mod_target)
        if (value.mod_random != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(8, value.mod_random)
        if (value.min != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(9, value.min)
        if (value.max != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(10, value.max)
        if (value.room_mode != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(11, value.room_mode)
        if (value.spinachGift != null) size += PbSpinachGift.ADAPTER.encodedSizeWithTag(12, value.spinachGift)
        if (value.type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(13, value.type)
        if (value.list_max != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(14, value.list_max)
        if (value.target_uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(112, value.target_uid)
        return size
      }

      // Fields are written in ascending tag order, with the preserved unknown bytes appended last.
      // Any change to a skip test here must also be made in encodedSize and in the reverse encode.
      override fun encode(writer: ProtoWriter, value: PbRewardBroadcastNotice) {
        filtersAdapter.encodeWithTag(writer, 1, value.filters)
        if (value.user != null) PbUser.ADAPTER.encodeWithTag(writer, 2, value.user)
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title)
        if (value.key_word != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.key_word)
        if (value.bg != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.bg)
        if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.url)
        if (value.mod_target != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.mod_target)
        if (value.mod_random != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.mod_random)
        if (value.min != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.min)
        if (value.max != 0) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.max)
        if (value.room_mode != 0) ProtoAdapter.INT32.encodeWithTag(writer, 11, value.room_mode)
        if (value.spinachGift != null) PbSpinachGift.ADAPTER.encodeWithTag(writer, 12, value.spinachGift)
        if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 13, value.type)
        if (value.list_max != 0) ProtoAdapter.INT32.encodeWithTag(writer, 14, value.list_max)
        if (value.target_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 112, value.target_uid)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end backwards, so these calls run in the
      // exact reverse of the forward encode. Writing unknownFields first here places them last in
      // the output, and filters, written last, comes out first. The bytes therefore match the
      // forward writer only while both overloads keep mirrored order and identical conditions.
      override fun encode(writer: ReverseProtoWriter, value: PbRewardBroadcastNotice) {
        writer.writeBytes(value.unknownFields)
        if (value.target_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 112, value.target_uid)
        if (value.list_max != 0) ProtoAdapter.INT32.encodeWithTag(writer, 14, value.list_max)
        if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 13, value.type)
        if (value.spinachGift != null) PbSpinachGift.ADAPTER.encodeWithTag(writer, 12, value.spinachGift)
        if (value.room_mode != 0) ProtoAdapter.INT32.encodeWithTag(writer, 11, value.room_mode)
        if (value.max != 0) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.max)
        if (value.min != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.min)
        if (value.mod_random != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.mod_random)
        if (value.mod_target != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.mod_target)
        if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.url)
        if (value.bg != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.bg)
        if (value.key_word != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.key_word)
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title)
        if (value.user != null) PbUser.ADAPTER.encodeWithTag(writer, 2, value.user)
        filtersAdapter.encodeWithTag(writer, 1, value.filters)
      }

      // Every local starts at its default, so an absent field decodes to empty, 0 or null. For
      // scalars and nested messages, a repeated tag simply replaces the earlier value by
      // assignment.
      override fun decode(reader: ProtoReader): PbRewardBroadcastNotice {
        val filters = mutableMapOf<String, PbRewardBroadcastFilter>()
        var user: PbUser? = null
        var title: String = ""
        var key_word: String = ""
        var bg: String = ""
        var url: String = ""
        var mod_target: Int = 0
        var mod_random: Int = 0
        var min: Int = 0
        var max: Int = 0
        var room_mode: Int = 0
        var spinachGift: PbSpinachGift? = null
        var type: String = ""
        var list_max: Int = 0
        var target_uid: String = ""
        // forEachTag reads tags until the message ends and returns the bytes gathered by
        // readUnknownField. An unrecognized tag such as 15 is therefore kept in unknownFields and
        // written back unchanged by encode.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 record decodes to a map that putAll merges into the accumulated entries,
            // so a key seen twice keeps the value read last.
            1 -> filters.putAll(filtersAdapter.decode(reader))
            2 -> user = PbUser.ADAPTER.decode(reader)
            3 -> title = ProtoAdapter.STRING.decode(reader)
            4 -> key_word = ProtoAdapter.STRING.decode(reader)
            5 -> bg = ProtoAdapter.STRING.decode(reader)
            6 -> url = ProtoAdapter.STRING.decode(reader)
            7 -> mod_target = ProtoAdapter.INT32.decode(reader)
            8 -> mod_random = ProtoAdapter.INT32.decode(reader)
            9 -> min = ProtoAdapter.INT32.decode(reader)
            10 -> max = ProtoAdapter.INT32.decode(reader)
            11 -> room_mode = ProtoAdapter.INT32.decode(reader)
            12 -> spinachGift = PbSpinachGift.ADAPTER.decode(reader)
            13 -> type = ProtoAdapter.STRING.decode(reader)
            14 -> list_max = ProtoAdapter.INT32.decode(reader)
            112 -> target_uid = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Building through the constructor sends the mutable filters map through immutableCopyOf,
        // so the decoded message never shares that map.
        return PbRewardBroadcastNotice(
          filters = filters,
          user = user,
          title = title,
          key_word = key_word,
          bg = bg,
          url = url,
          mod_target = mod_target,
          mod_random = mod_random,
          min = min,
          max = max,
          room_mode = room_mode,
          spinachGift = spinachGift,
          type = type,
          list_max = list_max,
          target_uid = target_uid,
          unknownFields = unknownFields
        )
      }

      // Map values and both nested messages are redacted by their own adapters, and the unknown
      // bytes are dropped. The strings and ints are copied unchanged, because none of their
      // annotations marks them as redacted.
      override fun redact(value: PbRewardBroadcastNotice): PbRewardBroadcastNotice = value.copy(
        filters = value.filters.redactElements(PbRewardBroadcastFilter.ADAPTER),
        user = value.user?.let(PbUser.ADAPTER::redact),
        spinachGift = value.spinachGift?.let(PbSpinachGift.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Declaring a fixed value means Java serialization does not compute a version from the class
     * shape.
     */
    private const val serialVersionUID: Long = 0L
  }
}
