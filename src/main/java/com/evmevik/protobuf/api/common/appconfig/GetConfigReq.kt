/*
 * Models a proto3 request message that carries a string-to-int64 map, a string and a boolean, and
 * serializes it with the Wire library. The constructor stores the map through immutableCopyOf.
 * equals, hashCode and toString read the three fields plus any unknown fields kept from decoding.
 * The companion ADAPTER does the wire work: encodedSize sizes a message, either encode overload
 * writes it, decode rebuilds an instance from bytes, and redact strips unknown fields.
 */
package com.evmevik.protobuf.api.common.appconfig

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

class GetConfigReq(
  key_versions: Map<String, Long> = emptyMap(),
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "pubPara",
    schemaIndex = 1,
  )
  val pub_para: String = "",
  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val pb: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetConfigReq, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "keyVersions",
    schemaIndex = 0,
  )
  /**
   * Declared in the body rather than as a constructor property so the caller's map passes through
   * immutableCopyOf first; the string argument names the field for that helper.
   */
  val key_versions: Map<String, Long> = immutableCopyOf("key_versions", key_versions)

  /**
   * No builder is offered and any call fails with an AssertionError, so instances come from the
   * constructor or copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetConfigReq) return false
    // Unknown fields are compared too, so two messages with equal named fields still differ if one
    // kept extra bytes from decoding.
    if (unknownFields != other.unknownFields) return false
    if (key_versions != other.key_versions) return false
    if (pub_para != other.pub_para) return false
    if (pb != other.pb) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result, with 0 meaning not yet computed; a combined hash that
    // happens to be 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + key_versions.hashCode()
      result = result * 37 + pub_para.hashCode()
      result = result * 37 + pb.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty map is left out of the text, while pub_para and pb are always printed, even at
    // their defaults.
    if (key_versions.isNotEmpty()) result += """key_versions=$key_versions"""
    result += """pub_para=${sanitize(pub_para)}"""
    result += """pb=$pb"""
    return result.joinToString(prefix = "GetConfigReq{", separator = ", ", postfix = "}")
  }

  fun copy(
    key_versions: Map<String, Long> = this.key_versions,
    pub_para: String = this.pub_para,
    pb: Boolean = this.pb,
    unknownFields: ByteString = this.unknownFields,
  ): GetConfigReq = GetConfigReq(key_versions, pub_para, pb, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetConfigReq> = object : ProtoAdapter<GetConfigReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetConfigReq::class, 
      "type.googleapis.com/protobuf.api.common.appconfig.GetConfigReq", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/common/app-config.proto"
    ) {
      // Built on first use, then shared by encodedSize, both encode overloads and decode.
      private val key_versionsAdapter by lazy { ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.INT64) }

      override fun encodedSize(value: GetConfigReq): Int {
        var size = value.unknownFields.size
        size += key_versionsAdapter.encodedSizeWithTag(1, value.key_versions)
        // Defaults are skipped, as proto3 omits them: an empty pub_para or a false pb adds no
        // bytes, while pb = true adds two, one tag byte and one value byte.
        if (value.pub_para != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.pub_para)
        if (value.pb != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(11, value.pb)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetConfigReq) {
        key_versionsAdapter.encodeWithTag(writer, 1, value.key_versions)
        if (value.pub_para != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.pub_para)
        if (value.pb != false) ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.pb)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer prepends, so the steps run opposite to the forward encode and yield the
      // same layout: tag 1, then 10, then 11, then unknown fields.
      override fun encode(writer: ReverseProtoWriter, value: GetConfigReq) {
        writer.writeBytes(value.unknownFields)
        if (value.pb != false) ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.pb)
        if (value.pub_para != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.pub_para)
        key_versionsAdapter.encodeWithTag(writer, 1, value.key_versions)
      }

      override fun decode(reader: ProtoReader): GetConfigReq {
        // Start at proto3 defaults so that any tag absent from the input leaves its default value.
        var key_versions = mutableMapOf<String, Long>()
        var pub_para: String = ""
        var pb: Boolean = false
        // forEachTag returns the bytes of every tag passed to readUnknownField, so those fields
        // survive a decode and re-encode.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 occurrence holds map entries that are merged in, so a key seen twice
            // keeps the later value; for tags 10 and 11 the last occurrence wins.
            1 -> key_versions.putAll(key_versionsAdapter.decode(reader))
            10 -> pub_para = ProtoAdapter.STRING.decode(reader)
            11 -> pb = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetConfigReq(
          key_versions = key_versions,
          pub_para = pub_para,
          pb = pb,
          unknownFields = unknownFields
        )
      }

      // Only unknown fields are dropped; all three named fields are kept unchanged.
      override fun redact(value: GetConfigReq): GetConfigReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
