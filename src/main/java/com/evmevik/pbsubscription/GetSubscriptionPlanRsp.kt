/*
 * Models a proto3 response that holds an optional subscription plan at tag 1 and a
 * string-to-string ext map at tag 99, and keeps any unrecognized tags as raw bytes in
 * unknownFields. The companion ADAPTER handles the wire format: decode gathers the fields and
 * unknown bytes into a new instance, while encodedSize and both encode overloads write them back
 * out. Its redact strips plan details and unknown bytes. equals, hashCode and toString cover the
 * same three values, and CREATOR lets Android parcel the message through ADAPTER.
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

/**
 * Every property is fixed at construction, so a changed message is made with copy.
 */
class GetSubscriptionPlanRsp(
  @field:WireField(
    tag = 1,
    adapter = "com.evmevik.pbsubscription.SubscriptionPlan#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val plan: SubscriptionPlan? = null,
  ext: Map<String, String> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<GetSubscriptionPlanRsp, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 99,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 1,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  /**
   * On the wire this map is a run of tag-99 records, one per entry, so a message may carry many of
   * them.
   */
  val ext: Map<String, String> = immutableCopyOf("ext", ext)

  /**
   * Always throws, so callers derive modified instances through copy instead.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    plan: SubscriptionPlan? = this.plan,
    ext: Map<String, String> = this.ext,
    unknownFields: ByteString = this.unknownFields
  ): GetSubscriptionPlanRsp = GetSubscriptionPlanRsp(plan, ext, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetSubscriptionPlanRsp) return false
    // unknownFields is compared first, so messages with equal plan and ext but different
    // unrecognized bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (plan != other.plan) return false
    if (ext != other.ext) return false
    return true
  }

  public override fun hashCode(): Int {
    // super.hashCode caches the result, and 0 means not yet computed, so a hash that truly works
    // out to 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (plan?.hashCode() ?: 0)
      result = result * 37 + ext.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // A null plan and an empty ext are left out, so a default message prints as
    // GetSubscriptionPlanRsp{}.
    if (plan != null) result += """plan=$plan"""
    if (ext.isNotEmpty()) result += """ext=$ext"""
    return result.joinToString(prefix = "GetSubscriptionPlanRsp{", separator = ", ", postfix = "}")
  }

  public companion object {
    public @JvmField val ADAPTER: ProtoAdapter<GetSubscriptionPlanRsp> = object :
        ProtoAdapter<GetSubscriptionPlanRsp>(
      FieldEncoding.LENGTH_DELIMITED,
      GetSubscriptionPlanRsp::class,
      "type.googleapis.com/pbsubscription.GetSubscriptionPlanRsp",
      Syntax.PROTO_3,
      null,
      "protobuf/api/pay/subscription.proto"
    ) {
      // Built on first use and shared by the size, encode and decode steps for the tag-99 map.
      private val extAdapter: ProtoAdapter<Map<String, String>> by
      lazy {
          ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING)
      }


      public override fun encodedSize(`value`: GetSubscriptionPlanRsp): Int {
        var size = value.unknownFields.size
        // A null plan adds nothing here, matching encode, which skips tag 1 when plan is null.
        if (value.plan != null) size += SubscriptionPlan.ADAPTER.encodedSizeWithTag(1, value.plan)
        size += extAdapter.encodedSizeWithTag(99, value.ext)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: GetSubscriptionPlanRsp) {
        if (value.plan != null) SubscriptionPlan.ADAPTER.encodeWithTag(writer, 1, value.plan)
        extAdapter.encodeWithTag(writer, 99, value.ext)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: GetSubscriptionPlanRsp) {
        // ReverseProtoWriter fills from the back, so these steps run opposite to the forward
        // encode. The unknown bytes written first end up last, giving the same layout as
        // ProtoWriter.
        writer.writeBytes(value.unknownFields)
        extAdapter.encodeWithTag(writer, 99, value.ext)
        if (value.plan != null) SubscriptionPlan.ADAPTER.encodeWithTag(writer, 1, value.plan)
      }

      public override fun decode(reader: ProtoReader): GetSubscriptionPlanRsp {
        var plan: SubscriptionPlan? = null
        val ext = mutableMapOf<String, String>()
        // forEachTag reads until the message ends and returns the bytes that readUnknownField kept
        // for tags other than 1 and 99.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 overwrites, so the last plan read wins, and a missing tag 1 leaves
            // plan null.
            1 -> plan = SubscriptionPlan.ADAPTER.decode(reader)
            // Each tag-99 record decodes to a small map that is merged in, so a key seen twice
            // keeps its later value.
            99 -> ext.putAll(extAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GetSubscriptionPlanRsp(
          plan = plan,
          ext = ext,
          unknownFields = unknownFields
        )
      }

      // ext is carried over unchanged, a non-null plan is redacted by its own adapter, and unknown
      // bytes are dropped.
      public override fun redact(`value`: GetSubscriptionPlanRsp): GetSubscriptionPlanRsp =
          value.copy(
        plan = value.plan?.let(SubscriptionPlan.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<GetSubscriptionPlanRsp> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
