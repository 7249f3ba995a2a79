/*
 * Holds a notice made of an integer type plus optional PK info and cross-room invite info, and
 * converts it to and from protobuf bytes through the Wire library. The companion ADAPTER does all
 * sizing, encoding, decoding and redaction, while the class itself only stores, compares, hashes
 * and prints the fields. Fields at their proto3 default (type 0, null messages) are left out of
 * the bytes. Tags that decode does not recognise are kept in unknownFields and written back on
 * encode, so a round trip preserves them.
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

class PbLivePkNotice(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val type: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.PbLivePkInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val info: PbLivePkInfo? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.PbCrossRoomInviteInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "inviteInfo",
    schemaIndex = 2
  )
  val invite_info: PbCrossRoomInviteInfo? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbLivePkNotice, Nothing>(ADAPTER, unknownFields) {
  /**
   * Every call throws, so a changed instance can only come from copy or the constructor.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbLivePkNotice) return false
    if (unknownFields != other.unknownFields) return false
    if (type != other.type) return false
    if (info != other.info) return false
    if (invite_info != other.invite_info) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
   * message whose hash really is 0 is recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + (info?.hashCode() ?: 0)
      result = result * 37 + (invite_info?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * type is always printed, even at 0, while info and invite_info appear only when set.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """type=$type"""
    if (info != null) result += """info=$info"""
    if (invite_info != null) result += """invite_info=$invite_info"""
    return result.joinToString(prefix = "PbLivePkNotice{", separator = ", ", postfix = "}")
  }

  fun copy(
    type: Int = this.type,
    info: PbLivePkInfo? = this.info,
    invite_info: PbCrossRoomInviteInfo? = this.invite_info,
    unknownFields: ByteString = this.unknownFields,
  ): PbLivePkNotice = PbLivePkNotice(type, info, invite_info, unknownFields)

  companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbLivePkNotice> = object : ProtoAdapter<PbLivePkNotice>(
      FieldEncoding.LENGTH_DELIMITED,
      PbLivePkNotice::class,
      "type.googleapis.com/o2.net.PbLivePkNotice",
      Syntax.PROTO_3,
      null,
      "api/pb_game.proto"
    ) {
      // This must agree byte for byte with encode. For example, type = 5 costs one tag byte plus
      // one varint byte, 2 in all, while a negative type takes a ten-byte varint, 11 in all.
      override fun encodedSize(value: PbLivePkNotice): Int {
        var size = value.unknownFields.size
        if (value.type != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.type)
        if (value.info != null) size += PbLivePkInfo.ADAPTER.encodedSizeWithTag(2, value.info)
        if (value.invite_info != null) size +=
            PbCrossRoomInviteInfo.ADAPTER.encodedSizeWithTag(3, value.invite_info)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PbLivePkNotice) {
        if (value.type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type)
        if (value.info != null) PbLivePkInfo.ADAPTER.encodeWithTag(writer, 2, value.info)
        if (value.invite_info != null) PbCrossRoomInviteInfo.ADAPTER.encodeWithTag(writer, 3,
            value.invite_info)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so unknown fields go in first and tags
      // run 3, 2, 1. The finished bytes therefore come out in the same order as the forward
      // encode.
      override fun encode(writer: ReverseProtoWriter, value: PbLivePkNotice) {
        writer.writeBytes(value.unknownFields)
        if (value.invite_info != null) PbCrossRoomInviteInfo.ADAPTER.encodeWithTag(writer, 3,
            value.invite_info)
        if (value.info != null) PbLivePkInfo.ADAPTER.encodeWithTag(writer, 2, value.info)
        if (value.type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type)
      }

      override fun decode(reader: ProtoReader): PbLivePkNotice {
        var type: Int = 0
        var info: PbLivePkInfo? = null
        var invite_info: PbCrossRoomInviteInfo? = null
        // forEachTag returns the raw bytes of every tag sent to readUnknownField. If a tag
        // repeats, the later value replaces the earlier one, because each branch assigns rather
        // than merges.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> type = ProtoAdapter.INT32.decode(reader)
            2 -> info = PbLivePkInfo.ADAPTER.decode(reader)
            3 -> invite_info = PbCrossRoomInviteInfo.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbLivePkNotice(
          type = type,
          info = info,
          invite_info = invite_info,
          unknownFields = unknownFields
        )
      }

      // Nested messages go through their own adapters' redact, and unknown fields are dropped
      // because nothing is known about their content; type is kept as is.
      override fun redact(value: PbLivePkNotice): PbLivePkNotice = value.copy(
        info = value.info?.let(PbLivePkInfo.ADAPTER::redact),
        invite_info = value.invite_info?.let(PbCrossRoomInviteInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
