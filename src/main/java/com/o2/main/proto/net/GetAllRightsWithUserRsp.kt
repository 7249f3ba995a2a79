/*
 * Holds a response with a user's VIP status, lists of VIP rights, experience entries and sell
 * points, and a few scalar limits, and converts it to and from protobuf bytes through the
 * companion ADAPTER. Decoding reads tags one at a time into local variables, gathers repeated
 * entries into mutable lists, and hands them all to the constructor. Encoding and size computation
 * skip null messages, empty lists, zero numbers and the empty string, so these come back as
 * defaults. Tags the decoder does not know are kept as raw bytes in unknownFields and written out
 * again, so a round trip keeps them.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class GetAllRightsWithUserRsp(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.UserVipStatusDetail#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "userVipStatus",
    schemaIndex = 0
  )
  val user_vip_status: UserVipStatusDetail? = null,
  vip_rights: List<VipRightsResource> = emptyList(),
  vip_exp: List<VipExpResource> = emptyList(),
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "maxVipExp",
    schemaIndex = 3
  )
  val max_vip_exp: Long = 0L,
  @field:WireField(
    tag = 5,
    adapter = "com.o2.main.proto.net.UserVipStatusDetail#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "realUserVipStatus",
    schemaIndex = 4
  )
  val real_user_vip_status: UserVipStatusDetail? = null,
  sell_points: List<VipSellPoint> = emptyList(),
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "maxVipLevel",
    schemaIndex = 6
  )
  val max_vip_level: Int = 0,
  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "rightPageKey",
    schemaIndex = 7
  )
  val right_page_key: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetAllRightsWithUserRsp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.VipRightsResource#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "vipRights",
    schemaIndex = 1
  )
  /**
   * decode passes a still-mutable list to this parameter, and immutableCopyOf turns it into the
   * read-only list that equals, hashCode and the adapter then read; the string names the field for
   * immutableCopyOf.
   */
  val vip_rights: List<VipRightsResource> = immutableCopyOf("vip_rights", vip_rights)

  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.VipExpResource#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "vipExp",
    schemaIndex = 2
  )
  val vip_exp: List<VipExpResource> = immutableCopyOf("vip_exp", vip_exp)

  @field:WireField(
    tag = 6,
    adapter = "com.o2.main.proto.net.VipSellPoint#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "sellPoints",
    schemaIndex = 5
  )
  val sell_points: List<VipSellPoint> = immutableCopyOf("sell_points", sell_points)

  /**
   * Only the Kotlin-style API is available, so this always throws; use copy to derive a changed
   * message.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * unknownFields is compared first, so two messages whose declared fields match but whose
   * unrecognised tags differ are unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetAllRightsWithUserRsp) return false
    if (unknownFields != other.unknownFields) return false
    if (user_vip_status != other.user_vip_status) return false
    if (vip_rights != other.vip_rights) return false
    if (vip_exp != other.vip_exp) return false
    if (max_vip_exp != other.max_vip_exp) return false
    if (real_user_vip_status != other.real_user_vip_status) return false
    if (sell_points != other.sell_points) return false
    if (max_vip_level != other.max_vip_level) return false
    if (right_page_key != other.right_page_key) return false
    return true
  }

  /**
   * The result is stored in the inherited hashCode field, and 0 means not yet computed, so a
   * message whose hash is truly 0 is recomputed on every call. Each step multiplies by 37 and adds
   * the next field, with a null message counting as 0.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (user_vip_status?.hashCode() ?: 0)
      result = result * 37 + vip_rights.hashCode()
      result = result * 37 + vip_exp.hashCode()
      result = result * 37 + max_vip_exp.hashCode()
      result = result * 37 + (real_user_vip_status?.hashCode() ?: 0)
      result = result * 37 + sell_points.hashCode()
      result = result * 37 + max_vip_level.hashCode()
      result = result * 37 + right_page_key.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Null messages and empty lists are left out, but the three scalars are always printed, even at
   * their defaults, and right_page_key goes through sanitize first.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (user_vip_status != null) result += """user_vip_status=$user_vip_status"""
    if (vip_rights.isNotEmpty()) result += """vip_rights=$vip_rights"""
    if (vip_exp.isNotEmpty()) result += """vip_exp=$vip_exp"""
    result += """max_vip_exp=$max_vip_exp"""
    if (real_user_vip_status != null) result +=
        """real_user_vip_status=$real_user_vip_status"""
    if (sell_points.isNotEmpty()) result += """sell_points=$sell_points"""
    result += """max_vip_level=$max_vip_level"""
    result += """right_page_key=${sanitize(right_page_key)}"""
    return result.joinToString(prefix = "GetAllRightsWithUserRsp{", separator = ", ", postfix =
        "}")
  }

  /**
   * Returns a new message in which any argument left out keeps this message's value; list
   * arguments pass through the constructor again, so they are wrapped by immutableCopyOf there
   * too.
   */
  fun copy(
    user_vip_status: UserVipStatusDetail? = this.user_vip_status,
    vip_rights: List<VipRightsResource> = this.vip_rights,
    vip_exp: List<VipExpResource> = this.vip_exp,
    max_vip_exp: Long = this.max_vip_exp,
    real_user_vip_status: UserVipStatusDetail? = this.real_user_vip_status,
    sell_points: List<VipSellPoint> = this.sell_points,
    max_vip_level: Int = this.max_vip_level,
    right_page_key: String = this.right_page_key,
    unknownFields: ByteString = this.unknownFields,
  ): GetAllRightsWithUserRsp = GetAllRightsWithUserRsp(user_vip_status, vip_rights, vip_exp,
      max_vip_exp, real_user_vip_status, sell_points, max_vip_level, right_page_key, unknownFields)

  companion object {
    // @JvmField exposes ADAPTER as a static field for Java callers; the type URL, PROTO_3 syntax
    // and proto path given to the ProtoAdapter constructor describe the schema this adapter
    // serves.
    @JvmField
    val ADAPTER: ProtoAdapter<GetAllRightsWithUserRsp> = object :
        ProtoAdapter<GetAllRightsWithUserRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetAllRightsWithUserRsp::class, 
      "type.googleapis.com/o2.net.vipsvc.GetAllRightsWithUserRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/vip_svc.proto"
    ) {
      // Must agree with encode, because each condition here mirrors one there and repeated fields
      // add nothing when empty. For example, with only max_vip_level = 1 set and no unknown
      // fields, tag 10 takes one byte and the varint 1 takes one byte, giving 2.
      override fun encodedSize(value: GetAllRightsWithUserRsp): Int {
        var size = value.unknownFields.size
        if (value.user_vip_status != null) size +=
            UserVipStatusDetail.ADAPTER.encodedSizeWithTag(1, value.user_vip_status)
        size += VipRightsResource.ADAPTER.asRepeated().encodedSizeWithTag(2, value.vip_rights)
        size += VipExpResource.ADAPTER.asRepeated().encodedSizeWithTag(3, value.vip_exp)
        if (value.max_vip_exp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4,
            value.max_vip_exp)
        if (value.real_user_vip_status != null) size +=
            UserVipStatusDetail.ADAPTER.encodedSizeWithTag(5, value.real_user_vip_status)
        size += VipSellPoint.ADAPTER.asRepeated().encodedSizeWithTag(6, value.sell_points)
        if (value.max_vip_level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(10,
            value.max_vip_level)
        if (value.right_page_key != "") size += ProtoAdapter.STRING.encodedSizeWithTag(11,
            value.right_page_key)
        return size
      }

      // Writes fields in ascending tag order and appends unknownFields last; values equal to their
      // defaults are not written, and decode restores those same defaults.
      override fun encode(writer: ProtoWriter, value: GetAllRightsWithUserRsp) {
        if (value.user_vip_status != null) UserVipStatusDetail.ADAPTER.encodeWithTag(writer, 1,
            value.user_vip_status)
        VipRightsResource.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.vip_rights)
        VipExpResource.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.vip_exp)
        if (value.max_vip_exp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.max_vip_exp)
        if (value.real_user_vip_status != null) UserVipStatusDetail.ADAPTER.encodeWithTag(writer, 5,
            value.real_user_vip_status)
        VipSellPoint.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.sell_points)
        if (value.max_vip_level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 10,
            value.max_vip_level)
        if (value.right_page_key != "") ProtoAdapter.STRING.encodeWithTag(writer, 11,
            value.right_page_key)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its output from the end backwards, so fields are written in
      // exactly the reverse order of the forward encode, and the resulting bytes follow the same
      // order.
      override fun encode(writer: ReverseProtoWriter, value: GetAllRightsWithUserRsp) {
        writer.writeBytes(value.unknownFields)
        if (value.right_page_key != "") ProtoAdapter.STRING.encodeWithTag(writer, 11,
            value.right_page_key)
        if (value.max_vip_level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 10,
            value.max_vip_level)
        VipSellPoint.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.sell_points)
        if (value.real_user_vip_status != null) UserVipStatusDetail.ADAPTER.encodeWithTag(writer, 5,
            value.real_user_vip_status)
        if (value.max_vip_exp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.max_vip_exp)
        VipExpResource.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.vip_exp)
        VipRightsResource.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.vip_rights)
        if (value.user_vip_status != null) UserVipStatusDetail.ADAPTER.encodeWithTag(writer, 1,
            value.user_vip_status)
      }

      // Each field starts at its default, so absent tags keep it. A second occurrence of a
      // single-valued tag replaces the earlier value, while each occurrence of tag 2, 3 or 6
      // appends one element. forEachTag returns the bytes that readUnknownField collected for any
      // other tag.
      override fun decode(reader: ProtoReader): GetAllRightsWithUserRsp {
        var user_vip_status: UserVipStatusDetail? = null
        val vip_rights = mutableListOf<VipRightsResource>()
        val vip_exp = mutableListOf<VipExpResource>()
        var max_vip_exp: Long = 0L
        var real_user_vip_status: UserVipStatusDetail? = null
        val sell_points = mutableListOf<VipSellPoint>()
        var max_vip_level: Int = 0
        var right_page_key: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> user_vip_status = UserVipStatusDetail.ADAPTER.decode(reader)
            2 -> vip_rights.add(VipRightsResource.ADAPTER.decode(reader))
            3 -> vip_exp.add(VipExpResource.ADAPTER.decode(reader))
            4 -> max_vip_exp = ProtoAdapter.INT64.decode(reader)
            5 -> real_user_vip_status = UserVipStatusDetail.ADAPTER.decode(reader)
            6 -> sell_points.add(VipSellPoint.ADAPTER.decode(reader))
            10 -> max_vip_level = ProtoAdapter.INT32.decode(reader)
            11 -> right_page_key = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetAllRightsWithUserRsp(
          user_vip_status = user_vip_status,
          vip_rights = vip_rights,
          vip_exp = vip_exp,
          max_vip_exp = max_vip_exp,
          real_user_vip_status = real_user_vip_status,
          sell_points = sell_points,
          max_vip_level = max_vip_level,
          right_page_key = right_page_key,
          unknownFields = unknownFields
        )
      }

      // Nested messages and list elements are redacted by their own adapters, and unknown bytes
      // are dropped; max_vip_exp, max_vip_level and right_page_key are copied unchanged.
      override fun redact(value: GetAllRightsWithUserRsp): GetAllRightsWithUserRsp = value.copy(
        user_vip_status = value.user_vip_status?.let(UserVipStatusDetail.ADAPTER::redact),
        vip_rights = value.vip_rights.redactElements(VipRightsResource.ADAPTER),
        vip_exp = value.vip_exp.redactElements(VipExpResource.ADAPTER),
        real_user_vip_status = value.real_user_vip_status?.let(UserVipStatusDetail.ADAPTER::redact),
        sell_points = value.sell_points.redactElements(VipSellPoint.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
