/*
 * Models a proto3 response with a boolean pass flag and a tip string, and gives it a Wire
 * ProtoAdapter in the companion that sizes, encodes, decodes and redacts it. A field holding its
 * default (false or "") is left off the wire and comes back as that same default on decode, so a
 * missing field and a default one read the same. Tags the adapter does not know are kept as raw
 * bytes in unknownFields and written again after the known fields, so they survive a decode and
 * re-encode.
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
 * Immutable message; both known fields carry OMIT_IDENTITY, matching the default checks in the
 * adapter below.
 */
class CheckRoomRightsResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val pass: Boolean = false,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "noRightsTips",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val no_rights_tips: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<CheckRoomRightsResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws; make changed instances with copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(
    pass: Boolean = this.pass,
    no_rights_tips: String = this.no_rights_tips,
    unknownFields: ByteString = this.unknownFields
  ): CheckRoomRightsResponse = CheckRoomRightsResponse(pass, no_rights_tips, unknownFields)

  /**
   * Two instances are equal only when their preserved unknown bytes also match, not just pass and
   * the tip.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CheckRoomRightsResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (pass != other.pass) return false
    if (no_rights_tips != other.no_rights_tips) return false
    return true
  }

  /**
   * Caches the hash in the base class field, using 0 as "not yet computed"; a hash that really
   * works out to 0 is recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + pass.hashCode()
      result = result * 37 + no_rights_tips.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "pass=$pass"
    // The tip goes through sanitize before it is joined, while pass is printed as is.
    result += """no_rights_tips=${sanitize(no_rights_tips)}"""
    return result.joinToString(prefix = "CheckRoomRightsResponse{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<CheckRoomRightsResponse> = object : ProtoAdapter<CheckRoomRightsResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      CheckRoomRightsResponse::class, 
      "type.googleapis.com/o2.net.CheckRoomRightsResponse", 
      Syntax.PROTO_3, 
      null, 
      "api/room_svc.proto"
    ) {
      // Must count exactly what encode writes: pass=true alone adds 2 bytes (one key byte, one
      // value byte), and an empty tip adds nothing.
      override fun encodedSize(value: CheckRoomRightsResponse): Int {
        var size = value.unknownFields.size
        if (value.pass != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.pass)
        if (value.no_rights_tips != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.no_rights_tips)
        return size
      }

      override fun encode(writer: ProtoWriter, value: CheckRoomRightsResponse) {
        if (value.pass != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.pass)
        if (value.no_rights_tips != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.no_rights_tips)
        writer.writeBytes(value.unknownFields)
      }

      // A reverse writer prepends, so writing unknown bytes, then tag 2, then tag 1 yields the
      // same tag 1, tag 2, unknown order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: CheckRoomRightsResponse) {
        writer.writeBytes(value.unknownFields)
        if (value.no_rights_tips != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.no_rights_tips)
        if (value.pass != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.pass)
      }

      // If a tag repeats in the input, the last value read wins, because each match simply
      // overwrites the local.
      override fun decode(reader: ProtoReader): CheckRoomRightsResponse {
        var pass: Boolean = false
        var no_rights_tips: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> pass = ProtoAdapter.BOOL.decode(reader)
            2 -> no_rights_tips = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CheckRoomRightsResponse(
          pass = pass,
          no_rights_tips = no_rights_tips,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped; pass and the tip stay, since neither field is marked
      // for redaction.
      override fun redact(value: CheckRoomRightsResponse): CheckRoomRightsResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
