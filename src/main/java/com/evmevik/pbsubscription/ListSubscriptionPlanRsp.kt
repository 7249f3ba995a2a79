/*
 * Holds a list of subscription plans and a string-to-string map of extra values, and converts them
 * to and from protobuf bytes through the companion ADAPTER. Plans go under tag 1 and map entries
 * under tag 99. Decoding keeps any other tag as unknownFields, which encoding writes back out
 * unchanged. The Parcelable CREATOR reuses the same ADAPTER.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import okio.ByteString

/**
 * Every parameter has a default, so an instance built with no arguments encodes to zero bytes.
 */
class ListSubscriptionPlanRsp(
  plans: List<SubscriptionPlan> = emptyList(),
  ext: Map<String, String> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<ListSubscriptionPlanRsp, Nothing>(ADAPTER,
    unknownFields) {
  /**
   * 服务列表
   */
  @field:WireField(
    tag = 1,
    adapter = "com.evmevik.pbsubscription.SubscriptionPlan#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0
  )
  /**
   * Stored read-only through immutableCopyOf; decode fills it in the order the tag 1 records
   * arrive.
   */
  val plans: List<SubscriptionPlan> = immutableCopyOf("plans", plans)

  /**
   * 额外返回参数
   */
  @field:WireField(
    tag = 99,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 1
  )
  val ext: Map<String, String> = immutableCopyOf("ext", ext)

  /**
   * Always throws, so a changed instance is made with copy, which passes the fields back through
   * the constructor.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ListSubscriptionPlanRsp) return false
    if (unknownFields != other.unknownFields) return false
    if (plans != other.plans) return false
    if (ext != other.ext) return false
    return true
  }

  /**
   * The result is cached in super.hashCode, and 0 there means not yet computed. Fields fold with
   * factor 37: unknownFields hash 0, plans hash 1 and ext hash 2 give (0*37+1)*37+2 = 39.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + plans.hashCode()
      result = result * 37 + ext.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Empty fields are left out, so an empty message prints as ListSubscriptionPlanRsp{}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (plans.isNotEmpty()) result += """plans=$plans"""
    if (ext.isNotEmpty()) result += """ext=$ext"""
    return result.joinToString(prefix = "ListSubscriptionPlanRsp{", separator = ", ", postfix = "}")
  }

  fun copy(
    plans: List<SubscriptionPlan> = this.plans,
    ext: Map<String, String> = this.ext,
    unknownFields: ByteString = this.unknownFields
  ): ListSubscriptionPlanRsp = ListSubscriptionPlanRsp(plans, ext, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ListSubscriptionPlanRsp> = object : ProtoAdapter<ListSubscriptionPlanRsp>(
      FieldEncoding.LENGTH_DELIMITED, 
      ListSubscriptionPlanRsp::class, 
      "type.googleapis.com/pbsubscription.ListSubscriptionPlanRsp", 
      Syntax.PROTO_3, 
      null, 
      "protobuf/api/pay/subscription.proto"
    ) {
      // Created on first use rather than when the companion loads.
      private val mapAdapter: Lazy<ProtoAdapter<Map<String, String>>> = lazy {
        ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING) }


      // Must equal the byte count that either encode method writes, since an enclosing message
      // uses it as this message's length prefix.
      override fun encodedSize(`value`: ListSubscriptionPlanRsp): Int {
        var size = value.unknownFields.size
        size += SubscriptionPlan.ADAPTER.asRepeated().encodedSizeWithTag(1, value.plans)
        size += mapAdapter.value.encodedSizeWithTag(99, value.ext)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: ListSubscriptionPlanRsp) {
        SubscriptionPlan.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.plans)
        mapAdapter.value.encodeWithTag(writer, 99, value.ext)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end, so these steps run opposite to the forward encode.
      // Unknown fields written first end up last, giving the same bytes.
      override fun encode(writer: ReverseProtoWriter, `value`: ListSubscriptionPlanRsp) {
        writer.writeBytes(value.unknownFields)
        mapAdapter.value.encodeWithTag(writer, 99, value.ext)
        SubscriptionPlan.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.plans)
      }

      // Each tag 99 record is one map entry merged in, so a repeated key keeps its later value.
      override fun decode(reader: ProtoReader): ListSubscriptionPlanRsp {
        val plans = mutableListOf<SubscriptionPlan>()
        val ext = mutableMapOf<String, String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> plans.add(SubscriptionPlan.ADAPTER.decode(reader))
            99 -> ext.putAll(mapAdapter.value.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return ListSubscriptionPlanRsp(
          plans = plans,
          ext = ext,
          unknownFields = unknownFields
        )
      }

      // Redacts each plan through its own adapter and drops the unknown fields; ext is kept
      // unchanged.
      override fun redact(`value`: ListSubscriptionPlanRsp): ListSubscriptionPlanRsp = value.copy(
        plans = value.plans.redactElements(SubscriptionPlan.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<ListSubscriptionPlanRsp> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
