/*
 * Response message with no declared fields that can only hold unrecognised wire bytes, which the
 * companion ADAPTER keeps when decoding and writes back when encoding. Every tag read is treated
 * as unknown and collected. Because unknownFields is the only state, equality, hashing, size and
 * encoding all depend on it alone.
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
 * 房间解锁
 */
@Suppress(
  "CANNOT_OVERRIDE_INVISIBLE_MEMBER",
  "DEPRECATION",
  "INVISIBLE_MEMBER",
  "INVISIBLE_REFERENCE",
)
/**
 * The only constructor argument is the unknown bytes; RoomUnlockRsp() stands for an empty
 * response.
 */
class RoomUnlockRsp(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<RoomUnlockRsp, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(unknownFields: ByteString = this.unknownFields): RoomUnlockRsp = RoomUnlockRsp(unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RoomUnlockRsp) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * This is not cached through super.hashCode; each call hashes unknownFields again.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The list is always empty, so the result is always "RoomUnlockRsp{}", whatever unknown bytes
    // are held.
    return result.joinToString(prefix = "RoomUnlockRsp{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<RoomUnlockRsp> = object : ProtoAdapter<RoomUnlockRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      RoomUnlockRsp::class, 
      "type.googleapis.com/o2.net.RoomUnlockRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/room_lock_svc.proto"
    ) {
      override fun encodedSize(value: RoomUnlockRsp): Int {
        // The size equals the number of kept unknown bytes, for example 0 for RoomUnlockRsp().
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: RoomUnlockRsp) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: RoomUnlockRsp) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): RoomUnlockRsp {
        // Every tag goes to readUnknownField, because no tag is declared.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return RoomUnlockRsp(
          unknownFields = unknownFields
        )
      }

      // Clearing the only state makes the redacted value equal to RoomUnlockRsp().
      override fun redact(value: RoomUnlockRsp): RoomUnlockRsp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
