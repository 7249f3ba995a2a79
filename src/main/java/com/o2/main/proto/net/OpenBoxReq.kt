/*
 * Carries two proto3 int64 fields, box_id (tag 1) and gift_id (tag 2), and serialises them with
 * the ProtoAdapter in its companion object. encodedSize, both encode overloads and decode must
 * agree on tags and on skipping zero values, or size and output would diverge. Fields with tags
 * other than 1 or 2 are kept as unknownFields and written back after the known ones. copy is the
 * only way to derive a changed instance, because newBuilder always throws.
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

class OpenBoxReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "boxId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val box_id: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "giftId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val gift_id: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<OpenBoxReq, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is OpenBoxReq) return false
    if (unknownFields != other.unknownFields) return false
    if (box_id != other.box_id) return false
    if (gift_id != other.gift_id) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Fields are mixed in with the factor 37 in declaration order, so swapping box_id and
      // gift_id generally gives a different hash.
      result = result * 37 + box_id.hashCode()
      result = result * 37 + gift_id.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """box_id=$box_id"""
    result += """gift_id=$gift_id"""
    return result.joinToString(prefix = "OpenBoxReq{", separator = ", ", postfix = "}")
  }

  fun copy(
    box_id: Long = this.box_id,
    gift_id: Long = this.gift_id,
    unknownFields: ByteString = this.unknownFields
  ): OpenBoxReq = OpenBoxReq(box_id, gift_id, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<OpenBoxReq> = object : ProtoAdapter<OpenBoxReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      OpenBoxReq::class, 
      "type.googleapis.com/o2.net.OpenBoxReq", 
      Syntax.PROTO_3, 
      null, 
      "api/friend_random_gift_box.proto"
    ) {
      override fun encodedSize(value: OpenBoxReq): Int {
        var size = value.unknownFields.size
        // 0 is the proto3 default and is omitted. INT64 is varint-encoded, so box_id = 5 costs 2
        // bytes: one tag key byte plus one value byte. A negative id always costs the maximum 10
        // value bytes.
        if (value.box_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.box_id)
        if (value.gift_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.gift_id)
        return size
      }

      override fun encode(writer: ProtoWriter, value: OpenBoxReq) {
        // The forward writer emits tag 1 before tag 2, then appends unknownFields at the end.
        if (value.box_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.box_id)
        if (value.gift_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.gift_id)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: OpenBoxReq) {
        writer.writeBytes(value.unknownFields)
        // Reverse order is needed here because the writer prepends. Writing gift_id before box_id
        // yields box_id first in the final bytes, which matches the forward encode.
        if (value.gift_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.gift_id)
        if (value.box_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.box_id)
      }

      override fun decode(reader: ProtoReader): OpenBoxReq {
        var box_id: Long = 0L
        var gift_id: Long = 0L
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A missing tag leaves the field at its 0 initial value. So a message that was sent
            // with box_id 0 and one that never set it decode to the same result.
            1 -> box_id = ProtoAdapter.INT64.decode(reader)
            2 -> gift_id = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return OpenBoxReq(
          box_id = box_id,
          gift_id = gift_id,
          unknownFields = unknownFields
        )
      }

      // Both ids are kept, and only the unknown bytes are cleared.
      override fun redact(value: OpenBoxReq): OpenBoxReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
