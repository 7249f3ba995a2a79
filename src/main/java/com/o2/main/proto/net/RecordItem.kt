/*
 * RecordItem is an immutable proto3 message with a 64-bit bond id, a timestamp and a repeated list
 * of BoxItem, and ADAPTER turns it to and from wire bytes. Decoding gathers tags into local
 * variables and then builds one RecordItem. Encoding leaves out scalars that equal 0 and keeps
 * unread unknown fields, so they survive a round trip. Sizing, forward encoding and reverse
 * encoding must all agree on which fields are written. hashCode is stored in the Message base
 * field once it has been computed.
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

public class RecordItem(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "intimacyBondId",
    schemaIndex = 0,
  )
  public val intimacy_bond_id: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val timestamp: Long = 0L,
  box_list: List<BoxItem> = listOf(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<RecordItem, Nothing>(ADAPTER, unknownFields) {
  /**
   * box_list sits in the class body rather than in the constructor, so the constructor argument
   * passes through immutableCopyOf before it is stored; "box_list" is the name that call is given.
   */
  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.BoxItem#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "boxList",
    schemaIndex = 2,
  )
  public val box_list: List<BoxItem> = immutableCopyOf("box_list", box_list)

  /**
   * This always throws. Use copy to derive a changed message.
   */
  public override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Any argument left out keeps this message's value. The new list goes through the constructor's
   * immutableCopyOf again.
   */
  public fun copy(
    intimacy_bond_id: Long = this.intimacy_bond_id,
    timestamp: Long = this.timestamp,
    box_list: List<BoxItem> = this.box_list,
    unknownFields: ByteString = this.unknownFields,
  ): RecordItem = RecordItem(intimacy_bond_id, timestamp, box_list, unknownFields)

  /**
   * Unknown fields count toward equality, so two messages with the same fields but different
   * unread bytes are not equal. The list compare depends on order.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RecordItem) return false
    if (unknownFields != other.unknownFields) return false
    if (intimacy_bond_id != other.intimacy_bond_id) return false
    if (timestamp != other.timestamp) return false
    if (box_list != other.box_list) return false
    return true
  }

  /**
   * A cached value of 0 means "not yet computed", so a message whose hash really is 0 recomputes
   * it on every call. Starting from the unknown-fields hash r, with bond id 1, timestamp 0 and an
   * empty list (hash 1), the result is ((r*37+1)*37+0)*37+1.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + intimacy_bond_id.hashCode()
      result = result * 37 + timestamp.hashCode()
      result = result * 37 + box_list.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Both scalars are always printed, even when 0, but the list is printed only when it is
   * non-empty, and unknown fields never are. Example: RecordItem{intimacy_bond_id=5, timestamp=0}.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """intimacy_bond_id=$intimacy_bond_id"""
    result += """timestamp=$timestamp"""
    if (box_list.isNotEmpty()) result += """box_list=$box_list"""
    return result.joinToString(prefix = "RecordItem{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<RecordItem> = object : ProtoAdapter<RecordItem>(
      FieldEncoding.LENGTH_DELIMITED, 
      RecordItem::class, 
      "type.googleapis.com/o2.net.intimary_bond.RecordItem", 
      Syntax.PROTO_3, 
      null, 
      "api/intimacy_bond.proto"
    ) {
      // This must equal the bytes that encode writes. It adds the unknown-field length, then each
      // non-zero scalar with its tag key, then every list element, each under tag 3.
      public override fun encodedSize(`value`: RecordItem): Int {
        var size = value.unknownFields.size
        if (value.intimacy_bond_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1,
            value.intimacy_bond_id)
        if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.timestamp)
        size += BoxItem.ADAPTER.asRepeated().encodedSizeWithTag(3, value.box_list)
        return size
      }

      // Fields go out in tag order 1, 2, 3, with the unknown bytes last. Zero scalars are skipped
      // because proto3 reads a missing field as 0.
      public override fun encode(writer: ProtoWriter, `value`: RecordItem) {
        if (value.intimacy_bond_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1,
            value.intimacy_bond_id)
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.timestamp)
        BoxItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.box_list)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so these steps run in the opposite order
      // to give the same byte layout as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: RecordItem) {
        writer.writeBytes(value.unknownFields)
        BoxItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.box_list)
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.timestamp)
        if (value.intimacy_bond_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1,
            value.intimacy_bond_id)
      }

      // The locals start at the proto3 defaults, so absent fields come out as 0 or an empty list.
      // A repeated scalar tag keeps its last value, while each tag 3 appends one BoxItem in
      // arrival order. Other tags are kept as unknown fields, which forEachTag returns.
      public override fun decode(reader: ProtoReader): RecordItem {
        var intimacy_bond_id: Long = 0L
        var timestamp: Long = 0L
        val box_list = mutableListOf<BoxItem>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> intimacy_bond_id = ProtoAdapter.INT64.decode(reader)
            2 -> timestamp = ProtoAdapter.INT64.decode(reader)
            3 -> box_list.add(BoxItem.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return RecordItem(
          intimacy_bond_id = intimacy_bond_id,
          timestamp = timestamp,
          box_list = box_list,
          unknownFields = unknownFields
        )
      }

      // This drops the unknown fields and redacts each BoxItem with its own adapter. The two
      // scalars are kept as they are.
      public override fun redact(`value`: RecordItem): RecordItem = value.copy(
        box_list = value.box_list.redactElements(BoxItem.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
