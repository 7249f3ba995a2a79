/*
 * Holds a two-string proto3 message, item_id and type, with value equality, cached hashing and a
 * companion ADAPTER that does all the wire work. Instances come only from the constructor or
 * copy(), because newBuilder() always throws. To write a notice, ADAPTER.encodedSize runs first
 * and then one of the two encode methods. decode rebuilds the object from tags and keeps
 * unrecognised tags in unknownFields, which encode writes back out unchanged.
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
 * An empty string is the default for both fields: it is never written to the wire, and decode
 * returns it when the tag is absent.
 */
class PbDanmakuDeleteNotice(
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
  val type: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbDanmakuDeleteNotice, Nothing>(ADAPTER, unknownFields) {

  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(item_id: String = this.item_id, type: String = this.type, unknownFields:
      ByteString = this.unknownFields): PbDanmakuDeleteNotice = PbDanmakuDeleteNotice(item_id,
      type, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbDanmakuDeleteNotice) return false
    // unknownFields is compared as well, so two notices with the same item_id and type but
    // different extra tags from the wire are not equal.
    if (unknownFields != other.unknownFields) return false
    if (item_id != other.item_id) return false
    if (type != other.type) return false
    return true
  }

  override fun hashCode(): Int {
    // hashCode is the cache slot inherited from Message. A value of 0 means not yet computed, so a
    // hash that comes out as 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + item_id.hashCode()
      result = result * 37 + type.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """item_id=${sanitize(item_id)}"""
    result += """type=${sanitize(type)}"""
    return result.joinToString(prefix = "PbDanmakuDeleteNotice{", separator = ", ", postfix = "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<PbDanmakuDeleteNotice> = object :
        ProtoAdapter<PbDanmakuDeleteNotice>(FieldEncoding.LENGTH_DELIMITED,
        PbDanmakuDeleteNotice::class, "type.googleapis.com/o2.net.PbDanmakuDeleteNotice", Syntax.PROTO_3,
        null, "api/pb_push.proto") {
      override fun encodedSize(value: PbDanmakuDeleteNotice): Int {
        var size = value.unknownFields.size
        // A field at its empty default adds nothing. For item_id "abc" this adds one key byte (tag
        // 1, length-delimited), one length byte and three data bytes, 5 bytes in total.
        if (value.item_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.item_id)
        if (value.type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.type)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PbDanmakuDeleteNotice) {
        if (value.item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.item_id)
        if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.type)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so unknownFields goes in first and tag 1
      // last, giving the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: PbDanmakuDeleteNotice) {
        writer.writeBytes(value.unknownFields)
        if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.type)
        if (value.item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.item_id)
      }

      override fun decode(reader: ProtoReader): PbDanmakuDeleteNotice {
        var item_id: String = ""
        var type: String = ""
        // If a tag repeats, the later value overwrites the earlier one. forEachTag returns the
        // bytes of every tag passed to readUnknownField.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> item_id = ProtoAdapter.STRING.decode(reader)
            2 -> type = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbDanmakuDeleteNotice(
          item_id = item_id,
          type = type,
          unknownFields = unknownFields
        )
      }

      // Neither field is marked redacted, so only unknownFields is dropped.
      override fun redact(value: PbDanmakuDeleteNotice): PbDanmakuDeleteNotice = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
