/*
 * Pairs an int32 type with an optional nested PbSvgaInfo banner as a proto3 message from
 * api/pb_user.proto. The companion ADAPTER does the wire work and hands the nested field to
 * PbSvgaInfo.ADAPTER for sizing, writing, reading and redacting, so any change to that adapter
 * also shows up here. newBuilder() always throws, so copy() is how a changed instance is made.
 * Unrecognised tags are kept in unknownFields and written back after the known fields.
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

/**
 * A null enter_room_banner means tag 2 was absent. In that case it is skipped when encoding and
 * left out of toString.
 */
class PbEnterRoomBanner(
  @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0
  )
  val type: Int = 0,
  @field:WireField(
      tag = 2,
      adapter = "com.o2.main.proto.net.PbSvgaInfo#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "enterRoomBanner",
      schemaIndex = 1
  )
  val enter_room_banner: PbSvgaInfo? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbEnterRoomBanner, Nothing>(ADAPTER, unknownFields) {

  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(
    type: Int = this.type,
    enter_room_banner: PbSvgaInfo? = this.enter_room_banner,
    unknownFields: ByteString = this.unknownFields
  ): PbEnterRoomBanner = PbEnterRoomBanner(type, enter_room_banner, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbEnterRoomBanner) return false
    if (unknownFields != other.unknownFields) return false
    if (type != other.type) return false
    // Banner equality rests on PbSvgaInfo's own equals, and two null banners count as equal.
    if (enter_room_banner != other.enter_room_banner) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + type
      // A null banner contributes 0. So type 2 with no banner gives h*37*37+74, where h is the
      // unknownFields hash.
      result = result * 37 + (enter_room_banner?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """type=$type"""
    if (enter_room_banner != null) result += """enter_room_banner=$enter_room_banner"""
    return result.joinToString(prefix = "PbEnterRoomBanner{", separator = ", ", postfix = "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<PbEnterRoomBanner> = object : ProtoAdapter<PbEnterRoomBanner>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbEnterRoomBanner::class, 
      "type.googleapis.com/o2.net.PbEnterRoomBanner", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_user.proto"
    ) {
      override fun encodedSize(value: PbEnterRoomBanner): Int {
        var size = value.unknownFields.size
        if (value.type != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.type)
        // The banner is added only when it is non-null, and it costs its own encoded size plus a
        // key byte and a length prefix. A non-null banner that encodes to zero bytes therefore
        // still adds 2 bytes.
        if (value.enter_room_banner != null) size +=
                PbSvgaInfo.ADAPTER.encodedSizeWithTag(2, value.enter_room_banner)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PbEnterRoomBanner) {
        if (value.type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type)
        if (value.enter_room_banner != null) PbSvgaInfo.ADAPTER.encodeWithTag(writer, 2,
            value.enter_room_banner)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: PbEnterRoomBanner) {
        // Because the reverse writer prepends, writing unknownFields, then tag 2, then tag 1 puts
        // tag 1 first, tag 2 second and the unknown bytes last in the output, matching the forward
        // encode.
        writer.writeBytes(value.unknownFields)
        if (value.enter_room_banner != null) PbSvgaInfo.ADAPTER.encodeWithTag(writer, 2,
            value.enter_room_banner)
        if (value.type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type)
      }

      override fun decode(reader: ProtoReader): PbEnterRoomBanner {
        var type: Int = 0
        var enter_room_banner: PbSvgaInfo? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> type = ProtoAdapter.INT32.decode(reader)
            // A second tag 2 replaces the earlier banner rather than merging into it. A missing
            // tag 2 leaves the banner null.
            2 -> enter_room_banner = PbSvgaInfo.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbEnterRoomBanner(
          type = type,
          enter_room_banner = enter_room_banner,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into the banner through PbSvgaInfo.ADAPTER and drops this message's
      // unknownFields, while type is kept.
      override fun redact(value: PbEnterRoomBanner): PbEnterRoomBanner = value.copy(
        enter_room_banner = value.enter_room_banner?.let(PbSvgaInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
