/*
 * Holds the response to an order-creation request: one optional nested RechargeRsp plus any
 * unrecognised bytes in unknownFields, both handled by the companion ADAPTER. When recharge_rsp is
 * null, nothing is written for tag 1. An empty response therefore encodes to just its retained
 * unknown bytes, which is zero bytes when none were kept.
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
import okio.ByteString

class CreateOrderRsp(
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.RechargeRsp#ADAPTER",
        jsonName = "rechargeRsp",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val recharge_rsp: RechargeRsp? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<CreateOrderRsp, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(message =
        "Shouldn't be used in Kotlin")
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * unknownFields is compared as well, so two responses with the same recharge_rsp but different
     * retained unknown bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CreateOrderRsp) return false
        if (unknownFields != other.unknownFields) return false
        if (recharge_rsp != other.recharge_rsp) return false
        return true
    }

    /**
     * Caches the hash in the base class's slot, where 0 means "not yet computed". The value is the
     * hash of unknownFields times 37, plus the hash of recharge_rsp, or plus 0 when recharge_rsp
     * is null.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (recharge_rsp?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    /**
     * Lists recharge_rsp only when it is non-null, so an empty response prints as
     * CreateOrderRsp{}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (recharge_rsp != null) result +=
                """recharge_rsp=$recharge_rsp"""
        return result.joinToString(prefix = "CreateOrderRsp{", separator =
                ", ", postfix = "}")
    }

    /**
     * Each argument defaults to the current value. copy(recharge_rsp = null) clears the payload
     * but keeps unknownFields.
     */
    fun copy(
        recharge_rsp: RechargeRsp? = this.recharge_rsp,
        unknownFields: ByteString = this.unknownFields,
    ): CreateOrderRsp = CreateOrderRsp(
        recharge_rsp = recharge_rsp,
        unknownFields = unknownFields,
    )

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<CreateOrderRsp> = object :
                ProtoAdapter<CreateOrderRsp>(
            FieldEncoding.LENGTH_DELIMITED,
            CreateOrderRsp::class,
            "type.googleapis.com/o2.net.CreateOrderRsp",
            Syntax.PROTO_3,
            null,
            "api/assets_svc.proto"
        ) {
            // The size is the length of the unknown bytes plus the tagged RechargeRsp when one is
            // present. This matches what both encode overloads write.
            override fun encodedSize(value: CreateOrderRsp): Int {
                var size = value.unknownFields.size
                if (value.recharge_rsp != null) size += RechargeRsp.ADAPTER.encodedSizeWithTag(1,
                        value.recharge_rsp)
                return size
            }

            override fun encode(writer: ProtoWriter, value: CreateOrderRsp) {
                if (value.recharge_rsp != null) RechargeRsp.ADAPTER.encodeWithTag(writer, 1,
                        value.recharge_rsp)
                writer.writeBytes(value.unknownFields)
            }

            // A reverse writer fills its output from the end, so unknownFields is written before
            // tag 1 in order to land after it. The result has the same layout as the forward
            // encode.
            override fun encode(writer: ReverseProtoWriter,
                    value: CreateOrderRsp) {
                writer.writeBytes(value.unknownFields)
                if (value.recharge_rsp != null) RechargeRsp.ADAPTER.encodeWithTag(writer, 1,
                        value.recharge_rsp)
            }

            // If tag 1 appears more than once, each occurrence replaces the previous one, so the
            // last RechargeRsp read wins. All other tags are collected into unknownFields.
            override fun decode(reader: ProtoReader): CreateOrderRsp {
                var recharge_rsp: RechargeRsp? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> recharge_rsp = RechargeRsp.ADAPTER.decode(
                                reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return CreateOrderRsp(
                    recharge_rsp = recharge_rsp,
                    unknownFields = unknownFields
                )
            }

            // Redacts the nested response through its own adapter and drops unknownFields.
            override fun redact(value: CreateOrderRsp): CreateOrderRsp =
                    value.copy(
                recharge_rsp = value.recharge_rsp?.let(RechargeRsp.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
