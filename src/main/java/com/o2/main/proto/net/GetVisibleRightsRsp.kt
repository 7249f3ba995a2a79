/*
 * Holds a reply made of an ordered list of VisibleRightsItem messages, and turns it into protobuf
 * bytes and back through the companion ADAPTER, which hands each item to
 * VisibleRightsItem.ADAPTER. The list is copied at construction, and equals, hashCode and toString
 * read it along with unknownFields. Decode collects one item for each tag-1 record, and the
 * encoders write each item as its own length-delimited record, followed by any unknownFields.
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
import com.squareup.wire.internal.redactElements
import okio.ByteString

class GetVisibleRightsRsp(
  list: List<VisibleRightsItem> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetVisibleRightsRsp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.VisibleRightsItem#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0
  )
  /**
   * An immutable copy of the items, kept in the order given.
   */
  val list: List<VisibleRightsItem> = immutableCopyOf("list", list)

  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(list: List<VisibleRightsItem> = this.list, unknownFields: ByteString =
      this.unknownFields): GetVisibleRightsRsp = GetVisibleRightsRsp(list, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetVisibleRightsRsp) return false
    // Unrecognized bytes count as well, so equal item lists alone do not make two replies equal.
    if (unknownFields != other.unknownFields) return false
    if (list != other.list) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // The list hash depends on order, so the same items in a different order usually give a
      // different result.
      result = result * 37 + list.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Items are printed with their own toString, and an empty list prints as
    // GetVisibleRightsRsp{}.
    if (list.isNotEmpty()) result += """list=$list"""
    return result.joinToString(prefix = "GetVisibleRightsRsp{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetVisibleRightsRsp> = object : ProtoAdapter<GetVisibleRightsRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetVisibleRightsRsp::class, 
      "type.googleapis.com/o2.net.GetVisibleRightsRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/rights_svc.proto"
    ) {
      override fun encodedSize(value: GetVisibleRightsRsp): Int {
        var size = value.unknownFields.size
        // An empty list adds nothing, and each item costs its tag, a length prefix and its own
        // encoded size.
        size += VisibleRightsItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.list)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetVisibleRightsRsp) {
        VisibleRightsItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: GetVisibleRightsRsp) {
        // Written first because the reverse writer fills from the end, so these bytes end up after
        // the items.
        writer.writeBytes(value.unknownFields)
        VisibleRightsItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
      }

      override fun decode(reader: ProtoReader): GetVisibleRightsRsp {
        val list = mutableListOf<VisibleRightsItem>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each record is decoded as a whole item and appended, so three tag-1 records give a
            // list of three items.
            1 -> list.add(VisibleRightsItem.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GetVisibleRightsRsp(
          list = list,
          unknownFields = unknownFields
        )
      }

      // Each item is redacted by its own adapter, unknownFields are dropped, and the length of the
      // list does not change.
      override fun redact(value: GetVisibleRightsRsp): GetVisibleRightsRsp = value.copy(
        list = value.list.redactElements(VisibleRightsItem.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
