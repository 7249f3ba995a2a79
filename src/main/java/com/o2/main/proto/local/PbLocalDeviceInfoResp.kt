/*
 * Carries one flag, whether a SIM card is present, in a proto3 message with an adapter for
 * protobuf encoding. False is the default and is never written. A response that says there is no
 * SIM card and holds no unknown fields therefore encodes to zero bytes and decodes back to false.
 * Unrecognised tags are kept in unknownFields and count toward equality, hashing and re-encoding.
 */
package com.o2.main.proto.local

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

class PbLocalDeviceInfoResp(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val hasSimCard: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbLocalDeviceInfoResp, Nothing>(ADAPTER, unknownFields) {
  /**
   * No builder exists and this always throws, so use copy to get a changed instance.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbLocalDeviceInfoResp) return false
    if (unknownFields != other.unknownFields) return false
    return hasSimCard == other.hasSimCard
  }

  /**
   * The hash is cached in the inherited hashCode field, where 0 means not yet computed.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + hasSimCard.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """hasSimCard=$hasSimCard"""
    return result.joinToString(prefix = "PbLocalDeviceInfoResp{", separator = ", ", postfix = "}")
  }

  fun copy(hasSimCard: Boolean = this.hasSimCard, unknownFields: ByteString =
      this.unknownFields): PbLocalDeviceInfoResp = PbLocalDeviceInfoResp(hasSimCard, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbLocalDeviceInfoResp> = object :
        ProtoAdapter<PbLocalDeviceInfoResp>(
      FieldEncoding.LENGTH_DELIMITED,
      PbLocalDeviceInfoResp::class,
      "type.googleapis.com/o2.local.PbLocalDeviceInfoResp",
      Syntax.PROTO_3,
      null,
      "pb_local_resp.proto"
    ) {
      // For true the size is 2 bytes: key 0x08 for tag 1, then the varint 1.
      override fun encodedSize(`value`: PbLocalDeviceInfoResp): Int {
        var size = value.unknownFields.size
        if (value.hasSimCard != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1,
            value.hasSimCard)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PbLocalDeviceInfoResp) {
        if (value.hasSimCard != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.hasSimCard)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer prepends, so unknown fields are written first and end up after tag 1 in
      // the output.
      override fun encode(writer: ReverseProtoWriter, `value`: PbLocalDeviceInfoResp) {
        writer.writeBytes(value.unknownFields)
        if (value.hasSimCard != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.hasSimCard)
      }

      override fun decode(reader: ProtoReader): PbLocalDeviceInfoResp {
        var hasSimCard: Boolean = false
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // When tag 1 appears more than once, the last value read wins.
            1 -> hasSimCard = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbLocalDeviceInfoResp(
          hasSimCard = hasSimCard,
          unknownFields = unknownFields
        )
      }

      // Clears only the unknown fields; hasSimCard is kept.
      override fun redact(`value`: PbLocalDeviceInfoResp): PbLocalDeviceInfoResp =
          value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
}
