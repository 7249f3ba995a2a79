/*
 * Defines a proto3 message with ten scalar fields and the Wire ProtoAdapter that converts it to
 * and from the protobuf binary format. Decoding walks the tags in the input, fills local variables
 * that start at the empty, false or zero defaults, and keeps unrecognised tags as raw
 * unknownFields bytes. Every encoder skips a field whose value equals its default, so a default
 * value and a missing field look the same on the wire. The forward writer, the reverse writer and
 * encodedSize must all apply the same skip rules. equals and hashCode cover every field plus
 * unknownFields, and hashCode caches its result in the base Message.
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
 * Each tag number is the field's identity on the wire, so changing one makes existing encoded data
 * decode into the wrong field. schemaIndex follows declaration order. jsonName is set only where
 * the camelCase JSON name differs from the property name. OMIT_IDENTITY marks proto3 fields that
 * are left out when they hold their default value.
 */
class UserExt(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "voiceAuditStatus",
        schemaIndex = 0
    )
    val voice_audit_status: String = "",

    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "friendshipSwitchOff",
        schemaIndex = 1
    )
    val friendship_switch_off: Boolean = false,

    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2
    )
    val level: Int = 0,

    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3
    )
    val exp: Int = 0,

    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "titleList",
        schemaIndex = 4
    )
    val title_list: String = "",

    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 5
    )
    val car: String = "",

    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "wealthLevel",
        schemaIndex = 6
    )
    val wealth_level: Int = 0,

    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "charmLevel",
        schemaIndex = 7
    )
    val charm_level: Int = 0,

    @field:WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "bottleName",
        schemaIndex = 8
    )
    val bottle_name: String = "",

    @field:WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "bottleAvatar",
        schemaIndex = 9
    )
    val bottle_avatar: String = "",

    unknownFields: ByteString = ByteString.EMPTY
) : Message<UserExt, Nothing>(ADAPTER, unknownFields) {
    companion object {
        /**
         * The instance is a static field, and the constructor passes it to Message.
         * LENGTH_DELIMITED is used because an embedded message is written as a length prefix
         * followed by its bytes.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<UserExt> = object : ProtoAdapter<UserExt>(
            FieldEncoding.LENGTH_DELIMITED,
            UserExt::class,
            "type.googleapis.com/o2.net.UserExt",
            Syntax.PROTO_3,
            null,
            "api/user.proto"
        ) {
            // If a tag appears more than once, the later value overwrites the earlier one. A field
            // that never appears keeps its default.
            override fun decode(reader: ProtoReader): UserExt {
                var voice_audit_status: String = ""
                var friendship_switch_off: Boolean = false
                var level: Int = 0
                var exp: Int = 0
                var title_list: String = ""
                var car: String = ""
                var wealth_level: Int = 0
                var charm_level: Int = 0
                var bottle_name: String = ""
                var bottle_avatar: String = ""
                // forEachTag returns the bytes gathered by readUnknownField. Fields from a newer
                // schema therefore survive a decode and re-encode round trip.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> voice_audit_status = ProtoAdapter.STRING.decode(reader)
                        2 -> friendship_switch_off = ProtoAdapter.BOOL.decode(reader)
                        3 -> level = ProtoAdapter.INT32.decode(reader)
                        4 -> exp = ProtoAdapter.INT32.decode(reader)
                        5 -> title_list = ProtoAdapter.STRING.decode(reader)
                        6 -> car = ProtoAdapter.STRING.decode(reader)
                        7 -> wealth_level = ProtoAdapter.INT32.decode(reader)
                        8 -> charm_level = ProtoAdapter.INT32.decode(reader)
                        9 -> bottle_name = ProtoAdapter.STRING.decode(reader)
                        10 -> bottle_avatar = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Every value read is passed into the constructor, including the collected unknown
                // bytes.
                return UserExt(
                    voice_audit_status = voice_audit_status,
                    friendship_switch_off = friendship_switch_off,
                    level = level,
                    exp = exp,
                    title_list = title_list,
                    car = car,
                    wealth_level = wealth_level,
                    charm_level = charm_level,
                    bottle_name = bottle_name,
                    bottle_avatar = bottle_avatar,
                    unknownFields = unknownFields
                )
            }

            override fun encode(writer: ProtoWriter, value: UserExt) {
                // Comparing the string with "" applies the proto3 default rule. An empty
                // voice_audit_status writes nothing, and decoding then gives back "" anyway.
                if (value.voice_audit_status != "") ProtoAdapter.STRING.encodeWithTag(
                    writer,
                    1,
                    value.voice_audit_status
                )
                // Only true is written. A false flag costs no bytes.
                if (value.friendship_switch_off) ProtoAdapter.BOOL.encodeWithTag(
                    writer,
                    2,
                    value.friendship_switch_off
                )
                if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(
                    writer,
                    3,
                    value.level
                )
                // A negative INT32 is encoded as a ten-byte varint, so exp = -1 takes 11 bytes
                // including its key.
                if (value.exp != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.exp)
                if (value.title_list != "") ProtoAdapter.STRING.encodeWithTag(
                    writer,
                    5,
                    value.title_list
                )
                if (value.car != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.car)
                if (value.wealth_level != 0) ProtoAdapter.INT32.encodeWithTag(
                    writer,
                    7,
                    value.wealth_level
                )
                if (value.charm_level != 0) ProtoAdapter.INT32.encodeWithTag(
                    writer,
                    8,
                    value.charm_level
                )
                if (value.bottle_name != "") ProtoAdapter.STRING.encodeWithTag(
                    writer,
                    9,
                    value.bottle_name
                )
                if (value.bottle_avatar != "") ProtoAdapter.STRING.encodeWithTag(
                    writer,
                    10,
                    value.bottle_avatar
                )
                // Unknown bytes go last, after all known fields, which are written in ascending
                // tag order.
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter builds its output from the end backwards. Writing the unknown
            // bytes first and then tags 10 down to 1 gives the same byte layout as the forward
            // encode.
            override fun encode(writer: ReverseProtoWriter, value: UserExt) {
                writer.writeBytes(value.unknownFields)
                // The skip conditions here must match the forward encode and encodedSize, field
                // for field.
                if (value.bottle_avatar != "") ProtoAdapter.STRING.encodeWithTag(
                    writer,
                    10,
                    value.bottle_avatar
                )
                if (value.bottle_name != "") ProtoAdapter.STRING.encodeWithTag(
                    writer,
                    9,
                    value.bottle_name
                )
                if (value.charm_level != 0) ProtoAdapter.INT32.encodeWithTag(
                    writer,
                    8,
                    value.charm_level
                )
                if (value.wealth_level != 0) ProtoAdapter.INT32.encodeWithTag(
                    writer,
                    7,
                    value.wealth_level
                )
                if (value.car != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.car)
                if (value.title_list != "") ProtoAdapter.STRING.encodeWithTag(
                    writer,
                    5,
                    value.title_list
                )
                if (value.exp != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.exp)
                if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.level)
                if (value.friendship_switch_off) ProtoAdapter.BOOL.encodeWithTag(
                    writer,
                    2,
                    value.friendship_switch_off
                )
                // Tag 1 is written last, so it lands first in the final output.
                if (value.voice_audit_status != "") ProtoAdapter.STRING.encodeWithTag(
                    writer,
                    1,
                    value.voice_audit_status
                )
            }

            // The size must equal exactly what encode writes, because an enclosing message uses it
            // as this message's length prefix. The same default checks keep skipped fields out of
            // the total.
            override fun encodedSize(value: UserExt): Int {
                var size = value.unknownFields.size
                if (value.voice_audit_status != "") size +=
                    ProtoAdapter.STRING.encodedSizeWithTag(1, value.voice_audit_status)
                if (value.friendship_switch_off) size +=
                    ProtoAdapter.BOOL.encodedSizeWithTag(2, value.friendship_switch_off)
                // For example, level = 150 adds 3 bytes: one key byte (3 << 3 = 24) and a two-byte
                // varint for 150.
                if (value.level != 0) size +=
                    ProtoAdapter.INT32.encodedSizeWithTag(3, value.level)
                if (value.exp != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.exp)
                // For example, title_list = "abc" adds 5 bytes: one key byte, one length byte and
                // three UTF-8 bytes.
                if (value.title_list != "") size +=
                    ProtoAdapter.STRING.encodedSizeWithTag(5, value.title_list)
                if (value.car != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.car)
                if (value.wealth_level != 0) size +=
                    ProtoAdapter.INT32.encodedSizeWithTag(7, value.wealth_level)
                if (value.charm_level != 0) size +=
                    ProtoAdapter.INT32.encodedSizeWithTag(8, value.charm_level)
                if (value.bottle_name != "") size +=
                    ProtoAdapter.STRING.encodedSizeWithTag(9, value.bottle_name)
                if (value.bottle_avatar != "") size +=
                    ProtoAdapter.STRING.encodedSizeWithTag(10, value.bottle_avatar)
                return size
            }

            // No field is marked as redacted, so every declared value is kept and only the unknown
            // bytes are dropped.
            override fun redact(value: UserExt): UserExt = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * A fixed version identifier for Java serialization of this class.
         */
        private const val serialVersionUID: Long = 0L
    }

    // This always throws an AssertionError. The return type Nothing matches the second type
    // argument given to Message.
    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; " +
                "see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    // Unknown bytes take part in equality. Two messages with identical declared fields but
    // different unrecognised tags are not equal.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is UserExt) return false
        if (unknownFields != other.unknownFields) return false
        if (voice_audit_status != other.voice_audit_status) return false
        if (friendship_switch_off != other.friendship_switch_off) return false
        if (level != other.level) return false
        if (exp != other.exp) return false
        if (title_list != other.title_list) return false
        if (car != other.car) return false
        if (wealth_level != other.wealth_level) return false
        if (charm_level != other.charm_level) return false
        if (bottle_name != other.bottle_name) return false
        if (bottle_avatar != other.bottle_avatar) return false
        return true
    }

    override fun hashCode(): Int {
        // The base Message holds the cached hash, and 0 means it has not been computed yet.
        var result = super.hashCode
        // If the combined hash really is 0, the cache never sticks and the hash is computed again
        // on every call. The result stays correct either way.
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies by 37 and adds the next field's hash. Int overflow just wraps
            // around, and the order must stay fixed so equal messages get equal hashes.
            result = result * 37 + voice_audit_status.hashCode()
            result = result * 37 + friendship_switch_off.hashCode()
            result = result * 37 + level.hashCode()
            result = result * 37 + exp.hashCode()
            result = result * 37 + title_list.hashCode()
            result = result * 37 + car.hashCode()
            result = result * 37 + wealth_level.hashCode()
            result = result * 37 + charm_level.hashCode()
            result = result * 37 + bottle_name.hashCode()
            result = result * 37 + bottle_avatar.hashCode()
            // Caching is sound because every field is a val, so the hash cannot change after
            // construction.
            super.hashCode = result
        }
        return result
    }

    // Every field is listed, including those at their default, in declaration order. Unknown bytes
    // are not shown.
    override fun toString(): String {
        val result = mutableListOf<String>()
        // The string fields pass through sanitize before being joined. Numbers and the flag are
        // printed as they are.
        result += """voice_audit_status=${sanitize(voice_audit_status)}"""
        result += """friendship_switch_off=$friendship_switch_off"""
        result += """level=$level"""
        result += """exp=$exp"""
        result += """title_list=${sanitize(title_list)}"""
        result += """car=${sanitize(car)}"""
        result += """wealth_level=$wealth_level"""
        result += """charm_level=$charm_level"""
        result += """bottle_name=${sanitize(bottle_name)}"""
        result += """bottle_avatar=${sanitize(bottle_avatar)}"""
        // The result looks like UserExt{voice_audit_status=…, friendship_switch_off=false, …}.
        return result.joinToString(prefix = "UserExt{", separator = ", ", postfix = "}")
    }

    // Each parameter defaults to the current value, so copy(level = 5) changes only level and
    // keeps the unknown bytes. redact relies on this to replace only unknownFields.
    fun copy(
        voice_audit_status: String = this.voice_audit_status,
        friendship_switch_off: Boolean = this.friendship_switch_off,
        level: Int = this.level,
        exp: Int = this.exp,
        title_list: String = this.title_list,
        car: String = this.car,
        wealth_level: Int = this.wealth_level,
        charm_level: Int = this.charm_level,
        bottle_name: String = this.bottle_name,
        bottle_avatar: String = this.bottle_avatar,
        unknownFields: ByteString = this.unknownFields
    ): UserExt = UserExt(
        voice_audit_status,
        friendship_switch_off,
        level,
        exp,
        title_list,
        car,
        wealth_level,
        charm_level,
        bottle_name,
        bottle_avatar,
        unknownFields
    )
}
