/*
 * Holds the draw-and-guess data attached to a room: a repeated list of candidate words under tag
 * 1, one theme word under tag 2 and an optional result under tag 3. It converts to and from
 * protobuf bytes through ADAPTER, which hands each nested message to the PbRoomDrawGuessWord or
 * PbRoomDrawGuessResult adapter and only adds the tags around them. On decode, every tag-1 record
 * is appended to the list in input order, while tags 2 and 3 keep only the last value seen.
 * Unrecognized tags are kept in unknownFields and written back after the known fields.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import okio.ByteString

/**
 * 房间画你我猜消息
 */
class PbRoomDrawGuessExt(
  words: List<PbRoomDrawGuessWord> = emptyList(),
  /**
   * 主题词
   */
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.PbRoomDrawGuessWord#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val word: PbRoomDrawGuessWord? = null,
  /**
   * 画你我猜结果
   */
  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.PbRoomDrawGuessResult#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val result: PbRoomDrawGuessResult? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbRoomDrawGuessExt, Nothing>(ADAPTER, unknownFields) {
  /**
   * 希望绘画的内容
   */
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.PbRoomDrawGuessWord#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0
  )
  /**
   * words is a body property rather than a constructor val, so the constructor argument is stored
   * through immutableCopyOf instead of as given. It defaults to an empty list.
   */
  val words: List<PbRoomDrawGuessWord> = immutableCopyOf("words", words)

  override fun newBuilder(): Nothing {
    throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbRoomDrawGuessExt) return false
    // Differences in unrecognized bytes alone make two messages unequal.
    if (unknownFields != other.unknownFields) return false
    if (words != other.words) return false
    if (word != other.word) return false
    if (result != other.result) return false
    return true
  }

  override fun hashCode(): Int {
    // The inherited cache field uses 0 for not yet computed, so a true hash of 0 is recomputed on
    // every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + words.hashCode()
      result = result * 37 + (word?.hashCode() ?: 0)
      // this. is required because the local variable result shadows the result property.
      result = result * 37 + (this.result?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Empty lists and null fields are left out of the text entirely.
    if (words.isNotEmpty()) result += """words=$words"""
    if (word != null) result += """word=$word"""
    if (this.result != null) result += """result=${this.result}"""
    return result.joinToString(prefix = "PbRoomDrawGuessExt{", separator = ", ", postfix = "}")
  }

  /**
   * The words argument goes back through the constructor, and so through immutableCopyOf again.
   */
  fun copy(
    words: List<PbRoomDrawGuessWord> = this.words,
    word: PbRoomDrawGuessWord? = this.word,
    result: PbRoomDrawGuessResult? = this.result,
    unknownFields: ByteString = this.unknownFields
  ): PbRoomDrawGuessExt = PbRoomDrawGuessExt(words, word, result, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbRoomDrawGuessExt> = object : ProtoAdapter<PbRoomDrawGuessExt>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbRoomDrawGuessExt::class, 
      "type.googleapis.com/o2.net.PbRoomDrawGuessExt", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_game.proto"
    ) {
      // The repeated adapter adds a tag-plus-length-prefixed entry for every element and nothing
      // for an empty list. With no words, no word, no result and no unknown bytes, the size is 0.
      override fun encodedSize(value: PbRoomDrawGuessExt): Int {
        var size = value.unknownFields.size
        size += PbRoomDrawGuessWord.ADAPTER.asRepeated().encodedSizeWithTag(1, value.words)
        if (value.word != null) size += PbRoomDrawGuessWord.ADAPTER.encodedSizeWithTag(2,
            value.word)
        if (value.result != null) size += PbRoomDrawGuessResult.ADAPTER.encodedSizeWithTag(3,
            value.result)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PbRoomDrawGuessExt) {
        // Each word is written as its own tag-1 record in list order, followed by tags 2 and 3 and
        // then the unknown bytes.
        PbRoomDrawGuessWord.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.words)
        if (value.word != null) PbRoomDrawGuessWord.ADAPTER.encodeWithTag(writer, 2, value.word)
        if (value.result != null) PbRoomDrawGuessResult.ADAPTER.encodeWithTag(writer, 3,
            value.result)
        writer.writeBytes(value.unknownFields)
      }

      // Reverse writing needs the steps in the opposite order. Unknown bytes come first and the
      // words list last, so the list lands at the front of the output as in the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: PbRoomDrawGuessExt) {
        writer.writeBytes(value.unknownFields)
        if (value.result != null) PbRoomDrawGuessResult.ADAPTER.encodeWithTag(writer, 3,
            value.result)
        if (value.word != null) PbRoomDrawGuessWord.ADAPTER.encodeWithTag(writer, 2, value.word)
        PbRoomDrawGuessWord.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.words)
      }

      override fun decode(reader: ProtoReader): PbRoomDrawGuessExt {
        // The list is mutable only while decoding; the constructor stores it through
        // immutableCopyOf.
        val words = mutableListOf<PbRoomDrawGuessWord>()
        var word: PbRoomDrawGuessWord? = null
        var result: PbRoomDrawGuessResult? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Every tag-1 record adds one element, so duplicates are kept and the input order is
            // preserved.
            1 -> words.add(PbRoomDrawGuessWord.ADAPTER.decode(reader))
            // For tags 2 and 3, a later occurrence replaces the earlier decoded message.
            2 -> word = PbRoomDrawGuessWord.ADAPTER.decode(reader)
            3 -> result = PbRoomDrawGuessResult.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbRoomDrawGuessExt(
          words = words,
          word = word,
          result = result,
          unknownFields = unknownFields
        )
      }

      // Each list element, the theme word and the result are redacted by their own adapters.
      // Unknown bytes are discarded.
      override fun redact(value: PbRoomDrawGuessExt): PbRoomDrawGuessExt = value.copy(
        words = value.words.redactElements(PbRoomDrawGuessWord.ADAPTER),
        word = value.word?.let(PbRoomDrawGuessWord.ADAPTER::redact),
        result = value.result?.let(PbRoomDrawGuessResult.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
