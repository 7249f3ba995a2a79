/*
 * Holds one immutable proto3 message of thirteen scalar and nested fields, together with the Wire
 * ProtoAdapter that sizes, writes, reads and redacts it. Bytes come in through ADAPTER.decode,
 * which fills locals and calls the constructor. Instances go out through encodedSize and one of
 * the two encode overloads. Any field equal to its proto3 default ("", 0, false or null) is left
 * off the wire and comes back as that default on decode. Tags outside 1 to 13 survive a round trip
 * as unknownFields, and equals, hashCode, toString and copy all cover the same thirteen fields.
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

/**
 * Each constructor parameter becomes a read-only property of the same name, and each default
 * equals the value the adapter treats as absent, so a default-built instance encodes to nothing
 * but its unknownFields.
 */
class PbLivePkInfo(
    pk_id: String = "",
    source: String = "",
    start: Long = 0L,
    end: Long = 0L,
    service_timestamp: Long = 0L,
    over_time: Long = 0L,
    status: Int = 0,
    rtc_token0: String = "",
    rtc_token1: String = "",
    my_pk_data: PbPkRoomInfo? = null,
    other_pk_data: PbPkRoomInfo? = null,
    stop_type: Int = 0,
    other_enter_flag: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PbLivePkInfo, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws AssertionError, because the second type argument of Message is Nothing and no
     * builder exists; use copy to derive a changed instance.
     */
    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    /**
     * OMIT_IDENTITY matches the adapter's checks: an empty pk_id is not written, and a message
     * without tag 1 decodes to an empty pk_id, so the two cannot be told apart.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "pkId",
        schemaIndex = 0
    )
    val pk_id: String = pk_id

    /**
     * This annotation has no jsonName, unlike most of the others here, so any JSON name for source
     * falls back to whatever default the library applies.
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val source: String = source

    /**
     * INT64 is written as a plain varint, so a negative start costs ten bytes while a small
     * positive one costs one.
     */
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2
    )
    val start: Long = start

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3
    )
    val end: Long = end

    /**
     * service_timestamp is carried as a raw Long; nothing in this class checks or converts its
     * unit.
     */
    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "serviceTimestamp",
        schemaIndex = 4
    )
    val service_timestamp: Long = service_timestamp

    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "overTime",
        schemaIndex = 5
    )
    val over_time: Long = over_time

    /**
     * INT32 uses a varint without zigzag, so a negative status is sign-extended and takes ten
     * bytes on the wire.
     */
    @WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 6
    )
    val status: Int = status

    @WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "rtcToken0",
        schemaIndex = 7
    )
    val rtc_token0: String = rtc_token0

    @WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "rtcToken1",
        schemaIndex = 8
    )
    val rtc_token1: String = rtc_token1

    /**
     * Null means absent on the wire. A present but empty PbPkRoomInfo is still non-null, so it is
     * written with its tag and a zero length and comes back non-null.
     */
    @WireField(
        tag = 10,
        adapter = "com.o2.main.proto.net.PbPkRoomInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "myPkData",
        schemaIndex = 9
    )
    val my_pk_data: PbPkRoomInfo? = my_pk_data

    @WireField(
        tag = 11,
        adapter = "com.o2.main.proto.net.PbPkRoomInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "otherPkData",
        schemaIndex = 10
    )
    val other_pk_data: PbPkRoomInfo? = other_pk_data

    @WireField(
        tag = 12,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "stopType",
        schemaIndex = 11
    )
    val stop_type: Int = stop_type

    /**
     * Only true is ever written; false is the default and is omitted, so decode yields false when
     * tag 13 is missing.
     */
    @WireField(
        tag = 13,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "otherEnterFlag",
        schemaIndex = 12
    )
    val other_enter_flag: Boolean = other_enter_flag

    /**
     * unknownFields are compared first, so two messages with the same thirteen known fields but
     * different unknown bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbLivePkInfo) return false
        if (unknownFields != other.unknownFields) return false
        if (pk_id != other.pk_id) return false
        if (source != other.source) return false
        if (start != other.start) return false
        if (end != other.end) return false
        if (service_timestamp != other.service_timestamp) return false
        if (over_time != other.over_time) return false
        if (status != other.status) return false
        if (rtc_token0 != other.rtc_token0) return false
        if (rtc_token1 != other.rtc_token1) return false
        if (my_pk_data != other.my_pk_data) return false
        if (other_pk_data != other.other_pk_data) return false
        if (stop_type != other.stop_type) return false
        if (other_enter_flag != other.other_enter_flag) return false
        return true
    }

    /**
     * The result is cached in the inherited hashCode field, with 0 meaning not yet computed; a
     * hash that really works out to 0 is recomputed on every call.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            // Each step multiplies by 37 and adds the next field's hash, so order matters; for
            // example seed 1 then pk_id hash 2 gives 1*37+2 = 39. A null nested message
            // contributes 0 through Kotlin's Any?.hashCode().
            result = unknownFields.hashCode()
            result = result * 37 + pk_id.hashCode()
            result = result * 37 + source.hashCode()
            result = result * 37 + start.hashCode()
            result = result * 37 + end.hashCode()
            result = result * 37 + service_timestamp.hashCode()
            result = result * 37 + over_time.hashCode()
            result = result * 37 + status.hashCode()
            result = result * 37 + rtc_token0.hashCode()
            result = result * 37 + rtc_token1.hashCode()
            result = result * 37 + my_pk_data.hashCode()
            result = result * 37 + other_pk_data.hashCode()
            result = result * 37 + stop_type.hashCode()
            result = result * 37 + other_enter_flag.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * String fields go through sanitize, null nested messages are left out entirely, and
     * unknownFields are never printed, giving output shaped like PbLivePkInfo{pk_id=...,
     * source=..., ...}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """pk_id=${sanitize(pk_id)}"""
        result += """source=${sanitize(source)}"""
        result += """start=$start"""
        result += """end=$end"""
        result += """service_timestamp=$service_timestamp"""
        result += """over_time=$over_time"""
        result += """status=$status"""
        result += """rtc_token0=${sanitize(rtc_token0)}"""
        result += """rtc_token1=${sanitize(rtc_token1)}"""
        if (my_pk_data != null) result += """my_pk_data=$my_pk_data"""
        if (other_pk_data != null) result += """other_pk_data=$other_pk_data"""
        result += """stop_type=$stop_type"""
        result += """other_enter_flag=$other_enter_flag"""
        return result.joinToString(prefix = "PbLivePkInfo{", separator = ", ", postfix = "}")
    }

    /**
     * Returns a new instance in which any argument left out keeps this instance's value; redact
     * below relies on it to replace only the nested fields and unknownFields.
     */
    fun copy(
        pk_id: String = this.pk_id,
        source: String = this.source,
        start: Long = this.start,
        end: Long = this.end,
        service_timestamp: Long = this.service_timestamp,
        over_time: Long = this.over_time,
        status: Int = this.status,
        rtc_token0: String = this.rtc_token0,
        rtc_token1: String = this.rtc_token1,
        my_pk_data: PbPkRoomInfo? = this.my_pk_data,
        other_pk_data: PbPkRoomInfo? = this.other_pk_data,
        stop_type: Int = this.stop_type,
        other_enter_flag: Boolean = this.other_enter_flag,
        unknownFields: ByteString = this.unknownFields
    ): PbLivePkInfo = PbLivePkInfo(pk_id, source, start, end, service_timestamp, over_time, status, rtc_token0, rtc_token1,
            my_pk_data, other_pk_data, stop_type, other_enter_flag, unknownFields)

    companion object {
        // JvmField exposes ADAPTER as a static field to Java, and the annotations above name it as
        // the adapter for tags 10 and 11 on the nested type, so its name must stay.
        @JvmField
        val ADAPTER: ProtoAdapter<PbLivePkInfo> = object : ProtoAdapter<PbLivePkInfo>(
            FieldEncoding.LENGTH_DELIMITED,
            PbLivePkInfo::class,
            "type.googleapis.com/o2.net.PbLivePkInfo",
            Syntax.PROTO_3,
            null,
            "api/pb_game.proto"
        ) {
            // This must skip exactly the fields that encode skips, or the length prefix written
            // for an enclosing message will be wrong. For example, pk_id "ab" costs one key byte,
            // (1<<3)|2 = 10, plus one length byte plus two data bytes, 4 in all, and start 5 adds
            // 2.
            override fun encodedSize(value: PbLivePkInfo): Int {
                var size = value.unknownFields.size
                if (value.pk_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.pk_id)
                if (value.source != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.source)
                if (value.start != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.start)
                if (value.end != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.end)
                if (value.service_timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.service_timestamp)
                if (value.over_time != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(6, value.over_time)
                if (value.status != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.status)
                if (value.rtc_token0 != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.rtc_token0)
                if (value.rtc_token1 != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.rtc_token1)
                if (value.my_pk_data != null) size += PbPkRoomInfo.ADAPTER.encodedSizeWithTag(10, value.my_pk_data)
                if (value.other_pk_data != null) size += PbPkRoomInfo.ADAPTER.encodedSizeWithTag(11, value.other_pk_data)
                if (value.stop_type != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(12, value.stop_type)
                if (value.other_enter_flag) size += ProtoAdapter.BOOL.encodedSizeWithTag(13, value.other_enter_flag)
                return size
            }

            // The forward writer gets known fields in ascending tag order and then the raw unknown
            // bytes, so re-encoding a decoded message puts unrecognised tags after all known ones.
            override fun encode(writer: ProtoWriter, value: PbLivePkInfo) {
                if (value.pk_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.pk_id)
                if (value.source != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.source)
                if (value.start != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.start)
                if (value.end != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.end)
                if (value.service_timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.service_timestamp)
                if (value.over_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.over_time)
                if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.status)
                if (value.rtc_token0 != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.rtc_token0)
                if (value.rtc_token1 != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.rtc_token1)
                if (value.my_pk_data != null) PbPkRoomInfo.ADAPTER.encodeWithTag(writer, 10, value.my_pk_data)
                if (value.other_pk_data != null) PbPkRoomInfo.ADAPTER.encodeWithTag(writer, 11, value.other_pk_data)
                if (value.stop_type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 12, value.stop_type)
                if (value.other_enter_flag) ProtoAdapter.BOOL.encodeWithTag(writer, 13, value.other_enter_flag)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter builds output from the end backwards, so steps run in mirror
            // order: unknownFields first, then tags 13 down to 1, which leaves the final bytes in
            // the same order the forward encode produces.
            override fun encode(writer: ReverseProtoWriter, value: PbLivePkInfo) {
                writer.writeBytes(value.unknownFields)
                if (value.other_enter_flag) ProtoAdapter.BOOL.encodeWithTag(writer, 13, value.other_enter_flag)
                if (value.stop_type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 12, value.stop_type)
                if (value.other_pk_data != null) PbPkRoomInfo.ADAPTER.encodeWithTag(writer, 11, value.other_pk_data)
                if (value.my_pk_data != null) PbPkRoomInfo.ADAPTER.encodeWithTag(writer, 10, value.my_pk_data)
                if (value.rtc_token1 != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.rtc_token1)
                if (value.rtc_token0 != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.rtc_token0)
                if (value.status != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.status)
                if (value.over_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.over_time)
                if (value.service_timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.service_timestamp)
                if (value.end != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.end)
                if (value.start != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.start)
                if (value.source != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.source)
                if (value.pk_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.pk_id)
            }

            // Locals start at the proto3 defaults, so any tag missing from the input keeps its
            // default.
            override fun decode(reader: ProtoReader): PbLivePkInfo {
                var pk_id = ""
                var source = ""
                var start = 0L
                var end = 0L
                var service_timestamp = 0L
                var over_time = 0L
                var status = 0
                var rtc_token0 = ""
                var rtc_token1 = ""
                var my_pk_data: PbPkRoomInfo? = null
                var other_pk_data: PbPkRoomInfo? = null
                var stop_type = 0
                var other_enter_flag = false
                // forEachTag loops over every field in the input and returns the bytes kept by
                // readUnknownField. A tag seen twice is simply reassigned, so the last value wins,
                // and for tags 10 and 11 a later nested message replaces an earlier one instead of
                // merging into it.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> pk_id = ProtoAdapter.STRING.decode(reader)
                        2 -> source = ProtoAdapter.STRING.decode(reader)
                        3 -> start = ProtoAdapter.INT64.decode(reader)
                        4 -> end = ProtoAdapter.INT64.decode(reader)
                        5 -> service_timestamp = ProtoAdapter.INT64.decode(reader)
                        6 -> over_time = ProtoAdapter.INT64.decode(reader)
                        7 -> status = ProtoAdapter.INT32.decode(reader)
                        8 -> rtc_token0 = ProtoAdapter.STRING.decode(reader)
                        9 -> rtc_token1 = ProtoAdapter.STRING.decode(reader)
                        10 -> my_pk_data = PbPkRoomInfo.ADAPTER.decode(reader)
                        11 -> other_pk_data = PbPkRoomInfo.ADAPTER.decode(reader)
                        12 -> stop_type = ProtoAdapter.INT32.decode(reader)
                        13 -> other_enter_flag = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // unknownFields is passed through unchanged, so the unknown bytes this decode kept
                // are the ones the next encode writes back.
                return PbLivePkInfo(
                    pk_id = pk_id,
                    source = source,
                    start = start,
                    end = end,
                    service_timestamp = service_timestamp,
                    over_time = over_time,
                    status = status,
                    rtc_token0 = rtc_token0,
                    rtc_token1 = rtc_token1,
                    my_pk_data = my_pk_data,
                    other_pk_data = other_pk_data,
                    stop_type = stop_type,
                    other_enter_flag = other_enter_flag,
                    unknownFields = unknownFields
                )
            }

            // Only the two nested messages are redacted, each through its own adapter, while every
            // scalar here, the two rtc_token strings included, is kept; unknownFields is cleared
            // because its contents cannot be inspected.
            override fun redact(value: PbLivePkInfo): PbLivePkInfo = value.copy(
            my_pk_data = value.my_pk_data?.let(PbPkRoomInfo.ADAPTER::redact),
            other_pk_data = value.other_pk_data?.let(PbPkRoomInfo.ADAPTER::redact),
            unknownFields = ByteString.EMPTY
            )
        }

        // The constant is fixed at 0L, so the serialized form of this type keeps one version
        // number.
        private const val serialVersionUID: Long = 0L
    }
}
