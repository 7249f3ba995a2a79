/*
 * Holds a user's VIP status as an immutable proto3 message with six scalar fields, and its
 * companion ADAPTER converts it to and from protobuf bytes. Fields left at zero or the empty
 * string are never written, and decoding fills any absent field back in with that same default.
 * Tags the adapter does not recognise are kept as raw bytes in unknownFields and written out again
 * on encode, so a decode-then-encode round trip does not lose them. New values are made with the
 * constructor or copy, because newBuilder always throws.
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

class UserVipStatusDetail(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "userVipLevel",
    schemaIndex = 0,
  )
  val user_vip_level: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "nextVipLevel",
    schemaIndex = 1,
  )
  val next_vip_level: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "userVipExp",
    schemaIndex = 2,
  )
  val user_vip_exp: Long = 0L,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "vipEndTime",
    schemaIndex = 3,
  )
  val vip_end_time: Long = 0L,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isAdmin",
    schemaIndex = 4,
  )
  val is_admin: Int = 0,
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  val sex: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<UserVipStatusDetail, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so changed instances have to come from copy instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * unknownFields takes part in equality, so two messages with the same six known fields but
   * different preserved unknown bytes compare as unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UserVipStatusDetail) return false
    if (unknownFields != other.unknownFields) return false
    if (user_vip_level != other.user_vip_level) return false
    if (next_vip_level != other.next_vip_level) return false
    if (user_vip_exp != other.user_vip_exp) return false
    if (vip_end_time != other.vip_end_time) return false
    if (is_admin != other.is_admin) return false
    if (sex != other.sex) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, with 0 meaning not yet computed; a
   * message whose combined hash really is 0 is recomputed on every call. Fields are folded in
   * declared order with a multiplier of 37, matching the fields that equals compares.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + user_vip_level.hashCode()
      result = result * 37 + next_vip_level.hashCode()
      result = result * 37 + user_vip_exp.hashCode()
      result = result * 37 + vip_end_time.hashCode()
      result = result * 37 + is_admin.hashCode()
      result = result * 37 + sex.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "user_vip_level=$user_vip_level"
    result += "next_vip_level=$next_vip_level"
    result += "user_vip_exp=$user_vip_exp"
    result += "vip_end_time=$vip_end_time"
    result += "is_admin=$is_admin"
    // Only the string field goes through sanitize; the numeric fields print as they are, e.g.
    // user_vip_level=3.
    result += "sex=${sanitize(sex)}"
    return result.joinToString(prefix = "UserVipStatusDetail{", separator = ", ", postfix = "}")
  }

  /**
   * Omitted arguments keep this instance's values, unknownFields included, so a copy still
   * re-emits any preserved unknown bytes.
   */
  fun copy(
    user_vip_level: Int = this.user_vip_level,
    next_vip_level: Int = this.next_vip_level,
    user_vip_exp: Long = this.user_vip_exp,
    vip_end_time: Long = this.vip_end_time,
    is_admin: Int = this.is_admin,
    sex: String = this.sex,
    unknownFields: ByteString = this.unknownFields,
  ): UserVipStatusDetail = UserVipStatusDetail(user_vip_level, next_vip_level, user_vip_exp, vip_end_time,
      is_admin, sex, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    // LENGTH_DELIMITED is the wire type used whenever this message is embedded in another message;
    // the type URL and proto path describe the schema it belongs to.
    @JvmField
    val ADAPTER: ProtoAdapter<UserVipStatusDetail> = object : ProtoAdapter<UserVipStatusDetail>(
      FieldEncoding.LENGTH_DELIMITED, 
      UserVipStatusDetail::class, 
      "type.googleapis.com/o2.net.vipsvc.UserVipStatusDetail", 
      Syntax.PROTO_3, 
      null, 
      "api/vip_svc.proto"
    ) {
      // The total has to equal the byte count the encode methods produce, so each field counts
      // only under the same non-default test that encode uses. For example, user_vip_level = 3
      // with everything else at its default gives one tag byte plus one varint byte, 2 bytes in
      // all, while a message with all defaults and no unknown bytes sizes to 0. A negative INT32
      // still takes ten varint bytes.
      override fun encodedSize(value: UserVipStatusDetail): Int {
        var size = value.unknownFields.size
        if (value.user_vip_level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1,
            value.user_vip_level)
        if (value.next_vip_level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2,
            value.next_vip_level)
        if (value.user_vip_exp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3,
            value.user_vip_exp)
        if (value.vip_end_time != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4,
            value.vip_end_time)
        if (value.is_admin != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.is_admin)
        if (value.sex != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.sex)
        return size
      }

      // Writes known fields in ascending tag order, then appends the preserved unknown bytes last.
      override fun encode(writer: ProtoWriter, value: UserVipStatusDetail) {
        if (value.user_vip_level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1,
            value.user_vip_level)
        if (value.next_vip_level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2,
            value.next_vip_level)
        if (value.user_vip_exp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3,
            value.user_vip_exp)
        if (value.vip_end_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4,
            value.vip_end_time)
        if (value.is_admin != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.is_admin)
        if (value.sex != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.sex)
        writer.writeBytes(value.unknownFields)
      }

      // A ReverseProtoWriter fills its buffer from the end, so the steps run in the opposite
      // order, unknown bytes first and tag 1 last, which yields the same byte layout as the
      // forward encode.
      override fun encode(writer: ReverseProtoWriter, value: UserVipStatusDetail) {
        writer.writeBytes(value.unknownFields)
        if (value.sex != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.sex)
        if (value.is_admin != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.is_admin)
        if (value.vip_end_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4,
            value.vip_end_time)
        if (value.user_vip_exp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3,
            value.user_vip_exp)
        if (value.next_vip_level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2,
            value.next_vip_level)
        if (value.user_vip_level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1,
            value.user_vip_level)
      }

      // Every local starts at its field's default, so a field missing from the input decodes to 0
      // or the empty string. If a tag appears more than once, the last value read wins.
      override fun decode(reader: ProtoReader): UserVipStatusDetail {
        var user_vip_level: Int = 0
        var next_vip_level: Int = 0
        var user_vip_exp: Long = 0L
        var vip_end_time: Long = 0L
        var is_admin: Int = 0
        var sex: String = ""
        // forEachTag returns the bytes collected by readUnknownField for each unmatched tag, and
        // those bytes become the new message's unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> user_vip_level = ProtoAdapter.INT32.decode(reader)
            2 -> next_vip_level = ProtoAdapter.INT32.decode(reader)
            3 -> user_vip_exp = ProtoAdapter.INT64.decode(reader)
            4 -> vip_end_time = ProtoAdapter.INT64.decode(reader)
            5 -> is_admin = ProtoAdapter.INT32.decode(reader)
            10 -> sex = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return UserVipStatusDetail(
          user_vip_level = user_vip_level,
          next_vip_level = next_vip_level,
          user_vip_exp = user_vip_exp,
          vip_end_time = vip_end_time,
          is_admin = is_admin,
          sex = sex,
          unknownFields = unknownFields
        )
      }

      // Redaction only drops the unknown bytes; all six known fields, including sex, are kept
      // unchanged.
      override fun redact(value: UserVipStatusDetail): UserVipStatusDetail = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
