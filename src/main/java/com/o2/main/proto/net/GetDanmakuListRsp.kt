/*
 * Holds an immutable response that pairs a list of PbDanmakuBroadcastNotice messages with a last
 * sequence id, and converts it to and from the proto3 binary form. The list is frozen when the
 * response is built. The companion ADAPTER writes each list element as its own record with tag 1
 * and writes last_seq_id only when it is non-zero. On decode, elements are appended in the order
 * they arrive. Redaction also reaches into each element through that element type's own adapter.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import okio.ByteString

/**
 * 获取直播间的内容
 */
public class GetDanmakuListRsp(
  danmaku_list: List<PbDanmakuBroadcastNotice> = emptyList(),
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "lastSeqId",
    schemaIndex = 1
  )
  public val last_seq_id: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetDanmakuListRsp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.PbDanmakuBroadcastNotice#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "danmakuList",
    schemaIndex = 0
  )
  /**
   * immutableCopyOf stores an unmodifiable copy, so the mutable list built by decode, or one
   * passed in by a caller, can change later without affecting this response.
   */
  public val danmaku_list: List<PbDanmakuBroadcastNotice> = immutableCopyOf("danmaku_list",
      danmaku_list)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * The list is compared by element equality and order, so the same notices in a different order
   * make the responses unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetDanmakuListRsp) return false
    if (unknownFields != other.unknownFields) return false
    if (danmaku_list != other.danmaku_list) return false
    if (last_seq_id != other.last_seq_id) return false
    return true
  }

  /**
   * The hash is cached the same way as in the request types: zero means it has not been computed
   * yet.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + danmaku_list.hashCode()
      result = result * 37 + last_seq_id.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The list is left out of the text when it is empty, while last_seq_id is always printed.
    if (danmaku_list.isNotEmpty()) result += """danmaku_list=$danmaku_list"""
    result += """last_seq_id=$last_seq_id"""
    return result.joinToString(prefix = "GetDanmakuListRsp{", separator = ", ", postfix = "}")
  }

  public fun copy(
    danmaku_list: List<PbDanmakuBroadcastNotice> = this.danmaku_list,
    last_seq_id: Long = this.last_seq_id,
    unknownFields: ByteString = this.unknownFields,
  ): GetDanmakuListRsp = GetDanmakuListRsp(danmaku_list, last_seq_id, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetDanmakuListRsp> = object : ProtoAdapter<GetDanmakuListRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetDanmakuListRsp::class, 
      "type.googleapis.com/o2.net.GetDanmakuListRsp", 
      PROTO_3, 
      null, 
      "api/room_danmaku.proto"
    ) {
      override fun encodedSize(value: GetDanmakuListRsp): Int {
        var size = value.unknownFields.size
        // asRepeated sizes each element with its own tag 1 prefix. An empty list adds nothing, so
        // it needs no default check, unlike last_seq_id.
        size += PbDanmakuBroadcastNotice.ADAPTER.asRepeated().encodedSizeWithTag(1, value.danmaku_list)
        if (value.last_seq_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.last_seq_id)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetDanmakuListRsp) {
        PbDanmakuBroadcastNotice.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.danmaku_list)
        if (value.last_seq_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.last_seq_id)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: GetDanmakuListRsp) {
        writer.writeBytes(value.unknownFields)
        if (value.last_seq_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.last_seq_id)
        // The list is written last here because a reverse writer places it before last_seq_id in
        // the final bytes, matching the forward encode.
        PbDanmakuBroadcastNotice.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.danmaku_list)
      }

      override fun decode(reader: ProtoReader): GetDanmakuListRsp {
        val danmaku_list = mutableListOf<PbDanmakuBroadcastNotice>()
        var last_seq_id: Long = 0L
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag 1 record is decoded on its own and appended, which keeps the wire order.
            // Records that are not next to each other on the wire still end up in one list.
            1 -> danmaku_list.add(PbDanmakuBroadcastNotice.ADAPTER.decode(reader))
            2 -> last_seq_id = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetDanmakuListRsp(
          danmaku_list = danmaku_list,
          last_seq_id = last_seq_id,
          unknownFields = unknownFields
        )
      }

      // Besides dropping the unknown bytes, each notice in the list is redacted through its own
      // adapter, so anything that type redacts is removed here too.
      override fun redact(value: GetDanmakuListRsp): GetDanmakuListRsp = value.copy(
        danmaku_list = value.danmaku_list.redactElements(PbDanmakuBroadcastNotice.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
