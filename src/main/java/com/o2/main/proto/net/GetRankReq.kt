/*
 * Requests a rank for a room id and a RankTab, serialized as proto3 by the companion ADAPTER.
 * room_id 0 and tab RANK_TAB_NONE are the defaults: sizing and encoding skip them, and decoding
 * falls back to them when their tag is missing. Decoding accepts tab numbers that RankTab does not
 * define by moving them into unknownFields, so they are written back out on encode rather than
 * lost. equals, hashCode and copy all treat unknownFields as part of the value.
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

/**
 * Both fields use OMIT_IDENTITY, so a message built with only the defaults encodes to nothing but
 * its unknown bytes.
 */
class GetRankReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "roomId",
        schemaIndex = 0
    )
    @JvmField
    val room_id: Long = 0L,
    @field:WireField(
        tag = 2,
        adapter = "com.o2.main.proto.net.RankTab#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    @JvmField
    val tab: RankTab = RankTab.RANK_TAB_NONE,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetRankReq, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing =
        throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetRankReq) return false
        if (unknownFields != other.unknownFields) return false
        if (room_id != other.room_id) return false
        if (tab != other.tab) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + room_id.hashCode()
            // An enum constant's hashCode is identity based, so this cached value can differ
            // between JVM runs even for equal messages.
            result = result * 37 + tab.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Both fields are always listed here, defaults included.
        result += """room_id=$room_id"""
        result += """tab=$tab"""
        return result.joinToString(prefix = "GetRankReq{", separator = ", ", postfix = "}")
    }

    fun copy(
        room_id: Long = this.room_id,
        tab: RankTab = this.tab,
        unknownFields: ByteString = this.unknownFields
    ): GetRankReq = GetRankReq(room_id, tab, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetRankReq> = object : ProtoAdapter<GetRankReq>(
            FieldEncoding.LENGTH_DELIMITED,
            GetRankReq::class,
            "type.googleapis.com/o2.net.delicious.GetRankReq",
            Syntax.PROTO_3,
            null,
            "api/delicious_svc.proto"
        ) {
            override fun encodedSize(value: GetRankReq): Int {
                var size = value.unknownFields.size
                // INT64 is a plain varint: room_id 300 costs 1 key byte and 2 value bytes, so 3 in
                // all; any negative id costs 10 value bytes, 11 in all.
                if (value.room_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.room_id)
                // The tab is written as a varint of its enum number under tag 2.
                if (value.tab != RankTab.RANK_TAB_NONE) size += RankTab.ADAPTER.encodedSizeWithTag(2, value.tab)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetRankReq) {
                if (value.room_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.room_id)
                if (value.tab != RankTab.RANK_TAB_NONE) RankTab.ADAPTER.encodeWithTag(writer, 2, value.tab)
                writer.writeBytes(value.unknownFields)
            }

            // The fields are written in reverse of the forward encode, tab before room_id, because
            // this writer builds the output from the end.
            override fun encode(writer: ReverseProtoWriter, value: GetRankReq) {
                writer.writeBytes(value.unknownFields)
                if (value.tab != RankTab.RANK_TAB_NONE) RankTab.ADAPTER.encodeWithTag(writer, 2, value.tab)
                if (value.room_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.room_id)
            }

            override fun decode(reader: ProtoReader): GetRankReq {
                var room_id: Long = 0L
                // Defaults stand in for any tag that never appears in the input.
                var tab: RankTab = RankTab.RANK_TAB_NONE
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> room_id = ProtoAdapter.INT64.decode(reader)
                        // If RankTab has no constant for the number read, say 99, tab keeps its
                        // earlier value, which is RANK_TAB_NONE unless a previous tag 2 set it.
                        2 -> try {
                            tab = RankTab.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            // Unrecognised enum values are kept as unknown varint fields.
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        else -> reader.readUnknownField(tag)
                    }
                }
                // An unknown tab number kept above is written after room_id by the forward
                // encoder, since that encoder writes unknownFields last.
                return GetRankReq(
                    room_id = room_id,
                    tab = tab,
                    unknownFields = unknownFields
                )
            }

            // room_id and tab survive redaction, and only the unknown bytes are dropped.
            override fun redact(value: GetRankReq): GetRankReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
