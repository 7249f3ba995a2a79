/*
 * Models a request to unsubscribe: the subscription is named by a string id at tag 1, and an open
 * string-to-string map called ext sits at tag 99, alongside any unread fields kept as raw bytes.
 * Under proto3 the empty id is the default value, so it is never written and reads back as "". The
 * constructor stores a read-only copy of the map. The companion ADAPTER sizes, encodes, decodes
 * and redacts the message, and CREATOR parcels it on Android through that same adapter.
 */
package com.evmevik.pbsubscription

import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import okio.ByteString
import android.os.Parcelable

@Suppress("")
public class UnsubscribeReq(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "subscriptionId",
    schemaIndex = 0
  )
  public val subscription_id: String = "",
  ext_: Map<String, String> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<UnsubscribeReq, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 99,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 1
  )
  /**
   * The map passed in is copied into a read-only map, so changing the caller's map later does not
   * change this message.
   */
  public val ext: Map<String, String> = immutableCopyOf("ext", ext_)

  @Suppress("")
  public fun copy(
    subscription_id: String = this.subscription_id,
    ext_: Map<String, String> = this.ext,
    unknownFields: ByteString = this.unknownFields
  ): UnsubscribeReq = UnsubscribeReq(subscription_id, ext_, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UnsubscribeReq) return false
    if (unknownFields != other.unknownFields) return false
    if (subscription_id != other.subscription_id) return false
    if (ext != other.ext) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + subscription_id.hashCode()
      result = result * 37 + ext.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // The id is always printed, even when empty, and it goes through sanitize first. ext is
    // printed only when it has entries.
    result += """subscription_id=${sanitize(subscription_id)}"""
    if (ext.isNotEmpty()) result += """ext=$ext"""
    return result.joinToString(prefix = "UnsubscribeReq{", separator = ", ", postfix = "}")
  }

  @Deprecated(
    message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
    level = DeprecationLevel.ERROR
  )
  public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  @Suppress("")
  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<UnsubscribeReq> = object : ProtoAdapter<UnsubscribeReq>(
      FieldEncoding.LENGTH_DELIMITED, 
      UnsubscribeReq::class, 
      "type.googleapis.com/pbsubscription.UnsubscribeReq", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/pay/subscription.proto"
    ) {
      // The map adapter is built on first use. Each map entry is written as its own key/value
      // record under tag 99.
      private val extAdapter: ProtoAdapter<Map<String, String>> by lazy {
        ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING)
      }

      public override fun encodedSize(`value`: UnsubscribeReq): Int {
        var size = value.unknownFields.size
        // With OMIT_IDENTITY an empty id adds no bytes. For example, id "abc" costs 5 bytes: 1 key
        // byte for tag 1, 1 length byte and 3 data bytes.
        if (value.subscription_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.subscription_id)
        // An empty map adds 0 bytes. For each entry, the key of tag 99 takes 2 bytes, because (99
        // shl 3) or 2 is 794, which is larger than 127.
        size += extAdapter.encodedSizeWithTag(99, value.ext)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: UnsubscribeReq): Unit {
        if (value.subscription_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.subscription_id)
        extAdapter.encodeWithTag(writer, 99, value.ext)
        writer.writeBytes(value.unknownFields)
      }

      // This runs in the reverse of the forward encode order because ReverseProtoWriter builds its
      // output from the end. The id check matches the forward path.
      public override fun encode(writer: ReverseProtoWriter, `value`: UnsubscribeReq): Unit {
        writer.writeBytes(value.unknownFields)
        extAdapter.encodeWithTag(writer, 99, value.ext)
        if (value.subscription_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.subscription_id)
      }

      public override fun decode(reader: ProtoReader): UnsubscribeReq {
        var subscription_id: String = ""
        val ext = mutableMapOf<String, String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> subscription_id = ProtoAdapter.STRING.decode(reader)
            // Each tag-99 record carries one entry, and putAll merges it into the map. If the same
            // key appears again, the later value replaces the earlier one.
            99 -> ext.putAll(extAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return UnsubscribeReq(
          subscription_id = subscription_id,
          ext_ = ext,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are cleared. The id and the ext entries are kept as they are.
      public override fun redact(`value`: UnsubscribeReq): UnsubscribeReq = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    public val CREATOR: Parcelable.Creator<UnsubscribeReq> = AndroidMessage.newCreator(ADAPTER)
  }
}
