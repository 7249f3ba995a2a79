/*
 * Models a request holding a single game_type string (tag 1, JSON name gameType) plus any
 * unrecognized bytes. The companion ADAPTER converts it to and from protobuf with Wire under
 * proto3 rules. It skips game_type when it is empty, so an empty value and an absent one decode
 * alike. equals, the cached hashCode and toString read game_type and unknownFields. redact keeps
 * game_type and drops the unknown bytes.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

public class GetInfoReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "gameType",
    schemaIndex = 0,
  )
  public val game_type: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetInfoReq, Nothing>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(game_type: String = this.game_type, unknownFields: ByteString =
      this.unknownFields): GetInfoReq = GetInfoReq(game_type, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetInfoReq) return false
    if (unknownFields != other.unknownFields) return false
    if (game_type != other.game_type) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the Message base field, with 0 meaning not yet computed. Its value is
    // unknownFields.hashCode() * 37 + game_type.hashCode().
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + game_type.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // game_type is always shown, even when empty, after passing through sanitize.
    result += """game_type=${sanitize(game_type)}"""
    return result.joinToString(prefix = "GetInfoReq{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetInfoReq> = object :
        ProtoAdapter<GetInfoReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetInfoReq::class, 
      "type.googleapis.com/o2.net.gameprofitsaving.GetInfoReq", 
      PROTO_3, 
      null, 
      "api/game_profit_saving.proto"
    ) {
      override fun encodedSize(`value`: GetInfoReq): Int {
        var size = value.unknownFields.size
        // For example, game_type "abc" adds 1 key byte, 1 length byte and 3 UTF-8 bytes, 5 in
        // total. An empty game_type adds nothing.
        if (value.game_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.game_type)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: GetInfoReq) {
        if (value.game_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.game_type)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: GetInfoReq) {
        // Writing in reverse order here yields the same bytes as the forward encode: game_type
        // first, then the unknown fields.
        writer.writeBytes(value.unknownFields)
        if (value.game_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.game_type)
      }

      override fun decode(reader: ProtoReader): GetInfoReq {
        var game_type: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the last value read wins.
            1 -> game_type = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetInfoReq(
          game_type = game_type,
          unknownFields = unknownFields
        )
      }

      // Redaction removes only the unknown bytes.
      override fun redact(`value`: GetInfoReq): GetInfoReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
