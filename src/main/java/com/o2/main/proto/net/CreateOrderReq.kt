/*
 * Holds the request sent to create an order as an immutable proto3 message: seven scalar or nested
 * fields plus a string-to-string map, with the bytes of unrecognised tags kept in unknownFields.
 * The companion ADAPTER is the single codec, and the same object is handed to the Message base
 * class. encodedSize, both encode overloads and decode all read or build these same fields. A
 * field at its proto3 default (null, empty string or 0L) is skipped on the wire, so a decoded
 * message cannot tell "unset" from "set to the default". Instances change only through copy, which
 * goes back through the constructor.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Every constructor parameter has a default, so CreateOrderReq() is a valid empty request. The
 * WireField tag numbers 1 to 8 must stay in step with the tags used in the adapter below.
 */
class CreateOrderReq(
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.RechargeReq#ADAPTER",
        jsonName = "rechargeReq",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val recharge_req: RechargeReq? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val type: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    val fuid: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "roomId",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3,
    )
    val room_id: String = "",
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "groupId",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4,
    )
    val group_id: String = "",
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "familyId",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 5,
    )
    val family_id: String = "",
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        jsonName = "discountId",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 6,
    )
    val discount_id: Long = 0L,
    extra: Map<String, String> = emptyMap(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<CreateOrderReq, Nothing>(ADAPTER, unknownFields) {
    // extra is declared in the body rather than as a constructor property so that the constructor
    // argument goes through immutableCopyOf first. equals, hashCode, toString and the adapter all
    // read the value immutableCopyOf returns, not the caller's argument.
    @field:WireField(
        tag = 8,
        keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 7,
    )
    val extra: Map<String, String> = immutableCopyOf("extra", extra)

    @Deprecated(message =
        "Shouldn't be used in Kotlin")
    // Always throws AssertionError, so use copy to build a changed instance.
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // unknownFields is compared before the known fields, so two requests with identical known
    // fields but different retained unknown bytes are not equal. extra is compared as a map, so
    // the order of its entries does not matter.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CreateOrderReq) return false
        if (unknownFields != other.unknownFields) return false
        if (recharge_req != other.recharge_req) return false
        if (type != other.type) return false
        if (fuid != other.fuid) return false
        if (room_id != other.room_id) return false
        if (group_id != other.group_id) return false
        if (family_id != other.family_id) return false
        if (discount_id != other.discount_id) return false
        if (extra != other.extra) return false
        return true
    }

    // Caches the hash in the base class's hashCode slot, where 0 means "not yet computed". Each
    // field is folded in as result * 37 + fieldHash; for example, a running 2 followed by a field
    // hash of 5 gives 79. If the final sum is itself 0, the hash is recomputed on every call,
    // which still gives the same answer because every field is a val.
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (recharge_req?.hashCode() ?: 0)
            result = result * 37 + type.hashCode()
            result = result * 37 + fuid.hashCode()
            result = result * 37 + room_id.hashCode()
            result = result * 37 + group_id.hashCode()
            result = result * 37 + family_id.hashCode()
            result = result * 37 + discount_id.hashCode()
            result = result * 37 + extra.hashCode()
            super.hashCode = result
        }
        return result
    }

    // String fields pass through sanitize and are always listed, even when empty. recharge_req
    // appears only when it is non-null, and extra only when it is non-empty. discount_id is
    // printed as a plain number, so a default request shows discount_id=0.
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (recharge_req != null) result +=
                """recharge_req=$recharge_req"""
        result += """type=${sanitize(type)}"""
        result += """fuid=${sanitize(fuid)}"""
        result += """room_id=${sanitize(room_id)}"""
        result += """group_id=${sanitize(group_id)}"""
        result += """family_id=${sanitize(family_id)}"""
        result += """discount_id=$discount_id"""
        if (extra.isNotEmpty()) result +=
                """extra=$extra"""
        return result.joinToString(prefix = "CreateOrderReq{", separator =
                ", ", postfix = "}")
    }

    // Each argument defaults to the current value, so copy(type = "x") changes only type. The
    // result goes through the primary constructor, so extra passes through immutableCopyOf again.
    fun copy(
        recharge_req: RechargeReq? = this.recharge_req,
        type: String = this.type,
        fuid: String = this.fuid,
        room_id: String = this.room_id,
        group_id: String = this.group_id,
        family_id: String = this.family_id,
        discount_id: Long = this.discount_id,
        extra: Map<String, String> = this.extra,
        unknownFields: ByteString = this.unknownFields,
    ): CreateOrderReq = CreateOrderReq(
        recharge_req = recharge_req,
        type = type,
        fuid = fuid,
        room_id = room_id,
        group_id = group_id,
        family_id = family_id,
        discount_id = discount_id,
        extra = extra,
        unknownFields = unknownFields,
    )

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<CreateOrderReq> = object :
                ProtoAdapter<CreateOrderReq>(
            FieldEncoding.LENGTH_DELIMITED,
            CreateOrderReq::class,
            "type.googleapis.com/o2.net.CreateOrderReq",
            Syntax.PROTO_3,
            null,
            "api/assets_svc.proto"
        ) {
            // The map adapter is created on first use and then reused. It reads and writes field 8
            // as repeated string-to-string key/value entries.
            private val mapAdapter: Lazy<ProtoAdapter<Map<String, String>>> =
                lazy {
                ProtoAdapter.newMapAdapter(ProtoAdapter.STRING,
                        ProtoAdapter.STRING) }

            // Adds up the tagged sizes of exactly the fields encode writes, under the same skip
            // conditions, plus the raw length of unknownFields. For example, type = "AB" on its
            // own costs 4 bytes: one key byte for tag 2, one length byte and two data bytes.
            // discount_id = 5 adds 2 bytes, while a negative discount_id adds 11 because INT64
            // writes negative values as ten-byte varints.
            override fun encodedSize(value: CreateOrderReq): Int {
                var size = value.unknownFields.size
                if (value.recharge_req != null) size += RechargeReq.ADAPTER.encodedSizeWithTag(1,
                        value.recharge_req)
                if (value.type != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(2, value.type)
                if (value.fuid != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(3, value.fuid)
                if (value.room_id != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(4,
                        value.room_id)
                if (value.group_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.group_id)
                if (value.family_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.family_id)
                if (value.discount_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(7, value.discount_id)
                size += mapAdapter.value.encodedSizeWithTag(8, value.extra)
                return size
            }

            // Writes the fields in ascending tag order and skips any at its default. It then
            // appends unknownFields verbatim, so the bytes of unrecognised tags survive a
            // decode-then-encode round trip.
            override fun encode(writer: ProtoWriter, value: CreateOrderReq) {
                if (value.recharge_req != null) RechargeReq.ADAPTER.encodeWithTag(writer, 1,
                        value.recharge_req)
                if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer,
                        2, value.type)
                if (value.fuid != "") ProtoAdapter.STRING.encodeWithTag(writer,
                        3, value.fuid)
                if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(
                        writer, 4, value.room_id)
                if (value.group_id != "") ProtoAdapter.STRING.encodeWithTag(
                        writer, 5, value.group_id)
                if (value.family_id != "") ProtoAdapter.STRING.encodeWithTag(
                        writer, 6, value.family_id)
                if (value.discount_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.discount_id)
                mapAdapter.value.encodeWithTag(writer, 8, value.extra)
                writer.writeBytes(value.unknownFields)
            }

            // A reverse writer builds its output from the end backwards, so these steps run
            // opposite to the forward encode: unknownFields first, then tags 8 down to 1. The
            // finished bytes come out in the same layout as the forward path.
            override fun encode(writer: ReverseProtoWriter,
                    value: CreateOrderReq) {
                writer.writeBytes(value.unknownFields)
                mapAdapter.value.encodeWithTag(writer, 8, value.extra)
                if (value.discount_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.discount_id)
                if (value.family_id != "") ProtoAdapter.STRING.encodeWithTag(
                        writer, 6, value.family_id)
                if (value.group_id != "") ProtoAdapter.STRING.encodeWithTag(
                        writer, 5, value.group_id)
                if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(
                        writer, 4, value.room_id)
                if (value.fuid != "") ProtoAdapter.STRING.encodeWithTag(writer,
                        3, value.fuid)
                if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer,
                        2, value.type)
                if (value.recharge_req != null) RechargeReq.ADAPTER.encodeWithTag(writer, 1,
                        value.recharge_req)
            }

            // Starts every field at its proto3 default and overwrites it for each tag read. A tag
            // absent from the input leaves the default in place. A scalar or message tag that
            // appears more than once keeps the last value read, so tag 1 replaces any earlier
            // RechargeReq rather than merging with it.
            override fun decode(reader: ProtoReader): CreateOrderReq {
                var recharge_req: RechargeReq? = null
                var type: String = ""
                var fuid: String = ""
                var room_id: String = ""
                var group_id: String = ""
                var family_id: String = ""
                var discount_id: Long = 0L
                val extra = mutableMapOf<String, String>()
                // forEachTag loops until the message ends and returns the bytes collected by
                // readUnknownField, which become the result's unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> recharge_req = RechargeReq.ADAPTER.decode(
                                reader)
                        2 -> type = ProtoAdapter.STRING.decode(reader)
                        3 -> fuid = ProtoAdapter.STRING.decode(reader)
                        4 -> room_id = ProtoAdapter.STRING.decode(reader)
                        5 -> group_id = ProtoAdapter.STRING.decode(reader)
                        6 -> family_id = ProtoAdapter.STRING.decode(reader)
                        7 -> discount_id = ProtoAdapter.INT64.decode(reader)
                        // putAll merges the entries from every tag-8 record instead of replacing
                        // the map. Entries spread over several records all survive, and a key seen
                        // twice keeps its later value.
                        8 -> extra.putAll(mapAdapter.value.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return CreateOrderReq(
                    recharge_req = recharge_req,
                    type = type,
                    fuid = fuid,
                    room_id = room_id,
                    group_id = group_id,
                    family_id = family_id,
                    discount_id = discount_id,
                    extra = extra,
                    unknownFields = unknownFields
                )
            }

            // Only recharge_req is redacted, through its own adapter, and unknownFields is
            // dropped. The string fields, discount_id and extra pass through unchanged.
            override fun redact(value: CreateOrderReq): CreateOrderReq =
                    value.copy(
                recharge_req = value.recharge_req?.let(RechargeReq.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        // Fixes the Java serialization version of this class at 0L.
        private const val serialVersionUID: Long = 0L
    }
}
