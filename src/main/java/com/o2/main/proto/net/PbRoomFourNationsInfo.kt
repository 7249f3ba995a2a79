/*
 * Holds four proto3 string fields (act, game_id, game_table_id, url) as an immutable Wire message
 * and supplies the adapter that turns it into protobuf bytes and back. ADAPTER decoding builds a
 * new instance from tags 1 to 4 and keeps any other tag as raw unknownFields bytes, and encoding
 * writes only the non-empty strings together with those unknown bytes. equals, hashCode and
 * toString work over the same four strings, with unknownFields counted by the first two. Since
 * newBuilder always throws, copy or the constructor is the way to get a changed instance.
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
import com.squareup.wire.internal.sanitize

import okio.ByteString

class PbRoomFourNationsInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val act: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "gameId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val game_id: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "gameTableId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val game_table_id: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val url: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbRoomFourNationsInfo, Nothing>(ADAPTER, unknownFields) {
  /**
   * Any call throws an AssertionError, so callers must build instances through the constructor or
   * copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * unknownFields is compared before the strings, so two messages with equal strings but different
   * preserved unknown bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbRoomFourNationsInfo) return false
    if (unknownFields != other.unknownFields) return false
    if (act != other.act) return false
    if (game_id != other.game_id) return false
    if (game_table_id != other.game_table_id) return false
    if (url != other.url) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
   * message whose hash really is 0 is recomputed each call. Each field folds in as result * 37 +
   * hash; with all four strings empty (hash 0) the value is the unknownFields hash times 37^4.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + act.hashCode()
      result = result * 37 + game_id.hashCode()
      result = result * 37 + game_table_id.hashCode()
      result = result * 37 + url.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Each string goes through sanitize and unknownFields is left out, giving text like
   * PbRoomFourNationsInfo{act=…, game_id=…, game_table_id=…, url=…}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """act=${sanitize(act)}"""
    result += """game_id=${sanitize(game_id)}"""
    result += """game_table_id=${sanitize(game_table_id)}"""
    result += """url=${sanitize(url)}"""
    return result.joinToString(prefix = "PbRoomFourNationsInfo{", separator = ", ", postfix = "}")
  }

  /**
   * Every argument defaults to the current value, so copy(url = x) keeps act, both ids and the
   * unknown bytes.
   */
  fun copy(
    act: String = this.act,
    game_id: String = this.game_id,
    game_table_id: String = this.game_table_id,
    url: String = this.url,
    unknownFields: ByteString = this.unknownFields
  ): PbRoomFourNationsInfo =
      PbRoomFourNationsInfo(
        act,
        game_id,
        game_table_id,
        url,
        unknownFields
      )

  companion object {
    // JvmField exposes ADAPTER as a plain static field to Java callers; LENGTH_DELIMITED lets this
    // message nest inside others as a byte field.
    @JvmField
    val ADAPTER: ProtoAdapter<PbRoomFourNationsInfo> = object :
        ProtoAdapter<PbRoomFourNationsInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbRoomFourNationsInfo::class, 
      "type.googleapis.com/o2.net.PbRoomFourNationsInfo", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_game.proto"
    ) {
      // The size has to match what encode writes: empty strings are skipped as the proto3 default,
      // so an all-empty message with no unknown fields has size 0.
      override fun encodedSize(value: PbRoomFourNationsInfo): Int {
        var size = value.unknownFields.size
        if (value.act != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.act)
        if (value.game_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.game_id)
        if (value.game_table_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
            value.game_table_id)
        if (value.url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.url)
        return size
      }

      // Known tags go out in ascending order and the preserved unknown bytes are appended after
      // them.
      override fun encode(writer: ProtoWriter, value: PbRoomFourNationsInfo) {
        if (value.act != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.act)
        if (value.game_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.game_id)
        if (value.game_table_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.game_table_id)
        if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.url)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so the steps run backwards (unknown
      // bytes first, tag 1 last) to give the same byte order as the forward encoder.
      override fun encode(writer: ReverseProtoWriter, value: PbRoomFourNationsInfo) {
        writer.writeBytes(value.unknownFields)
        if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.url)
        if (value.game_table_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.game_table_id)
        if (value.game_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.game_id)
        if (value.act != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.act)
      }

      // Locals start as "" so a missing tag decodes as empty, and a tag seen twice keeps its last
      // value. Unrecognised tags are read by readUnknownField and come back in the ByteString that
      // forEachTag returns.
      override fun decode(reader: ProtoReader): PbRoomFourNationsInfo {
        var act: String = ""
        var game_id: String = ""
        var game_table_id: String = ""
        var url: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> act = ProtoAdapter.STRING.decode(reader)
            2 -> game_id = ProtoAdapter.STRING.decode(reader)
            3 -> game_table_id = ProtoAdapter.STRING.decode(reader)
            4 -> url = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbRoomFourNationsInfo(
          act = act,
          game_id = game_id,
          game_table_id = game_table_id,
          url = url,
          unknownFields = unknownFields
        )
      }

      // None of the four strings is marked redacted, so redaction keeps them as they are and drops
      // only unknownFields.
      override fun redact(value: PbRoomFourNationsInfo): PbRoomFourNationsInfo = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Pins the Java serialization version to 0.
    private const val serialVersionUID: Long = 0L
  }
}
