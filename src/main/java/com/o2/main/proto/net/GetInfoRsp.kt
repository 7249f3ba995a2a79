/*
 * Defines an immutable proto3 message that holds an is_open flag and an optional nested
 * GameBaseInfo, along with a companion ProtoAdapter that sizes, encodes, decodes and redacts it.
 * Because newBuilder always throws, callers create instances through the constructor or copy. The
 * adapter is passed to the Message base class, so each message can serialize itself. Bytes for
 * tags the decoder does not recognize are kept in unknownFields and written back after the known
 * fields, so a decode and re-encode round trip keeps them.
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

public class GetInfoRsp(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isOpen",
    schemaIndex = 0,
  )
  public val is_open: Boolean = false,
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.GameBaseInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "gameBaseInfo",
    schemaIndex = 1,
  )
  public val game_base_info: GameBaseInfo? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetInfoRsp, Nothing>(ADAPTER, unknownFields) {
  public fun copy(
    is_open: Boolean = this.is_open,
    game_base_info: GameBaseInfo? = this.game_base_info,
    unknownFields: ByteString = this.unknownFields,
  ): GetInfoRsp = GetInfoRsp(is_open, game_base_info, unknownFields)

  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Unknown field bytes take part in equality, so two responses with equal is_open and
   * game_base_info but different unrecognized bytes are not equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetInfoRsp) return false
    if (unknownFields != other.unknownFields) return false
    if (is_open != other.is_open) return false
    if (game_base_info != other.game_base_info) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    // The hash is cached in the base class field, where 0 means not yet computed, so a hash that
    // works out to exactly 0 is recomputed on every call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + is_open.hashCode()
      result = result * 37 + (game_base_info?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // is_open is always printed, even when false, while game_base_info appears only when it is
    // present.
    result += """is_open=$is_open"""
    if (game_base_info != null) result += """game_base_info=$game_base_info"""
    return result.joinToString(prefix = "GetInfoRsp{", separator = ", ", postfix = "}")
  }

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<GetInfoRsp> = object : ProtoAdapter<GetInfoRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetInfoRsp::class, 
      "type.googleapis.com/o2.net.intimary_bond.GetInfoRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/intimacy_bond.proto"
    ) {
      // This must agree with encode. Both skip is_open when it is false, since proto3 omits
      // default scalars, and GameBaseInfo's adapter contributes nothing for a null value.
      public override fun encodedSize(value: GetInfoRsp): Int {
        var size = value.unknownFields.size
        if (value.is_open != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1,
            value.is_open)
        size += GameBaseInfo.ADAPTER.encodedSizeWithTag(2, value.game_base_info)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: GetInfoRsp) {
        if (value.is_open != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_open)
        GameBaseInfo.ADAPTER.encodeWithTag(writer, 2, value.game_base_info)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end backwards, so these steps run opposite to
      // the forward encode to produce the same layout: tag 1, then tag 2, then the unknown bytes.
      public override fun encode(writer: ReverseProtoWriter, `value`: GetInfoRsp) {
        writer.writeBytes(value.unknownFields)
        GameBaseInfo.ADAPTER.encodeWithTag(writer, 2, value.game_base_info)
        if (value.is_open != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_open)
      }

      public override fun decode(reader: ProtoReader): GetInfoRsp {
        var is_open: Boolean = false
        var game_base_info: GameBaseInfo? = null
        // Fields missing from the input keep the defaults set above. If a tag repeats, the later
        // value replaces the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> is_open = ProtoAdapter.BOOL.decode(reader)
            2 -> game_base_info = GameBaseInfo.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetInfoRsp(
          is_open = is_open,
          game_base_info = game_base_info,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into the nested info through its own adapter and drops unknown bytes,
      // leaving is_open unchanged.
      public override fun redact(`value`: GetInfoRsp): GetInfoRsp =
          value.copy(game_base_info = value.game_base_info?.let(GameBaseInfo.ADAPTER::redact),
          unknownFields = ByteString.EMPTY)
    }
  }
}
