/*
 * Holds a message of two strings and one Long and converts it to and from protobuf bytes through
 * the companion ADAPTER. Encoding and sizing skip any field that holds its default ("" or 0L), so
 * such a field is absent from the bytes and decodes back to the same default. decode keeps tags it
 * does not recognise in unknownFields, and encode writes them back after the known fields, so
 * those bytes survive a decode-then-encode round trip.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

class PbRoomDrawGuessHint(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val content: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "contentAr",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val content_ar: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "countDownTs",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val count_down_ts: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbRoomDrawGuessHint, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so no builder is ever returned; derive a changed instance with copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbRoomDrawGuessHint) return false
    // Unknown bytes are part of equality, so two hints with the same three fields but different
    // retained unknown bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (content != other.content) return false
    if (content_ar != other.content_ar) return false
    if (count_down_ts != other.count_down_ts) return false
    return true
  }

  override fun hashCode(): Int {
    // The inherited hashCode field caches the result, and 0 means not yet computed, so a hash that
    // works out to exactly 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + content.hashCode()
      result = result * 37 + content_ar.hashCode()
      result = result * 37 + count_down_ts.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = ArrayList<String>()
    result += "content=" + sanitize(content)
    result += "content_ar=" + sanitize(content_ar)
    result += "count_down_ts=" + count_down_ts
    return result.joinToString(", ", "PbRoomDrawGuessHint{", "}")
  }

  fun copy(
    content: String = this.content,
    content_ar: String = this.content_ar,
    count_down_ts: Long = this.count_down_ts,
    unknownFields: ByteString = this.unknownFields
  ): PbRoomDrawGuessHint = PbRoomDrawGuessHint(content, content_ar, count_down_ts, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbRoomDrawGuessHint> = object :
        ProtoAdapter<PbRoomDrawGuessHint>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbRoomDrawGuessHint::class, 
      "type.googleapis.com/o2.net.PbRoomDrawGuessHint", 
      Syntax.PROTO_3, 
      null, "api/pb_game.proto"
    ) {
      // Must agree with encode byte for byte. For content "ab", the tag-1 key takes 1 byte, the
      // length 1 byte and the text 2 bytes, adding 4. For count_down_ts 300, the key adds 1 byte
      // and the varint adds 2, so 3 more. A negative count_down_ts always costs 10 varint bytes.
      override fun encodedSize(value: PbRoomDrawGuessHint): Int {
        var size = value.unknownFields.size
        if (value.content != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.content)
        if (value.content_ar != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.content_ar)
        if (value.count_down_ts != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.count_down_ts)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PbRoomDrawGuessHint) {
        if (value.content != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.content)
        if (value.content_ar != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content_ar)
        if (value.count_down_ts != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.count_down_ts)
        writer.writeBytes(value.unknownFields)
      }

      // This writer fills its buffer from the end, so fields go in descending tag order with
      // unknownFields first. The finished bytes then read in the same order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: PbRoomDrawGuessHint) {
        writer.writeBytes(value.unknownFields)
        if (value.count_down_ts != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.count_down_ts)
        if (value.content_ar != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content_ar)
        if (value.content != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.content)
      }

      override fun decode(reader: ProtoReader): PbRoomDrawGuessHint {
        var content: String = ""
        var content_ar: String = ""
        var count_down_ts: Long = 0L
        // forEachTag runs the block once per field read and returns the bytes gathered by
        // readUnknownField. A tag that appears twice keeps its later value, and absent tags keep
        // the defaults set above.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> content = ProtoAdapter.STRING.decode(reader)
            2 -> content_ar = ProtoAdapter.STRING.decode(reader)
            3 -> count_down_ts = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbRoomDrawGuessHint(
          content = content,
          content_ar = content_ar,
          count_down_ts = count_down_ts,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is cleared; content, content_ar and count_down_ts are copied unchanged.
      override fun redact(`value`: PbRoomDrawGuessHint): PbRoomDrawGuessHint = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
