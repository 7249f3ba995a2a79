/*
 * Models a proto3 message with no declared fields, so every field found in the input is kept as
 * raw unknown bytes and written back unchanged. The companion ADAPTER sizes, encodes and decodes
 * only those bytes, and CREATOR reuses the same adapter for parceling.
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
import okio.ByteString

class PaymentAccount(
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<PaymentAccount, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Only the unknown bytes can differ between instances, so this is the sole value copy can
     * replace.
     */
    fun copy(unknownFields: ByteString = this.unknownFields): PaymentAccount =
            PaymentAccount(unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PaymentAccount) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Unlike Payment, the hash is not cached in the inherited field; it is recomputed from the
     * unknown bytes on each call.
     */
    override fun hashCode(): Int = unknownFields.hashCode()

    /**
     * Unknown bytes are never listed, so every instance prints as PaymentAccount{} whatever it
     * carries.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        return result.joinToString(prefix = "PaymentAccount{", separator = ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<PaymentAccount> = object : ProtoAdapter<PaymentAccount>(
            FieldEncoding.LENGTH_DELIMITED,
            PaymentAccount::class,
            "type.googleapis.com/pbspay.PaymentAccount",
            Syntax.PROTO_3,
            null,
            "protobuf/api/pay/common.proto"
        ) {
            // The size is just the length of the kept bytes, so a 6-byte input re-encodes to
            // exactly 6 bytes.
            override fun encodedSize(value: PaymentAccount): Int {
                var size = value.unknownFields.size
                return size
            }

            override fun encode(writer: ProtoWriter, value: PaymentAccount) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: PaymentAccount) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): PaymentAccount {
                // Every tag goes to readUnknownField, so nothing is interpreted and all input
                // fields end up in unknownFields.
                val unknownFields = reader.forEachTag(reader::readUnknownField)
                return PaymentAccount(
                    unknownFields = unknownFields
                )
            }

            // Because all content lives in unknownFields, redacting yields an account equal to
            // PaymentAccount().
            override fun redact(value: PaymentAccount): PaymentAccount = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentAccount> = AndroidMessage.newCreator(ADAPTER)
    }
}
