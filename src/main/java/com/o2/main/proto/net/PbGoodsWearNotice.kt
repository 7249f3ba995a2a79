/*
 * Holds a notice made of a member's id and type plus a list of GoodsWearStatus entries, and
 * converts it to and from protobuf bytes through the companion ADAPTER. Encoding writes tags 1 and
 * 2 only for non-empty strings, then every list element under tag 3, then any unknown fields kept
 * from an earlier decode, and decoding reverses this. Instances are immutable, so changed values
 * come from copy, and equals, hashCode and toString all cover the same four values.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * 装备佩戴通知
 */
public class PbGoodsWearNotice(
  @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "memberId", schemaIndex =
      0, tag = 1, label = WireField.Label.OMIT_IDENTITY)
  public val member_id: String = "",
  @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "memberType",
      schemaIndex = 1, tag = 2, label = WireField.Label.OMIT_IDENTITY)
  public val member_type: String = "",
  wear_status_list: List<GoodsWearStatus> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbGoodsWearNotice, Nothing>(ADAPTER, unknownFields) {
  /**
   * Tag 3 is repeated, so each element goes out as its own tag 3 record and an empty list writes
   * nothing at all.
   */
  @field:WireField(adapter = "com.o2.main.proto.net.GoodsWearStatus#ADAPTER", jsonName = "wearStatusList",
      schemaIndex = 2, tag = 3, label = WireField.Label.REPEATED)
  /**
   * Decode passes in its own mutable list, so the stored list is taken through immutableCopyOf,
   * named after the field, rather than kept as given.
   */
  public val wear_status_list: List<GoodsWearStatus> = immutableCopyOf("wear_status_list", wear_status_list)

  /**
   * Always throws, so copy is the only way to derive a changed instance.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    member_id: String = this.member_id,
    member_type: String = this.member_type,
    wear_status_list: List<GoodsWearStatus> = this.wear_status_list,
    unknownFields: ByteString = this.unknownFields,
  ): PbGoodsWearNotice = PbGoodsWearNotice(member_id, member_type, wear_status_list, unknownFields)

  /**
   * Unknown fields take part, so two notices with equal visible fields but different unrecognized
   * bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbGoodsWearNotice) return false
    if (unknownFields != other.unknownFields) return false
    if (member_id != other.member_id) return false
    if (member_type != other.member_type) return false
    if (wear_status_list != other.wear_status_list) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // value that really hashes to 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + member_id.hashCode()
      result = result * 37 + member_type.hashCode()
      result = result * 37 + wear_status_list.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """member_id=${sanitize(member_id)}"""
    result += """member_type=${sanitize(member_type)}"""
    // Both strings always appear, even when empty, but the list is left out when it has no
    // elements.
    if (wear_status_list.isNotEmpty()) result += """wear_status_list=$wear_status_list"""
    return result.joinToString(prefix = "PbGoodsWearNotice{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbGoodsWearNotice> = object : ProtoAdapter<PbGoodsWearNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbGoodsWearNotice::class, 
      "type.googleapis.com/o2.net.PbGoodsWearNotice", 
      Syntax.PROTO_3, 
      null, "api/pb_push.proto"
    ) {
      override fun encodedSize(value: PbGoodsWearNotice): Int {
        var size = value.unknownFields.size
        // Empty strings are the proto3 default and are skipped, the same as in encode; for example
        // member_id "ab" adds 1 tag byte, 1 length byte and 2 data bytes, so 4.
        if (value.member_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.member_id)
        if (value.member_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.member_type)
        size += GoodsWearStatus.ADAPTER.asRepeated().encodedSizeWithTag(3, value.wear_status_list)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PbGoodsWearNotice) {
        if (value.member_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.member_id)
        if (value.member_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.member_type)
        GoodsWearStatus.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.wear_status_list)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so fields go in last to first here to
      // give the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: PbGoodsWearNotice) {
        writer.writeBytes(value.unknownFields)
        GoodsWearStatus.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.wear_status_list)
        if (value.member_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.member_type)
        if (value.member_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.member_id)
      }

      override fun decode(reader: ProtoReader): PbGoodsWearNotice {
        var member_id: String = ""
        var member_type: String = ""
        val wear_status_list = mutableListOf<GoodsWearStatus>()
        // forEachTag reads until the message ends and returns the bytes of tags passed to
        // readUnknownField, which are kept so that re-encoding preserves them.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 or 2 appears more than once the last value wins, while each tag 3 record
            // appends one element; absent tags leave the empty defaults.
            1 -> member_id = ProtoAdapter.STRING.decode(reader)
            2 -> member_type = ProtoAdapter.STRING.decode(reader)
            3 -> wear_status_list.add(GoodsWearStatus.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return PbGoodsWearNotice(
          member_id = member_id,
          member_type = member_type,
          wear_status_list = wear_status_list,
          unknownFields = unknownFields
        )
      }

      // The strings are not marked as redacted and stay as they are, each list element is redacted
      // by its own adapter, and unknown bytes are dropped.
      override fun redact(value: PbGoodsWearNotice): PbGoodsWearNotice = value.copy(
        wear_status_list = value.wear_status_list.redactElements(GoodsWearStatus.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
