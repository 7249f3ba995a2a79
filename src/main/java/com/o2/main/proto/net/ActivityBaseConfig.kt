/*
 * Holds one activity's base configuration (four strings and two Long fields) and converts it to
 * and from proto3 bytes through the shared ADAPTER. Values come only from the constructor or copy,
 * because newBuilder always throws. On every encoding path, ADAPTER skips fields at their empty or
 * zero default and appends the unknown bytes kept from decoding, so a decode and re-encode keeps
 * tags this class does not read. equals, hashCode and toString all read the same six fields plus
 * unknownFields.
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
 * 活动基础配置
 */
class ActivityBaseConfig(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val code: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val `desc`: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "packageImText",
        schemaIndex = 2,
    )
    val package_im_text: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3,
    )
    val source: String = "",
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "startTime",
        schemaIndex = 4,
    )
    val start_time: Long = 0L,
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "endTime",
        schemaIndex = 5,
    )
    val end_time: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ActivityBaseConfig, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so any changed value has to come from copy or the constructor; the Nothing
     * return type marks code after a call as unreachable.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Each argument defaults to the current value, so copy(desc = "x") changes only desc;
     * unknownFields is carried over unless replaced, which is what redact relies on.
     */
    fun copy(
        code: String = this.code,
        desc: String = this.desc,
        package_im_text: String = this.package_im_text,
        source: String = this.source,
        start_time: Long = this.start_time,
        end_time: Long = this.end_time,
        unknownFields: ByteString = this.unknownFields,
    ): ActivityBaseConfig =
        ActivityBaseConfig(
            code = code,
            desc = desc,
            package_im_text = package_im_text,
            source = source,
            start_time = start_time,
            end_time = end_time,
            unknownFields = unknownFields,
        )

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ActivityBaseConfig) return false
        // Unknown bytes count toward equality, so two decoded messages with identical known fields
        // differ if only one of them carried an extra tag such as 5.
        if (unknownFields != other.unknownFields) return false
        if (code != other.code) return false
        if (desc != other.desc) return false
        if (package_im_text != other.package_im_text) return false
        if (source != other.source) return false
        if (start_time != other.start_time) return false
        if (end_time != other.end_time) return false
        return true
    }

    override fun hashCode(): Int {
        // The hashCode read here is the cache field inherited from Message, and 0 means not yet
        // computed; if the mixed result is itself 0 it is simply recomputed on each call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies by 37 and adds the next field's hash, so the same two strings
            // swapped between code and desc give a different result.
            result = result * 37 + code.hashCode()
            result = result * 37 + desc.hashCode()
            result = result * 37 + package_im_text.hashCode()
            result = result * 37 + source.hashCode()
            result = result * 37 + start_time.hashCode()
            result = result * 37 + end_time.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String =
        buildList {
            // Strings pass through sanitize, which escapes commas and braces so the
            // brace-and-comma layout stays readable; the two Long fields below are printed as
            // plain numbers.
            add("code=${sanitize(code)}")
            add("desc=${sanitize(desc)}")
            add("package_im_text=${sanitize(package_im_text)}")
            add("source=${sanitize(source)}")
            add("start_time=$start_time")
            add("end_time=$end_time")
        }.joinToString(prefix = "ActivityBaseConfig{", separator = ", ", postfix = "}")

    companion object {
        // @JvmField exposes ADAPTER as a static field for Java callers; the Message constructor
        // above receives this same instance.
        @JvmField
        val ADAPTER: ProtoAdapter<ActivityBaseConfig> =
            object : ProtoAdapter<ActivityBaseConfig>(
                FieldEncoding.LENGTH_DELIMITED,
                ActivityBaseConfig::class,
                "type.googleapis.com/o2.net.ActivityBaseConfig",
                Syntax.PROTO_3,
                null,
                "api/activity_base.proto",
            ) {
                // Must agree with encode: a field's size is added only under the same non-default
                // test that decides whether encode writes it. Example: code = "ab" costs a
                // one-byte key, a one-byte length and two data bytes, 4 in all; an empty code
                // costs nothing.
                override fun encodedSize(value: ActivityBaseConfig): Int {
                    var size = value.unknownFields.size
                    if (value.code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.code)
                    if (value.desc != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.desc)
                    if (value.package_im_text != "") {
                        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.package_im_text)
                    }
                    if (value.source != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.source)
                    if (value.start_time != 0L) {
                        size += ProtoAdapter.INT64.encodedSizeWithTag(6, value.start_time)
                    }
                    if (value.end_time != 0L) {
                        size += ProtoAdapter.INT64.encodedSizeWithTag(7, value.end_time)
                    }
                    return size
                }

                // Writes fields in ascending tag order, each only when non-default, then appends
                // unknownFields unchanged, so unread tags such as 5 come out after the known ones.
                override fun encode(writer: ProtoWriter, value: ActivityBaseConfig) {
                    if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code)
                    if (value.desc != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.desc)
                    if (value.package_im_text != "") {
                        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.package_im_text)
                    }
                    if (value.source != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.source)
                    if (value.start_time != 0L) {
                        ProtoAdapter.INT64.encodeWithTag(writer, 6, value.start_time)
                    }
                    if (value.end_time != 0L) {
                        ProtoAdapter.INT64.encodeWithTag(writer, 7, value.end_time)
                    }
                    writer.writeBytes(value.unknownFields)
                }

                // ReverseProtoWriter fills its buffer from the end, so the steps run backwards:
                // writing unknownFields first and code last yields the same byte order as the
                // forward encode.
                override fun encode(writer: ReverseProtoWriter, value: ActivityBaseConfig) {
                    writer.writeBytes(value.unknownFields)
                    if (value.end_time != 0L) {
                        ProtoAdapter.INT64.encodeWithTag(writer, 7, value.end_time)
                    }
                    if (value.start_time != 0L) {
                        ProtoAdapter.INT64.encodeWithTag(writer, 6, value.start_time)
                    }
                    if (value.source != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.source)
                    if (value.package_im_text != "") {
                        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.package_im_text)
                    }
                    if (value.desc != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.desc)
                    if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code)
                }

                // Every local starts at its proto3 default, so a field absent from the input stays
                // empty or zero, just as encode left it out.
                override fun decode(reader: ProtoReader): ActivityBaseConfig {
                    var code = ""
                    var desc = ""
                    var package_im_text = ""
                    var source = ""
                    var start_time = 0L
                    var end_time = 0L
                    // forEachTag runs the block once per tag read and returns the bytes gathered
                    // by readUnknownField; a repeated tag overwrites the earlier value, so the
                    // last one wins.
                    val unknownFields =
                        reader.forEachTag { tag ->
                            when (tag) {
                                1 -> code = ProtoAdapter.STRING.decode(reader)
                                2 -> desc = ProtoAdapter.STRING.decode(reader)
                                3 -> package_im_text = ProtoAdapter.STRING.decode(reader)
                                4 -> source = ProtoAdapter.STRING.decode(reader)
                                6 -> start_time = ProtoAdapter.INT64.decode(reader)
                                // Tag 5 and every other unlisted tag fall to the else branch and
                                // are kept in unknownFields.
                                7 -> end_time = ProtoAdapter.INT64.decode(reader)
                                else -> reader.readUnknownField(tag)
                            }
                        }
                    return ActivityBaseConfig(
                        code = code,
                        desc = desc,
                        package_im_text = package_im_text,
                        source = source,
                        start_time = start_time,
                        end_time = end_time,
                        unknownFields = unknownFields,
                    )
                }

                // No field is marked redacted, so all six values are kept and only the unknown
                // bytes are dropped.
                override fun redact(value: ActivityBaseConfig): ActivityBaseConfig = value.copy(unknownFields = ByteString.EMPTY)
            }

        // Fixed serialization version for the Serializable Message base class.
        private const val serialVersionUID: Long = 0L
    }
}
