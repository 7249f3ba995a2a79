/*
 * Wraps a single proto3 string field, shape, in an immutable Wire message, with a companion
 * adapter that sizes, writes, reads and redacts it. Each instance hands ADAPTER to Message so the
 * base class can serialize itself. Tags other than 1 met while decoding are kept in unknownFields
 * and written back after the known field.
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

public class ImgStyle(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY
  )
  val shape: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ImgStyle, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so changed instances must come from copy; the Nothing return type records that
   * no builder exists.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https:/"
      + "/square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ImgStyle) return false
    if (unknownFields != other.unknownFields) return false
    if (shape != other.shape) return false
    return true
  }

  /**
   * Caches the hash in the base-class field; a computed result of 0 cannot be told apart from "not
   * yet computed", so it is recomputed on every call.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + shape.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """shape=${sanitize(shape)}"""
    return result.joinToString(prefix = "ImgStyle{", separator = ", ", postfix = "}")
  }

  public fun copy(shape: String = this.shape, unknownFields: ByteString = this.unknownFields): ImgStyle =
      ImgStyle(shape, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ImgStyle> = object : ProtoAdapter<ImgStyle>(
      FieldEncoding.LENGTH_DELIMITED, 
      ImgStyle::class, 
      "type.googleapis.com/o2.net.ImgStyle", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_resource.proto"
    ) {
      // An empty shape adds nothing because proto3 omits default values; shape "abc" adds one key
      // byte, one length byte and three data bytes, so 5 bytes plus any unknown fields.
      public override fun encodedSize(`value`: ImgStyle): Int {
        var size = value.unknownFields.size
        if (value.shape != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.shape)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: ImgStyle) {
        if (value.shape != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.shape)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills output from the end, so unknown fields go first here and land
      // after field 1, matching the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: ImgStyle) {
        writer.writeBytes(value.unknownFields)
        if (value.shape != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.shape)
      }

      public override fun decode(reader: ProtoReader): ImgStyle {
        var shape: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> shape = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ImgStyle(
          shape = shape,
          unknownFields = unknownFields
        )
      }

      // Only strips unknown fields; shape is kept.
      public override fun redact(`value`: ImgStyle): ImgStyle = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixes the Java serialization version for this class.
    private const val serialVersionUID: Long = 0L
  }
}
