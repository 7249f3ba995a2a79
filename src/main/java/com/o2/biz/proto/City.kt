/*
 * Defines a proto3 message of three strings, code, name and tag, together with a Wire ProtoAdapter
 * that computes its encoded size, writes it forward or in reverse, decodes it and redacts it. Each
 * field is written only when non-empty, so a message with all three empty encodes to nothing but
 * its retained unknown bytes. Decoding starts every field at the empty string, overwrites it as
 * tags 1 to 3 arrive, and collects all other tags into unknownFields, which both encoders write
 * back. Instances are immutable, and copy produces changed ones.
 */
package com.o2.biz.proto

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
import java.io.IOException

class City(
  code: String = "",
  name: String = "",
  tag: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<City, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val code: String = code

  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val name: String = name

  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  /**
   * This property shares its name with the protobuf notion of a tag; its own field number is 3.
   */
  val tag: String = tag

  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is City) return false
    if (unknownFields != other.unknownFields) return false
    if (code != other.code) return false
    if (name != other.name) return false
    if (tag != other.tag) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      // Folds in unknownFields and then each field with multiplier 37, and caches the result in
      // the inherited hashCode field, where 0 means not yet computed.
      result = unknownFields.hashCode()
      result = result * 37 + code.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + tag.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """code=${sanitize(code)}"""
    result += """name=${sanitize(name)}"""
    result += """tag=${sanitize(tag)}"""
    // All three fields are always shown, empty or not, e.g. City{code=X1, name=, tag=}.
    return result.joinToString(prefix = "City{", separator = ", ", postfix = "}")
  }

  fun copy(
    code: String = this.code,
    name: String = this.name,
    tag: String = this.tag,
    unknownFields: ByteString = this.unknownFields,
  ): City = City(code, name, tag, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<City> = object : ProtoAdapter<City>(
      FieldEncoding.LENGTH_DELIMITED, 
      City::class, 
      "type.googleapis.com/bridano.areasvc.City", 
      Syntax.PROTO_3, 
      null, 
      "api/area_svc.proto"
    ) {
      override fun encodedSize(value: City): Int {
        var size = value.unknownFields.size
        if (value.code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.code)
        if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
        // For code = "X1", name = "" and tag = "ab" the total is 4 + 0 + 4 = 8 bytes plus any
        // unknown bytes.
        if (value.tag != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.tag)
        return size
      }

      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, value: City) {
        if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        if (value.tag != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.tag)
        writer.writeBytes(value.unknownFields)
      }

      @Throws(IOException::class)
      override fun encode(writer: ReverseProtoWriter, value: City) {
        // Unknown bytes go first and fields 3, 2, 1 after because the reverse writer prepends, so
        // the output matches the forward encode byte for byte.
        writer.writeBytes(value.unknownFields)
        if (value.tag != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.tag)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code)
      }

      @Throws(IOException::class)
      override fun decode(reader: ProtoReader): City {
        var code: String = ""
        var name: String = ""
        var tag: String = ""
        // The lambda parameter is named tag_ so it doesn't shadow the local tag that receives
        // field 3.
        val unknownFields = reader.forEachTag { tag_ ->
          when (tag_) {
            1 -> code = ProtoAdapter.STRING.decode(reader)
            2 -> name = ProtoAdapter.STRING.decode(reader)
            // A repeated tag overwrites the earlier value, so the last occurrence wins.
            3 -> tag = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag_)
          }
        }
        return City(
          code = code,
          name = name,
          tag = tag,
          unknownFields = unknownFields
        )
      }

      // No field is marked redacted, so only the unknown bytes are dropped, and code, name and tag
      // pass through unchanged.
      override fun redact(value: City): City = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
