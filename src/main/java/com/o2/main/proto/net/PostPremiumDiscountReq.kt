/*
 * Holds a request message with nine proto3 scalar fields plus unknownFields for unrecognized tags.
 * The four fields level, discount type, discount and days are integers, start and end times are
 * 64-bit, and operator, remark and content are strings. The companion ADAPTER moves the message to
 * and from the wire format: decode fills locals tag by tag and then calls the constructor, while
 * encodedSize and both encode methods walk the same nine fields and must agree on which ones they
 * skip. Every property is read-only, so copy is the way to derive a changed request, and operator_
 * stands for the declared field name operator.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Each field defaults to its proto3 zero value, and a field equal to that value is never written,
 * so a receiver cannot tell an explicit 0 or empty string from a field that was never set.
 */
class PostPremiumDiscountReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val level: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "discountType",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val discount_type: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val discount: Int = 0,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "startTime",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  val start_time: Long = 0L,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "endTime",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4
  )
  val end_time: Long = 0L,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    declaredName = "operator",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5
  )
  val operator_: String = "",
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6
  )
  val remark: String = "",
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 7
  )
  val content: String = "",
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 8
  )
  val days: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PostPremiumDiscountReq, Nothing>(ADAPTER, unknownFields) {
  // Always throws an AssertionError, so build instances with the constructor or copy.
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
      
  // Parameters default to the current values, so copy(days = 7) keeps every other field and the
  // unknown bytes.
  public fun copy(
    level: Int = this.level,
    discount_type: Int = this.discount_type,
    discount: Int = this.discount,
    start_time: Long = this.start_time,
    end_time: Long = this.end_time,
    operator_: String = this.operator_,
    remark: String = this.remark,
    content: String = this.content,
    days: Int = this.days,
    unknownFields: ByteString = this.unknownFields,
  ): PostPremiumDiscountReq = PostPremiumDiscountReq(level, discount_type, discount, start_time,
      end_time, operator_, remark, content, days, unknownFields)

  // Two requests differ if any known field or the retained unknown bytes differ, so a request
  // decoded from data with extra tags is not equal to one built with the same known fields.
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PostPremiumDiscountReq) return false
    if (unknownFields != other.unknownFields) return false
    if (level != other.level) return false
    if (discount_type != other.discount_type) return false
    if (discount != other.discount) return false
    if (start_time != other.start_time) return false
    if (end_time != other.end_time) return false
    if (operator_ != other.operator_) return false
    if (remark != other.remark) return false
    if (content != other.content) return false
    if (days != other.days) return false
    return true
  }

  // Folds the fields into a running value that is multiplied by 37 at each step and caches it in
  // the inherited hashCode field. Because 0 counts as not yet computed, a real hash of 0 is
  // rebuilt on every call.
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + level.hashCode()
      result = result * 37 + discount_type.hashCode()
      result = result * 37 + discount.hashCode()
      result = result * 37 + start_time.hashCode()
      result = result * 37 + end_time.hashCode()
      result = result * 37 + operator_.hashCode()
      result = result * 37 + remark.hashCode()
      result = result * 37 + content.hashCode()
      result = result * 37 + days.hashCode()
      hashCode = result
    }
    return result
  }

  // Prints every field, defaults included, and passes the three strings through sanitize before
  // joining.
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """level=$level"""
    result += """discount_type=$discount_type"""
    result += """discount=$discount"""
    result += """start_time=$start_time"""
    result += """end_time=$end_time"""
    result += """operator_=${sanitize(operator_)}"""
    result += """remark=${sanitize(remark)}"""
    result += """content=${sanitize(content)}"""
    result += """days=$days"""
    return result.joinToString(prefix = "PostPremiumDiscountReq{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PostPremiumDiscountReq> = object :
        ProtoAdapter<PostPremiumDiscountReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      PostPremiumDiscountReq::class, 
      "type.googleapis.com/mgr.zalnerix.premiumsvc.PostPremiumDiscountReq", 
      Syntax.PROTO_3, 
      null, 
      "api/premium_cms_svc.proto"
    ) {
      // Adds the size of each non-default field, with its tag key, to the size of the retained
      // unknown bytes, and this total must match what encode writes. For example, level 5 adds 2
      // bytes, remark "ab" adds 4 (key, length 2 and two bytes), and a negative INT32 such as
      // discount -1 adds 11 because it is sign-extended to a 10-byte varint.
      public override fun encodedSize(`value`: PostPremiumDiscountReq): Int {
        var size = value.unknownFields.size
        if (value.level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.level)
        if (value.discount_type != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2,
            value.discount_type)
        if (value.discount != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.discount)
        if (value.start_time != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.start_time)
        if (value.end_time != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.end_time)
        if (value.operator_ != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.operator_)
        if (value.remark != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.remark)
        if (value.content != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.content)
        if (value.days != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(9, value.days)
        return size
      }

      // Writes fields in ascending tag order, each one only when it is not the default, then
      // appends the unknown bytes as they were read.
      public override fun encode(writer: ProtoWriter, `value`: PostPremiumDiscountReq) {
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.level)
        if (value.discount_type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.discount_type)
        if (value.discount != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.discount)
        if (value.start_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.start_time)
        if (value.end_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.end_time)
        if (value.operator_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.operator_)
        if (value.remark != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.remark)
        if (value.content != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.content)
        if (value.days != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.days)
        writer.writeBytes(value.unknownFields)
      }

      // Mirrors the forward encode in reverse call order because ReverseProtoWriter builds its
      // output from the end, so the resulting bytes read tags 1 to 9 and then the unknown bytes.
      public override fun encode(writer: ReverseProtoWriter, `value`: PostPremiumDiscountReq) {
        writer.writeBytes(value.unknownFields)
        if (value.days != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.days)
        if (value.content != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.content)
        if (value.remark != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.remark)
        if (value.operator_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.operator_)
        if (value.end_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.end_time)
        if (value.start_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.start_time)
        if (value.discount != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.discount)
        if (value.discount_type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.discount_type)
        if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.level)
      }

      // Starts each field at its default, so a tag missing from the input stays 0 or an empty
      // string.
      public override fun decode(reader: ProtoReader): PostPremiumDiscountReq {
        var level: Int = 0
        var discount_type: Int = 0
        var discount: Int = 0
        var start_time: Long = 0L
        var end_time: Long = 0L
        var operator_: String = ""
        var remark: String = ""
        var content: String = ""
        var days: Int = 0
        // forEachTag reads every field and returns the bytes that readUnknownField collected, and
        // when a known tag appears more than once, the last value wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> level = ProtoAdapter.INT32.decode(reader)
            2 -> discount_type = ProtoAdapter.INT32.decode(reader)
            3 -> discount = ProtoAdapter.INT32.decode(reader)
            4 -> start_time = ProtoAdapter.INT64.decode(reader)
            5 -> end_time = ProtoAdapter.INT64.decode(reader)
            6 -> operator_ = ProtoAdapter.STRING.decode(reader)
            7 -> remark = ProtoAdapter.STRING.decode(reader)
            8 -> content = ProtoAdapter.STRING.decode(reader)
            9 -> days = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PostPremiumDiscountReq(
          level = level,
          discount_type = discount_type,
          discount = discount,
          start_time = start_time,
          end_time = end_time,
          operator_ = operator_,
          remark = remark,
          content = content,
          days = days,
          unknownFields = unknownFields
        )
      }

      // Keeps every declared field, including the strings, and only drops unknown fields.
      public override fun redact(`value`: PostPremiumDiscountReq): PostPremiumDiscountReq =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
