/*
 * Wraps an optional PbImGift message at tag 2 and converts it to and from protobuf bytes with the
 * ProtoAdapter in its companion object. The gift is held as a nullable reference: null means
 * absent, and it is skipped when encoding. Other tags are preserved in unknownFields. Every step
 * that touches the gift (size, encode, decode, redact) delegates the nested work to
 * PbImGift.ADAPTER.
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

class OpenBoxRsp(
  @WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.PbImGift#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val gift: PbImGift? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<OpenBoxRsp, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is OpenBoxRsp) return false
    if (unknownFields != other.unknownFields) return false
    return gift == other.gift
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // gift may be null. Kotlin's hashCode on a null reference returns 0, so a missing gift adds
      // 0 at this step.
      result = result * 37 + gift.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A null gift is left out entirely, which gives "OpenBoxRsp{}" when no gift is set.
    if (gift != null) result += """gift=$gift"""
    return result.joinToString(prefix = "OpenBoxRsp{", separator = ", ", postfix = "}")
  }

  fun copy(gift: PbImGift? = this.gift, unknownFields: ByteString = this.unknownFields): OpenBoxRsp
      = OpenBoxRsp(gift, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<OpenBoxRsp> = object : ProtoAdapter<OpenBoxRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      OpenBoxRsp::class, 
      "type.googleapis.com/o2.net.OpenBoxRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/friend_random_gift_box.proto"
    ) {
      override fun encodedSize(value: OpenBoxRsp): Int {
        var size = value.unknownFields.size
        // The nested message is length-delimited. Its size includes the tag key, a varint length
        // prefix and the bytes PbImGift.ADAPTER reports for it.
        if (value.gift != null) size += PbImGift.ADAPTER.encodedSizeWithTag(2, value.gift)
        return size
      }

      override fun encode(writer: ProtoWriter, value: OpenBoxRsp) {
        if (value.gift != null) PbImGift.ADAPTER.encodeWithTag(writer, 2, value.gift)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: OpenBoxRsp) {
        writer.writeBytes(value.unknownFields)
        // The unknown bytes are written first so that, once the reverse writer has prepended the
        // gift, they end up after it.
        if (value.gift != null) PbImGift.ADAPTER.encodeWithTag(writer, 2, value.gift)
      }

      override fun decode(reader: ProtoReader): OpenBoxRsp {
        var gift: PbImGift? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 2 repeats, the later decode replaces the earlier gift rather than merging the
            // two.
            2 -> gift = PbImGift.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return OpenBoxRsp(
          gift = gift,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into the gift through PbImGift.ADAPTER, so any redaction rules of that
      // type apply here too. A null gift stays null.
      override fun redact(value: OpenBoxRsp): OpenBoxRsp = value.copy(
        gift = value.gift?.let(PbImGift.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
