/*
 * Holds a proto3 response message with two optional nested messages, a SpayOrderResult at field 1
 * and a PurchaseInfo at field 20, and converts it to and from protobuf bytes through the Wire
 * ADAPTER in its companion. Size calculation, encoding, decoding and redaction all go through that
 * adapter, which hands each nested value to that type's own adapter. Tags it does not recognise
 * are kept as unknownFields and written back out unchanged. CREATOR reuses the same adapter, so a
 * parcelled instance travels as its encoded bytes, and instances are changed only by building a
 * new one with copy.
 */
package com.evmevik.pbspay

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

/**
 * A null field means the field was absent on the wire, and OMIT_IDENTITY makes null the identity
 * value, so null fields are skipped when encoding rather than written as empty messages.
 */
class PayCallbackRsp(
    @WireField(
        tag = 1,
        adapter = "com.evmevik.pbspay.SpayOrderResult#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val result: SpayOrderResult? = null,
    @WireField(
        tag = 20,
        adapter = "com.evmevik.pbspay.PurchaseInfo#ADAPTER",
        jsonName = "purchaseInfo",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val purchase_info: PurchaseInfo? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<PayCallbackRsp, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so callers must use copy to derive a changed instance.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
        result: SpayOrderResult? = this.result,
        purchase_info: PurchaseInfo? = this.purchase_info,
        unknownFields: ByteString = this.unknownFields
    ): PayCallbackRsp = PayCallbackRsp(result, purchase_info, unknownFields)

    /**
     * Compares unknownFields as well, so two messages with equal known fields still differ if they
     * carried different unrecognised tags.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PayCallbackRsp) return false
        if (unknownFields != other.unknownFields) return false
        if (result != other.result) return false
        if (purchase_info != other.purchase_info) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode is a cache in the base message where 0 means not yet computed, so a hash
        // that really works out to 0 is recomputed on every call; with unknownFields hash u,
        // result hash r and purchase_info hash p the value is (u*37 + r)*37 + p, a null field
        // adding 0, and the local result shadows the property, hence this.result.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (this.result?.hashCode() ?: 0)
            result = result * 37 + (purchase_info?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        // Lists only non-null fields, so an instance with both fields null prints
        // PayCallbackRsp{}.
        val result = mutableListOf<String>()
        if (this.result != null) result += """result=${this.result}"""
        if (purchase_info != null) result += """purchase_info=$purchase_info"""
        return result.joinToString(prefix = "PayCallbackRsp{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PayCallbackRsp> = object : ProtoAdapter<PayCallbackRsp>(
            FieldEncoding.LENGTH_DELIMITED,
            PayCallbackRsp::class,
            "type.googleapis.com/pbspay.PayCallbackRsp",
            Syntax.PROTO_3,
            null,
            "protobuf/api/pay/pay.proto"
        ) {
            // Must agree with encode byte for byte because writers use it for the length prefix of
            // enclosing messages; field 20 costs a two-byte key, since 20 shl 3 or 2 is 162, above
            // the one-byte varint limit of 127, while field 1 needs only the one-byte key 10.
            override fun encodedSize(value: PayCallbackRsp): Int {
                var size = value.unknownFields.size
                if (value.result != null) size += SpayOrderResult.ADAPTER.encodedSizeWithTag(1, value.result)
                if (value.purchase_info != null) size += PurchaseInfo.ADAPTER.encodedSizeWithTag(20, value.purchase_info)
                return size
            }

            override fun encode(writer: ProtoWriter, value: PayCallbackRsp) {
                if (value.result != null) SpayOrderResult.ADAPTER.encodeWithTag(writer, 1, value.result)
                if (value.purchase_info != null) PurchaseInfo.ADAPTER.encodeWithTag(writer, 20, value.purchase_info)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end, so fields are emitted last to
            // first to give the same byte order as the forward encode: field 1, field 20, then the
            // unknown bytes.
            override fun encode(writer: ReverseProtoWriter, value: PayCallbackRsp) {
                writer.writeBytes(value.unknownFields)
                if (value.purchase_info != null) PurchaseInfo.ADAPTER.encodeWithTag(writer, 20, value.purchase_info)
                if (value.result != null) SpayOrderResult.ADAPTER.encodeWithTag(writer, 1, value.result)
            }

            override fun decode(reader: ProtoReader): PayCallbackRsp {
                var result: SpayOrderResult? = null
                var purchase_info: PurchaseInfo? = null
                // forEachTag returns the bytes of every tag passed to readUnknownField; if a tag
                // repeats, the later decoded message replaces the earlier one rather than merging
                // with it.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> result = SpayOrderResult.ADAPTER.decode(reader)
                        20 -> purchase_info = PurchaseInfo.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PayCallbackRsp(
                    result = result,
                    purchase_info = purchase_info,
                    unknownFields = unknownFields
                )
            }

            // Redacts each nested message through its own adapter and drops unknownFields
            // entirely.
            override fun redact(value: PayCallbackRsp): PayCallbackRsp = value.copy(
                result = value.result?.let(SpayOrderResult.ADAPTER::redact),
                purchase_info = value.purchase_info?.let(PurchaseInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PayCallbackRsp> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
