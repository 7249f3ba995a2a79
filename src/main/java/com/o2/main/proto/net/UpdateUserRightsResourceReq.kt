/*
 * Holds a proto3 message with two string fields, rights_type under tag 1 and resource under tag 2,
 * plus any bytes it did not recognise, and converts it to and from bytes through the companion
 * ADAPTER. The adapter leaves out a string that equals its empty default, so an empty value and a
 * missing field decode to the same object. Tags it does not know are kept in unknownFields and
 * written back out after the known fields. equals, hashCode and toString all read the same two
 * fields, and copy with named arguments is how to derive a changed instance.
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

class UpdateUserRightsResourceReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "rightsType",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY,
  )
  val rights_type: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 1,
    label = WireField.Label.OMIT_IDENTITY,
  )
  val resource: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<UpdateUserRightsResourceReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * The Nothing return type means every call throws AssertionError, so callers must use copy
   * instead.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    rights_type: String = this.rights_type,
    resource: String = this.resource,
    unknownFields: ByteString = this.unknownFields
  ): UpdateUserRightsResourceReq = UpdateUserRightsResourceReq(rights_type, resource,
      unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UpdateUserRightsResourceReq) return false
    // Preserved unknown bytes count toward equality, so two messages with equal strings but
    // different unknown bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (rights_type != other.rights_type) return false
    if (resource != other.resource) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode serves as a cache in which 0 means not yet computed, so a message whose real
    // hash is 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + rights_type.hashCode()
      result = result * 37 + resource.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """rights_type=${sanitize(rights_type)}"""
    result += """resource=${sanitize(resource)}"""
    return result.joinToString(prefix = "UpdateUserRightsResourceReq{", separator = ", ", postfix =
        "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<UpdateUserRightsResourceReq> = object :
        ProtoAdapter<UpdateUserRightsResourceReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      UpdateUserRightsResourceReq::class, 
      "type.googleapis.com/o2.net.vipsvc.UpdateUserRightsResourceReq", 
      Syntax.PROTO_3, 
      null, 
      "api/vip_svc.proto"
    ) {
      override fun encodedSize(value: UpdateUserRightsResourceReq): Int {
        // The unknown bytes are written verbatim, so their length is the starting size; for
        // example, rights_type "vip" adds 1 key byte, 1 length byte and 3 data bytes, which is 5.
        var size = value.unknownFields.size
        if (value.rights_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.rights_type)
        if (value.resource != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.resource)
        return size
      }

      // This writes fields in tag order and then the unknown bytes, and it must skip the same
      // empty fields that encodedSize skips, or any length prefix taken from encodedSize would be
      // wrong.
      override fun encode(writer: ProtoWriter, value: UpdateUserRightsResourceReq) {
        if (value.rights_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.rights_type)
        if (value.resource != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.resource)
        writer.writeBytes(value.unknownFields)
      }

      // A ReverseProtoWriter fills its buffer from the end, so the steps run in the opposite order
      // to produce the same byte layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: UpdateUserRightsResourceReq) {
        writer.writeBytes(value.unknownFields)
        if (value.resource != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.resource)
        if (value.rights_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.rights_type)
      }

      override fun decode(reader: ProtoReader): UpdateUserRightsResourceReq {
        var rights_type: String = ""
        var resource: String = ""
        // forEachTag reads until the message ends and returns the bytes that readUnknownField
        // collected; if a tag repeats, the later value overwrites the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> rights_type = ProtoAdapter.STRING.decode(reader)
            2 -> resource = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return UpdateUserRightsResourceReq(
          rights_type = rights_type,
          resource = resource,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped, and both strings are kept because neither field is
      // marked as redacted.
      override fun redact(value: UpdateUserRightsResourceReq): UpdateUserRightsResourceReq =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
