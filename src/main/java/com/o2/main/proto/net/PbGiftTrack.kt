/*
 * Models a proto3 message of four strings (top_svga, top_image, bottom_svga, bottom_image) and the
 * adapter that converts it to and from protobuf bytes. decode reads the tags into local variables
 * and then builds one immutable instance. encodedSize and both encode methods skip empty strings,
 * so default values never reach the wire. Tags the class does not know are kept as raw bytes in
 * unknownFields and written back out, so a decode and re-encode keeps them. equals, hashCode and
 * copy cover all four strings plus unknownFields.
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
 * OMIT_IDENTITY makes "" the field's default, so an empty string is left out when encoding and an
 * absent tag decodes as "".
 */
class PbGiftTrack(
        @field:WireField(
                tag = 1,
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                label = WireField.Label.OMIT_IDENTITY,
                jsonName = "topSvga",
                schemaIndex = 0
        )
        val top_svga: String = "",
        @field:WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                label = WireField.Label.OMIT_IDENTITY,
                jsonName = "topImage",
                schemaIndex = 1
        )
        val top_image: String = "",
        @field:WireField(
                tag = 3,
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                label = WireField.Label.OMIT_IDENTITY,
                jsonName = "bottomSvga",
                schemaIndex = 2
        )
        val bottom_svga: String = "",
        @field:WireField(
                tag = 4,
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                label = WireField.Label.OMIT_IDENTITY,
                jsonName = "bottomImage",
                schemaIndex = 3
        )
        val bottom_image: String = "",
        unknownFields: ByteString = ByteString.EMPTY
) : Message<PbGiftTrack, Nothing>(ADAPTER, unknownFields) {

    /**
     * Every call throws AssertionError, so changed instances must be made through copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbGiftTrack) return false
        // unknownFields take part in equality, so two messages with the same four strings but
        // different preserved unknown bytes are not equal.
        return unknownFields == other.unknownFields
                && top_svga == other.top_svga
                && top_image == other.top_image
                && bottom_svga == other.bottom_svga
                && bottom_image == other.bottom_image
    }

    override fun hashCode(): Int {
        // The inherited hashCode field caches the result, and 0 means not yet computed. A hash
        // that really equals 0 is simply recomputed on each call, which is still correct. Int
        // multiplication wraps on overflow.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + top_svga.hashCode()
            result = result * 37 + top_image.hashCode()
            result = result * 37 + bottom_svga.hashCode()
            result = result * 37 + bottom_image.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """top_svga=${sanitize(top_svga)}"""
        result += """top_image=${sanitize(top_image)}"""
        result += """bottom_svga=${sanitize(bottom_svga)}"""
        result += """bottom_image=${sanitize(bottom_image)}"""
        // unknownFields are left out of the text, so two unequal messages can print the same.
        return result.joinToString(prefix = "PbGiftTrack{", separator = ", ", postfix = "}")
    }

    fun copy(
            top_svga: String = this.top_svga,
            top_image: String = this.top_image,
            bottom_svga: String = this.bottom_svga,
            bottom_image: String = this.bottom_image,
            unknownFields: ByteString = this.unknownFields
    ): PbGiftTrack = PbGiftTrack(top_svga, top_image, bottom_svga, bottom_image, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PbGiftTrack> = object : ProtoAdapter<PbGiftTrack>(
                FieldEncoding.LENGTH_DELIMITED,
                PbGiftTrack::class,
                "type.googleapis.com/o2.net.PbGiftTrack",
                Syntax.PROTO_3,
                null,
                "api/pb_user.proto"
        ) {
            // Size is the preserved unknown bytes plus, for each non-empty field, a key byte, a
            // length varint and the UTF-8 bytes. For example, top_image "abc" adds 1 + 1 + 3 = 5
            // bytes, and all-empty fields give just the unknown byte count.
            override fun encodedSize(value: PbGiftTrack): Int {
                var size = value.unknownFields.size
                if (value.top_svga != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.top_svga)
                if (value.top_image != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.top_image)
                if (value.bottom_svga != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.bottom_svga)
                if (value.bottom_image != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.bottom_image)
                return size
            }

            override fun encode(writer: ProtoWriter, value: PbGiftTrack) {
                // Fields are written in tag order 1 to 4, and the unknown bytes go last.
                if (value.top_svga != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.top_svga)
                if (value.top_image != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.top_image)
                if (value.bottom_svga != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.bottom_svga)
                if (value.bottom_image != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.bottom_image)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so the calls run backwards:
            // unknown bytes first, then tags 4 down to 1. This gives the same byte order as the
            // forward encode.
            override fun encode(writer: ReverseProtoWriter, value: PbGiftTrack) {
                writer.writeBytes(value.unknownFields)
                if (value.bottom_image != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.bottom_image)
                if (value.bottom_svga != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.bottom_svga)
                if (value.top_image != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.top_image)
                if (value.top_svga != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.top_svga)
            }

            override fun decode(reader: ProtoReader): PbGiftTrack {
                // These defaults match the constructor's, so a tag missing from the input yields
                // "".
                var top_svga: String = ""
                var top_image: String = ""
                var bottom_svga: String = ""
                var bottom_image: String = ""
                // If a tag repeats, each assignment overwrites the last, so the final value wins.
                // forEachTag returns the bytes gathered by readUnknownField for tags other than 1
                // to 4.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> top_svga = ProtoAdapter.STRING.decode(reader)
                        2 -> top_image = ProtoAdapter.STRING.decode(reader)
                        3 -> bottom_svga = ProtoAdapter.STRING.decode(reader)
                        4 -> bottom_image = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PbGiftTrack(
                        top_svga = top_svga,
                        top_image = top_image,
                        bottom_svga = bottom_svga,
                        bottom_image = bottom_image,
                        unknownFields = unknownFields
                )
            }

            // Only unknownFields is dropped, and all four strings are kept unchanged.
            override fun redact(value: PbGiftTrack): PbGiftTrack = value.copy(
                    unknownFields = ByteString.EMPTY
            )
        }

        // Fixed at 0 for Java serialization of the message.
        private const val serialVersionUID: Long = 0L
    }
}
