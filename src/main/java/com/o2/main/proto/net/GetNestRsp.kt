/*
 * Holds an immutable proto3 message with an optional NestInfo, an optional worn RingItem and two
 * repeated RingItem lists, and keeps unrecognised field bytes so they survive a decode and
 * re-encode. The companion ADAPTER does all wire work: encodedSize predicts the byte count, the
 * two encode overloads write the fields, decode rebuilds an instance from a tag loop, and redact
 * strips nested data. equals, hashCode and toString work field by field, and copy goes back
 * through the constructor, so the lists are copied again.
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

/**
 * reserve_rings and single_rings are plain constructor parameters here; the properties declared in
 * the body store copies of them.
 */
class GetNestRsp(
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.NestInfo#ADAPTER",
    jsonName = "nestInfo",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val nest_info: NestInfo? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.o2.main.proto.net.RingItem#ADAPTER",
    jsonName = "wearingRing",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val wearing_ring: RingItem? = null,
  reserve_rings: List<RingItem> = emptyList(),
  single_rings: List<RingItem> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetNestRsp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 3,
    adapter = "com.o2.main.proto.net.RingItem#ADAPTER",
    jsonName = "reserveRings",
    label = WireField.Label.REPEATED,
    schemaIndex = 2,
  )
  /**
   * The list is copied into one that can't be changed, so later changes to the caller's list, such
   * as decode's mutable list, do not reach this message.
   */
  val reserve_rings: List<RingItem> = immutableCopyOf("reserve_rings", reserve_rings)

  @field:WireField(
    tag = 4,
    adapter = "com.o2.main.proto.net.RingItem#ADAPTER",
    jsonName = "singleRings",
    label = WireField.Label.REPEATED,
    schemaIndex = 3,
  )
  val single_rings: List<RingItem> = immutableCopyOf("single_rings", single_rings)

  /**
   * Always throws, so derived messages must be made with copy.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetNestRsp) return false
    // Unknown bytes take part in equality, so two messages with the same known fields but
    // different unread fields are not equal.
    if (unknownFields != other.unknownFields) return false
    if (nest_info != other.nest_info) return false
    if (wearing_ring != other.wearing_ring) return false
    if (reserve_rings != other.reserve_rings) return false
    if (single_rings != other.single_rings) return false
    return true
  }

  public override fun hashCode(): Int {
    // The result is cached in the inherited hashCode field, and 0 means not yet computed; a
    // message whose hash really is 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Null singular fields add 0, so the result is ((((u*37+n)*37+w)*37+r)*37+s), using the hash
      // of each part.
      result = result * 37 + (nest_info?.hashCode() ?: 0)
      result = result * 37 + (wearing_ring?.hashCode() ?: 0)
      result = result * 37 + reserve_rings.hashCode()
      result = result * 37 + single_rings.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Null singles and empty lists are left out, so an empty message prints as "GetNestRsp{}".
    if (nest_info != null) result += """nest_info=$nest_info"""
    if (wearing_ring != null) result += """wearing_ring=$wearing_ring"""
    if (reserve_rings.isNotEmpty()) result += """reserve_rings=$reserve_rings"""
    if (single_rings.isNotEmpty()) result += """single_rings=$single_rings"""
    return result.joinToString(prefix = "GetNestRsp{", separator = ", ", postfix = "}")
  }

  public fun copy(
    nest_info: NestInfo? = this.nest_info,
    wearing_ring: RingItem? = this.wearing_ring,
    reserve_rings: List<RingItem> = this.reserve_rings,
    single_rings: List<RingItem> = this.single_rings,
    unknownFields: ByteString = this.unknownFields,
  ): GetNestRsp = GetNestRsp(nest_info, wearing_ring, reserve_rings, single_rings, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetNestRsp> = object : ProtoAdapter<GetNestRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetNestRsp::class, 
      "type.googleapis.com/o2.net.GetNestRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/single_svc.proto"
    ) {
      // Must add up to exactly what encode writes; a null field or an empty list adds nothing, and
      // unknown bytes count at their raw length.
      public override fun encodedSize(`value`: GetNestRsp): Int {
        var size = value.unknownFields.size
        if (value.nest_info != null) size += NestInfo.ADAPTER.encodedSizeWithTag(1, value.nest_info)
        if (value.wearing_ring != null) size +=
            RingItem.ADAPTER.encodedSizeWithTag(2, value.wearing_ring)
        size += RingItem.ADAPTER.asRepeated().encodedSizeWithTag(3, value.reserve_rings)
        size += RingItem.ADAPTER.asRepeated().encodedSizeWithTag(4, value.single_rings)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: GetNestRsp) {
        // Fields are written in ascending tag order, and unknown bytes are appended after them.
        if (value.nest_info != null) NestInfo.ADAPTER.encodeWithTag(writer, 1, value.nest_info)
        if (value.wearing_ring != null) RingItem.ADAPTER.encodeWithTag(writer, 2,
            value.wearing_ring)
        RingItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.reserve_rings)
        RingItem.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.single_rings)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: GetNestRsp) {
        // The reverse writer fills from the end, so the steps run backwards, from unknown bytes
        // down to tag 1, to give the same byte order as the forward encode.
        writer.writeBytes(value.unknownFields)
        RingItem.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.single_rings)
        RingItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.reserve_rings)
        if (value.wearing_ring != null) RingItem.ADAPTER.encodeWithTag(writer, 2, value.wearing_ring)
        if (value.nest_info != null) NestInfo.ADAPTER.encodeWithTag(writer, 1, value.nest_info)
      }

      public override fun decode(reader: ProtoReader): GetNestRsp {
        var nest_info: NestInfo? = null
        var wearing_ring: RingItem? = null
        val reserve_rings = mutableListOf<RingItem>()
        val single_rings = mutableListOf<RingItem>()
        // forEachTag collects any tag the when does not claim into the returned unknownFields
        // bytes.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 or 2 appears more than once, the last value read replaces the earlier ones;
            // tags 3 and 4 append in arrival order.
            1 -> nest_info = NestInfo.ADAPTER.decode(reader)
            2 -> wearing_ring = RingItem.ADAPTER.decode(reader)
            3 -> reserve_rings.add(RingItem.ADAPTER.decode(reader))
            4 -> single_rings.add(RingItem.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GetNestRsp(
          nest_info = nest_info,
          wearing_ring = wearing_ring,
          reserve_rings = reserve_rings,
          single_rings = single_rings,
          unknownFields = unknownFields
        )
      }

      // Redacts nested messages through their own adapters, element by element for the lists, and
      // drops all unknown bytes.
      public override fun redact(`value`: GetNestRsp): GetNestRsp = value.copy(
        nest_info = value.nest_info?.let(NestInfo.ADAPTER::redact),
        wearing_ring = value.wearing_ring?.let(RingItem.ADAPTER::redact),
        reserve_rings = value.reserve_rings.redactElements(RingItem.ADAPTER),
        single_rings = value.single_rings.redactElements(RingItem.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
