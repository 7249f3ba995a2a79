/*
 * Holds one proto3 string field and converts it to and from protobuf bytes through the Wire
 * ProtoAdapter in its companion object. Decoding reads tag 1 into rsp and keeps every other tag as
 * raw unknownFields bytes. Encoding writes those bytes back after the known field, so unrecognised
 * data survives a decode-encode round trip. Equality and hashing cover both rsp and unknownFields,
 * and the hash is cached in the Message base class after its first computation.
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

class OldInterfaceRsp(
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val rsp: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<OldInterfaceRsp, Nothing>(ADAPTER, unknownFields) {
  /**
   * This always throws, so a changed value can only be made through copy or the constructor.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is OldInterfaceRsp) return false
    if (unknownFields != other.unknownFields) return false
    return rsp == other.rsp
  }

  override fun hashCode(): Int {
    // A cached value of 0 means the hash has not been computed yet. If the real hash is itself 0,
    // it is simply recomputed on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + rsp.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """rsp=${sanitize(rsp)}"""
    return result.joinToString(prefix = "OldInterfaceRsp{", separator = ", ", postfix = "}")
  }

  fun copy(rsp: String = this.rsp, unknownFields: ByteString = this.unknownFields): OldInterfaceRsp
      = OldInterfaceRsp(rsp, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<OldInterfaceRsp> = object : ProtoAdapter<OldInterfaceRsp>(
      FieldEncoding.LENGTH_DELIMITED,
      OldInterfaceRsp::class,
      "type.googleapis.com/o2.net.OldInterfaceRsp",
      Syntax.PROTO_3,
      null,
      "api/old_svc.proto"
    ) {
      override fun encodedSize(value: OldInterfaceRsp): Int {
        var size = value.unknownFields.size
        // The empty string is the proto3 default and is left off the wire. An instance with rsp ""
        // and no unknown fields therefore has size 0 and encodes to no bytes, and decoding those
        // bytes gives rsp "" back.
        if (value.rsp != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.rsp)
        return size
      }

      override fun encode(writer: ProtoWriter, value: OldInterfaceRsp) {
        if (value.rsp != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.rsp)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: OldInterfaceRsp) {
        // ReverseProtoWriter fills its buffer from the end backwards. Writing unknownFields first
        // places them after tag 1, which gives the same byte order as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.rsp != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.rsp)
      }

      override fun decode(reader: ProtoReader): OldInterfaceRsp {
        var rsp: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, each read overwrites the last, so the final value
            // wins.
            1 -> rsp = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return OldInterfaceRsp(
          rsp = rsp,
          unknownFields = unknownFields
        )
      }

      // Redaction only drops the unknown bytes. rsp has no redacted marking and is kept as is.
      override fun redact(value: OldInterfaceRsp): OldInterfaceRsp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
