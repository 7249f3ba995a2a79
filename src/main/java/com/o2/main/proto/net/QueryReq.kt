/*
 * Carries a list of 64-bit goods ids as an immutable proto3 request, with a companion ADAPTER that
 * converts it to and from protobuf bytes. The ids are written in packed form: one tag-1 record
 * whose length prefix covers all ids, each stored as a varint. On decode, the tag-1 branch runs
 * once for each id read, appending in arrival order, and unrecognized tags go to unknownFields.
 * equals, hashCode and toString use the list and, except for toString, the retained unknown bytes.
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
import okio.ByteString

class QueryReq(
  goods_ids: List<Long> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<QueryReq, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.PACKED,
    jsonName = "goodsIds",
    schemaIndex = 0
  )
  val goods_ids: List<Long> = immutableCopyOf("goods_ids", goods_ids)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is QueryReq) return false
    if (unknownFields != other.unknownFields) return false
    // List equality is element by element and in order, so the same ids in a different order make
    // the requests unequal.
    if (goods_ids != other.goods_ids) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + goods_ids.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out, so a request with no ids prints as QueryReq{}.
    if (goods_ids.isNotEmpty()) result += """goods_ids=$goods_ids"""
    return result.joinToString(prefix = "QueryReq{", separator = ", ", postfix = "}")
  }

  fun copy(goods_ids: List<Long> = this.goods_ids, unknownFields: ByteString = this.unknownFields):
      QueryReq = QueryReq(goods_ids, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<QueryReq> = object : ProtoAdapter<QueryReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      QueryReq::class, 
      "type.googleapis.com/o2.net.QueryReq", 
      Syntax.PROTO_3, 
      null, 
      "api/goods_svc.proto"
    ) {
      override fun encodedSize(value: QueryReq): Int {
        var size = value.unknownFields.size
        // Packed size is one tag byte, a length prefix and the varints; ids [1, 300] need 1 and 2
        // bytes, so 3 payload bytes plus tag and length give 5.
        size += ProtoAdapter.INT64.asPacked().encodedSizeWithTag(1, value.goods_ids)
        return size
      }

      override fun encode(writer: ProtoWriter, value: QueryReq) {
        ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 1, value.goods_ids)
        writer.writeBytes(value.unknownFields)
      }

      // unknownFields go first because the reverse writer builds the output back to front, ending
      // with the same layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: QueryReq) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 1, value.goods_ids)
      }

      override fun decode(reader: ProtoReader): QueryReq {
        var goods_ids: MutableList<Long>? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> {
              // The list is created only on the first id, so a message without ids reaches the
              // emptyList() fallback below without allocating. The cap at Int.MAX_VALUE comes
              // before toInt so that a very large remaining length cannot wrap to a negative
              // capacity, which ArrayList rejects.
              if (goods_ids == null) {
                // Pre-size the list from the remaining field length (at least one byte per value).
                val initialCapacity = (reader.nextFieldMinLengthInBytes() / 1)
                    .coerceAtMost(Int.MAX_VALUE.toLong())
                    .toInt()
                goods_ids = ArrayList(initialCapacity)
              }
              // The null check just above ensures a list exists here; ids from several tag-1
              // records are appended in order into this one list.
              goods_ids!!.add(ProtoAdapter.INT64.decode(reader))
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return QueryReq(
          goods_ids = goods_ids ?: emptyList(),
          unknownFields = unknownFields
        )
      }

      // Redaction drops only unknown bytes and leaves the ids unchanged.
      override fun redact(value: QueryReq): QueryReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
