/*
 * Keeps a passion tag as opaque protobuf bytes. Decoding stores each tag in unknownFields and
 * encoding writes them back unchanged, while equals, hashCode and copy consider only those bytes.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * Nested message of PbUser.passions_tags. No code on this side reads or sets any of its fields, so
 * none are declared: everything it carries is kept in unknownFields, compared, and written back
 * unchanged when the enclosing message is re-encoded.
 */
public class PbPassion(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbPassion, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws AssertionError and is hidden from Kotlin, so the constructor and copy are the
   * ways to make instances.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * The same reference is equal at once. Otherwise only matching unknownFields bytes make two
   * PbPassion values equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbPassion) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Never includes payload bytes, so every instance prints the same.
   */
  override fun toString(): String = "PbPassion{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): PbPassion = PbPassion(unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbPassion> = object : ProtoAdapter<PbPassion>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbPassion::class, 
      "type.googleapis.com/o2.net.PbPassion", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_user.proto"
    ) {
      // For 6 stored bytes this returns 6, keeping the enclosing message's length prefix in line
      // with what encode writes.
      override fun encodedSize(`value`: PbPassion): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PbPassion) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: PbPassion) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): PbPassion {
        // readUnknownField keeps every tag, so all fields reach the next encode.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return PbPassion(
          unknownFields = unknownFields
        )
      }

      // Removes all payload, giving an instance equal to PbPassion().
      override fun redact(`value`: PbPassion): PbPassion = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
