/*
 * Defines an immutable proto3 message holding two strings plus any unrecognised field bytes, with
 * value equality, cached hashing, copy and text output built from those fields. The companion
 * ADAPTER sizes, writes and reads it. Sizing and both writers skip a string that is empty. Decode
 * restores an absent string as "" and keeps any other tag as unknown bytes, which are written back
 * on the next encode.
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
import java.io.IOException

/**
 * Both strings default to "", which is also what decode returns when a field is missing, so an
 * empty value and an unsent one cannot be told apart.
 */
class EnvelopeBusiness(
        @field:WireField(
                tag = 1,
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                jsonName = "businessNum",
                label = WireField.Label.OMIT_IDENTITY,
                schemaIndex = 0
        )
        val business_num: String = "",
        @field:WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                jsonName = "businessImg",
                label = WireField.Label.OMIT_IDENTITY,
                schemaIndex = 1
        )
        val business_img: String = "",
        unknownFields: ByteString = ByteString.EMPTY
) : Message<EnvelopeBusiness, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws AssertionError; use copy to get a changed instance.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Two instances are equal only when both strings and the unknown-field bytes match.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is EnvelopeBusiness) return false
        if (unknownFields != other.unknownFields) return false
        if (business_num != other.business_num) return false
        if (business_img != other.business_img) return false
        return true
    }

    /**
     * The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
     * genuine hash of 0 is recomputed on each call. The multiplier 37 makes field order matter.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + business_num.hashCode()
            result = result * 37 + business_img.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Both strings are always printed, even when empty, after passing through sanitize.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """business_num=${sanitize(business_num)}"""
        result += """business_img=${sanitize(business_img)}"""
        return result.joinToString(prefix = "EnvelopeBusiness{", separator = ", ", postfix = "}")
    }

    /**
     * Any omitted argument keeps this instance's value, and a new object is returned.
     */
    fun copy(business_num: String = this.business_num, business_img: String =
            this.business_img, unknownFields: ByteString = this.unknownFields): EnvelopeBusiness =
            EnvelopeBusiness(business_num, business_img, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        // Length-delimited proto3 adapter that sizes, writes, reads and redacts EnvelopeBusiness.
        @JvmField
        val ADAPTER: ProtoAdapter<EnvelopeBusiness> = object : ProtoAdapter<EnvelopeBusiness>(
                FieldEncoding.LENGTH_DELIMITED,
                EnvelopeBusiness::class,
                "type.googleapis.com/o2.net.EnvelopeBusiness",
                Syntax.PROTO_3,
                null,
                "api/pb_room.proto"
        ) {
            // Must match exactly what encode writes. For example, business_num = "12" adds 4 bytes
            // (key byte 10, length byte 2, then two bytes of text), while an empty business_img
            // adds nothing.
            override fun encodedSize(value: EnvelopeBusiness): Int {
                var size = value.unknownFields.size
                if (value.business_num != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(1, value.business_num)
                if (value.business_img != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(2, value.business_img)
                return size
            }

            // Writes tag 1, then tag 2, then the unknown bytes.
            @Throws(IOException::class)
            override fun encode(writer: ProtoWriter, value: EnvelopeBusiness) {
                if (value.business_num != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
                        value.business_num)
                if (value.business_img != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
                        value.business_img)
                writer.writeBytes(value.unknownFields)
            }

            // This writer fills from the back, so the unknown bytes go first and tag 2 before tag
            // 1; the final bytes match the forward encode.
            @Throws(IOException::class)
            override fun encode(writer: ReverseProtoWriter, value: EnvelopeBusiness) {
                writer.writeBytes(value.unknownFields)
                if (value.business_img != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
                        value.business_img)
                if (value.business_num != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
                        value.business_num)
            }

            // Both strings start as "", and a repeated tag overwrites the earlier value.
            @Throws(IOException::class)
            override fun decode(reader: ProtoReader): EnvelopeBusiness {
                var business_num = ""
                var business_img = ""
                // forEachTag returns the bytes that readUnknownField collects for any tag other
                // than 1 and 2.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> business_num = ProtoAdapter.STRING.decode(reader)
                        2 -> business_img = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return EnvelopeBusiness(
                        business_num = business_num,
                        business_img = business_img,
                        unknownFields = unknownFields
                )
            }

            // Drops only the unknown bytes; both strings are kept.
            override fun redact(value: EnvelopeBusiness): EnvelopeBusiness = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
