/*
 * Defines an immutable proto3 crash-report message for the Wire runtime, together with the adapter
 * that turns it into protobuf bytes and back. Report data enters through the constructor or copy,
 * is measured and written by ADAPTER's encodedSize and encode methods, and comes back through
 * decode, which rebuilds a new instance field by field. A field left at its empty-string or zero
 * default is skipped on the wire. Tags the decoder does not know are kept as raw bytes and written
 * out again on encode. The same adapter backs CREATOR, so an instance passed through an Android
 * Parcel travels as its protobuf encoding, and equals, hashCode, toString and copy give value
 * semantics over every property plus those retained bytes.
 */
package com.evmevik.comm.api.appcrash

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
 * Each constructor property maps to one protobuf field through its WireField annotation. The tag
 * is the wire number (8 through 33 here), the adapter names the scalar codec, jsonName gives the
 * camel-case key used in JSON forms, and schemaIndex fixes declaration order. OMIT_IDENTITY means
 * a value equal to its default ("" or 0) is never written, so after a round trip a field set to
 * zero cannot be told apart from one never set. Tag numbers below 8 are not declared, so any such
 * field in incoming bytes ends up in unknownFields rather than in a property.
 */
class CrashReport(
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val anm: String = "",
    @field:WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "crashTime",
        schemaIndex = 1
    )
    val crash_time: Long = 0L,
    @field:WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "reportTime",
        schemaIndex = 2
    )
    val report_time: Long = 0L,
    @field:WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "crashType",
        schemaIndex = 3
    )
    val crash_type: Int = 0,
    @field:WireField(
        tag = 12,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "processName",
        schemaIndex = 4
    )
    val process_name: String = "",
    @field:WireField(
        tag = 13,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "threadName",
        schemaIndex = 5
    )
    val thread_name: String = "",
    @field:WireField(
        tag = 14,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "threadId",
        schemaIndex = 6
    )
    val thread_id: String = "",
    @field:WireField(
        tag = 15,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 7
    )
    val abi: String = "",
    @field:WireField(
        tag = 16,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "usageTime",
        schemaIndex = 8
    )
    val usage_time: Long = 0L,
    @field:WireField(
        tag = 17,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "frontAndBackStatus",
        schemaIndex = 9
    )
    val front_and_back_status: Int = 0,
    @field:WireField(
        tag = 18,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 10
    )
    val net: String = "",
    @field:WireField(
        tag = 19,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 11
    )
    val rooted: Int = 0,
    @field:WireField(
        tag = 20,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 12
    )
    val brand: String = "",
    @field:WireField(
        tag = 21,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 13
    )
    val model: String = "",
    @field:WireField(
        tag = 22,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 14
    )
    val pid: String = "",
    @field:WireField(
        tag = 23,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "reportId",
        schemaIndex = 15
    )
    val report_id: String = "",
    @field:WireField(
        tag = 24,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "totalStorageSpace",
        schemaIndex = 16
    )
    val total_storage_space: Long = 0L,
    @field:WireField(
        tag = 25,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "availableStorageSpace",
        schemaIndex = 17
    )
    val available_storage_space: Long = 0L,
    @field:WireField(
        tag = 26,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "totalMemSize",
        schemaIndex = 18
    )
    val total_mem_size: Long = 0L,
    @field:WireField(
        tag = 27,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "availableMemSize",
        schemaIndex = 19
    )
    val available_mem_size: Long = 0L,
    @field:WireField(
        tag = 28,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "customData",
        schemaIndex = 20
    )
    val custom_data: String = "",
    @field:WireField(
        tag = 29,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "stackTrace",
        schemaIndex = 21
    )
    val stack_trace: String = "",
    @field:WireField(
        tag = 30,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "romDetails",
        schemaIndex = 22
    )
    val rom_details: String = "",
    @field:WireField(
        tag = 31,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "versionName",
        schemaIndex = 23
    )
    val version_name: String = "",
    @field:WireField(
        tag = 32,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "versionCode",
        schemaIndex = 24
    )
    val version_code: Long = 0L,
    // 时区
    @field:WireField(
        tag = 33,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "timeZone",
        schemaIndex = 25
    )
    val time_zone: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<CrashReport, Nothing>(ADAPTER, unknownFields) {

    // Always throws AssertionError, so this type has no builder; new values come from the
    // constructor or copy. The Nothing return type matches the second type argument given to
    // AndroidMessage.
    override fun newBuilder(): Nothing =
        throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Compares by value. The identity and type checks come first, then the retained unknown bytes,
    // then each of the 26 declared properties in declaration order, returning false at the first
    // mismatch. A property added to the class needs a line here and a matching term in hashCode,
    // or equal objects could hash differently.
    override fun equals(other: Any?): Boolean {
        // The same reference is equal without reading any field.
        if (other === this) return true
        // Null or any other type is unequal, and the smart cast after this check gives access to
        // the other object's properties.
        if (other !is CrashReport) return false
        // ByteString equality compares content. Two reports with identical properties still differ
        // if one was decoded from bytes carrying an extra unrecognized tag and the other was not.
        if (unknownFields != other.unknownFields) return false
        // Kotlin == on String compares content, not references, so separately built but identical
        // strings match.
        if (anm != other.anm) return false
        if (crash_time != other.crash_time) return false
        if (report_time != other.report_time) return false
        if (crash_type != other.crash_type) return false
        if (process_name != other.process_name) return false
        if (thread_name != other.thread_name) return false
        if (thread_id != other.thread_id) return false
        if (abi != other.abi) return false
        if (usage_time != other.usage_time) return false
        if (front_and_back_status != other.front_and_back_status) return false
        if (net != other.net) return false
        if (rooted != other.rooted) return false
        if (brand != other.brand) return false
        if (model != other.model) return false
        if (pid != other.pid) return false
        if (report_id != other.report_id) return false
        if (total_storage_space != other.total_storage_space) return false
        if (available_storage_space != other.available_storage_space) return false
        if (total_mem_size != other.total_mem_size) return false
        if (available_mem_size != other.available_mem_size) return false
        if (custom_data != other.custom_data) return false
        if (stack_trace != other.stack_trace) return false
        if (rom_details != other.rom_details) return false
        if (version_name != other.version_name) return false
        if (version_code != other.version_code) return false
        if (time_zone != other.time_zone) return false
        return true
    }

    // Combines unknownFields and then every property, in the same order as equals, multiplying the
    // running value by 37 before adding each part; Int overflow simply wraps around. The result is
    // kept in the inherited hashCode field so later calls skip the work. This holds because every
    // property is a val and cannot change after construction.
    override fun hashCode(): Int {
        var result = hashCode
        // Zero marks the cache as empty. A report whose mix happens to come out as zero is
        // recomputed on each call, and it still gives the same answer every time.
        if (result == 0) {
            result = unknownFields.hashCode()
            // Worked step: if result were 2 and anm.hashCode() were 5, this line makes it 2 * 37 +
            // 5 = 79. Each following line folds in one more property the same way.
            result = result * 37 + anm.hashCode()
            result = result * 37 + crash_time.hashCode()
            result = result * 37 + report_time.hashCode()
            result = result * 37 + crash_type.hashCode()
            result = result * 37 + process_name.hashCode()
            result = result * 37 + thread_name.hashCode()
            result = result * 37 + thread_id.hashCode()
            result = result * 37 + abi.hashCode()
            result = result * 37 + usage_time.hashCode()
            result = result * 37 + front_and_back_status.hashCode()
            result = result * 37 + net.hashCode()
            result = result * 37 + rooted.hashCode()
            result = result * 37 + brand.hashCode()
            result = result * 37 + model.hashCode()
            result = result * 37 + pid.hashCode()
            result = result * 37 + report_id.hashCode()
            result = result * 37 + total_storage_space.hashCode()
            result = result * 37 + available_storage_space.hashCode()
            result = result * 37 + total_mem_size.hashCode()
            result = result * 37 + available_mem_size.hashCode()
            result = result * 37 + custom_data.hashCode()
            result = result * 37 + stack_trace.hashCode()
            result = result * 37 + rom_details.hashCode()
            result = result * 37 + version_name.hashCode()
            result = result * 37 + version_code.hashCode()
            result = result * 37 + time_zone.hashCode()
            // The field is written once, with the finished value, so the cache never holds a
            // partly mixed number.
            hashCode = result
        }
        return result
    }

    // Lists every declared property as name=value in declaration order, including those at their
    // defaults, and leaves out unknownFields. String properties go through Wire's sanitize helper
    // while numbers are printed as they are, so a report with crash_type 3 yields the segment
    // crash_type=3.
    override fun toString(): String {
        val result = mutableListOf<String>()
        // Labels use the snake_case Kotlin property names, not the jsonName values from the
        // annotations.
        result += """anm=${sanitize(anm)}"""
        result += """crash_time=$crash_time"""
        result += """report_time=$report_time"""
        result += """crash_type=$crash_type"""
        result += """process_name=${sanitize(process_name)}"""
        result += """thread_name=${sanitize(thread_name)}"""
        result += """thread_id=${sanitize(thread_id)}"""
        result += """abi=${sanitize(abi)}"""
        result += """usage_time=$usage_time"""
        result += """front_and_back_status=$front_and_back_status"""
        result += """net=${sanitize(net)}"""
        result += """rooted=$rooted"""
        result += """brand=${sanitize(brand)}"""
        result += """model=${sanitize(model)}"""
        result += """pid=${sanitize(pid)}"""
        result += """report_id=${sanitize(report_id)}"""
        result += """total_storage_space=$total_storage_space"""
        result += """available_storage_space=$available_storage_space"""
        result += """total_mem_size=$total_mem_size"""
        result += """available_mem_size=$available_mem_size"""
        result += """custom_data=${sanitize(custom_data)}"""
        result += """stack_trace=${sanitize(stack_trace)}"""
        result += """rom_details=${sanitize(rom_details)}"""
        result += """version_name=${sanitize(version_name)}"""
        result += """version_code=$version_code"""
        result += """time_zone=${sanitize(time_zone)}"""
        // Produces a single line of the form CrashReport{anm=..., crash_time=..., ...} with a
        // comma and space between entries.
        return result.joinToString(prefix = "CrashReport{", separator = ", ", postfix = "}")
    }

    // Returns a new instance where each argument defaults to this object's current value, so
    // callers name only what changes. For example, copy(report_time = t) keeps the other 25
    // properties and the unknown bytes. The new object starts with an empty hash cache, and redact
    // below relies on this method to drop only unknownFields.
    fun copy(
        anm: String = this.anm,
        crash_time: Long = this.crash_time,
        report_time: Long = this.report_time,
        crash_type: Int = this.crash_type,
        process_name: String = this.process_name,
        thread_name: String = this.thread_name,
        thread_id: String = this.thread_id,
        abi: String = this.abi,
        usage_time: Long = this.usage_time,
        front_and_back_status: Int = this.front_and_back_status,
        net: String = this.net,
        rooted: Int = this.rooted,
        brand: String = this.brand,
        model: String = this.model,
        pid: String = this.pid,
        report_id: String = this.report_id,
        total_storage_space: Long = this.total_storage_space,
        available_storage_space: Long = this.available_storage_space,
        total_mem_size: Long = this.total_mem_size,
        available_mem_size: Long = this.available_mem_size,
        custom_data: String = this.custom_data,
        stack_trace: String = this.stack_trace,
        rom_details: String = this.rom_details,
        version_name: String = this.version_name,
        version_code: Long = this.version_code,
        time_zone: String = this.time_zone,
        unknownFields: ByteString = this.unknownFields
    ): CrashReport = CrashReport(
        anm, crash_time, report_time, crash_type, process_name, thread_name, thread_id, abi, usage_time,
        front_and_back_status, net, rooted, brand, model, pid, report_id, total_storage_space,
        available_storage_space, total_mem_size, available_mem_size, custom_data, stack_trace, rom_details,
        version_name, version_code, time_zone, unknownFields
    )

    // Declaration order matters here. Companion properties are initialized top to bottom and
    // CREATOR reads ADAPTER while it is being built, so moving CREATOR above ADAPTER would hand it
    // a null adapter.
    companion object {
        // This is the single codec for the message. LENGTH_DELIMITED is how it appears when nested
        // inside another message, the type URL identifies it when packed in an Any, and the null
        // argument means the type has no identity value. The last argument records the schema file
        // path, and @JvmField exposes the adapter as a plain static field for Java callers.
        @JvmField
        val ADAPTER: ProtoAdapter<CrashReport> =
            object : ProtoAdapter<CrashReport>(
                FieldEncoding.LENGTH_DELIMITED,
                CrashReport::class,
                "type.googleapis.com/comm.api.appcrash.CrashReport",
                Syntax.PROTO_3,
                null,
                "protobuf/api/appcrash/appcrash.proto"
            ) {
                // Must count exactly the bytes the encode methods write. It starts from the
                // retained unknown bytes, then applies the same default check used in encode to
                // each property and adds the key, length and value size for that tag. Example: a
                // report whose only non-default value is anm = "ab" measures 1 key byte for tag 8,
                // 1 length byte and 2 data bytes, for a total of 4. If this method and encode
                // disagree, a length prefix written ahead of this message inside another one would
                // not match its body.
                override fun encodedSize(value: CrashReport): Int {
                    var size = value.unknownFields.size
                    if (value.anm != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.anm)
                    // INT64 values take 1 to 10 varint bytes, and a negative value such as -1
                    // always takes the full 10.
                    if (value.crash_time != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(9, value.crash_time)
                    if (value.report_time != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(10, value.report_time)
                    // INT32 negatives are sign-extended to 64 bits on the wire, so crash_type = -1
                    // costs 1 key byte plus 10 value bytes; the same applies to
                    // front_and_back_status and rooted.
                    if (value.crash_type != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(11, value.crash_type)
                    if (value.process_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(12, value.process_name)
                    if (value.thread_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(13, value.thread_name)
                    if (value.thread_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(14, value.thread_id)
                    if (value.abi != "") size += ProtoAdapter.STRING.encodedSizeWithTag(15, value.abi)
                    // From tag 16 upward the field key needs 2 varint bytes, since 16 shifted left
                    // by 3 is 128. Each of these fields therefore costs one byte more than a field
                    // with a tag from 8 to 15 holding the same value.
                    if (value.usage_time != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(16, value.usage_time)
                    if (value.front_and_back_status != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(
                        17,
                        value.front_and_back_status
                    )
                    if (value.net != "") size += ProtoAdapter.STRING.encodedSizeWithTag(18, value.net)
                    if (value.rooted != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(19, value.rooted)
                    if (value.brand != "") size += ProtoAdapter.STRING.encodedSizeWithTag(20, value.brand)
                    if (value.model != "") size += ProtoAdapter.STRING.encodedSizeWithTag(21, value.model)
                    if (value.pid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(22, value.pid)
                    if (value.report_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(23, value.report_id)
                    if (value.total_storage_space != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(
                        24,
                        value.total_storage_space
                    )
                    if (value.available_storage_space != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(
                        25,
                        value.available_storage_space
                    )
                    if (value.total_mem_size != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(
                        26,
                        value.total_mem_size
                    )
                    if (value.available_mem_size != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(
                        27,
                        value.available_mem_size
                    )
                    if (value.custom_data != "") size += ProtoAdapter.STRING.encodedSizeWithTag(28, value.custom_data)
                    if (value.stack_trace != "") size += ProtoAdapter.STRING.encodedSizeWithTag(29, value.stack_trace)
                    if (value.rom_details != "") size += ProtoAdapter.STRING.encodedSizeWithTag(30, value.rom_details)
                    if (value.version_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(31, value.version_name)
                    if (value.version_code != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(32, value.version_code)
                    if (value.time_zone != "") size += ProtoAdapter.STRING.encodedSizeWithTag(33, value.time_zone)
                    return size
                }

                // Writes fields in ascending tag order, skipping each one at its default with the
                // same tests as encodedSize, and then appends the retained unknown bytes
                // unchanged. Unrecognized fields therefore always follow the known ones in the
                // output, wherever they sat in the input that was decoded.
                override fun encode(writer: ProtoWriter, value: CrashReport) {
                    if (value.anm != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.anm)
                    if (value.crash_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 9, value.crash_time)
                    if (value.report_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 10, value.report_time)
                    if (value.crash_type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 11, value.crash_type)
                    if (value.process_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.process_name)
                    if (value.thread_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 13, value.thread_name)
                    if (value.thread_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 14, value.thread_id)
                    if (value.abi != "") ProtoAdapter.STRING.encodeWithTag(writer, 15, value.abi)
                    if (value.usage_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 16, value.usage_time)
                    if (value.front_and_back_status != 0) ProtoAdapter.INT32.encodeWithTag(
                        writer,
                        17,
                        value.front_and_back_status
                    )
                    if (value.net != "") ProtoAdapter.STRING.encodeWithTag(writer, 18, value.net)
                    if (value.rooted != 0) ProtoAdapter.INT32.encodeWithTag(writer, 19, value.rooted)
                    if (value.brand != "") ProtoAdapter.STRING.encodeWithTag(writer, 20, value.brand)
                    if (value.model != "") ProtoAdapter.STRING.encodeWithTag(writer, 21, value.model)
                    if (value.pid != "") ProtoAdapter.STRING.encodeWithTag(writer, 22, value.pid)
                    if (value.report_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 23, value.report_id)
                    if (value.total_storage_space != 0L) ProtoAdapter.INT64.encodeWithTag(
                        writer,
                        24,
                        value.total_storage_space
                    )
                    if (value.available_storage_space != 0L) ProtoAdapter.INT64.encodeWithTag(
                        writer,
                        25,
                        value.available_storage_space
                    )
                    if (value.total_mem_size != 0L) ProtoAdapter.INT64.encodeWithTag(
                        writer,
                        26,
                        value.total_mem_size
                    )
                    if (value.available_mem_size != 0L) ProtoAdapter.INT64.encodeWithTag(
                        writer,
                        27,
                        value.available_mem_size
                    )
                    if (value.custom_data != "") ProtoAdapter.STRING.encodeWithTag(writer, 28, value.custom_data)
                    if (value.stack_trace != "") ProtoAdapter.STRING.encodeWithTag(writer, 29, value.stack_trace)
                    if (value.rom_details != "") ProtoAdapter.STRING.encodeWithTag(writer, 30, value.rom_details)
                    if (value.version_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 31, value.version_name)
                    if (value.version_code != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 32, value.version_code)
                    if (value.time_zone != "") ProtoAdapter.STRING.encodeWithTag(writer, 33, value.time_zone)
                    // A raw copy with no re-parsing; an empty ByteString writes nothing.
                    writer.writeBytes(value.unknownFields)
                }

                // ReverseProtoWriter fills its buffer from the end toward the front, so the calls
                // run in exactly the mirror order of the forward encode: unknown bytes first, then
                // tag 33 down to tag 8. The finished bytes come out in the same order as the
                // forward method produces. Adding a property means updating both encode methods at
                // mirrored positions, along with encodedSize and decode.
                override fun encode(writer: ReverseProtoWriter, value: CrashReport) {
                    // Written first here so it lands last in the final byte sequence.
                    writer.writeBytes(value.unknownFields)
                    if (value.time_zone != "") ProtoAdapter.STRING.encodeWithTag(writer, 33, value.time_zone)
                    if (value.version_code != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 32, value.version_code)
                    if (value.version_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 31, value.version_name)
                    if (value.rom_details != "") ProtoAdapter.STRING.encodeWithTag(writer, 30, value.rom_details)
                    if (value.stack_trace != "") ProtoAdapter.STRING.encodeWithTag(writer, 29, value.stack_trace)
                    if (value.custom_data != "") ProtoAdapter.STRING.encodeWithTag(writer, 28, value.custom_data)
                    if (value.available_mem_size != 0L) ProtoAdapter.INT64.encodeWithTag(
                        writer,
                        27,
                        value.available_mem_size
                    )
                    if (value.total_mem_size != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 26, value.total_mem_size)
                    if (value.available_storage_space != 0L) ProtoAdapter.INT64.encodeWithTag(
                        writer,
                        25,
                        value.available_storage_space
                    )
                    if (value.total_storage_space != 0L) ProtoAdapter.INT64.encodeWithTag(
                        writer,
                        24,
                        value.total_storage_space
                    )
                    if (value.report_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 23, value.report_id)
                    if (value.pid != "") ProtoAdapter.STRING.encodeWithTag(writer, 22, value.pid)
                    if (value.model != "") ProtoAdapter.STRING.encodeWithTag(writer, 21, value.model)
                    if (value.brand != "") ProtoAdapter.STRING.encodeWithTag(writer, 20, value.brand)
                    if (value.rooted != 0) ProtoAdapter.INT32.encodeWithTag(writer, 19, value.rooted)
                    if (value.net != "") ProtoAdapter.STRING.encodeWithTag(writer, 18, value.net)
                    if (value.front_and_back_status != 0) ProtoAdapter.INT32.encodeWithTag(
                        writer,
                        17,
                        value.front_and_back_status
                    )
                    if (value.usage_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 16, value.usage_time)
                    if (value.abi != "") ProtoAdapter.STRING.encodeWithTag(writer, 15, value.abi)
                    if (value.thread_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 14, value.thread_id)
                    if (value.thread_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 13, value.thread_name)
                    if (value.process_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.process_name)
                    if (value.crash_type != 0) ProtoAdapter.INT32.encodeWithTag(writer, 11, value.crash_type)
                    if (value.report_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 10, value.report_time)
                    if (value.crash_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 9, value.crash_time)
                    // Written last so tag 8 leads the output, matching the forward encode.
                    if (value.anm != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.anm)
                }

                // Each local starts at its property default, so a tag absent from the input leaves
                // that default in the result. forEachTag walks every field in the input. When a
                // tag repeats, the later value overwrites the earlier one. A tag with no matching
                // branch is handed to readUnknownField, which keeps its bytes for the result.
                override fun decode(reader: ProtoReader): CrashReport {
                    var anm: String = ""
                    var crash_time: Long = 0L
                    var report_time: Long = 0L
                    var crash_type: Int = 0
                    var process_name: String = ""
                    var thread_name: String = ""
                    var thread_id: String = ""
                    var abi: String = ""
                    var usage_time: Long = 0L
                    var front_and_back_status: Int = 0
                    var net: String = ""
                    var rooted: Int = 0
                    var brand: String = ""
                    var model: String = ""
                    var pid: String = ""
                    var report_id: String = ""
                    var total_storage_space: Long = 0L
                    var available_storage_space: Long = 0L
                    var total_mem_size: Long = 0L
                    var available_mem_size: Long = 0L
                    var custom_data: String = ""
                    var stack_trace: String = ""
                    var rom_details: String = ""
                    var version_name: String = ""
                    var version_code: Long = 0L
                    var time_zone: String = ""
                    // forEachTag returns the bytes collected by readUnknownField, or an empty
                    // ByteString when every tag was recognized.
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            // Each branch reads with the codec named in that property's WireField
                            // annotation. Using a different scalar codec here would not match how
                            // encode wrote the field.
                            8 -> anm = ProtoAdapter.STRING.decode(reader)
                            9 -> crash_time = ProtoAdapter.INT64.decode(reader)
                            10 -> report_time = ProtoAdapter.INT64.decode(reader)
                            11 -> crash_type = ProtoAdapter.INT32.decode(reader)
                            12 -> process_name = ProtoAdapter.STRING.decode(reader)
                            13 -> thread_name = ProtoAdapter.STRING.decode(reader)
                            14 -> thread_id = ProtoAdapter.STRING.decode(reader)
                            15 -> abi = ProtoAdapter.STRING.decode(reader)
                            16 -> usage_time = ProtoAdapter.INT64.decode(reader)
                            17 -> front_and_back_status = ProtoAdapter.INT32.decode(reader)
                            18 -> net = ProtoAdapter.STRING.decode(reader)
                            19 -> rooted = ProtoAdapter.INT32.decode(reader)
                            20 -> brand = ProtoAdapter.STRING.decode(reader)
                            21 -> model = ProtoAdapter.STRING.decode(reader)
                            22 -> pid = ProtoAdapter.STRING.decode(reader)
                            23 -> report_id = ProtoAdapter.STRING.decode(reader)
                            24 -> total_storage_space = ProtoAdapter.INT64.decode(reader)
                            25 -> available_storage_space = ProtoAdapter.INT64.decode(reader)
                            26 -> total_mem_size = ProtoAdapter.INT64.decode(reader)
                            27 -> available_mem_size = ProtoAdapter.INT64.decode(reader)
                            28 -> custom_data = ProtoAdapter.STRING.decode(reader)
                            29 -> stack_trace = ProtoAdapter.STRING.decode(reader)
                            30 -> rom_details = ProtoAdapter.STRING.decode(reader)
                            31 -> version_name = ProtoAdapter.STRING.decode(reader)
                            32 -> version_code = ProtoAdapter.INT64.decode(reader)
                            33 -> time_zone = ProtoAdapter.STRING.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    // Built only after the input is exhausted, using named arguments so the order
                    // of the locals does not matter.
                    return CrashReport(
                        anm = anm,
                        crash_time = crash_time,
                        report_time = report_time,
                        crash_type = crash_type,
                        process_name = process_name,
                        thread_name = thread_name,
                        thread_id = thread_id,
                        abi = abi,
                        usage_time = usage_time,
                        front_and_back_status = front_and_back_status,
                        net = net,
                        rooted = rooted,
                        brand = brand,
                        model = model,
                        pid = pid,
                        report_id = report_id,
                        total_storage_space = total_storage_space,
                        available_storage_space = available_storage_space,
                        total_mem_size = total_mem_size,
                        available_mem_size = available_mem_size,
                        custom_data = custom_data,
                        stack_trace = stack_trace,
                        rom_details = rom_details,
                        version_name = version_name,
                        version_code = version_code,
                        time_zone = time_zone,
                        unknownFields = unknownFields
                    )
                }

                // Keeps every declared property, including stack_trace and custom_data, and only
                // replaces the retained unknown bytes with an empty ByteString.
                override fun redact(value: CrashReport): CrashReport = value.copy(
                    unknownFields = ByteString.EMPTY
                )
            }

        private const val serialVersionUID: Long = 0L
        // Android locates a Parcelable's creator through a static field named CREATOR, which
        // @JvmField provides. The creator from AndroidMessage.newCreator rebuilds instances with
        // ADAPTER, so the parcel contents are this message's protobuf encoding.
        @JvmField
        val CREATOR: Parcelable.Creator<CrashReport> = AndroidMessage.newCreator(ADAPTER)
    }
}
