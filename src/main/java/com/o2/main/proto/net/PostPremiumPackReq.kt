/*
 * Holds a request of nine scalar proto3 fields plus any wire bytes the decoder does not recognise.
 * The companion ADAPTER converts between this class and the wire format. encodedSize and both
 * encode methods skip any field whose value equals its default, and decode starts every field at
 * that same default, so an omitted field and a default-valued field read back the same. Unknown
 * tags are kept in unknownFields and written after the known fields, which lets extra data pass
 * through unchanged. equals, hashCode and toString all cover the same nine fields.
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

/**
 * Every property defaults to its proto3 identity value, an empty string or zero, which matches
 * what decode assigns when a tag is absent.
 */
class PostPremiumPackReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val uids: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val level: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "startTime",
    schemaIndex = 2
  )
  val start_time: Long = 0L,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "endTime",
    schemaIndex = 3
  )
  val end_time: Long = 0L,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    declaredName = "operator",
    schemaIndex = 4
  )
  val operator_: String = "",
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5
  )
  val remark: String = "",
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6
  )
  val content: String = "",
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 7
  )
  val days: Int = 0,
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "levelType",
    schemaIndex = 8
  )
  val level_type: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PostPremiumPackReq, Nothing>(ADAPTER, unknownFields) {
  // Always throws, so a changed instance has to be derived with copy instead.
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Each argument defaults to the current value, so copy(days = 30) keeps the other eight fields
  // and the unknown bytes.
  fun copy(
    uids: String = this.uids,
    level: Int = this.level,
    start_time: Long = this.start_time,
    end_time: Long = this.end_time,
    operator_: String = this.operator_,
    remark: String = this.remark,
    content: String = this.content,
    days: Int = this.days,
    level_type: String = this.level_type,
    unknownFields: ByteString = this.unknownFields
  ) = PostPremiumPackReq(uids, level, start_time, end_time, operator_, remark, content, days, level_type, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PostPremiumPackReq) return false
    // Unknown bytes take part in equality, so two requests with identical fields but different
    // retained bytes compare unequal.
    if (unknownFields != other.unknownFields) return false
    if (uids != other.uids) return false
    if (level != other.level) return false
    if (start_time != other.start_time) return false
    if (end_time != other.end_time) return false
    if (operator_ != other.operator_) return false
    if (remark != other.remark) return false
    if (content != other.content) return false
    if (days != other.days) return false
    if (level_type != other.level_type) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode is a cache held by Message, where 0 means not yet computed; if the mixed
    // result itself comes out as 0, it is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + uids.hashCode()
      // Int.hashCode() is the value itself, so with a running result r and level 2 this step gives
      // r*37+2; overflow wraps silently in Int arithmetic.
      result = result * 37 + level.hashCode()
      result = result * 37 + start_time.hashCode()
      result = result * 37 + end_time.hashCode()
      result = result * 37 + operator_.hashCode()
      result = result * 37 + remark.hashCode()
      result = result * 37 + content.hashCode()
      result = result * 37 + days.hashCode()
      result = result * 37 + level_type.hashCode()
      // All fields are val, so the stored value matches the instance for its whole lifetime.
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // String fields pass through sanitize, numeric fields are interpolated directly, and
    // unknownFields never appears in the output.
    result += """uids=${sanitize(uids)}"""
    result += """level=$level"""
    result += """start_time=$start_time"""
    result += """end_time=$end_time"""
    result += """operator_=${sanitize(operator_)}"""
    result += """remark=${sanitize(remark)}"""
    result += """content=${sanitize(content)}"""
    result += """days=$days"""
    result += """level_type=${sanitize(level_type)}"""
    return result.joinToString(prefix = "PostPremiumPackReq{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PostPremiumPackReq> = object : ProtoAdapter<PostPremiumPackReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      PostPremiumPackReq::class, 
      "type.googleapis.com/mgr.zalnerix.premiumsvc.PostPremiumPackReq", 
      Syntax.PROTO_3, 
      null, 
      "api/premium_cms_svc.proto"
    ) {
      // Must agree byte for byte with encode, so it uses the same default checks; with only level
      // = 5 set and no unknown bytes this gives one tag byte plus one varint byte, 2 in total.
      override fun encodedSize(value: PostPremiumPackReq): Int {
        var size = value.unknownFields.size
        if (value.uids != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.uids)
        if (value.level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.level)
        // The check is against 0L only, so a negative time is still written, and as an INT64
        // varint it takes ten bytes.
        if (value.start_time != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.start_time)
        if (value.end_time != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.end_time)
        if (value.operator_ != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.operator_)
        if (value.remark != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.remark)
        if (value.content != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.content)
        if (value.days != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(8, value.days)
        if (value.level_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.level_type)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PostPremiumPackReq) {
        // Fields are written in ascending tag order, each skipped when at its default, and the raw
        // unknown bytes are appended last.
        if (value.uids != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uids)
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.level)
        if (value.start_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.start_time)
        if (value.end_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.end_time)
        if (value.operator_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.operator_)
        if (value.remark != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.remark)
        if (value.content != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.content)
        if (value.days != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.days)
        if (value.level_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.level_type)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: PostPremiumPackReq) {
        // ReverseProtoWriter fills its output from the end backwards, so unknown bytes are written
        // first and tags descend from 9 to 1, giving the same byte layout as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.level_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.level_type)
        if (value.days != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.days)
        if (value.content != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.content)
        if (value.remark != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.remark)
        if (value.operator_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.operator_)
        if (value.end_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.end_time)
        if (value.start_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.start_time)
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.level)
        if (value.uids != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uids)
      }

      override fun decode(reader: ProtoReader): PostPremiumPackReq {
        // Locals start at the defaults, so any tag missing from the input leaves its field at zero
        // or empty.
        var uids: String = ""
        var level: Int = 0
        var start_time: Long = 0L
        var end_time: Long = 0L
        var operator_: String = ""
        var remark: String = ""
        var content: String = ""
        var days: Int = 0
        var level_type: String = ""
        // forEachTag runs the block once per tag in the input and returns the bytes gathered by
        // readUnknownField for tags outside 1 to 9.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If a tag appears more than once, each assignment overwrites the last, so the final
            // occurrence wins.
            1 -> uids = ProtoAdapter.STRING.decode(reader)
            2 -> level = ProtoAdapter.INT32.decode(reader)
            3 -> start_time = ProtoAdapter.INT64.decode(reader)
            4 -> end_time = ProtoAdapter.INT64.decode(reader)
            5 -> operator_ = ProtoAdapter.STRING.decode(reader)
            6 -> remark = ProtoAdapter.STRING.decode(reader)
            7 -> content = ProtoAdapter.STRING.decode(reader)
            8 -> days = ProtoAdapter.INT32.decode(reader)
            9 -> level_type = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PostPremiumPackReq(
          uids = uids,
          level = level,
          start_time = start_time,
          end_time = end_time,
          operator_ = operator_,
          remark = remark,
          content = content,
          days = days,
          level_type = level_type,
          unknownFields = unknownFields
        )
      }

      // No field is marked redacted, so only unknownFields is cleared and uids, operator_, remark
      // and the rest keep their values.
      override fun redact(value: PostPremiumPackReq): PostPremiumPackReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Version id used by Java serialization of these messages.
     */
    private const val serialVersionUID: Long = 0L
  }
}
