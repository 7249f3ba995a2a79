/*
 * Defines an immutable proto3 record with a numeric id, two item id strings, a list of image
 * strings and a text, plus the ADAPTER that serializes it. Decode collects the fields into locals
 * and a mutable list, then hands them to the constructor. The constructor passes the list through
 * immutableCopyOf before exposing it as images. On encode, scalar fields at their defaults are
 * skipped, while the image list is written entry by entry. encodedSize follows the same rules so
 * that the precomputed length matches the bytes written.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

class LatestImageMoments(
  @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0,
  )
  val id: Long = 0L,
  @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "itemId",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1,
  )
  val item_id: String = "",
  @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "oriItemId",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 2,
  )
  val ori_item_id: String = "",
  images: List<String> = emptyList(),
  @field:WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 4,
  )
  val text: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<LatestImageMoments, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED,
      schemaIndex = 3,
  )
  /**
   * images is a plain constructor parameter, and this body property carries the tag-4 repeated
   * annotation. The list passed in goes through immutableCopyOf under the name images before
   * anything reads it.
   */
  val images: List<String> = immutableCopyOf("images", images)

  /**
   * Always throws, so new values come from the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is LatestImageMoments) return false
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (item_id != other.item_id) return false
    if (ori_item_id != other.ori_item_id) return false
    if (images != other.images) return false
    if (text != other.text) return false
    return true
  }

  override fun hashCode(): Int {
    // The result is cached in the inherited hashCode field when nonzero. Each field is folded in
    // with a multiplier of 37 in declaration order, so reordering these lines changes the results.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + item_id.hashCode()
      result = result * 37 + ori_item_id.hashCode()
      result = result * 37 + images.hashCode()
      result = result * 37 + text.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """id=$id"""
    result += """item_id=${sanitize(item_id)}"""
    result += """ori_item_id=${sanitize(ori_item_id)}"""
    // Images are left out of the text when the list is empty, while the scalar fields always
    // print, defaults included.
    if (images.isNotEmpty()) result += """images=${sanitize(images)}"""
    result += """text=${sanitize(text)}"""
    return result.joinToString(prefix = "LatestImageMoments{", separator = ", ", postfix = "}")
  }

  fun copy(
    id: Long = this.id,
    item_id: String = this.item_id,
    ori_item_id: String = this.ori_item_id,
    images: List<String> = this.images,
    text: String = this.text,
    unknownFields: ByteString = this.unknownFields
  ): LatestImageMoments = LatestImageMoments(id, item_id, ori_item_id, images, text, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<LatestImageMoments> = object : ProtoAdapter<LatestImageMoments>(
      FieldEncoding.LENGTH_DELIMITED, 
      LatestImageMoments::class, 
      "type.googleapis.com/o2.net.LatestImageMoments", 
      Syntax.PROTO_3, 
      null, 
      "api/user.proto"
    ) {
      override fun encodedSize(value: LatestImageMoments): Int {
        var size = value.unknownFields.size
        if (value.id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.id)
        if (value.item_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.item_id)
        if (value.ori_item_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.ori_item_id)
        // The repeated size has no default check because an empty list adds nothing. Each entry is
        // a separate tag-4 record, so ["a", "bc"] adds 3 + 4 = 7 bytes. An id of 300 similarly
        // adds 3 bytes: one key byte and a two-byte varint.
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.images)
        if (value.text != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.text)
        return size
      }

      override fun encode(writer: ProtoWriter, value: LatestImageMoments) {
        if (value.id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id)
        if (value.item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.item_id)
        if (value.ori_item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.ori_item_id)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.images)
        if (value.text != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.text)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: LatestImageMoments) {
        // This is the reverse of the forward encode, with unknown bytes first, so the
        // back-to-front writer yields the same byte layout.
        writer.writeBytes(value.unknownFields)
        if (value.text != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.text)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.images)
        if (value.ori_item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.ori_item_id)
        if (value.item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.item_id)
        if (value.id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id)
      }

      override fun decode(reader: ProtoReader): LatestImageMoments {
        var id: Long = 0L
        var item_id: String = ""
        var ori_item_id: String = ""
        val images = mutableListOf<String>()
        var text: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> id = ProtoAdapter.INT64.decode(reader)
            2 -> item_id = ProtoAdapter.STRING.decode(reader)
            3 -> ori_item_id = ProtoAdapter.STRING.decode(reader)
            // Each tag-4 record appends one string, so images keep their wire order and repeats
            // accumulate. The scalar tags work differently: a later record replaces an earlier
            // one.
            4 -> images.add(ProtoAdapter.STRING.decode(reader))
            5 -> text = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return LatestImageMoments(
          id = id,
          item_id = item_id,
          ori_item_id = ori_item_id,
          images = images,
          text = text,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are removed, and the id, texts and image strings are all kept as
      // they are.
      override fun redact(value: LatestImageMoments): LatestImageMoments = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
