/*
 * Defines a proto3 message as an immutable Kotlin value class, with a companion ProtoAdapter that
 * turns it into protobuf bytes and back. Each scalar field is written only when it differs from
 * its default (OMIT_IDENTITY). A decoder that never sees a tag falls back to that same default, so
 * an encode then decode round trip gives an equal object. The adapter's size, forward-write,
 * reverse-write and decode paths must list the same fields under the same conditions.
 * unknownFields keeps every tag that decode did not recognise, so re-encoding writes those bytes
 * back out unchanged.
 */
package com.zalnerix.biz.proto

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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * The builder type parameter is Nothing, so instances are made only through this constructor, copy
 * or ADAPTER.decode. Tags 1073 to 1081 get schemaIndex 0 to 8 and tags 1 to 6 get 9 to 14, which
 * is the declared order that encode and toString follow. unknownFields goes to the Message base
 * class, which exposes it for equals, hashCode and the encoders.
 */
public class GetInfoRsp(
  @field:WireField(
    tag = 1073,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageName",
    schemaIndex = 0,
  )
  public val garbage_name: Int = 0,
  @field:WireField(
    tag = 1074,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageType",
    schemaIndex = 1,
  )
  public val garbage_type: Int = 0,
  @field:WireField(
    tag = 1075,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageId",
    schemaIndex = 2,
  )
  public val garbage_id: Long = 0L,
  @field:WireField(
    tag = 1076,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbagePage",
    schemaIndex = 3,
  )
  public val garbage_page: ByteString = ByteString.EMPTY,
  @field:WireField(
    tag = 1077,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageSize",
    schemaIndex = 4,
  )
  public val garbage_size: String = "",
  @field:WireField(
    tag = 1078,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageCount",
    schemaIndex = 5,
  )
  public val garbage_count: Long = 0L,
  @field:WireField(
    tag = 1079,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageData",
    schemaIndex = 6,
  )
  public val garbage_data: Int = 0,
  @field:WireField(
    tag = 1080,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageExt",
    schemaIndex = 7,
  )
  public val garbage_ext: Int = 0,
  @field:WireField(
    tag = 1081,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageImage",
    schemaIndex = 8,
  )
  public val garbage_image: Long = 0L,
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 9,
  )
  public val countdown: Long = 0L,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "hasRemind",
    schemaIndex = 10,
  )
  public val has_remind: Boolean = false,
  pack_list: List<SkuItem> = emptyList(),
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "remindCount",
    schemaIndex = 12,
  )
  public val remind_count: Long = 0L,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "hasRemindTomorrow",
    schemaIndex = 13,
  )
  public val has_remind_tomorrow: Boolean = false,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isInTime",
    schemaIndex = 14,
  )
  public val is_in_time: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetInfoRsp, Nothing>(ADAPTER, unknownFields) {
  // pack_list is the only REPEATED field and the only one declared in the class body instead of
  // the constructor header. The constructor argument is passed through Wire's immutableCopyOf
  // along with the field name, and the property holds the list that call returns.
  @field:WireField(
    tag = 3,
    adapter = "com.zalnerix.biz.proto.SkuItem#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "packList",
    schemaIndex = 11,
  )
  public val pack_list: List<SkuItem> = immutableCopyOf("pack_list", pack_list)

  // Always throws AssertionError, because no builder exists for this class; callers that need a
  // changed instance use copy instead.
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // unknownFields is compared before any declared field. Two messages that differ only in
  // unrecognised tags are therefore unequal, even when every named field matches.
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetInfoRsp) return false
    if (unknownFields != other.unknownFields) return false
    if (garbage_name != other.garbage_name) return false
    if (garbage_type != other.garbage_type) return false
    if (garbage_id != other.garbage_id) return false
    if (garbage_page != other.garbage_page) return false
    if (garbage_size != other.garbage_size) return false
    if (garbage_count != other.garbage_count) return false
    if (garbage_data != other.garbage_data) return false
    if (garbage_ext != other.garbage_ext) return false
    if (garbage_image != other.garbage_image) return false
    if (countdown != other.countdown) return false
    if (has_remind != other.has_remind) return false
    if (pack_list != other.pack_list) return false
    if (remind_count != other.remind_count) return false
    if (has_remind_tomorrow != other.has_remind_tomorrow) return false
    if (is_in_time != other.is_in_time) return false
    return true
  }

  // The hash is cached in the base class's hashCode slot, and 0 means "not yet computed". A
  // message whose combined hash really is 0 is recomputed on every call but still returns 0. Each
  // step multiplies by 37 and adds the next field's hash, wrapping silently on Int overflow. Int
  // fields are added directly, so garbage_name = 5 turns a running value r into r*37+5.
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + garbage_name
      result = result * 37 + garbage_type
      result = result * 37 + garbage_id.hashCode()
      result = result * 37 + garbage_page.hashCode()
      result = result * 37 + garbage_size.hashCode()
      result = result * 37 + garbage_count.hashCode()
      result = result * 37 + garbage_data
      result = result * 37 + garbage_ext
      result = result * 37 + garbage_image.hashCode()
      result = result * 37 + countdown.hashCode()
      result = result * 37 + has_remind.hashCode()
      result = result * 37 + pack_list.hashCode()
      result = result * 37 + remind_count.hashCode()
      result = result * 37 + has_remind_tomorrow.hashCode()
      result = result * 37 + is_in_time.hashCode()
      super.hashCode = result
    }
    return result
  }

  // Every scalar is printed even at its default, but pack_list appears only when it is non-empty
  // and unknownFields is never printed. garbage_size goes through Wire's sanitize before being
  // embedded.
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """garbage_name=$garbage_name"""
    result += """garbage_type=$garbage_type"""
    result += """garbage_id=$garbage_id"""
    result += """garbage_page=$garbage_page"""
    result += """garbage_size=${sanitize(garbage_size)}"""
    result += """garbage_count=$garbage_count"""
    result += """garbage_data=$garbage_data"""
    result += """garbage_ext=$garbage_ext"""
    result += """garbage_image=$garbage_image"""
    result += """countdown=$countdown"""
    result += """has_remind=$has_remind"""
    // An empty list is skipped here, so a default instance prints its fields with no pack_list
    // entry between has_remind and remind_count.
    if (pack_list.isNotEmpty()) result += """pack_list=$pack_list"""
    result += """remind_count=$remind_count"""
    result += """has_remind_tomorrow=$has_remind_tomorrow"""
    result += """is_in_time=$is_in_time"""
    return result.joinToString(prefix = "GetInfoRsp{", separator = ", ", postfix = "}")
  }

  // Each parameter defaults to the current value, so copy(countdown = 10L) changes one field and
  // keeps the rest, including unknownFields. The result goes back through the constructor, so
  // pack_list is passed through immutableCopyOf again.
  public fun copy(
    garbage_name: Int = this.garbage_name,
    garbage_type: Int = this.garbage_type,
    garbage_id: Long = this.garbage_id,
    garbage_page: ByteString = this.garbage_page,
    garbage_size: String = this.garbage_size,
    garbage_count: Long = this.garbage_count,
    garbage_data: Int = this.garbage_data,
    garbage_ext: Int = this.garbage_ext,
    garbage_image: Long = this.garbage_image,
    countdown: Long = this.countdown,
    has_remind: Boolean = this.has_remind,
    pack_list: List<SkuItem> = this.pack_list,
    remind_count: Long = this.remind_count,
    has_remind_tomorrow: Boolean = this.has_remind_tomorrow,
    is_in_time: Boolean = this.is_in_time,
    unknownFields: ByteString = this.unknownFields,
  ): GetInfoRsp = GetInfoRsp(garbage_name, garbage_type, garbage_id, garbage_page, garbage_size,
      garbage_count, garbage_data, garbage_ext, garbage_image, countdown, has_remind, pack_list,
      remind_count, has_remind_tomorrow, is_in_time, unknownFields)

  public companion object {
    // Fixed at 0L so the Java serialization identity of this class stays constant.
    private const val serialVersionUID: Long = 0L

    // Declared LENGTH_DELIMITED because an embedded message is written as a length-prefixed
    // record. The remaining arguments give the Kotlin class, the type URL, proto3 syntax, no
    // identity value, and the schema file the message comes from.
    @JvmField
    public val ADAPTER: ProtoAdapter<GetInfoRsp> = object : ProtoAdapter<GetInfoRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetInfoRsp::class, 
      "type.googleapis.com/zalnerix.activitysvc.flash_recharge.GetInfoRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/activity/flash_recharge.proto"
    ) {
      // Must return exactly the number of bytes the ProtoWriter encode emits, because Wire uses it
      // for length prefixes. Every skip condition here therefore mirrors the one in encode. For
      // example, countdown = 300 costs one key byte for tag 1 plus a two-byte varint, which is 3
      // bytes.
      public override fun encodedSize(`value`: GetInfoRsp): Int {
        var size = value.unknownFields.size
        // Keys for tags 1073 to 1081 take two varint bytes, since for example 1073 shifted left by
        // 3 is 8584, which lies between 128 and 16383. So garbage_name = 1 costs 3 bytes, while a
        // negative int32 such as -1 is sign-extended to a 10-byte varint and costs 12 bytes.
        if (value.garbage_name != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1073,
            value.garbage_name)
        if (value.garbage_type != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1074,
            value.garbage_type)
        if (value.garbage_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1075,
            value.garbage_id)
        if (value.garbage_page != ByteString.EMPTY) size +=
            ProtoAdapter.BYTES.encodedSizeWithTag(1076, value.garbage_page)
        // The empty string and ByteString.EMPTY count as defaults and add nothing, matching proto3
        // implicit presence.
        if (value.garbage_size != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1077,
            value.garbage_size)
        if (value.garbage_count != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1078,
            value.garbage_count)
        if (value.garbage_data != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1079,
            value.garbage_data)
        if (value.garbage_ext != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1080,
            value.garbage_ext)
        if (value.garbage_image != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1081,
            value.garbage_image)
        if (value.countdown != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.countdown)
        if (value.has_remind) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.has_remind)
        // Added without a guard because the repeated adapter sizes an empty list as zero bytes.
        // Each SkuItem is counted as its own tag-3 record.
        size += SkuItem.ADAPTER.asRepeated().encodedSizeWithTag(3, value.pack_list)
        if (value.remind_count != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4,
            value.remind_count)
        if (value.has_remind_tomorrow) size += ProtoAdapter.BOOL.encodedSizeWithTag(5,
            value.has_remind_tomorrow)
        if (value.is_in_time) size += ProtoAdapter.BOOL.encodedSizeWithTag(6, value.is_in_time)
        return size
      }

      // Writes fields in schemaIndex order, so the high tags 1073 to 1081 come before tags 1 to 6,
      // followed by unknownFields. Decoders accept any tag order, so this order only decides the
      // byte layout.
      public override fun encode(writer: ProtoWriter, `value`: GetInfoRsp) {
        if (value.garbage_name != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1073,
            value.garbage_name)
        if (value.garbage_type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1074,
            value.garbage_type)
        if (value.garbage_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1075,
            value.garbage_id)
        if (value.garbage_page != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1076,
            value.garbage_page)
        if (value.garbage_size != "") ProtoAdapter.STRING.encodeWithTag(writer, 1077,
            value.garbage_size)
        if (value.garbage_count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1078,
            value.garbage_count)
        if (value.garbage_data != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1079,
            value.garbage_data)
        if (value.garbage_ext != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1080,
            value.garbage_ext)
        if (value.garbage_image != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1081,
            value.garbage_image)
        if (value.countdown != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.countdown)
        if (value.has_remind) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_remind)
        // Each list element is emitted as a separate tag-3 length-delimited record, and an empty
        // list writes nothing.
        SkuItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.pack_list)
        if (value.remind_count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.remind_count)
        if (value.has_remind_tomorrow) ProtoAdapter.BOOL.encodeWithTag(writer, 5,
            value.has_remind_tomorrow)
        if (value.is_in_time) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_in_time)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end backwards, so the statements run in the
      // exact reverse of the forward encode. unknownFields is written first here so that it lands
      // last, and the final bytes match the forward encoder's layout.
      public override fun encode(writer: ReverseProtoWriter, `value`: GetInfoRsp) {
        writer.writeBytes(value.unknownFields)
        if (value.is_in_time) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_in_time)
        if (value.has_remind_tomorrow) ProtoAdapter.BOOL.encodeWithTag(writer, 5,
            value.has_remind_tomorrow)
        if (value.remind_count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4,
            value.remind_count)
        // Each SkuItem is still written as its own tag-3 record. Only the position of the block
        // changes relative to the forward encoder.
        SkuItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.pack_list)
        if (value.has_remind) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_remind)
        if (value.countdown != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.countdown)
        if (value.garbage_image != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1081,
            value.garbage_image)
        if (value.garbage_ext != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1080,
            value.garbage_ext)
        if (value.garbage_data != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1079,
            value.garbage_data)
        if (value.garbage_count != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1078,
            value.garbage_count)
        if (value.garbage_size != "") ProtoAdapter.STRING.encodeWithTag(writer, 1077,
            value.garbage_size)
        if (value.garbage_page != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1076,
            value.garbage_page)
        if (value.garbage_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1075,
            value.garbage_id)
        if (value.garbage_type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1074,
            value.garbage_type)
        if (value.garbage_name != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1073,
            value.garbage_name)
      }

      // Starts every field at its proto3 default, so absent tags give the same values the
      // constructor defaults would. When a scalar tag appears more than once, the last occurrence
      // wins because each one overwrites the local variable.
      public override fun decode(reader: ProtoReader): GetInfoRsp {
        var garbage_name: Int = 0
        var garbage_type: Int = 0
        var garbage_id: Long = 0L
        var garbage_page: ByteString = ByteString.EMPTY
        var garbage_size: String = ""
        var garbage_count: Long = 0L
        var garbage_data: Int = 0
        var garbage_ext: Int = 0
        var garbage_image: Long = 0L
        var countdown: Long = 0L
        var has_remind: Boolean = false
        val pack_list = mutableListOf<SkuItem>()
        var remind_count: Long = 0L
        var has_remind_tomorrow: Boolean = false
        var is_in_time: Boolean = false
        // forEachTag calls the lambda once per field key and returns the raw bytes of every tag
        // routed to readUnknownField. Those bytes become the message's unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1073 -> garbage_name = ProtoAdapter.INT32.decode(reader)
            1074 -> garbage_type = ProtoAdapter.INT32.decode(reader)
            1075 -> garbage_id = ProtoAdapter.INT64.decode(reader)
            1076 -> garbage_page = ProtoAdapter.BYTES.decode(reader)
            1077 -> garbage_size = ProtoAdapter.STRING.decode(reader)
            1078 -> garbage_count = ProtoAdapter.INT64.decode(reader)
            1079 -> garbage_data = ProtoAdapter.INT32.decode(reader)
            1080 -> garbage_ext = ProtoAdapter.INT32.decode(reader)
            1081 -> garbage_image = ProtoAdapter.INT64.decode(reader)
            1 -> countdown = ProtoAdapter.INT64.decode(reader)
            2 -> has_remind = ProtoAdapter.BOOL.decode(reader)
            // Appends rather than assigns, so three tag-3 records in the input produce a
            // three-element list in input order.
            3 -> pack_list.add(SkuItem.ADAPTER.decode(reader))
            4 -> remind_count = ProtoAdapter.INT64.decode(reader)
            5 -> has_remind_tomorrow = ProtoAdapter.BOOL.decode(reader)
            // After the last known tag, any other number, such as a tag added by a newer schema,
            // falls to readUnknownField and is kept rather than dropped.
            6 -> is_in_time = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The mutable accumulator list goes into the constructor, which passes it through
        // immutableCopyOf before storing it in pack_list.
        return GetInfoRsp(
          garbage_name = garbage_name,
          garbage_type = garbage_type,
          garbage_id = garbage_id,
          garbage_page = garbage_page,
          garbage_size = garbage_size,
          garbage_count = garbage_count,
          garbage_data = garbage_data,
          garbage_ext = garbage_ext,
          garbage_image = garbage_image,
          countdown = countdown,
          has_remind = has_remind,
          pack_list = pack_list,
          remind_count = remind_count,
          has_remind_tomorrow = has_remind_tomorrow,
          is_in_time = is_in_time,
          unknownFields = unknownFields
        )
      }

      // Produces a copy with unknownFields cleared and each SkuItem replaced by SkuItem.ADAPTER's
      // redacted form. No scalar field carries a redaction marker, so all scalars keep their
      // values, and an empty pack_list stays empty.
      public override fun redact(`value`: GetInfoRsp): GetInfoRsp = value.copy(
        pack_list = value.pack_list.redactElements(SkuItem.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
