/*
 * Defines an immutable proto3 request message with one boolean field, `open_10`, at tag 1,
 * together with the companion `ADAPTER` that sizes, encodes, decodes and redacts it. Decoding
 * keeps any unrecognised tags in `unknownFields`, and both encoders write those bytes back after
 * the known field, so an encode–decode round trip keeps them. `hashCode` stores its result in the
 * `Message` base's `hashCode` slot, so later calls reuse it.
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

class FamilyGachaLotteryReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "open10",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val open_10: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<FamilyGachaLotteryReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so use `copy` to derive a changed instance.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FamilyGachaLotteryReq) return false
    // Retained unknown bytes count toward equality, so two requests with the same `open_10` but
    // different unknown bytes are unequal.
    if (unknownFields != other.unknownFields) return false
    return open_10 == other.open_10
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // Zero means "not yet computed", so a hash that really is zero is recomputed on every call;
    // the result is the same each time.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + open_10.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // `open_10` is printed even when false, so the output is never just the bare braces.
    result += """open_10=$open_10"""
    return result.joinToString(prefix = "FamilyGachaLotteryReq{", separator = ", ", postfix = "}")
  }

  fun copy(open_10: Boolean = this.open_10, unknownFields: ByteString = this.unknownFields):
      FamilyGachaLotteryReq = FamilyGachaLotteryReq(open_10, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<FamilyGachaLotteryReq> = object :
        ProtoAdapter<FamilyGachaLotteryReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      FamilyGachaLotteryReq::class, 
      "type.googleapis.com/o2.net.FamilyGachaLotteryReq", 
      Syntax.PROTO_3, 
      null, 
      "api/family_gacha_svc.proto"
    ) {
      override fun encodedSize(`value`: FamilyGachaLotteryReq): Int {
        var size = value.unknownFields.size
        // A false value is the proto3 default and adds no bytes; true adds a one-byte key plus a
        // one-byte varint, so `open_10 = true` with no unknown fields sizes to 2.
        if (value.open_10 != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.open_10)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: FamilyGachaLotteryReq) {
        if (value.open_10 != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.open_10)
        // Unknown bytes go after the known field, so re-encoded output puts the field first and
        // retained bytes last.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: FamilyGachaLotteryReq) {
        // The reverse writer fills its buffer from the end, so writing unknown bytes first places
        // them last, giving the same byte order as the forward `encode`.
        writer.writeBytes(value.unknownFields)
        if (value.open_10 != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.open_10)
      }

      override fun decode(reader: ProtoReader): FamilyGachaLotteryReq {
        var open_10: Boolean = false
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 occurs more than once, the last value read wins; a missing tag leaves the
            // default false.
            1 -> open_10 = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return FamilyGachaLotteryReq(
          open_10 = open_10,
          unknownFields = unknownFields
        )
      }

      // Only the retained unknown bytes are dropped; `open_10` is kept as is.
      override fun redact(`value`: FamilyGachaLotteryReq): FamilyGachaLotteryReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
