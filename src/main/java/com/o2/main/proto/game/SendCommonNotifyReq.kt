/*
 * Carries a request with four proto3 fields, sub_game_type, data_, content and channel_id, under
 * tags 1 to 4, and converts it to and from protobuf bytes through the companion ADAPTER. A field
 * is left out of the encoding when it holds its default ("" or an empty ByteString), and decode
 * starts every field at that default, so an empty value and a missing one look the same to a
 * reader. encodedSize, both encode overloads and decode must list the same tags with the same
 * adapters, or round trips break. Bytes under unrecognised tags pass through unchanged in
 * unknownFields.
 */
package com.o2.main.proto.game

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
 * The jsonName values give the camel-case keys used for JSON, and declaredName keeps "data" as the
 * schema name for the data_ property.
 */
class SendCommonNotifyReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
        jsonName = "subGameType",
    )
    val sub_game_type: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
        declaredName = "data",
    )
    val data_: ByteString = ByteString.EMPTY,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    val content: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3,
        jsonName = "channelId",
    )
    val channel_id: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<SendCommonNotifyReq, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws; build instances with the constructor or copy.
     */
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SendCommonNotifyReq) return false
        // The comparison covers the preserved unknown bytes as well as all four fields.
        if (unknownFields != other.unknownFields) return false
        if (sub_game_type != other.sub_game_type) return false
        if (data_ != other.data_) return false
        if (content != other.content) return false
        if (channel_id != other.channel_id) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the base class after the first call, with 0 marking it as not yet
        // computed. The fields are folded in with the factor 37 in declaration order, once per
        // instance unless the hash itself comes out as 0.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + sub_game_type.hashCode()
            result = result * 37 + data_.hashCode()
            result = result * 37 + content.hashCode()
            result = result * 37 + channel_id.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """sub_game_type=${sanitize(sub_game_type)}"""
        // data_ is shown in ByteString's own string form; only the text fields go through
        // sanitize.
        result += """data_=$data_"""
        result += """content=${sanitize(content)}"""
        result += """channel_id=${sanitize(channel_id)}"""
        return result.joinToString(prefix = "SendCommonNotifyReq{", separator = ", ", postfix =
        "}")
    }

    /**
     * Each argument defaults to the current value, so callers change only the fields they name,
     * and a new instance is returned.
     */
    fun copy(
        sub_game_type: String = this.sub_game_type,
        data_: ByteString = this.data_,
        content: String = this.content,
        channel_id: String = this.channel_id,
        unknownFields: ByteString = this.unknownFields,
    ): SendCommonNotifyReq = SendCommonNotifyReq(sub_game_type, data_, content, channel_id,
            unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<SendCommonNotifyReq> = object : ProtoAdapter<SendCommonNotifyReq>(
            FieldEncoding.LENGTH_DELIMITED,
            SendCommonNotifyReq::class,
            "type.googleapis.com/pbnotify.SendCommonNotifyReq",
            Syntax.PROTO_3,
            null,
            "api/game_notify.proto"
        ) {
            override fun encodedSize(`value`: SendCommonNotifyReq): Int {
                var size = value.unknownFields.size
                // The size must match what encode writes. For example, sub_game_type "abc" with
                // every other field empty gives 1 key byte + 1 length byte + 3 bytes = 5, plus the
                // size of unknownFields.
                if (value.sub_game_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
                        value.sub_game_type)
                // ByteString compares by content, so any zero-length ByteString counts as empty
                // here, not only the EMPTY instance.
                if (value.data_ != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(2,
                        value.data_)
                if (value.content != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
                        value.content)
                if (value.channel_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4,
                        value.channel_id)
                return size
            }

            // Fields are written in ascending tag order, with the unknown bytes after them.
            override fun encode(writer: ProtoWriter, `value`: SendCommonNotifyReq) {
                if (value.sub_game_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
                        value.sub_game_type)
                if (value.data_ != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 2,
                        value.data_)
                if (value.content != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
                        value.content)
                if (value.channel_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
                        value.channel_id)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer builds its output from the back, so writing the unknown fields
            // first and then tags 4 down to 1 yields the same byte order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, `value`: SendCommonNotifyReq) {
                writer.writeBytes(value.unknownFields)
                if (value.channel_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
                        value.channel_id)
                if (value.content != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
                        value.content)
                if (value.data_ != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 2,
                        value.data_)
                if (value.sub_game_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
                        value.sub_game_type)
            }

            override fun decode(reader: ProtoReader): SendCommonNotifyReq {
                var sub_game_type: String = ""
                var data_: ByteString = ByteString.EMPTY
                var content: String = ""
                var channel_id: String = ""
                // forEachTag runs the block once per field read and returns the bytes gathered by
                // readUnknownField; a tag seen twice keeps its last value.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> sub_game_type = ProtoAdapter.STRING.decode(reader)
                        2 -> data_ = ProtoAdapter.BYTES.decode(reader)
                        3 -> content = ProtoAdapter.STRING.decode(reader)
                        4 -> channel_id = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return SendCommonNotifyReq(
                    sub_game_type = sub_game_type,
                    data_ = data_,
                    content = content,
                    channel_id = channel_id,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are removed; the four declared fields are copied as they are.
            override fun redact(`value`: SendCommonNotifyReq): SendCommonNotifyReq =
                    value.copy(unknownFields = ByteString.EMPTY)
        }

        private const val serialVersionUID: Long = 0L
    }
}
