/*
 * Wraps a single proto3 int32, num, declared in api/pb_custom_im.proto, as an immutable message
 * whose companion ADAPTER sizes, writes, reads and redacts it. Instances come from the constructor
 * or copy(), since newBuilder() always throws. Tags other than 1 survive a decode and re-encode
 * round trip through unknownFields.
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

class PbDiceSticker(
  @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0
  )
  val num: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbDiceSticker, Nothing>(ADAPTER, unknownFields) {

  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(num: Int = this.num, unknownFields: ByteString = this.unknownFields): PbDiceSticker =
      PbDiceSticker(num, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbDiceSticker) return false
    if (unknownFields != other.unknownFields) return false
    if (num != other.num) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Int.hashCode() is the value itself. If unknownFields hashes to h and num is 4, the result
      // is h*37+4.
      result = result * 37 + num.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """num=$num"""
    return result.joinToString(prefix = "PbDiceSticker{", separator = ", ", postfix = "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<PbDiceSticker> = object : ProtoAdapter<PbDiceSticker>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbDiceSticker::class, 
      "type.googleapis.com/o2.net.PbDiceSticker", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_custom_im.proto"
    ) {
      override fun encodedSize(value: PbDiceSticker): Int {
        var size = value.unknownFields.size
        // A num of 0 is omitted. A num of 5 costs one key byte (tag 1, varint) plus one value
        // byte, 2 bytes in total. Any negative num is sign-extended to a 10-byte varint, 11 bytes
        // in total.
        if (value.num != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.num)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PbDiceSticker) {
        if (value.num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.num)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer prepends, so the unknown bytes written here end up after tag 1 in the
      // output, the same as in the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: PbDiceSticker) {
        writer.writeBytes(value.unknownFields)
        if (value.num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.num)
      }

      override fun decode(reader: ProtoReader): PbDiceSticker {
        var num: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 leaves the last value read. A missing tag 1 leaves num at 0.
            1 -> num = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbDiceSticker(
          num = num,
          unknownFields = unknownFields
        )
      }

      // num is kept unchanged, and only the unknown bytes are cleared.
      override fun redact(value: PbDiceSticker): PbDiceSticker = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
