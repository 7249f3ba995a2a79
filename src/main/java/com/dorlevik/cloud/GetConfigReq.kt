/*
 * Describes a request message that pairs a map of string keys to long versions with a pub_para
 * string, and encodes it through ADAPTER as proto3. The constructor stores an immutable copy of
 * the map it is given. Each map entry goes on the wire as its own tag-1 record, with the key in
 * field 1 and the value in field 2. pub_para goes under tag 10 and is written only when non-empty.
 * Decoding merges every tag-1 record into one mutable map, and the constructor then copies that
 * map. Unknown tags are kept and re-emitted in the same way as Config handles them.
 */
package com.dorlevik.cloud

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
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
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<GetConfigReq, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "keyVersions",
    schemaIndex = 0,
  )
  /**
   * The caller's map is copied, so later changes to the argument do not show through this
   * property.
   */
  val key_versions: Map<String, Long> = immutableCopyOf("key_versions", key_versions)

  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetConfigReq) return false
    if (unknownFields != other.unknownFields) return false
    // Map equality compares contents and ignores entry order, which keeps equals consistent with
    // the hash computed below.
    if (key_versions != other.key_versions) return false
    if (pub_para != other.pub_para) return false
    return true
  }

  override fun hashCode(): Int {
    // Cached in the message's hashCode field; 0 means not yet computed
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + key_versions.hashCode()
      result = result * 37 + pub_para.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // key_versions is left out when empty, but pub_para is always printed.
    if (key_versions.isNotEmpty()) result += """key_versions=$key_versions"""
    result += """pub_para=${sanitize(pub_para)}"""
    return result.joinToString(prefix = "GetConfigReq{", separator = ", ", postfix = "}")
  }

  /**
   * The map passes through the constructor again, so a copy gets its own immutable copy of the
   * entries.
   */
  fun copy(
    key_versions: Map<String, Long> = this.key_versions,
    pub_para: String = this.pub_para,
    unknownFields: ByteString = this.unknownFields,
  ): GetConfigReq = GetConfigReq(key_versions, pub_para, unknownFields)

  public companion object {
    @JvmField

    public val ADAPTER: ProtoAdapter<GetConfigReq> = object : ProtoAdapter<GetConfigReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetConfigReq::class, 
      "type.googleapis.com/api.app.config.GetConfigReq", 
      Syntax.PROTO_3, 
      null, 
      "common/app-config.proto"
    ) {
      // The lazy delegate builds the entry adapter on first use, and every later encode and decode
      // call shares it.
      private val mapAdapter: ProtoAdapter<Map<String, Long>> by lazy { ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.INT64) }

      override fun encodedSize(value: GetConfigReq): Int {
        var size = value.unknownFields.size
        // No emptiness check is needed here, because entries are sized one by one and an empty map
        // contributes 0 bytes.
        size += mapAdapter.encodedSizeWithTag(1, value.key_versions)
        if (value.pub_para != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.pub_para)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetConfigReq) {
        mapAdapter.encodeWithTag(writer, 1, value.key_versions)
        if (value.pub_para != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.pub_para)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: GetConfigReq) {
        writer.writeBytes(value.unknownFields)
        if (value.pub_para != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.pub_para)
        // Going in reverse, pub_para is written before the map so that, read forward, the map
        // entries come first, matching the forward encode.
        mapAdapter.encodeWithTag(writer, 1, value.key_versions)
      }

      override fun decode(reader: ProtoReader): GetConfigReq {
        val key_versions = mutableMapOf<String, Long>()
        var pub_para: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 record carries entries that putAll merges into the same map, so a
            // repeated key keeps its last value. For example, ("a",1) followed by ("a",3) gives
            // a=3.
            1 -> key_versions.putAll(mapAdapter.decode(reader))
            10 -> pub_para = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetConfigReq(
          key_versions = key_versions,
          pub_para = pub_para,
          unknownFields = unknownFields
        )
      }

      // The map and pub_para are kept, and only the preserved unknown bytes are removed.
      override fun redact(value: GetConfigReq): GetConfigReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    // Android unparcelling decodes the stored bytes through ADAPTER, so a parcelled request comes
    // back with the same map and pub_para.
    @JvmField
    public val CREATOR: Parcelable.Creator<GetConfigReq> = AndroidMessage.newCreator(ADAPTER)
  }
}
