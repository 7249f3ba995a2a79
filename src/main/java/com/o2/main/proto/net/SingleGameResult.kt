/*
 * Holds one result as a proto3 message with an Int64 `joinNum` (tag 1) and a repeated list of
 * `GameResultItem` (tag 2), plus any bytes from tags this class does not know. The companion
 * `ADAPTER` is the single path to and from the wire: `encodedSize` and the two `encode` methods
 * write the same bytes, `decode` rebuilds an instance from them, and `redact` returns a copy with
 * unknown bytes dropped. Unknown bytes read by `decode` are kept in `unknownFields`, written back
 * out by both encoders, and counted by `equals` and `hashCode`.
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

/**
 * Instances are immutable; change a field by calling `copy`, which builds a new instance through
 * this constructor.
 */
class SingleGameResult(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    public val joinNum: Long = 0L,
    items: List<GameResultItem> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<SingleGameResult, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 2,
        adapter = "com.o2.main.proto.net.GameResultItem#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 1,
    )
    /**
     * The constructor argument goes through `immutableCopyOf`, so the list exposed here is not the
     * one the caller passed in and is not meant to be mutated.
     */
    public val items: List<GameResultItem> = immutableCopyOf("items", items)

    /**
     * Builders are not supported in this form: every call throws, so callers must use the
     * constructor or `copy`.
     */
    override fun newBuilder(): Nothing {
        throw AssertionError(
                "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
        )
    }

    public fun copy(
        joinNum: Long = this.joinNum,
        items: List<GameResultItem> = this.items,
        unknownFields: ByteString = this.unknownFields,
    ): SingleGameResult = SingleGameResult(joinNum, items, unknownFields)

    /**
     * Unknown bytes take part in equality, so two results with the same `joinNum` and items but
     * different unrecognised fields are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SingleGameResult) return false
        if (unknownFields != other.unknownFields) return false
        if (joinNum != other.joinNum) return false
        if (items != other.items) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the base class, with 0 meaning "not yet computed"; a result that
        // really hashes to 0 is recomputed on every call, which costs time but stays correct.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + joinNum.hashCode()
            result = result * 37 + items.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """joinNum=$joinNum"""
        // `joinNum` is always printed, even when it is 0, while `items` is left out when the list
        // is empty.
        if (items.isNotEmpty()) result += """items=$items"""
        return result.joinToString(prefix = "SingleGameResult{", separator = ", ", postfix = "}")
    }

    public companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        public val ADAPTER: ProtoAdapter<SingleGameResult> = object :
                ProtoAdapter<SingleGameResult>(
                    FieldEncoding.LENGTH_DELIMITED,
                    SingleGameResult::class,
                    "type.googleapis.com/o2.net.SingleGameResult",
                    Syntax.PROTO_3,
                    null,
                    "api/pb_cloud_game_red_vs_blue.proto"
                ) {
            // Size must match what `encode` writes: `joinNum` 0 is the proto3 default and adds no
            // bytes, and an empty `items` list adds 0 as well, so an all-default message with no
            // unknown bytes has size 0.
            override fun encodedSize(`value`: SingleGameResult): Int {
                var size = value.unknownFields.size
                if (value.joinNum != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.joinNum)
                size += GameResultItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.items)
                return size
            }

            // Fields are written in tag order 1 then 2, and the preserved unknown bytes go last.
            override fun encode(writer: ProtoWriter, `value`: SingleGameResult) {
                if (value.joinNum != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.joinNum)
                GameResultItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.items)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so the steps run in the opposite
            // order (unknown bytes, then items, then `joinNum`) to produce the same byte layout as
            // the forward `encode`.
            override fun encode(writer: ReverseProtoWriter, `value`: SingleGameResult) {
                writer.writeBytes(value.unknownFields)
                GameResultItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.items)
                if (value.joinNum != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.joinNum)
            }

            // Fields missing from the input keep their defaults. Every tag 2 entry is appended in
            // the order it was read. If tag 1 appears more than once, the last value wins.
            override fun decode(reader: ProtoReader): SingleGameResult {
                var joinNum: Long = 0L
                val items = mutableListOf<GameResultItem>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> joinNum = ProtoAdapter.INT64.decode(reader)
                        2 -> items.add(GameResultItem.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return SingleGameResult(
                    joinNum = joinNum,
                    items = items,
                    unknownFields = unknownFields
                )
            }

            // Redaction drops all unknown bytes and redacts each item through its own adapter;
            // `joinNum` is copied unchanged.
            override fun redact(`value`: SingleGameResult): SingleGameResult = value.copy(
                items = value.items.redactElements(GameResultItem.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
