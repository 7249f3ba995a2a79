/*
 * Defines an immutable proto3 message that holds a sub-game type string, an opaque byte payload, a
 * 64-bit timestamp and a content string, together with the Wire ProtoAdapter that converts it to
 * and from bytes. Decoding reads fields by tag into locals and keeps unrecognised tags as raw
 * unknownFields, then builds the message. Encoding writes a field only when it differs from its
 * default, so defaults never reach the wire and decode back unchanged. encodedSize must count
 * exactly the fields that encode writes, and the forward and reverse writers must produce the same
 * bytes.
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
 * Each field defaults to its proto3 identity value, and OMIT_IDENTITY tells Wire to leave that
 * value out when encoding; data_ keeps the schema name "data" through declaredName.
 */
class PbGameGeneralMsgNotify(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "subGameType",
        schemaIndex = 0
    )
    val sub_game_type: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES",
        declaredName = "data",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val data_: ByteString = ByteString.EMPTY,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2
    )
    val timestamp: Long = 0L,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3
    )
    val content: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PbGameGeneralMsgNotify, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so callers must use copy to derive a changed message.
     */
    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    /**
     * unknownFields take part in the comparison, so two messages with equal known fields but
     * different unrecognised bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbGameGeneralMsgNotify) return false
        if (unknownFields != other.unknownFields) return false
        if (sub_game_type != other.sub_game_type) return false
        if (data_ != other.data_) return false
        if (timestamp != other.timestamp) return false
        if (content != other.content) return false
        return true
    }

    /**
     * The inherited hashCode field caches the result, with 0 meaning not yet computed; a hash that
     * really comes out as 0 is recomputed on every call but stays correct.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + sub_game_type.hashCode()
            result = result * 37 + data_.hashCode()
            result = result * 37 + timestamp.hashCode()
            result = result * 37 + content.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Both strings pass through sanitize, the payload is printed through ByteString's own
     * toString, and unknownFields are left out.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "sub_game_type=${sanitize(sub_game_type)}"
        result += "data_=$data_"
        result += "timestamp=$timestamp"
        result += "content=${sanitize(content)}"
        return result.joinToString(
            prefix = "PbGameGeneralMsgNotify{",
            separator = ", ",
            postfix = "}"
        )
    }

    /**
     * Any argument that is not given keeps this message's value, including its unknownFields.
     */
    fun copy(
        sub_game_type: String = this.sub_game_type,
        data_: ByteString = this.data_,
        timestamp: Long = this.timestamp,
        content: String = this.content,
        unknownFields: ByteString = this.unknownFields
    ): PbGameGeneralMsgNotify = PbGameGeneralMsgNotify(sub_game_type, data_, timestamp, content, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PbGameGeneralMsgNotify> =
            object : ProtoAdapter<PbGameGeneralMsgNotify>(
                FieldEncoding.LENGTH_DELIMITED,
                PbGameGeneralMsgNotify::class,
                "type.googleapis.com/o2.net.PbGameGeneralMsgNotify",
                Syntax.PROTO_3,
                null,
                "api/pb_general_game.proto"
            ) {
                // Counts the tag, length and value bytes of each non-default field. For example,
                // sub_game_type "ab" adds 4 bytes: one tag byte, one length byte and two data
                // bytes, while a timestamp of 0 adds nothing.
                override fun encodedSize(value: PbGameGeneralMsgNotify): Int {
                    var size = value.unknownFields.size
                    if (value.sub_game_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
                        value.sub_game_type)
                    if (value.data_ != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(2,
                        value.data_)
                    if (value.timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3,
                        value.timestamp)
                    if (value.content != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4,
                        value.content)
                    return size
                }

                // Fields go out in ascending tag order, and the preserved unknown bytes are
                // appended after them.
                override fun encode(writer: ProtoWriter, value: PbGameGeneralMsgNotify) {
                    if (value.sub_game_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
                        value.sub_game_type)
                    if (value.data_ != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 2,
                        value.data_)
                    if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3,
                        value.timestamp)
                    if (value.content != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
                        value.content)
                    writer.writeBytes(value.unknownFields)
                }

                // The reverse writer fills its buffer from the end backwards, so writing
                // unknownFields first and tag 1 last yields the same byte order as the forward
                // encode.
                override fun encode(writer: ReverseProtoWriter, value: PbGameGeneralMsgNotify) {
                    writer.writeBytes(value.unknownFields)
                    if (value.content != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
                        value.content)
                    if (value.timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3,
                        value.timestamp)
                    if (value.data_ != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 2,
                        value.data_)
                    if (value.sub_game_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
                        value.sub_game_type)
                }

                // A field that is absent keeps its default, and a repeated tag overwrites the
                // earlier value, so the last occurrence wins.
                override fun decode(reader: ProtoReader): PbGameGeneralMsgNotify {
                    var sub_game_type: String = ""
                    var data_: ByteString = ByteString.EMPTY
                    var timestamp: Long = 0L
                    var content: String = ""
                    // forEachTag returns the bytes of every tag passed to readUnknownField, and
                    // these become the message's unknownFields.
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> sub_game_type = ProtoAdapter.STRING.decode(reader)
                            2 -> data_ = ProtoAdapter.BYTES.decode(reader)
                            3 -> timestamp = ProtoAdapter.INT64.decode(reader)
                            4 -> content = ProtoAdapter.STRING.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return PbGameGeneralMsgNotify(
                        sub_game_type = sub_game_type,
                        data_ = data_,
                        timestamp = timestamp,
                        content = content,
                        unknownFields = unknownFields
                    )
                }

                // Only the unknown bytes are dropped; no field is marked as redacted, so all four
                // known values are kept.
                override fun redact(value: PbGameGeneralMsgNotify): PbGameGeneralMsgNotify =
                    value.copy(
                        unknownFields = ByteString.EMPTY
                    )
            }

        // serialVersionUID is fixed at 0 for Java serialization.
        private const val serialVersionUID: Long = 0L
    }
}
