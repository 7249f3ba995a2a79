/*
 * Holds a proto3 response made of a boolean, two 64-bit counts and an optional nested
 * RightDuration, and converts it to and from wire bytes through the companion ADAPTER. Decoding
 * reads tags into local defaults and builds an immutable instance. Encoding, sizing and redaction
 * all read the constructor properties, and copy is the way to derive a changed instance because
 * newBuilder throws. Fields equal to their proto3 default (false, 0 or null) are skipped on
 * output, so a decoded message cannot tell an absent field from one sent with its default.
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
import okio.ByteString

public class GetRightsQuotaRsp(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "hasRights"
  )
  public val has_rights: Boolean = false,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val quota: Long = 0L,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val left: Long = 0L,
  @field:WireField(
    tag = 6,
    adapter = "com.o2.main.proto.net.RightDuration#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "eachDuration"
  )
  public val each_duration: RightDuration? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetRightsQuotaRsp, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError, so modified instances must come from copy instead.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetRightsQuotaRsp) return false
    // Unknown bytes count toward equality, so two responses with the same known values but
    // different unrecognized tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (has_rights != other.has_rights) return false
    if (quota != other.quota) return false
    if (left != other.left) return false
    if (each_duration != other.each_duration) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // result that happens to be 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + has_rights.hashCode()
      result = result * 37 + quota.hashCode()
      result = result * 37 + left.hashCode()
      result = result * 37 + (each_duration?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """has_rights=$has_rights"""
    result += """quota=$quota"""
    result += """left=$left"""
    // each_duration is listed only when present, while the scalar fields are always listed, even
    // at their defaults.
    if (each_duration != null) result += """each_duration=$each_duration"""
    return result.joinToString(prefix = "GetRightsQuotaRsp{", separator = ", ", postfix = "}")
  }

  public fun copy(
    has_rights: Boolean = this.has_rights,
    quota: Long = this.quota,
    left: Long = this.left,
    each_duration: RightDuration? = this.each_duration,
    unknownFields: ByteString = this.unknownFields
  ): GetRightsQuotaRsp = GetRightsQuotaRsp(has_rights, quota, left, each_duration, unknownFields)

  public companion object {
    // This adapter is passed to the Message superclass, so inherited encoding and serialization go
    // through it; it also records the type URL, proto3 syntax and source .proto path.
    @JvmField
    public val ADAPTER: ProtoAdapter<GetRightsQuotaRsp> = object :
        ProtoAdapter<GetRightsQuotaRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetRightsQuotaRsp::class, 
      "type.googleapis.com/o2.net.GetRightsQuotaRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/rights_svc.proto"
    ) {
      public override fun encodedSize(value: GetRightsQuotaRsp): Int {
        // The size starts from the kept unknown bytes and adds each non-default field with its tag
        // key: has_rights=true adds 2 bytes, quota=5 adds 2, and left=-1 adds 11 because a
        // negative INT64 is written as a 10-byte varint.
        var size = value.unknownFields.size
        if (value.has_rights != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1,
            value.has_rights)
        if (value.quota != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.quota)
        if (value.left != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.left)
        if (value.each_duration != null) size +=
            RightDuration.ADAPTER.encodedSizeWithTag(6, value.each_duration)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: GetRightsQuotaRsp): Unit {
        if (value.has_rights != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.has_rights)
        if (value.quota != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.quota)
        if (value.left != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.left)
        if (value.each_duration != null) RightDuration.ADAPTER.encodeWithTag(writer, 6,
            value.each_duration)
        // Unknown bytes go last, so a re-encoded message keeps the known fields first, in tag
        // order.
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, value: GetRightsQuotaRsp): Unit {
        // ReverseProtoWriter builds output from the end backwards, so unknown bytes come first
        // here and tags descend, which yields the same layout as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.each_duration != null) RightDuration.ADAPTER.encodeWithTag(writer, 6,
            value.each_duration)
        if (value.left != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.left)
        if (value.quota != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.quota)
        if (value.has_rights != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.has_rights)
      }

      public override fun decode(reader: ProtoReader): GetRightsQuotaRsp {
        var has_rights: Boolean = false
        var quota: Long = 0L
        var left: Long = 0L
        var each_duration: RightDuration? = null
        // forEachTag returns the bytes gathered by readUnknownField for unhandled tags. A tag seen
        // twice keeps its last value, and a repeated tag 6 replaces the earlier RightDuration
        // rather than merging with it.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> has_rights = ProtoAdapter.BOOL.decode(reader)
            2 -> quota = ProtoAdapter.INT64.decode(reader)
            3 -> left = ProtoAdapter.INT64.decode(reader)
            6 -> each_duration = RightDuration.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetRightsQuotaRsp(
          has_rights = has_rights,
          quota = quota,
          left = left,
          each_duration = each_duration,
          unknownFields = unknownFields
        )
      }

      // Drops the unknown bytes and redacts the nested RightDuration through its own adapter; the
      // scalar fields are kept unchanged.
      public override fun redact(value: GetRightsQuotaRsp): GetRightsQuotaRsp = value.copy(
        each_duration = value.each_duration?.let(RightDuration.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed id for Java serialization of the message.
    private const val serialVersionUID: Long = 0L
  }
}
