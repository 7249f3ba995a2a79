/*
 * Holds a request with a single string game_type and converts it to and from proto3 bytes through
 * ADAPTER. An empty game_type is never written, and input without tag 1 decodes to the empty
 * string, so the two cannot be told apart. Unrecognised tags are kept in unknownFields, counted in
 * encodedSize, written after game_type and compared in equals and hashCode.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

public class ReceiveReq(
  game_type: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ReceiveReq, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "gameType",
    schemaIndex = 0
  )
  public val game_type: String = game_type

  public fun copy(game_type: String = this.game_type, unknownFields: ByteString =
      this.unknownFields): ReceiveReq = ReceiveReq(game_type, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ReceiveReq) return false
    if (unknownFields != other.unknownFields) return false
    if (game_type != other.game_type) return false
    return true
  }

  /**
   * Cached in the base hashCode field with 0 as the unset marker; with unknownFields hash h and
   * game_type hash g the result is h * 37 + g.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + game_type.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * game_type goes through sanitize before being placed inside ReceiveReq{...}; unknownFields are
   * never printed.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """game_type=${sanitize(game_type)}"""
    return result.joinToString(prefix = "ReceiveReq{", separator = ", ", postfix = "}")
  }

  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ReceiveReq> = object : ProtoAdapter<ReceiveReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      ReceiveReq::class, 
      "type.googleapis.com/o2.net.gameprofitsaving.ReceiveReq", 
      PROTO_3, 
      null, 
      "api/game_profit_saving.proto"
    ) {
      // e.g. game_type "abc" costs 1 key byte, 1 length byte and 3 data bytes, 5 in all; an empty
      // game_type adds nothing.
      override fun encodedSize(value: ReceiveReq): Int {
        var size = value.unknownFields.size
        if (value.game_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.game_type)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ReceiveReq) {
        if (value.game_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.game_type)
        writer.writeBytes(value.unknownFields)
      }

      // Back to front for the reverse writer, unknown bytes before game_type, so the output
      // matches the forward encoder.
      override fun encode(writer: ReverseProtoWriter, value: ReceiveReq) {
        writer.writeBytes(value.unknownFields)
        if (value.game_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.game_type)
      }

      override fun decode(reader: ProtoReader): ReceiveReq {
        var game_type: String = ""
        // A repeated tag 1 keeps the last value read; any other tag is stored as unknown bytes.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> game_type = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ReceiveReq(
          game_type = game_type,
          unknownFields = unknownFields
        )
      }

      // Drops only unknownFields and keeps game_type as it is.
      override fun redact(value: ReceiveReq): ReceiveReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
