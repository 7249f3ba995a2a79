/*
 * Holds a PbCpMicInfo payload as opaque bytes passed along from decode to encode. ADAPTER fills
 * unknownFields from each tag it reads and writes that ByteString straight back, and the class
 * methods read nothing else.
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
 * Nested message of PbMicItem.cp_mic_info, RoomUserInfo.cp_mic_info. No code on this side reads or
 * sets any of its fields, so none are declared: everything it carries is kept in unknownFields,
 * compared, and written back unchanged when the enclosing message is re-encoded.
 */
public class PbCpMicInfo(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbCpMicInfo, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Hidden from Kotlin, and a Java call throws AssertionError, so create instances through the
   * constructor.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbCpMicInfo) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * The hash matches equals because both use only unknownFields.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Fixed text with no field values, since no fields are declared.
   */
  override fun toString(): String = "PbCpMicInfo{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): PbCpMicInfo = PbCpMicInfo(unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbCpMicInfo> = object : ProtoAdapter<PbCpMicInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbCpMicInfo::class, 
      "type.googleapis.com/o2.net.PbCpMicInfo", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_mic.proto"
    ) {
      // For example, 9 carried bytes give 9, the exact count that encode appends after the
      // enclosing message's tag and length.
      override fun encodedSize(`value`: PbCpMicInfo): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PbCpMicInfo) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: PbCpMicInfo) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): PbCpMicInfo {
        // readUnknownField stores each tag with its value, keeping unfamiliar fields for
        // re-encoding.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return PbCpMicInfo(
          unknownFields = unknownFields
        )
      }

      // Returns a copy without payload, equal to PbCpMicInfo().
      override fun redact(`value`: PbCpMicInfo): PbCpMicInfo = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // A constant class version for Java serialization.
    private const val serialVersionUID: Long = 0L
  }
}
