/*
 * Wraps a single optional PublicGameState under tag 1, together with the Wire adapter that encodes
 * and decodes it. Because the field is a message, null rather than a zero value marks it as
 * absent: null is skipped when encoding and is what decoding returns when tag 1 never appears.
 * Unrecognized tags are kept in unknownFields and written back out, as in the other message types.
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

/**
 * 对应 o2.net.delicious.NotifyGameInfo（delicious_svc.proto）。
 */
class NotifyGameInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.PublicGameState#ADAPTER",
    jsonName = "publicGame",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val public_game: PublicGameState? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<NotifyGameInfo, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so use copy to derive a changed instance.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is NotifyGameInfo) return false
    if (unknownFields != other.unknownFields) return false
    if (public_game != other.public_game) return false
    return true
  }

  /**
   * The hash is cached in the inherited field, with 0 meaning "not computed"; a null public_game
   * contributes 0 to the sum.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (public_game?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * A null public_game is left out entirely, so an empty message prints as NotifyGameInfo{}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    public_game?.let { result += "public_game=$it" }
    return result.joinToString(", ", prefix = "NotifyGameInfo{", postfix = "}")
  }

  fun copy(
    public_game: PublicGameState? = this.public_game,
    unknownFields: ByteString = this.unknownFields,
  ): NotifyGameInfo = NotifyGameInfo(public_game, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<NotifyGameInfo> = object : ProtoAdapter<NotifyGameInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      NotifyGameInfo::class, 
      "type.googleapis.com/o2.net.delicious.NotifyGameInfo", 
      Syntax.PROTO_3, 
      null, 
      "api/delicious_svc.proto"
    ) {
      // A null public_game adds nothing, but a non-null one is counted even if every field inside
      // it is empty.
      override fun encodedSize(value: NotifyGameInfo): Int {
        var size = value.unknownFields.size
        if (value.public_game != null) size += PublicGameState.ADAPTER.encodedSizeWithTag(1, value.public_game)
        return size
      }

      override fun encode(writer: ProtoWriter, value: NotifyGameInfo) {
        if (value.public_game != null) PublicGameState.ADAPTER.encodeWithTag(writer, 1, value.public_game)
        writer.writeBytes(value.unknownFields)
      }

      // The unknown bytes are written first because the reverse writer builds its output from the
      // end backwards.
      override fun encode(writer: ReverseProtoWriter, value: NotifyGameInfo) {
        writer.writeBytes(value.unknownFields)
        if (value.public_game != null) PublicGameState.ADAPTER.encodeWithTag(writer, 1, value.public_game)
      }

      // If tag 1 occurs more than once, each later decoded value replaces the earlier one instead
      // of being merged with it.
      override fun decode(reader: ProtoReader): NotifyGameInfo {
        var public_game: PublicGameState? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> public_game = PublicGameState.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return NotifyGameInfo(
          public_game = public_game,
          unknownFields = unknownFields
        )
      }

      // Redacts the nested state through PublicGameState's own adapter, keeps null as null, and
      // drops unknownFields.
      override fun redact(value: NotifyGameInfo): NotifyGameInfo = value.copy(
        public_game = value.public_game?.let(PublicGameState.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
