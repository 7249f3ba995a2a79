/*
 * Defines a proto3 message that carries one string field with tag 1, plus any unrecognized fields,
 * and an adapter that sizes, writes, reads and redacts it. Both writers skip the field when it is
 * empty, so an empty string and an absent field decode to the same message. Decoding gathers
 * unknown tags into a byte string, which is written back after field 1 in both the forward and the
 * reverse writer. Equality and hashing cover the field and those retained bytes, and the
 * Parcelable creator is built on the same adapter.
 */
package com.evmevik.pay.maintainer

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

class Checksum(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    declaredName = "value",
    schemaIndex = 0,
  )
  val value_: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<Checksum, Nothing>(ADAPTER, unknownFields) {
  /**
   * Any call throws AssertionError, so instances come only from the constructor, copy or decode.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Checksum) return false
    // Retained unknown bytes count toward equality, so two messages with the same value_ but
    // different unknown fields are not equal.
    if (unknownFields != other.unknownFields) return false
    if (value_ != other.value_) return false
    return true
  }

  override fun hashCode(): Int {
    // The inherited hashCode field caches the result, and zero means it has not been computed, so
    // a hash that really is zero is computed again on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // If the unknown bytes hash to h and value_ hashes to v, the result is h*37+v, and Int
      // overflow wraps.
      result = result * 37 + value_.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """value_=${sanitize(value_)}"""
    return result.joinToString(prefix = "Checksum{", separator = ", ", postfix = "}")
  }

  fun copy(value_: String = this.value_, unknownFields: ByteString = this.unknownFields): Checksum =
      Checksum(value_, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Checksum> = object : ProtoAdapter<Checksum>(
      FieldEncoding.LENGTH_DELIMITED, 
      Checksum::class, 
      "type.googleapis.com/pbspay.Checksum",
      Syntax.PROTO_3, 
      null, 
      "maintainer.proto"
    ) {
      override fun encodedSize(value: Checksum): Int {
        var size = value.unknownFields.size
        // An empty value_ adds no bytes, so a default message with no unknown fields has size 0.
        if (value.value_ != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.value_)
        return size
      }

      override fun encode(writer: ProtoWriter, value: Checksum) {
        if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.value_)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its output from the end, so writing the unknown bytes first puts
      // them after field 1, the same byte order the forward encode produces.
      override fun encode(writer: ReverseProtoWriter, value: Checksum) {
        writer.writeBytes(value.unknownFields)
        if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.value_)
      }

      override fun decode(reader: ProtoReader): Checksum {
        var value_: String = ""
        // forEachTag visits every tag and returns the bytes collected by readUnknownField; if tag
        // 1 appears twice, the last value wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> value_ = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Checksum(
          value_ = value_,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped, and value_ is kept unchanged.
      override fun redact(value: Checksum): Checksum = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    // Parcels are read back by decoding with ADAPTER, so the parcel contents follow the wire
    // layout above.
    @JvmField
    public val CREATOR: Parcelable.Creator<Checksum> = AndroidMessage.Companion.newCreator(ADAPTER)
  }
}
