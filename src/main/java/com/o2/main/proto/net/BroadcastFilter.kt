/*
 * Defines an immutable proto3 message made of three optional nested PbBroadcastExposureRule
 * messages and a repeated string list, plus the ProtoAdapter that sizes, writes and reads it. A
 * nested rule is written only when it is non-null, and the list is written as one tagged string
 * record per element, so an empty list writes nothing. Decoding keeps list entries in wire order,
 * including duplicates, and keeps any unrecognised tags as unknownFields for re-encoding.
 * Redaction recurses into each nested rule through that rule's own adapter and clears this
 * message's unknown bytes.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * target_uids is a plain constructor parameter rather than a property, so the incoming list can
 * pass through immutableCopyOf before it is stored in the body property below.
 */
class BroadcastFilter(
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.PbBroadcastExposureRule#ADAPTER",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY
    )
    val room: PbBroadcastExposureRule? = null,

    @field:WireField(
        tag = 2,
        adapter = "com.o2.main.proto.net.PbBroadcastExposureRule#ADAPTER",
        schemaIndex = 1,
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "roomUser"
    )
    val room_user: PbBroadcastExposureRule? = null,

    @field:WireField(
        tag = 3,
        adapter = "com.o2.main.proto.net.PbBroadcastExposureRule#ADAPTER",
        schemaIndex = 2,
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "outsideRoomUser"
    )
    val outside_room_user: PbBroadcastExposureRule? = null,
    target_uids: List<String> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<BroadcastFilter, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 3,
        label = WireField.Label.REPEATED,
        jsonName = "targetUids"
    )
    /**
     * The WireField annotation sits on this body property because it, and not the constructor
     * parameter, is the field the adapter reads.
     */
    val target_uids: List<String> = immutableCopyOf("target_uids", target_uids)

    /**
     * Always throws AssertionError, so use copy to get a changed instance.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BroadcastFilter) return false
        // Nested rules are compared with their own equals, and list equality depends on order, so
        // ["a","b"] and ["b","a"] are not equal.
        if (unknownFields != other.unknownFields) return false
        if (room != other.room) return false
        if (room_user != other.room_user) return false
        if (outside_room_user != other.outside_room_user) return false
        if (target_uids != other.target_uids) return false
        return true
    }

    override fun hashCode(): Int {
        // A null nested rule contributes 0 through Kotlin's nullable hashCode, and a stored 0
        // means the hash has not been computed yet.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + room.hashCode()
            result = result * 37 + room_user.hashCode()
            result = result * 37 + outside_room_user.hashCode()
            result = result * 37 + target_uids.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Null rules and an empty list are left out, so an all-default message prints as
        // BroadcastFilter{}.
        room?.let { result += """room=$it""" }
        room_user?.let { result += """room_user=$it""" }
        outside_room_user?.let { result += """outside_room_user=$it""" }
        // The list passes through sanitize before it is printed.
        if (target_uids.isNotEmpty()) result += """target_uids=${sanitize(target_uids)}"""
        return result.joinToString(prefix = "BroadcastFilter{", separator = ", ", postfix = "}")
    }

    /**
     * A new list given here goes back through the constructor, so it is processed by
     * immutableCopyOf again.
     */
    fun copy(
        room: PbBroadcastExposureRule? = this.room,
        room_user: PbBroadcastExposureRule? = this.room_user,
        outside_room_user: PbBroadcastExposureRule? = this.outside_room_user,
        target_uids: List<String> = this.target_uids,
        unknownFields: ByteString = this.unknownFields
    ): BroadcastFilter = BroadcastFilter(room, room_user, outside_room_user, target_uids, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<BroadcastFilter> = object : ProtoAdapter<BroadcastFilter>(
            FieldEncoding.LENGTH_DELIMITED, 
            BroadcastFilter::class, 
            "type.googleapis.com/o2.net.BroadcastFilter", 
            Syntax.PROTO_3, 
            null, 
            "api/pb_push.proto"
        ) {
            // The nested-rule sizes include each rule's tag and length prefix, and the repeated
            // string size counts one tag and length per element; for example ["ab","c"] gives
            // (1+1+2)+(1+1+1) = 7 bytes, and an empty list gives 0.
            override fun encodedSize(value: BroadcastFilter): Int {
                var size = value.unknownFields.size
                if (value.room != null) size += PbBroadcastExposureRule.ADAPTER.encodedSizeWithTag(1, value.room)
                if (value.room_user != null) size += PbBroadcastExposureRule.ADAPTER.encodedSizeWithTag(2, value.room_user)
                if (value.outside_room_user != null) size += PbBroadcastExposureRule.ADAPTER.encodedSizeWithTag(3, value.outside_room_user)
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.target_uids)
                return size
            }

            // The forward writer emits tags in ascending order, then the list, then the unknown
            // bytes.
            override fun encode(writer: ProtoWriter, value: BroadcastFilter) {
                if (value.room != null) PbBroadcastExposureRule.ADAPTER.encodeWithTag(writer, 1, value.room)
                if (value.room_user != null) PbBroadcastExposureRule.ADAPTER.encodeWithTag(writer, 2, value.room_user)
                if (value.outside_room_user != null) PbBroadcastExposureRule.ADAPTER.encodeWithTag(writer, 3, value.outside_room_user)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.target_uids)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills the buffer from the end, so these steps run in mirror order
            // to produce the same bytes as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: BroadcastFilter) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.target_uids)
                if (value.outside_room_user != null) PbBroadcastExposureRule.ADAPTER.encodeWithTag(writer, 3, value.outside_room_user)
                if (value.room_user != null) PbBroadcastExposureRule.ADAPTER.encodeWithTag(writer, 2, value.room_user)
                if (value.room != null) PbBroadcastExposureRule.ADAPTER.encodeWithTag(writer, 1, value.room)
            }

            // Each rule starts as null, so a missing tag leaves it null rather than an empty rule.
            override fun decode(reader: ProtoReader): BroadcastFilter {
                var room: PbBroadcastExposureRule? = null
                var room_user: PbBroadcastExposureRule? = null
                var outside_room_user: PbBroadcastExposureRule? = null
                val target_uids = mutableListOf<String>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If a rule tag appears more than once, the later decoded rule replaces
                        // the earlier one rather than being merged with it.
                        1 -> room = PbBroadcastExposureRule.ADAPTER.decode(reader)
                        2 -> room_user = PbBroadcastExposureRule.ADAPTER.decode(reader)
                        3 -> outside_room_user = PbBroadcastExposureRule.ADAPTER.decode(reader)
                        // Each tag-4 record appends one string, so the list keeps wire order and
                        // any repeats.
                        4 -> target_uids.add(ProtoAdapter.STRING.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return BroadcastFilter(
                    room = room,
                    room_user = room_user,
                    outside_room_user = outside_room_user,
                    target_uids = target_uids,
                    unknownFields = unknownFields
                )
            }

            // target_uids is kept as-is, while each non-null rule is replaced with its redacted
            // form and null rules stay null.
            override fun redact(value: BroadcastFilter): BroadcastFilter = value.copy(
                room = value.room?.let(PbBroadcastExposureRule.ADAPTER::redact),
                room_user = value.room_user?.let(PbBroadcastExposureRule.ADAPTER::redact),
                outside_room_user = value.outside_room_user?.let(PbBroadcastExposureRule.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
