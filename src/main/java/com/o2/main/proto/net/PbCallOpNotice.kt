/*
 * Holds one call notice (call id, call type, action, an optional other user, and room id and token
 * strings) and turns it into protobuf bytes and back through the ADAPTER in the companion object.
 * Decoding starts every field at its proto3 default, replaces it for each tag read, and then
 * builds an immutable instance. Encoding writes only fields that differ from those defaults, so a
 * default value and an absent field give the same bytes. Unknown tags, and enum numbers that the
 * enum adapters reject, are kept in unknownFields and written back out on the next encode.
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
 * Every field is OMIT_IDENTITY, so an empty string, a NONE enum constant or a null other_user is
 * left off the wire; other_user is the only nullable field.
 */
class PbCallOpNotice(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "callId",
        schemaIndex = 0,
    )
    val call_id: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.o2.main.proto.net.PbCallType#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val type: PbCallType = PbCallType.PbCallType_NONE,
    @field:WireField(
        tag = 3,
        adapter = "com.o2.main.proto.net.PbCallAction#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    val action: PbCallAction = PbCallAction.PbCallAction_NONE,
    @field:WireField(
        tag = 4,
        adapter = "com.o2.main.proto.net.PbUser#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "otherUser",
        schemaIndex = 3,
    )
    val other_user: PbUser? = null,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "agoraRoomId",
        schemaIndex = 4,
    )
    val agora_room_id: String = "",
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "agoraToken",
        schemaIndex = 5,
    )
    val agora_token: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbCallOpNotice, Nothing>(ADAPTER, unknownFields) {
    // Always throws AssertionError, so new values must be made with copy.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // unknownFields are compared too, so two notices with equal known fields but different
    // preserved unknown bytes are not equal.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbCallOpNotice) return false
        if (unknownFields != other.unknownFields) return false
        if (call_id != other.call_id) return false
        if (type != other.type) return false
        if (action != other.action) return false
        if (other_user != other.other_user) return false
        if (agora_room_id != other.agora_room_id) return false
        if (agora_token != other.agora_token) return false
        return true
    }

    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed; since
    // all fields are vals the cache stays valid, though a hash that really equals 0 is recomputed
    // on each call. unknownFields are folded in first, then the fields in tag order with
    // multiplier 37, and a null other_user counts as 0.
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + call_id.hashCode()
            result = result * 37 + type.hashCode()
            result = result * 37 + action.hashCode()
            result = result * 37 + (other_user?.hashCode() ?: 0)
            result = result * 37 + agora_room_id.hashCode()
            result = result * 37 + agora_token.hashCode()
            hashCode = result
        }
        return result
    }

    // String fields pass through sanitize before joining; other_user appears only when it is not
    // null, and unknownFields are never printed.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """call_id=${sanitize(call_id)}"""
        result += """type=$type"""
        result += """action=$action"""
        if (other_user != null) result += """other_user=$other_user"""
        result += """agora_room_id=${sanitize(agora_room_id)}"""
        result += """agora_token=${sanitize(agora_token)}"""
        return result.joinToString(prefix = "PbCallOpNotice{", separator = ", ", postfix = "}")
    }

    // Each argument defaults to the current value, so callers pass only what changes; redact
    // relies on this to swap other_user and clear unknownFields.
    fun copy(
        call_id: String = this.call_id,
        type: PbCallType = this.type,
        action: PbCallAction = this.action,
        other_user: PbUser? = this.other_user,
        agora_room_id: String = this.agora_room_id,
        agora_token: String = this.agora_token,
        unknownFields: ByteString = this.unknownFields,
    ): PbCallOpNotice = PbCallOpNotice(call_id, type, action, other_user, agora_room_id, agora_token,
        unknownFields)

    companion object {
        // This adapter is passed to the Message superclass above, so encoding or decoding an
        // instance goes through it.
        @JvmField
        val ADAPTER: ProtoAdapter<PbCallOpNotice> = object : ProtoAdapter<PbCallOpNotice>(
            FieldEncoding.LENGTH_DELIMITED, 
            PbCallOpNotice::class, 
            "type.googleapis.com/o2.net.PbCallOpNotice", 
            Syntax.PROTO_3, 
            null, 
            "api/pb_push.proto"
        ) {
            // Must skip exactly the defaults that encode skips, or the length written for this
            // message would not match its bytes. Example: only call_id = "ab" and no unknown bytes
            // gives 1 key byte + 1 length byte + 2 data bytes = 4.
            override fun encodedSize(value: PbCallOpNotice): Int {
                var size = value.unknownFields.size
                if (value.call_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.call_id)
                if (value.type != PbCallType.PbCallType_NONE) size += PbCallType.ADAPTER.encodedSizeWithTag(2, value.type)
                if (value.action != PbCallAction.PbCallAction_NONE) size += PbCallAction.ADAPTER.encodedSizeWithTag(3, value.action)
                if (value.other_user != null) size += PbUser.ADAPTER.encodedSizeWithTag(4, value.other_user)
                if (value.agora_room_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.agora_room_id)
                if (value.agora_token != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.agora_token)
                return size
            }

            // The forward writer emits fields in ascending tag order and appends unknownFields
            // last.
            override fun encode(writer: ProtoWriter, value: PbCallOpNotice) {
                if (value.call_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.call_id)
                if (value.type != PbCallType.PbCallType_NONE) PbCallType.ADAPTER.encodeWithTag(writer, 2, value.type)
                if (value.action != PbCallAction.PbCallAction_NONE) PbCallAction.ADAPTER.encodeWithTag(writer, 3, value.action)
                if (value.other_user != null) PbUser.ADAPTER.encodeWithTag(writer, 4, value.other_user)
                if (value.agora_room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.agora_room_id)
                if (value.agora_token != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.agora_token)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end backwards, so writing unknownFields
            // first and tag 1 last yields the same byte order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: PbCallOpNotice) {
                writer.writeBytes(value.unknownFields)
                if (value.agora_token != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.agora_token)
                if (value.agora_room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.agora_room_id)
                if (value.other_user != null) PbUser.ADAPTER.encodeWithTag(writer, 4, value.other_user)
                if (value.action != PbCallAction.PbCallAction_NONE) PbCallAction.ADAPTER.encodeWithTag(writer, 3, value.action)
                if (value.type != PbCallType.PbCallType_NONE) PbCallType.ADAPTER.encodeWithTag(writer, 2, value.type)
                if (value.call_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.call_id)
            }

            // Locals start at the defaults, so a missing tag leaves its default; if a tag appears
            // twice the later value replaces the earlier one, including a whole other_user
            // message.
            override fun decode(reader: ProtoReader): PbCallOpNotice {
                var call_id: String = ""
                var type: PbCallType = PbCallType.PbCallType_NONE
                var action: PbCallAction = PbCallAction.PbCallAction_NONE
                var other_user: PbUser? = null
                var agora_room_id: String = ""
                var agora_token: String = ""
                // forEachTag reads tags until this message ends and returns the bytes gathered by
                // readUnknownField and addUnknownField.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> call_id = ProtoAdapter.STRING.decode(reader)
                        // An unmapped number, for example 7, leaves type at PbCallType_NONE and
                        // stores 7 as a varint under tag 2 in unknownFields, so re-encoding writes
                        // it back; tag 3 below does the same for action.
                        2 -> try { type = PbCallType.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) { reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong()) }
                        3 -> try { action = PbCallAction.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) { reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong()) }
                        4 -> other_user = PbUser.ADAPTER.decode(reader)
                        5 -> agora_room_id = ProtoAdapter.STRING.decode(reader)
                        6 -> agora_token = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PbCallOpNotice(
                    call_id = call_id,
                    type = type,
                    action = action,
                    other_user = other_user,
                    agora_room_id = agora_room_id,
                    agora_token = agora_token,
                    unknownFields = unknownFields
                )
            }

            // Clears unknownFields and redacts the nested user through its own adapter; the string
            // fields are kept as they are, since none of them is marked redacted.
            override fun redact(value: PbCallOpNotice): PbCallOpNotice = value.copy(
                other_user = value.other_user?.let { PbUser.ADAPTER.redact(it) },
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
