/*
 * Holds a proto3 message describing one item by bag_id, business_id, business_type and a using
 * integer, plus the adapter that turns it into protobuf bytes and back. Each field at its default
 * (0 or an empty string) is omitted when sizing and encoding, and decoding starts from those same
 * defaults, so omitted and default fields read back alike. The adapter's size method, both
 * encoders and the decoder must agree on tags 1 to 4 and on these default checks; changing one
 * without the others breaks the round trip.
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

class RingItem(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "bagId",
    schemaIndex = 0
  )
  val bag_id: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "businessId",
    schemaIndex = 1
  )
  val business_id: Long = 0L,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "businessType",
    schemaIndex = 2
  )
  val business_type: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  val using: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<RingItem, Nothing>(ADAPTER, unknownFields) {
  /**
   * Throws on every call; callers change fields through copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
          "see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Any argument left out keeps this item's value, so copy(using = 1) changes only using and keeps
   * the unknown bytes.
   */
  fun copy(
    bag_id: Long = this.bag_id,
    business_id: Long = this.business_id,
    business_type: String = this.business_type,
    using: Int = this.using,
    unknownFields: ByteString = this.unknownFields
  ): RingItem = RingItem(bag_id, business_id, business_type, using, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RingItem) return false
    if (unknownFields != other.unknownFields) return false
    if (bag_id != other.bag_id) return false
    if (business_id != other.business_id) return false
    if (business_type != other.business_type) return false
    if (using != other.using) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + bag_id.hashCode()
      result = result * 37 + business_id.hashCode()
      // String.hashCode is content based, so two items whose business_type strings are equal
      // contribute the same value at this step.
      result = result * 37 + business_type.hashCode()
      result = result * 37 + using.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """bag_id=$bag_id"""
    result += """business_id=$business_id"""
    // business_type is passed through sanitize before printing, while the numeric fields print as
    // they are.
    result += """business_type=${sanitize(business_type)}"""
    result += """using=$using"""
    return result.joinToString(prefix = "RingItem{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<RingItem> = object : ProtoAdapter<RingItem>(
      FieldEncoding.LENGTH_DELIMITED, 
      RingItem::class, 
      "type.googleapis.com/o2.net.RingItem", 
      Syntax.PROTO_3, 
      null, 
      "api/single_svc.proto"
    ) {
      override fun encodedSize(value: RingItem): Int {
        var size = value.unknownFields.size
        if (value.bag_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.bag_id)
        if (value.business_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2,
            value.business_id)
        // The size of a STRING field depends on the UTF-8 byte length of the text, not its
        // character count, plus a length prefix and the tag.
        if (value.business_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
            value.business_type)
        if (value.using != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.using)
        return size
      }

      override fun encode(writer: ProtoWriter, value: RingItem) {
        if (value.bag_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.bag_id)
        if (value.business_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.business_id)
        if (value.business_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.business_type)
        if (value.using != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.using)
        writer.writeBytes(value.unknownFields)
      }

      // Written back to front: the reverse writer prepends, so writing unknown bytes first and
      // bag_id last yields bag_id, business_id, business_type, using, then the unknown bytes in
      // the output.
      override fun encode(writer: ReverseProtoWriter, value: RingItem) {
        writer.writeBytes(value.unknownFields)
        if (value.using != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.using)
        if (value.business_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.business_type)
        if (value.business_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.business_id)
        if (value.bag_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.bag_id)
      }

      @Suppress("DEPRECATION")
      override fun decode(reader: ProtoReader): RingItem {
        var bag_id: Long = 0L
        var business_id: Long = 0L
        var business_type: String = ""
        var using: Int = 0
        // Tags 1 to 4 fill the locals; any other tag is copied into the returned unknown bytes
        // rather than rejected.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> bag_id = ProtoAdapter.INT64.decode(reader)
            2 -> business_id = ProtoAdapter.INT64.decode(reader)
            // A length-delimited read; the bytes are decoded as UTF-8 text.
            3 -> business_type = ProtoAdapter.STRING.decode(reader)
            4 -> using = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return RingItem(
          bag_id = bag_id,
          business_id = business_id,
          business_type = business_type,
          using = using,
          unknownFields = unknownFields
        )
      }

      // Redaction only clears the unknown bytes; business_type and the ids are returned unchanged.
      override fun redact(value: RingItem): RingItem = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
