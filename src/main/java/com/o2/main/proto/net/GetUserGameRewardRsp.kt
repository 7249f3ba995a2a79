/*
 * Holds a reply made of a boolean flag, an optional nested BonusInfo and three 64-bit integers,
 * and turns it to and from protobuf wire bytes. The companion ADAPTER does all the byte work:
 * encodedSize and both encode overloads skip every field still at its default, decode rebuilds an
 * instance from tags 1 to 5, and redact strips the unknown bytes. Tags the adapter does not know
 * are kept in unknownFields, so decoding and then re-encoding carries them along. equals, hashCode
 * and copy all treat those bytes as part of the value.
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
 * Each field has its proto3 default (false, null or 0L) and is marked OMIT_IDENTITY, so a value
 * equal to its default is never written. After a round trip, a field set to zero cannot be told
 * apart from one that was never set.
 */
class GetUserGameRewardRsp(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "isGet",
        schemaIndex = 0
    )
    val is_get: Boolean = false,
    @field:WireField(
        tag = 2,
        adapter = "com.o2.main.proto.net.BonusInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val reward: BonusInfo? = null,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "goodsPackId",
        schemaIndex = 2
    )
    val goods_pack_id: Long = 0L,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3
    )
    val rank: Long = 0L,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4
    )
    val score: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetUserGameRewardRsp, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so a new value is made only through the constructor or copy.
     */
    public override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public fun copy(
        is_get: Boolean = this.is_get,
        reward: BonusInfo? = this.reward,
        goods_pack_id: Long = this.goods_pack_id,
        rank: Long = this.rank,
        score: Long = this.score,
        unknownFields: ByteString = this.unknownFields
    ): GetUserGameRewardRsp =
        GetUserGameRewardRsp(is_get, reward, goods_pack_id, rank, score, unknownFields)

    /**
     * Unknown bytes are compared before the declared fields, so two replies with the same fields
     * but different unrecognized tags are unequal.
     */
    public override fun equals(other: Any?): Boolean = when {
        other === this -> true
        other !is GetUserGameRewardRsp -> false
        unknownFields != other.unknownFields -> false
        is_get != other.is_get -> false
        reward != other.reward -> false
        goods_pack_id != other.goods_pack_id -> false
        rank != other.rank -> false
        score != other.score -> false
        else -> true
    }

    /**
     * The result is cached in the inherited hashCode field, and 0 there means not yet computed. A
     * value whose real hash is 0 is recomputed on every call, which still gives the same answer
     * because every field is a read-only val.
     */
    public override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies by 37 and then adds the next field's hash; a null reward counts
            // as 0.
            result = result * 37 + is_get.hashCode()
            result = result * 37 + (reward?.hashCode() ?: 0)
            result = result * 37 + goods_pack_id.hashCode()
            result = result * 37 + rank.hashCode()
            result = result * 37 + score.hashCode()
            hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        result += """is_get=$is_get"""
        // A null reward is left out of the text entirely, while the scalar fields are always
        // printed, even at their defaults.
        if (reward != null) result += """reward=$reward"""
        result += """goods_pack_id=$goods_pack_id"""
        result += """rank=$rank"""
        result += """score=$score"""
        return result.joinToString(prefix = "GetUserGameRewardRsp{", separator = ", ", postfix = "}")
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<GetUserGameRewardRsp> = object : ProtoAdapter<GetUserGameRewardRsp>(
            FieldEncoding.LENGTH_DELIMITED, 
            GetUserGameRewardRsp::class, 
            "type.googleapis.com/o2.net.intimary_bond.GetUserGameRewardRsp", 
            Syntax.PROTO_3, 
            null, 
            "api/intimacy_bond.proto"
        ) {
            // Sums the tag-plus-value size of only the non-default fields, then adds the raw
            // unknown bytes. For example, is_get=true costs 2 bytes (a 1-byte key and a 1-byte
            // value), and rank=-1 costs 11 bytes because a negative INT64 varint takes 10 bytes
            // plus the key. It must skip exactly the same fields that encode skips.
            public override fun encodedSize(`value`: GetUserGameRewardRsp): Int {
                var size = value.unknownFields.size
                if (value.is_get != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_get)
                if (value.reward != null) size += BonusInfo.ADAPTER.encodedSizeWithTag(2, value.reward)
                if (value.goods_pack_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3,
                        value.goods_pack_id)
                if (value.rank != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.rank)
                if (value.score != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.score)
                return size
            }

            // Writes the fields in ascending tag order and appends the unknown bytes last.
            public override fun encode(writer: ProtoWriter, `value`: GetUserGameRewardRsp): Unit {
                if (value.is_get != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_get)
                if (value.reward != null) BonusInfo.ADAPTER.encodeWithTag(writer, 2, value.reward)
                if (value.goods_pack_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3,
                        value.goods_pack_id)
                if (value.rank != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.rank)
                if (value.score != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.score)
                writer.writeBytes(value.unknownFields)
            }

            public override fun encode(writer: ReverseProtoWriter, `value`: GetUserGameRewardRsp):
                    Unit {
                // ReverseProtoWriter fills its buffer from the end. Writing the unknown bytes
                // first and the tags from 5 down to 1 therefore gives the same byte order as the
                // forward encode.
                writer.writeBytes(value.unknownFields)
                if (value.score != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.score)
                if (value.rank != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.rank)
                if (value.goods_pack_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3,
                        value.goods_pack_id)
                if (value.reward != null) BonusInfo.ADAPTER.encodeWithTag(writer, 2, value.reward)
                if (value.is_get != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_get)
            }

            public override fun decode(reader: ProtoReader): GetUserGameRewardRsp {
                var is_get: Boolean = false
                var reward: BonusInfo? = null
                var goods_pack_id: Long = 0L
                var rank: Long = 0L
                var score: Long = 0L
                // forEachTag returns the bytes of every tag sent to readUnknownField. A tag that
                // repeats overwrites the earlier value, so for reward the last occurrence replaces
                // any earlier one instead of merging with it.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> is_get = ProtoAdapter.BOOL.decode(reader)
                        2 -> reward = BonusInfo.ADAPTER.decode(reader)
                        3 -> goods_pack_id = ProtoAdapter.INT64.decode(reader)
                        4 -> rank = ProtoAdapter.INT64.decode(reader)
                        5 -> score = ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetUserGameRewardRsp(
                    is_get = is_get,
                    reward = reward,
                    goods_pack_id = goods_pack_id,
                    rank = rank,
                    score = score,
                    unknownFields = unknownFields
                )
            }

            // Only the nested reward goes through BonusInfo's redact, and the unknown bytes are
            // dropped. is_get and the three counters are kept as they are.
            public override
                    fun redact(`value`: GetUserGameRewardRsp): GetUserGameRewardRsp = value.copy(
                reward = value.reward?.let(BonusInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
