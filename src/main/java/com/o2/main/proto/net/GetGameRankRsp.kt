/*
 * Holds a rank response made of two lists of RankItem records and an optional Page, and converts
 * it to and from the protobuf wire format. Instances are immutable, and copy builds a new instance
 * with some fields replaced. The companion ADAPTER does all sizing, encoding, decoding and
 * redaction, and the constructor hands it to Message so the base class serializes through it. Tags
 * that decode does not recognize are kept in unknownFields and written back on encode, so a decode
 * and re-encode keeps that data.
 */
package com.o2.main.proto.net

import com.evmevik.scommon.Page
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
 * A null page means the field is absent: it is not written, and decode leaves it null when tag 3
 * never appears.
 */
class GetGameRankRsp(
    rank_list: List<RankItem> = emptyList(),
    my_rank: List<RankItem> = emptyList(),
    @field:WireField(
        tag = 3,
        adapter = "com.evmevik.scommon.Page#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    val page: Page? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetGameRankRsp, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.RankItem#ADAPTER",
        label = WireField.Label.REPEATED,
        jsonName = "rankList",
        schemaIndex = 0,
    )
    /**
     * Keeps an immutable copy of the caller's list, so later changes to that list cannot alter the
     * message; each element is written as its own tag 1 record.
     */
    val rank_list: List<RankItem> = immutableCopyOf("rank_list", rank_list)

    @field:WireField(
        tag = 2,
        adapter = "com.o2.main.proto.net.RankItem#ADAPTER",
        label = WireField.Label.REPEATED,
        jsonName = "myRank",
        schemaIndex = 1,
    )
    val my_rank: List<RankItem> = immutableCopyOf("my_rank", my_rank)

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
        rank_list: List<RankItem> = this.rank_list,
        my_rank: List<RankItem> = this.my_rank,
        page: Page? = this.page,
        unknownFields: ByteString = this.unknownFields,
    ): GetGameRankRsp = GetGameRankRsp(rank_list, my_rank, page, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetGameRankRsp) return false
        // Retained unknown bytes count toward equality, so two messages with the same declared
        // fields but different unknown data are not equal.
        if (unknownFields != other.unknownFields) return false
        if (rank_list != other.rank_list) return false
        if (my_rank != other.my_rank) return false
        if (page != other.page) return false
        return true
    }

    override fun hashCode(): Int {
        // The hashCode field on Message caches the result, and 0 means not yet computed, so a
        // message whose hash works out to exactly 0 recomputes it on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + rank_list.hashCode()
            result = result * 37 + my_rank.hashCode()
            result = result * 37 + (page?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Empty lists and a null page are left out, so an empty message prints as
        // GetGameRankRsp{}.
        if (rank_list.isNotEmpty()) result += "rank_list=$rank_list"
        if (my_rank.isNotEmpty()) result += "my_rank=$my_rank"
        if (page != null) result += "page=$page"
        return result.joinToString(prefix = "GetGameRankRsp{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetGameRankRsp> = object : ProtoAdapter<GetGameRankRsp>(
            FieldEncoding.LENGTH_DELIMITED,
            GetGameRankRsp::class,
            "type.googleapis.com/o2.net.intimary_bond.GetGameRankRsp",
            Syntax.PROTO_3,
            null,
            "api/intimacy_bond.proto"
        ) {
            // Must agree byte for byte with encode; Page.ADAPTER returns 0 for a null page and the
            // repeated adapter returns 0 for an empty list, so absent fields add nothing.
            override fun encodedSize(value: GetGameRankRsp): Int {
                var size = value.unknownFields.size
                size += RankItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.rank_list)
                size += RankItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.my_rank)
                size += Page.ADAPTER.encodedSizeWithTag(3, value.page)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetGameRankRsp) {
                RankItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.rank_list)
                RankItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.my_rank)
                Page.ADAPTER.encodeWithTag(writer, 3, value.page)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the back, so the steps run in reverse to
            // give the same final order as the forward encode: tag 1, tag 2, tag 3, then unknown
            // fields.
            override fun encode(writer: ReverseProtoWriter, value: GetGameRankRsp) {
                writer.writeBytes(value.unknownFields)
                Page.ADAPTER.encodeWithTag(writer, 3, value.page)
                RankItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.my_rank)
                RankItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.rank_list)
            }

            override fun decode(reader: ProtoReader): GetGameRankRsp {
                val rank_list = mutableListOf<RankItem>()
                val my_rank = mutableListOf<RankItem>()
                var page: Page? = null
                // forEachTag reads every field until the message ends, and readUnknownField adds
                // skipped fields to the bytes it returns.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Each tag 1 record appends one item, so records of one list may be
                        // interleaved with other tags and still keep their relative order.
                        1 -> rank_list.add(RankItem.ADAPTER.decode(reader))
                        2 -> my_rank.add(RankItem.ADAPTER.decode(reader))
                        // If tag 3 appears more than once, the last one replaces the earlier ones.
                        3 -> page = Page.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetGameRankRsp(rank_list, my_rank, page, unknownFields)
            }

            // Redacts each nested item and the page through their own adapters and drops the
            // unknown bytes, because their content is not known to be free of redacted data.
            override fun redact(value: GetGameRankRsp): GetGameRankRsp = value.copy(
                    rank_list = value.rank_list.redactElements(RankItem.ADAPTER),
                    my_rank = value.my_rank.redactElements(RankItem.ADAPTER),
                    page = value.page?.let(Page.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
                )
        }

        /**
         * Pins the Java serialization version id so serialized instances stay readable while it
         * stays 0.
         */
        private const val serialVersionUID: Long = 0L
    }
}
