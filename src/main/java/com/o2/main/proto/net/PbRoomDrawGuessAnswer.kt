/*
 * Models one player's answer in a room draw-and-guess round as an immutable proto3 message, and
 * converts it to and from protobuf bytes through the companion ADAPTER. It carries an optional
 * PbUser, a score, the answer text and an affiliation id. It also keeps the bytes of any
 * unrecognized tags in unknownFields, so they survive a decode-then-encode round trip.
 * encodedSize, both encode overloads and decode share one rule: a field equal to its default
 * (null, 0L or empty string) is left off the wire and reads back as that default.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * 房间画你我猜玩家回答
 */
class PbRoomDrawGuessAnswer(
  /**
   * 回答用户
   */
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.PbUser#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val user: PbUser? = null,
  /**
   * 当前分数
   */
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val score: Long = 0L,
  /**
   * 回答
   */
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val answer: String = "",
  /**
   * 联盟ID
   */
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "affiliationId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  val affiliation_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbRoomDrawGuessAnswer, Nothing>(ADAPTER, unknownFields) {
  /**
   * This always throws AssertionError, so new values must be built with the constructor or with
   * copy.
   */
  override fun newBuilder(): Nothing {
    throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbRoomDrawGuessAnswer) return false
    // Two messages that differ only in unrecognized bytes count as unequal.
    if (unknownFields != other.unknownFields) return false
    if (user != other.user) return false
    if (score != other.score) return false
    if (answer != other.answer) return false
    if (affiliation_id != other.affiliation_id) return false
    return true
  }

  override fun hashCode(): Int {
    // hashCode here is the cache field inherited from Message, and 0 means not yet computed. A
    // message whose real hash happens to be 0 is therefore recomputed on every call. The cache
    // stays valid because every field is a val.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies the running value by 37 and adds the next field's hash, with a null
      // user counting as 0.
      result = result * 37 + (user?.hashCode() ?: 0)
      result = result * 37 + score.hashCode()
      result = result * 37 + answer.hashCode()
      result = result * 37 + affiliation_id.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // user appears only when set, while the other three fields always appear, and both strings go
    // through sanitize first.
    if (user != null) result += """user=$user"""
    result += """score=$score"""
    result += """answer=${sanitize(answer)}"""
    result += """affiliation_id=${sanitize(affiliation_id)}"""
    return result.joinToString(prefix = "PbRoomDrawGuessAnswer{", separator = ", ", postfix = "}")
  }

  /**
   * Every parameter defaults to the current value. Passing unknownFields = ByteString.EMPTY drops
   * the preserved unknown bytes, as redact does.
   */
  fun copy(
    user: PbUser? = this.user,
    score: Long = this.score,
    answer: String = this.answer,
    affiliation_id: String = this.affiliation_id,
    unknownFields: ByteString = this.unknownFields
  ): PbRoomDrawGuessAnswer = PbRoomDrawGuessAnswer(user, score, answer, affiliation_id,
      unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbRoomDrawGuessAnswer> = object : ProtoAdapter<PbRoomDrawGuessAnswer>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbRoomDrawGuessAnswer::class, 
      "type.googleapis.com/o2.net.PbRoomDrawGuessAnswer", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_game.proto"
    ) {
      // The size must equal the byte count encode writes. For example, score = 5 with every other
      // field at its default and no unknown bytes gives 2: one key byte for tag 2 plus one varint
      // byte. A negative score costs 10 value bytes as an INT64 varint.
      override fun encodedSize(value: PbRoomDrawGuessAnswer): Int {
        var size = value.unknownFields.size
        if (value.user != null) size += PbUser.ADAPTER.encodedSizeWithTag(1, value.user)
        if (value.score != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.score)
        if (value.answer != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.answer)
        if (value.affiliation_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4,
            value.affiliation_id)
        return size
      }

      // Fields go out in ascending tag order, and the preserved unknown bytes are appended after
      // them.
      override fun encode(writer: ProtoWriter, value: PbRoomDrawGuessAnswer) {
        if (value.user != null) PbUser.ADAPTER.encodeWithTag(writer, 1, value.user)
        if (value.score != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.score)
        if (value.answer != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.answer)
        if (value.affiliation_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
            value.affiliation_id)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so the steps run in the opposite order
      // to the forward encode. Unknown bytes come first and tag 1 last, giving the same final
      // layout.
      override fun encode(writer: ReverseProtoWriter, value: PbRoomDrawGuessAnswer) {
        writer.writeBytes(value.unknownFields)
        if (value.affiliation_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
            value.affiliation_id)
        if (value.answer != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.answer)
        if (value.score != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.score)
        if (value.user != null) PbUser.ADAPTER.encodeWithTag(writer, 1, value.user)
      }

      // The locals start at the proto3 defaults, so an absent tag leaves its field at the default.
      override fun decode(reader: ProtoReader): PbRoomDrawGuessAnswer {
        var user: PbUser? = null
        var score: Long = 0L
        var answer: String = ""
        var affiliation_id: String = ""
        // forEachTag visits each tag in input order and returns the bytes consumed by
        // readUnknownField, which become unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If a tag appears more than once, the later value overwrites the earlier one; for
            // user it is replaced, not merged.
            1 -> user = PbUser.ADAPTER.decode(reader)
            2 -> score = ProtoAdapter.INT64.decode(reader)
            3 -> answer = ProtoAdapter.STRING.decode(reader)
            4 -> affiliation_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbRoomDrawGuessAnswer(
          user = user,
          score = score,
          answer = answer,
          affiliation_id = affiliation_id,
          unknownFields = unknownFields
        )
      }

      // score, answer and affiliation_id are kept unchanged, the nested user is redacted by its
      // own adapter, and the unknown bytes are discarded.
      override fun redact(value: PbRoomDrawGuessAnswer): PbRoomDrawGuessAnswer = value.copy(
        user = value.user?.let(PbUser.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
