/*
 * Holds one proto3 push message with a user id, a 32-bit time value, a status string and a boolean
 * flag, and converts it to and from protobuf bytes with the Wire library. The immutable class
 * keeps these four fields plus any bytes it did not recognise. Its companion ADAPTER does all
 * sizing, encoding, decoding and redaction. Encoding skips any field equal to its default, and
 * decoding starts each field at that default, so a round trip gives an equal object. equals,
 * hashCode and toString all read the same fields.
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
 * 審查結果通知
 */
class PbVoiceCardAuditNotice(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val uid: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "auditTime",
    schemaIndex = 1
  )
  val audit_time: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "auditStatus",
    schemaIndex = 2
  )
  val audit_status: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "femaleRightDialog",
    schemaIndex = 3
  )
  val female_right_dialog: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbVoiceCardAuditNotice, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Builder access is hidden from Kotlin and always throws, so new values come only from the
   * constructor or copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Each parameter defaults to the current value, so copy(audit_time = 5) changes only the time
   * and keeps uid, audit_status, the flag and unknownFields; redact relies on this to clear just
   * unknownFields.
   */
  fun copy(
    uid: String = this.uid,
    audit_time: Int = this.audit_time,
    audit_status: String = this.audit_status,
    female_right_dialog: Boolean = this.female_right_dialog,
    unknownFields: ByteString = this.unknownFields
  ): PbVoiceCardAuditNotice = PbVoiceCardAuditNotice(uid, audit_time, audit_status,
      female_right_dialog, unknownFields)

  /**
   * Equal only when the unrecognised bytes and all four fields match, so two messages with the
   * same fields but different unknown data are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbVoiceCardAuditNotice) return false
    if (unknownFields != other.unknownFields) return false
    if (uid != other.uid) return false
    if (audit_time != other.audit_time) return false
    if (audit_status != other.audit_status) return false
    if (female_right_dialog != other.female_right_dialog) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class, where 0 means not yet computed; a message whose real
    // hash is 0 is recomputed on each call, which gives the same value because every field is a
    // val.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 and adds the next field's hash, so the order of these lines is
      // part of the result and must match across changes.
      result = result * 37 + uid.hashCode()
      result = result * 37 + audit_time.hashCode()
      result = result * 37 + audit_status.hashCode()
      result = result * 37 + female_right_dialog.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // String fields go through sanitize, while numbers and the flag print as they are;
    // unknownFields is never printed, so unequal messages can print the same text.
    result += """uid=${sanitize(uid)}"""
    result += """audit_time=$audit_time"""
    result += """audit_status=${sanitize(audit_status)}"""
    result += """female_right_dialog=$female_right_dialog"""
    return result.joinToString(prefix = "PbVoiceCardAuditNotice{", separator = ", ", postfix = "}")
  }

  companion object {
    /**
     * It is passed to the Message constructor above, so every instance encodes and decodes through
     * this one shared object.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<PbVoiceCardAuditNotice> = object :
        ProtoAdapter<PbVoiceCardAuditNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbVoiceCardAuditNotice::class, 
      "type.googleapis.com/o2.net.PbVoiceCardAuditNotice", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_push.proto"
    ) {
      // Must agree byte for byte with both encode methods, starting from the unknown byte count
      // and adding only non-default fields: audit_time = 0 adds nothing, while audit_time = 1 adds
      // 2 bytes (one tag byte, one varint byte).
      override fun encodedSize(value: PbVoiceCardAuditNotice): Int {
        var size = value.unknownFields.size
        if (value.uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.uid)
        if (value.audit_time != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2,
            value.audit_time)
        if (value.audit_status != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
            value.audit_status)
        if (value.female_right_dialog != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4,
            value.female_right_dialog)
        return size
      }

      // Writes fields in ascending tag order and appends the unknown bytes last; fields left out
      // are read back as defaults by proto3 decoders.
      override fun encode(writer: ProtoWriter, value: PbVoiceCardAuditNotice) {
        if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uid)
        if (value.audit_time != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.audit_time)
        if (value.audit_status != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.audit_status)
        if (value.female_right_dialog != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4,
            value.female_right_dialog)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so the steps run backwards (unknown
      // bytes first, then tags 4 down to 1) to give the same byte layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: PbVoiceCardAuditNotice) {
        writer.writeBytes(value.unknownFields)
        if (value.female_right_dialog != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4,
            value.female_right_dialog)
        if (value.audit_status != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.audit_status)
        if (value.audit_time != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.audit_time)
        if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uid)
      }

      override fun decode(reader: ProtoReader): PbVoiceCardAuditNotice {
        // Locals start at proto3 defaults so that absent tags decode to them; if a tag appears
        // twice, the last value read wins.
        var uid: String = ""
        var audit_time: Int = 0
        var audit_status: String = ""
        var female_right_dialog: Boolean = false
        // forEachTag visits every tag and returns the bytes kept by readUnknownField, so tags this
        // class does not know survive a decode and re-encode.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> uid = ProtoAdapter.STRING.decode(reader)
            2 -> audit_time = ProtoAdapter.INT32.decode(reader)
            3 -> audit_status = ProtoAdapter.STRING.decode(reader)
            4 -> female_right_dialog = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbVoiceCardAuditNotice(
          uid = uid,
          audit_time = audit_time,
          audit_status = audit_status,
          female_right_dialog = female_right_dialog,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is dropped; the four known fields are returned unchanged.
      override fun redact(value: PbVoiceCardAuditNotice): PbVoiceCardAuditNotice = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
