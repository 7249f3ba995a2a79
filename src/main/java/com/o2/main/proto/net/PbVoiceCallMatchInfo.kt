/*
 * A proto3 message of six string fields and its Wire adapter, which sizes, encodes, decodes and
 * redacts it. A field holding "" is never written, so a field missing from the input decodes back
 * to "". Tags other than 1 to 6 are kept as raw bytes in unknownFields and written out again on
 * encode. equals, hashCode and copy all cover the six strings together with unknownFields.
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
 * Immutable value class whose fields all default to "", the proto3 identity value. The
 * OMIT_IDENTITY label tells Wire to leave out a field that holds that value.
 */
class PbVoiceCallMatchInfo(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "toAvatar",
        schemaIndex = 0,
    )
    val to_avatar: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "selfAvatar",
        schemaIndex = 1,
    )
    val self_avatar: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "toVirtualHuman",
        schemaIndex = 2,
    )
    val to_virtual_human: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "selfVirtualHuman",
        schemaIndex = 3,
    )
    val self_virtual_human: String = "",
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "toName",
        schemaIndex = 4,
    )
    val to_name: String = "",
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "selfName",
        schemaIndex = 5,
    )
    val self_name: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbVoiceCallMatchInfo, Nothing>(ADAPTER, unknownFields) {
    // Always throws, so this class cannot be built through a builder; use copy or the constructor
    // to get changed instances.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // unknownFields takes part in equality, so two messages with the same six strings but
    // different unknown bytes are not equal.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbVoiceCallMatchInfo) return false
        if (unknownFields != other.unknownFields) return false
        if (to_avatar != other.to_avatar) return false
        if (self_avatar != other.self_avatar) return false
        if (to_virtual_human != other.to_virtual_human) return false
        if (self_virtual_human != other.self_virtual_human) return false
        if (to_name != other.to_name) return false
        if (self_name != other.self_name) return false
        return true
    }

    override fun hashCode(): Int {
        // hashCode is a cache field inherited from Message, where 0 means not yet computed. A hash
        // that really comes out as 0 is therefore computed again on every call, which changes only
        // speed, not the result.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step folds in one more field as result * 37 + field hash, in declaration order;
            // changing that order changes every hash value.
            result = result * 37 + to_avatar.hashCode()
            result = result * 37 + self_avatar.hashCode()
            result = result * 37 + to_virtual_human.hashCode()
            result = result * 37 + self_virtual_human.hashCode()
            result = result * 37 + to_name.hashCode()
            result = result * 37 + self_name.hashCode()
            hashCode = result
        }
        return result
    }

    // Lists all six fields, empty ones included, with each value passed through Wire's sanitize.
    // unknownFields is not shown.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """to_avatar=${sanitize(to_avatar)}"""
        result += """self_avatar=${sanitize(self_avatar)}"""
        result += """to_virtual_human=${sanitize(to_virtual_human)}"""
        result += """self_virtual_human=${sanitize(self_virtual_human)}"""
        result += """to_name=${sanitize(to_name)}"""
        result += """self_name=${sanitize(self_name)}"""
        return result.joinToString(prefix = "PbVoiceCallMatchInfo{", separator = ", ", postfix = "}")
    }

    // Any argument left out keeps this instance's value, including unknownFields, so a copy
    // re-emits the same unknown tags when encoded.
    fun copy(
        to_avatar: String = this.to_avatar,
        self_avatar: String = this.self_avatar,
        to_virtual_human: String = this.to_virtual_human,
        self_virtual_human: String = this.self_virtual_human,
        to_name: String = this.to_name,
        self_name: String = this.self_name,
        unknownFields: ByteString = this.unknownFields,
    ): PbVoiceCallMatchInfo = PbVoiceCallMatchInfo(
        to_avatar,
        self_avatar,
        to_virtual_human,
        self_virtual_human,
        to_name,
        self_name,
        unknownFields
    )

    companion object {
        private const val serialVersionUID: Long = 0L

        // Singleton adapter that other code and the WireField-based reflection use for this type.
        // It is length-delimited, proto3, and registered with its type URL and its source proto
        // path.
        @JvmField
        val ADAPTER: ProtoAdapter<PbVoiceCallMatchInfo> = object : ProtoAdapter<PbVoiceCallMatchInfo>(
            FieldEncoding.LENGTH_DELIMITED, 
            PbVoiceCallMatchInfo::class, 
            "type.googleapis.com/o2.net.PbVoiceCallMatchInfo", 
            Syntax.PROTO_3, 
            null, 
            "api/pb_call.proto"
        ) {
            // Must match the bytes written by both encode methods, so it uses the same skip-on-""
            // tests. For example, to_name = "ab" adds 4 bytes: one tag byte ((5 << 3) | 2 = 42),
            // one length byte and two data bytes.
            override fun encodedSize(value: PbVoiceCallMatchInfo): Int {
                var size = value.unknownFields.size
                if (value.to_avatar != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.to_avatar)
                if (value.self_avatar != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.self_avatar)
                if (value.to_virtual_human != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.to_virtual_human)
                if (value.self_virtual_human != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.self_virtual_human)
                if (value.to_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.to_name)
                if (value.self_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.self_name)
                return size
            }

            // Forward writer: fields go out in ascending tag order, and the unknown field bytes
            // are appended last.
            override fun encode(writer: ProtoWriter, value: PbVoiceCallMatchInfo) {
                if (value.to_avatar != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.to_avatar)
                if (value.self_avatar != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.self_avatar)
                if (value.to_virtual_human != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.to_virtual_human)
                if (value.self_virtual_human != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.self_virtual_human)
                if (value.to_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.to_name)
                if (value.self_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.self_name)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter builds its output from the end back toward the start, so the
            // calls run in the opposite order. The result is the same byte layout as the forward
            // encode, with unknown fields at the end.
            override fun encode(writer: ReverseProtoWriter, value: PbVoiceCallMatchInfo) {
                writer.writeBytes(value.unknownFields)
                if (value.self_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.self_name)
                if (value.to_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.to_name)
                if (value.self_virtual_human != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.self_virtual_human)
                if (value.to_virtual_human != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.to_virtual_human)
                if (value.self_avatar != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.self_avatar)
                if (value.to_avatar != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.to_avatar)
            }

            // Each local starts at "", so an absent tag yields the proto3 default. forEachTag
            // loops until the message ends and returns the bytes that readUnknownField gathered
            // for unrecognized tags.
            override fun decode(reader: ProtoReader): PbVoiceCallMatchInfo {
                var to_avatar: String = ""
                var self_avatar: String = ""
                var to_virtual_human: String = ""
                var self_virtual_human: String = ""
                var to_name: String = ""
                var self_name: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If a tag appears more than once, each later value overwrites the earlier
                        // one, so the last occurrence wins.
                        1 -> to_avatar = ProtoAdapter.STRING.decode(reader)
                        2 -> self_avatar = ProtoAdapter.STRING.decode(reader)
                        3 -> to_virtual_human = ProtoAdapter.STRING.decode(reader)
                        4 -> self_virtual_human = ProtoAdapter.STRING.decode(reader)
                        5 -> to_name = ProtoAdapter.STRING.decode(reader)
                        6 -> self_name = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Builds the message from named arguments, so the field order of the constructor
                // does not matter here.
                return PbVoiceCallMatchInfo(
                    to_avatar = to_avatar,
                    self_avatar = self_avatar,
                    to_virtual_human = to_virtual_human,
                    self_virtual_human = self_virtual_human,
                    to_name = to_name,
                    self_name = self_name,
                    unknownFields = unknownFields
                )
            }

            // Clears only unknownFields. All six string values pass through unchanged, because
            // none of the fields is marked redacted.
            override fun redact(value: PbVoiceCallMatchInfo): PbVoiceCallMatchInfo = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
