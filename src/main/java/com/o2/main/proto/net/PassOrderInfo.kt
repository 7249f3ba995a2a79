/*
 * Holds a proto3 message with an int64 at tag 1 and strings at tags 2 and 3, and the companion
 * ADAPTER turns it into protobuf bytes and back. Decoding builds an immutable instance and keeps
 * any tags it does not know as raw bytes in unknownFields, which both encoders write back out.
 * Both encoders and encodedSize skip a field still equal to its default (0 or ""), so a default
 * field and an absent field look the same on the wire. equals and hashCode cover the three fields
 * plus unknownFields, and hashCode is cached after its first computation.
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

class PassOrderInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val timeliness: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "timelinessText",
    schemaIndex = 1
  )
  val timeliness_text: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val fuid: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PassOrderInfo, Nothing>(ADAPTER, unknownFields) {
  /**
   * Every call throws AssertionError, so new values must come from the constructor or from copy.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Each argument defaults to the current value, so copy(fuid = "x") changes only fuid and keeps
   * the stored unknownFields.
   */
  public fun copy(
    timeliness: Long = this.timeliness,
    timeliness_text: String = this.timeliness_text,
    fuid: String = this.fuid,
    unknownFields: ByteString = this.unknownFields
  ): PassOrderInfo = PassOrderInfo(timeliness, timeliness_text, fuid, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PassOrderInfo) return false
    // Two messages with equal fields but different leftover bytes from decoding are not equal.
    if (unknownFields != other.unknownFields) return false
    if (timeliness != other.timeliness) return false
    if (timeliness_text != other.timeliness_text) return false
    if (fuid != other.fuid) return false
    return true
  }

  override fun hashCode(): Int {
    // 0 in super.hashCode means the hash is not yet computed, so a message whose hash really comes
    // out 0 is recomputed on every call, with the same result.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + timeliness.hashCode()
      result = result * 37 + timeliness_text.hashCode()
      result = result * 37 + fuid.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "timeliness=$timeliness"
    result += """timeliness_text=${sanitize(timeliness_text)}"""
    result += """fuid=${sanitize(fuid)}"""
    return result.joinToString(prefix = "PassOrderInfo{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PassOrderInfo> = object : ProtoAdapter<PassOrderInfo>(
      FieldEncoding.LENGTH_DELIMITED,
      PassOrderInfo::class,
      "type.googleapis.com/o2.net.PassOrderInfo",
      Syntax.PROTO_3,
      null,
      "api/pb_push.proto"
    ) {
      override fun encodedSize(`value`: PassOrderInfo): Int {
        var size = value.unknownFields.size
        // The size must match what encode writes. For example, timeliness 300 adds 1 tag byte and
        // 2 varint bytes, so it adds 3.
        if (value.timeliness != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.timeliness)
        if (value.timeliness_text != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.timeliness_text)
        if (value.fuid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.fuid)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PassOrderInfo) {
        if (value.timeliness != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.timeliness)
        if (value.timeliness_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.timeliness_text)
        if (value.fuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.fuid)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so unknownFields goes first and then
      // tags 3 down to 1. This gives the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: PassOrderInfo) {
        writer.writeBytes(value.unknownFields)
        if (value.fuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.fuid)
        if (value.timeliness_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.timeliness_text)
        if (value.timeliness != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.timeliness)
      }

      override fun decode(reader: ProtoReader): PassOrderInfo {
        var timeliness: Long = 0L
        var timeliness_text: String = ""
        var fuid: String = ""
        // forEachTag runs the lambda once per tag read and returns the bytes that readUnknownField
        // collected. A tag seen twice is overwritten, so the last value wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> timeliness = ProtoAdapter.INT64.decode(reader)
            2 -> timeliness_text = ProtoAdapter.STRING.decode(reader)
            3 -> fuid = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PassOrderInfo(
          timeliness = timeliness,
          timeliness_text = timeliness_text,
          fuid = fuid,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is cleared, and none of the three fields is redacted, so all of them
      // keep their values.
      override fun redact(`value`: PassOrderInfo): PassOrderInfo = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
