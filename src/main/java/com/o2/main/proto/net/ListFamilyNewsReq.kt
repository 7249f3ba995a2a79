/*
 * Defines a proto3 request carrying two 64-bit integers, a start id and a page size, plus the
 * adapter that turns it into protobuf bytes and back. Every adapter method follows the same rule:
 * a field equal to zero is skipped, so a default value costs no bytes and decodes back to zero.
 * Tags the adapter does not know are kept as raw bytes in unknownFields and written after the
 * known fields. Equality, hashing, copy and toString cover the same two fields, and all but
 * toString also cover the unknown bytes.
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
 * Both fields default to 0, which is also what an absent field decodes to, so an empty byte array
 * decodes to an instance equal to ListFamilyNewsReq().
 */
class ListFamilyNewsReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "startId",
    schemaIndex = 0
  )
  val start_id: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val size: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ListFamilyNewsReq, Nothing>(ADAPTER, unknownFields) {
  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ListFamilyNewsReq> = object : ProtoAdapter<ListFamilyNewsReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      ListFamilyNewsReq::class, 
      "type.googleapis.com/o2.net.ListFamilyNewsReq", 
      Syntax.PROTO_3, 
      null, 
      "api/family_news_svc.proto"
    ) {
      // Must skip exactly the fields that encode skips, or a length prefix computed from it would
      // not match the bytes written. Example: start_id=5 and size=0 give 1 tag byte plus 1 varint
      // byte, so 2. A negative INT64 always takes a 10-byte varint, so 11 bytes with its tag.
      override fun encodedSize(value: ListFamilyNewsReq): Int {
        var size = value.unknownFields.size
        if (value.start_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.start_id)
        if (value.size != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.size)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ListFamilyNewsReq) {
        if (value.start_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.start_id)
        if (value.size != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.size)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so the steps run in the opposite order
      // to produce the same layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: ListFamilyNewsReq) {
        writer.writeBytes(value.unknownFields)
        if (value.size != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.size)
        if (value.start_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.start_id)
      }

      // If a tag appears twice, the later value overwrites the earlier one. forEachTag returns the
      // bytes of every tag sent to readUnknownField.
      override fun decode(reader: ProtoReader): ListFamilyNewsReq {
        var start_id: Long = 0L
        var size: Long = 0L
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> start_id = ProtoAdapter.INT64.decode(reader)
            2 -> size = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ListFamilyNewsReq(
          start_id = start_id,
          size = size,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped; start_id and size are kept unchanged.
      override fun redact(value: ListFamilyNewsReq): ListFamilyNewsReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }

  fun copy(
    start_id: Long = this.start_id,
    size: Long = this.size,
    unknownFields: ByteString = this.unknownFields
  ): ListFamilyNewsReq = ListFamilyNewsReq(start_id, size, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ListFamilyNewsReq) return false
    if (unknownFields != other.unknownFields) return false
    if (start_id != other.start_id) return false
    if (size != other.size) return false
    return true
  }

  /**
   * The cached hashCode uses 0 to mean "not yet computed", so an instance whose real hash is 0
   * recomputes it on each call and gets the same value.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + start_id.hashCode()
      result = result * 37 + size.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Both fields are always printed, even when zero.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """start_id=$start_id"""
    result += """size=$size"""
    return result.joinToString(prefix = "ListFamilyNewsReq{", separator = ", ", postfix = "}")
  }

  /**
   * Always throws; new instances come from the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
}
