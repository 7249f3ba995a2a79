/*
 * Represents a proto3 request message of three strings, checksum, order_no and reason at tags 1 to
 * 3, and converts it to and from protobuf bytes through the Wire ADAPTER in its companion. Each
 * field defaults to the empty string, which is also what the adapter treats as absent: empty
 * fields are neither counted nor written, and decoding gives the default for every tag it did not
 * see. Unrecognised tags survive a decode and re-encode in unknownFields. CREATOR reuses the
 * adapter, so parcelling goes through the encoded form.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Because empty strings are left off the wire, a field sent empty cannot be told apart from one
 * that was never set.
 */
class PayCancelReq(
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val checksum: String = "",
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "orderNo",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val order_no: String = "",
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2
    )
    val reason: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<PayCancelReq, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so a changed request has to be made with copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
        checksum: String = this.checksum,
        order_no: String = this.order_no,
        reason: String = this.reason,
        unknownFields: ByteString = this.unknownFields
    ): PayCancelReq = PayCancelReq(checksum, order_no, reason, unknownFields)

    /**
     * All three strings and unknownFields must match for two requests to be equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PayCancelReq) return false
        if (unknownFields != other.unknownFields) return false
        if (checksum != other.checksum) return false
        if (order_no != other.order_no) return false
        if (reason != other.reason) return false
        return true
    }

    override fun hashCode(): Int {
        // The cached value is computed once, and 0 counts as not computed; with unknownFields hash
        // u and string hashes c, o and r the result is ((u*37 + c)*37 + o)*37 + r, with Int
        // overflow simply wrapping.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + checksum.hashCode()
            result = result * 37 + order_no.hashCode()
            result = result * 37 + reason.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        // Every field is printed even when empty, and each value goes through Wire's sanitize,
        // which escapes characters such as commas and braces so a value cannot look like a field
        // boundary.
        val result = mutableListOf<String>()
        result += """checksum=${sanitize(checksum)}"""
        result += """order_no=${sanitize(order_no)}"""
        result += """reason=${sanitize(reason)}"""
        return result.joinToString(prefix = "PayCancelReq{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PayCancelReq> = object : ProtoAdapter<PayCancelReq>(
            FieldEncoding.LENGTH_DELIMITED,
            PayCancelReq::class,
            "type.googleapis.com/pbspay.PayCancelReq",
            Syntax.PROTO_3,
            null,
            "protobuf/api/pay/pay.proto"
        ) {
            // Adds, for each non-empty string, its key byte, a length varint and its UTF-8 bytes,
            // plus the raw size of unknownFields; an order_no of 10 ASCII characters adds 1 + 1 +
            // 10 = 12 bytes. It must agree with encode because it sizes the length prefix.
            override fun encodedSize(value: PayCancelReq): Int {
                var size = value.unknownFields.size
                if (value.checksum != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.checksum)
                if (value.order_no != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.order_no)
                if (value.reason != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.reason)
                return size
            }

            override fun encode(writer: ProtoWriter, value: PayCancelReq) {
                if (value.checksum != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.checksum)
                if (value.order_no != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.order_no)
                if (value.reason != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reason)
                writer.writeBytes(value.unknownFields)
            }

            // Fields go out in reverse, reason to checksum, because ReverseProtoWriter builds the
            // buffer from the end; the resulting bytes match the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: PayCancelReq) {
                writer.writeBytes(value.unknownFields)
                if (value.reason != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reason)
                if (value.order_no != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.order_no)
                if (value.checksum != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.checksum)
            }

            override fun decode(reader: ProtoReader): PayCancelReq {
                var checksum: String = ""
                var order_no: String = ""
                var reason: String = ""
                // Tags other than 1 to 3 are collected into the returned unknownFields, and a
                // repeated tag keeps only its last value.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> checksum = ProtoAdapter.STRING.decode(reader)
                        2 -> order_no = ProtoAdapter.STRING.decode(reader)
                        3 -> reason = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PayCancelReq(
                    checksum = checksum,
                    order_no = order_no,
                    reason = reason,
                    unknownFields = unknownFields
                )
            }

            // No field is marked as redacted, so redaction only drops unknownFields and leaves
            // checksum, order_no and reason as they are.
            override fun redact(value: PayCancelReq): PayCancelReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PayCancelReq> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
