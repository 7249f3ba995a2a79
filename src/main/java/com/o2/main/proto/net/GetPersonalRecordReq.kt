/*
 * Holds a proto3 request that names a room by a 64-bit id and asks for one page of records with a
 * 32-bit page number and page size. The companion ADAPTER sizes, writes and reads these three
 * fields under tags 1, 2 and 3. A field equal to 0 is never written, and a field missing from the
 * input decodes as 0, so a zero value and an absent value cannot be told apart on the wire. Tags
 * that are not recognized are kept in unknownFields and written back on encode.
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

class GetPersonalRecordReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "roomId",
    schemaIndex = 0,
  )
  val room_id: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val page: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "pageSize",
    schemaIndex = 2,
  )
  val page_size: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetPersonalRecordReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError; copy is the way to derive a changed instance.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetPersonalRecordReq) return false
    // unknownFields takes part in equality, so requests with the same three numbers but different
    // unknown bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (room_id != other.room_id) return false
    if (page != other.page) return false
    if (page_size != other.page_size) return false
    return true
  }

  override fun hashCode(): Int {
    // Computed once and cached in the inherited hashCode field; a result of 0 is simply recomputed
    // on the next call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + room_id.hashCode()
      result = result * 37 + page.hashCode()
      result = result * 37 + page_size.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // All three numbers are printed even when they are 0, unlike the encoded form, which leaves
    // zeros out.
    result += """room_id=$room_id"""
    result += """page=$page"""
    result += """page_size=$page_size"""
    return result.joinToString(prefix = "GetPersonalRecordReq{", separator = ", ", postfix = "}")
  }

  fun copy(
    room_id: Long = this.room_id,
    page: Int = this.page,
    page_size: Int = this.page_size,
    unknownFields: ByteString = this.unknownFields,
  ): GetPersonalRecordReq = GetPersonalRecordReq(room_id, page, page_size, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetPersonalRecordReq> = object :
        ProtoAdapter<GetPersonalRecordReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetPersonalRecordReq::class, 
      "type.googleapis.com/o2.net.delicious.GetPersonalRecordReq", 
      Syntax.PROTO_3, 
      null, 
      "api/delicious_svc.proto"
    ) {
      // Adds a field's size only when it is non-zero, in step with encode. For room_id 300 this is
      // 3 bytes: one key byte and a two-byte varint. A negative page such as -1 takes 11 bytes,
      // because INT32 encodes negative values as ten-byte varints.
      override fun encodedSize(`value`: GetPersonalRecordReq): Int {
        var size = value.unknownFields.size
        if (value.room_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.room_id)
        if (value.page != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.page)
        if (value.page_size != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.page_size)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: GetPersonalRecordReq) {
        if (value.room_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.room_id)
        if (value.page != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.page)
        if (value.page_size != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.page_size)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds the output from the end, so unknown bytes go first and tag 1
      // goes last, which gives the same final order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: GetPersonalRecordReq) {
        writer.writeBytes(value.unknownFields)
        if (value.page_size != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.page_size)
        if (value.page != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.page)
        if (value.room_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.room_id)
      }

      // Each variable starts at 0, so any tag missing from the input leaves that field at 0; a
      // repeated tag keeps only its last value.
      override fun decode(reader: ProtoReader): GetPersonalRecordReq {
        var room_id: Long = 0L
        var page: Int = 0
        var page_size: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> room_id = ProtoAdapter.INT64.decode(reader)
            2 -> page = ProtoAdapter.INT32.decode(reader)
            3 -> page_size = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetPersonalRecordReq(
          room_id = room_id,
          page = page,
          page_size = page_size,
          unknownFields = unknownFields
        )
      }

      // Only the unknown fields are cleared; room_id, page and page_size are kept as they are.
      override fun redact(`value`: GetPersonalRecordReq): GetPersonalRecordReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
