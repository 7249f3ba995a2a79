/*
 * Holds a proto3 request that names a plan group and carries a string-to-string ext map, and
 * converts it to and from protobuf bytes and Android Parcels. The companion ADAPTER does sizing,
 * encoding and decoding, with group under tag 1 and each ext entry under tag 99, and CREATOR
 * parcels through that same adapter. Decoding builds a mutable map, and the constructor turns it
 * into the ext property through immutableCopyOf. Unknown tags are kept in unknownFields and
 * written back on encode.
 */
package com.evmevik.pbsubscription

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

class GetSubscriptionPlanReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val group: String = "",
  ext: Map<String, String> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<GetSubscriptionPlanReq, Nothing>(ADAPTER, unknownFields) {
  /**
   * Unlike group, the map field has no OMIT_IDENTITY label, and an empty map simply contributes no
   * entries when encoded.
   */
  @field:WireField(
    tag = 99,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 1
  )
  val ext: Map<String, String> = immutableCopyOf("ext", ext)

  fun copy(
    group: String = this.group,
    ext: Map<String, String> = this.ext,
    unknownFields: ByteString = this.unknownFields
  ): GetSubscriptionPlanReq = GetSubscriptionPlanReq(group, ext, unknownFields)

  /**
   * Map equality compares keys and values, not insertion order, and differing unknownFields alone
   * make two requests unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetSubscriptionPlanReq) return false
    if (unknownFields != other.unknownFields) return false
    if (group != other.group) return false
    if (ext != other.ext) return false
    return true
  }

  /**
   * The hash is cached in the inherited field, with 0 meaning not yet computed, so a true hash of
   * 0 is computed again on each call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + group.hashCode()
      result = result * 37 + ext.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // group passes through sanitize before printing, while ext entries are printed as they are.
    result += """group=${sanitize(group)}"""
    // An empty ext is left out of the text, but group is always shown, even when it is empty.
    if (ext.isNotEmpty()) result += """ext=$ext"""
    return result.joinToString(prefix = "GetSubscriptionPlanReq{", separator = ", ", postfix = "}")
  }

  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
          "see https://square.github.io/wire/wire_compiler/#kotlin")

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetSubscriptionPlanReq> = object : ProtoAdapter<GetSubscriptionPlanReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetSubscriptionPlanReq::class, 
      "type.googleapis.com/pbsubscription.GetSubscriptionPlanReq", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/pay/subscription.proto"
    ) {
      // The map adapter is built on first use and then shared by encodedSize, both encode methods
      // and decode.
      val extAdapter: ProtoAdapter<Map<String, String>> by lazy {   
        ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING)
      }

      override fun encodedSize(value: GetSubscriptionPlanReq): Int {
        var size = value.unknownFields.size
        // An empty group is the proto3 default and is skipped, so it adds nothing to the size.
        if (value.group != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.group)
        size += extAdapter.encodedSizeWithTag(99, value.ext)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetSubscriptionPlanReq) {
        if (value.group != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.group)
        // The map adapter writes one tag-99 record per entry, holding a key and a value.
        extAdapter.encodeWithTag(writer, 99, value.ext)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: GetSubscriptionPlanReq) {
        writer.writeBytes(value.unknownFields)
        // Writing in reverse order keeps the byte layout the same as the forward encode, because
        // this writer fills from the back.
        extAdapter.encodeWithTag(writer, 99, value.ext)
        if (value.group != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.group)
      }

      override fun decode(reader: ProtoReader): GetSubscriptionPlanReq {
        var group: String = ""
        // Each tag-99 record decodes into its own small map that putAll merges in, so a repeated
        // key keeps the last value: entries a=1 then a=2 leave a=2.
        val ext = mutableMapOf<String, String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> group = ProtoAdapter.STRING.decode(reader)
            99 -> ext.putAll(extAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GetSubscriptionPlanReq(
          group = group,
          ext = ext,
          unknownFields = unknownFields
        )
      }

      // Redaction drops only the unknown fields and leaves group and every ext entry as they are.
      override fun redact(value: GetSubscriptionPlanReq): GetSubscriptionPlanReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<GetSubscriptionPlanReq> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
