/*
 * Holds one path step as a string type plus x and y coordinates, and converts it to and from the
 * protobuf wire format through the companion's ADAPTER. Decoding starts each field at its default
 * and overwrites it for each tag it reads. Encoding skips any field equal to its default, so an
 * empty type or a positive-zero coordinate is never written and decodes back as that default.
 * Bytes under unrecognized tags are kept in unknownFields, written back out on encode, and count
 * in equality and hashing.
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

public class PbRoomDrawGuessPathStep(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  public val type: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#DOUBLE",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  public val x: Double = 0.0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#DOUBLE",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  public val y: Double = 0.0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbRoomDrawGuessPathStep, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so a changed value has to be built with copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    type: String = this.type,
    x: Double = this.x,
    y: Double = this.y,
    unknownFields: ByteString = this.unknownFields
  ): PbRoomDrawGuessPathStep = PbRoomDrawGuessPathStep(type, x, y, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbRoomDrawGuessPathStep) return false
    // Unknown bytes count too: two steps with equal type and coordinates but different unknown
    // fields are not equal.
    if (unknownFields != other.unknownFields) return false
    if (type != other.type) return false
    if (x != other.x) return false
    if (y != other.y) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result, and 0 means not yet computed, so a hash that really is 0
    // is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + x.hashCode()
      result = result * 37 + y.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """type=${sanitize(type)}"""
    result += """x=$x"""
    result += """y=$y"""
    return result.joinToString(prefix = "PbRoomDrawGuessPathStep{", separator = ", ", postfix = "}")
  }

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<PbRoomDrawGuessPathStep> = object :
        ProtoAdapter<PbRoomDrawGuessPathStep>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbRoomDrawGuessPathStep::class, 
      "type.googleapis.com/o2.net.PbRoomDrawGuessPathStep", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_game.proto"
    ) {
      override fun encodedSize(`value`: PbRoomDrawGuessPathStep): Int {
        var size = value.unknownFields.size
        // Each skip check here mirrors the ones in both encode overloads, so the computed size
        // matches the bytes actually written.
        if (value.type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.type)
        // Uses equals rather than ==, so -0.0 counts as non-default and is written, which keeps
        // its sign through a round trip, while 0.0 is omitted.
        if (!value.x.equals(0.0)) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(2, value.x)
        if (!value.y.equals(0.0)) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(3, value.y)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PbRoomDrawGuessPathStep) {
        if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.type)
        if (!value.x.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.x)
        if (!value.y.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 3, value.y)
        writer.writeBytes(value.unknownFields)
      }

      // Writes unknown fields first and then fields in descending tag order, because this writer
      // fills its buffer from the end. The finished bytes come out in the same order as the
      // forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: PbRoomDrawGuessPathStep) {
        writer.writeBytes(value.unknownFields)
        if (!value.y.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 3, value.y)
        if (!value.x.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.x)
        if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.type)
      }

      override fun decode(reader: ProtoReader): PbRoomDrawGuessPathStep {
        var type: String = ""
        var x: Double = 0.0
        var y: Double = 0.0
        // forEachTag reads until the message ends and returns the bytes of every tag passed to
        // readUnknownField. A repeated tag overwrites the earlier value, so the last one wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> type = ProtoAdapter.STRING.decode(reader)
            2 -> x = ProtoAdapter.DOUBLE.decode(reader)
            3 -> y = ProtoAdapter.DOUBLE.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbRoomDrawGuessPathStep(
          type = type,
          x = x,
          y = y,
          unknownFields = unknownFields
        )
      }

      // Redaction only drops unknownFields, and type, x and y pass through unchanged.
      override fun redact(`value`: PbRoomDrawGuessPathStep): PbRoomDrawGuessPathStep = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
