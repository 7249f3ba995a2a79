/*
 * Holds one subscription plan as an immutable proto3 message and supplies the Wire ProtoAdapter
 * that converts it to and from protobuf bytes. Data enters through the constructor or
 * ADAPTER.decode and leaves through encodedSize plus one of the two encode methods, each of which
 * skips fields still at their default. Tags that decode does not recognise are kept as
 * unknownFields and written back out, so a round trip through this class preserves them. equals,
 * hashCode and toString cover the same eight fields, and CREATOR lets Android parcel the message
 * through ADAPTER.
 */
package com.evmevik.pbsubscription

import android.os.Parcelable
import com.evmevik.pbsubscription.SubscriptionPlanStatus.SUBSCRIPTION_PLAN_STATUS_NONE
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString
import java.io.IOException
import java.util.ArrayList

/**
 * OMIT_IDENTITY means a field equal to its default ("" / false / NONE / 0L / null) is not written.
 * Tag numbers jump from 5 to 15, 16 and 20, so a new field needs a tag that is unused in this
 * message and in any peer schema.
 */
class SubscriptionPlan(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val group: String = "",

    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "subscriptionId",
        schemaIndex = 1,
    )
    val subscription_id: String = "",

    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "autoRenew",
        schemaIndex = 2,
    )
    val auto_renew: Boolean = false,

    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "freeTrial",
        schemaIndex = 3,
    )
    val free_trial: Boolean = false,

    @field:WireField(
        tag = 5,
        adapter = "com.evmevik.pbsubscription.SubscriptionPlanStatus#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4,
    )
    val status: SubscriptionPlanStatus = SUBSCRIPTION_PLAN_STATUS_NONE,

    @field:WireField(
        tag = 15,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "currentPeriodStart",
        schemaIndex = 5,
    )
    val current_period_start: Long = 0L,

    @field:WireField(
        tag = 16,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "currentPeriodEnd",
        schemaIndex = 6,
    )
    val current_period_end: Long = 0L,

    @field:WireField(
        tag = 20,
        adapter = "com.evmevik.pbsubscription.SubscriptionOrder#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 7,
    )
    val order: SubscriptionOrder? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<SubscriptionPlan, Nothing>(ADAPTER, unknownFields) {
    // Builders are not supported here, so this always throws; use copy to derive a changed plan.
    public override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    // unknownFields is compared too, so two plans with identical named fields but different
    // preserved unknown bytes are not equal.
    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SubscriptionPlan) return false
        if (unknownFields != other.unknownFields) return false
        if (group != other.group) return false
        if (subscription_id != other.subscription_id) return false
        if (auto_renew != other.auto_renew) return false
        if (free_trial != other.free_trial) return false
        if (status != other.status) return false
        if (current_period_start != other.current_period_start) return false
        if (current_period_end != other.current_period_end) return false
        if (order != other.order) return false
        return true
    }

    // Each step multiplies by 37 before adding the next field's hash. If the combined value
    // happens to be 0 it is recomputed on every call, with the same result.
    public override fun hashCode(): Int {
        // The hash is cached in the message's hashCode field; 0 means not yet computed.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + group.hashCode()
            result = result * 37 + subscription_id.hashCode()
            result = result * 37 + auto_renew.hashCode()
            result = result * 37 + free_trial.hashCode()
            result = result * 37 + status.hashCode()
            result = result * 37 + current_period_start.hashCode()
            result = result * 37 + current_period_end.hashCode()
            // A missing order contributes 0, matching how encode treats null as absent.
            result = result * 37 + (order?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    // Strings pass through sanitize, order is listed only when present, and unknownFields is never
    // printed, e.g. "SubscriptionPlan{group=..., subscription_id=..., auto_renew=false, ...}".
    public override fun toString(): String {
        val result = ArrayList<String>()
        result += "group=" + sanitize(group)
        result += "subscription_id=" + sanitize(subscription_id)
        result += "auto_renew=" + auto_renew
        result += "free_trial=" + free_trial
        result += "status=" + status
        result += "current_period_start=" + current_period_start
        result += "current_period_end=" + current_period_end
        if (order != null) result += "order=" + order
        return result.joinToString(prefix = "SubscriptionPlan{", separator = ", ", postfix = "}")
    }

    // Each argument defaults to the current value, including unknownFields, so copy(status = ...)
    // changes one field and keeps everything else, unknown bytes included.
    public fun copy(
        group: String = this.group,
        subscription_id: String = this.subscription_id,
        auto_renew: Boolean = this.auto_renew,
        free_trial: Boolean = this.free_trial,
        status: SubscriptionPlanStatus = this.status,
        current_period_start: Long = this.current_period_start,
        current_period_end: Long = this.current_period_end,
        order: SubscriptionOrder? = this.order,
        unknownFields: ByteString = this.unknownFields,
    ): SubscriptionPlan = SubscriptionPlan(group, subscription_id, auto_renew, free_trial, status,
            current_period_start, current_period_end, order, unknownFields)

    companion object {
        // LENGTH_DELIMITED is needed because a plan can be embedded in another message; the type
        // URL identifies it when packed in google.protobuf.Any.
        @JvmField
        public val ADAPTER: ProtoAdapter<SubscriptionPlan> = object : ProtoAdapter<SubscriptionPlan>(
            FieldEncoding.LENGTH_DELIMITED,
            SubscriptionPlan::class,
            "type.googleapis.com/pbsubscription.SubscriptionPlan",
            Syntax.PROTO_3,
            null,
            "protobuf/api/pay/subscription.proto"
        ) {
            // Starts from the raw unknown bytes and adds only fields encode will actually write;
            // these conditions must stay identical to encode's or the computed length will
            // disagree with the written bytes. Example: a plan whose only non-default field is
            // auto_renew = true adds 2 bytes (one tag byte plus one value byte).
            public override fun encodedSize(`value`: SubscriptionPlan): Int {
                var size = value.unknownFields.size
                if (value.group != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.group)
                if (value.subscription_id != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(2, value.subscription_id)
                if (value.auto_renew != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.auto_renew)
                if (value.free_trial != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.free_trial)
                if (value.status != SUBSCRIPTION_PLAN_STATUS_NONE) size +=
                        SubscriptionPlanStatus.ADAPTER.encodedSizeWithTag(5, value.status)
                if (value.current_period_start != 0L) size +=
                        ProtoAdapter.INT64.encodedSizeWithTag(15, value.current_period_start)
                if (value.current_period_end != 0L) size +=
                        ProtoAdapter.INT64.encodedSizeWithTag(16, value.current_period_end)
                if (value.order != null) size += SubscriptionOrder.ADAPTER.encodedSizeWithTag(20, value.order)
                return size
            }

            @Throws(IOException::class)
            public override fun encode(writer: ProtoWriter, `value`: SubscriptionPlan) {
                // Writes known fields in ascending tag order, then appends the preserved unknown
                // bytes unchanged.
                if (value.group != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.group)
                if (value.subscription_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
                        value.subscription_id)
                if (value.auto_renew != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.auto_renew)
                if (value.free_trial != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.free_trial)
                if (value.status != SUBSCRIPTION_PLAN_STATUS_NONE)
                    SubscriptionPlanStatus.ADAPTER.encodeWithTag(writer, 5, value.status)
                if (value.current_period_start != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 15,
                        value.current_period_start)
                if (value.current_period_end != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 16,
                        value.current_period_end)
                if (value.order != null) SubscriptionOrder.ADAPTER.encodeWithTag(writer, 20, value.order)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so steps run in the opposite order
            // (unknown bytes first, then tags 20 down to 1) to produce the same byte layout as the
            // forward encoder.
            @Throws(IOException::class)
            public override fun encode(writer: ReverseProtoWriter, `value`: SubscriptionPlan) {
                writer.writeBytes(value.unknownFields)
                if (value.order != null) SubscriptionOrder.ADAPTER.encodeWithTag(writer, 20, value.order)
                if (value.current_period_end != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 16,
                        value.current_period_end)
                if (value.current_period_start != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 15,
                        value.current_period_start)
                if (value.status != SUBSCRIPTION_PLAN_STATUS_NONE)
                    SubscriptionPlanStatus.ADAPTER.encodeWithTag(writer, 5, value.status)
                if (value.free_trial != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.free_trial)
                if (value.auto_renew != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.auto_renew)
                if (value.subscription_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
                        value.subscription_id)
                if (value.group != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.group)
            }

            @Throws(IOException::class)
            public override fun decode(reader: ProtoReader): SubscriptionPlan {
                // Locals start at the proto3 defaults so any field missing from the input keeps
                // its default value.
                var group: String = ""
                var subscription_id: String = ""
                var auto_renew: Boolean = false
                var free_trial: Boolean = false
                var status: SubscriptionPlanStatus = SUBSCRIPTION_PLAN_STATUS_NONE
                var current_period_start: Long = 0L
                var current_period_end: Long = 0L
                var order: SubscriptionOrder? = null
                // forEachTag drives the loop and returns whatever was captured as unknown. If a
                // tag repeats, the last value wins; for tag 20 a later order replaces an earlier
                // one.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> group = ProtoAdapter.STRING.decode(reader)
                        2 -> subscription_id = ProtoAdapter.STRING.decode(reader)
                        3 -> auto_renew = ProtoAdapter.BOOL.decode(reader)
                        4 -> free_trial = ProtoAdapter.BOOL.decode(reader)
                        // A status number with no constant does not fail decoding: status keeps
                        // its previous value (NONE unless set earlier) and the raw number is
                        // stored as an unknown varint under tag 5. For example, wire value 7
                        // yields status NONE with 7 preserved in unknownFields.
                        5 -> try {
                            status = SubscriptionPlanStatus.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        15 -> current_period_start = ProtoAdapter.INT64.decode(reader)
                        16 -> current_period_end = ProtoAdapter.INT64.decode(reader)
                        20 -> order = SubscriptionOrder.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return SubscriptionPlan(
                    group = group,
                    subscription_id = subscription_id,
                    auto_renew = auto_renew,
                    free_trial = free_trial,
                    status = status,
                    current_period_start = current_period_start,
                    current_period_end = current_period_end,
                    order = order,
                    unknownFields = unknownFields
                )
            }

            // No field of this message is marked redacted, so only the nested order is redacted
            // and the unknown bytes are dropped.
            public override fun redact(`value`: SubscriptionPlan): SubscriptionPlan = value.copy(
                order = value.order?.let(SubscriptionOrder.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L

        // Built on ADAPTER, so Android parcelling writes and reads the same protobuf encoding as
        // ADAPTER.
        @JvmField
        public val CREATOR: Parcelable.Creator<SubscriptionPlan> = AndroidMessage.newCreator(ADAPTER)
    }
}
