/*
 * Models a room gift award notice as an immutable proto3 message and supplies the Wire adapter
 * that reads and writes it. Instances come from the constructor or from copy. Both store immutable
 * copies of the list and map arguments, so a built message does not change afterwards. The
 * companion ADAPTER handles every conversion. decode reads tags into local variables and then
 * calls the constructor. Both encode methods write non-default scalars, the collections and the
 * retained unknown bytes. equals, hashCode and toString all read the same nine fields plus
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * [receivers] and [users] are protobuf maps keyed by string.
 */
class PbRoomGiftAwardNotice(
  @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0) val act: String = "",
  @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 1) val level: Int = 0,
  @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 2) val progress: Int = 0,
  receivers: Map<String, PbGiftAwardList> = emptyMap(),
  top_winners: List<PbUser> = emptyList(),
  @field:WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, jsonName = "levelLimit", schemaIndex = 5) val level_limit: Int = 0,
  users: Map<String, PbUser> = emptyMap(),
  @field:WireField(tag = 8, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "svgaUrl", schemaIndex = 7) val svga_url: String = "",
  @field:WireField(tag = 9, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, jsonName = "treasureNum", schemaIndex = 8) val treasure_num: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbRoomGiftAwardNotice, Nothing>(ADAPTER, unknownFields) {
  /**
   * Tag 4 carries a keyAdapter and no REPEATED label, so it is treated as a protobuf map with
   * string keys and PbGiftAwardList values.
   */
  @field:WireField(
    tag = 4,
    adapter = "com.o2.main.proto.net.PbGiftAwardList#ADAPTER",
    schemaIndex = 3,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
  )
  /**
   * The constructor argument goes through immutableCopyOf, so later changes to the caller's map do
   * not show through this property.
   */
  val receivers: Map<String, PbGiftAwardList> = immutableCopyOf("receivers", receivers)

  /**
   * Tag 5 is REPEATED, so each element is written as its own tag-5 entry, and decoding keeps them
   * in wire order.
   */
  @field:WireField(
    tag = 5,
    adapter = "com.o2.main.proto.net.PbUser#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "topWinners",
    schemaIndex = 4,
  )
  /**
   * This is an immutable copy of the constructor list, taken for the same reason as receivers.
   */
  val top_winners: List<PbUser> = immutableCopyOf("top_winners", top_winners)

  /**
   * Tag 7 is a second string-keyed map, with PbUser values this time, and is stored as an
   * immutable copy like receivers.
   */
  @field:WireField(
    tag = 7,
    adapter = "com.o2.main.proto.net.PbUser#ADAPTER",
    schemaIndex = 6,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
  )
  val users: Map<String, PbUser> = immutableCopyOf("users", users)

  /**
   * newBuilder always throws AssertionError. To get a modified instance, use copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Each parameter defaults to the current value, so callers name only the fields they change. The
   * result goes back through the constructor, which copies the collections again.
   */
  fun copy(
    act: String = this.act,
    level: Int = this.level,
    progress: Int = this.progress,
    receivers: Map<String, PbGiftAwardList> = this.receivers,
    top_winners: List<PbUser> = this.top_winners,
    level_limit: Int = this.level_limit,
    users: Map<String, PbUser> = this.users,
    svga_url: String = this.svga_url,
    treasure_num: Int = this.treasure_num,
    unknownFields: ByteString = this.unknownFields
  ): PbRoomGiftAwardNotice = PbRoomGiftAwardNotice(act, level, progress, receivers, top_winners, level_limit, users, svga_url, treasure_num, unknownFields)

  /**
   * unknownFields is compared first, so two messages with equal known fields but different unknown
   * bytes are unequal. Collections are compared by content, not identity.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbRoomGiftAwardNotice) return false
    if (unknownFields != other.unknownFields) return false
    if (act != other.act) return false
    if (level != other.level) return false
    if (progress != other.progress) return false
    if (receivers != other.receivers) return false
    if (top_winners != other.top_winners) return false
    if (level_limit != other.level_limit) return false
    if (users != other.users) return false
    if (svga_url != other.svga_url) return false
    if (treasure_num != other.treasure_num) return false
    return true
  }

  /**
   * The result is cached in the hashCode property inherited from Message, with 0 meaning not yet
   * computed. A message whose real hash comes out as 0 is recomputed on every call. Each field is
   * folded in as result * 37 + fieldHash. For example, a result of 2 followed by level 5 gives 79.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + act.hashCode()
      result = result * 37 + level
      result = result * 37 + progress
      result = result * 37 + receivers.hashCode()
      result = result * 37 + top_winners.hashCode()
      result = result * 37 + level_limit
      result = result * 37 + users.hashCode()
      result = result * 37 + svga_url.hashCode()
      result = result * 37 + treasure_num
      hashCode = result
    }
    return result
  }

  /**
   * The two string fields pass through sanitize. Empty collections are left out, while scalars
   * always appear, even at their default value.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """act=${sanitize(act)}"""
    result += """level=$level"""
    result += """progress=$progress"""
    if (receivers.isNotEmpty()) result += """receivers=$receivers"""
    if (top_winners.isNotEmpty()) result += """top_winners=$top_winners"""
    result += """level_limit=$level_limit"""
    if (users.isNotEmpty()) result += """users=$users"""
    result += """svga_url=${sanitize(svga_url)}"""
    result += """treasure_num=$treasure_num"""
    return result.joinToString(prefix = "PbRoomGiftAwardNotice{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbRoomGiftAwardNotice> = object : ProtoAdapter<PbRoomGiftAwardNotice>(
      FieldEncoding.LENGTH_DELIMITED,
      PbRoomGiftAwardNotice::class,
      "type.googleapis.com/o2.net.PbRoomGiftAwardNotice",
      Syntax.PROTO_3,
      null,
      "api/pb_push.proto"
    ) {
      // Map adapters are built lazily, on first use, and then reused for every later size, encode
      // and decode call on this adapter.
      private val receiversAdapter: ProtoAdapter<Map<String, PbGiftAwardList>> by lazy {
        ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, PbGiftAwardList.ADAPTER)
      }

      private val usersAdapter: ProtoAdapter<Map<String, PbUser>> by lazy {
        ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, PbUser.ADAPTER)
      }

      // Size starts from the retained unknown bytes and skips default scalars under the same
      // conditions encode uses. That keeps this count equal to the bytes actually written. For
      // example, level = 0 adds nothing here and writes nothing there.
      override fun encodedSize(value: PbRoomGiftAwardNotice): Int {
        var size = value.unknownFields.size
        if (value.act != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.act)
        if (value.level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.level)
        if (value.progress != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.progress)
        size += receiversAdapter.encodedSizeWithTag(4, value.receivers)
        size += PbUser.ADAPTER.asRepeated().encodedSizeWithTag(5, value.top_winners)
        if (value.level_limit != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.level_limit)
        size += usersAdapter.encodedSizeWithTag(7, value.users)
        if (value.svga_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.svga_url)
        if (value.treasure_num != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(9, value.treasure_num)
        return size
      }

      // Fields are written in ascending tag order, followed by the unknown bytes that were kept
      // from decoding.
      override fun encode(writer: ProtoWriter, value: PbRoomGiftAwardNotice) {
        if (value.act != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.act)
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.level)
        if (value.progress != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.progress)
        receiversAdapter
          .encodeWithTag(writer, 4, value.receivers)
        PbUser.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.top_winners)
        if (value.level_limit != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.level_limit)
        usersAdapter
          .encodeWithTag(writer, 7, value.users)
        if (value.svga_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.svga_url)
        if (value.treasure_num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.treasure_num)
        writer.writeBytes(value.unknownFields)
      }

      // A ReverseProtoWriter fills its buffer from the end. This method therefore writes unknown
      // bytes first and the tags from 9 down to 1, which produces the same byte order as the
      // forward encode.
      override fun encode(writer: ReverseProtoWriter, value: PbRoomGiftAwardNotice) {
        writer.writeBytes(value.unknownFields)
        if (value.treasure_num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.treasure_num)
        if (value.svga_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.svga_url)
        usersAdapter
          .encodeWithTag(writer, 7, value.users)
        if (value.level_limit != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.level_limit)
        PbUser.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.top_winners)
        receiversAdapter
          .encodeWithTag(writer, 4, value.receivers)
        if (value.progress != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.progress)
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.level)
        if (value.act != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.act)
      }

      // Locals start at the proto3 defaults, so a field absent from the input keeps its default.
      // If a scalar tag appears more than once, the last value wins.
      override fun decode(reader: ProtoReader): PbRoomGiftAwardNotice {
        var act: String = ""
        var level: Int = 0
        var progress: Int = 0
        var level_limit: Int = 0
        var svga_url: String = ""
        var treasure_num: Int = 0
        val receivers = mutableMapOf<String, PbGiftAwardList>()
        val top_winners = mutableListOf<PbUser>()
        val users = mutableMapOf<String, PbUser>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> act = ProtoAdapter.STRING.decode(reader)
            2 -> level = ProtoAdapter.INT32.decode(reader)
            3 -> progress = ProtoAdapter.INT32.decode(reader)
            // Each tag-4 occurrence holds one map entry. putAll merges it into the map, so a
            // repeated key keeps the later value.
            4 -> receivers.putAll(receiversAdapter.decode(reader))
            // Every tag-5 occurrence appends one PbUser, preserving the order in which they
            // arrived.
            5 -> top_winners.add(PbUser.ADAPTER.decode(reader))
            6 -> level_limit = ProtoAdapter.INT32.decode(reader)
            7 -> users.putAll(usersAdapter.decode(reader))
            8 -> svga_url = ProtoAdapter.STRING.decode(reader)
            9 -> treasure_num = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The mutable collections passed here are copied into immutable ones by the constructor.
        return PbRoomGiftAwardNotice(act, level, progress, receivers, top_winners, level_limit,
            users, svga_url, treasure_num, unknownFields)
      }

      // Nested messages are redacted through their own adapters, and all unknown bytes are
      // dropped. The scalar and string fields are carried over unchanged.
      override fun redact(value: PbRoomGiftAwardNotice): PbRoomGiftAwardNotice = value.copy(
        receivers = value.receivers.redactElements(PbGiftAwardList.ADAPTER),
        top_winners = value.top_winners.redactElements(PbUser.ADAPTER),
        users = value.users.redactElements(PbUser.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * A fixed serialVersionUID keeps the serialized form's class identity stable.
     */
    private const val serialVersionUID: Long = 0L
  }
}
