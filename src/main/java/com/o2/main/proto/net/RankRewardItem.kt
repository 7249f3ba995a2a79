/*
 * RankRewardItem is an immutable proto3 message that describes one reward tier: a rank window, a
 * score window, the list of RewardItem rewards, a package id and a free-form ext string. Its
 * companion ADAPTER converts between instances and protobuf bytes. decode fills locals with the
 * proto3 defaults, overwrites them as tags arrive and then builds the message. Both encode paths
 * skip any scalar that still holds its default. Tags the class does not know are kept as raw bytes
 * in unknownFields and written back on encode, so they survive a decode and re-encode round trip.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Every scalar uses OMIT_IDENTITY, so a value of 0L or "" is never written. A field that was
 * absent on the wire therefore reads back the same as one that was explicitly zero or empty.
 */
class RankRewardItem(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "startRank",
        schemaIndex = 0,
    )
    val start_rank: Long = 0L,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "stopRank",
        schemaIndex = 1,
    )
    val stop_rank: Long = 0L,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "startScore",
        schemaIndex = 2,
    )
    val start_score: Long = 0L,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "endScore",
        schemaIndex = 3,
    )
    val end_score: Long = 0L,
    rewards: List<RewardItem> = emptyList(),
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "pkgId",
        schemaIndex = 5,
    )
    val pkg_id: String = "",
    @field:WireField(
        tag = 99,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 6,
    )
    val ext: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<RankRewardItem, Nothing>(ADAPTER, unknownFields) {
    // The tag 5 annotation sits on this body property because the constructor parameter of the
    // same name is only an input. It is not the stored field.
    @field:WireField(
        tag = 5,
        adapter = "com.o2.main.proto.net.RewardItem#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 4,
    )
    // The constructor's list is passed through immutableCopyOf and stored under the name
    // "rewards".
    val rewards: List<RewardItem> = immutableCopyOf("rewards", rewards)

    // This always throws, so new instances must come from the constructor or from copy.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RankRewardItem) return false
        // The preserved unknown bytes count toward equality. Two messages with identical known
        // fields but different unknown tags are not equal.
        if (unknownFields != other.unknownFields) return false
        if (start_rank != other.start_rank) return false
        if (stop_rank != other.stop_rank) return false
        if (start_score != other.start_score) return false
        if (end_score != other.end_score) return false
        if (rewards != other.rewards) return false
        if (pkg_id != other.pkg_id) return false
        if (ext != other.ext) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in super.hashCode, with 0 meaning "not yet computed". A message whose
        // real hash is 0 is recomputed on every call, but the result is still correct.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + start_rank.hashCode()
            result = result * 37 + stop_rank.hashCode()
            result = result * 37 + start_score.hashCode()
            result = result * 37 + end_score.hashCode()
            result = result * 37 + rewards.hashCode()
            result = result * 37 + pkg_id.hashCode()
            result = result * 37 + ext.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "start_rank=$start_rank"
        result += "stop_rank=$stop_rank"
        result += "start_score=$start_score"
        result += "end_score=$end_score"
        // An empty rewards list is left out of the text entirely, while zero scalars and empty
        // strings are still printed.
        if (rewards.isNotEmpty()) result += "rewards=$rewards"
        result += "pkg_id=${sanitize(pkg_id)}"
        result += "ext=${sanitize(ext)}"
        return result.joinToString(prefix = "RankRewardItem{", separator = ", ", postfix = "}")
    }

    // Each parameter defaults to the current value, so copy(ext = "x") changes only ext. The
    // rewards list goes through the constructor again.
    fun copy(
        start_rank: Long = this.start_rank,
        stop_rank: Long = this.stop_rank,
        start_score: Long = this.start_score,
        end_score: Long = this.end_score,
        rewards: List<RewardItem> = this.rewards,
        pkg_id: String = this.pkg_id,
        ext: String = this.ext,
        unknownFields: ByteString = this.unknownFields,
    ): RankRewardItem = RankRewardItem(start_rank, stop_rank, start_score, end_score, rewards, pkg_id, ext,
        unknownFields)

    companion object {
        // The adapter reads and writes this message as a length-delimited proto3 type. It is
        // registered under the shown type URL and the source path "api/activity_base.proto".
        @JvmField
        public val ADAPTER: ProtoAdapter<RankRewardItem> = object : ProtoAdapter<RankRewardItem>(
            FieldEncoding.LENGTH_DELIMITED, 
            RankRewardItem::class, 
            "type.googleapis.com/o2.net.RankRewardItem", 
            Syntax.PROTO_3, 
            null, 
            "api/activity_base.proto", 
        ) {
            // This must use the same skip conditions as encode, or a length prefix written from it
            // would not match the bytes. For example, start_rank = 5 alone costs 2 bytes: a key
            // byte of 8 plus a one-byte varint. A negative INT64 such as -1 needs a 10-byte
            // varint, giving 11. Tag 99 needs a two-byte key because 99 shl 3 or 2 is 794.
            override fun encodedSize(value: RankRewardItem): Int {
                var size = value.unknownFields.size
                if (value.start_rank != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.start_rank)
                if (value.stop_rank != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.stop_rank)
                if (value.start_score != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.start_score)
                if (value.end_score != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.end_score)
                // This line always runs. An empty list adds 0 bytes, and each element adds its own
                // tag and length prefix.
                size += RewardItem.ADAPTER.asRepeated().encodedSizeWithTag(5, value.rewards)
                if (value.pkg_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.pkg_id)
                if (value.ext != "") size += ProtoAdapter.STRING.encodedSizeWithTag(99, value.ext)
                return size
            }

            // Fields go out in ascending tag order, with the unknown bytes appended last.
            override fun encode(writer: ProtoWriter, value: RankRewardItem) {
                if (value.start_rank != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.start_rank)
                if (value.stop_rank != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.stop_rank)
                if (value.start_score != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.start_score)
                if (value.end_score != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.end_score)
                RewardItem.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.rewards)
                if (value.pkg_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.pkg_id)
                if (value.ext != "") ProtoAdapter.STRING.encodeWithTag(writer, 99, value.ext)
                writer.writeBytes(value.unknownFields)
            }

            // A ReverseProtoWriter fills its buffer from the end backwards. Writing unknownFields
            // first and tag 1 last therefore yields the same byte order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: RankRewardItem) {
                writer.writeBytes(value.unknownFields)
                if (value.ext != "") ProtoAdapter.STRING.encodeWithTag(writer, 99, value.ext)
                if (value.pkg_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.pkg_id)
                RewardItem.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.rewards)
                if (value.end_score != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.end_score)
                if (value.start_score != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.start_score)
                if (value.stop_rank != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.stop_rank)
                if (value.start_rank != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.start_rank)
            }

            // Any tag that never appears leaves its local at the proto3 default, matching what
            // encode omits.
            override fun decode(reader: ProtoReader): RankRewardItem {
                var start_rank: Long = 0L
                var stop_rank: Long = 0L
                var start_score: Long = 0L
                var end_score: Long = 0L
                val rewards = mutableListOf<RewardItem>()
                var pkg_id: String = ""
                var ext: String = ""
                // forEachTag returns the bytes gathered by readUnknownField for tags not listed
                // here. Those bytes become the new message's unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If a scalar tag appears more than once, each decode overwrites the
                        // previous value, so the last one wins.
                        1 -> start_rank = ProtoAdapter.INT64.decode(reader)
                        2 -> stop_rank = ProtoAdapter.INT64.decode(reader)
                        3 -> start_score = ProtoAdapter.INT64.decode(reader)
                        4 -> end_score = ProtoAdapter.INT64.decode(reader)
                        // Each occurrence of tag 5 appends one decoded RewardItem, keeping wire
                        // order.
                        5 -> rewards.add(RewardItem.ADAPTER.decode(reader))
                        6 -> pkg_id = ProtoAdapter.STRING.decode(reader)
                        99 -> ext = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return RankRewardItem(
                    start_rank = start_rank,
                    stop_rank = stop_rank,
                    start_score = start_score,
                    end_score = end_score,
                    rewards = rewards,
                    pkg_id = pkg_id,
                    ext = ext,
                    unknownFields = unknownFields
                )
            }

            // The unknown bytes are dropped, and each reward is redacted through
            // RewardItem.ADAPTER. The scalar and string fields are returned unchanged.
            override fun redact(value: RankRewardItem): RankRewardItem = value.copy(
                rewards = value.rewards.redactElements(RewardItem.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
