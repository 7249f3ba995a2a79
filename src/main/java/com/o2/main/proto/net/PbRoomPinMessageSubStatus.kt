/*
 * Holds four int32 fields (magic_gift, fruit, gift, lucky_gift) plus a repeated list of
 * PbRoomPinMessageModel entries, and converts them to and from protobuf bytes through the
 * companion ADAPTER. The ints follow proto3 rules: they are written only when non-zero and read
 * back as 0 when absent. The list is written as one tag-7 record per element and rebuilt on decode
 * by appending each record in the order it arrives. Tags the adapter does not list, 5 and 6 among
 * them, are kept as raw bytes in unknownFields and emitted again after the known fields. Instances
 * are read-only, and changed values come from copy.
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

class PbRoomPinMessageSubStatus(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "magicGift",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val magic_gift: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val fruit: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val gift: Int = 0,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "luckyGift",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  val lucky_gift: Int = 0,
  list: List<PbRoomPinMessageModel> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbRoomPinMessageSubStatus, Nothing>(ADAPTER, unknownFields) {
  /**
   * list is taken as a plain constructor parameter and declared here, so the stored property holds
   * the result of immutableCopyOf rather than the argument object passed by the caller.
   */
  @field:WireField(
    tag = 7,
    adapter = "com.o2.main.proto.net.PbRoomPinMessageModel#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 4
  )
  val list: List<PbRoomPinMessageModel> = immutableCopyOf("list", list)

  /**
   * Always throws; derive modified instances with copy instead.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    magic_gift: Int = this.magic_gift,
    fruit: Int = this.fruit,
    gift: Int = this.gift,
    lucky_gift: Int = this.lucky_gift,
    list: List<PbRoomPinMessageModel> = this.list,
    unknownFields: ByteString = this.unknownFields
  ): PbRoomPinMessageSubStatus = PbRoomPinMessageSubStatus(magic_gift, fruit, gift, lucky_gift, list,
      unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbRoomPinMessageSubStatus) return false
    // Retained unknown bytes take part in the comparison, and list is compared element by element
    // in order, so the same models in a different order are not equal.
    if (unknownFields != other.unknownFields) return false
    if (magic_gift != other.magic_gift) return false
    if (fruit != other.fruit) return false
    if (gift != other.gift) return false
    if (lucky_gift != other.lucky_gift) return false
    if (list != other.list) return false
    return true
  }

  public override fun hashCode(): Int {
    // The cached value in super.hashCode is reused once it is non-zero; a genuine hash of 0 is
    // recomputed on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + magic_gift.hashCode()
      result = result * 37 + fruit.hashCode()
      result = result * 37 + gift.hashCode()
      result = result * 37 + lucky_gift.hashCode()
      result = result * 37 + list.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """magic_gift=$magic_gift"""
    result += """fruit=$fruit"""
    result += """gift=$gift"""
    result += """lucky_gift=$lucky_gift"""
    // An empty list is left out of the text, while the four ints always appear, even at 0.
    if (list.isNotEmpty()) result += """list=$list"""
    return result.joinToString(prefix = "PbRoomPinMessageSubStatus{", separator = ", ", postfix =
        "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbRoomPinMessageSubStatus> = object :
        ProtoAdapter<PbRoomPinMessageSubStatus>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbRoomPinMessageSubStatus::class, 
      "type.googleapis.com/o2.net.PbRoomPinMessageSubStatus", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_room.proto"
    ) {
      public override fun encodedSize(value: PbRoomPinMessageSubStatus): Int {
        var size = value.unknownFields.size
        if (value.magic_gift != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1,
            value.magic_gift)
        if (value.fruit != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.fruit)
        if (value.gift != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.gift)
        if (value.lucky_gift != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4,
            value.lucky_gift)
        // asRepeated sizes each element as tag byte plus length prefix plus body and sums the
        // results; an empty list adds 0. For example, one model whose body is 3 bytes adds 1 + 1 +
        // 3 = 5.
        size += PbRoomPinMessageModel.ADAPTER.asRepeated().encodedSizeWithTag(7, value.list)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: PbRoomPinMessageSubStatus): Unit {
        if (value.magic_gift != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.magic_gift)
        if (value.fruit != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.fruit)
        if (value.gift != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.gift)
        if (value.lucky_gift != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.lucky_gift)
        // Each element becomes its own length-delimited tag-7 record, and nothing is written for
        // an empty list.
        PbRoomPinMessageModel.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.list)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, value: PbRoomPinMessageSubStatus):
          Unit {
        // Written back to front so that the finished bytes read in tag order 1, 2, 3, 4, 7 and
        // then unknown fields, matching the forward encode byte for byte.
        writer.writeBytes(value.unknownFields)
        PbRoomPinMessageModel.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.list)
        if (value.lucky_gift != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.lucky_gift)
        if (value.gift != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.gift)
        if (value.fruit != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.fruit)
        if (value.magic_gift != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.magic_gift)
      }

      public override fun decode(reader: ProtoReader): PbRoomPinMessageSubStatus {
        var magic_gift: Int = 0
        var fruit: Int = 0
        var gift: Int = 0
        var lucky_gift: Int = 0
        // Collects tag-7 records as they come; occurrences scattered through the stream are all
        // appended in stream order.
        val list = mutableListOf<PbRoomPinMessageModel>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // For the int tags a repeated occurrence overwrites the earlier value, so the last one
            // read wins.
            1 -> magic_gift = ProtoAdapter.INT32.decode(reader)
            2 -> fruit = ProtoAdapter.INT32.decode(reader)
            3 -> gift = ProtoAdapter.INT32.decode(reader)
            4 -> lucky_gift = ProtoAdapter.INT32.decode(reader)
            7 -> list.add(PbRoomPinMessageModel.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return PbRoomPinMessageSubStatus(
          magic_gift = magic_gift,
          fruit = fruit,
          gift = gift,
          lucky_gift = lucky_gift,
          list = list,
          unknownFields = unknownFields
        )
      }

      // Applies the model adapter's redact to every list element and drops unknown bytes; the four
      // ints are kept as they are.
      public override fun redact(value: PbRoomPinMessageSubStatus): PbRoomPinMessageSubStatus =
          value.copy(
        list = value.list.redactElements(PbRoomPinMessageModel.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
