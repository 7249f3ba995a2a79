/*
 * Defines a proto3 response message with one boolean flag, plus the Wire adapter that sizes,
 * encodes, decodes and redacts it. The flag is written under tag 1 only when true, so a false
 * response encodes as its retained unknown bytes alone. Decode yields false when the tag is
 * absent. equals and hashCode cover the flag together with the unknown bytes, and hashCode caches
 * its result in the Message base class.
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
import okio.ByteString

class GuessNORsp(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "isBomb",
        schemaIndex = 0)
    val is_bomb: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY
) :
    Message<GuessNORsp, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError, so new values come only from the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError(
    "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
  )

  public fun copy(is_bomb: Boolean = this.is_bomb, unknownFields: ByteString = this.unknownFields):
      GuessNORsp = GuessNORsp(is_bomb, unknownFields)

  public override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (other === this) return true
    if (other !is GuessNORsp) return false
    // Unknown bytes are compared too, so equal flags with different retained data are unequal.
    if (unknownFields != other.unknownFields) return false
    if (is_bomb != other.is_bomb) return false
    return true
  }

  public override fun hashCode(): kotlin.Int {
    var result = super.hashCode
    // Zero marks a hash not yet cached, so a computed hash of zero is recomputed on each call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + is_bomb.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): kotlin.String {
    val result = mutableListOf<kotlin.String>()
    result += """is_bomb=$is_bomb"""
    return result.joinToString(prefix = "GuessNORsp{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GuessNORsp> = object :
        ProtoAdapter<GuessNORsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GuessNORsp::class, 
      "type.googleapis.com/o2.net.game.GuessNORsp", 
      Syntax.PROTO_3, 
      null, 
      "api/game_svc.proto"
    ) {
      public override fun encodedSize(value: GuessNORsp): Int {
        var size = value.unknownFields.size
        // Example: true adds 1 tag byte plus 1 varint byte, giving 2 bytes; false adds nothing.
        if (value.is_bomb != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_bomb)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: GuessNORsp) {
        if (value.is_bomb != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_bomb)
        writer.writeBytes(value.unknownFields)
      }

      // Fields are written back to front, so putting the unknown bytes down first leaves them
      // after tag 1, matching the forward encode.
      public override fun encode(writer: ReverseProtoWriter, value: GuessNORsp) {
        writer.writeBytes(value.unknownFields)
        if (value.is_bomb != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_bomb)
      }

      public override fun decode(reader: ProtoReader): GuessNORsp {
        var is_bomb: kotlin.Boolean = false
        // If tag 1 repeats, the last value wins; any other tag is kept in the returned unknown
        // bytes.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> is_bomb = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GuessNORsp(
          is_bomb = is_bomb,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are cleared; the flag keeps its value.
      public override fun redact(value: GuessNORsp): GuessNORsp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: kotlin.Long = 0L
  }
}
