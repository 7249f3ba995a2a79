/*
 * Holds the outcome of one pay order (three order ids, a SpayStatus and a message) as an immutable
 * protobuf message, with a ProtoAdapter that writes and reads it in proto3 form. Fields equal to
 * their defaults (empty string, SPAY_STATUS_NONE) are left off the wire and come back as those
 * same defaults when decoded, so such values round-trip. Tags the adapter does not know, and
 * status numbers SpayStatus cannot map, are kept in unknownFields, which take part in equality,
 * hashing and re-encoding. Instances are made by the constructor or by copy, and CREATOR reuses
 * ADAPTER to rebuild them from a Parcel.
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
 * Result of an order
 *
 * @property [status] Order status
 * @property [msg] Result description
 */
class SpayOrderResult(
        @field:WireField(
                tag = 1,
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                label = WireField.Label.OMIT_IDENTITY,
                jsonName = "orderNo",
                schemaIndex = 0
        )
        val order_no: String = "",
        @field:WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                label = WireField.Label.OMIT_IDENTITY,
                jsonName = "payOrderId",
                schemaIndex = 1
        )
        val pay_order_id: String = "",
        @field:WireField(
                tag = 3,
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                label = WireField.Label.OMIT_IDENTITY,
                jsonName = "platOrderId",
                schemaIndex = 2
        )
        val plat_order_id: String = "",
        @field:WireField(
                tag = 4,
                adapter = "com.evmevik.pbspay.SpayStatus#ADAPTER",
                label = WireField.Label.OMIT_IDENTITY,
                schemaIndex = 3
        )
        val status: SpayStatus = SpayStatus.SPAY_STATUS_NONE,
        @field:WireField(
                tag = 5,
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                label = WireField.Label.OMIT_IDENTITY,
                schemaIndex = 4
        )
        val msg: String = "",
        unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<SpayOrderResult, Nothing>(ADAPTER, unknownFields) {
    // Always throws AssertionError; derive changed instances with copy instead.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Each parameter defaults to this instance's value, so callers name only the fields they
    // change, and unknownFields is carried over unless replaced.
    fun copy(
            order_no: String = this.order_no,
            pay_order_id: String = this.pay_order_id,
            plat_order_id: String = this.plat_order_id,
            status: SpayStatus = this.status,
            msg: String = this.msg,
            unknownFields: ByteString = this.unknownFields
    ): SpayOrderResult = SpayOrderResult(order_no, pay_order_id, plat_order_id, status, msg,
            unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SpayOrderResult) return false
        // Unknown fields count here: two results with identical known fields but different
        // preserved unknown bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (order_no != other.order_no) return false
        if (pay_order_id != other.pay_order_id) return false
        if (plat_order_id != other.plat_order_id) return false
        if (status != other.status) return false
        if (msg != other.msg) return false
        return true
    }

    override fun hashCode(): Int {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed, so a
        // combination that really comes out as 0 is recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Multiplying by 37 before adding each field makes the same value in different fields
            // give different hashes.
            result = result * 37 + order_no.hashCode()
            result = result * 37 + pay_order_id.hashCode()
            result = result * 37 + plat_order_id.hashCode()
            result = result * 37 + status.hashCode()
            result = result * 37 + msg.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // String fields pass through sanitize while status prints its enum name; unknownFields are
        // not shown.
        result += """order_no=${sanitize(order_no)}"""
        result += """pay_order_id=${sanitize(pay_order_id)}"""
        result += """plat_order_id=${sanitize(plat_order_id)}"""
        result += """status=$status"""
        result += """msg=${sanitize(msg)}"""
        return result.joinToString(prefix = "SpayOrderResult{", separator = ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        /**
         * The one adapter for this message: encodedSize, both encode overloads and decode must
         * agree on which fields are written and on their tag order.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<SpayOrderResult> = object : ProtoAdapter<SpayOrderResult>(
                FieldEncoding.LENGTH_DELIMITED,
                SpayOrderResult::class,
                "type.googleapis.com/pbspay.SpayOrderResult",
                Syntax.PROTO_3,
                null,
                "protobuf/api/pay/pay.proto"
        ) {
            override fun encodedSize(value: SpayOrderResult): Int {
                var size = value.unknownFields.size
                // Each field adds its size only under the same non-default test that encode uses,
                // or length prefixes would disagree with the bytes written; for example order_no
                // "A1" adds 4: one tag byte, one length byte and two data bytes.
                if (value.order_no != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
                        value.order_no)
                if (value.pay_order_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(
                        2, value.pay_order_id)
                if (value.plat_order_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(
                        3, value.plat_order_id)
                if (value.status != SpayStatus.SPAY_STATUS_NONE) size +=
                        SpayStatus.ADAPTER.encodedSizeWithTag(4, value.status)
                if (value.msg != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.msg)
                return size
            }

            override fun encode(writer: ProtoWriter, value: SpayOrderResult) {
                // Forward order: tags 1 to 5, then the preserved unknown bytes last.
                if (value.order_no != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.order_no)
                if (value.pay_order_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.pay_order_id)
                if (value.plat_order_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.plat_order_id)
                if (value.status != SpayStatus.SPAY_STATUS_NONE) SpayStatus.ADAPTER.encodeWithTag(writer, 4, value.status)
                if (value.msg != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.msg)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: SpayOrderResult) {
                // The reverse writer fills its buffer back to front, so unknown bytes go first and
                // tags descend from 5 to 1, giving the same final byte order as the forward
                // encode.
                writer.writeBytes(value.unknownFields)
                if (value.msg != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.msg)
                if (value.status != SpayStatus.SPAY_STATUS_NONE) SpayStatus.ADAPTER.encodeWithTag(writer, 4, value.status)
                if (value.plat_order_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.plat_order_id)
                if (value.pay_order_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.pay_order_id)
                if (value.order_no != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.order_no)
            }

            override fun decode(reader: ProtoReader): SpayOrderResult {
                // Locals start at the proto3 defaults, so a tag absent from the input leaves its
                // field empty or SPAY_STATUS_NONE, and a tag seen twice keeps its last value.
                var order_no: String = ""
                var pay_order_id: String = ""
                var plat_order_id: String = ""
                var status: SpayStatus = SpayStatus.SPAY_STATUS_NONE
                var msg: String = ""
                // forEachTag reads to the end of the message and returns the bytes gathered by
                // readUnknownField and addUnknownField, which become unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> order_no = ProtoAdapter.STRING.decode(reader)
                        2 -> pay_order_id = ProtoAdapter.STRING.decode(reader)
                        3 -> plat_order_id = ProtoAdapter.STRING.decode(reader)
                        // A status number that SpayStatus.fromValue does not list, such as 25,
                        // makes the adapter throw; the raw number is then stored as a varint
                        // unknown field and status keeps its previous value, so encoding the
                        // result writes 25 back after the known fields.
                        4 -> try {
                            status = SpayStatus.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        5 -> msg = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return SpayOrderResult(
                        order_no = order_no,
                        pay_order_id = pay_order_id,
                        plat_order_id = plat_order_id,
                        status = status,
                        msg = msg,
                        unknownFields = unknownFields
                )
            }

            // No field carries a redaction mark, so redacting only drops unknownFields and keeps
            // all five values.
            override fun redact(value: SpayOrderResult): SpayOrderResult = value.copy(
                    unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Rebuilds instances from a Parcel by decoding its bytes with ADAPTER.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SpayOrderResult> = AndroidMessage.newCreator(ADAPTER)
    }
}
