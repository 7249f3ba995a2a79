/*
 * An immutable protobuf response that holds a list of GameProp entries under tag 1, plus any
 * unknown bytes kept from decoding. The constructor copies the given list into a read-only one, so
 * later changes to the caller's list do not affect the message. The companion ADAPTER encodes the
 * list as one tagged entry per element and decodes by appending each occurrence in wire order.
 * redact redacts every element through GameProp's own adapter.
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

// Source: o2.net.game.GamePropListRsp in api/game_svc.proto
class GamePropListRsp(
  props: List<GameProp> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GamePropListRsp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.GameProp#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0
  )
  /**
   * The copy is made once here, so decode can pass its mutable list without exposing it.
   */
  val props: List<GameProp> = immutableCopyOf("props", props)

  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GamePropListRsp) return false
    return unknownFields == other.unknownFields
        && props == other.props
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + props.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is omitted, so an empty response prints as "GamePropListRsp{}".
    if (props.isNotEmpty()) result += """props=$props"""
    return result.joinToString(prefix = "GamePropListRsp{", separator = ", ", postfix = "}")
  }

  fun copy(
    props: List<GameProp> = this.props,
    unknownFields: ByteString = this.unknownFields
  ): GamePropListRsp = GamePropListRsp(props, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GamePropListRsp> = object : ProtoAdapter<GamePropListRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GamePropListRsp::class, 
      "type.googleapis.com/o2.net.game.GamePropListRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/game_svc.proto"
    ) {
      override fun encodedSize(value: GamePropListRsp): Int {
        var size = value.unknownFields.size
        // The repeated adapter sizes one tagged, length-delimited record per element; an empty
        // list adds zero, so no default check is needed.
        size += GameProp.ADAPTER.asRepeated().encodedSizeWithTag(1, value.props)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GamePropListRsp) {
        GameProp.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.props)
        writer.writeBytes(value.unknownFields)
      }

      // Unknown bytes go first because the reverse writer fills from the end, which leaves them
      // after the props in the final output.
      override fun encode(writer: ReverseProtoWriter, value: GamePropListRsp) {
        writer.writeBytes(value.unknownFields)
        GameProp.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.props)
      }

      override fun decode(reader: ProtoReader): GamePropListRsp {
        val props = mutableListOf<GameProp>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag 1 record is one element, so three records yield a list of three in the same
            // order.
            1 -> props.add(GameProp.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GamePropListRsp(
          props = props,
          unknownFields = unknownFields
        )
      }

      // Each element is redacted by GameProp.ADAPTER, and the unknown bytes are cleared.
      override fun redact(value: GamePropListRsp): GamePropListRsp = value.copy(
        props = value.props.redactElements(GameProp.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
