/*
 * Models a proto3 request whose only declared field is a string-to-string ext map at tag 99, with
 * unrecognized tags kept as raw bytes in unknownFields. The companion ADAPTER decodes bytes into
 * an instance and sizes and encodes it back. Its redact drops the unknown bytes but keeps ext.
 * equals, hashCode and toString use ext and unknownFields, and CREATOR parcels the message through
 * ADAPTER.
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
import okio.ByteString

class ListSubscriptionPlanReq(
  ext: Map<String, String> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<ListSubscriptionPlanReq, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 99,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 0,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  val ext: Map<String, String> = immutableCopyOf("ext", ext)

  /**
   * Always throws AssertionError, so a changed request is derived with copy.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(ext: Map<String, String> = this.ext, unknownFields: ByteString =
      this.unknownFields): ListSubscriptionPlanReq = ListSubscriptionPlanReq(ext, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ListSubscriptionPlanReq) return false
    // Differing unrecognized bytes make two requests unequal even when their ext maps match.
    if (unknownFields != other.unknownFields) return false
    if (ext != other.ext) return false
    return true
  }

  public override fun hashCode(): Int {
    // Cached in super.hashCode, where 0 marks not yet computed. For example, an unknownFields hash
    // h and an ext hash e give h*37+e, which is stored after the first call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + ext.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty ext yields ListSubscriptionPlanReq{}.
    if (ext.isNotEmpty()) result += """ext=$ext"""
    return result.joinToString(prefix = "ListSubscriptionPlanReq{", separator = ", ", postfix = "}")
  }

  public companion object {
    public @JvmField val ADAPTER: ProtoAdapter<ListSubscriptionPlanReq> = object :
        ProtoAdapter<ListSubscriptionPlanReq>(
      FieldEncoding.LENGTH_DELIMITED,
      ListSubscriptionPlanReq::class,
      "type.googleapis.com/pbsubscription.ListSubscriptionPlanReq",
      Syntax.PROTO_3,
      null,
      "protobuf/api/pay/subscription.proto"
    ) {
      // Created lazily on first use, then reused by encodedSize, both encode overloads and decode.
      private val extAdapter: ProtoAdapter<Map<String, String>> by
      lazy {
          ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING)
      }


      public override fun encodedSize(`value`: ListSubscriptionPlanReq): Int {
        var size = value.unknownFields.size
        // The size is the unknown bytes plus what the map adapter reports for the tag-99 entries,
        // and it has to agree with what encode writes.
        size += extAdapter.encodedSizeWithTag(99, value.ext)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: ListSubscriptionPlanReq) {
        // The declared field is written first, and the preserved unknown bytes are appended after
        // it.
        extAdapter.encodeWithTag(writer, 99, value.ext)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: ListSubscriptionPlanReq) {
        // The reverse writer builds output back to front, so unknown bytes go first here in order
        // to land after the tag-99 entries.
        writer.writeBytes(value.unknownFields)
        extAdapter.encodeWithTag(writer, 99, value.ext)
      }

      public override fun decode(reader: ProtoReader): ListSubscriptionPlanReq {
        val ext = mutableMapOf<String, String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-99 record decodes to a map that is merged in, and a duplicate key takes the
            // later record's value.
            99 -> ext.putAll(extAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return ListSubscriptionPlanReq(
          ext = ext,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is cleared, and the ext entries stay intact in the redacted copy.
      public override fun redact(`value`: ListSubscriptionPlanReq): ListSubscriptionPlanReq =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<ListSubscriptionPlanReq> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
