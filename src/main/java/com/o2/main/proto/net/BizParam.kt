/*
 * Holds three strings, alan, slan and lan, as a proto3 message. Its adapter is registered under
 * the o2.net.common type name and api/common.proto rather than a path matching the Kotlin package.
 * Empty strings are the defaults and are never written, and decode turns a missing tag back into
 * an empty string, so empty and absent cannot be told apart. Sizing and both encode paths share
 * the same non-empty checks and tag order, and unrecognized fields are kept and re-emitted after
 * the known ones.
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

class BizParam(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val alan: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val slan: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    val lan: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<BizParam, Nothing>(ADAPTER, unknownFields) {
    public fun copy(
        alan: String = this.alan,
        slan: String = this.slan,
        lan: String = this.lan,
        unknownFields: ByteString = this.unknownFields
    ): BizParam = BizParam(alan, slan, lan, unknownFields)

    /**
     * Unknown bytes take part in equality, so instances with equal strings can still differ.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BizParam) return false
        if (unknownFields != other.unknownFields) return false
        if (alan != other.alan) return false
        if (slan != other.slan) return false
        if (lan != other.lan) return false
        return true
    }

    /**
     * The result is cached in the base hashCode field. Since "".hashCode() is 0, an instance whose
     * combined result is 0 recomputes it on each call instead of reusing the cache.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + alan.hashCode()
            result = result * 37 + slan.hashCode()
            result = result * 37 + lan.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Every field appears even when empty, and each string goes through sanitize before being
     * embedded. Unknown fields are left out of the text.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """alan=${sanitize(alan)}"""
        result += """slan=${sanitize(slan)}"""
        result += """lan=${sanitize(lan)}"""
        return result.joinToString(prefix = "BizParam{", separator = ", ", postfix = "}")
    }

    @Deprecated(level = DeprecationLevel.HIDDEN, message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<BizParam> = object : ProtoAdapter<BizParam>(
            FieldEncoding.LENGTH_DELIMITED, 
            BizParam::class, 
            "type.googleapis.com/o2.net.common.BizParam", 
            Syntax.PROTO_3, 
            null, 
            "api/common.proto"
        ) {
            // A non-empty string costs a key byte, a varint length and its UTF-8 bytes. For
            // example, alan "en" adds 1 + 1 + 2 = 4 bytes, while a 200-byte string needs a
            // two-byte length, giving 203.
            override fun encodedSize(value: BizParam): Int {
                var size = value.unknownFields.size
                if (value.alan != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.alan)
                if (value.slan != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.slan)
                if (value.lan != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.lan)
                return size
            }

            // Emits tags 1, 2, 3 and then the unknown bytes. This must stay in step with
            // encodedSize, which callers use as the length prefix.
            override fun encode(writer: ProtoWriter, value: BizParam) {
                if (value.alan != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.alan)
                if (value.slan != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.slan)
                if (value.lan != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.lan)
                writer.writeBytes(value.unknownFields)
            }

            // Written back to front because the reverse writer prepends, so the finished bytes
            // match the forward encode exactly.
            override fun encode(writer: ReverseProtoWriter, value: BizParam) {
                writer.writeBytes(value.unknownFields)
                if (value.lan != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.lan)
                if (value.slan != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.slan)
                if (value.alan != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.alan)
            }

            // A repeated tag overwrites the earlier string, so the last occurrence wins. Any other
            // tag is kept verbatim in unknownFields.
            override fun decode(reader: ProtoReader): BizParam {
                var alan: String = ""
                var slan: String = ""
                var lan: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> alan = ProtoAdapter.STRING.decode(reader)
                        2 -> slan = ProtoAdapter.STRING.decode(reader)
                        3 -> lan = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return BizParam(
                    alan = alan,
                    slan = slan,
                    lan = lan,
                    unknownFields = unknownFields
                )
            }

            // Redaction strips only unknown bytes; alan, slan and lan are kept as they are.
            override fun redact(value: BizParam): BizParam = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
