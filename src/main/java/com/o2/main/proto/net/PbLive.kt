/*
 * Holds a live room's id, announcement, comment setting, status and mic permission as one
 * immutable proto3 message, and turns it into protobuf bytes and back through the companion
 * ADAPTER. A field equal to its default, an empty string or zero, is never written. So encodedSize
 * and both encode methods must test the same fields the same way, or the size will not match the
 * bytes. decode starts from those defaults and overwrites them tag by tag. Tags it does not know
 * are kept in unknownFields and written back after the known fields, so re-encoding keeps them.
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
 * Each constructor default is the proto3 default, so a decoded message missing a tag gets the same
 * value as one built without that argument.
 */
class PbLive(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "liveId", schemaIndex = 0)
    val live_id: String = "",
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 1)
    val announce: String = "",
    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, jsonName = "commentSettings", schemaIndex = 2)
    val comment_settings: Int = 0,
    @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 3)
    val status: String = "",
    @field:WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, jsonName = "micPermission", schemaIndex = 4)
    val mic_permission: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PbLive, Nothing>(ADAPTER, unknownFields) {

    /**
     * Always throws, so new values must be made with copy or the constructor.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbLive) return false
        // Retained unknown tags count toward equality, so two messages with identical known fields
        // but different unknown bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (live_id != other.live_id) return false
        if (announce != other.announce) return false
        if (comment_settings != other.comment_settings) return false
        if (status != other.status) return false
        if (mic_permission != other.mic_permission) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode caches the result, with 0 meaning not yet computed; a hash that truly
        // works out to 0 is just recomputed on each call, which is still correct.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + live_id.hashCode()
            result = result * 37 + announce.hashCode()
            result = result * 37 + comment_settings.hashCode()
            result = result * 37 + status.hashCode()
            result = result * 37 + mic_permission.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // sanitize escapes the string values; every field is printed, even when it holds its
        // default.
        result += """live_id=${sanitize(live_id)}"""
        result += """announce=${sanitize(announce)}"""
        result += """comment_settings=$comment_settings"""
        result += """status=${sanitize(status)}"""
        result += """mic_permission=$mic_permission"""
        return result.joinToString(prefix = "PbLive{", separator = ", ", postfix = "}")
    }

    /**
     * unknownFields is carried over unless replaced, so a copied message still re-encodes the tags
     * it did not understand.
     */
    fun copy(
        live_id: String = this.live_id,
        announce: String = this.announce,
        comment_settings: Int = this.comment_settings,
        status: String = this.status,
        mic_permission: Int = this.mic_permission,
        unknownFields: ByteString = this.unknownFields
    ): PbLive = PbLive(live_id, announce, comment_settings, status, mic_permission, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        // Declares the length-delimited, proto3 adapter for this message with its type URL and
        // schema file; every encode, decode and size call goes through it.
        @JvmField
        val ADAPTER: ProtoAdapter<PbLive> = object : ProtoAdapter<PbLive>(
            FieldEncoding.LENGTH_DELIMITED, 
            PbLive::class, 
            "type.googleapis.com/o2.net.PbLive", 
            Syntax.PROTO_3, 
            null, 
            "api/pb_room.proto"
        ) {
            // The total is the retained unknown bytes plus each non-default field; for example,
            // live_id "abc" alone adds a 1-byte key, a 1-byte length and 3 bytes, giving 5.
            override fun encodedSize(value: PbLive): Int {
                var size = value.unknownFields.size
                if (value.live_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.live_id)
                if (value.announce != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.announce)
                // A negative INT32 is encoded as a 10-byte varint, so negative settings take more
                // space than small positive ones.
                if (value.comment_settings != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.comment_settings)
                if (value.status != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.status)
                if (value.mic_permission != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.mic_permission)
                return size
            }

            // Writes forward in tag order, then appends the retained unknown bytes unchanged.
            override fun encode(writer: ProtoWriter, value: PbLive) {
                if (value.live_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.live_id)
                if (value.announce != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.announce)
                if (value.comment_settings != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.comment_settings)
                if (value.status != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.status)
                if (value.mic_permission != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.mic_permission)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so the calls run in the opposite
            // order and the resulting bytes match the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: PbLive) {
                writer.writeBytes(value.unknownFields)
                if (value.mic_permission != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.mic_permission)
                if (value.status != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.status)
                if (value.comment_settings != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.comment_settings)
                if (value.announce != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.announce)
                if (value.live_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.live_id)
            }

            // Scalar tags simply overwrite, so if a tag appears twice the last value read wins.
            override fun decode(reader: ProtoReader): PbLive {
                var live_id = ""
                var announce = ""
                var comment_settings = 0
                var status = ""
                var mic_permission = 0
                // forEachTag returns the bytes collected by readUnknownField, which become the new
                // message's unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> live_id = ProtoAdapter.STRING.decode(reader)
                        2 -> announce = ProtoAdapter.STRING.decode(reader)
                        3 -> comment_settings = ProtoAdapter.INT32.decode(reader)
                        4 -> status = ProtoAdapter.STRING.decode(reader)
                        5 -> mic_permission = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PbLive(
                    live_id = live_id,
                    announce = announce,
                    comment_settings = comment_settings,
                    status = status,
                    mic_permission = mic_permission,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are dropped; no field here is marked for redaction, so all
            // known values survive.
            override fun redact(value: PbLive): PbLive = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
