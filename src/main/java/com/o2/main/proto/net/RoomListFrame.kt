/*
 * Holds a room list frame as two strings, svg and image, and converts it to and from the proto3
 * binary form with Wire. The companion ADAPTER sizes, writes and reads it. An empty string counts
 * as unset and is never written. On decode, unrecognised tags go into unknownFields so encode can
 * write them back, and a message with no known tags decodes to two empty strings.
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
 * 房间列表框子
 */
class RoomListFrame(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val svg: String = "",

    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val image: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<RoomListFrame, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so instances come only from the constructor, copy or decode.
     */
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Equal only when unknownFields, svg and image all match.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RoomListFrame) return false
        if (unknownFields != other.unknownFields) return false
        if (svg != other.svg) return false
        if (image != other.image) return false
        return true
    }

    /**
     * Cached in the inherited hashCode field, with 0 meaning not yet computed, and each step
     * multiplies by 37 before adding the next string's hash.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + svg.hashCode()
            result = result * 37 + image.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Both strings are always listed, even when empty, after passing through sanitize.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """svg=${sanitize(svg)}"""
        result += """image=${sanitize(image)}"""
        return result.joinToString(prefix = "RoomListFrame{", separator = ", ", postfix = "}")
    }

    fun copy(
        svg: String = this.svg,
        image: String = this.image,
        unknownFields: ByteString = this.unknownFields
    ): RoomListFrame = RoomListFrame(svg, image, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<RoomListFrame> = object :
            ProtoAdapter<RoomListFrame>(
                FieldEncoding.LENGTH_DELIMITED,
                RoomListFrame::class,
                "type.googleapis.com/o2.net.RoomListFrame",
                Syntax.PROTO_3,
                null,
                "api/room.proto"
            ) {
            // Must match what encode writes. Each non-empty string costs a one-byte key, a varint
            // length and its UTF-8 bytes, so image "ab" adds 1 + 1 + 2 = 4 bytes.
            override fun encodedSize(value: RoomListFrame): Int {
                var size = value.unknownFields.size
                if (value.svg != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.svg)
                if (value.image != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.image)
                return size
            }

            // Writes svg and then image, skipping any that is empty, and then appends the
            // preserved unknown bytes.
            @Throws(IOException::class)
            override fun encode(writer: ProtoWriter, value: RoomListFrame) {
                if (value.svg != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.svg)
                if (value.image != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.image)
                writer.writeBytes(value.unknownFields)
            }

            // Builds the same bytes as the forward encode but from the end of the buffer, which is
            // why the steps run in reverse order.
            @Throws(IOException::class)
            override fun encode(writer: ReverseProtoWriter, value: RoomListFrame) {
                writer.writeBytes(value.unknownFields)
                if (value.image != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.image)
                if (value.svg != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.svg)
            }

            @Throws(IOException::class)
            override fun decode(reader: ProtoReader): RoomListFrame {
                // Both strings start empty, so a field missing from the input stays empty.
                var svg: String = ""
                var image: String = ""
                // Any other tag is kept in the returned unknownFields, and if a tag repeats, the
                // last string read wins.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> svg = ProtoAdapter.STRING.decode(reader)
                        2 -> image = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return RoomListFrame(
                    svg = svg,
                    image = image,
                    unknownFields = unknownFields
                )
            }

            // Keeps both strings and clears only the unknown bytes, since neither field is marked
            // for redaction.
            override fun redact(value: RoomListFrame): RoomListFrame = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Fixed serial version used when the message goes through Java serialization.
        private const val serialVersionUID: Long = 0L
    }
}
