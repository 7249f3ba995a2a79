/*
 * A protocol-buffer message carrying two proto3 string fields, put_url (tag 1) and feedback_id
 * (tag 2), where the empty string serves as the default. The constructor sets both as plain
 * properties, with no copying or checks. The companion ADAPTER computes sizes, encodes in forward
 * or reverse order and decodes, and it skips any field that is empty. Tags it does not recognise
 * are kept as raw bytes, which equality, hashing and encoding all include.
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
 * --------> 反馈 <--------
 */
class PbUploadLogNotice(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "putUrl",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val put_url: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "feedbackId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val feedback_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbUploadLogNotice, Nothing>(ADAPTER, unknownFields) {
  /**
   * newBuilder always throws, so use copy to derive a changed message.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(
    put_url: String = this.put_url,
    feedback_id: String = this.feedback_id,
    unknownFields: ByteString = this.unknownFields
  ): PbUploadLogNotice = PbUploadLogNotice(put_url, feedback_id, unknownFields)

  /**
   * Two messages with the same strings but different unknown bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbUploadLogNotice) return false
    if (unknownFields != other.unknownFields) return false
    if (put_url != other.put_url) return false
    if (feedback_id != other.feedback_id) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the message once computed
    var result = super.hashCode
    // A stored 0 means the hash has not been computed yet. The value is
    // unknownFields.hashCode()*37*37 + put_url.hashCode()*37 + feedback_id.hashCode().
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + put_url.hashCode()
      result = result * 37 + feedback_id.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Both fields are always printed, even when they are empty, and each passes through sanitize
    // first.
    result += """put_url=${sanitize(put_url)}"""
    result += """feedback_id=${sanitize(feedback_id)}"""
    return result.joinToString(prefix = "PbUploadLogNotice{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbUploadLogNotice> = object : ProtoAdapter<PbUploadLogNotice>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbUploadLogNotice::class, 
      "type.googleapis.com/o2.net.PbUploadLogNotice", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_push.proto"
    ) {
      override fun encodedSize(value: PbUploadLogNotice): Int {
        var size = value.unknownFields.size
        // An empty string is skipped here exactly as in encode, so the size stays equal to the
        // bytes written. For example, with both fields empty and no unknown bytes, the size is 0.
        if (value.put_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.put_url)
        if (value.feedback_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.feedback_id)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PbUploadLogNotice) {
        if (value.put_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.put_url)
        if (value.feedback_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.feedback_id)
        writer.writeBytes(value.unknownFields)
      }

      // Writing back to front, tag 2 goes in before tag 1 so that the final bytes read tag 1, tag
      // 2, then the unknown bytes, the same order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: PbUploadLogNotice) {
        writer.writeBytes(value.unknownFields)
        if (value.feedback_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.feedback_id)
        if (value.put_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.put_url)
      }

      override fun decode(reader: ProtoReader): PbUploadLogNotice {
        var put_url = ""
        var feedback_id = ""
        // A repeated tag overwrites the earlier value, so the last occurrence wins. Any other tag
        // is stored in the returned unknown bytes.
        val unknownFields = reader.forEachTag { tag -> when (tag) {
          1 -> put_url = ProtoAdapter.STRING.decode(reader)
          2 -> feedback_id = ProtoAdapter.STRING.decode(reader)
          else -> reader.readUnknownField(tag)
        }}
        return PbUploadLogNotice(
          put_url = put_url,
          feedback_id = feedback_id,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are cleared. put_url and feedback_id come back unchanged, since
      // neither field is marked as redacted.
      override fun redact(value: PbUploadLogNotice): PbUploadLogNotice = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
