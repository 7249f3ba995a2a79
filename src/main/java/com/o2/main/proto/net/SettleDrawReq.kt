/*
 * Carries one game name as a proto3 request message from api/prediction.proto and serialises it
 * through the companion ADAPTER. The adapter writes tag 1 only when game_name is non-empty and
 * appends any unknown field bytes. decode reads tag 1 back and keeps other tags as unknown bytes,
 * and redact clears only those bytes. Instances are made with the constructor or copy, because
 * newBuilder always throws.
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

/**
 * An empty game_name is the default and is left out of the encoding, so an empty name and a
 * missing one cannot be told apart after decoding.
 */
class SettleDrawReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "gameName",
    schemaIndex = 0
  )
  val game_name: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<SettleDrawReq, Nothing>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SettleDrawReq) return false
    if (unknownFields != other.unknownFields) return false
    if (game_name != other.game_name) return false
    return true
  }

  public override fun hashCode(): Int {
    // Cached in the inherited hashCode field, with 0 meaning not computed; the value is the
    // unknownFields hash times 37 plus the name's hash.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + game_name.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """game_name=${sanitize(game_name)}"""
    return result.joinToString(prefix = "SettleDrawReq{", separator = ", ", postfix = "}")
  }

  public fun copy(game_name: String = this.game_name, unknownFields: ByteString = this.unknownFields):
      SettleDrawReq = SettleDrawReq(game_name, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<SettleDrawReq> = object : ProtoAdapter<SettleDrawReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      SettleDrawReq::class, 
      "type.googleapis.com/o2.net.SettleDrawReq", 
      Syntax.PROTO_3, 
      null, 
      "api/prediction.proto"
    ) {
      public override fun encodedSize(value: SettleDrawReq): Int {
        var size = value.unknownFields.size
        // For example, game_name = "abc" adds 5 bytes: tag byte 10, length byte 3 and three UTF-8
        // bytes.
        if (value.game_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.game_name)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: SettleDrawReq) {
        if (value.game_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.game_name)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, value: SettleDrawReq) {
        // Unknown bytes come first because the reverse writer builds from the end, which leaves
        // tag 1 ahead of them in the output.
        writer.writeBytes(value.unknownFields)
        if (value.game_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.game_name)
      }

      public override fun decode(reader: ProtoReader): SettleDrawReq {
        var game_name: String = ""
        // A repeated tag 1 keeps the last value read; any other tag is stored in the returned
        // unknown bytes.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> game_name = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SettleDrawReq(game_name = game_name, unknownFields = unknownFields)
      }

      // game_name is kept; only the unknown bytes are cleared.
      public override fun redact(value: SettleDrawReq): SettleDrawReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
