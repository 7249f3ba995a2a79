/*
 * Holds a decoded record made of an optional family profile, an integer role and a list of member
 * entries, and converts it to and from protobuf bytes through the companion ADAPTER. Decoding
 * reads tags 1 to 3, keeps every other tag as unknownFields, and passes the results to the
 * constructor. Encoding writes the same fields and then appends those unknown bytes, so data from
 * a newer schema survives a round trip. Instances are immutable, so changes go through copy, and
 * equals, hashCode and toString all read the same four values.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import okio.ByteString

/**
 * OMIT_IDENTITY means profile is left off the wire when null and role when 0, while
 * representatives, declared in the body as REPEATED, is copied on construction.
 */
class UserFamilyAggData(
    @field:WireField(
        tag = 1,
        label = WireField.Label.OMIT_IDENTITY,
        adapter = "com.o2.main.proto.net.FamilyProfile#ADAPTER",
        schemaIndex = 0
    )
    val profile: FamilyProfile? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val role: Int = 0,
    representatives: List<FamilyMemberInfo> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<UserFamilyAggData, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 3,
        label = WireField.Label.REPEATED,
        adapter = "com.o2.main.proto.net.FamilyMemberInfo#ADAPTER",
        schemaIndex = 2
    )
    /**
     * Stores an immutable copy of the list it is given, so later changes to the caller's list,
     * such as the mutable list that decode fills, do not reach this message.
     */
    val representatives: List<FamilyMemberInfo> = immutableCopyOf("representatives", representatives)

    /**
     * Always throws, so values are built with the constructor or copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is UserFamilyAggData) return false
        // Unknown fields take part in equality, so two messages with the same known values but
        // different unrecognized tags are not equal.
        if (unknownFields != other.unknownFields) return false
        if (profile != other.profile) return false
        if (role != other.role) return false
        if (representatives != other.representatives) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode caches the result, with 0 meaning not yet computed; a hash that works out
        // to 0 is simply recomputed on each call, since the fields cannot change.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each field is folded in with factor 37 and a null profile adds 0; with
            // unknown-fields hash h, a null profile, role 2 and an empty list, the result is
            // ((h*37+0)*37+2)*37+1, since an empty list hashes to 1.
            result = result * 37 + (profile?.hashCode() ?: 0)
            result = result * 37 + role.hashCode()
            result = result * 37 + representatives.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (profile != null) result += """profile=$profile"""
        result += """role=$role"""
        // A null profile and an empty list are left out, but role is always printed, even when it
        // is the default 0.
        if (representatives.isNotEmpty()) result += """representatives=$representatives"""
        return result.joinToString(prefix = "UserFamilyAggData{", separator = ", ", postfix = "}")
    }

    fun copy(
        profile: FamilyProfile? = this.profile,
        role: Int = this.role,
        representatives: List<FamilyMemberInfo> = this.representatives,
        unknownFields: ByteString = this.unknownFields
    ): UserFamilyAggData = UserFamilyAggData(profile, role, representatives, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<UserFamilyAggData> = object : ProtoAdapter<UserFamilyAggData>(
            FieldEncoding.LENGTH_DELIMITED, 
            UserFamilyAggData::class, 
            "type.googleapis.com/o2.net.UserFamilyAggData", 
            Syntax.PROTO_3, 
            null, 
            "api/family.proto"
        ) {
            // Must count exactly what encode writes, under the same skip conditions, because this
            // size frames the message when it is nested; role 1 alone costs 2 bytes, one for the
            // key of tag 2 and one for the varint value.
            override fun encodedSize(value: UserFamilyAggData): Int {
                var size = value.unknownFields.size
                if (value.profile != null) size += FamilyProfile.ADAPTER.encodedSizeWithTag(1, value.profile)
                // Role 0 is the proto3 default and is not written, so after decoding, a stored 0
                // and a missing role look the same.
                if (value.role != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.role)
                // The repeated adapter counts one tagged entry per element and adds nothing for an
                // empty list, so no guard is needed.
                size += FamilyMemberInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.representatives)
                return size
            }

            override fun encode(writer: ProtoWriter, value: UserFamilyAggData) {
                if (value.profile != null) FamilyProfile.ADAPTER.encodeWithTag(writer, 1, value.profile)
                if (value.role != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.role)
                FamilyMemberInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.representatives)
                // Unknown fields go after the known ones, so bytes this schema does not recognize
                // are written back.
                writer.writeBytes(value.unknownFields)
            }

            // This writer fills its buffer from the end, so fields are written in reverse order to
            // produce the same layout as the forward encode: tags 1, 2, 3, then unknown fields.
            override fun encode(writer: ReverseProtoWriter, value: UserFamilyAggData) {
                writer.writeBytes(value.unknownFields)
                FamilyMemberInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.representatives)
                if (value.role != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.role)
                if (value.profile != null) FamilyProfile.ADAPTER.encodeWithTag(writer, 1, value.profile)
            }

            override fun decode(reader: ProtoReader): UserFamilyAggData {
                var profile: FamilyProfile? = null
                var role: Int = 0
                val representatives = mutableListOf<FamilyMemberInfo>()
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    // -1 marks the end of this message's bytes.
                    if (tag == -1) break
                    when (tag) {
                        // If tag 1 occurs more than once, the last value replaces the earlier
                        // ones.
                        1 -> profile = FamilyProfile.ADAPTER.decode(reader)
                        2 -> role = ProtoAdapter.INT32.decode(reader)
                        // Each tag 3 entry is appended, so elements keep their wire order.
                        3 -> representatives.add(FamilyMemberInfo.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                // endMessageAndGetUnknownFields is called after the loop because it closes the
                // token from beginMessage and returns the bytes gathered by readUnknownField.
                return UserFamilyAggData(
                    profile = profile,
                    role = role,
                    representatives = representatives,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // Redacts the nested profile and each member through their own adapters and drops
            // unknown fields, while role is copied unchanged.
            override fun redact(value: UserFamilyAggData): UserFamilyAggData = value.copy(
                profile = value.profile?.let(FamilyProfile.ADAPTER::redact),
                representatives = value.representatives.redactElements(FamilyMemberInfo.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
