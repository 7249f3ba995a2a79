/*
 * Defines a proto3 response message carrying a repeated list of GiftInfo messages, together with
 * its ProtoAdapter. Each element is written as its own length-delimited record under tag 1,
 * followed by any unknown fields. Decoding appends one element per tag-1 record in arrival order
 * and keeps every other tag as unknown bytes. Sizing, encoding and redaction all hand each element
 * to GiftInfo.ADAPTER, so this class holds no knowledge of GiftInfo's own fields.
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
import com.squareup.wire.`internal`.redactElements
import okio.ByteString

class QueryGiftResp(
  list: List<GiftInfo> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<QueryGiftResp, Nothing>(ADAPTER, unknownFields) {
  /**
   * Message fields cannot be packed, so REPEATED means one tagged record per element. An empty
   * list writes nothing.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.GiftInfo#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0
  )
  val list: List<GiftInfo> = immutableCopyOf("list", list)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<QueryGiftResp> = object : ProtoAdapter<QueryGiftResp>(
      FieldEncoding.LENGTH_DELIMITED, 
      QueryGiftResp::class, 
      "type.googleapis.com/o2.net.QueryGiftResp", 
      Syntax.PROTO_3, 
      null, 
      "api/gift_svc.proto"
    ) {
      // The size is the sum of each element's key, length prefix and body, plus the retained
      // unknown bytes.
      override fun encodedSize(value: QueryGiftResp): Int = 
        GiftInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.list) + 
        value.unknownFields.size
      override fun encode(writer: ProtoWriter, value: QueryGiftResp) {
        GiftInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
        writer.writeBytes(value.unknownFields)
      }
      // The unknown fields are written first here because the reverse writer places them last in
      // the final bytes, which matches the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: QueryGiftResp) {
        writer.writeBytes(value.unknownFields)
        GiftInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
      }
      override fun decode(reader: ProtoReader): QueryGiftResp {
        val list = mutableListOf<GiftInfo>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 record decodes as one whole GiftInfo and is appended, so the decoded
            // order matches the order on the wire.
            1 -> list.add(GiftInfo.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return QueryGiftResp(list = list, unknownFields = unknownFields)
      }
      // Each element is redacted by GiftInfo's own adapter rather than dropped, so the list keeps
      // its length while sensitive fields inside the elements are cleared.
      override fun redact(value: QueryGiftResp): QueryGiftResp = value.copy(
        list = value.list.redactElements(GiftInfo.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }
    
    private const val serialVersionUID: Long = 0L
  }

  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
  fun copy(list: List<GiftInfo> = this.list, unknownFields: ByteString = this.unknownFields): QueryGiftResp = QueryGiftResp(list, unknownFields)
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is QueryGiftResp) return false
    if (unknownFields != other.unknownFields) return false
    if (list != other.list) return false
    return true
  }
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // The multiplier 37 mixes the list hash into the unknown-field hash, so equality and hashing
      // both take the unknown bytes into account.
      result = result * 37 + list.hashCode()
      hashCode = result
    }
    return result
  }
  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list prints as QueryGiftResp{}, with no fields between the braces.
    if (list.isNotEmpty()) result += """list=$list"""
    return result.joinToString(prefix = "QueryGiftResp{", separator = ", ", postfix = "}")
  }

}
