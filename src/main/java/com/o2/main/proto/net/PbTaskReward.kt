/*
 * Lets an enclosing Wire message carry this submessage as a typed value while its content stays
 * raw protobuf bytes. decode stores every tag in unknownFields, and both encode paths write those
 * bytes out again unchanged. Comparison, hashing and copy see nothing else.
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
 * Nested message of PbTaskNotice.rewards. No code on this side reads or sets any of its fields, so
 * none are declared: everything it carries is kept in unknownFields, compared, and written back
 * unchanged when the enclosing message is re-encoded.
 */
public class PbTaskReward(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbTaskReward, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Equality is exact byte equality, so the same reward encoded in a different tag order is
   * unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbTaskReward) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * This stays consistent with equals by hashing only unknownFields.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Always prints empty braces, regardless of content.
   */
  override fun toString(): String = "PbTaskReward{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): PbTaskReward = PbTaskReward(unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbTaskReward> = object : ProtoAdapter<PbTaskReward>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbTaskReward::class, 
      "type.googleapis.com/o2.net.PbTaskReward", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_push.proto"
    ) {
      // The size is the byte count of unknownFields, which is 0 when nothing was decoded.
      override fun encodedSize(`value`: PbTaskReward): Int {
        var size = value.unknownFields.size
        return size
      }

      // Writing the bytes straight back makes a decode-encode round trip return the input exactly.
      override fun encode(writer: ProtoWriter, `value`: PbTaskReward) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: PbTaskReward) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): PbTaskReward {
        // Every tag goes to readUnknownField, and the result is the instance's whole state.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return PbTaskReward(
          unknownFields = unknownFields
        )
      }

      // The result holds no bytes and equals PbTaskReward().
      override fun redact(`value`: PbTaskReward): PbTaskReward = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
