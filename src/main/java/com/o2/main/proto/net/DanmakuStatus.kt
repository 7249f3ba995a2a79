/*
 * Carries a proto3 status record of two 64-bit counters, an icon string and a 32-bit length, and
 * converts it to and from protobuf bytes through the companion ADAPTER. encodedSize and both
 * encode methods each skip fields equal to their defaults and must stay in step, since a writer
 * trusts the computed size. Decoding starts from defaults, overwrites them per tag and keeps
 * unrecognised tags as raw unknownFields, which equality, hashing, copy and re-encoding all carry
 * along.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * All four fields use OMIT_IDENTITY, so 0, 0L or an empty icon is never sent and a receiver reads
 * back the default, unable to tell an unset field from a zero one.
 */
class DanmakuStatus(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "cdEnd",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val cd_end: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "goodsNum",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val goods_num: Long = 0L,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "goodsIcon",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val goods_icon: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "contentLength",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  val content_length: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<DanmakuStatus, Nothing>(ADAPTER, unknownFields) {
  @Suppress("DEPRECATION")
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DanmakuStatus) return false
    // Unknown bytes are compared first, so instances with equal known fields but different
    // preserved unknown data are unequal.
    if (unknownFields != other.unknownFields) return false
    if (cd_end != other.cd_end) return false
    if (goods_num != other.goods_num) return false
    if (goods_icon != other.goods_icon) return false
    if (content_length != other.content_length) return false
    return true
  }

  override fun hashCode(): Int {
    // Caches the result in the base message's hashCode slot, 0 meaning not yet computed; a hash
    // that really equals 0 is recomputed on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + cd_end.hashCode()
      result = result * 37 + goods_num.hashCode()
      result = result * 37 + goods_icon.hashCode()
      result = result * 37 + content_length.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Only goods_icon passes through sanitize; the numeric fields are printed as they are.
    result += """cd_end=$cd_end"""
    result += """goods_num=$goods_num"""
    result += """goods_icon=${sanitize(goods_icon)}"""
    result += """content_length=$content_length"""
    return result.joinToString(prefix = "DanmakuStatus{", separator = ", ", postfix = "}")
  }

  /**
   * Unnamed arguments default to this instance's values, unknownFields included, so a changed copy
   * still re-encodes preserved unknown data.
   */
  fun copy(
    cd_end: Long = this.cd_end,
    goods_num: Long = this.goods_num,
    goods_icon: String = this.goods_icon,
    content_length: Int = this.content_length,
    unknownFields: ByteString = this.unknownFields
  ): DanmakuStatus = DanmakuStatus(cd_end, goods_num, goods_icon, content_length, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<DanmakuStatus> = object : ProtoAdapter<DanmakuStatus>(
      FieldEncoding.LENGTH_DELIMITED, 
      DanmakuStatus::class, 
      "type.googleapis.com/o2.net.DanmakuStatus", 
      Syntax.PROTO_3, 
      null, 
      "api/room_danmaku.proto"
    ) {
      override fun encodedSize(value: DanmakuStatus): Int {
        var size = value.unknownFields.size
        // For example, cd_end 1 costs 2 bytes (tag plus a one-byte varint), while content_length
        // -1 costs 11, since a negative INT32 is sign-extended to a ten-byte varint; raw unknown
        // bytes count at their own length.
        if (value.cd_end != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.cd_end)
        if (value.goods_num != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2,
            value.goods_num)
        if (value.goods_icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
            value.goods_icon)
        if (value.content_length != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4,
            value.content_length)
        return size
      }

      override fun encode(writer: ProtoWriter, value: DanmakuStatus) {
        if (value.cd_end != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.cd_end)
        if (value.goods_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.goods_num)
        if (value.goods_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.goods_icon)
        if (value.content_length != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4,
            value.content_length)
        // Unknown bytes follow the known fields, in the order they were read.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: DanmakuStatus) {
        // The reverse writer fills from the end, so writing unknown bytes first and tags from 4
        // down to 1 yields the same bytes as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.content_length != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4,
            value.content_length)
        if (value.goods_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.goods_icon)
        if (value.goods_num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.goods_num)
        if (value.cd_end != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.cd_end)
      }

      override fun decode(reader: ProtoReader): DanmakuStatus {
        var cd_end: Long = 0L
        var goods_num: Long = 0L
        var goods_icon: String = ""
        var content_length: Int = 0
        val token = reader.beginMessage()
        while (true) {
          // nextTag returns -1 at the end of the message; a repeated tag keeps its last value, and
          // any other tag is kept through readUnknownField.
          when (val tag = reader.nextTag()) {
            1 -> cd_end = ProtoAdapter.INT64.decode(reader)
            2 -> goods_num = ProtoAdapter.INT64.decode(reader)
            3 -> goods_icon = ProtoAdapter.STRING.decode(reader)
            4 -> content_length = ProtoAdapter.INT32.decode(reader)
            -1 -> break
            else -> reader.readUnknownField(tag)
          }
        }
        // endMessageAndGetUnknownFields needs the token from beginMessage and must run after the
        // loop, so every skipped field is collected.
        return DanmakuStatus(
          cd_end = cd_end,
          goods_num = goods_num,
          goods_icon = goods_icon,
          content_length = content_length,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // Only unknownFields are cleared; no field is marked redacted, so all four values stay.
      override fun redact(value: DanmakuStatus): DanmakuStatus = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
