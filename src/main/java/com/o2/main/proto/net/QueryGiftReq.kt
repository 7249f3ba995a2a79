/*
 * Defines a proto3 request message holding a list of 64-bit gift ids and a banner flag, along with
 * the ProtoAdapter that turns it into bytes and back. Encoding writes the ids as one packed field
 * under tag 1, writes the flag under tag 2 only when it is true, and then appends any unknown
 * fields kept from decoding. The reverse writer emits the same pieces in the opposite order.
 * Decoding gathers tags in any order into locals and then builds an instance, and equality,
 * hashing and copy all work on those same three values.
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
import okio.ByteString

class QueryGiftReq(
  gifts_ids: List<Long> = emptyList(),
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "showBanner",
    schemaIndex = 1
  )
  val show_banner: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<QueryGiftReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Tag 1 is packed, so every id goes into one length-delimited record of varints rather than one
   * record per id.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.PACKED,
    jsonName = "giftsIds",
    schemaIndex = 0
  )
  val gifts_ids: List<Long> = immutableCopyOf("gifts_ids", gifts_ids)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<QueryGiftReq> = object : ProtoAdapter<QueryGiftReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      QueryGiftReq::class, 
      "type.googleapis.com/o2.net.QueryGiftReq", 
      Syntax.PROTO_3, 
      null, 
      "api/gift_svc.proto"
    ) {
      override fun encodedSize(value: QueryGiftReq): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.INT64.asPacked().encodedSizeWithTag(1, value.gifts_ids)
        // proto3 leaves a field out when it holds its default, so false costs zero bytes. For
        // example, ids [5] with show_banner true take 3 bytes (key, length, varint) plus 2 bytes
        // (key, value), which is 5 in all.
        if (value.show_banner != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.show_banner)
        return size
      }
      override fun encode(writer: ProtoWriter, value: QueryGiftReq) {
        ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 1, value.gifts_ids)
        if (value.show_banner != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.show_banner)
        writer.writeBytes(value.unknownFields)
      }
      // ReverseProtoWriter fills its buffer from the end, so the fields are written last-to-first
      // here to come out in the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: QueryGiftReq) {
        writer.writeBytes(value.unknownFields)
        if (value.show_banner != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.show_banner)
        ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 1, value.gifts_ids)
      }
      override fun decode(reader: ProtoReader): QueryGiftReq {
        var gifts_ids: MutableList<Long>? = null
        var show_banner: Boolean = false
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> {
              // forEachTag reports tag 1 once for each id, whether the ids arrive packed or one
              // record each. The list is created only the first time tag 1 appears.
              if (gifts_ids == null) {
                // Each packed varint takes at least one byte.
                val initialCapacity = (reader.nextFieldMinLengthInBytes() / 1)
                  .coerceAtMost(Int.MAX_VALUE.toLong())
                  .toInt()
                // The capacity is taken from the bytes left in the field, counting at least one
                // byte per varint, so it is an upper bound on the number of packed ids and the
                // list does not need to regrow.
                gifts_ids = ArrayList(initialCapacity)
              }
              gifts_ids!!.add(ProtoAdapter.INT64.decode(reader))
            }
            // If tag 2 appears more than once, each read overwrites the earlier value, so the last
            // one wins.
            2 -> show_banner = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // When tag 1 never appears, the list stays null and an empty list is passed instead.
        return QueryGiftReq(gifts_ids = gifts_ids ?: emptyList(), show_banner = show_banner, unknownFields = unknownFields)
      }
      // Neither known field is marked as redacted, so redaction keeps both and only drops the
      // unknown bytes.
      override fun redact(value: QueryGiftReq): QueryGiftReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
    
    private const val serialVersionUID: Long = 0L
  }

  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
  fun copy(gifts_ids: List<Long> = this.gifts_ids, show_banner: Boolean = this.show_banner, unknownFields: ByteString = this.unknownFields): QueryGiftReq = QueryGiftReq(gifts_ids, show_banner, unknownFields)
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is QueryGiftReq) return false
    if (unknownFields != other.unknownFields) return false
    if (gifts_ids != other.gifts_ids) return false
    if (show_banner != other.show_banner) return false
    return true
  }
  override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field. A result that happens to be 0 cannot be
    // told apart from "not yet computed", so it is recomputed on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + gifts_ids.hashCode()
      result = result * 37 + show_banner.hashCode()
      hashCode = result
    }
    return result
  }
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (gifts_ids.isNotEmpty()) result += """gifts_ids=$gifts_ids"""
    // The ids are printed only when present, while the flag is always printed, even when it is
    // false.
    result += """show_banner=$show_banner"""
    return result.joinToString(prefix = "QueryGiftReq{", separator = ", ", postfix = "}")
  }

}
