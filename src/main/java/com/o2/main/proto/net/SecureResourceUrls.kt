/*
 * Holds three string fields of one protobuf message and converts them to and from wire bytes
 * through the companion ADAPTER, which is handed to the Message base class at construction.
 * Encoding writes only fields that differ from the empty string, then appends any bytes kept in
 * unknownFields, so tags this class does not know survive a decode and re-encode. Decoding starts
 * every field at empty and overwrites it for each tag read, so a missing field and an empty one
 * look the same. Instances are immutable; copy and redact return new objects.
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
 * Every field defaults to the empty string, so SecureResourceUrls() equals what a zero-length
 * buffer decodes to and encodes to zero bytes.
 */
class SecureResourceUrls (
  /**
   * 原始链接
   */
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "rawUrl",
    schemaIndex = 0
  )
  val raw_url: String = "",
  /**
   * 未加密水印链接
   */
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "watermarkedUrl",
    schemaIndex = 1
  )
  val watermarked_url: String = "",
  /**
   * 加密的水印链接
   */
  @WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "encryptedUrl",
    schemaIndex = 2
  )
  val encrypted_url: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<SecureResourceUrls, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so derive changed instances with copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (other === this) return true
    if (other !is SecureResourceUrls) return false
    // unknownFields takes part in equality, so two messages with the same three strings but
    // different retained unknown tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (raw_url != other.raw_url) return false
    if (watermarked_url != other.watermarked_url) return false
    if (encrypted_url != other.encrypted_url) return false
    return true
  }

  override fun hashCode(): kotlin.Int {
    // super.hashCode caches the result, with 0 meaning not yet computed; a hash that really comes
    // out 0 is recomputed on every call, which gives the same answer because the fields never
    // change.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + raw_url.hashCode()
      result = result * 37 + watermarked_url.hashCode()
      result = result * 37 + encrypted_url.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """raw_url=${sanitize(raw_url)}"""
    result += """watermarked_url=${sanitize(watermarked_url)}"""
    result += """encrypted_url=${sanitize(encrypted_url)}"""
    return result.joinToString(prefix = "SecureResourceUrls{", separator = ", ", postfix = "}")
  }

  fun copy(
    raw_url: String = this.raw_url,
    watermarked_url: String = this.watermarked_url,
    encrypted_url: String = this.encrypted_url,
    unknownFields: ByteString = this.unknownFields
  ): SecureResourceUrls = SecureResourceUrls(raw_url, watermarked_url, encrypted_url, unknownFields)

  /**
   * ===============================================
   *    SecureResourceUrls
   *
   * 安全资源链接
   */
  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SecureResourceUrls> = object : ProtoAdapter<SecureResourceUrls>(
      FieldEncoding.LENGTH_DELIMITED, 
      SecureResourceUrls::class, 
      "type.googleapis.com/o2.net.SecureResourceUrls", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_common.proto"
    ) {
      // Must agree byte for byte with encode, because this size becomes the length prefix when the
      // message is nested. For example, raw_url "abc" adds one tag byte, one length byte and three
      // data bytes, 5 in all, while an empty field adds nothing.
      override fun encodedSize(`value`: SecureResourceUrls): kotlin.Int {
        var size = value.unknownFields.size
        if (value.raw_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.raw_url)
        if (value.watermarked_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
            value.watermarked_url)
        if (value.encrypted_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
            value.encrypted_url)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: SecureResourceUrls) {
        if (value.raw_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.raw_url)
        if (value.watermarked_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.watermarked_url)
        if (value.encrypted_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.encrypted_url)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so writing unknownFields first and tags
      // from 3 down to 1 yields the same ascending order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: SecureResourceUrls) {
        writer.writeBytes(value.unknownFields)
        if (value.encrypted_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.encrypted_url)
        if (value.watermarked_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.watermarked_url)
        if (value.raw_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.raw_url)
      }

      override fun decode(reader: ProtoReader): SecureResourceUrls {
        var raw_url: kotlin.String = ""
        var watermarked_url: kotlin.String = ""
        var encrypted_url: kotlin.String = ""
        // forEachTag returns the raw bytes gathered by readUnknownField for tags other than 1 to
        // 3; if a known tag repeats, the last value read wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> raw_url = ProtoAdapter.STRING.decode(reader)
            2 -> watermarked_url = ProtoAdapter.STRING.decode(reader)
            3 -> encrypted_url = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SecureResourceUrls(
          raw_url = raw_url,
          watermarked_url = watermarked_url,
          encrypted_url = encrypted_url,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields are cleared; the three string fields carry no redaction mark and pass
      // through unchanged.
      override fun redact(`value`: SecureResourceUrls): SecureResourceUrls = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
