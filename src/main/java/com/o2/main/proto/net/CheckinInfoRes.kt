/*
 * Models a response holding a repeated list of CheckinItem messages and a boolean
 * voice_audit_online flag, with a Wire ProtoAdapter that sizes, encodes, decodes and redacts it.
 * Each list item is written as its own tag-1 record and delegated to CheckinItem.ADAPTER, while
 * the flag is written only when true. Decoding collects items in arrival order, and unknown tags
 * are kept as raw bytes, so they can be written back after the known fields.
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
 * list is a plain constructor parameter, not a property, so that the body can store an immutable
 * copy of it instead.
 */
class CheckinInfoRes(
  list: List<CheckinItem> = emptyList(),
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "voiceAuditOnline",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val voice_audit_online: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<CheckinInfoRes, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.o2.main.proto.net.CheckinItem#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0
  )
  /**
   * Copies the caller's list, so later changes to the list passed in, such as the mutable list
   * built in decode, do not reach this message.
   */
  val list: List<CheckinItem> = immutableCopyOf("list", list)

  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(
    list: List<CheckinItem> = this.list,
    voice_audit_online: Boolean = this.voice_audit_online,
    unknownFields: ByteString = this.unknownFields
  ): CheckinInfoRes = CheckinInfoRes(list, voice_audit_online, unknownFields)

  /**
   * Lists compare element by element in order, so the same items in a different order make the
   * messages unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CheckinInfoRes) return false
    if (unknownFields != other.unknownFields) return false
    if (list != other.list) return false
    if (voice_audit_online != other.voice_audit_online) return false
    return true
  }

  /**
   * Caches the hash in the base class field with 0 meaning uncomputed, the same way the other
   * messages here do.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + list.hashCode()
      result = result * 37 + voice_audit_online.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out of the text, while the flag is always printed.
    if (list.isNotEmpty()) result += """list=$list"""
    result += """voice_audit_online=$voice_audit_online"""
    return result.joinToString(prefix = "CheckinInfoRes{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<CheckinInfoRes> = object : ProtoAdapter<CheckinInfoRes>(
      FieldEncoding.LENGTH_DELIMITED, 
      CheckinInfoRes::class, 
      "type.googleapis.com/o2.net.CheckinInfoRes", 
      Syntax.PROTO_3, 
      null, 
      "api/female_rights_svc.proto"
    ) {
      override fun encodedSize(value: CheckinInfoRes): Int {
        var size = value.unknownFields.size
        // An empty repeated field adds 0 bytes, so unlike the flag it needs no default check; each
        // item adds its own key, length prefix and body.
        size += CheckinItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.list)
        if (value.voice_audit_online != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.voice_audit_online)
        return size
      }

      override fun encode(writer: ProtoWriter, value: CheckinInfoRes) {
        CheckinItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
        if (value.voice_audit_online != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.voice_audit_online)
        writer.writeBytes(value.unknownFields)
      }

      // Written back to front for the prepending writer, so the bytes end in the same order as the
      // forward encode: items, flag, unknown bytes.
      override fun encode(writer: ReverseProtoWriter, value: CheckinInfoRes) {
        writer.writeBytes(value.unknownFields)
        if (value.voice_audit_online != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.voice_audit_online)
        CheckinItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list)
      }

      override fun decode(reader: ProtoReader): CheckinInfoRes {
        val list = mutableListOf<CheckinItem>()
        var voice_audit_online: Boolean = false
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 record appends one item, so items keep the order they had on the wire,
            // even when tag-2 records are mixed in between them.
            1 -> list.add(CheckinItem.ADAPTER.decode(reader))
            2 -> voice_audit_online = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The mutable list passed here is copied by the constructor into an immutable one.
        return CheckinInfoRes(
          list = list,
          voice_audit_online = voice_audit_online,
          unknownFields = unknownFields
        )
      }

      // Besides dropping unknown bytes, runs each item through CheckinItem's own redaction, so
      // redacted fields inside the items are cleared too.
      override fun redact(value: CheckinInfoRes): CheckinInfoRes = value.copy(
        list = value.list.redactElements(CheckinItem.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
