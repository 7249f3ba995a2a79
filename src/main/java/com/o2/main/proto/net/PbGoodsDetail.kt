/*
 * Holds one goods record of nine scalar fields plus an optional nested SecureResourceUrls message,
 * and converts it to and from the protobuf wire format with the Wire library. The companion
 * ADAPTER does all size calculation, encoding, decoding and redaction, while the class supplies
 * value equality, a cached hash, a text form and copy. Fields equal to their proto3 defaults
 * (empty string, zero, null) are neither sized nor written, so encodedSize and both encode methods
 * must skip the same fields. Tags not listed here are kept as raw bytes in unknownFields and
 * written back after the known fields.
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
 * Instances are immutable and every field starts at its proto3 default, so decoding zero bytes
 * gives a message equal to PbGoodsDetail(); jsonName maps svga_resource to svgaResource in JSON.
 */
class PbGoodsDetail(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0)
    val id: String = "",
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 1)
    val name: String = "",
    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 2)
    val price: Int = 0,
    @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 3)
    val svga: String = "",
    @field:WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 4)
    val thumb: String = "",
    @field:WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 5)
    val type: String = "",
    @field:WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 6)
    val ext: String = "",
    @field:WireField(tag = 8, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 7)
    val level: Int = 0,
    @field:WireField(tag = 9, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 8)
    val priceType: String = "",
    @field:WireField(tag = 10, adapter = "com.o2.main.proto.net.SecureResourceUrls#ADAPTER", label = WireField.Label.OMIT_IDENTITY, jsonName = "svgaResource", schemaIndex = 9)
    val svga_resource: SecureResourceUrls? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PbGoodsDetail, Nothing>(ADAPTER, unknownFields) {
    // Always throws, so derived messages must be made with copy instead of a builder.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // unknownFields take part in equality, so two messages with the same declared values but
    // different preserved unknown bytes are not equal.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbGoodsDetail) return false
        if (unknownFields != other.unknownFields) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (price != other.price) return false
        if (svga != other.svga) return false
        if (thumb != other.thumb) return false
        if (type != other.type) return false
        if (ext != other.ext) return false
        if (level != other.level) return false
        if (priceType != other.priceType) return false
        if (svga_resource != other.svga_resource) return false
        return true
    }

    // Folds unknownFields and then each field in declaration order, multiplying by 37 at each
    // step; a null svga_resource adds 0. Reordering these lines changes the hash value but not
    // equality, and a result that happens to be 0 is recomputed on each call.
    override fun hashCode(): Int {
        // Cached in Message.hashCode; 0 means not yet computed
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + id.hashCode()
            result = result * 37 + name.hashCode()
            result = result * 37 + price.hashCode()
            result = result * 37 + svga.hashCode()
            result = result * 37 + thumb.hashCode()
            result = result * 37 + type.hashCode()
            result = result * 37 + ext.hashCode()
            result = result * 37 + level.hashCode()
            result = result * 37 + priceType.hashCode()
            result = result * 37 + (svga_resource?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    // String fields pass through sanitize while ints print raw, so price 5 appears as price=5.
    // unknownFields are never shown, and svga_resource appears only when set.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "id=${sanitize(id)}"
        result += "name=${sanitize(name)}"
        result += "price=$price"
        result += "svga=${sanitize(svga)}"
        result += "thumb=${sanitize(thumb)}"
        result += "type=${sanitize(type)}"
        result += "ext=${sanitize(ext)}"
        result += "level=$level"
        result += "priceType=${sanitize(priceType)}"
        if (svga_resource != null) result += "svga_resource=$svga_resource"
        return result.joinToString(prefix = "PbGoodsDetail{", separator = ", ", postfix = "}")
    }

    // Returns a new instance; each argument left out keeps this message's value, unknownFields
    // included.
    fun copy(
        id: String = this.id,
        name: String = this.name,
        price: Int = this.price,
        svga: String = this.svga,
        thumb: String = this.thumb,
        type: String = this.type,
        ext: String = this.ext,
        level: Int = this.level,
        priceType: String = this.priceType,
        svga_resource: SecureResourceUrls? = this.svga_resource,
        unknownFields: ByteString = this.unknownFields
    ): PbGoodsDetail = PbGoodsDetail(id, name, price, svga, thumb, type, ext, level, priceType, svga_resource, unknownFields)

    companion object {
        // @JvmField exposes ADAPTER as a plain static field, which Message's constructor and the
        // WireField adapter strings refer to.
        @JvmField
        val ADAPTER: ProtoAdapter<PbGoodsDetail> = object : ProtoAdapter<PbGoodsDetail>(
            FieldEncoding.LENGTH_DELIMITED, 
            PbGoodsDetail::class, 
            "type.googleapis.com/o2.net.PbGoodsDetail", 
            Syntax.PROTO_3, 
            null, 
            "api/pb_common.proto"
        ) {
            // Gives the exact byte count encode will write: the unknown bytes plus the
            // tag-and-value size of each non-default field. If this skipped different fields than
            // encode, a length prefix written from it would not match the bytes that follow.
            override fun encodedSize(value: PbGoodsDetail): Int {
                var size = value.unknownFields.size
                // Example: id "abc" adds one tag byte, one length byte and three data bytes, five
                // in all.
                if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
                if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
                // INT32 writes negative numbers as ten-byte varints, so price -1 costs eleven
                // bytes with its tag, while price 0 costs nothing.
                if (value.price != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.price)
                if (value.svga != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.svga)
                if (value.thumb != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.thumb)
                if (value.type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.type)
                if (value.ext != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.ext)
                if (value.level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(8, value.level)
                if (value.priceType != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.priceType)
                if (value.svga_resource != null) size += SecureResourceUrls.ADAPTER.encodedSizeWithTag(10, value.svga_resource)
                return size
            }

            // Writes the known fields in ascending tag order, then appends the preserved unknown
            // bytes unchanged.
            override fun encode(writer: ProtoWriter, value: PbGoodsDetail) {
                if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
                if (value.price != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.price)
                if (value.svga != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.svga)
                if (value.thumb != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.thumb)
                if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.type)
                if (value.ext != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.ext)
                if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.level)
                if (value.priceType != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.priceType)
                if (value.svga_resource != null) SecureResourceUrls.ADAPTER.encodeWithTag(writer, 10, value.svga_resource)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end backwards, so writing unknownFields
            // first and tags from 10 down to 1 yields the same byte order as the forward encode
            // above.
            override fun encode(writer: ReverseProtoWriter, value: PbGoodsDetail) {
                writer.writeBytes(value.unknownFields)
                if (value.svga_resource != null) SecureResourceUrls.ADAPTER.encodeWithTag(writer, 10, value.svga_resource)
                if (value.priceType != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.priceType)
                if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.level)
                if (value.ext != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.ext)
                if (value.type != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.type)
                if (value.thumb != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.thumb)
                if (value.svga != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.svga)
                if (value.price != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.price)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
                if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
            }

            // Each local starts at its default, so any field missing from the input keeps that
            // default in the result.
            override fun decode(reader: ProtoReader): PbGoodsDetail {
                var id = ""
                var name = ""
                var price = 0
                var svga = ""
                var thumb = ""
                var type = ""
                var ext = ""
                var level = 0
                var priceType = ""
                var svga_resource: SecureResourceUrls? = null
                // forEachTag calls the block once per field read and returns whatever
                // readUnknownField buffered; a tag that occurs twice overwrites the value from its
                // earlier occurrence.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> id = ProtoAdapter.STRING.decode(reader)
                        2 -> name = ProtoAdapter.STRING.decode(reader)
                        3 -> price = ProtoAdapter.INT32.decode(reader)
                        4 -> svga = ProtoAdapter.STRING.decode(reader)
                        5 -> thumb = ProtoAdapter.STRING.decode(reader)
                        6 -> type = ProtoAdapter.STRING.decode(reader)
                        7 -> ext = ProtoAdapter.STRING.decode(reader)
                        8 -> level = ProtoAdapter.INT32.decode(reader)
                        9 -> priceType = ProtoAdapter.STRING.decode(reader)
                        // The nested adapter reads the length-delimited body of tag 10 into a
                        // SecureResourceUrls.
                        10 -> svga_resource = SecureResourceUrls.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Arguments are passed by position, so their order must match the constructor's
                // parameter order.
                return PbGoodsDetail(id, name, price, svga, thumb, type, ext, level, priceType, svga_resource, unknownFields)
            }

            // Scalar fields are kept as they are; only the nested svga_resource is passed through
            // its own adapter's redact, and unknownFields are dropped, so a redacted message never
            // carries unknown bytes.
            override fun redact(value: PbGoodsDetail): PbGoodsDetail {
                return value.copy(
                    svga_resource = value.svga_resource?.let { SecureResourceUrls.ADAPTER.redact(it) },
                    unknownFields = ByteString.EMPTY
                )
            }
        }
        // Version number used by Java serialization for this class.
        private const val serialVersionUID: Long = 0L
    }
}
