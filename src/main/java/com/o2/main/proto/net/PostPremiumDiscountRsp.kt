/*
 * Models a response message that declares no fields, so its whole content is whatever unknown
 * fields arrive on the wire. The companion ADAPTER decodes by sending every tag to
 * readUnknownField and keeps those bytes in the instance. Both encode paths write the bytes back
 * unchanged, so an unrecognised payload survives a decode-then-encode round trip. Equality,
 * hashing and redaction all depend on unknownFields alone.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class PostPremiumDiscountRsp(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PostPremiumDiscountRsp, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws an AssertionError, so instances come only from the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(unknownFields: ByteString = this.unknownFields): PostPremiumDiscountRsp =
      PostPremiumDiscountRsp(unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PostPremiumDiscountRsp) return false
    // Two responses decoded from different payloads are unequal here, because the carried unknown
    // bytes are the only state.
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "PostPremiumDiscountRsp{}"

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PostPremiumDiscountRsp> = object : ProtoAdapter<PostPremiumDiscountRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      PostPremiumDiscountRsp::class, 
      "type.googleapis.com/mgr.zalnerix.premiumsvc.PostPremiumDiscountRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/premium_cms_svc.proto"
    ) {
      override fun encodedSize(value: PostPremiumDiscountRsp): Int {
        // With no declared fields the size is just the retained bytes, for example 0 for a
        // response decoded from an empty buffer.
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: PostPremiumDiscountRsp) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: PostPremiumDiscountRsp) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): PostPremiumDiscountRsp {
        // Every tag falls to the else branch, and forEachTag returns what readUnknownField
        // collected as the ByteString.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            else -> reader.readUnknownField(tag)
          }
        }
        return PostPremiumDiscountRsp(
          unknownFields = unknownFields
        )
      }

      // Clearing unknownFields makes a redacted response equal to a freshly built one.
      override fun redact(value: PostPremiumDiscountRsp): PostPremiumDiscountRsp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
