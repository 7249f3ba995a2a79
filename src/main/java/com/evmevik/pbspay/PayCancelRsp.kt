/*
 * Wraps a single optional nested SpayOrderResult message at tag 1 as a proto3 message, with the
 * Wire ADAPTER in the companion doing size calculation, encoding, decoding and redaction by
 * handing the nested value to SpayOrderResult's adapter. A null result is left out of the bytes
 * and comes back as null after decoding. Any other tag is kept verbatim in unknownFields and
 * written back after the known field. CREATOR reuses the adapter for Parcelable support.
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
 * Null stands for a result that was absent on the wire and, under OMIT_IDENTITY, is never encoded.
 */
class PayCancelRsp(
    @WireField(
        tag = 1,
        adapter = "com.evmevik.pbspay.SpayOrderResult#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val result: SpayOrderResult? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<PayCancelRsp, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so a changed response has to be made with copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(result: SpayOrderResult? = this.result, unknownFields: ByteString = this.unknownFields):
        PayCancelRsp = PayCancelRsp(result, unknownFields)

    /**
     * unknownFields take part in equality, so a response carrying extra tags differs from one that
     * does not.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PayCancelRsp) return false
        if (unknownFields != other.unknownFields) return false
        if (result != other.result) return false
        return true
    }

    override fun hashCode(): Int {
        // Computed once and cached in the base message, with 0 meaning not yet computed; for
        // unknownFields hash u and result hash r the value is u*37 + r, and a null result adds 0;
        // the local result shadows the property, hence this.result.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (this.result?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        // A response with a null result prints as PayCancelRsp{}.
        val result = mutableListOf<String>()
        if (this.result != null) result += """result=${this.result}"""
        return result.joinToString(prefix = "PayCancelRsp{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PayCancelRsp> = object : ProtoAdapter<PayCancelRsp>(
            FieldEncoding.LENGTH_DELIMITED,
            PayCancelRsp::class,
            "type.googleapis.com/pbspay.PayCancelRsp",
            Syntax.PROTO_3,
            null,
            "protobuf/api/pay/pay.proto"
        ) {
            // Tag 1 needs a single key byte, 10, so a nested result whose encoded body is 5 bytes
            // adds 1 + 1 + 5 = 7 bytes to the raw unknownFields size.
            override fun encodedSize(value: PayCancelRsp): Int {
                var size = value.unknownFields.size
                if (value.result != null) size += SpayOrderResult.ADAPTER.encodedSizeWithTag(1, value.result)
                return size
            }

            override fun encode(writer: ProtoWriter, value: PayCancelRsp) {
                if (value.result != null) SpayOrderResult.ADAPTER.encodeWithTag(writer, 1, value.result)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter builds from the end, so unknownFields are written first here to
            // land after field 1, as in the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: PayCancelRsp) {
                writer.writeBytes(value.unknownFields)
                if (value.result != null) SpayOrderResult.ADAPTER.encodeWithTag(writer, 1, value.result)
            }

            override fun decode(reader: ProtoReader): PayCancelRsp {
                var result: SpayOrderResult? = null
                // Tags other than 1 are collected into the returned unknownFields, and a repeated
                // tag 1 keeps only the last decoded result.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> result = SpayOrderResult.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PayCancelRsp(
                    result = result,
                    unknownFields = unknownFields
                )
            }

            // Redacts the nested result through its own adapter and drops unknownFields entirely.
            override fun redact(value: PayCancelRsp): PayCancelRsp = value.copy(
                result = value.result?.let(SpayOrderResult.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PayCancelRsp> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
