/*
 * Holds one country record as an immutable proto3 message with five scalar fields, plus the raw
 * bytes of any fields it did not recognize, and binds it to the companion ADAPTER that Message
 * uses for encoding and decoding. Writing goes through encodedSize and one of the two encode
 * methods, each of which skips any field still at its default of empty string or false. Reading
 * goes through decode, which rebuilds a Country from whatever tags arrive. equals, hashCode and
 * toString look at every field, and copy derives changed instances, which redact also relies on.
 */
package com.o2.biz.proto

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
 * * 國家資訊
 */
class Country(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY
    )
    val code: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 1,
        label = WireField.Label.OMIT_IDENTITY
    )
    val name: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "containsCity",
        schemaIndex = 2,
        label = WireField.Label.OMIT_IDENTITY
    )
    val contains_city: Boolean = false,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 3,
        label = WireField.Label.OMIT_IDENTITY
    )
    val tag: String = "",
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 4,
        label = WireField.Label.OMIT_IDENTITY
    )
    val flag: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<Country, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so Country has no builder; build values through the constructor defaults or
     * through copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Two instances are equal only when their retained unknown bytes match as well, so messages
     * that decoded the same known fields from inputs carrying different extra tags compare
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Country) return false
        if (unknownFields != other.unknownFields) return false
        if (code != other.code) return false
        if (name != other.name) return false
        if (contains_city != other.contains_city) return false
        if (tag != other.tag) return false
        if (flag != other.flag) return false
        return true
    }

    /**
     * The result is cached in the hashCode slot inherited from Message, with zero meaning not yet
     * computed, so a combination that happens to come out as zero is recomputed on every call. The
     * fields folded in here must stay the same set that equals compares.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + code.hashCode()
            result = result * 37 + name.hashCode()
            result = result * 37 + contains_city.hashCode()
            result = result * 37 + tag.hashCode()
            result = result * 37 + flag.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * String fields pass through sanitize before joining, so separator characters inside a value
     * do not blur field boundaries; the output has the form Country{code=..., name=...,
     * contains_city=false, tag=..., flag=...}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """code=${sanitize(code)}"""
        result += """name=${sanitize(name)}"""
        result += """contains_city=$contains_city"""
        result += """tag=${sanitize(tag)}"""
        result += """flag=${sanitize(flag)}"""
        return result.joinToString(prefix = "Country{", separator = ", ", postfix = "}")
    }

    /**
     * unknownFields is carried over by default, so a copy keeps any unrecognized tags and writes
     * them out again when encoded.
     */
    fun copy(
        code: String = this.code,
        name: String = this.name,
        contains_city: Boolean = this.contains_city,
        tag: String = this.tag,
        flag: String = this.flag,
        unknownFields: ByteString = this.unknownFields
    ): Country = Country(code, name, contains_city, tag, flag, unknownFields)

    companion object {
        // ADAPTER is created once in the companion and passed to the Message superclass, so every
        // Country shares it; it is declared as a length-delimited proto3 message tied to its type
        // URL and schema file.
        @JvmField
        val ADAPTER: ProtoAdapter<Country> = object : ProtoAdapter<Country>(
            FieldEncoding.LENGTH_DELIMITED, 
            Country::class, 
            "type.googleapis.com/bridano.areasvc.Country", 
            Syntax.PROTO_3, 
            null, 
            "api/area_svc.proto"
        ) {
            // Size must match what encode writes byte for byte. For example, code "TW" adds one
            // key byte, one length byte and two content bytes, for 4; contains_city true adds 2;
            // empty strings and false add nothing.
            override fun encodedSize(value: Country): Int {
                var size = value.unknownFields.size
                if (value.code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.code)
                if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
                if (value.contains_city != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.contains_city)
                if (value.tag != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.tag)
                if (value.flag != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.flag)
                return size
            }

            // Fields go out in ascending tag order and the preserved unknown bytes are appended
            // last, so a decode then encode round trip keeps tags this class does not know.
            override fun encode(writer: ProtoWriter, value: Country) {
                if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
                if (value.contains_city != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.contains_city)
                if (value.tag != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.tag)
                if (value.flag != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.flag)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so the steps run opposite to the
            // forward encode while the resulting layout is the same: tags 1 to 5 first, unknown
            // bytes last.
            override fun encode(writer: ReverseProtoWriter, value: Country) {
                writer.writeBytes(value.unknownFields)
                if (value.flag != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.flag)
                if (value.tag != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.tag)
                if (value.contains_city != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.contains_city)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
                if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code)
            }

            // Each local starts at the proto3 default, so a field absent from the input decodes as
            // an empty string or false, indistinguishable from one sent with that value; a tag
            // seen twice keeps its last value.
            override fun decode(reader: ProtoReader): Country {
                var code: String = ""
                var name: String = ""
                var contains_city: Boolean = false
                var tag: String = ""
                var flag: String = ""
                // forEachTag runs the lambda once per field and returns the bytes gathered by
                // readUnknownField, which become the new instance's unknownFields.
                val unknownFields = reader.forEachTag { nextTag ->
                    when (nextTag) {
                        1 -> code = ProtoAdapter.STRING.decode(reader)
                        2 -> name = ProtoAdapter.STRING.decode(reader)
                        3 -> contains_city = ProtoAdapter.BOOL.decode(reader)
                        4 -> tag = ProtoAdapter.STRING.decode(reader)
                        5 -> flag = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(nextTag)
                    }
                }
                return Country(
                    code = code,
                    name = name,
                    contains_city = contains_city,
                    tag = tag,
                    flag = flag,
                    unknownFields = unknownFields
                )
            }

            // No field of Country is marked for redaction, so only the unknown bytes are dropped
            // and the five known values stay as they are.
            override fun redact(value: Country): Country = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
