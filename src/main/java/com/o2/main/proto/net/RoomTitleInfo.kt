/*
 * Defines an immutable proto3 message with an icon string, two 64-bit ids and a url string, along
 * with its Wire ProtoAdapter. encodedSize, both encode methods and decode walk the same four tags,
 * and encodedSize has to agree with encode byte for byte. Fields equal to 0 or the empty string
 * are never written and come back as those defaults, while unrecognized tags survive a round trip
 * through unknownFields.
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
 * Tags 1 to 4 define the wire format. bag_id keeps its name in Kotlin but uses bagId as its JSON
 * name, through jsonName.
 */
class RoomTitleInfo(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0)
    val icon: String = "",
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 1)
    val id: Long = 0L,
    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT64", jsonName = "bagId", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 2)
    val bag_id: Long = 0L,
    @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 3)
    val url: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<RoomTitleInfo, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws AssertionError, so values are built with the constructor or copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Returns a new instance; any argument left out keeps this instance's value, including
     * unknownFields.
     */
    fun copy(
        icon: String = this.icon,
        id: Long = this.id,
        bag_id: Long = this.bag_id,
        url: String = this.url,
        unknownFields: ByteString = this.unknownFields
    ): RoomTitleInfo = RoomTitleInfo(icon, id, bag_id, url, unknownFields)

    /**
     * Compares unknownFields first and then every declared field, so extra unknown bytes alone
     * make two instances differ.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RoomTitleInfo) return false
        if (unknownFields != other.unknownFields) return false
        if (icon != other.icon) return false
        if (id != other.id) return false
        if (bag_id != other.bag_id) return false
        if (url != other.url) return false
        return true
    }

    /**
     * Computed once and stored in the base class's hashCode field; a cached value of 0 is treated
     * as missing and recomputed.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + icon.hashCode()
            result = result * 37 + id.hashCode()
            result = result * 37 + bag_id.hashCode()
            result = result * 37 + url.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Prints the numbers directly and runs the strings through sanitize; unknownFields do not
     * appear in the output.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """icon=${sanitize(icon)}"""
        result += """id=$id"""
        result += """bag_id=$bag_id"""
        result += """url=${sanitize(url)}"""
        return result.joinToString(prefix = "RoomTitleInfo{", separator = ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        /**
         * The proto3 setting drives the skip-if-default rule the methods below follow.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<RoomTitleInfo> = object : ProtoAdapter<RoomTitleInfo>(
            FieldEncoding.LENGTH_DELIMITED, 
            RoomTitleInfo::class, 
            "type.googleapis.com/o2.net.RoomTitleInfo", 
            Syntax.PROTO_3, 
            null, 
            "api/room.proto"
        ) {
            // Sums the tagged sizes of the non-default fields plus the raw unknown bytes. For
            // example, icon = "" and id = 300 with bag_id = 0 and url = "" gives 1 key byte plus a
            // 2-byte varint, so 3 bytes.
            override fun encodedSize(value: RoomTitleInfo): Int {
                var size = value.unknownFields.size
                if (value.icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.icon)
                if (value.id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.id)
                if (value.bag_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.bag_id)
                if (value.url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.url)
                return size
            }

            // Writes in tag order 1 to 4 and then the unknown bytes, skipping any default value.
            override fun encode(writer: ProtoWriter, value: RoomTitleInfo) {
                if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.icon)
                if (value.id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.id)
                if (value.bag_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.bag_id)
                if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.url)
                writer.writeBytes(value.unknownFields)
            }

            // Writes in the opposite order because a reverse writer prepends, so the finished
            // bytes match the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: RoomTitleInfo) {
                writer.writeBytes(value.unknownFields)
                if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.url)
                if (value.bag_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.bag_id)
                if (value.id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.id)
                if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.icon)
            }

            // Locals start at the proto3 defaults, so a tag missing from the input leaves its
            // field at 0 or the empty string.
            override fun decode(reader: ProtoReader): RoomTitleInfo {
                var icon = ""
                var id = 0L
                var bag_id = 0L
                var url = ""
                // Any tag other than 1 to 4 is handed to readUnknownField, and forEachTag returns
                // those bytes as unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> icon = ProtoAdapter.STRING.decode(reader)
                        2 -> id = ProtoAdapter.INT64.decode(reader)
                        3 -> bag_id = ProtoAdapter.INT64.decode(reader)
                        4 -> url = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return RoomTitleInfo(icon, id, bag_id, url, unknownFields)
            }

            // Redaction only clears the unknown bytes, since none of the four fields is marked for
            // redaction.
            override fun redact(value: RoomTitleInfo): RoomTitleInfo = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
