/*
 * Holds a single boolean request flag, enable, as a proto3 message; all encoding, decoding, sizing
 * and redaction go through the companion ADAPTER handed to the Message base. Because the field
 * omits its default, false adds no bytes, and any buffer without tag 1 decodes to false. Unknown
 * tags are captured in unknownFields and written back out on encode.
 */
package com.o2.main.proto.local

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

/**
 * 是否允许系统截屏
 */
class PbLocalEnableScreenshotReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY
    )
    val enable: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbLocalEnableScreenshotReq, Nothing>(ADAPTER, unknownFields) {


    /**
     * Makes a new message; omitted arguments default to this instance's values, so the object
     * itself never changes.
     */
    fun copy(
        enable: Boolean = this.enable,
        unknownFields: ByteString = this.unknownFields,
    ): PbLocalEnableScreenshotReq = PbLocalEnableScreenshotReq(enable, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbLocalEnableScreenshotReq) return false
        // Leftover bytes are compared as well, so equal flags alone do not make two messages
        // equal.
        if (unknownFields != other.unknownFields) return false
        if (enable != other.enable) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // Zero marks an empty cache; the computed hash is stored back so later calls skip the
        // work.
        if (result == 0) {
            result = unknownFields.hashCode()
            // For example, enable = true gives the unknownFields hash times 37, plus 1231.
            result = result * 37 + enable.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String = ArrayList<String>().apply {
        add("enable=$enable")
    }.joinToString(
        separator = ", ", prefix = "PbLocalEnableScreenshotReq{", postfix = "}"
    )

    /**
     * Every call throws; use copy to make new values.
     */
    override fun newBuilder(): Nothing = throw
    AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PbLocalEnableScreenshotReq> =
            object : ProtoAdapter<PbLocalEnableScreenshotReq>(
                FieldEncoding.LENGTH_DELIMITED,
                PbLocalEnableScreenshotReq::class,
                "type.googleapis.com/o2.local.PbLocalEnableScreenshotReq",
                Syntax.PROTO_3,
                null,
                "pb_local_req.proto"
            ) {
                override fun encodedSize(`value`: PbLocalEnableScreenshotReq): Int {
                    var size = value.unknownFields.size
                    // A true flag adds 2 bytes: one for the tag 1 varint key and one for the
                    // value.
                    if (value.enable != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(
                        1,
                        value.enable
                    )
                    return size
                }

                override fun encode(writer: ProtoWriter, `value`: PbLocalEnableScreenshotReq) {
                    // In forward order the field comes before the unknown bytes; the reverse
                    // overload below writes them in the opposite order to get the same layout.
                    if (value.enable != false) ProtoAdapter.BOOL.encodeWithTag(
                        writer,
                        1,
                        value.enable
                    )
                    writer.writeBytes(value.unknownFields)
                }

                override fun encode(writer: ReverseProtoWriter, `value`: PbLocalEnableScreenshotReq) {
                    writer.writeBytes(value.unknownFields)
                    if (value.enable != false) ProtoAdapter.BOOL.encodeWithTag(
                        writer,
                        1,
                        value.enable
                    )
                }

                override fun decode(reader: ProtoReader): PbLocalEnableScreenshotReq {
                    var enable: Boolean = false
                    // forEachTag reads until the message ends and returns the bytes of every tag
                    // passed to readUnknownField.
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            // If tag 1 appears more than once, the last occurrence wins.
                            1 -> enable = ProtoAdapter.BOOL.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return PbLocalEnableScreenshotReq(
                        enable = enable,
                        unknownFields = unknownFields
                    )
                }

                // Redaction clears only unknownFields; enable is kept.
                override fun redact(`value`: PbLocalEnableScreenshotReq): PbLocalEnableScreenshotReq =
                    value.copy(
                        unknownFields = ByteString.EMPTY
                    )
            }

        private const val serialVersionUID: Long = 0L
    }
}
