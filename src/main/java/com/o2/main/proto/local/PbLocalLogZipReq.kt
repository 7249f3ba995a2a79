/*
 * Carries one feedback id string as a proto3 message, with the companion adapter that encodes and
 * decodes it. A blank id is left out of the bytes entirely, so an empty message and an empty id
 * encode the same. Decode defaults the id to empty and overwrites it on each tag 1. Unknown tags
 * are kept as raw bytes and written back after the id, and JSON forms name the field feedbackId.
 */
package com.o2.main.proto.local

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
 * LOGZIP request: the feedback id the log upload is reported under (blank for none).
 */
public class PbLocalLogZipReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "feedbackId",
    schemaIndex = 0,
  )
  public val feedback_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbLocalLogZipReq, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws AssertionError; Kotlin code changes values through copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbLocalLogZipReq) return false
    // Two requests with the same id still differ if the unknown bytes they retain differ.
    if (unknownFields != other.unknownFields) return false
    if (feedback_id != other.feedback_id) return false
    return true
  }

  override fun hashCode(): Int {
    // A base-class slot caches the hash; 0 means compute it now and store it.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + feedback_id.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The id is printed even when empty, giving PbLocalLogZipReq{feedback_id=}.
    result += """feedback_id=$feedback_id"""
    return result.joinToString(prefix = "PbLocalLogZipReq{", separator = ", ", postfix = "}")
  }

  public fun copy(
    feedback_id: String = this.feedback_id,
    unknownFields: ByteString = this.unknownFields,
  ): PbLocalLogZipReq = PbLocalLogZipReq(feedback_id, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PbLocalLogZipReq> = object : ProtoAdapter<PbLocalLogZipReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbLocalLogZipReq::class, 
      "type.googleapis.com/o2.local.PbLocalLogZipReq", 
      Syntax.PROTO_3, 
      null, 
      "pb_local_req.proto"
    ) {
      override fun encodedSize(`value`: PbLocalLogZipReq): Int {
        var size = value.unknownFields.size
        // For example, an id of 10 ASCII characters adds 12 bytes: a key byte, a length byte and
        // the 10 characters.
        if (value.feedback_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.feedback_id)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PbLocalLogZipReq) {
        if (value.feedback_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.feedback_id)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: PbLocalLogZipReq) {
        // Unknown bytes are prepended first so they end up after field 1, matching the forward
        // encode.
        writer.writeBytes(value.unknownFields)
        if (value.feedback_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.feedback_id)
      }

      override fun decode(reader: ProtoReader): PbLocalLogZipReq {
        var feedback_id: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> feedback_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbLocalLogZipReq(
          feedback_id = feedback_id,
          unknownFields = unknownFields
        )
      }

      // Keeps the id and drops only unknown fields.
      override fun redact(`value`: PbLocalLogZipReq): PbLocalLogZipReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
