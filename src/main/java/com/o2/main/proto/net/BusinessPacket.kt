/*
 * Holds a proto3 message made of three strings and an optional nested Packet, and turns it into
 * protobuf wire bytes and back through the companion ADAPTER. Empty strings and a null packet are
 * never written, so they decode as their defaults. Tags the decoder does not recognise are kept in
 * unknownFields and written again after the known fields. Instances never change; copy and redact
 * each return a new one.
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
 * Each property is a val fixed by the constructor, and unknownFields keeps the bytes of unmodelled
 * tags so that decoding and then encoding again does not lose them.
 */
class BusinessPacket(
  ip: String = "",
  publishStreamURL: String = "",
  packet: Packet? = null,
  lan: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<BusinessPacket, Nothing>(ADAPTER, unknownFields) {
  /**
   * Tags 10 to 13 must match the numbers hard-coded in ADAPTER's encode and decode. OMIT_IDENTITY
   * makes an empty string count as unset.
   */
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val ip: String = ip

  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val publishStreamURL: String = publishStreamURL

  /**
   * Null marks the field as absent, and null is the only packet value the encoder skips.
   */
  @field:WireField(
    tag = 12,
    adapter = "com.o2.main.proto.net.Packet#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val packet: Packet? = packet

  @field:WireField(
    tag = 13,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  val lan: String = lan

  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Two messages with the same known fields but different unknownFields are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BusinessPacket) return false
    if (unknownFields != other.unknownFields) return false
    if (ip != other.ip) return false
    if (publishStreamURL != other.publishStreamURL) return false
    if (packet != other.packet) return false
    if (lan != other.lan) return false
    return true
  }

  /**
   * The hash is cached in the base class, where 0 means not yet computed, so a hash that really
   * comes out as 0 is worked out again on every call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + ip.hashCode()
      result = result * 37 + publishStreamURL.hashCode()
      result = result * 37 + (packet?.hashCode() ?: 0)
      result = result * 37 + lan.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Strings go through sanitize, packet is printed only when non-null, and unknownFields are never
   * printed.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """ip=${sanitize(ip)}"""
    result += """publishStreamURL=${sanitize(publishStreamURL)}"""
    if (packet != null) result += """packet=$packet"""
    result += """lan=${sanitize(lan)}"""
    return result.joinToString(prefix = "BusinessPacket{", separator = ", ", postfix = "}")
  }

  fun copy(
    ip: String = this.ip,
    publishStreamURL: String = this.publishStreamURL,
    packet: Packet? = this.packet,
    lan: String = this.lan,
    unknownFields: ByteString = this.unknownFields
  ): BusinessPacket = BusinessPacket(ip, publishStreamURL, packet, lan, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<BusinessPacket> = object : ProtoAdapter<BusinessPacket>(
      FieldEncoding.LENGTH_DELIMITED, 
      BusinessPacket::class, 
      "type.googleapis.com/o2.net.BusinessPacket", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_cloud_game_red_vs_blue.proto"
    ) {
      // Must agree byte for byte with encode. For example, ip = "abc" costs one key byte for tag
      // 10, one length byte and three data bytes, 5 bytes in all.
      override fun encodedSize(value: BusinessPacket): Int {
        var size = value.unknownFields.size
        if (value.ip != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.ip)
        if (value.publishStreamURL != "") size += ProtoAdapter.STRING.encodedSizeWithTag(11, value.publishStreamURL)
        if (value.packet != null) size += Packet.ADAPTER.encodedSizeWithTag(12, value.packet)
        if (value.lan != "") size += ProtoAdapter.STRING.encodedSizeWithTag(13, value.lan)
        return size
      }

      // Writes the fields in ascending tag order and then the saved unknown bytes.
      override fun encode(writer: ProtoWriter, value: BusinessPacket) {
        if (value.ip != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.ip)
        if (value.publishStreamURL != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.publishStreamURL)
        if (value.packet != null) Packet.ADAPTER.encodeWithTag(writer, 12, value.packet)
        if (value.lan != "") ProtoAdapter.STRING.encodeWithTag(writer, 13, value.lan)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so these steps run in the reverse order
      // of the forward encode to give the same byte layout.
      override fun encode(writer: ReverseProtoWriter, value: BusinessPacket) {
        writer.writeBytes(value.unknownFields)
        if (value.lan != "") ProtoAdapter.STRING.encodeWithTag(writer, 13, value.lan)
        if (value.packet != null) Packet.ADAPTER.encodeWithTag(writer, 12, value.packet)
        if (value.publishStreamURL != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.publishStreamURL)
        if (value.ip != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.ip)
      }

      override fun decode(reader: ProtoReader): BusinessPacket {
        var ip: String = ""
        var publishStreamURL: String = ""
        var packet: Packet? = null
        var lan: String = ""
        // Returns the bytes gathered by readUnknownField. When a tag repeats, the later value
        // overwrites the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            10 -> ip = ProtoAdapter.STRING.decode(reader)
            11 -> publishStreamURL = ProtoAdapter.STRING.decode(reader)
            // A second tag 12 replaces the packet outright; the two are not merged.
            12 -> packet = Packet.ADAPTER.decode(reader)
            13 -> lan = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return BusinessPacket(
          ip = ip,
          publishStreamURL = publishStreamURL,
          packet = packet,
          lan = lan,
          unknownFields = unknownFields
        )
      }

      // Clears unknownFields and redacts the nested packet, but keeps the three strings as they
      // are.
      override fun redact(value: BusinessPacket): BusinessPacket = value.copy(
        packet = value.packet?.let(Packet.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
