/*
 * Holds one in-game period range, a minimum and a maximum int64, as an immutable proto3 message;
 * NOBombExt keeps a list of these in range_list. The companion ADAPTER sizes, encodes and decodes
 * it, and omits either bound that is 0, so NOBombRange() encodes to no bytes apart from any
 * unknown fields. Nothing checks that the minimum is at most the maximum; the values are stored as
 * received.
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
import java.io.IOException
import okio.ByteString

/**
 *掉炸弹活动期号范围配置
 */
class NOBombRange(
    //游戏内期号范围配置最小值
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "gameNoRangeMin",
        schemaIndex = 0
    )
    val game_no_range_min: Long = 0L,
    //游戏内期号范围配置最大值
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "gameNoRangeMax",
        schemaIndex = 1
    )
    val game_no_range_max: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<NOBombRange, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws AssertionError; use copy to derive a changed range.
     */
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Unknown bytes are compared first, then both bounds.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is NOBombRange) return false
        if (unknownFields != other.unknownFields) return false
        if (game_no_range_min != other.game_no_range_min) return false
        if (game_no_range_max != other.game_no_range_max) return false
        return true
    }

    /**
     * Cached like NOBombExt.hashCode, where 0 means not computed: it starts from unknownFields and
     * multiplies by 37 before adding each bound.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + game_no_range_min.hashCode()
            result = result * 37 + game_no_range_max.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Both bounds are always printed; e.g. NOBombRange(5, 9) prints
     * "NOBombRange{game_no_range_min=5, game_no_range_max=9}".
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """game_no_range_min=$game_no_range_min"""
        result += """game_no_range_max=$game_no_range_max"""
        return result.joinToString(prefix = "NOBombRange{", separator = ", ", postfix = "}")
    }

    fun copy(
        game_no_range_min: Long = this.game_no_range_min,
        game_no_range_max: Long = this.game_no_range_max,
        unknownFields: ByteString = this.unknownFields
    ): NOBombRange = NOBombRange(game_no_range_min, game_no_range_max, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        // This is the adapter that NOBombExt uses for each range_list element.
        @JvmField
        val ADAPTER: ProtoAdapter<NOBombRange> = object : ProtoAdapter<NOBombRange>(
            FieldEncoding.LENGTH_DELIMITED,
            NOBombRange::class,
            "type.googleapis.com/o2.net.game.NOBombRange",
            Syntax.PROTO_3,
            null,
            "api/game_svc.proto"
        ) {
            // For example, min = 5 and max = 300 give 2 bytes for field 1 (tag plus one varint
            // byte) and 3 bytes for field 2 (tag plus a two-byte varint, since 300 ≥ 128), 5 in
            // all. When a range is nested, the outer list adds a two-byte tag for field 16 and a
            // length prefix.
            override fun encodedSize(value: NOBombRange): Int {
                var size = value.unknownFields.size
                if (value.game_no_range_min != 0L) size +=
                        ProtoAdapter.INT64.encodedSizeWithTag(1, value.game_no_range_min)
                if (value.game_no_range_max != 0L) size +=
                        ProtoAdapter.INT64.encodedSizeWithTag(2, value.game_no_range_max)
                return size
            }

            // Writes ascending tags, with the unknown bytes last.
            @Throws(IOException::class)
            override fun encode(writer: ProtoWriter, value: NOBombRange) {
                if (value.game_no_range_min != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1,
                    value.game_no_range_min)
                if (value.game_no_range_max != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2,
                    value.game_no_range_max)
                writer.writeBytes(value.unknownFields)
            }

            // Runs in exact reverse of the forward encode, because the reverse writer prepends;
            // the bytes come out the same.
            @Throws(IOException::class)
            override fun encode(writer: ReverseProtoWriter, value: NOBombRange) {
                writer.writeBytes(value.unknownFields)
                if (value.game_no_range_max != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2,
                    value.game_no_range_max)
                if (value.game_no_range_min != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1,
                    value.game_no_range_min)
            }

            // Missing bounds stay 0; if a tag is repeated, the last value read wins.
            @Throws(IOException::class)
            override fun decode(reader: ProtoReader): NOBombRange {
                var game_no_range_min: Long = 0L
                var game_no_range_max: Long = 0L
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> game_no_range_min = ProtoAdapter.INT64.decode(reader)
                        2 -> game_no_range_max = ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return NOBombRange(
                    game_no_range_min = game_no_range_min,
                    game_no_range_max = game_no_range_max,
                    unknownFields = unknownFields
                )
            }

            // With no sensitive fields, redaction only clears the unknown bytes.
            override fun redact(value: NOBombRange): NOBombRange = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
