/*
 * Defines a proto3 message with one string field, mood, plus the bytes of any fields this schema
 * doesn't know, along with a Wire ProtoAdapter that sizes, writes, reads and redacts it. Instances
 * are immutable, and copy is the way to get a changed one, since newBuilder always throws. The
 * adapter skips mood when it is empty, so an empty message encodes to just its retained unknown
 * bytes. Decoding keeps unrecognised tags in unknownFields, so they survive a read-then-write
 * round trip.
 */
package com.o2.biz.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.sanitize
import okio.ByteString
import java.io.IOException

class AGCReq(
  mood: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<AGCReq, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  /**
   * OMIT_IDENTITY means the empty string counts as unset: it is never written, and a missing tag
   * decodes back to it.
   */
  val mood: String = mood

  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AGCReq) return false
    if (unknownFields != other.unknownFields) return false
    if (mood != other.mood) return false
    return true
  }

  override fun hashCode(): Int {
    // hashCode here is the inherited cache field, where 0 means not yet computed, so a message
    // whose real hash is 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + mood.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """mood=${sanitize(mood)}"""
    return result.joinToString(prefix = "AGCReq{", separator = ", ", postfix = "}")
  }

  fun copy(mood: String = this.mood, unknownFields: ByteString = this.unknownFields): AGCReq =
      AGCReq(mood, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<AGCReq> = object : ProtoAdapter<AGCReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      AGCReq::class, 
      "type.googleapis.com/o2.net.AGCReq", 
      Syntax.PROTO_3, 
      null, 
      "api/mood_svc.proto"
    ) {
      override fun encodedSize(value: AGCReq): Int {
        var size = value.unknownFields.size
        // For mood = "hi" this adds one key byte, one length byte and two data bytes, 4 in all.
        if (value.mood != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.mood)
        return size
      }

      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, value: AGCReq) {
        if (value.mood != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mood)
        writer.writeBytes(value.unknownFields)
      }

      @Throws(IOException::class)
      override fun encode(writer: ReverseProtoWriter, value: AGCReq) {
        // The reverse writer fills its buffer from the end, so these steps run in the opposite
        // order to the forward encode and yield the same bytes.
        writer.writeBytes(value.unknownFields)
        if (value.mood != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mood)
      }

      @Throws(IOException::class)
      override fun decode(reader: ProtoReader): AGCReq {
        var mood: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 occurs more than once, the last value wins.
            1 -> mood = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return AGCReq(
          mood = mood,
          unknownFields = unknownFields
        )
      }

      override fun redact(value: AGCReq): AGCReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
