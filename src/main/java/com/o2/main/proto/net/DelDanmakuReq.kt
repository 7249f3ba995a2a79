/*
 * Holds a request with two string fields, item_id under tag 1 and uid under tag 2, and converts it
 * to and from proto3 wire bytes through the companion ADAPTER. Each field is written only when
 * non-empty and is read back as the empty string when absent. After a round trip, an empty string
 * and a missing field are therefore the same. The adapter also records unrecognised tags, so they
 * survive decoding and re-encoding.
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
 * item_id is mapped to the JSON key itemId through jsonName, while uid carries no jsonName.
 */
class DelDanmakuReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "itemId",
    schemaIndex = 0
  )
  val item_id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val uid: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<DelDanmakuReq, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DelDanmakuReq) return false
    if (unknownFields != other.unknownFields) return false
    // Unknown bytes are compared first, then item_id, then uid, and any mismatch returns false at
    // once.
    if (item_id != other.item_id) return false
    if (uid != other.uid) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + item_id.hashCode()
      result = result * 37 + uid.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Both strings pass through sanitize before joining. For example, item_id "a1" and uid "u9"
    // render as DelDanmakuReq{item_id=a1, uid=u9}.
    result += """item_id=${sanitize(item_id)}"""
    result += """uid=${sanitize(uid)}"""
    return result.joinToString(prefix = "DelDanmakuReq{", separator = ", ", postfix = "}")
  }

  fun copy(
    item_id: String = this.item_id,
    uid: String = this.uid,
    unknownFields: ByteString = this.unknownFields
  ): DelDanmakuReq = DelDanmakuReq(item_id, uid, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<DelDanmakuReq> = object : ProtoAdapter<DelDanmakuReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      DelDanmakuReq::class, 
      "type.googleapis.com/o2.net.DelDanmakuReq", 
      Syntax.PROTO_3, 
      null, 
      "api/room_danmaku.proto"
    ) {
      override fun encodedSize(value: DelDanmakuReq): Int {
        var size = value.unknownFields.size
        // Each non-empty string adds key, length and text. For example, item_id "abc" adds 1 + 1 +
        // 3 = 5 bytes, and an empty uid adds nothing.
        if (value.item_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.item_id)
        if (value.uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.uid)
        return size
      }

      override fun encode(writer: ProtoWriter, value: DelDanmakuReq) {
        if (value.item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.item_id)
        if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.uid)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: DelDanmakuReq) {
        writer.writeBytes(value.unknownFields)
        // Tag 2 goes before tag 1 here because the reverse writer prepends, which gives the same
        // final order as the forward encoder.
        if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.uid)
        if (value.item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.item_id)
      }

      override fun decode(reader: ProtoReader): DelDanmakuReq {
        var item_id: String = ""
        var uid: String = ""
        // Any tag other than 1 or 2 is kept by readUnknownField and returned as the unknownFields
        // bytes. A repeated tag keeps its last value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> item_id = ProtoAdapter.STRING.decode(reader)
            2 -> uid = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return DelDanmakuReq(
          item_id = item_id,
          uid = uid,
          unknownFields = unknownFields
        )
      }

      // item_id and uid are kept, and only the unknown bytes are cleared.
      override fun redact(value: DelDanmakuReq): DelDanmakuReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixes the Java serialization version id for this class.
    private const val serialVersionUID: Long = 0L
  }
}
