/*
 * Holds four 32-bit integer levels in an immutable proto3 message, which the companion ADAPTER
 * turns into protobuf bytes and back. Values come in through the constructor or ADAPTER.decode and
 * go out through ADAPTER.encode, whose output encodedSize has to measure exactly. A level of 0 is
 * the default and is left off the wire, so a zero level and an absent level decode the same. Tags
 * this class does not know are kept in unknownFields and carried through copy and encoding; only
 * redact drops them.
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

class PbWealthCharmLevelNotice(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    ) val wealthLevel: Int = 0,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    ) val charmLevel: Int = 0,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2
    ) val anchorLevel: Int = 0,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3
    ) val gameLevel: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PbWealthCharmLevelNotice, Nothing>(ADAPTER, unknownFields) {

    /**
     * This class offers no builder, and calling this always throws, so new values are made with
     * the constructor or copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    /**
     * unknownFields are compared first, so two messages with the same four levels but different
     * preserved unknown bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbWealthCharmLevelNotice) return false
        if (unknownFields != other.unknownFields) return false
        if (wealthLevel != other.wealthLevel) return false
        if (charmLevel != other.charmLevel) return false
        if (anchorLevel != other.anchorLevel) return false
        if (gameLevel != other.gameLevel) return false
        return true
    }

    /**
     * The hash is cached in the inherited hashCode field. Each step multiplies the running value
     * by 37 and then adds the next field's hash. If the computed hash is exactly 0, it looks the
     * same as "not yet computed", so it is worked out again on every call.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + wealthLevel.hashCode()
            result = result * 37 + charmLevel.hashCode()
            result = result * 37 + anchorLevel.hashCode()
            result = result * 37 + gameLevel.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * All four levels are printed, zeros included, and unknownFields are not. For example:
     * PbWealthCharmLevelNotice{wealthLevel=3, charmLevel=0, anchorLevel=0, gameLevel=1}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "wealthLevel=$wealthLevel"
        result += "charmLevel=$charmLevel"
        result += "anchorLevel=$anchorLevel"
        result += "gameLevel=$gameLevel"
        return result.joinToString(
            separator = ", ",
            prefix = "PbWealthCharmLevelNotice{",
            postfix = "}"
        )
    }

    /**
     * Any argument left out keeps its current value, unknownFields included, so the copy still
     * re-encodes the unknown tags.
     */
    fun copy(
        wealthLevel: Int = this.wealthLevel,
        charmLevel: Int = this.charmLevel,
        anchorLevel: Int = this.anchorLevel,
        gameLevel: Int = this.gameLevel,
        unknownFields: ByteString = this.unknownFields
    ): PbWealthCharmLevelNotice = PbWealthCharmLevelNotice(
        wealthLevel = wealthLevel,
        charmLevel = charmLevel,
        anchorLevel = anchorLevel,
        gameLevel = gameLevel,
        unknownFields = unknownFields
    )

    companion object {
        // The type URL and proto file name passed here identify the message. LENGTH_DELIMITED is
        // how it is framed when nested inside another message.
        @JvmField
        val ADAPTER: ProtoAdapter<PbWealthCharmLevelNotice> = object : ProtoAdapter<PbWealthCharmLevelNotice>(
            FieldEncoding.LENGTH_DELIMITED, 
            PbWealthCharmLevelNotice::class, 
            "type.googleapis.com/o2.net.PbWealthCharmLevelNotice", 
            Syntax.PROTO_3, 
            null, 
            "api/pb_push.proto"
        ) {
            // This has to count exactly the bytes encode writes, so it uses the same nonzero
            // checks. For example, wealthLevel 5 adds 2 bytes (one tag byte and one varint byte)
            // and 300 adds 3. A negative level such as -1 adds 11, because INT32 writes negatives
            // as a 10-byte varint.
            override fun encodedSize(value: PbWealthCharmLevelNotice): Int {
                var size = value.unknownFields.size
                if (value.wealthLevel != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.wealthLevel)
                if (value.charmLevel != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.charmLevel)
                if (value.anchorLevel != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.anchorLevel)
                if (value.gameLevel != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.gameLevel)
                return size
            }

            override fun encode(writer: ProtoWriter, value: PbWealthCharmLevelNotice) {
                if (value.wealthLevel != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.wealthLevel)
                if (value.charmLevel != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.charmLevel)
                if (value.anchorLevel != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.anchorLevel)
                if (value.gameLevel != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.gameLevel)
                writer.writeBytes(value.unknownFields)
            }

            // This writer fills its buffer from the end, so the steps run backwards: unknown bytes
            // first, then tag 4 down to tag 1. The result has the same byte layout as the forward
            // encode.
            override fun encode(writer: ReverseProtoWriter, value: PbWealthCharmLevelNotice) {
                writer.writeBytes(value.unknownFields)
                if (value.gameLevel != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.gameLevel)
                if (value.anchorLevel != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.anchorLevel)
                if (value.charmLevel != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.charmLevel)
                if (value.wealthLevel != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.wealthLevel)
            }

            override fun decode(reader: ProtoReader): PbWealthCharmLevelNotice {
                // Each level starts at 0, so an absent tag keeps the default. If a tag repeats,
                // the later value wins: tag 1 read as 3 and then 7 leaves wealthLevel at 7.
                var wealthLevel = 0
                var charmLevel = 0
                var anchorLevel = 0
                var gameLevel = 0
                // forEachTag runs the block once per tag and returns the bytes of every tag passed
                // to readUnknownField.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> wealthLevel = ProtoAdapter.INT32.decode(reader)
                        2 -> charmLevel = ProtoAdapter.INT32.decode(reader)
                        3 -> anchorLevel = ProtoAdapter.INT32.decode(reader)
                        4 -> gameLevel = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PbWealthCharmLevelNotice(
                    wealthLevel = wealthLevel,
                    charmLevel = charmLevel,
                    anchorLevel = anchorLevel,
                    gameLevel = gameLevel,
                    unknownFields = unknownFields
                )
            }

            // No level is marked for redaction, so only the unknown bytes are cleared and all four
            // levels stay as they are.
            override fun redact(value: PbWealthCharmLevelNotice): PbWealthCharmLevelNotice = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
