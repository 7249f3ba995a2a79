/*
 * Carries one page of pay-order results as a proto3 message with an optional page and a repeated
 * list of OrderDetail entries, and it has its own codec. The companion ADAPTER decodes tags into a
 * page and a growing list. It encodes the page only when present and writes each list element
 * under tag 2. redact scrubs the page and every element. Instances are immutable and are compared,
 * hashed and printed from page, list and unknownFields.
 */
package com.evmevik.pbspay

import android.os.Parcelable
import com.evmevik.scommon.Page
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import okio.ByteString

public class SpayUserOrderRsp(
  @field:WireField(
    tag = 1,
    adapter = "com.evmevik.scommon.Page#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val page: Page? = null,
  list: List<OrderDetail> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<SpayUserOrderRsp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    adapter = "com.evmevik.pbspay.OrderDetail#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 1,
  )
  /**
   * Stored as an immutable copy, so neither the mutable list built in decode nor any list a caller
   * keeps can change it afterwards.
   */
  public val list: List<OrderDetail> = immutableCopyOf("list", list)

  public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    page: Page? = this.page,
    list: List<OrderDetail> = this.list,
    unknownFields: ByteString = this.unknownFields,
  ): SpayUserOrderRsp = SpayUserOrderRsp(page, list, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SpayUserOrderRsp) return false
    if (unknownFields != other.unknownFields) return false
    if (page != other.page) return false
    // Lists compare element by element in order, so the same entries in a different order make the
    // messages unequal.
    if (list != other.list) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    // Computed once and cached in the base class, where 0 marks the cache as empty.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (page?.hashCode() ?: 0)
      result = result * 37 + list.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (page != null) result += """page=$page"""
    if (list.isNotEmpty()) result += """list=$list"""
    return result.joinToString(prefix = "SpayUserOrderRsp{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<SpayUserOrderRsp> = object :
        ProtoAdapter<SpayUserOrderRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      SpayUserOrderRsp::class, 
      "type.googleapis.com/pbspay.SpayUserOrderRsp", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/pay/pay.proto"
    ) {
      public override fun decode(reader: ProtoReader): SpayUserOrderRsp {
        var page: Page? = null
        val list = mutableListOf<OrderDetail>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> page = Page.ADAPTER.decode(reader)
            // Each tag-2 record is one OrderDetail, appended in stream order. An empty list simply
            // means no tag-2 records were sent.
            2 -> list.add(OrderDetail.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return SpayUserOrderRsp(
          page = page,
          list = list,
          unknownFields = unknownFields
        )
      }

      public override fun encode(writer: ProtoWriter, `value`: SpayUserOrderRsp) {
        if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 1, value.page)
        // asRepeated writes each element as its own tag-2 field and writes nothing for an empty
        // list, so no emptiness check is needed.
        OrderDetail.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.list)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: SpayUserOrderRsp) {
        writer.writeBytes(value.unknownFields)
        // The reverse writer fills from the end, so list comes before page here to give the same
        // bytes as the forward encode.
        OrderDetail.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.list)
        if (value.page != null) Page.ADAPTER.encodeWithTag(writer, 1, value.page)
      }

      public override fun encodedSize(`value`: SpayUserOrderRsp): Int {
        var size = value.unknownFields.size
        if (value.page != null) size += Page.ADAPTER.encodedSizeWithTag(1, value.page)
        // This is kept in step with encode. Each element adds one tag byte (key 18), a length
        // varint and its own encoded size.
        size += OrderDetail.ADAPTER.asRepeated().encodedSizeWithTag(2, value.list)
        return size
      }

      // Both page and each list element are redacted through their own adapters, and unknownFields
      // is dropped.
      public override fun redact(`value`: SpayUserOrderRsp): SpayUserOrderRsp = value.copy(
        page = value.page?.let(Page.ADAPTER::redact),
        list = value.list.redactElements(OrderDetail.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    public val CREATOR: Parcelable.Creator<SpayUserOrderRsp> = AndroidMessage.newCreator(ADAPTER)
  }
}
