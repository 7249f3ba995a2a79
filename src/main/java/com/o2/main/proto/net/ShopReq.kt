/*
 * Holds a shop request of three string fields and one int64, and turns it into protobuf bytes and
 * back through the companion ADAPTER, which is passed to the Message base class. Encoding skips
 * any field still at its default, the empty string or 0. Decode sets those defaults again when a
 * field is absent, so a round trip gives an equal object. Bytes under tags other than 1 to 4 are
 * kept in unknownFields and written after the known fields. equals and hashCode also count those
 * bytes. All fields are read-only vals, and a changed request comes from copy.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

public class ShopReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  public val tag: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "giftType",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  public val gift_type: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "categoryId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  public val category_id: Long = 0L,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  public val source: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ShopReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so instances must come from the constructor or copy instead of a builder.
   */
  override public fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override public fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ShopReq) return false
    // Unknown bytes are compared too, so two requests with the same four values but different
    // extra tags from the wire are not equal.
    if (unknownFields != other.unknownFields) return false
    if (tag != other.tag) return false
    if (gift_type != other.gift_type) return false
    if (category_id != other.category_id) return false
    if (source != other.source) return false
    return true
  }

  override public fun hashCode(): Int {
    // The hash is cached in the base class field, where 0 means not yet computed. A message whose
    // real hash is 0 is therefore recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + tag.hashCode()
      result = result * 37 + gift_type.hashCode()
      result = result * 37 + category_id.hashCode()
      result = result * 37 + source.hashCode()
      hashCode = result
    }
    return result
  }

  override public fun toString(): String {
    val result = mutableListOf<String>()
    // String values pass through sanitize before they are joined, while category_id is printed
    // raw.
    result += """tag=${sanitize(tag)}"""
    result += """gift_type=${sanitize(gift_type)}"""
    result += """category_id=$category_id"""
    result += """source=${sanitize(source)}"""
    return result.joinToString(prefix = "ShopReq{", separator = ", ", postfix = "}")
  }

  public fun copy(
    tag: String = this.tag,
    gift_type: String = this.gift_type,
    category_id: Long = this.category_id,
    source: String = this.source,
    unknownFields: ByteString = this.unknownFields
  ): ShopReq = ShopReq(tag, gift_type, category_id, source, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ShopReq> = object : ProtoAdapter<ShopReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      ShopReq::class, 
      "type.googleapis.com/o2.net.ShopReq", 
      Syntax.PROTO_3, 
      null, 
      "api/gift_svc.proto"
    ) {
      // Must match encode byte for byte. For example, tag "ab" costs 1 key byte, 1 length byte and
      // 2 data bytes, 4 in all. category_id 5 costs 2 bytes, and a negative category_id costs 11,
      // because negative int64 values take a ten-byte varint.
      override fun encodedSize(value: ShopReq): Int {
        var size = value.unknownFields.size
        if (value.tag != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.tag)
        if (value.gift_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.gift_type)
        if (value.category_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.category_id)
        if (value.source != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.source)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ShopReq) {
        if (value.tag != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tag)
        if (value.gift_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.gift_type)
        if (value.category_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.category_id)
        if (value.source != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.source)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so writing unknown bytes first and tags
      // in descending order gives the same layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: ShopReq) {
        writer.writeBytes(value.unknownFields)
        if (value.source != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.source)
        if (value.category_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.category_id)
        if (value.gift_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.gift_type)
        if (value.tag != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tag)
      }

      override fun decode(reader: ProtoReader): ShopReq {
        var tag: String = ""
        var gift_type: String = ""
        var category_id: Long = 0L
        var source: String = ""
        // If a tag repeats, the later value overwrites the earlier one. Unrecognised tags are
        // collected by forEachTag and returned as the unknown bytes.
        val unknownFields = reader.forEachTag { nextTag ->
          when (nextTag) {
            1 -> tag = ProtoAdapter.STRING.decode(reader)
            2 -> gift_type = ProtoAdapter.STRING.decode(reader)
            3 -> category_id = ProtoAdapter.INT64.decode(reader)
            4 -> source = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(nextTag)
          }
        }
        return ShopReq(
          tag = tag,
          gift_type = gift_type,
          category_id = category_id,
          source = source,
          unknownFields = unknownFields
        )
      }

      // No field is marked redacted, so all four values are kept and only the unknown bytes are
      // dropped.
      override fun redact(value: ShopReq): ShopReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
