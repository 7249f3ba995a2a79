/*
 * Holds a proto3 message with a user id string, a game type string and a diamond count, and
 * converts it to and from the protobuf wire format through the Wire library. The companion ADAPTER
 * does all sizing, encoding and decoding. The class itself only carries immutable values plus any
 * unrecognised bytes read from the wire, which are kept in unknownFields and written back out.
 * encodedSize, both encode overloads and decode must agree on tags 1, 2 and 3 and on skipping
 * fields that equal their defaults, or the computed size and the written bytes will disagree.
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

class PbGameProfitSavingStageNotice(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  public val uid: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "gameType",
    schemaIndex = 1
  )
  public val game_type: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "currentDiamond",
    schemaIndex = 2
  )
  public val current_diamond: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbGameProfitSavingStageNotice, Nothing>(ADAPTER, unknownFields) {
  /**
   * Returns a new instance instead of changing this one, and unknownFields carries over unless
   * replaced; redact relies on this by changing only that argument.
   */
  public fun copy(
    uid: String = this.uid,
    game_type: String = this.game_type,
    current_diamond: Long = this.current_diamond,
    unknownFields: ByteString = this.unknownFields
  ): PbGameProfitSavingStageNotice = PbGameProfitSavingStageNotice(uid, game_type, current_diamond,
      unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbGameProfitSavingStageNotice) return false
    // Unknown fields take part in equality, so two notices with the same three values but
    // different unrecognised bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (uid != other.uid) return false
    if (game_type != other.game_type) return false
    if (current_diamond != other.current_diamond) return false
    return true
  }

  override fun hashCode(): Int {
    // The inherited hashCode field caches the result, and 0 means it is not yet computed, so a
    // hash that really works out to 0 is recomputed on each call but stays the same value.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + uid.hashCode()
      result = result * 37 + game_type.hashCode()
      result = result * 37 + current_diamond.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // String fields pass through Wire's sanitize helper and the number does not; e.g. uid "a",
    // game_type "b", current_diamond 5 prints PbGameProfitSavingStageNotice{uid=a, game_type=b,
    // current_diamond=5}.
    result += """uid=${sanitize(uid)}"""
    result += """game_type=${sanitize(game_type)}"""
    result += """current_diamond=$current_diamond"""
    return result.joinToString(prefix = "PbGameProfitSavingStageNotice{", separator = ", ",
        postfix = "}")
  }

  /**
   * Builders are not available for this type, so every call throws and changes must go through
   * copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbGameProfitSavingStageNotice> = object :
        ProtoAdapter<PbGameProfitSavingStageNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbGameProfitSavingStageNotice::class, 
      "type.googleapis.com/o2.net.PbGameProfitSavingStageNotice", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_push.proto"
    ) {
      // Sums what encode writes: the unknown bytes plus each non-default field with its tag; e.g.
      // uid "ab" alone costs 1 tag byte + 1 length byte + 2 bytes = 4.
      override fun encodedSize(`value`: PbGameProfitSavingStageNotice): Int {
        var size = value.unknownFields.size
        if (value.uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.uid)
        if (value.game_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
            value.game_type)
        // A current_diamond of 0 is never written, so on decode it cannot be told apart from an
        // absent field.
        if (value.current_diamond != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3,
            value.current_diamond)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PbGameProfitSavingStageNotice) {
        if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uid)
        if (value.game_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.game_type)
        if (value.current_diamond != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3,
            value.current_diamond)
        // Unknown fields go last, after the known fields in tag order.
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so the steps run in reverse, unknown
      // fields first, to give the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: PbGameProfitSavingStageNotice) {
        writer.writeBytes(value.unknownFields)
        if (value.current_diamond != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3,
            value.current_diamond)
        if (value.game_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.game_type)
        if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uid)
      }

      override fun decode(reader: ProtoReader): PbGameProfitSavingStageNotice {
        var uid: String = ""
        var game_type: String = ""
        var current_diamond: Long = 0L
        // forEachTag visits every tag and returns the bytes of tags passed to readUnknownField; if
        // a tag repeats, the later value overwrites the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> uid = ProtoAdapter.STRING.decode(reader)
            2 -> game_type = ProtoAdapter.STRING.decode(reader)
            3 -> current_diamond = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbGameProfitSavingStageNotice(
          uid = uid,
          game_type = game_type,
          current_diamond = current_diamond,
          unknownFields = unknownFields
        )
      }

      // Only unknown fields are dropped; uid, game_type and current_diamond are kept as they are.
      override fun redact(`value`: PbGameProfitSavingStageNotice): PbGameProfitSavingStageNotice =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
