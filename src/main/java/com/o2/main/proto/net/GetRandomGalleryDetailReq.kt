/*
 * Holds a request with two int64 fields, id and fuid, and converts it to and from protobuf bytes
 * through the ProtoAdapter in the companion object. Both fields follow proto3 defaults: a value of
 * 0 is never written and reads back as 0. Decoding gathers the fields into locals and builds the
 * message once. Unrecognized tags are kept in unknownFields and re-emitted on encode.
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
import okio.ByteString

/**
 * Because of OMIT_IDENTITY, an id or fuid of 0 is indistinguishable on the wire from a field that
 * was never set.
 */
class GetRandomGalleryDetailReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val id: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val fuid: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetRandomGalleryDetailReq, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws AssertionError; Kotlin callers use copy instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetRandomGalleryDetailReq) return false
    // Unknown fields are compared before the two ids, so messages that differ only in unrecognized
    // tags are unequal.
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (fuid != other.fuid) return false
    return true
  }

  override fun hashCode(): Int {
    // A cached value of 0 means the hash is not computed yet, so a hash that is truly 0 is rebuilt
    // on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + fuid.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Both ids are always printed, including zeros, e.g. "GetRandomGalleryDetailReq{id=0,
    // fuid=0}".
    result += """id=$id"""
    result += """fuid=$fuid"""
    return result.joinToString(prefix = "GetRandomGalleryDetailReq{", separator = ", ", postfix =
        "}")
  }

  /**
   * Any argument left out keeps the current value, including unknownFields.
   */
  fun copy(
    id: Long = this.id,
    fuid: Long = this.fuid,
    unknownFields: ByteString = this.unknownFields,
  ): GetRandomGalleryDetailReq = GetRandomGalleryDetailReq(id, fuid, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetRandomGalleryDetailReq> = object :
        ProtoAdapter<GetRandomGalleryDetailReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetRandomGalleryDetailReq::class, 
      "type.googleapis.com/o2.net.GetRandomGalleryDetailReq", 
      Syntax.PROTO_3, 
      null, 
      "api/random_gallery_svc.proto"
    ) {
      override fun encodedSize(value: GetRandomGalleryDetailReq): Int {
        // Zero fields add no bytes. id = 1 adds 2 bytes, key 0x08 plus a one-byte varint. A
        // negative int64 is encoded as a 10-byte varint, so it adds 11 bytes.
        var size = value.unknownFields.size
        if (value.id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.id)
        if (value.fuid != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.fuid)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetRandomGalleryDetailReq) {
        // Fields are written in tag order, followed by the preserved unknown bytes.
        if (value.id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id)
        if (value.fuid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.fuid)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: GetRandomGalleryDetailReq) {
        // The reverse writer builds output back to front, so the order is inverted to match the
        // forward layout.
        writer.writeBytes(value.unknownFields)
        if (value.fuid != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.fuid)
        if (value.id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id)
      }

      override fun decode(reader: ProtoReader): GetRandomGalleryDetailReq {
        var id: Long = 0L
        var fuid: Long = 0L
        // A repeated tag overwrites the earlier value, so the last occurrence wins; other tags are
        // collected into unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> id = ProtoAdapter.INT64.decode(reader)
            2 -> fuid = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetRandomGalleryDetailReq(
          id = id,
          fuid = fuid,
          unknownFields = unknownFields
        )
      }

      // Neither id field is marked as redacted, so redaction only drops the unknown fields.
      override fun redact(value: GetRandomGalleryDetailReq): GetRandomGalleryDetailReq =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
