/*
 * Holds a protobuf message made of a repeated list of PbMicItem entries and a 64-bit timestamp,
 * and converts it to and from the wire format through the ADAPTER in its companion. decode reads
 * fields into locals and then builds an instance. encodedSize and both encode methods walk the
 * same fields and skip a zero timestamp. All properties are read-only, so copy and redact return
 * new instances, and unknownFields keeps bytes under unrecognized tags so they are written back
 * out unchanged.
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

class Performers(
  list: List<PbMicItem> = emptyList(),
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val timestamp: Long = 0L,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Performers, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.PbMicItem#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0
  )
  /**
   * Stores an immutable copy of the constructor argument, so the mutable list that decode fills,
   * or any list a caller passes, cannot change this message afterwards.
   */
  val list: List<PbMicItem> = immutableCopyOf("list", list)

  /**
   * Always throws, so instances are made through the constructor or copy instead.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
      
  public fun copy(
    list: List<PbMicItem> = this.list,
    timestamp: Long = this.timestamp,
    unknownFields: ByteString = this.unknownFields,
  ): Performers = Performers(list, timestamp, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Performers) return false
    if (unknownFields != other.unknownFields) return false
    if (list != other.list) return false
    if (timestamp != other.timestamp) return false
    return true
  }

  /**
   * Caches the result in the inherited hashCode field, where 0 means not yet computed, so a
   * combination that really hashes to 0 is recomputed on every call.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + list.hashCode()
      result = result * 37 + timestamp.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (list.isNotEmpty()) result += """list=$list"""
    result += """timestamp=$timestamp"""
    return result.joinToString(prefix = "Performers{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Performers> = object : ProtoAdapter<Performers>(
      FieldEncoding.LENGTH_DELIMITED, 
      Performers::class, 
      "type.googleapis.com/o2.net.Performers", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_push.proto"
    ) {
      public override fun encodedSize(`value`: Performers): Int {
        var size = value.unknownFields.size
        // An empty list adds 0 bytes, and each item adds its tag key, a length prefix and its own
        // encoded size.
        size += PbMicItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.list)
        // A zero timestamp is left out because proto3 treats it as unset. For example, timestamp 1
        // adds 2 bytes (key 16 and value 1), while any negative value takes a 10-byte varint.
        if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.timestamp)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: Performers) {
        PbMicItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.timestamp)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so the calls run in reverse order to
      // give the same bytes as the forward encode: list, then timestamp, then unknown fields.
      public override fun encode(writer: ReverseProtoWriter, `value`: Performers) {
        writer.writeBytes(value.unknownFields)
        if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.timestamp)
        PbMicItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
      }

      public override fun decode(reader: ProtoReader): Performers {
        val list = mutableListOf<PbMicItem>()
        var timestamp: Long = 0L
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 record appends one item, so repeated entries collect in the order they
            // arrive.
            1 -> list.add(PbMicItem.ADAPTER.decode(reader))
            2 -> timestamp = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Performers(
          list = list,
          timestamp = timestamp,
          unknownFields = unknownFields
        )
      }

      // Redacts each list item through its own adapter and drops unknown fields, while the
      // timestamp is kept unchanged.
      public override fun redact(`value`: Performers): Performers = value.copy(
        list = value.list.redactElements(PbMicItem.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
