/*
 * Holds a request with a single GameProvider value in field 1 and converts it to and from protobuf
 * bytes through its Wire ADAPTER. decode reads the enum and uses GameProviderNone when the field
 * is absent. An enum number it does not recognise is stored in unknownFields, which both encode
 * methods write back out. equals, hashCode and copy consider id together with unknownFields.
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
import okio.ByteString

/**
 * GameProviderNone is the identity value of id: it is the default, and encoding leaves it out.
 */
class GetTokenReq(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.GameProvider#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val id: GameProvider = GameProvider.GameProviderNone,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetTokenReq, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetTokenReq) return false
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // The result is u*37 + h, where u is the hash of unknownFields and h the hash of id, cached
      // in the inherited hashCode field unless it comes out as 0.
      result = result * 37 + id.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // id is printed even at its default, so a default request prints as
    // GetTokenReq{id=GameProviderNone}.
    result += """id=$id"""
    return result.joinToString(prefix = "GetTokenReq{", separator = ", ", postfix = "}")
  }

  fun copy(id: GameProvider = this.id, unknownFields: ByteString = this.unknownFields):
      GetTokenReq = GetTokenReq(id, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<GetTokenReq> = object : ProtoAdapter<GetTokenReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetTokenReq::class, 
      "type.googleapis.com/o2.net.game.GetTokenReq", 
      PROTO_3, 
      null, 
      "api/game_svc.proto"
    ) {
      override fun encodedSize(value: GetTokenReq): Int {
        var size = value.unknownFields.size
        // The identity value adds zero bytes, matching encode, which skips it.
        if (value.id != GameProvider.GameProviderNone) size +=
            GameProvider.ADAPTER.encodedSizeWithTag(1, value.id)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetTokenReq) {
        if (value.id != GameProvider.GameProviderNone) GameProvider.ADAPTER.encodeWithTag(writer, 1,
            value.id)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: GetTokenReq) {
        // The reverse writer takes unknown fields first, so they end up after field 1 in the final
        // bytes.
        writer.writeBytes(value.unknownFields)
        if (value.id != GameProvider.GameProviderNone) GameProvider.ADAPTER.encodeWithTag(writer, 1,
            value.id)
      }

      override fun decode(reader: ProtoReader): GetTokenReq {
        var id: GameProvider = GameProvider.GameProviderNone
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An enum number missing from GameProvider throws EnumConstantNotFoundException. The
            // catch leaves id unchanged and records the raw number as a varint unknown field, so
            // re-encoding still writes it. For example, tag 1 carrying an unmatched number n
            // leaves id as GameProviderNone and adds a tag-1 varint n to unknownFields.
            1 -> try {
              id = GameProvider.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return GetTokenReq(
          id = id,
          unknownFields = unknownFields
        )
      }

      // Only unknown fields are dropped; id is kept.
      override fun redact(value: GetTokenReq): GetTokenReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
