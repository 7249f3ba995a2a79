/*
 * Holds a request with a string fuid and an int32 level, and converts it to and from protobuf
 * bytes through the companion ADAPTER that it passes to Message. Both fields follow proto3 rules:
 * a value equal to its default ("" or 0) is never written, so after decoding an absent field
 * cannot be told apart from a default one. Tags the adapter does not recognise are kept in
 * unknownFields and written back on encode, so they survive a decode-and-encode round trip.
 * Instances are immutable: changed values come from copy or the constructor, because newBuilder
 * throws.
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
import com.squareup.wire.`internal`.sanitize

import okio.ByteString

class GetIntimacyExchangeCenterReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    public val fuid: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    public val level: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetIntimacyExchangeCenterReq, Nothing>(ADAPTER, unknownFields) {
    /**
     * Every call throws AssertionError, so code that needs a changed request must use copy
     * instead.
     */
    public override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetIntimacyExchangeCenterReq) return false
        // Retained unknown bytes count toward equality, so two requests with the same fuid and
        // level but different unknownFields are not equal.
        if (unknownFields != other.unknownFields) return false
        if (fuid != other.fuid) return false
        if (level != other.level) return false
        return true
    }

    public override fun hashCode(): Int {
        // The hash is cached in the base class field, with 0 meaning not yet computed; a message
        // whose real hash is 0 simply recomputes it each time, which gives the same answer because
        // nothing is mutable.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + fuid.hashCode()
            result = result * 37 + level.hashCode()
            super.hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        // fuid goes through sanitize before being embedded, while unknownFields are left out of
        // the text entirely.
        result += """fuid=${sanitize(fuid)}"""
        result += """level=$level"""
        return result.joinToString(prefix = "GetIntimacyExchangeCenterReq{", separator = ", ", postfix = "}")
    }

    public fun copy(
        fuid: String = this.fuid,
        level: Int = this.level,
        unknownFields: ByteString = this.unknownFields
    ): GetIntimacyExchangeCenterReq = GetIntimacyExchangeCenterReq(fuid, level, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<GetIntimacyExchangeCenterReq> = object :
            ProtoAdapter<GetIntimacyExchangeCenterReq>(
                FieldEncoding.LENGTH_DELIMITED, 
                GetIntimacyExchangeCenterReq::class, 
                "type.googleapis.com/o2.net.GetIntimacyExchangeCenterReq", 
                Syntax.PROTO_3, 
                null, 
                "api/cp_svc.proto"
            ) {
            public override fun encodedSize(value: GetIntimacyExchangeCenterReq): Int {
                var size = value.unknownFields.size
                // encodedSize must skip exactly the same fields that encode skips. For example,
                // fuid "ab" and level 5 give 4 bytes for tag 1 (key, length, two chars) plus 2
                // bytes for tag 2 (key, one-byte varint), so 6 bytes in total plus
                // unknownFields.size.
                if (value.fuid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.fuid)
                if (value.level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.level)
                return size
            }

            public override fun encode(writer: ProtoWriter, value: GetIntimacyExchangeCenterReq): Unit {
                // The forward writer emits known fields in ascending tag order and then appends
                // the retained unknown bytes.
                if (value.fuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.fuid)
                if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.level)
                writer.writeBytes(value.unknownFields)
            }

            public override fun encode(writer: ReverseProtoWriter, value: GetIntimacyExchangeCenterReq): Unit {
                // ReverseProtoWriter fills its output from the end backwards, so these steps run
                // in the opposite order to produce the same byte layout as the forward encode.
                writer.writeBytes(value.unknownFields)
                if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.level)
                if (value.fuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.fuid)
            }

            public override fun decode(reader: ProtoReader): GetIntimacyExchangeCenterReq {
                // Locals start at the proto3 defaults so missing tags decode to "" and 0; if a tag
                // occurs more than once, the last occurrence overwrites earlier ones.
                var fuid: String = ""
                var level: Int = 0
                // forEachTag reads until the end of the message and returns the bytes gathered by
                // readUnknownField for unrecognised tags.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> fuid = ProtoAdapter.STRING.decode(reader)
                        2 -> level = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetIntimacyExchangeCenterReq(
                    fuid = fuid,
                    level = level,
                    unknownFields = unknownFields
                )
            }

            // Redaction keeps fuid and level unchanged and clears only the retained unknown bytes.
            public override fun redact(value: GetIntimacyExchangeCenterReq): GetIntimacyExchangeCenterReq =
                value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
