/*
 * Defines a proto3 message with two 64-bit counters, wishes on tag 1 and single_days on tag 2,
 * plus a 32-bit status on tag 3, all varint-encoded through the companion ADAPTER. Any field equal
 * to zero is skipped on encode and comes back as zero on decode, so a zero value cannot be told
 * apart from an absent one. Tags the adapter does not recognise travel in unknownFields, are
 * written after the known fields, and take part in equals and hashCode. Instances are immutable,
 * and copy builds altered versions.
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

class NestInfo(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val wishes: Long = 0L,

    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "singleDays",
        schemaIndex = 1
    )
    val single_days: Long = 0L,

    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2
    )
    val status: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<NestInfo, Nothing>(ADAPTER, unknownFields) {

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is NestInfo) return false
        // Instances whose known fields match are still unequal if the unknown bytes they carry
        // differ.
        if (unknownFields != other.unknownFields) return false
        if (wishes != other.wishes) return false
        if (single_days != other.single_days) return false
        if (status != other.status) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the Message base after the first call, which is sound only because
        // every field is an immutable val. A computed hash of 0 is recomputed each time.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Long.hashCode folds the high 32 bits into the low 32 bits, so a change confined to
            // the upper bits still alters the hash.
            result = result * 37 + wishes.hashCode()
            result = result * 37 + single_days.hashCode()
            result = result * 37 + status.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """wishes=$wishes"""
        result += """single_days=$single_days"""
        result += """status=$status"""
        // Produces, for example, NestInfo{wishes=3, single_days=0, status=1}; unknownFields are
        // not shown.
        return result.joinToString(prefix = "NestInfo{", separator = ", ", postfix = "}")
    }

    fun copy(
        wishes: Long = this.wishes,
        single_days: Long = this.single_days,
        status: Int = this.status,
        unknownFields: ByteString = this.unknownFields
    ): NestInfo = NestInfo(wishes, single_days, status, unknownFields)


    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<NestInfo> = object : ProtoAdapter<NestInfo>(
            FieldEncoding.LENGTH_DELIMITED,
            NestInfo::class,
            "type.googleapis.com/o2.net.NestInfo",
            Syntax.PROTO_3,
            null,
            "api/single_svc.proto"
        ) {
            // This must match what encode writes. For example, wishes=300 costs 1 tag byte plus 2
            // varint bytes, giving 3. A negative status such as -1 is sign-extended to a 10-byte
            // varint, giving 11 bytes with its tag.
            override fun encodedSize(value: NestInfo): Int {
                var size = value.unknownFields.size
                if (value.wishes != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.wishes)
                if (value.single_days != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.single_days)
                if (value.status != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.status)
                return size
            }

            // Known fields are written in ascending tag order, and the preserved unknown bytes are
            // appended last.
            override fun encode(writer: ProtoWriter, value: NestInfo) {
                if (value.wishes != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.wishes)
                if (value.single_days != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.single_days)
                if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.status)
                writer.writeBytes(value.unknownFields)
            }

            // Written back to front for ReverseProtoWriter, so the bytes come out in the same
            // order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: NestInfo) {
                writer.writeBytes(value.unknownFields)
                if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.status)
                if (value.single_days != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.single_days)
                if (value.wishes != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.wishes)
            }

            override fun decode(reader: ProtoReader): NestInfo {
                var wishes: Long = 0L
                var single_days: Long = 0L
                var status: Int = 0
                // If a tag appears more than once, the last value read wins, since each read
                // overwrites the local variable. Fields absent from the input stay zero.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> wishes = ProtoAdapter.INT64.decode(reader)
                        2 -> single_days = ProtoAdapter.INT64.decode(reader)
                        // An INT32 read takes a varint and keeps its low 32 bits, which is how a
                        // 10-byte negative value round-trips.
                        3 -> status = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return NestInfo(
                    wishes = wishes,
                    single_days = single_days,
                    status = status,
                    unknownFields = unknownFields
                )
            }

            // Only unknownFields are cleared; none of the three fields is marked for redaction, so
            // their values are kept.
            override fun redact(value: NestInfo): NestInfo = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }

    /**
     * Builders are not supported, so calling this always throws AssertionError.
     */
    override fun newBuilder() :Nothing= throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
}
