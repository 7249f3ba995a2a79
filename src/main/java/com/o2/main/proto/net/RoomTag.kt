/*
 * Defines an immutable proto3 message holding a 64-bit id and two strings, together with a Wire
 * ProtoAdapter that sizes, writes, reads and redacts it. Encoding skips any field that holds its
 * default (0 or the empty string), so a default field and an absent field look the same on the
 * wire and both decode back to the default. Bytes under unrecognized tags are kept in
 * unknownFields when decoding and written back after the known fields, so a decode and re-encode
 * keeps them.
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
 * Field tags 1 to 3 fix the wire layout, and changing a tag breaks compatibility with data already
 * encoded; unknownFields carries raw bytes of tags this class does not declare.
 */
class RoomTag(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0)
    val id: Long = 0L,
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 1)
    val img: String = "",
    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 2)
    val desc: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<RoomTag, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so new values come from the constructor or from copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Each argument defaults to the current value, so copy(desc = "x") keeps id, img and
     * unknownFields unchanged.
     */
    fun copy(
        id: Long = this.id,
        img: String = this.img,
        desc: String = this.desc,
        unknownFields: ByteString = this.unknownFields
    ): RoomTag = RoomTag(id, img, desc, unknownFields)

    /**
     * unknownFields takes part in equality, so two tags with identical id, img and desc but
     * different unknown bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RoomTag) return false
        if (unknownFields != other.unknownFields) return false
        if (id != other.id) return false
        if (img != other.img) return false
        if (desc != other.desc) return false
        return true
    }

    /**
     * The result is cached in the base class's hashCode field, with 0 meaning not yet computed;
     * each step multiplies by 37 before adding the next field's hash.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + id.hashCode()
            result = result * 37 + img.hashCode()
            result = result * 37 + desc.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Strings pass through sanitize before printing, and unknownFields are left out of the text.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """id=$id"""
        result += """img=${sanitize(img)}"""
        result += """desc=${sanitize(desc)}"""
        return result.joinToString(prefix = "RoomTag{", separator = ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        /**
         * The adapter uses length-delimited encoding because a message nested in another is
         * written as a length-prefixed blob; the proto3 syntax setting means defaults are omitted.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<RoomTag> = object : ProtoAdapter<RoomTag>(
            FieldEncoding.LENGTH_DELIMITED, 
            RoomTag::class, 
            "type.googleapis.com/o2.net.RoomTag", 
            Syntax.PROTO_3, 
            null, 
            "api/room.proto"
        ) {
            // This must count exactly the bytes encode writes. For example, id = 5 and img = "ab"
            // with an empty desc gives 2 bytes (key plus one-byte varint) plus 4 bytes (key,
            // length, two chars), for a total of 6 plus unknownFields.size. A negative id always
            // takes a 10-byte varint.
            override fun encodedSize(value: RoomTag): Int {
                var size = value.unknownFields.size
                if (value.id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.id)
                if (value.img != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.img)
                if (value.desc != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.desc)
                return size
            }

            // Writes the known fields in ascending tag order and then appends the preserved
            // unknown bytes.
            override fun encode(writer: ProtoWriter, value: RoomTag) {
                if (value.id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id)
                if (value.img != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.img)
                if (value.desc != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.desc)
                writer.writeBytes(value.unknownFields)
            }

            // A reverse writer fills its buffer from back to front, so these steps run in the
            // opposite order to yield the same layout as the forward encode: tags 1, 2, 3 and then
            // the unknown bytes.
            override fun encode(writer: ReverseProtoWriter, value: RoomTag) {
                writer.writeBytes(value.unknownFields)
                if (value.desc != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.desc)
                if (value.img != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.img)
                if (value.id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id)
            }

            override fun decode(reader: ProtoReader): RoomTag {
                var id = 0L
                var img = ""
                var desc = ""
                // forEachTag loops until the message ends and returns the bytes that
                // readUnknownField collected for other tags. When a tag appears twice, the later
                // value overwrites the earlier one.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> id = ProtoAdapter.INT64.decode(reader)
                        2 -> img = ProtoAdapter.STRING.decode(reader)
                        3 -> desc = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return RoomTag(id, img, desc, unknownFields)
            }

            // No field here is marked redacted, so redaction only drops the unknown bytes and
            // keeps id, img and desc.
            override fun redact(value: RoomTag): RoomTag = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
