/*
 * Holds its whole payload as one opaque ByteString. ADAPTER.decode gathers every tag it reads into
 * unknownFields, while encodedSize and both encode overloads write those bytes back as they are.
 * equals, hashCode and redact all act on that same value. Instances are immutable, so copy is the
 * only way to get a variant.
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
 * Nested message of PbRoomInfoUpdateNotice.entrance_fee_conf. No code on this side reads or sets
 * any of its fields, so none are declared: everything it carries is kept in unknownFields,
 * compared, and written back unchanged when the enclosing message is re-encoded.
 */
public class EntranceFeeConf(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<EntranceFeeConf, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws AssertionError; it is hidden from Kotlin, so only Java callers can reach it.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is EntranceFeeConf) return false
    // Equality is an exact byte comparison, so the same fields stored in a different order compare
    // unequal.
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Prints no content however many bytes are held, so a logged instance shows nothing of its
   * payload.
   */
  override fun toString(): String = "EntranceFeeConf{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): EntranceFeeConf = EntranceFeeConf(unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<EntranceFeeConf> = object : ProtoAdapter<EntranceFeeConf>(
      FieldEncoding.LENGTH_DELIMITED, 
      EntranceFeeConf::class, 
      "type.googleapis.com/o2.net.EntranceFeeConf", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_push.proto"
    ) {
      // Must match the byte count that encode writes, because the enclosing message uses it for
      // the length prefix; an empty instance sizes to 0.
      override fun encodedSize(`value`: EntranceFeeConf): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: EntranceFeeConf) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: EntranceFeeConf) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): EntranceFeeConf {
        // Reads tags until the length-delimited payload ends and records each one; an empty
        // payload yields ByteString.EMPTY.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return EntranceFeeConf(
          unknownFields = unknownFields
        )
      }

      // Discards every carried byte, so the result equals EntranceFeeConf() and encodes to zero
      // bytes.
      override fun redact(`value`: EntranceFeeConf): EntranceFeeConf = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
