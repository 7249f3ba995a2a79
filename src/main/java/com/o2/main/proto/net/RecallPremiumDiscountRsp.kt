/*
 * Proto3 response with no declared fields, paired with a Wire ProtoAdapter whose only job is to
 * carry unknown-field bytes through decode and encode untouched. Size, equality, hash and
 * redaction all look only at those bytes. A default instance is therefore empty on the wire, and
 * any two default instances are equal.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class RecallPremiumDiscountRsp(unknownFields: ByteString = ByteString.EMPTY) :
    Message<RecallPremiumDiscountRsp, Nothing>(ADAPTER, unknownFields) {

    /**
     * The builder type is Nothing, so this only throws; copy is the supported way to build a
     * variant.
     */
    override fun newBuilder(): Nothing =
        throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
        unknownFields: ByteString = this.unknownFields
    ): RecallPremiumDiscountRsp = RecallPremiumDiscountRsp(unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RecallPremiumDiscountRsp) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * No caching: the ByteString hash is returned on every call.
     */
    override fun hashCode(): Int = unknownFields.hashCode()

    /**
     * Always renders as RecallPremiumDiscountRsp{} because no fields are listed.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        return result.joinToString(prefix = "RecallPremiumDiscountRsp{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<RecallPremiumDiscountRsp> = object : ProtoAdapter<RecallPremiumDiscountRsp>(
            FieldEncoding.LENGTH_DELIMITED,
            RecallPremiumDiscountRsp::class,
            "type.googleapis.com/mgr.zalnerix.premiumsvc.RecallPremiumDiscountRsp",
            Syntax.PROTO_3,
            null,
            "api/premium_cms_svc.proto"
        ) {
            // Equals the unknown-field byte count, which is exactly what either encode writes.
            override fun encodedSize(value: RecallPremiumDiscountRsp): Int {
                var size = value.unknownFields.size
                return size
            }

            override fun encode(writer: ProtoWriter, value: RecallPremiumDiscountRsp) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: RecallPremiumDiscountRsp) {
                writer.writeBytes(value.unknownFields)
            }

            // Every tag goes to the unknown-field buffer, and endMessageAndGetUnknownFields then
            // hands those bytes to the new instance.
            override fun decode(reader: ProtoReader): RecallPremiumDiscountRsp {
                val token = reader.beginMessage()
                while (true) when (val tag = reader.nextTag()) {
                    -1 -> break
                    else -> reader.readUnknownField(tag)
                }
                return RecallPremiumDiscountRsp(
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // After redaction the message encodes to zero bytes and equals a freshly built
            // default.
            override fun redact(value: RecallPremiumDiscountRsp): RecallPremiumDiscountRsp = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
