/*
 * Holds a proto3 message with a string-to-string map at tag 1 and a string at tag 2, plus any
 * unrecognised bytes, and converts it to and from the protobuf wire format through the companion
 * ADAPTER. Writing asks encodedSize for the length, then calls one of the two encode methods.
 * Reading gathers each field into a local variable and builds one instance at the end. Equality
 * and the cached hash cover both fields and unknownFields. An empty img is left off the wire, so
 * it decodes back as "".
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

@Suppress(
  "CANNOT_OVERRIDE_INVISIBLE_MEMBER",
  "DEPRECATION",
  "INVISIBLE_MEMBER",
  "INVISIBLE_REFERENCE",
)
/**
 * The name parameter is a plain map that is copied into the property below, while img is stored as
 * given with "" as its proto3 default.
 */
class RoomTypeTags(
  name: Map<String, String> = emptyMap(),
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val img: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<RoomTypeTags, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 0,
  )
  /**
   * immutableCopyOf stores a read-only copy, so later changes to the caller's map do not reach
   * this message.
   */
  val name: Map<String, String> = immutableCopyOf("name", name)

  /**
   * Always throws, so changed instances must come from copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * By default unknownFields is carried over, so unrecognised fields survive an edit of name or
   * img.
   */
  fun copy(
    name: Map<String, String> = this.name,
    img: String = this.img,
    unknownFields: ByteString = this.unknownFields,
  ): RoomTypeTags = RoomTypeTags(name, img, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RoomTypeTags) return false
    // Two messages with equal name and img but different unknown bytes are not equal, which
    // matches hashCode.
    if (unknownFields != other.unknownFields) return false
    if (name != other.name) return false
    if (img != other.img) return false
    return true
  }

  override fun hashCode(): Int {
    // A value of 0 in super.hashCode means not yet computed; a real hash of 0 is simply recomputed
    // on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + img.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty name map is left out of the text, but img is always shown, passed through sanitize.
    if (name.isNotEmpty()) result += """name=$name"""
    result += """img=${sanitize(img)}"""
    return result.joinToString(prefix = "RoomTypeTags{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<RoomTypeTags> = object : ProtoAdapter<RoomTypeTags>(
      FieldEncoding.LENGTH_DELIMITED, 
      RoomTypeTags::class, 
      "type.googleapis.com/o2.net.RoomTypeTags", 
      Syntax.PROTO_3, 
      null, 
      "api/room_svc.proto"
    ) {
      // Created on first use; it writes every map entry as its own record under the given tag.
      private val mapAdapter by lazy { ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING) }

      override fun encodedSize(value: RoomTypeTags): Int {
        var size = value.unknownFields.size
        // This is unconditional because an empty map has no entries to write.
        size += mapAdapter.encodedSizeWithTag(1, value.name)
        // The "" check must match both encode methods, or the size would disagree with the bytes
        // written.
        if (value.img != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.img)
        return size
      }

      override fun encode(writer: ProtoWriter, value: RoomTypeTags) {
        mapAdapter.encodeWithTag(writer, 1, value.name)
        if (value.img != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.img)
        writer.writeBytes(value.unknownFields)
      }

      // A reverse writer fills its buffer from the back, so fields go in the opposite order to get
      // the same layout as the forward encode: tag 1, then tag 2, then the unknown bytes.
      override fun encode(writer: ReverseProtoWriter, value: RoomTypeTags) {
        writer.writeBytes(value.unknownFields)
        if (value.img != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.img)
        mapAdapter.encodeWithTag(writer, 1, value.name)
      }

      override fun decode(reader: ProtoReader): RoomTypeTags {
        val name = mutableMapOf<String, String>()
        var img: String = ""
        // forEachTag returns the bytes that readUnknownField kept for tags other than 1 and 2.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each map entry arrives as a separate tag-1 record, so entries are merged, and a
            // repeated key keeps its last value.
            1 -> name.putAll(mapAdapter.decode(reader))
            // If tag 2 appears more than once, the last value wins.
            2 -> img = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return RoomTypeTags(
          name = name,
          img = img,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is cleared, because neither field is marked for redaction.
      override fun redact(value: RoomTypeTags): RoomTypeTags = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
