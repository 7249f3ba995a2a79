/*
 * Carries one opaque byte payload as a proto3 message with the same single-field layout as
 * EchoReq: tag 1 holds the bytes and unrecognised tags are kept verbatim. ADAPTER handles sizing,
 * both encode directions, decoding and redaction, and CREATOR parcels instances through that
 * adapter. Fields are read-only, so changes go through copy.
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
 * Because of OMIT_IDENTITY, an empty data_ never reaches the wire, and a missing tag 1 decodes
 * back to an empty data_.
 */
class EchoRsp(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    declaredName = "data",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val data_: ByteString = ByteString.EMPTY,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<EchoRsp, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is EchoRsp) return false
    // Differing unrecognised bytes make two otherwise equal messages unequal.
    if (unknownFields != other.unknownFields) return false
    if (data_ != other.data_) return false
    return true
  }

  override fun hashCode(): Int {
    // Cached in the message's hashCode field; 0 means not yet computed
    var hashCode = super.hashCode
    if (hashCode == 0) {
      hashCode = unknownFields.hashCode()
      // Unknown hash u and payload hash b combine as u*37 + b; overflow wraps silently.
      hashCode = hashCode * 37 + data_.hashCode()
      super.hashCode = hashCode
    }
    return hashCode
  }

  override fun toString(): String {
    val parts = mutableListOf<String>()
    parts += "data_=$data_"
    return parts.joinToString(prefix = "EchoRsp{", separator = ", ", postfix = "}")
  }

  fun copy(
    data_: ByteString = this.data_,
    unknownFields: ByteString = this.unknownFields
  ): EchoRsp = EchoRsp(data_, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<EchoRsp> = object : ProtoAdapter<EchoRsp>(
      FieldEncoding.LENGTH_DELIMITED,
      EchoRsp::class,
      "type.googleapis.com/cproxy.EchoRsp",
      Syntax.PROTO_3,
      null,
      "protobuf/api/common/cproxy.proto"
    ) {
      // An empty payload and no unknown bytes give size 0; a 3-byte payload gives 1 key byte + 1
      // length byte + 3 = 5, which encode must match.
      override fun encodedSize(value: EchoRsp): Int {
        var size = value.unknownFields.size
        if (value.data_ != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(1,
            value.data_)
        return size
      }

      override fun encode(writer: ProtoWriter, value: EchoRsp) {
        if (value.data_ != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1,
            value.data_)
        // Appended after the payload, so unknown fields are re-emitted unchanged when a decoded
        // message is encoded again.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: EchoRsp) {
        // The reverse writer prepends, so writing unknown bytes first places them after tag 1 in
        // the finished output.
        writer.writeBytes(value.unknownFields)
        if (value.data_ != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1,
            value.data_)
      }

      override fun decode(reader: ProtoReader): EchoRsp {
        var data_: ByteString = ByteString.EMPTY
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A later tag 1 replaces an earlier one, so the last payload wins.
            1 -> data_ = ProtoAdapter.BYTES.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return EchoRsp(
          data_ = data_,
          unknownFields = unknownFields
        )
      }

      // Redaction keeps data_ and only discards unknown bytes.
      override fun redact(value: EchoRsp): EchoRsp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    val CREATOR: Parcelable.Creator<EchoRsp> = AndroidMessage.newCreator(ADAPTER)
  }
}
