/*
 * Defines a proto3 response message with nine scalar fields on tags 1017 to 1025, a repeated
 * BuyRecord list on tag 1, and any unrecognized bytes kept as unknownFields. The companion ADAPTER
 * is the only path into and out of the wire format. decode walks the tags and fills locals before
 * building one immutable instance. encodedSize and both encode overloads skip every scalar that
 * equals its default, so a default value and an absent field look the same on the wire. equals,
 * hashCode and copy all cover the same eleven properties, and hashCode caches its result in the
 * Message base.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Each scalar defaults to its proto3 zero value (0, false, empty bytes, empty string, 0L). Because
 * of OMIT_IDENTITY those defaults are never written, so a decoded message cannot tell a field set
 * to zero from one that was left out. list is taken as a plain constructor parameter so it can be
 * copied into the property declared in the body.
 */
class GetHistoryRsp(
  @field:WireField(
    tag = 1017,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageName",
    schemaIndex = 0
  )
  val garbage_name: Int = 0,
  @field:WireField(
    tag = 1018,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageType",
    schemaIndex = 1
  )
  val garbage_type: Boolean = false,
  @field:WireField(
    tag = 1019,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageId",
    schemaIndex = 2
  )
  val garbage_id: ByteString = ByteString.EMPTY,
  @field:WireField(
    tag = 1020,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbagePage",
    schemaIndex = 3
  )
  val garbage_page: Int = 0,
  @field:WireField(
    tag = 1021,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageSize",
    schemaIndex = 4
  )
  val garbage_size: ByteString = ByteString.EMPTY,
  @field:WireField(
    tag = 1022,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageCount",
    schemaIndex = 5
  )
  val garbage_count: String = "",
  @field:WireField(
    tag = 1023,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageData",
    schemaIndex = 6
  )
  val garbage_data: ByteString = ByteString.EMPTY,
  @field:WireField(
    tag = 1024,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageExt",
    schemaIndex = 7
  )
  val garbage_ext: Boolean = false,
  @field:WireField(
    tag = 1025,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "garbageImage",
    schemaIndex = 8
  )
  val garbage_image: Long = 0L,
  list: List<BuyRecord> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetHistoryRsp, Nothing>(ADAPTER, unknownFields) {
  // Tag 1 is REPEATED with schemaIndex 9, so it comes after the nine scalars in schema order even
  // though its tag number is the lowest.
  @field:WireField(
    tag = 1,
    adapter = "com.zalnerix.biz.proto.BuyRecord#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 9
  )
  // The caller's list goes through immutableCopyOf, so later changes to the list passed in, such
  // as the mutable list decode builds, do not reach this message.
  val list: List<BuyRecord> = immutableCopyOf("list", list)

  // Always throws, so a changed message must come from copy or the constructor. The Nothing return
  // type marks that the call never returns normally.
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Compares unknownFields first, then every field in declaration order, with list compared
  // element by element through List equality. Two messages that differ only in unrecognized bytes
  // are therefore unequal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetHistoryRsp) return false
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
    if (list != other.list) return false
    return true
  }

  // Uses the hashCode slot in Message as a cache where 0 means not yet computed, so the fold runs
  // once and is then stored. Each step multiplies by 37 and adds the next field's hash, and Int
  // overflow simply wraps. The Int fields are added directly. If the fold itself comes out as 0,
  // it looks like an empty cache and is recomputed on each call.
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + garbage_name
      result = result * 37 + garbage_type.hashCode()
      result = result * 37 + garbage_id.hashCode()
      result = result * 37 + garbage_page
      result = result * 37 + garbage_size.hashCode()
      result = result * 37 + garbage_count.hashCode()
      result = result * 37 + garbage_data.hashCode()
      result = result * 37 + garbage_ext.hashCode()
      result = result * 37 + garbage_image.hashCode()
      result = result * 37 + list.hashCode()
      super.hashCode = result
    }
    return result
  }

  // Every scalar is printed even at its default, while list appears only when it is non-empty.
  // garbage_count passes through sanitize before printing. For example, an all-default message
  // prints GetHistoryRsp{garbage_name=0, garbage_type=false, ...} with no list entry.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """garbage_name=$garbage_name"""
    result += """garbage_type=$garbage_type"""
    result += """garbage_id=$garbage_id"""
    result += """garbage_page=$garbage_page"""
    result += """garbage_size=$garbage_size"""
    result += """garbage_count=${sanitize(garbage_count)}"""
    result += """garbage_data=$garbage_data"""
    result += """garbage_ext=$garbage_ext"""
    result += """garbage_image=$garbage_image"""
    if (list.isNotEmpty()) result += """list=$list"""
    return result.joinToString(prefix = "GetHistoryRsp{", separator = ", ", postfix = "}")
  }

  // Returns a new message with any named arguments replaced. Because list passes through the
  // constructor again, it is copied into a fresh immutable list.
  fun copy(
    garbage_name: Int = this.garbage_name,
    garbage_type: Boolean = this.garbage_type,
    garbage_id: ByteString = this.garbage_id,
    garbage_page: Int = this.garbage_page,
    garbage_size: ByteString = this.garbage_size,
    garbage_count: String = this.garbage_count,
    garbage_data: ByteString = this.garbage_data,
    garbage_ext: Boolean = this.garbage_ext,
    garbage_image: Long = this.garbage_image,
    list: List<BuyRecord> = this.list,
    unknownFields: ByteString = this.unknownFields
  ): GetHistoryRsp = GetHistoryRsp(garbage_name, garbage_type, garbage_id, garbage_page, garbage_size, garbage_count, garbage_data, garbage_ext, garbage_image, list, unknownFields)

  companion object {
    // @JvmField exposes ADAPTER as a static field, so Java callers and the Message base, which
    // receives it in the superclass constructor, share one instance. The type URL and the .proto
    // path passed below identify this message in the schema.
    @JvmField
    val ADAPTER: ProtoAdapter<GetHistoryRsp> = object : ProtoAdapter<GetHistoryRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetHistoryRsp::class, 
      "type.googleapis.com/zalnerix.activitysvc.flash_recharge.GetHistoryRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/activity/flash_recharge.proto"
    ) {
      // Must count exactly the bytes that encode writes, under the same skip rules, because a
      // writer can reserve a nested message's length before writing its body. Each tag from 1017
      // to 1025 needs a two-byte key, since field numbers above 15 no longer fit in one key byte.
      // For example, garbage_name = 5 costs 2 key bytes plus 1 varint byte, 3 in all. An empty
      // list adds nothing.
      override fun encodedSize(value: GetHistoryRsp): Int {
        var size = value.unknownFields.size
        if (value.garbage_name != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1017, value.garbage_name)
        if (value.garbage_type != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1018, value.garbage_type)
        if (value.garbage_id != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(1019, value.garbage_id)
        if (value.garbage_page != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1020, value.garbage_page)
        if (value.garbage_size != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(1021, value.garbage_size)
        if (value.garbage_count != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1022, value.garbage_count)
        if (value.garbage_data != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(1023, value.garbage_data)
        if (value.garbage_ext != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1024, value.garbage_ext)
        if (value.garbage_image != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1025, value.garbage_image)
        size += BuyRecord.ADAPTER.asRepeated().encodedSizeWithTag(1, value.list)
        return size
      }

      // Writes in ascending schema order: the scalars first, then each BuyRecord as its own tag 1
      // entry, then the unknown bytes copied back unchanged. This way fields this class does not
      // know survive a decode and re-encode.
      override fun encode(writer: ProtoWriter, value: GetHistoryRsp) {
        if (value.garbage_name != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1017, value.garbage_name)
        if (value.garbage_type != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1018, value.garbage_type)
        if (value.garbage_id != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1019, value.garbage_id)
        if (value.garbage_page != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1020, value.garbage_page)
        if (value.garbage_size != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1021, value.garbage_size)
        if (value.garbage_count != "") ProtoAdapter.STRING.encodeWithTag(writer, 1022, value.garbage_count)
        if (value.garbage_data != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1023, value.garbage_data)
        if (value.garbage_ext != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1024, value.garbage_ext)
        if (value.garbage_image != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1025, value.garbage_image)
        BuyRecord.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so the steps run in exactly the reverse
      // order of the forward encode to produce the same bytes. unknownFields is written first here
      // and ends up last in the output.
      override fun encode(writer: ReverseProtoWriter, value: GetHistoryRsp) {
        writer.writeBytes(value.unknownFields)
        BuyRecord.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
        if (value.garbage_image != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1025, value.garbage_image)
        if (value.garbage_ext != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1024, value.garbage_ext)
        if (value.garbage_data != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1023, value.garbage_data)
        if (value.garbage_count != "") ProtoAdapter.STRING.encodeWithTag(writer, 1022, value.garbage_count)
        if (value.garbage_size != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1021, value.garbage_size)
        if (value.garbage_page != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1020, value.garbage_page)
        if (value.garbage_id != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1019, value.garbage_id)
        if (value.garbage_type != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1018, value.garbage_type)
        if (value.garbage_name != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1017, value.garbage_name)
      }

      // Starts each local at its default, so an absent tag yields the same value as an omitted
      // one. For a scalar tag seen more than once, the last value read wins.
      override fun decode(reader: ProtoReader): GetHistoryRsp {
        var garbage_name: Int = 0
        var garbage_type: Boolean = false
        var garbage_id: ByteString = ByteString.EMPTY
        var garbage_page: Int = 0
        var garbage_size: ByteString = ByteString.EMPTY
        var garbage_count: String = ""
        var garbage_data: ByteString = ByteString.EMPTY
        var garbage_ext: Boolean = false
        var garbage_image: Long = 0L
        val list = mutableListOf<BuyRecord>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1017 -> garbage_name = ProtoAdapter.INT32.decode(reader)
            1018 -> garbage_type = ProtoAdapter.BOOL.decode(reader)
            1019 -> garbage_id = ProtoAdapter.BYTES.decode(reader)
            1020 -> garbage_page = ProtoAdapter.INT32.decode(reader)
            1021 -> garbage_size = ProtoAdapter.BYTES.decode(reader)
            1022 -> garbage_count = ProtoAdapter.STRING.decode(reader)
            1023 -> garbage_data = ProtoAdapter.BYTES.decode(reader)
            1024 -> garbage_ext = ProtoAdapter.BOOL.decode(reader)
            1025 -> garbage_image = ProtoAdapter.INT64.decode(reader)
            // Every tag 1 occurrence decodes one length-delimited BuyRecord and appends it, so
            // records keep their wire order. Unmatched tags go to readUnknownField, and forEachTag
            // returns those bytes as unknownFields.
            1 -> list.add(BuyRecord.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        // The mutable list is passed to the constructor, which copies it, so the local list does
        // not become the message's own list.
        return GetHistoryRsp(
          garbage_name = garbage_name,
          garbage_type = garbage_type,
          garbage_id = garbage_id,
          garbage_page = garbage_page,
          garbage_size = garbage_size,
          garbage_count = garbage_count,
          garbage_data = garbage_data,
          garbage_ext = garbage_ext,
          garbage_image = garbage_image,
          list = list,
          unknownFields = unknownFields
        )
      }

      // Returns a copy with unknownFields dropped and each BuyRecord redacted by its own adapter.
      // The scalar fields are kept as they are.
      override fun redact(value: GetHistoryRsp): GetHistoryRsp = value.copy(
        list = value.list.redactElements(BuyRecord.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    // Pins serialVersionUID to 0, so Java serialization uses this value rather than computing one
    // from the class shape.
    private const val serialVersionUID: Long = 0L
  }
}
