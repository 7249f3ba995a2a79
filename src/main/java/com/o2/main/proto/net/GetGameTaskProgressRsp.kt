/*
 * Defines the proto3 response message holding a list of room game treasure task progress entries,
 * along with the Wire adapter that serializes it. The list is the only known field. Encode writes
 * one tag-1 record per entry followed by any preserved unknown bytes, and decode collects the
 * entries in wire order. equals, hashCode and toString work over the list plus the unknown bytes,
 * and redact hands each entry to its own adapter.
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
import com.squareup.wire.internal.redactElements
import okio.ByteString

class GetGameTaskProgressRsp(
    tasks: List<PbRoomGameTreasureTaskProgress> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetGameTaskProgressRsp, Nothing>(ADAPTER, unknownFields) {
    /**
     * This is a repeated message field and is never packed, so each entry gets its own
     * length-delimited tag-1 record.
     */
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.PbRoomGameTreasureTaskProgress#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 0
    )
    /**
     * The list is stored after going through immutableCopyOf rather than taken straight from the
     * parameter, which during decode is a mutable list.
     */
    val tasks: List<PbRoomGameTreasureTaskProgress> = immutableCopyOf("tasks", tasks)

    /**
     * Always throws, so use copy to get a changed response.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(tasks: List<PbRoomGameTreasureTaskProgress> = this.tasks, unknownFields: ByteString = this.unknownFields): GetGameTaskProgressRsp = GetGameTaskProgressRsp(tasks, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetGameTaskProgressRsp) return false
        // Unknown-field bytes count toward equality, so matching task lists alone do not make two
        // responses equal.
        if (unknownFields != other.unknownFields) return false
        if (tasks != other.tasks) return false
        return true
    }

    override fun hashCode(): Int {
        // Zero means the cached hash has not been computed, so it is calculated on first use and
        // stored in the inherited field.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + tasks.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // The list is omitted when empty, so a message without tasks prints as
        // GetGameTaskProgressRsp{}.
        if (tasks.isNotEmpty()) result += """tasks=$tasks"""
        return result.joinToString(prefix = "GetGameTaskProgressRsp{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetGameTaskProgressRsp> = object : ProtoAdapter<GetGameTaskProgressRsp>(
            FieldEncoding.LENGTH_DELIMITED, 
            GetGameTaskProgressRsp::class, 
            "type.googleapis.com/o2.net.GetGameTaskProgressRsp", 
            Syntax.PROTO_3, 
            null, 
            "api/room_game_treasure_svc.proto"
        ) {
            // This must equal what encode writes. An empty list adds 0, so the size is then just
            // the unknown bytes.
            override fun encodedSize(value: GetGameTaskProgressRsp): Int {
                var size = value.unknownFields.size
                size += PbRoomGameTreasureTaskProgress.ADAPTER.asRepeated().encodedSizeWithTag(1, value.tasks)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetGameTaskProgressRsp) {
                PbRoomGameTreasureTaskProgress.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.tasks)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: GetGameTaskProgressRsp) {
                writer.writeBytes(value.unknownFields)
                // Tasks are written after the unknown bytes because the reverse writer fills from
                // the end. That puts the tasks first in the final output, as in the forward
                // encode.
                PbRoomGameTreasureTaskProgress.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.tasks)
            }

            override fun decode(reader: ProtoReader): GetGameTaskProgressRsp {
                val tasks = mutableListOf<PbRoomGameTreasureTaskProgress>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Entries are appended in the order their tag-1 records arrive, even when
                        // those records are not adjacent on the wire.
                        1 -> tasks.add(PbRoomGameTreasureTaskProgress.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetGameTaskProgressRsp(
                    tasks = tasks,
                    unknownFields = unknownFields
                )
            }

            // Clears the unknown bytes and redacts each entry through
            // PbRoomGameTreasureTaskProgress.ADAPTER. An empty list stays empty.
            override fun redact(value: GetGameTaskProgressRsp): GetGameTaskProgressRsp = value.copy(
                tasks = value.tasks.redactElements(PbRoomGameTreasureTaskProgress.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
