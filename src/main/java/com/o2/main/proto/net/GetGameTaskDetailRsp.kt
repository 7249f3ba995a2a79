/*
 * Defines a response message that holds an ordered list of GameLevelDetail entries, together with
 * its Wire ProtoAdapter. The list is field 1 and is written as one length-delimited record per
 * element. Size, encoding, decoding and redaction of each element are handed to
 * GameLevelDetail.ADAPTER. Decoding collects elements into a mutable list, which the constructor
 * passes through immutableCopyOf. equals and hashCode compare that list together with any retained
 * unknown fields.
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

class GetGameTaskDetailRsp(
    level_list: List<GameLevelDetail> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetGameTaskDetailRsp, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.GameLevelDetail#ADAPTER",
        label = WireField.Label.REPEATED,
        jsonName = "levelList",
        schemaIndex = 0
    )
    /**
     * All other members read this property, never the constructor argument of the same name.
     */
    val level_list: List<GameLevelDetail> = immutableCopyOf("level_list", level_list)

    @Deprecated(
        message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetGameTaskDetailRsp) return false
        if (unknownFields != other.unknownFields) return false
        // List equality compares elements in order, so the same levels in a different order make
        // two messages unequal.
        if (level_list != other.level_list) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // For example, an unknown-field hash h and a list hash L give h*37+L. This value is
            // cached so later calls skip walking the list, unless the value is 0.
            result = result * 37 + level_list.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list is left out of the text, so an empty response prints as
        // GetGameTaskDetailRsp{}.
        if (level_list.isNotEmpty()) result += """level_list=$level_list"""
        return result.joinToString(prefix = "GetGameTaskDetailRsp{", separator = ", ", postfix = "}")
    }

    fun copy(
        level_list: List<GameLevelDetail> = this.level_list,
        unknownFields: ByteString = this.unknownFields
    ): GetGameTaskDetailRsp = GetGameTaskDetailRsp(level_list, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetGameTaskDetailRsp> = object : ProtoAdapter<GetGameTaskDetailRsp>(
            FieldEncoding.LENGTH_DELIMITED, 
            GetGameTaskDetailRsp::class, 
            "type.googleapis.com/o2.net.GetGameTaskDetailRsp", 
            Syntax.PROTO_3, 
            null, 
            "api/room_game_treasure_svc.proto"
        ) {
            override fun encodedSize(value: GetGameTaskDetailRsp): Int {
                var size = value.unknownFields.size
                // An empty list adds no bytes. Three levels add three tag-and-length prefixes plus
                // each element's own encoded size, matching what encode writes.
                size += GameLevelDetail.ADAPTER.asRepeated().encodedSizeWithTag(1, value.level_list)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetGameTaskDetailRsp) {
                GameLevelDetail.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.level_list)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: GetGameTaskDetailRsp) {
                writer.writeBytes(value.unknownFields)
                // Unknown fields are written first here because the reverse writer fills bytes
                // from the end, which places them after the list in the finished output.
                GameLevelDetail.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.level_list)
            }

            override fun decode(reader: ProtoReader): GetGameTaskDetailRsp {
                val level_list = mutableListOf<GameLevelDetail>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Each tag-1 record appends one element, so the list follows wire order,
                        // even when records are separated by other tags.
                        1 -> level_list.add(GameLevelDetail.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetGameTaskDetailRsp(
                    level_list = level_list,
                    unknownFields = unknownFields
                )
            }

            // Each element is redacted through GameLevelDetail.ADAPTER, and the unknown fields are
            // dropped.
            override fun redact(value: GetGameTaskDetailRsp): GetGameTaskDetailRsp = value.copy(
                level_list = value.level_list.redactElements(GameLevelDetail.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
