/*
 * Holds a proto3 request with one text field, scene, and converts it to and from protobuf bytes
 * through the companion ADAPTER. Tag 1 maps to scene, and any other tag is stored in unknownFields
 * and re-emitted on encode. Messages compare, hash and redact with those unknown bytes taken into
 * account.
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
 * An empty scene is the default and is left off the wire, so after a round trip it cannot be told
 * apart from a missing field.
 */
class GetActivityGiftCategoryReq(@field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0) val scene: String = "", unknownFields: ByteString = ByteString.EMPTY) : Message<GetActivityGiftCategoryReq, Nothing>(ADAPTER, unknownFields) {
  fun copy(scene: String = this.scene, unknownFields: ByteString = this.unknownFields): GetActivityGiftCategoryReq = GetActivityGiftCategoryReq(scene, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetActivityGiftCategoryReq) return false
    if (unknownFields != other.unknownFields) return false
    return scene == other.scene
  }

  /**
   * The hash is computed from unknownFields and then scene, and cached in super.hashCode, with 0
   * as the not-yet-computed marker.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + scene.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // scene goes through sanitize so that its own punctuation does not blur the braces and commas
    // of this layout.
    result += """scene=${sanitize(scene)}"""
    return result.joinToString(prefix = "GetActivityGiftCategoryReq{", separator = ", ", postfix = "}")
  }

  /**
   * Always throws, so copy is the way to derive a changed request.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetActivityGiftCategoryReq> = object : ProtoAdapter<GetActivityGiftCategoryReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetActivityGiftCategoryReq::class, 
      "type.googleapis.com/o2.net.GetActivityGiftCategoryReq", 
      Syntax.PROTO_3, 
      null, 
      "api/gift_svc.proto"
    ) {
      override fun encodedSize(value: GetActivityGiftCategoryReq): Int {
        var size = value.unknownFields.size
        // For example, scene "gift" takes one key byte, one length byte and four data bytes, six
        // in all.
        if (value.scene != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.scene)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetActivityGiftCategoryReq) {
        if (value.scene != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.scene)
        writer.writeBytes(value.unknownFields)
      }

      // unknownFields go in first because the reverse writer builds from the end, which places
      // them after scene in the output.
      override fun encode(writer: ReverseProtoWriter, value: GetActivityGiftCategoryReq) {
        writer.writeBytes(value.unknownFields)
        if (value.scene != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.scene)
      }

      override fun decode(reader: ProtoReader): GetActivityGiftCategoryReq {
        var scene: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 keeps only the last value read.
            1 -> scene = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetActivityGiftCategoryReq(
          scene = scene,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields are cleared, and scene is left untouched.
      override fun redact(value: GetActivityGiftCategoryReq): GetActivityGiftCategoryReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
