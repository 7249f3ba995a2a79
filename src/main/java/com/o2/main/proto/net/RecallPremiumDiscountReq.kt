/*
 * Immutable proto3 request pairing a 64-bit recall_id with a string operator, plus a Wire
 * ProtoAdapter for sizing, encoding, decoding and redaction. Fields equal to their defaults (0L
 * and the empty string) are left off the wire. Unknown-field bytes are kept on decode and written
 * out again on encode. The schema calls field 2 "operator"; in Kotlin it is operator_, and that is
 * also the name toString prints.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

class RecallPremiumDiscountReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "recallId"
    )
    val recall_id: Long = 0L,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        declaredName = "operator",
        schemaIndex = 1,
        label = WireField.Label.OMIT_IDENTITY
    )
    val operator_: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<RecallPremiumDiscountReq, Nothing>(ADAPTER, unknownFields) {

    /**
     * Builders are unavailable for this type, so this only throws; use copy to change fields.
     */
    override fun newBuilder(): Nothing =
        throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
        recall_id: Long = this.recall_id,
        operator_: String = this.operator_,
        unknownFields: ByteString = this.unknownFields
    ): RecallPremiumDiscountReq = RecallPremiumDiscountReq(recall_id, operator_, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RecallPremiumDiscountReq) return false
        if (unknownFields != other.unknownFields) return false
        if (recall_id != other.recall_id) return false
        if (operator_ != other.operator_) return false
        return true
    }

    /**
     * Computed once and stored in the inherited hashCode field, with zero meaning not yet
     * computed; recall_id contributes through Long.hashCode.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + recall_id.hashCode()
            result = result * 37 + operator_.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Only the string field goes through sanitize; the Long is printed as is.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """recall_id=$recall_id"""
        result += """operator_=${sanitize(operator_)}"""
        return result.joinToString(prefix = "RecallPremiumDiscountReq{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<RecallPremiumDiscountReq> = object : ProtoAdapter<RecallPremiumDiscountReq>(
            FieldEncoding.LENGTH_DELIMITED,
            RecallPremiumDiscountReq::class,
            "type.googleapis.com/mgr.zalnerix.premiumsvc.RecallPremiumDiscountReq",
            Syntax.PROTO_3,
            null,
            "api/premium_cms_svc.proto"
        ) {
            // INT64 uses plain varints, so recall_id 300 costs 3 bytes with its tag. Any negative
            // id costs 11 bytes, because negative longs are sign-extended to ten varint bytes.
            override fun encodedSize(value: RecallPremiumDiscountReq): Int {
                var size = value.unknownFields.size
                if (value.recall_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.recall_id)
                if (value.operator_ != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.operator_)
                return size
            }

            override fun encode(writer: ProtoWriter, value: RecallPremiumDiscountReq) {
                if (value.recall_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.recall_id)
                if (value.operator_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.operator_)
                writer.writeBytes(value.unknownFields)
            }

            // Writes back to front (unknown fields, then tag 2, then tag 1), so the output matches
            // the forward encoder byte for byte.
            override fun encode(writer: ReverseProtoWriter, value: RecallPremiumDiscountReq) {
                writer.writeBytes(value.unknownFields)
                if (value.operator_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.operator_)
                if (value.recall_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.recall_id)
            }

            override fun decode(reader: ProtoReader): RecallPremiumDiscountReq {
                // These defaults remain when a tag is missing, and a repeated tag simply
                // overwrites the earlier value.
                var recall_id: Long = 0L
                var operator_: String = ""
                val token = reader.beginMessage()
                // nextTag returns -1 at the end of this message; unrecognized tags are buffered so
                // that they reappear on re-encode.
                while (true) when (val tag = reader.nextTag()) {
                    -1 -> break
                    1 -> recall_id = ProtoAdapter.INT64.decode(reader)
                    2 -> operator_ = ProtoAdapter.STRING.decode(reader)
                    else -> reader.readUnknownField(tag)
                }
                return RecallPremiumDiscountReq(
                    recall_id = recall_id,
                    operator_ = operator_,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // Keeps recall_id and operator_ intact and drops only the unknown fields.
            override fun redact(value: RecallPremiumDiscountReq): RecallPremiumDiscountReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
