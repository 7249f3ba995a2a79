/*
 * Holds one draw-guess word, with the id, content and content_ar strings and a list of hints, as
 * an immutable proto3 message, and moves it to and from protobuf bytes through the companion's
 * ADAPTER. decode reads fields in any order into local defaults and builds the instance at the
 * end. encodedSize and both encode methods skip empty strings and write the hints as one field per
 * element. Unrecognised tags survive decoding as unknownFields and are written back on encode.
 * hashCode is cached after the first call, which relies on every field being read-only.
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

public class PbRoomDrawGuessWord(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val content: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "contentAr",
    schemaIndex = 2,
  )
  public val content_ar: String = "",
  hints: List<PbRoomDrawGuessHint> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbRoomDrawGuessWord, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 4,
    adapter = "com.o2.main.proto.net.PbRoomDrawGuessHint#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 3,
  )
  /**
   * The hints are stored as an immutable copy of the constructor argument, so the message cannot
   * be changed through the list it was built from.
   */
  public val hints: List<PbRoomDrawGuessHint> = immutableCopyOf("hints", hints)

  /**
   * The constructor and copy are the only ways to build a changed word, because this always throws
   * AssertionError.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    id: String = this.id,
    content: String = this.content,
    content_ar: String = this.content_ar,
    hints: List<PbRoomDrawGuessHint> = this.hints,
    unknownFields: ByteString = this.unknownFields,
  ): PbRoomDrawGuessWord = PbRoomDrawGuessWord(id, content, content_ar, hints, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbRoomDrawGuessWord) return false
    // Fields are compared in declaration order after the unknown bytes, and all must match for two
    // words to be equal.
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (content != other.content) return false
    if (content_ar != other.content_ar) return false
    if (hints != other.hints) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      // Each field is folded in by multiplying by 37 and adding its hash, so the same strings in
      // different fields give different results.
      result = unknownFields.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + content.hashCode()
      result = result * 37 + content_ar.hashCode()
      result = result * 37 + hints.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // The three strings always appear, passed through sanitize, and hints appear only when there
    // is at least one.
    result += """id=${sanitize(id)}"""
    result += """content=${sanitize(content)}"""
    result += """content_ar=${sanitize(content_ar)}"""
    if (hints.isNotEmpty()) result += """hints=$hints"""
    return result.joinToString(prefix = "PbRoomDrawGuessWord{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbRoomDrawGuessWord> = object :
        ProtoAdapter<PbRoomDrawGuessWord>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbRoomDrawGuessWord::class, 
      "type.googleapis.com/o2.net.PbRoomDrawGuessWord", 
      PROTO_3, 
      null, 
      "api/pb_game.proto"
    ) {
      public override fun encodedSize(value: PbRoomDrawGuessWord): Int {
        var size = value.unknownFields.size
        if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
        if (value.content != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.content)
        if (value.content_ar != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
            value.content_ar)
        // A repeated field adds one tagged entry per hint and nothing for an empty list, so it
        // needs no empty check like the strings do.
        size += PbRoomDrawGuessHint.ADAPTER.asRepeated().encodedSizeWithTag(4, value.hints)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: PbRoomDrawGuessWord) {
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
        if (value.content != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content)
        // Fields go out in tag order, 1 to 4, with the unknown bytes last.
        if (value.content_ar != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.content_ar)
        PbRoomDrawGuessHint.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.hints)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, value: PbRoomDrawGuessWord) {
        // Pieces are written back to front, starting with the unknown bytes, then the hints, then
        // tags 3, 2 and 1, because the reverse writer prepends each piece.
        writer.writeBytes(value.unknownFields)
        PbRoomDrawGuessHint.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.hints)
        if (value.content_ar != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.content_ar)
        if (value.content != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content)
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
      }

      public override fun decode(reader: ProtoReader): PbRoomDrawGuessWord {
        var id: String = ""
        var content: String = ""
        var content_ar: String = ""
        val hints = mutableListOf<PbRoomDrawGuessHint>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> id = ProtoAdapter.STRING.decode(reader)
            2 -> content = ProtoAdapter.STRING.decode(reader)
            3 -> content_ar = ProtoAdapter.STRING.decode(reader)
            // Each tag 4 field decodes one hint and appends it, while a string tag seen twice
            // keeps the later value.
            4 -> hints.add(PbRoomDrawGuessHint.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return PbRoomDrawGuessWord(
          id = id,
          content = content,
          content_ar = content_ar,
          hints = hints,
          unknownFields = unknownFields
        )
      }

      // Each hint is redacted by its own adapter and the unknown fields are cleared, while id,
      // content and content_ar stay unchanged.
      public override fun redact(value: PbRoomDrawGuessWord): PbRoomDrawGuessWord = value.copy(
        hints = value.hints.redactElements(PbRoomDrawGuessHint.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Fixes the Java serialization version of the message class.
     */
    private const val serialVersionUID: Long = 0L
  }
}
