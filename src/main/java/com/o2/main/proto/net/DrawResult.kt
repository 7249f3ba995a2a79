/*
 * Holds one draw outcome as a proto3 message and turns it to and from protobuf bytes through the
 * Wire runtime. The message has a reward type string, an optional DrawBonus, a map from Long keys
 * to DrawBonus values and a list of DrawBonus. The companion ADAPTER does all byte work. Decode
 * reads tags into local defaults and calls the constructor, while both encode paths and
 * encodedSize skip an empty reward_type and a null bonus_info. Tags the adapter does not know are
 * kept in unknownFields and written back after the known fields, so a decode followed by an encode
 * keeps them.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Only reward_type and bonus_info are declared as properties here. The map and list arguments are
 * plain parameters that the properties below pass through immutableCopyOf, and unknownFields goes
 * to the Message base.
 */
class DrawResult(
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "rewardType",
        schemaIndex = 0,
    )
    val reward_type: String = "",
    @WireField(
        tag = 2,
        adapter = "com.o2.main.proto.net.DrawBonus#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "bonusInfo",
        schemaIndex = 1,
    )
    val bonus_info: DrawBonus? = null,
    bonus_info_map: Map<Long, DrawBonus> = emptyMap(),
    bonus_info_list: List<DrawBonus> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<DrawResult, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 3,
        keyAdapter = "com.squareup.wire.ProtoAdapter#INT64",
        adapter = "com.o2.main.proto.net.DrawBonus#ADAPTER",
        jsonName = "bonusInfoMap",
        schemaIndex = 2,
    )
    /**
     * Holds what immutableCopyOf returns for the constructor argument, not the argument itself, so
     * decode can hand in the mutable map it filled. The string argument is the field name given to
     * immutableCopyOf.
     */
    val bonus_info_map: Map<Long, DrawBonus> = immutableCopyOf("bonus_info_map", bonus_info_map)

    @field:WireField(
        tag = 4,
        adapter = "com.o2.main.proto.net.DrawBonus#ADAPTER",
        label = WireField.Label.REPEATED,
        jsonName = "bonusInfoList",
        schemaIndex = 3,
    )
    val bonus_info_list: List<DrawBonus> = immutableCopyOf("bonus_info_list", bonus_info_list)

    /**
     * Always throws AssertionError, so a changed value must come from copy or the constructor.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Builds a new instance with any subset of fields replaced. The map and list arguments go
     * through immutableCopyOf again in the new instance.
     */
    fun copy(
        reward_type: String = this.reward_type,
        bonus_info: DrawBonus? = this.bonus_info,
        bonus_info_map: Map<Long, DrawBonus> = this.bonus_info_map,
        bonus_info_list: List<DrawBonus> = this.bonus_info_list,
        unknownFields: ByteString = this.unknownFields,
    ): DrawResult = DrawResult(reward_type,
    bonus_info,
    bonus_info_map,
    bonus_info_list,
    unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DrawResult) return false
        // unknownFields take part in equality, so two results with identical known fields but
        // different unrecognised tags are not equal.
        if (unknownFields != other.unknownFields) return false
        if (reward_type != other.reward_type) return false
        if (bonus_info != other.bonus_info) return false
        if (bonus_info_map != other.bonus_info_map) return false
        if (bonus_info_list != other.bonus_info_list) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode caches the value, and 0 means not yet computed. A result whose hash
        // really works out to 0 is therefore recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies by 37 before adding the next field: a running value 2 with a
            // field hash 5 gives 2 * 37 + 5 = 79, and overflow wraps as normal Int arithmetic.
            result = result * 37 + reward_type.hashCode()
            result = result * 37 + (bonus_info?.hashCode() ?: 0)
            result = result * 37 + bonus_info_map.hashCode()
            result = result * 37 + bonus_info_list.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // reward_type is always printed, even when empty, while the other fields appear only when
        // set or non-empty. Strings pass through sanitize.
        result += """reward_type=${sanitize(reward_type)}"""
        if (bonus_info != null) result += """bonus_info=$bonus_info"""
        if (bonus_info_map.isNotEmpty()) result += """bonus_info_map=$bonus_info_map"""
        if (bonus_info_list.isNotEmpty()) result += """bonus_info_list=$bonus_info_list"""
        return result.joinToString(prefix = "DrawResult{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<DrawResult> = object : ProtoAdapter<DrawResult>(
            FieldEncoding.LENGTH_DELIMITED, 
            DrawResult::class, 
            "type.googleapis.com/o2.net.DrawResult",
            PROTO_3, 
            null, 
            "api/activity.proto"
        ) {
            // Created on first use and then shared by encodedSize, both encode paths and decode.
            // Each map entry is written as its own tag 3 record with an INT64 key.
            private val bonus_info_mapAdapter: ProtoAdapter<Map<Long, DrawBonus>> by
                lazy { ProtoAdapter.newMapAdapter(ProtoAdapter.INT64, DrawBonus.ADAPTER) }

            override fun encodedSize(value: DrawResult): Int {
                var size = value.unknownFields.size
                // A field equal to its proto3 default adds nothing. For example, reward_type "ab"
                // costs 1 key byte, 1 length byte and 2 data bytes, so 4 bytes.
                if (value.reward_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.reward_type)
                if (value.bonus_info != null) size += DrawBonus.ADAPTER.encodedSizeWithTag(2, value.bonus_info)
                // Map and list are sized without an emptiness check, and an empty one adds 0
                // bytes.
                size += bonus_info_mapAdapter.encodedSizeWithTag(3, value.bonus_info_map)
                size += DrawBonus.ADAPTER.asRepeated().encodedSizeWithTag(4, value.bonus_info_list)
                return size
            }

            override fun encode(writer: ProtoWriter, value: DrawResult) {
                // Known fields go out in tag order 1 to 4, then the raw unknownFields bytes,
                // matching what encodedSize counted.
                if (value.reward_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.reward_type)
                if (value.bonus_info != null) DrawBonus.ADAPTER.encodeWithTag(writer, 2, value.bonus_info)
                bonus_info_mapAdapter.encodeWithTag(writer, 3, value.bonus_info_map)
                DrawBonus.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.bonus_info_list)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: DrawResult) {
                // The reverse writer builds output from the end backward, so the steps run in the
                // opposite order: unknownFields first, then tags 4 down to 1. This yields the same
                // byte layout as the forward encode.
                writer.writeBytes(value.unknownFields)
                DrawBonus.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.bonus_info_list)
                bonus_info_mapAdapter.encodeWithTag(writer, 3, value.bonus_info_map)
                if (value.bonus_info != null) DrawBonus.ADAPTER.encodeWithTag(writer, 2, value.bonus_info)
                if (value.reward_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.reward_type)
            }

            override fun decode(reader: ProtoReader): DrawResult {
                // Locals start at the proto3 defaults, so any tag absent from the input leaves the
                // field at the value the constructor would use.
                var reward_type: String = ""
                var bonus_info: DrawBonus? = null
                val bonus_info_map =
                        mutableMapOf<Long, DrawBonus>()
                val bonus_info_list = mutableListOf<DrawBonus>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If tag 1 or 2 appears more than once, the later value replaces the
                        // earlier one.
                        1 -> reward_type = ProtoAdapter.STRING.decode(reader)
                        2 -> bonus_info = DrawBonus.ADAPTER.decode(reader)
                        // Each tag 3 record decodes to one entry, and putAll means a repeated key
                        // keeps the last value seen.
                        3 -> bonus_info_map.putAll(bonus_info_mapAdapter.decode(reader))
                        // Elements are appended in wire order, so list order is preserved across a
                        // round trip.
                        4 -> bonus_info_list.add(DrawBonus.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return DrawResult(
                    reward_type = reward_type,
                    bonus_info = bonus_info,
                    bonus_info_map = bonus_info_map,
                    bonus_info_list = bonus_info_list,
                    unknownFields = unknownFields
                )
            }

            // Keeps reward_type as is and passes every nested DrawBonus through
            // DrawBonus.ADAPTER.redact. It drops unknownFields, so unrecognised tags never survive
            // redaction.
            override fun redact(value: DrawResult): DrawResult = value.copy(
                bonus_info = value.bonus_info?.let(DrawBonus.ADAPTER::redact),
                bonus_info_map = value.bonus_info_map.redactElements(DrawBonus.ADAPTER),
                bonus_info_list = value.bonus_info_list.redactElements(DrawBonus.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
