/*
 * Holds a proto3 notice made of a scene, a code, a nested GeneralMsg, a uuid, two
 * PbBroadcastExposureRule values and a list of target uids, along with any bytes it did not
 * recognise. The companion ADAPTER converts between instances and wire bytes: encodedSize predicts
 * the length, the two encode overrides write fields forward or backward, and decode rebuilds an
 * instance from tags that may arrive in any order. equals, hashCode and toString each cover the
 * same seven fields. copy is the only way to derive a changed instance, because newBuilder always
 * throws. redact returns a copy with the nested messages redacted and the unknown bytes dropped.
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
 * String fields default to "" and message fields to null. Under OMIT_IDENTITY these defaults are
 * never written, so a decoded "" cannot be told apart from an absent field. Tags jump from 4 to
 * 14, so any tags 5 to 13 sent by a peer are kept in unknownFields and are written back out on
 * encode.
 */
class PbGeneralMsgNotice(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val scene: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val code: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.o2.main.proto.net.GeneralMsg#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    val message: GeneralMsg? = null,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3,
    )
    val uuid: String = "",
    @field:WireField(
        tag = 14,
        adapter = "com.o2.main.proto.net.PbBroadcastExposureRule#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4,
    )
    val room: PbBroadcastExposureRule? = null,
    @field:WireField(
        tag = 15,
        adapter = "com.o2.main.proto.net.PbBroadcastExposureRule#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "roomUser",
        schemaIndex = 5,
    )
    val room_user: PbBroadcastExposureRule? = null,
    @field:WireField(
        tag = 16,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED,
        jsonName = "targetUids",
        schemaIndex = 6,
    )
    val target_uids: List<String> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PbGeneralMsgNotice, Nothing>(ADAPTER, unknownFields) {
    // Every parameter defaults to this instance's value, so notice.copy(uuid = "x") keeps the
    // other six fields and the unknown bytes unchanged.
    fun copy(
        scene: String = this.scene,
        code: String = this.code,
        message: GeneralMsg? = this.message,
        uuid: String = this.uuid,
        room: PbBroadcastExposureRule? = this.room,
        room_user: PbBroadcastExposureRule? = this.room_user,
        target_uids: List<String> = this.target_uids,
        unknownFields: ByteString = this.unknownFields
    ): PbGeneralMsgNotice = PbGeneralMsgNotice(scene, code, message, uuid, room, room_user,
        target_uids, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbGeneralMsgNotice) return false
        // unknownFields is compared as well, so two notices with identical known fields are
        // unequal if only one of them carried unrecognised tags.
        if (unknownFields != other.unknownFields) return false
        if (scene != other.scene) return false
        if (code != other.code) return false
        if (message != other.message) return false
        if (uuid != other.uuid) return false
        if (room != other.room) return false
        if (room_user != other.room_user) return false
        if (target_uids != other.target_uids) return false
        return true
    }

    override fun hashCode(): Int {
        // The result is cached in the inherited hashCode field, with 0 meaning not yet computed.
        // The cache stays valid because every field is a val. A notice whose real hash is 0 is
        // recomputed on each call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies by 37 before adding the next field's hash. Null nested messages
            // add 0, so their position still shifts the result.
            result = result * 37 + scene.hashCode()
            result = result * 37 + code.hashCode()
            result = result * 37 + (message?.hashCode() ?: 0)
            result = result * 37 + uuid.hashCode()
            result = result * 37 + (room?.hashCode() ?: 0)
            result = result * 37 + (room_user?.hashCode() ?: 0)
            result = result * 37 + target_uids.hashCode()
            hashCode = result
        }
        return result
    }

    // Strings pass through sanitize. Null messages and an empty target_uids list are left out, but
    // empty strings still print, for example "scene=".
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """scene=${sanitize(scene)}"""
        result += """code=${sanitize(code)}"""
        if (message != null) result += """message=$message"""
        result += """uuid=${sanitize(uuid)}"""
        if (room != null) result += """room=$room"""
        if (room_user != null) result += """room_user=$room_user"""
        if (target_uids.isNotEmpty()) result += """target_uids=${sanitize(target_uids)}"""
        return result.joinToString(prefix = "PbGeneralMsgNotice{", separator = ", ", postfix = "}")
    }

    // No builder exists here, so any call ends in an AssertionError; use copy instead.
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    companion object {
        // @JvmField exposes ADAPTER to Java as a static field. Nested adapters such as
        // GeneralMsg.ADAPTER are referenced the same way by the WireField annotations above.
        @JvmField
        val ADAPTER: ProtoAdapter<PbGeneralMsgNotice> = object : ProtoAdapter<PbGeneralMsgNotice>(
            FieldEncoding.LENGTH_DELIMITED, 
            PbGeneralMsgNotice::class, 
            "type.googleapis.com/o2.net.PbGeneralMsgNotice", 
            Syntax.PROTO_3, 
            null, 
            "api/pb_push.proto"
        ) {
            // The conditions must match encode exactly, because writers size length prefixes from
            // this value. For example, scene = "ab" costs 1 key byte, 1 length byte and 2 data
            // bytes, 4 in total. Each tag-16 element needs a two-byte key, since (16 << 3) | 2 =
            // 130 exceeds 127. An empty target_uids list adds nothing.
            override fun encodedSize(value: PbGeneralMsgNotice): Int {
                var size = value.unknownFields.size
                if (value.scene != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.scene)
                if (value.code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.code)
                if (value.message != null) size += GeneralMsg.ADAPTER.encodedSizeWithTag(3, value.message)
                if (value.uuid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.uuid)
                if (value.room != null) size += PbBroadcastExposureRule.ADAPTER.encodedSizeWithTag(14, value.room)
                if (value.room_user != null) size += PbBroadcastExposureRule.ADAPTER.encodedSizeWithTag(15, value.room_user)
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(16, value.target_uids)
                return size
            }

            @Throws(IOException::class)
            override fun encode(writer: ProtoWriter, value: PbGeneralMsgNotice) {
                // Known fields are written in ascending tag order, and the retained unknown bytes
                // go last.
                if (value.scene != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.scene)
                if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.code)
                if (value.message != null) GeneralMsg.ADAPTER.encodeWithTag(writer, 3,
                        value.message)
                if (value.uuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.uuid)
                if (value.room != null) PbBroadcastExposureRule.ADAPTER.encodeWithTag(writer, 14,
                        value.room)
                if (value.room_user != null) PbBroadcastExposureRule.ADAPTER.encodeWithTag(writer,
                        15, value.room_user)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 16, value.target_uids)
                writer.writeBytes(value.unknownFields)
            }

            @Throws(IOException::class)
            override fun encode(writer: ReverseProtoWriter, value: PbGeneralMsgNotice) {
                // ReverseProtoWriter fills its buffer from the end, so everything is written in
                // the opposite order: unknown bytes first and tag 1 last. The output then has the
                // same layout as the forward encode.
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 16, value.target_uids)
                if (value.room_user != null) PbBroadcastExposureRule.ADAPTER.encodeWithTag(writer,
                        15, value.room_user)
                if (value.room != null) PbBroadcastExposureRule.ADAPTER.encodeWithTag(writer, 14,
                        value.room)
                if (value.uuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.uuid)
                if (value.message != null) GeneralMsg.ADAPTER.encodeWithTag(writer, 3,
                        value.message)
                if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.code)
                if (value.scene != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.scene)
            }

            @Throws(IOException::class)
            override fun decode(reader: ProtoReader): PbGeneralMsgNotice {
                // Locals start at the proto3 defaults, so a tag that never appears leaves its
                // field at "" or null.
                var scene: String = ""
                var code: String = ""
                var message: GeneralMsg? = null
                var uuid: String = ""
                var room: PbBroadcastExposureRule? = null
                var room_user: PbBroadcastExposureRule? = null
                val target_uids = mutableListOf<String>()
                // forEachTag returns the bytes collected by readUnknownField for unrecognised
                // tags; these become the new instance's unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // For tags 1 to 4, 14 and 15, a repeated occurrence overwrites the earlier
                        // value, so the last one wins. Message fields are replaced, not merged.
                        1 -> scene = ProtoAdapter.STRING.decode(reader)
                        2 -> code = ProtoAdapter.STRING.decode(reader)
                        3 -> message = GeneralMsg.ADAPTER.decode(reader)
                        4 -> uuid = ProtoAdapter.STRING.decode(reader)
                        14 -> room = PbBroadcastExposureRule.ADAPTER.decode(reader)
                        15 -> room_user = PbBroadcastExposureRule.ADAPTER.decode(reader)
                        // Each occurrence appends one string, so the list keeps wire order and
                        // keeps duplicates.
                        16 -> target_uids.add(ProtoAdapter.STRING.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PbGeneralMsgNotice(
                    scene = scene,
                    code = code,
                    message = message,
                    uuid = uuid,
                    room = room,
                    room_user = room_user,
                    target_uids = target_uids,
                    unknownFields = unknownFields
                )
            }

            // The strings and target_uids pass through unchanged. Only the three nested messages
            // are redacted by their own adapters, and unknownFields is cleared, so unrecognised
            // data never survives redaction.
            override fun redact(value: PbGeneralMsgNotice): PbGeneralMsgNotice = value.copy(
                message = value.message?.let(GeneralMsg.ADAPTER::redact),
                room = value.room?.let(PbBroadcastExposureRule.ADAPTER::redact),
                room_user = value.room_user?.let(PbBroadcastExposureRule.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        // Fixes the Java serialization id at 0 for this class.
        private const val serialVersionUID: Long = 0L
    }
}
