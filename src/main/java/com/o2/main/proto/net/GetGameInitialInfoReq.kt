/*
 * Holds one 64-bit room_id as an immutable proto3 message, together with the Wire ProtoAdapter
 * that sizes, writes, reads and redacts it. The encoders leave room_id out when it is 0, so a zero
 * id and a missing field decode to the same value. Tags other than 1 are kept as unknownFields and
 * written back after the known field, so bytes this class does not understand still pass through.
 * Equality and the cached hash cover both room_id and unknownFields.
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
import okio.ByteString
import java.io.IOException

class GetGameInitialInfoReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "roomId",
    schemaIndex = 0,
  )
  public val room_id: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetGameInitialInfoReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * The defaults take the current values, so a caller passes only what changes and gets a new
   * instance back.
   */
  public fun copy(room_id: Long = this.room_id, unknownFields: ByteString = this.unknownFields):
      GetGameInitialInfoReq = GetGameInitialInfoReq(room_id, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetGameInitialInfoReq) return false
    // Unknown fields count toward equality, so two messages with the same room_id but different
    // unparsed tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (room_id != other.room_id) return false
    return true
  }

  override fun hashCode(): Int {
    // Message caches the hash in super.hashCode, and 0 means it has not been computed yet. A hash
    // that really equals 0 is simply recomputed on each call, which gives the same answer.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // With room_id 5 and no unknown fields, the result is ByteString.EMPTY.hashCode() * 37 + 5.
      result = result * 37 + room_id.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """room_id=$room_id"""
    return result.joinToString(prefix = "GetGameInitialInfoReq{", separator = ", ", postfix = "}")
  }

  @Deprecated(
    message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
    level = DeprecationLevel.ERROR,
  )
  /**
   * This always throws AssertionError, so instances come only from the constructor or copy.
   */
  public override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetGameInitialInfoReq> = object :
        ProtoAdapter<GetGameInitialInfoReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetGameInitialInfoReq::class, 
      "type.googleapis.com/o2.net.delicious.GetGameInitialInfoReq",
      Syntax.PROTO_3, 
      null, 
      "api/delicious_svc.proto"
    ) {
      override fun encodedSize(`value`: GetGameInitialInfoReq): Int {
        var size = value.unknownFields.size
        // The skip condition must match both encoders; otherwise the size would disagree with the
        // bytes written. A default message therefore sizes to unknownFields.size.
        if (value.room_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.room_id)
        return size
      }

      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, `value`: GetGameInitialInfoReq) {
        if (value.room_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.room_id)
        writer.writeBytes(value.unknownFields)
      }

      @Throws(IOException::class)
      override fun encode(writer: ReverseProtoWriter, `value`: GetGameInitialInfoReq) {
        // ReverseProtoWriter fills from the end, so the steps run opposite to the forward encoder
        // and yield the same layout: room_id first, unknown bytes last.
        writer.writeBytes(value.unknownFields)
        if (value.room_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.room_id)
      }

      @Throws(IOException::class)
      override fun decode(reader: ProtoReader): GetGameInitialInfoReq {
        // A message with no tag 1 keeps this 0. If tag 1 appears twice, the later value overwrites
        // the earlier one.
        var room_id: Long = 0L
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> room_id = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetGameInitialInfoReq(
          room_id = room_id,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields are cleared; room_id is kept as is.
      override fun redact(`value`: GetGameInitialInfoReq): GetGameInitialInfoReq = value.copy(
          unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
}
