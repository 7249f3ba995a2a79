/*
 * Models a response message that has no declared fields and carries only unknown wire bytes. Its
 * ADAPTER routes every tag into unknownFields when decoding and writes those bytes back verbatim
 * on both encode paths. This keeps the bytes intact through a decode-then-encode round trip.
 * equals, hashCode and redact each work only on those bytes.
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

class PostPremiumPackRsp(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PostPremiumPackRsp, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so build instances through the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(unknownFields: ByteString = this.unknownFields): PostPremiumPackRsp =
      PostPremiumPackRsp(unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PostPremiumPackRsp) return false
    // The unknown bytes are the only state, so responses decoded from different inputs compare
    // unequal.
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "PostPremiumPackRsp{}"

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PostPremiumPackRsp> = object : ProtoAdapter<PostPremiumPackRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      PostPremiumPackRsp::class, 
      "type.googleapis.com/mgr.zalnerix.premiumsvc.PostPremiumPackRsp", 
      Syntax.PROTO_3, 
      null, 
      "api/premium_cms_svc.proto"
    ) {
      override fun encodedSize(value: PostPremiumPackRsp): Int {
        // The size equals the retained byte count; a response with no unknown fields encodes to
        // zero bytes.
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: PostPremiumPackRsp) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: PostPremiumPackRsp) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): PostPremiumPackRsp {
        // Each tag reaches the else branch, so everything read ends up in the returned
        // unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            else -> reader.readUnknownField(tag)
          }
        }
        return PostPremiumPackRsp(
          unknownFields = unknownFields
        )
      }

      // After redaction the response carries no bytes and equals a new empty instance.
      override fun redact(value: PostPremiumPackRsp): PostPremiumPackRsp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
