/*
 * Models a request to compress a GIF and converts it to and from protobuf bytes through the
 * ADAPTER in the companion object. The request holds a source path, a sink path and five integer
 * targets. When encoding, encodedSize sizes the output first, then one of the two encode overloads
 * writes each field under its tag; decode rebuilds an instance from fields in any order. A field
 * equal to its default ("" or 0) is never written, so a decoded default and a missing field look
 * the same. Tags the decoder doesn't know are kept in unknownFields and written back after the
 * known fields, so they survive a round trip.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString
import java.io.IOException

/**
 * Every property is a val, so an instance never changes; changed values are made with copy. The
 * defaults "" and 0 match what decode yields for an absent tag.
 */
class PbLocalGifCompressReq(@WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "srcFilePath",
        schemaIndex = 0
) val src_file_path: String = "", @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "sinkFilePath",
        schemaIndex = 1
) val sink_file_path: String = "", @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "targetWidth",
        schemaIndex = 2
) val target_width: Int = 0, @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "targetHeight",
        schemaIndex = 3
) val target_height: Int = 0, @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "targetFrameRate",
        schemaIndex = 4
) val target_frame_rate: Int = 0, @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "targetGctSize",
        schemaIndex = 5
) val target_gct_size: Int = 0, @WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "targetFileSize",
        schemaIndex = 6
) val target_file_size: Int = 0, unknownFields: ByteString = ByteString.EMPTY) : Message<PbLocalGifCompressReq, Nothing>(ADAPTER, unknownFields) {
    // Always throws, whatever the message holds; build changed instances with copy instead.
    override fun newBuilder(): Nothing  = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Compares unknownFields too, so two requests with the same seven fields but different
    // preserved unknown tags are not equal.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbLocalGifCompressReq) return false
        if (unknownFields != other.unknownFields) return false
        if (src_file_path != other.src_file_path) return false
        if (sink_file_path != other.sink_file_path) return false
        if (target_width != other.target_width) return false
        if (target_height != other.target_height) return false
        if (target_frame_rate != other.target_frame_rate) return false
        if (target_gct_size != other.target_gct_size) return false
        if (target_file_size != other.target_file_size) return false
        return true
    }

    // Caches the result in the inherited hashCode field and treats 0 as not yet computed. A sum
    // that works out to exactly 0 is therefore recomputed on every call, which gives the same
    // answer because the fields never change.
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies by 37 before adding, so swapping the two paths, for example,
            // usually gives a different hash.
            result = result * 37 + src_file_path.hashCode()
            result = result * 37 + sink_file_path.hashCode()
            result = result * 37 + target_width.hashCode()
            result = result * 37 + target_height.hashCode()
            result = result * 37 + target_frame_rate.hashCode()
            result = result * 37 + target_gct_size.hashCode()
            result = result * 37 + target_file_size.hashCode()
            hashCode = result
        }
        return result
    }

    // Prints every field, defaults included, as name=value pairs. The two paths go through
    // sanitize, ints are printed as they are, and unknownFields are left out.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """src_file_path=${sanitize(src_file_path)}"""
        result += """sink_file_path=${sanitize(sink_file_path)}"""
        result += """target_width=$target_width"""
        result += """target_height=$target_height"""
        result += """target_frame_rate=$target_frame_rate"""
        result += """target_gct_size=$target_gct_size"""
        result += """target_file_size=$target_file_size"""
        return result.joinToString(prefix = "PbLocalGifCompressReq{", separator = ", ", postfix = "}")
    }

    // Named arguments default to the current values, so copy(target_width = 320) changes only the
    // width and keeps the other fields and the unknownFields.
    fun copy(src_file_path: String = this.src_file_path, sink_file_path: String =
            this.sink_file_path, target_width: Int = this.target_width, target_height: Int =
            this.target_height, target_frame_rate: Int = this.target_frame_rate,
             target_gct_size: Int = this.target_gct_size, target_file_size: Int = this.target_file_size,
             unknownFields: ByteString = this.unknownFields): PbLocalGifCompressReq =
     PbLocalGifCompressReq(src_file_path, sink_file_path, target_width, target_height,
     target_frame_rate, target_gct_size, target_file_size, unknownFields)

    companion object {
        // @JvmField exposes ADAPTER as a static field for Java callers; this same adapter is
        // handed to the base Message constructor.
        @JvmField
        val ADAPTER: ProtoAdapter<PbLocalGifCompressReq> = object :
                ProtoAdapter<PbLocalGifCompressReq>(
                FieldEncoding.LENGTH_DELIMITED, 
                PbLocalGifCompressReq::class, 
                "type.googleapis.com/o2.local.PbLocalGifCompressReq", 
                Syntax.PROTO_3, 
                null, "pb_local_req.proto"
                ) {
            // Must agree byte for byte with both encode overloads, since the writer relies on it
            // for length prefixes; adding a field means updating all three. Example: target_width
            // = 320 adds 3 bytes, one for the tag-3 key and two for the varint 320, while an
            // src_file_path of "a.gif" adds 7, one key byte, one length byte and five characters.
            override fun encodedSize(value: PbLocalGifCompressReq): Int {
                var size = value.unknownFields.size
                if (value.src_file_path != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.src_file_path)
                if (value.sink_file_path != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.sink_file_path)
                // INT32 uses plain varints, so a negative target value costs ten bytes rather than
                // at most five.
                if (value.target_width != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.target_width)
                if (value.target_height != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.target_height)
                if (value.target_frame_rate != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.target_frame_rate)
                if (value.target_gct_size != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.target_gct_size)
                if (value.target_file_size != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.target_file_size)
                return size
            }

            // The forward writer sends fields out in tag order 1 to 7, then the preserved unknown
            // bytes.
            @Throws(IOException::class)
            override fun encode(writer: ProtoWriter, value: PbLocalGifCompressReq) {
                if (value.src_file_path != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.src_file_path)
                if (value.sink_file_path != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sink_file_path)
                if (value.target_width != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.target_width)
                if (value.target_height != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.target_height)
                if (value.target_frame_rate != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.target_frame_rate)
                if (value.target_gct_size != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.target_gct_size)
                if (value.target_file_size != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.target_file_size)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so the steps run backwards:
            // unknown bytes first, then tags 7 down to 1. The final bytes come out in the same
            // order the forward writer produces.
            @Throws(IOException::class)
            override fun encode(writer: ReverseProtoWriter, value: PbLocalGifCompressReq) {
                writer.writeBytes(value.unknownFields)
                if (value.target_file_size != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.target_file_size)
                if (value.target_gct_size != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.target_gct_size)
                if (value.target_frame_rate != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.target_frame_rate)
                if (value.target_height != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.target_height)
                if (value.target_width != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.target_width)
                if (value.sink_file_path != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sink_file_path)
                if (value.src_file_path != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.src_file_path)
            }

            // The locals start at the defaults, so any tag absent from the input leaves its field
            // at "" or 0.
            @Throws(IOException::class)
            override fun decode(reader: ProtoReader): PbLocalGifCompressReq {
                var src_file_path = ""
                var sink_file_path = ""
                var target_width = 0
                var target_height = 0
                var target_frame_rate = 0
                var target_gct_size = 0
                var target_file_size = 0
                // forEachTag runs the block once per field read and returns the bytes captured by
                // readUnknownField. If a tag repeats, the later value overwrites the earlier one.
                val unknownFields = reader.forEachTag { tag ->
                when (tag) {
                    1 -> src_file_path = ProtoAdapter.STRING.decode(reader)
                    2 -> sink_file_path = ProtoAdapter.STRING.decode(reader)
                    3 -> target_width = ProtoAdapter.INT32.decode(reader)
                    4 -> target_height = ProtoAdapter.INT32.decode(reader)
                    5 -> target_frame_rate = ProtoAdapter.INT32.decode(reader)
                    6 -> target_gct_size = ProtoAdapter.INT32.decode(reader)
                    7 -> target_file_size = ProtoAdapter.INT32.decode(reader)
                    else -> reader.readUnknownField(tag)
                }
                }
                return PbLocalGifCompressReq(
                        src_file_path = src_file_path,
                        sink_file_path = sink_file_path,
                        target_width = target_width,
                        target_height = target_height,
                        target_frame_rate = target_frame_rate,
                        target_gct_size = target_gct_size,
                        target_file_size = target_file_size,
                        unknownFields = unknownFields
                )
            }

            // No field is marked for redaction, so only unknownFields are dropped; the paths and
            // sizes stay visible.
            override fun redact(value: PbLocalGifCompressReq): PbLocalGifCompressReq  =
                    value.copy(unknownFields = ByteString.EMPTY)
        }

        // Fixed version number for Java serialization of the message.
        private const val serialVersionUID: Long = 0L
    }
}
