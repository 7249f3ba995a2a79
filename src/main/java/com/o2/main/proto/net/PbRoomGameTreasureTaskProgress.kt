/*
 * Keeps a protobuf submessage as an opaque ByteString so that an enclosing Wire message can decode
 * and re-encode it without losing data. Its ADAPTER hands every tag to readUnknownField on the way
 * in and writes the collected bytes out unchanged. Equality, hashing, copying and redaction
 * therefore all act on that one value.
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
 * Nested message of GetGameTaskProgressRsp.tasks. No code on this side reads or sets any of its
 * fields, so none are declared: everything it carries is kept in unknownFields, compared, and
 * written back unchanged when the enclosing message is re-encoded.
 */
public class PbRoomGameTreasureTaskProgress(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbRoomGameTreasureTaskProgress, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Instances are equal only when their unknownFields bytes are identical. The same fields written
   * in another order would not match.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbRoomGameTreasureTaskProgress) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Hashing the ByteString keeps hashCode consistent with equals.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * The output always stays empty between the braces, whatever bytes are held.
   */
  override fun toString(): String = "PbRoomGameTreasureTaskProgress{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): PbRoomGameTreasureTaskProgress = PbRoomGameTreasureTaskProgress(unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbRoomGameTreasureTaskProgress> = object : ProtoAdapter<PbRoomGameTreasureTaskProgress>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbRoomGameTreasureTaskProgress::class, 
      "type.googleapis.com/o2.net.PbRoomGameTreasureTaskProgress", 
      Syntax.PROTO_3, 
      null, 
      "api/room_game_treasure_svc.proto"
    ) {
      // With no declared fields, the encoded size equals unknownFields.size, and it is 0 for a
      // default instance.
      override fun encodedSize(`value`: PbRoomGameTreasureTaskProgress): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PbRoomGameTreasureTaskProgress) {
        writer.writeBytes(value.unknownFields)
      }

      // Both writers receive a single block of bytes, so forward and reverse encoding give
      // identical output.
      override fun encode(writer: ReverseProtoWriter, `value`: PbRoomGameTreasureTaskProgress) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): PbRoomGameTreasureTaskProgress {
        // All tags of the submessage end up in unknownFields, in wire order. Empty input yields an
        // instance equal to PbRoomGameTreasureTaskProgress().
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return PbRoomGameTreasureTaskProgress(
          unknownFields = unknownFields
        )
      }

      // The result carries no bytes and encodes to zero length.
      override fun redact(`value`: PbRoomGameTreasureTaskProgress): PbRoomGameTreasureTaskProgress = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
