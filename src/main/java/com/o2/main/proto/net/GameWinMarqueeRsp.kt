/*
 * Holds a repeated list of UserRankInfo entries under field tag 1 as an immutable protobuf
 * message, and converts it to and from wire bytes through the companion ADAPTER. Decoding collects
 * every tag-1 entry in the order it arrives. Any other tag is kept as raw bytes in unknownFields,
 * and encoding writes those bytes back out, so they survive a decode-then-encode round trip.
 * equals and hashCode both take the list and those unknown bytes into account.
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

class GameWinMarqueeRsp(
  marquee_list: List<UserRankInfo> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GameWinMarqueeRsp, Nothing>(ADAPTER, unknownFields) {
  /**
   * The REPEATED label means encoding writes one tag-1 record per element, and decoding appends
   * one element for each tag-1 record it reads. jsonName supplies the camel-case key used in the
   * JSON form.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.UserRankInfo#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "marqueeList",
    schemaIndex = 0,
  )
  val marquee_list: List<UserRankInfo> = immutableCopyOf("marquee_list", marquee_list)

  /**
   * This always throws, so new instances can only come from the constructor or from copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GameWinMarqueeRsp) return false
    if (unknownFields != other.unknownFields) return false
    if (marquee_list != other.marquee_list) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode is used as a cache, with 0 meaning not yet computed. A message whose hash
    // actually comes out as 0 is therefore recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each running value is multiplied by 37 before the next field is added, so the same values
      // in different fields give different hashes.
      result = result * 37 + marquee_list.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out, so a message with no entries prints as GameWinMarqueeRsp{}.
    if (marquee_list.isNotEmpty()) result += """marquee_list=$marquee_list"""
    return result.joinToString(prefix = "GameWinMarqueeRsp{", separator = ", ", postfix = "}")
  }

  fun copy(marquee_list: List<UserRankInfo> = this.marquee_list, unknownFields: ByteString =
      this.unknownFields): GameWinMarqueeRsp = GameWinMarqueeRsp(marquee_list, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GameWinMarqueeRsp> = object :
        ProtoAdapter<GameWinMarqueeRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GameWinMarqueeRsp::class, 
      "type.googleapis.com/o2.net.game.GameWinMarqueeRsp", 
      PROTO_3, 
      null, 
      "api/game_svc.proto"
    ) {
      override fun encodedSize(`value`: GameWinMarqueeRsp): Int {
        var size = value.unknownFields.size
        // asRepeated adds the tagged size of each element. An empty list adds 0, which leaves only
        // the size of the unknown bytes.
        size += UserRankInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.marquee_list)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: GameWinMarqueeRsp) {
        UserRankInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.marquee_list)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so steps run in reverse order. Writing
      // unknownFields first places them last, which gives the same byte layout as the forward
      // encode.
      override fun encode(writer: ReverseProtoWriter, `value`: GameWinMarqueeRsp) {
        writer.writeBytes(value.unknownFields)
        UserRankInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.marquee_list)
      }

      override fun decode(reader: ProtoReader): GameWinMarqueeRsp {
        val marquee_list = mutableListOf<UserRankInfo>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 record decodes to exactly one element. Equal elements are kept as
            // separate entries, not merged.
            1 -> marquee_list.add(UserRankInfo.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GameWinMarqueeRsp(
          marquee_list = marquee_list,
          unknownFields = unknownFields
        )
      }

      // Every element goes through UserRankInfo.ADAPTER's redact, and the unknown bytes are
      // discarded because their contents cannot be inspected.
      override fun redact(`value`: GameWinMarqueeRsp): GameWinMarqueeRsp = value.copy(
        marquee_list = value.marquee_list.redactElements(UserRankInfo.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
