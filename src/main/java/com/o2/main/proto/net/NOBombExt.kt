/*
 * Holds the extension settings of a bomb-drop activity as an immutable proto3 message and converts
 * it to and from protobuf bytes through the companion ADAPTER. There are five int64 fields, a
 * repeated string list and a repeated list of NOBombRange messages. decode reads tags into local
 * defaults and then builds the instance. encodedSize and both encode methods skip any int64 equal
 * to zero, so default values cost no bytes. The range_list elements are handled by
 * NOBombRange.ADAPTER. Tags this class does not know are kept in unknownFields and written back
 * out, so a decode/encode round trip keeps them.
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
import java.io.IOException
import okio.ByteString

/**
 *掉炸弹活动ext扩展数据
 */
class NOBombExt(
    //期号范围配置最小值
    @field:WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "noRangeMin",
        schemaIndex = 0
    )
    val no_range_min: Long = 0L,
    //期号范围配置最大值
    @field:WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "noRangeMax",
        schemaIndex = 1
    )
    val no_range_max: Long = 0L,
    play_orders: List<String> = emptyList(),
    //包炸弹个数
    @field:WireField(
        tag = 13,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "numBomb",
        schemaIndex = 3
    )
    val num_bomb: Long = 0L,
    //游戏内期号范围配置最小值
    @field:WireField(
        tag = 14,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "gameNoRangeMin",
        schemaIndex = 4
    )
    val game_no_range_min: Long = 0L,
    //游戏内期号范围配置最大值
    @field:WireField(
        tag = 15,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "gameNoRangeMax",
        schemaIndex = 5
    )
    val game_no_range_max: Long = 0L,
    range_list: List<NOBombRange> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<NOBombExt, Nothing>(ADAPTER, unknownFields) {
    //包玩法
    @field:WireField(
        tag = 12,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED,
        jsonName = "playOrders",
        schemaIndex = 2
    )
    /**
     * The constructor argument is copied into an immutable list, so the mutable list that decode
     * fills, or any list a caller keeps changing, cannot later alter this message or its cached
     * hash.
     */
    val play_orders: List<String> = immutableCopyOf("play_orders", play_orders)

    //期号范围
    @field:WireField(
        tag = 16,
        adapter = "com.o2.main.proto.net.NOBombRange#ADAPTER",
        label = WireField.Label.REPEATED,
        jsonName = "rangeList",
        schemaIndex = 6
    )
    /**
     * Copied for the same reason as play_orders; each element is a NOBombRange that is itself
     * immutable.
     */
    val range_list: List<NOBombRange> = immutableCopyOf("range_list", range_list)

    /**
     * Builders are not available here, so this always throws AssertionError; use copy with named
     * arguments to derive a changed message.
     */
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * unknownFields is compared first, so two messages with equal known values but different
     * unknown bytes are not equal; lists compare element by element, using NOBombRange.equals for
     * ranges.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is NOBombExt) return false
        if (unknownFields != other.unknownFields) return false
        if (no_range_min != other.no_range_min) return false
        if (no_range_max != other.no_range_max) return false
        if (play_orders != other.play_orders) return false
        if (num_bomb != other.num_bomb) return false
        if (game_no_range_min != other.game_no_range_min) return false
        if (game_no_range_max != other.game_no_range_max) return false
        if (range_list != other.range_list) return false
        return true
    }

    /**
     * The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
     * combined hash that comes out exactly 0 is recomputed on each call. The hash starts from
     * unknownFields and then multiplies by 37 before adding each field in declaration order, which
     * keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + no_range_min.hashCode()
            result = result * 37 + no_range_max.hashCode()
            result = result * 37 + play_orders.hashCode()
            result = result * 37 + num_bomb.hashCode()
            result = result * 37 + game_no_range_min.hashCode()
            result = result * 37 + game_no_range_max.hashCode()
            result = result * 37 + range_list.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Scalars are printed even when zero, but lists only when they are non-empty, and strings pass
     * through sanitize; e.g. NOBombExt(num_bomb = 3) prints "NOBombExt{no_range_min=0,
     * no_range_max=0, num_bomb=3, game_no_range_min=0, game_no_range_max=0}".
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """no_range_min=$no_range_min"""
        result += """no_range_max=$no_range_max"""
        if (play_orders.isNotEmpty()) result += """play_orders=${sanitize(play_orders)}"""
        result += """num_bomb=$num_bomb"""
        result += """game_no_range_min=$game_no_range_min"""
        result += """game_no_range_max=$game_no_range_max"""
        if (range_list.isNotEmpty()) result += """range_list=$range_list"""
        return result.joinToString(prefix = "NOBombExt{", separator = ", ", postfix = "}")
    }

    /**
     * Every parameter defaults to the current value, so only the named ones change; the new
     * instance copies any lists it is given into immutable lists again.
     */
    fun copy(
        no_range_min: Long = this.no_range_min,
        no_range_max: Long = this.no_range_max,
        play_orders: List<String> = this.play_orders,
        num_bomb: Long = this.num_bomb,
        game_no_range_min: Long = this.game_no_range_min,
        game_no_range_max: Long = this.game_no_range_max,
        range_list: List<NOBombRange> = this.range_list,
        unknownFields: ByteString = this.unknownFields
    ): NOBombExt = NOBombExt(no_range_min, no_range_max, play_orders, num_bomb, game_no_range_min,
        game_no_range_max, range_list, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        // Exposed as a static field for Java callers; it is LENGTH_DELIMITED because a message is
        // embedded in other messages as a length-prefixed byte block.
        @JvmField
        val ADAPTER: ProtoAdapter<NOBombExt> = object : ProtoAdapter<NOBombExt>(
            FieldEncoding.LENGTH_DELIMITED,
            NOBombExt::class,
            "type.googleapis.com/o2.net.game.NOBombExt",
            Syntax.PROTO_3,
            null,
            "api/game_svc.proto"
        ) {
            // This must match exactly what encode writes, because writers use it to size length
            // prefixes. For example, num_bomb = 3 alone costs 2 bytes (one tag byte for field 13
            // plus one varint byte), while a negative int64 costs 11 (tag plus a 10-byte varint).
            override fun encodedSize(value: NOBombExt): Int {
                var size = value.unknownFields.size
                if (value.no_range_min != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(10,
                    value.no_range_min)
                if (value.no_range_max != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(11,
                    value.no_range_max)
                // Repeated strings are never packed: each element carries its own tag 12, and an
                // empty list adds 0 bytes.
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(12, value.play_orders)
                if (value.num_bomb != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(13,
                    value.num_bomb)
                if (value.game_no_range_min != 0L) size +=
                        ProtoAdapter.INT64.encodedSizeWithTag(14, value.game_no_range_min)
                if (value.game_no_range_max != 0L) size +=
                        ProtoAdapter.INT64.encodedSizeWithTag(15, value.game_no_range_max)
                size += com.o2.main.proto.net.NOBombRange.Companion.ADAPTER.asRepeated().encodedSizeWithTag(16, value.range_list)
                return size
            }

            // Fields go out in ascending tag order, with the unknown bytes last.
            @Throws(IOException::class)
            override fun encode(writer: ProtoWriter, value: NOBombExt) {
                if (value.no_range_min != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 10,
                    value.no_range_min)
                if (value.no_range_max != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 11,
                    value.no_range_max)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 12, value.play_orders)
                if (value.num_bomb != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 13,
                    value.num_bomb)
                if (value.game_no_range_min != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 14,
                    value.game_no_range_min)
                if (value.game_no_range_max != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 15,
                    value.game_no_range_max)
                com.o2.main.proto.net.NOBombRange.Companion.ADAPTER.asRepeated().encodeWithTag(writer, 16, value.range_list)
                writer.writeBytes(value.unknownFields)
            }

            // A ReverseProtoWriter fills its buffer from the end, so the steps run in exact
            // reverse (unknown bytes, then tags 16 down to 10). This yields the same byte order as
            // the forward encode; changing the order in one method without the other makes the two
            // outputs differ.
            @Throws(IOException::class)
            override fun encode(writer: ReverseProtoWriter, value: NOBombExt) {
                writer.writeBytes(value.unknownFields)
                com.o2.main.proto.net.NOBombRange.Companion.ADAPTER.asRepeated().encodeWithTag(writer, 16, value.range_list)
                if (value.game_no_range_max != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 15,
                    value.game_no_range_max)
                if (value.game_no_range_min != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 14,
                    value.game_no_range_min)
                if (value.num_bomb != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 13,
                    value.num_bomb)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 12, value.play_orders)
                if (value.no_range_max != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 11,
                    value.no_range_max)
                if (value.no_range_min != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 10,
                    value.no_range_min)
            }

            // Locals start at the proto3 defaults, so absent fields decode as 0 or empty.
            // forEachTag loops to the end of this message and returns the raw bytes of the tags
            // handled by readUnknownField.
            @Throws(IOException::class)
            override fun decode(reader: ProtoReader): NOBombExt {
                var no_range_min: Long = 0L
                var no_range_max: Long = 0L
                val play_orders = mutableListOf<String>()
                var num_bomb: Long = 0L
                var game_no_range_min: Long = 0L
                var game_no_range_max: Long = 0L
                val range_list = mutableListOf<NOBombRange>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // For a repeated scalar tag the last value wins; e.g. tag 13 read with 2
                        // and then 5 leaves num_bomb at 5.
                        10 -> no_range_min = ProtoAdapter.INT64.decode(reader)
                        11 -> no_range_max = ProtoAdapter.INT64.decode(reader)
                        // Each occurrence of tag 12 appends one string, so order on the wire is
                        // kept.
                        12 -> play_orders.add(ProtoAdapter.STRING.decode(reader))
                        13 -> num_bomb = ProtoAdapter.INT64.decode(reader)
                        14 -> game_no_range_min = ProtoAdapter.INT64.decode(reader)
                        15 -> game_no_range_max = ProtoAdapter.INT64.decode(reader)
                        // Each tag 16 is one nested, length-delimited NOBombRange, decoded by its
                        // own adapter and appended in wire order.
                        16 -> range_list.add(com.o2.main.proto.net.NOBombRange.Companion.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return NOBombExt(
                    no_range_min = no_range_min,
                    no_range_max = no_range_max,
                    play_orders = play_orders,
                    num_bomb = num_bomb,
                    game_no_range_min = game_no_range_min,
                    game_no_range_max = game_no_range_max,
                    range_list = range_list,
                    unknownFields = unknownFields
                )
            }

            // Drops unknownFields and redacts each range through NOBombRange.ADAPTER; no field
            // here carries a redacted marker, so every other value is kept as it is.
            override fun redact(value: NOBombExt): NOBombExt = value.copy(
                range_list =
                value.range_list.redactElements(com.o2.main.proto.net.NOBombRange.Companion.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
