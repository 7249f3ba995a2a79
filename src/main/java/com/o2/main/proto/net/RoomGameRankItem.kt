/*
 * Holds one ranking entry (a user, a score, a rank and that user's game info) and converts it to
 * and from the proto3 binary form with Wire. The companion ADAPTER does all sizing, encoding and
 * decoding. Any field at its default (null or 0) is left out of the output. On decode, tags it
 * does not recognise are kept in unknownFields and written back out unchanged. equals, hashCode
 * and copy all include unknownFields, so two entries match only if their unknown bytes match too.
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
 * 排行榜
 */
class RoomGameRankItem(
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.SimpleUserInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val user: SimpleUserInfo? = null,

    /**
     * 积分
     */
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val score: Long = 0L,

    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    val rank: Long = 0L,

    @field:WireField(
        tag = 4,
        adapter = "com.o2.main.proto.net.UserGameInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "gameInfo",
        schemaIndex = 3,
    )
    val game_info: UserGameInfo? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<RoomGameRankItem, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so instances come only from the constructor, copy or decode.
     */
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Compares unknownFields first, then each field in tag order, and nested messages use their
     * own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RoomGameRankItem) return false
        if (unknownFields != other.unknownFields) return false
        if (user != other.user) return false
        if (score != other.score) return false
        if (rank != other.rank) return false
        if (game_info != other.game_info) return false
        return true
    }

    /**
     * The result is cached in the inherited hashCode field, where 0 means not yet computed, so an
     * entry whose hash really is 0 is recomputed on every call. Each step multiplies by 37 before
     * adding the next field, and a null nested message adds 0.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (user?.hashCode() ?: 0)
            result = result * 37 + score.hashCode()
            result = result * 37 + rank.hashCode()
            result = result * 37 + (game_info?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    /**
     * score and rank are always listed, even when 0, while user and game_info are left out when
     * null. For example, an empty entry prints as RoomGameRankItem{score=0, rank=0}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (user != null) result += """user=$user"""
        result += """score=$score"""
        result += """rank=$rank"""
        if (game_info != null) result += """game_info=$game_info"""
        return result.joinToString(prefix = "RoomGameRankItem{", separator = ", ", postfix = "}")
    }

    /**
     * Any argument left out keeps this entry's value, including its unknown bytes.
     */
    fun copy(
        user: SimpleUserInfo? = this.user,
        score: Long = this.score,
        rank: Long = this.rank,
        game_info: UserGameInfo? = this.game_info,
        unknownFields: ByteString = this.unknownFields
    ): RoomGameRankItem = RoomGameRankItem(user, score, rank, game_info, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<RoomGameRankItem> = object :
            ProtoAdapter<RoomGameRankItem>(
                FieldEncoding.LENGTH_DELIMITED,
                RoomGameRankItem::class,
                "type.googleapis.com/o2.net.RoomGameRankItem",
                Syntax.PROTO_3,
                null,
                "api/pb_intimacy_bond.proto"
            ) {
            // Must give exactly the byte count that encode writes. An INT64 is a varint after a
            // one-byte key, so score 5 adds 2 bytes. A negative value always takes 10 bytes plus
            // the key, 11 in all.
            override fun encodedSize(value: RoomGameRankItem): Int {
                var size = value.unknownFields.size
                if (value.user != null) size +=
                        SimpleUserInfo.ADAPTER.encodedSizeWithTag(1, value.user)
                if (value.score != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.score)
                if (value.rank != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.rank)
                if (value.game_info != null) size +=
                        UserGameInfo.ADAPTER.encodedSizeWithTag(4, value.game_info)
                return size
            }

            // Writes the set fields in tag order 1 to 4, then appends the preserved unknown bytes.
            // Zero and null fields are skipped here just as in encodedSize.
            @Throws(IOException::class)
            override fun encode(writer: ProtoWriter, value: RoomGameRankItem) {
                if (value.user != null) SimpleUserInfo.ADAPTER.encodeWithTag(writer, 1, value.user)
                if (value.score != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.score)
                if (value.rank != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.rank)
                if (value.game_info != null) UserGameInfo.ADAPTER.encodeWithTag(writer, 4,
                        value.game_info)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end, so the steps run backwards
            // (unknown bytes first, tag 1 last) to produce the same byte order as the forward
            // encode.
            @Throws(IOException::class)
            override fun encode(writer: ReverseProtoWriter, value: RoomGameRankItem) {
                writer.writeBytes(value.unknownFields)
                if (value.game_info != null) UserGameInfo.ADAPTER.encodeWithTag(writer, 4,
                        value.game_info)
                if (value.rank != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.rank)
                if (value.score != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.score)
                if (value.user != null) SimpleUserInfo.ADAPTER.encodeWithTag(writer, 1, value.user)
            }

            // Starts from the proto3 defaults, so a field missing from the input stays 0 or null.
            @Throws(IOException::class)
            override fun decode(reader: ProtoReader): RoomGameRankItem {
                var user: SimpleUserInfo? = null
                var score: Long = 0L
                var rank: Long = 0L
                var game_info: UserGameInfo? = null
                // forEachTag reads to the end of this message and returns the bytes of every tag
                // handed to readUnknownField. If a tag repeats, the last value read is kept.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> user = SimpleUserInfo.ADAPTER.decode(reader)
                        2 -> score = ProtoAdapter.INT64.decode(reader)
                        3 -> rank = ProtoAdapter.INT64.decode(reader)
                        4 -> game_info = UserGameInfo.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return RoomGameRankItem(
                    user = user,
                    score = score,
                    rank = rank,
                    game_info = game_info,
                    unknownFields = unknownFields
                )
            }

            // Redacts the nested user and game_info through their own adapters and drops the
            // unknown bytes, while score and rank are kept as they are.
            override fun redact(value: RoomGameRankItem): RoomGameRankItem = value.copy(
                user = value.user?.let { SimpleUserInfo.ADAPTER.redact(it) },
                game_info = value.game_info?.let { UserGameInfo.ADAPTER.redact(it) },
                unknownFields = ByteString.EMPTY
            )
        }

        // Fixed serial version used when the message goes through Java serialization.
        private const val serialVersionUID: Long = 0L
    }
}
