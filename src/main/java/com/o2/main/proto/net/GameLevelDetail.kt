/*
 * Models one game level as an immutable proto3 message: its number, target, icon, optional bonus,
 * status, progress, a list of top winners, and any bytes the decoder did not recognize. The
 * companion ADAPTER turns instances into wire bytes and back. Encoding writes a field only when it
 * differs from its proto3 default. Decoding starts from those same defaults and overwrites them
 * tag by tag. equals, hashCode and toString cover every field, including unknownFields. New
 * variants come from copy, since newBuilder always throws.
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

class GameLevelDetail(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val level: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val target: Long = 0L,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val icon: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.o2.main.proto.net.BonusInfo#ADAPTER",
    jsonName = "bonusInfo",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val bonus_info: BonusInfo? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  val status: Int = 0,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  val progress: Int = 0,
  top_winners: List<PbUser> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GameLevelDetail, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 7,
    adapter = "com.o2.main.proto.net.PbUser#ADAPTER",
    jsonName = "topWinners",
    label = WireField.Label.REPEATED,
    schemaIndex = 6,
  )
  /**
   * The constructor parameter is not stored directly; the property holds the result of
   * immutableCopyOf, which is labelled with the field name.
   */
  val top_winners: List<PbUser> = immutableCopyOf("top_winners", top_winners)

  /**
   * Always throws an AssertionError, so copy is the only way to derive a modified instance.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GameLevelDetail) return false
    // unknownFields is compared first, so two messages with identical known fields but different
    // unrecognized bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (level != other.level) return false
    if (target != other.target) return false
    if (icon != other.icon) return false
    if (bonus_info != other.bonus_info) return false
    if (status != other.status) return false
    if (progress != other.progress) return false
    if (top_winners != other.top_winners) return false
    return true
  }

  override fun hashCode(): Int {
    // The inherited hashCode field caches the result, and 0 means "not yet computed"; a hash that
    // really is 0 is simply recomputed on each call, with the same answer.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + level.hashCode()
      result = result * 37 + target.hashCode()
      result = result * 37 + icon.hashCode()
      // A missing bonus contributes 0, so the chain stays deterministic.
      result = result * 37 + (bonus_info?.hashCode() ?: 0)
      result = result * 37 + status.hashCode()
      result = result * 37 + progress.hashCode()
      result = result * 37 + top_winners.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "level=$level"
    result += "target=$target"
    // Scalars are always printed, but bonus_info and top_winners appear only when set or
    // non-empty; for example, level 3 with no bonus and no winners prints no bonus_info or
    // top_winners entries.
    result += "icon=${sanitize(icon)}"
    if (bonus_info != null) result += "bonus_info=$bonus_info"
    result += "status=$status"
    result += "progress=$progress"
    if (top_winners.isNotEmpty()) result += "top_winners=$top_winners"
    return result.joinToString(prefix = "GameLevelDetail{", separator = ", ", postfix = "}")
  }

  fun copy(
    level: Int = this.level,
    target: Long = this.target,
    icon: String = this.icon,
    bonus_info: BonusInfo? = this.bonus_info,
    status: Int = this.status,
    progress: Int = this.progress,
    top_winners: List<PbUser> = this.top_winners,
    unknownFields: ByteString = this.unknownFields,
  ): GameLevelDetail = GameLevelDetail(level, target, icon, bonus_info, status, progress,
      top_winners, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GameLevelDetail> = object : ProtoAdapter<GameLevelDetail>(
      FieldEncoding.LENGTH_DELIMITED,
      GameLevelDetail::class,
      "type.googleapis.com/o2.net.GameLevelDetail",
      Syntax.PROTO_3,
      null,
      "api/room_game_treasure_svc.proto"
    ) {
      // The total must equal the bytes that encode writes, so each field is skipped under the same
      // condition as in encode; for example, level = 5 adds 2 bytes: one for the tag-1 varint key
      // and one for the value.
      override fun encodedSize(value: GameLevelDetail): Int {
        var size = value.unknownFields.size
        if (value.level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.level)
        if (value.target != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.target)
        if (value.icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.icon)
        if (value.bonus_info != null) size += BonusInfo.ADAPTER.encodedSizeWithTag(4,
            value.bonus_info)
        if (value.status != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.status)
        if (value.progress != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.progress)
        // No guard is needed because an empty list adds no bytes here.
        size += PbUser.ADAPTER.asRepeated().encodedSizeWithTag(7, value.top_winners)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GameLevelDetail) {
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.level)
        if (value.target != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.target)
        if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.icon)
        if (value.bonus_info != null) BonusInfo.ADAPTER.encodeWithTag(writer, 4, value.bonus_info)
        if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.status)
        if (value.progress != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.progress)
        PbUser.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.top_winners)
        // Unknown fields go after all known fields.
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so fields are written in the reverse
      // order (unknown bytes first, tag 1 last) to get the same byte layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: GameLevelDetail) {
        writer.writeBytes(value.unknownFields)
        PbUser.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.top_winners)
        if (value.progress != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.progress)
        if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.status)
        if (value.bonus_info != null) BonusInfo.ADAPTER.encodeWithTag(writer, 4, value.bonus_info)
        if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.icon)
        if (value.target != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.target)
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.level)
      }

      // Fields absent from the input keep these default values. For tags 1–6, a repeated
      // occurrence overwrites the earlier value, so the last one wins, and that includes tag 4,
      // which is replaced rather than merged. Each tag 7 occurrence appends one winner.
      override fun decode(reader: ProtoReader): GameLevelDetail {
        var level: Int = 0
        var target: Long = 0L
        var icon: String = ""
        var bonus_info: BonusInfo? = null
        var status: Int = 0
        var progress: Int = 0
        val top_winners = mutableListOf<PbUser>()
        // forEachTag returns the raw bytes collected by readUnknownField for tags not listed, and
        // these become unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> level = ProtoAdapter.INT32.decode(reader)
            2 -> target = ProtoAdapter.INT64.decode(reader)
            3 -> icon = ProtoAdapter.STRING.decode(reader)
            4 -> bonus_info = BonusInfo.ADAPTER.decode(reader)
            5 -> status = ProtoAdapter.INT32.decode(reader)
            6 -> progress = ProtoAdapter.INT32.decode(reader)
            7 -> top_winners.add(PbUser.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GameLevelDetail(
          level = level,
          target = target,
          icon = icon,
          bonus_info = bonus_info,
          status = status,
          progress = progress,
          top_winners = top_winners,
          unknownFields = unknownFields
        )
      }

      // Redaction reaches into the nested bonus and into each winner and drops the unknown bytes,
      // while level, target, icon, status and progress are kept unchanged.
      override fun redact(value: GameLevelDetail): GameLevelDetail = value.copy(
        bonus_info = value.bonus_info?.let(BonusInfo.ADAPTER::redact),
        top_winners = value.top_winners.redactElements(PbUser.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
