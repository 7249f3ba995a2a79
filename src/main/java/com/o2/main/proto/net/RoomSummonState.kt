/*
 * Holds an active-cooldown flag and a cooldown length in seconds as an immutable proto3 message,
 * with JSON names inCooldown and cooldownSec. The companion ADAPTER writes and reads the protobuf
 * bytes, leaving out false and 0 and restoring them when their tags are absent. Bytes under tags
 * other than 1 and 2 are kept in unknownFields, included in equals and hashCode, and re-emitted on
 * encode. The code does not link the two fields: cooldown_sec can be nonzero while in_cooldown is
 * false.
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
import okio.ByteString
import java.io.IOException

/**
 * 房间召唤功能的冷却状态。
 */
class RoomSummonState(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "inCooldown",
        schemaIndex = 0
    )
    val in_cooldown: Boolean = false,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "cooldownSec",
        schemaIndex = 1
    )
    val cooldown_sec: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<RoomSummonState, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so use copy to change a field.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RoomSummonState) return false
        // Instances that differ only in unknown bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (in_cooldown != other.in_cooldown) return false
        if (cooldown_sec != other.cooldown_sec) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. It
        // is built as (unknown*37 + in_cooldown)*37 + cooldown_sec. A combined hash of 0 is
        // recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + in_cooldown.hashCode()
            result = result * 37 + cooldown_sec.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Both fields are always printed, even at their defaults, for example
        // RoomSummonState{in_cooldown=true, cooldown_sec=30}.
        result += """in_cooldown=$in_cooldown"""
        result += """cooldown_sec=$cooldown_sec"""
        return result.joinToString(
            prefix = "RoomSummonState{", separator = ", ",
            postfix = "}"
        )
    }

    /**
     * Unnamed arguments, including the unknown bytes, are taken from this instance.
     */
    fun copy(
        in_cooldown: Boolean = this.in_cooldown,
        cooldown_sec: Long = this.cooldown_sec,
        unknownFields: ByteString = this.unknownFields
    ): RoomSummonState = RoomSummonState(in_cooldown, cooldown_sec, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<RoomSummonState> = object : ProtoAdapter<RoomSummonState>(
            FieldEncoding.LENGTH_DELIMITED,
            RoomSummonState::class,
            "type.googleapis.com/o2.net.RoomSummonState",
            Syntax.PROTO_3,
            null,
            "api/room_summon_svc.proto"
        ) {
            // Uses the same skip tests as encode. For example, in_cooldown true and cooldown_sec
            // 30 give 2 bytes for tag 1 plus 2 bytes for tag 2, which is 4. A false flag with 0
            // seconds and no unknown bytes gives 0.
            override fun encodedSize(`value`: RoomSummonState): Int {
                var size = value.unknownFields.size
                if (value.in_cooldown) size += ProtoAdapter.BOOL.encodedSizeWithTag(1,
                        value.in_cooldown)
                if (value.cooldown_sec != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2,
                        value.cooldown_sec)
                return size
            }

            @Throws(IOException::class)
            override fun encode(writer: ProtoWriter, `value`: RoomSummonState) {
                if (value.in_cooldown) ProtoAdapter.BOOL.encodeWithTag(writer, 1,
                        value.in_cooldown)
                if (value.cooldown_sec != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2,
                        value.cooldown_sec)
                // Unknown bytes are written after both known fields.
                writer.writeBytes(value.unknownFields)
            }

            @Throws(IOException::class)
            override fun encode(writer: ReverseProtoWriter, `value`: RoomSummonState) {
                // The reverse writer fills from the end, so writing the unknown bytes first, then
                // tag 2, then tag 1 yields the same order as the forward encoder.
                writer.writeBytes(value.unknownFields)
                if (value.cooldown_sec != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2,
                        value.cooldown_sec)
                if (value.in_cooldown) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.in_cooldown)
            }

            @Throws(IOException::class)
            override fun decode(reader: ProtoReader): RoomSummonState {
                // Absent tags leave these defaults, matching what encode omits.
                var in_cooldown: Boolean = false
                var cooldown_sec: Long = 0L
                // forEachTag reads tags until the message ends and returns the bytes collected by
                // readUnknownField. A repeated tag keeps its last value.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> in_cooldown = ProtoAdapter.BOOL.decode(reader)
                        2 -> cooldown_sec = ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return RoomSummonState(
                    in_cooldown = in_cooldown,
                    cooldown_sec = cooldown_sec,
                    unknownFields = unknownFields
                )
            }

            // Both fields are kept as they are, and only the unknown bytes are cleared.
            override fun redact(`value`: RoomSummonState): RoomSummonState = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
