/*
 * Holds an immutable protobuf response with a repeated list of GameConfigItem entries and two
 * 64-bit gift scores, and converts it to and from bytes. The companion ADAPTER sizes, writes
 * (forward or reverse), reads and redacts instances, and the base Message class calls into it.
 * Scores of 0 and an empty list are never written, so a decoded 0 cannot be told apart from an
 * absent field. Tags that are not recognised on decode are kept in unknownFields and written back
 * out on encode.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

class GetGameConfigRsp(
    game_config_list: List<GameConfigItem> = emptyList(),
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "sendGiftScore",
        schemaIndex = 1
    )
    val send_gift_score: Long = 0L,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "receiveGiftScore",
        schemaIndex = 2
    )
    val receive_gift_score: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetGameConfigRsp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
      tag = 1,
      adapter = "com.o2.main.proto.net.GameConfigItem#ADAPTER",
      label = WireField.Label.REPEATED,
      jsonName = "gameConfigList",
      schemaIndex = 0
  )
  val game_config_list: List<GameConfigItem>

  init {
    // Only the result of Wire's immutableCopyOf, which is given the field name along with the
    // list, is ever stored in game_config_list.
    this.game_config_list = immutableCopyOf("game_config_list", game_config_list)
  }

  /**
   * Always throws, so new or changed instances come only from the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(
    game_config_list: List<GameConfigItem> = this.game_config_list,
    send_gift_score: Long = this.send_gift_score,
    receive_gift_score: Long = this.receive_gift_score,
    unknownFields: ByteString = this.unknownFields
  ): GetGameConfigRsp = GetGameConfigRsp(game_config_list, send_gift_score, receive_gift_score,
      unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetGameConfigRsp) return false
    // Unknown field bytes count toward equality, so two messages with the same three fields but
    // different unrecognised data are not equal.
    if (unknownFields != other.unknownFields) return false
    if (game_config_list != other.game_config_list) return false
    if (send_gift_score != other.send_gift_score) return false
    if (receive_gift_score != other.receive_gift_score) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class's hashCode slot, with 0 meaning not yet computed, so a
    // message whose true hash is 0 recomputes it on every call; each field is folded in as result
    // * 37 + fieldHash.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + game_config_list.hashCode()
      result = result * 37 + send_gift_score.hashCode()
      result = result * 37 + receive_gift_score.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The list is printed only when non-empty, while both scores always appear, even as 0.
    if (game_config_list.isNotEmpty()) result += """game_config_list=$game_config_list"""
    result += """send_gift_score=$send_gift_score"""
    result += """receive_gift_score=$receive_gift_score"""
    return result.joinToString(prefix = "GetGameConfigRsp{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetGameConfigRsp> = object : ProtoAdapter<GetGameConfigRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetGameConfigRsp::class, 
      "type.googleapis.com/o2.net.intimary_bond.GetGameConfigRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/intimacy_bond.proto"
    ) {
      // Must match encode byte for byte: the list always adds its size, which is 0 when empty, and
      // a score adds bytes only when non-zero, e.g. send_gift_score 5 adds 2 bytes, one key byte
      // and one varint byte.
      override fun encodedSize(value: GetGameConfigRsp): Int {
        var size = value.unknownFields.size
        size += GameConfigItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.game_config_list)
        if (value.send_gift_score != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2,
            value.send_gift_score)
        if (value.receive_gift_score != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3,
            value.receive_gift_score)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetGameConfigRsp) {
        GameConfigItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.game_config_list)
        if (value.send_gift_score != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2,
            value.send_gift_score)
        if (value.receive_gift_score != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3,
            value.receive_gift_score)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end, so fields go in the opposite order, unknown bytes
      // then 3, 2, 1, to give the same bytes as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: GetGameConfigRsp) {
        writer.writeBytes(value.unknownFields)
        if (value.receive_gift_score != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3,
            value.receive_gift_score)
        if (value.send_gift_score != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2,
            value.send_gift_score)
        GameConfigItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.game_config_list)
      }

      override fun decode(reader: ProtoReader): GetGameConfigRsp {
        val game_config_list = mutableListOf<GameConfigItem>()
        var send_gift_score: Long = 0L
        var receive_gift_score: Long = 0L
        // Tags are handled in arrival order; each tag-1 record appends one item, a repeated tag 2
        // or 3 keeps only its last value, and every other tag ends up in the returned unknown
        // bytes.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> game_config_list.add(GameConfigItem.ADAPTER.decode(reader))
            2 -> send_gift_score = ProtoAdapter.INT64.decode(reader)
            3 -> receive_gift_score = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetGameConfigRsp(
          game_config_list = game_config_list,
          send_gift_score = send_gift_score,
          receive_gift_score = receive_gift_score,
          unknownFields = unknownFields
        )
      }

      // Both scores survive redaction, each list item is redacted by its own adapter, and
      // unrecognised bytes are dropped.
      override fun redact(value: GetGameConfigRsp): GetGameConfigRsp = value.copy(
        game_config_list = value.game_config_list.redactElements(GameConfigItem.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
