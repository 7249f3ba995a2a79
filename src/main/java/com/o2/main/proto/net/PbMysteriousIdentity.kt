/*
 * Holds a two-field proto3 message, a flag and a string, as an immutable value and converts it to
 * and from protobuf wire bytes through the ADAPTER in the companion object. The encoders skip each
 * field that equals its default, and the decoder starts from those defaults, so an absent field
 * and a default field read back the same. Tags the decoder does not know are kept as raw bytes in
 * unknownFields and written back after the known fields, so they survive a decode and re-encode.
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

class PbMysteriousIdentity(
  @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "isMysterious",
      schemaIndex = 0
  )
  val is_mysterious: Boolean = false,
  @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "realUid",
      schemaIndex = 1
  )
  val real_uid: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PbMysteriousIdentity, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so new values come only from the constructor, copy or ADAPTER.decode.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PbMysteriousIdentity) return false
    if (unknownFields != other.unknownFields) return false
    if (is_mysterious != other.is_mysterious) return false
    if (real_uid != other.real_uid) return false
    return true
  }
  /**
   * The result is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
   * hash that truly comes out as 0 is recomputed on each call. Each field folds in as result * 37
   * + its hash; with is_mysterious false that step adds 1237, the Boolean hash of false.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + is_mysterious.hashCode()
      result = result * 37 + real_uid.hashCode()
      hashCode = result
    }
    return result
  }
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """is_mysterious=$is_mysterious"""
    result += """real_uid=${sanitize(real_uid)}"""
    return result.joinToString(prefix = "PbMysteriousIdentity{", separator = ", ", postfix = "}")
  }
  fun copy(
    is_mysterious: Boolean = this.is_mysterious,
    real_uid: String = this.real_uid,
    unknownFields: ByteString = this.unknownFields
  ): PbMysteriousIdentity = PbMysteriousIdentity(is_mysterious, real_uid, unknownFields)
  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PbMysteriousIdentity> = object : ProtoAdapter<PbMysteriousIdentity>(
      FieldEncoding.LENGTH_DELIMITED, 
      PbMysteriousIdentity::class, 
      "type.googleapis.com/o2.net.PbMysteriousIdentity", 
      Syntax.PROTO_3, 
      null, 
      "api/pb_user.proto"
    ) {
      // Must match the bytes encode writes. For example, is_mysterious true adds 2 bytes, a key
      // byte and a one-byte varint, and real_uid "abc" adds 5: key, length byte and three
      // characters.
      override fun encodedSize(value: PbMysteriousIdentity): Int {
        var size = value.unknownFields.size
        if (value.is_mysterious) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_mysterious)
        if (value.real_uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.real_uid)
        return size
      }
      override fun encode(writer: ProtoWriter, value: PbMysteriousIdentity) {
        if (value.is_mysterious) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_mysterious)
        if (value.real_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.real_uid)
        writer.writeBytes(value.unknownFields)
      }
      // The reverse writer fills its buffer from the end, so unknown fields go first and tags run
      // 2 then 1, which gives the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: PbMysteriousIdentity) {
        writer.writeBytes(value.unknownFields)
        if (value.real_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.real_uid)
        if (value.is_mysterious) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_mysterious)
      }
      override fun decode(reader: ProtoReader): PbMysteriousIdentity {
        var is_mysterious = false
        var real_uid = ""
        // forEachTag reads to the end of the message and returns the bytes of skipped tags; a
        // repeated tag overwrites the earlier value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> is_mysterious = ProtoAdapter.BOOL.decode(reader)
            2 -> real_uid = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PbMysteriousIdentity(
          is_mysterious = is_mysterious,
          real_uid = real_uid,
          unknownFields = unknownFields
        )
      }
      // Neither field is marked for redaction, so only unknown fields are dropped.
      override fun redact(value: PbMysteriousIdentity): PbMysteriousIdentity = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
    private const val serialVersionUID: Long = 0L
  }
}
