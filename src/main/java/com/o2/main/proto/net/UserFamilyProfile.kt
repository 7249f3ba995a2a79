/*
 * Holds one user's family record and converts it to and from protobuf bytes through the companion
 * ADAPTER. The record has an optional nested profile, family_id and uid as strings, role, points
 * and join_time as numbers, and an optional growth_system label. All seven fields follow proto3
 * rules: a default value (null, empty string or zero) is never written and reads back as that
 * default. Decoding collects fields by tag and keeps unrecognized tags as unknownFields, which
 * encoding writes back after the known ones. The object is immutable; copy makes changed versions,
 * and equals, hashCode and toString read the same eight values.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * The jsonName entries give family_id, growth_system and join_time camelCase keys in JSON, while
 * the Kotlin properties keep their snake_case names.
 */
class UserFamilyProfile(
    @field:WireField(
        tag = 1,
        label = WireField.Label.OMIT_IDENTITY,
        adapter = "com.o2.main.proto.net.FamilyProfile#ADAPTER",
        schemaIndex = 0
    )
    val profile: FamilyProfile? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "familyId",
        schemaIndex = 1
    )
    val family_id: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2
    )
    val role: Int = 0,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3
    )
    val uid: String = "",
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4
    )
    val points: Long = 0L,
    @field:WireField(
        tag = 6,
        label = WireField.Label.OMIT_IDENTITY,
        adapter = "com.o2.main.proto.net.FamilyLevelPersonLabel#ADAPTER",
        jsonName = "growthSystem",
        schemaIndex = 5
    )
    val growth_system: FamilyLevelPersonLabel? = null,
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "joinTime",
        schemaIndex = 6
    )
    val join_time: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<UserFamilyProfile, Nothing>(ADAPTER, unknownFields) {
    // Always throws, so values are built with the constructor or copy instead.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is UserFamilyProfile) return false
        // Unknown fields count toward equality, so messages that differ only in unrecognized tags
        // are not equal.
        if (unknownFields != other.unknownFields) return false
        if (profile != other.profile) return false
        if (family_id != other.family_id) return false
        if (role != other.role) return false
        if (uid != other.uid) return false
        if (points != other.points) return false
        if (growth_system != other.growth_system) return false
        if (join_time != other.join_time) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode caches the hash, with 0 meaning not computed yet; a hash that comes out
        // as 0 is just recomputed on each call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (profile?.hashCode() ?: 0)
            // The string and number hashes follow the standard JVM rules, so an empty family_id
            // adds 0 after the multiply by 37 and points 5 adds 5.
            result = result * 37 + family_id.hashCode()
            result = result * 37 + role.hashCode()
            result = result * 37 + uid.hashCode()
            result = result * 37 + points.hashCode()
            result = result * 37 + (growth_system?.hashCode() ?: 0)
            result = result * 37 + join_time.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (profile != null) result += """profile=$profile"""
        // sanitize escapes characters in the two string fields that could be confused with the
        // separators and braces of this output; the null nested messages are left out, but strings
        // and numbers always appear, even at their defaults.
        result += """family_id=${sanitize(family_id)}"""
        result += """role=$role"""
        result += """uid=${sanitize(uid)}"""
        result += """points=$points"""
        if (growth_system != null) result += """growth_system=$growth_system"""
        result += """join_time=$join_time"""
        return result.joinToString(prefix = "UserFamilyProfile{", separator = ", ", postfix = "}")
    }

    fun copy(
        profile: FamilyProfile? = this.profile,
        family_id: String = this.family_id,
        role: Int = this.role,
        uid: String = this.uid,
        points: Long = this.points,
        growth_system: FamilyLevelPersonLabel? = this.growth_system,
        join_time: Long = this.join_time,
        unknownFields: ByteString = this.unknownFields
    ): UserFamilyProfile = UserFamilyProfile(profile, family_id, role, uid, points, growth_system, join_time, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<UserFamilyProfile> = object : ProtoAdapter<UserFamilyProfile>(
            FieldEncoding.LENGTH_DELIMITED, 
            UserFamilyProfile::class, 
            "type.googleapis.com/o2.net.UserFamilyProfile", 
            Syntax.PROTO_3, 
            null, 
            "api/family.proto"
        ) {
            // Must count exactly what encode writes, using the same skip checks, because this size
            // frames the message when nested; a uid of "ab" alone costs 4 bytes: one for the key
            // of tag 4, one for the length and two for the characters.
            override fun encodedSize(value: UserFamilyProfile): Int {
                var size = value.unknownFields.size
                if (value.profile != null) size += FamilyProfile.ADAPTER.encodedSizeWithTag(1, value.profile)
                // Strings are compared with the empty string, so an empty family_id or uid is not
                // written and decodes back as empty.
                if (value.family_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.family_id)
                if (value.role != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.role)
                if (value.uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.uid)
                // A negative INT64 takes a 10-byte varint, while zero is skipped like the other
                // defaults.
                if (value.points != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.points)
                if (value.growth_system != null) size += FamilyLevelPersonLabel.ADAPTER.encodedSizeWithTag(6, value.growth_system)
                if (value.join_time != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(7, value.join_time)
                return size
            }

            override fun encode(writer: ProtoWriter, value: UserFamilyProfile) {
                if (value.profile != null) FamilyProfile.ADAPTER.encodeWithTag(writer, 1, value.profile)
                if (value.family_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.family_id)
                if (value.role != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.role)
                if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.uid)
                if (value.points != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.points)
                if (value.growth_system != null) FamilyLevelPersonLabel.ADAPTER.encodeWithTag(writer, 6, value.growth_system)
                if (value.join_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.join_time)
                // Unknown fields follow the known ones, so tags this schema does not recognize are
                // preserved.
                writer.writeBytes(value.unknownFields)
            }

            // This writer builds from the end, so fields go in reverse tag order and the final
            // bytes match the forward encode: tags 1 to 7, then unknown fields.
            override fun encode(writer: ReverseProtoWriter, value: UserFamilyProfile) {
                writer.writeBytes(value.unknownFields)
                if (value.join_time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.join_time)
                if (value.growth_system != null) FamilyLevelPersonLabel.ADAPTER.encodeWithTag(writer, 6, value.growth_system)
                if (value.points != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.points)
                if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.uid)
                if (value.role != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.role)
                if (value.family_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.family_id)
                if (value.profile != null) FamilyProfile.ADAPTER.encodeWithTag(writer, 1, value.profile)
            }

            override fun decode(reader: ProtoReader): UserFamilyProfile {
                var profile: FamilyProfile? = null
                var family_id: String = ""
                var role: Int = 0
                var uid: String = ""
                var points: Long = 0L
                var growth_system: FamilyLevelPersonLabel? = null
                var join_time: Long = 0L
                // beginMessage bounds the reads to this message and returns the token that
                // endMessageAndGetUnknownFields needs after the loop.
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    // -1 marks the end of this message's bytes.
                    if (tag == -1) break
                    when (tag) {
                        // A repeated tag overwrites the earlier value, so the last occurrence of
                        // any field wins, including the nested messages at tags 1 and 6.
                        1 -> profile = FamilyProfile.ADAPTER.decode(reader)
                        2 -> family_id = ProtoAdapter.STRING.decode(reader)
                        3 -> role = ProtoAdapter.INT32.decode(reader)
                        4 -> uid = ProtoAdapter.STRING.decode(reader)
                        5 -> points = ProtoAdapter.INT64.decode(reader)
                        6 -> growth_system = FamilyLevelPersonLabel.ADAPTER.decode(reader)
                        7 -> join_time = ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Fields never seen keep the defaults set above, which matches what encode
                // skipped.
                return UserFamilyProfile(
                    profile = profile,
                    family_id = family_id,
                    role = role,
                    uid = uid,
                    points = points,
                    growth_system = growth_system,
                    join_time = join_time,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // Only the two nested messages are redacted and unknown fields dropped; family_id,
            // role, uid, points and join_time are copied unchanged.
            override fun redact(value: UserFamilyProfile): UserFamilyProfile = value.copy(
                profile = value.profile?.let(FamilyProfile.ADAPTER::redact),
                growth_system = value.growth_system?.let(FamilyLevelPersonLabel.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        // Fixed at 0 for Java serialization of this class.
        private const val serialVersionUID: Long = 0L
    }
}
