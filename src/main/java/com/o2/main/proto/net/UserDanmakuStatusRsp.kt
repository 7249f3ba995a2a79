/*
 * Holds a protobuf response with two optional DanmakuStatus values, one for the room and one
 * global, and converts it to and from the wire format through the companion ADAPTER. Decoding
 * walks the tags, fills tag 1 and tag 2, and keeps every other tag as raw unknownFields bytes,
 * which both encoders write back out. equals, hashCode and copy all include those unknown bytes.
 * Redaction drops them and redacts each nested status.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.WireField.Label.OMIT_IDENTITY
import okio.ByteString
import java.io.IOException

/**
 * Both fields default to null, and a null field is skipped by encodedSize, both encoders and
 * toString, so on the wire an absent field and null are the same.
 */
public class UserDanmakuStatusRsp(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.DanmakuStatus#ADAPTER",
    label = OMIT_IDENTITY,
    jsonName = "roomDanmakuStatus",
    schemaIndex = 0,
  )
  public val room_danmaku_status: DanmakuStatus? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.DanmakuStatus#ADAPTER",
    label = OMIT_IDENTITY,
    jsonName = "globalDanmakuStatus",
    schemaIndex = 1,
  )
  public val global_danmaku_status: DanmakuStatus? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<UserDanmakuStatusRsp, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
    level = DeprecationLevel.ERROR,
  )
  /**
   * Always throws AssertionError, so new values must come from the constructor or copy.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UserDanmakuStatusRsp) return false
    // Two messages with the same statuses but different kept unknown bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (room_danmaku_status != other.room_danmaku_status) return false
    if (global_danmaku_status != other.global_danmaku_status) return false
    return true
  }

  public override fun hashCode(): Int {
    // The base class caches the hash, with 0 meaning not yet computed, so a hash that really comes
    // out as 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null status adds a hash of 0, so with both null the result is unknownFields.hashCode() *
      // 37 * 37.
      result = result * 37 + room_danmaku_status.hashCode()
      result = result * 37 + global_danmaku_status.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (room_danmaku_status != null) result +=
        """room_danmaku_status=$room_danmaku_status"""
    if (global_danmaku_status != null) result +=
        """global_danmaku_status=$global_danmaku_status"""
    // With only the room status set this gives "UserDanmakuStatusRsp{room_danmaku_status=...}",
    // and with neither set it gives "UserDanmakuStatusRsp{}".
    return result.joinToString(prefix = "UserDanmakuStatusRsp{", separator = ", ", postfix = "}")
  }

  public fun copy(
    room_danmaku_status: DanmakuStatus? = this.room_danmaku_status,
    global_danmaku_status: DanmakuStatus? = this.global_danmaku_status,
    unknownFields: ByteString = this.unknownFields,
  ): UserDanmakuStatusRsp = UserDanmakuStatusRsp(room_danmaku_status, global_danmaku_status,
      unknownFields)

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<UserDanmakuStatusRsp> = object :
        ProtoAdapter<UserDanmakuStatusRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      UserDanmakuStatusRsp::class,
      "type.googleapis.com/o2.net.UserDanmakuStatusRsp", 
      PROTO_3, 
      null, 
      "api/room_danmaku.proto"
    ) {
      public override fun encodedSize(`value`: UserDanmakuStatusRsp): Int {
        // Counting starts at the unknown bytes because both encoders write them back in full.
        var size = value.unknownFields.size
        if (value.room_danmaku_status != null)
            size += DanmakuStatus.ADAPTER.encodedSizeWithTag(1, value.room_danmaku_status)
        if (value.global_danmaku_status != null)
            size += DanmakuStatus.ADAPTER.encodedSizeWithTag(2, value.global_danmaku_status)
        return size
      }

      @Throws(IOException::class)
      public override fun encode(writer: ProtoWriter, `value`: UserDanmakuStatusRsp): Unit {
        if (value.room_danmaku_status != null)
            DanmakuStatus.ADAPTER.encodeWithTag(writer, 1, value.room_danmaku_status)
        if (value.global_danmaku_status != null)
            DanmakuStatus.ADAPTER.encodeWithTag(writer, 2, value.global_danmaku_status)
        // Unknown bytes go last, so tags this class does not know survive a decode-then-encode
        // round trip.
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer needs fields in the opposite order.
      @Throws(IOException::class)
      public override fun encode(writer: ReverseProtoWriter, `value`: UserDanmakuStatusRsp): Unit {
        // Writing the unknown bytes first here places them at the end of the output, which gives
        // the same byte layout as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.global_danmaku_status != null)
            DanmakuStatus.ADAPTER.encodeWithTag(writer, 2, value.global_danmaku_status)
        if (value.room_danmaku_status != null)
            DanmakuStatus.ADAPTER.encodeWithTag(writer, 1, value.room_danmaku_status)
      }

      @Throws(IOException::class)
      public override fun decode(reader: ProtoReader): UserDanmakuStatusRsp {
        var room_danmaku_status: DanmakuStatus? = null
        var global_danmaku_status: DanmakuStatus? = null
        // forEachTag returns the bytes of every tag passed to readUnknownField. If tag 1 or tag 2
        // appears twice, the later value replaces the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> room_danmaku_status = DanmakuStatus.ADAPTER.decode(reader)
            2 -> global_danmaku_status = DanmakuStatus.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return UserDanmakuStatusRsp(
          room_danmaku_status = room_danmaku_status,
          global_danmaku_status = global_danmaku_status,
          unknownFields = unknownFields
        )
      }

      // Returns a copy with the unknown bytes removed and each present status run through
      // DanmakuStatus redaction. A null status stays null.
      public override fun redact(`value`: UserDanmakuStatusRsp): UserDanmakuStatusRsp = value.copy(
        room_danmaku_status = value.room_danmaku_status?.let(DanmakuStatus.ADAPTER::redact),
        global_danmaku_status = value.global_danmaku_status?.let(DanmakuStatus.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
