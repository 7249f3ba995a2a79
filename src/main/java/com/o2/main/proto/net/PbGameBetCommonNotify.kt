/*
 * Holds a notification that carries one game type and the list of bet items for it. It converts to
 * and from protobuf bytes through the ADAPTER companion, which hands each PbGameBetItem to
 * PbGameBetItem.ADAPTER for sizing, writing and reading. Decoding walks every tag and keeps
 * unknown tags and unrecognized enum numbers as raw bytes in unknownFields, so re-encoding writes
 * them back out. Encoding skips game_type when it equals GameTypeNone. Instances are immutable,
 * and copy builds changed versions.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

/**
 * 同步下注列表
 */
public class PbGameBetCommonNotify(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.GameType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "gameType",
    schemaIndex = 0
  )
  public val game_type: GameType = GameType.GameTypeNone,
  list: List<PbGameBetItem> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbGameBetCommonNotify, Nothing>(ADAPTER, unknownFields) {
  /**
   * This property is declared in the class body so that the constructor argument is stored as an
   * immutable copy; changing the caller's list afterwards does not change this message.
   */
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.PbGameBetItem#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 1
  )
  public val list: List<PbGameBetItem> = immutableCopyOf("list", list)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Builders cannot be used here, and calling this always throws; use copy to derive a changed
   * message.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Messages are equal only when their unknown bytes also match, so a message decoded with an
   * extra unrecognized tag differs from one built with the same known fields.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbGameBetCommonNotify) return false
    if (unknownFields != other.unknownFields) return false
    if (game_type != other.game_type) return false
    if (list != other.list) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, where 0 means not yet computed, and a
   * hash that really comes out as 0 is recomputed on every call. Caching works because no field
   * changes after construction.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + game_type.hashCode()
      result = result * 37 + list.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """game_type=$game_type"""
    // An empty list is left out of the text, while game_type is always shown, even at its default.
    if (list.isNotEmpty()) result += """list=$list"""
    return result.joinToString(prefix = "PbGameBetCommonNotify{", separator = ", ", postfix = "}")
  }

  public fun copy(
    game_type: GameType = this.game_type,
    list: List<PbGameBetItem> = this.list,
    unknownFields: ByteString = this.unknownFields
  ): PbGameBetCommonNotify = PbGameBetCommonNotify(game_type, list, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbGameBetCommonNotify> = object :
        ProtoAdapter<PbGameBetCommonNotify>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbGameBetCommonNotify::class, 
      "type.googleapis.com/o2.net.game.PbGameBetCommonNotify", 
      PROTO_3, 
      null, 
      "api/game_svc.proto"
    ) {
      // This must match exactly what encode writes, because nested messages are length-prefixed
      // with this size. A default game_type and an empty list each add 0 bytes.
      public override fun encodedSize(`value`: PbGameBetCommonNotify): Int {
        var size = value.unknownFields.size
        if (value.game_type != GameType.GameTypeNone) size +=
            GameType.ADAPTER.encodedSizeWithTag(1, value.game_type)
        size += PbGameBetItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.list)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: PbGameBetCommonNotify): Unit {
        if (value.game_type != GameType.GameTypeNone)
            GameType.ADAPTER.encodeWithTag(writer, 1, value.game_type)
        PbGameBetItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.list)
        writer.writeBytes(value.unknownFields)
      }

      // Fields are written back to front, with unknown bytes first and tag 1 last, because the
      // reverse writer builds output from the end; the final bytes come out in the same order as
      // the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: PbGameBetCommonNotify): Unit {
        writer.writeBytes(value.unknownFields)
        PbGameBetItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.list)
        if (value.game_type != GameType.GameTypeNone)
            GameType.ADAPTER.encodeWithTag(writer, 1, value.game_type)
      }

      public override fun decode(reader: ProtoReader): PbGameBetCommonNotify {
        var gameType: GameType = GameType.GameTypeNone
        val list = mutableListOf<PbGameBetItem>()
        // forEachTag reads until the message ends and returns the bytes of every field passed to
        // readUnknownField or addUnknownField.
        val unknownFields = reader.forEachTag { tag -> when (tag) {
          // A number with no GameType constant leaves gameType at its previous value and is stored
          // as a varint under tag 1 in unknownFields, so it is not lost on re-encoding.
          1 -> try {
            gameType = GameType.ADAPTER.decode(reader)
          } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
          }
          // Each occurrence of tag 2 appends one decoded item in wire order, and a malformed item
          // throws, which aborts the whole decode.
          2 -> list.add(PbGameBetItem.ADAPTER.decode(reader))
          else -> reader.readUnknownField(tag)
        } }
        return PbGameBetCommonNotify(
          game_type = gameType,
          list = list,
          unknownFields = unknownFields
        )
      }

      // Redaction drops the unknown bytes and redacts each item through its own adapter, but
      // leaves game_type unchanged.
      public override fun redact(`value`: PbGameBetCommonNotify): PbGameBetCommonNotify =
          value.copy(
        list = value.list.redactElements(PbGameBetItem.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
