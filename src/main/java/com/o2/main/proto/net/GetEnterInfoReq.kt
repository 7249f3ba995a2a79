/*
 * Holds an immutable request that carries only a game type string, and converts it to and from the
 * proto3 binary form through the companion ADAPTER. An empty game_type is never written, so an
 * empty string and a missing field decode the same way. Unknown tags are kept on decode and
 * written again on encode.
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

public class GetEnterInfoReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "gameType",
    schemaIndex = 0
  )
  public val game_type: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetEnterInfoReq, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws. Kotlin code makes a changed instance with copy instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetEnterInfoReq) return false
    // Unknown bytes kept from decoding count toward equality, as they do in the other messages.
    if (unknownFields != other.unknownFields) return false
    if (game_type != other.game_type) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    // A zero cached value means the hash has not been computed yet, so a real hash of zero is
    // recomputed on every call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + game_type.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // game_type is always shown, even when it is empty, after passing through sanitize.
    result += """game_type=${sanitize(game_type)}"""
    return result.joinToString(prefix = "GetEnterInfoReq{", separator = ", ", postfix = "}")
  }

  /**
   * With no arguments, copy returns an equal but separate instance.
   */
  public fun copy(game_type: String = this.game_type, unknownFields: ByteString =
      this.unknownFields): GetEnterInfoReq = GetEnterInfoReq(game_type, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetEnterInfoReq> = object : ProtoAdapter<GetEnterInfoReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetEnterInfoReq::class, 
      "type.googleapis.com/o2.net.gameprofitsaving.GetEnterInfoReq", 
      PROTO_3, 
      null, 
      "api/game_profit_saving.proto"
    ) {
      // An empty game_type adds nothing, so an instance with all defaults and no unknown bytes has
      // size 0.
      override fun encodedSize(value: GetEnterInfoReq): Int {
        var size = value.unknownFields.size
        if (value.game_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.game_type)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetEnterInfoReq) {
        if (value.game_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.game_type)
        writer.writeBytes(value.unknownFields)
      }

      // The unknown bytes are written first because the reverse writer fills from the end, so in
      // the output they come after field 1.
      override fun encode(writer: ReverseProtoWriter, value: GetEnterInfoReq) {
        writer.writeBytes(value.unknownFields)
        if (value.game_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.game_type)
      }

      // A repeated tag 1 overwrites the earlier value, so the last game_type read is the one kept.
      override fun decode(reader: ProtoReader): GetEnterInfoReq {
        var game_type: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> game_type = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetEnterInfoReq(
          game_type = game_type,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are cleared. The game_type value is kept.
      override fun redact(value: GetEnterInfoReq): GetEnterInfoReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // A fixed serial version of zero for Java serialization of this message class.
    private const val serialVersionUID: Long = 0L
  }
}
