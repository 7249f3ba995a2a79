/*
 * Wraps a single opaque byte payload, tag 1, as a proto3 message and keeps any unrecognised field
 * bytes seen while decoding. Its companion ADAPTER sizes, encodes and decodes it, writing the
 * payload only when non-empty. CREATOR lets the same adapter carry it through Android parcels, and
 * copy is the way to change a field.
 */
package com.evmevik.cproxy

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

/**
 * OMIT_IDENTITY means an empty data_ is not written at all, and a message without tag 1 decodes
 * back to an empty data_.
 */
class EchoReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    declaredName = "data",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val data_: ByteString = ByteString.EMPTY,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<EchoReq, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is EchoReq) return false
    // Unknown bytes count toward equality, so matching payloads alone are not enough.
    if (unknownFields != other.unknownFields) return false
    if (data_ != other.data_) return false
    return true
  }

  override fun hashCode(): Int {
    // Cached in the message's hashCode field; 0 means not yet computed
    var hashCode = super.hashCode
    if (hashCode == 0) {
      hashCode = unknownFields.hashCode()
      // With unknown hash u and payload hash b the result is u*37 + b, wrapping on Int overflow.
      hashCode = hashCode * 37 + data_.hashCode()
      super.hashCode = hashCode
    }
    return hashCode
  }

  override fun toString(): String {
    val parts = mutableListOf<String>()
    parts += "data_=$data_"
    return parts.joinToString(prefix = "EchoReq{", separator = ", ", postfix = "}")
  }

  fun copy(
    data_: ByteString = this.data_,
    unknownFields: ByteString = this.unknownFields
  ): EchoReq = EchoReq(data_, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<EchoReq> = object : ProtoAdapter<EchoReq>(
      FieldEncoding.LENGTH_DELIMITED,
      EchoReq::class,
      "type.googleapis.com/cproxy.EchoReq",
      Syntax.PROTO_3,
      null,
      "protobuf/api/common/cproxy.proto"
    ) {
      // A 200-byte payload with no unknown bytes takes 1 key byte + 2 length bytes (200 needs two
      // varint bytes) + 200 = 203; encode must write exactly this many.
      override fun encodedSize(value: EchoReq): Int {
        var size = value.unknownFields.size
        if (value.data_ != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(1,
            value.data_)
        return size
      }

      override fun encode(writer: ProtoWriter, value: EchoReq) {
        if (value.data_ != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1,
            value.data_)
        writer.writeBytes(value.unknownFields)
      }

      // Written back to front, so the unknown bytes go in first and end up after tag 1, matching
      // the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: EchoReq) {
        writer.writeBytes(value.unknownFields)
        if (value.data_ != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1,
            value.data_)
      }

      override fun decode(reader: ProtoReader): EchoReq {
        var data_: ByteString = ByteString.EMPTY
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the last payload read is kept.
            1 -> data_ = ProtoAdapter.BYTES.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return EchoReq(
          data_ = data_,
          unknownFields = unknownFields
        )
      }

      // The payload stays as is; only unrecognised bytes are removed.
      override fun redact(value: EchoReq): EchoReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    val CREATOR: Parcelable.Creator<EchoReq> = AndroidMessage.newCreator(ADAPTER)
  }
}
