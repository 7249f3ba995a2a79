/*
 * Defines an immutable proto3 message with three integer fields, four string fields and one
 * boolean field, plus any unrecognized bytes kept in unknownFields. The companion ADAPTER does all
 * wire work. Its encodedSize, both encode paths and decode skip any field whose value equals its
 * default (0, empty string, false), so once serialized a default field and an absent field look
 * the same. decode builds a fresh instance from a tag stream, and copy and redact return new
 * instances, because every property is a val. equals, hashCode and toString cover the same eight
 * fields in declaration order.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Each property's WireField tag and adapter must agree with the tag numbers written out in
 * ADAPTER. OMIT_IDENTITY means the default value is not written. mate_type and ring_icon also
 * carry jsonName entries, so their JSON names are mateType and ringIcon rather than the property
 * names.
 */
class PbIntimacyUpdate(@field:WireField(
        tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0) val changeNum: Int = 0, @field:WireField(
        tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY, schemaIndex = 1) val intimacyScore: Int = 0,
                        @field:WireField(
                                tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING",
                                label = WireField.Label.OMIT_IDENTITY, schemaIndex = 2) val targetId: String = "", @field:WireField(
        tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY, schemaIndex = 3) val systemTip: String = "", @field:WireField(
        tag = 5, adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY, schemaIndex = 4) val upgrade: Boolean = false,
                        @field:WireField(
                                tag = 6, adapter = "com.squareup.wire.ProtoAdapter#INT32",
                                label = WireField.Label.OMIT_IDENTITY, schemaIndex = 5) val level: Int = 0, @field:WireField(
                tag = 7,
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                label = WireField.Label.OMIT_IDENTITY,
                jsonName = "mateType",
                schemaIndex = 6) val mate_type: String = "", @field:WireField(
                tag = 8,
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                label = WireField.Label.OMIT_IDENTITY,
                jsonName = "ringIcon",
                schemaIndex = 7) val ring_icon: String = "",
                        unknownFields: ByteString = ByteString.EMPTY) : Message<PbIntimacyUpdate, Nothing>(ADAPTER, unknownFields) {
    // Always throws, because this message has no builder; new values come from the constructor or
    // from copy.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbIntimacyUpdate) return false
        // unknownFields is part of equality, so two messages with the same eight fields but
        // different preserved unknown bytes are not equal.
        return unknownFields == other.unknownFields &&
                changeNum == other.changeNum &&
                intimacyScore == other.intimacyScore &&
                targetId == other.targetId && systemTip == other.systemTip &&
                upgrade == other.upgrade && level == other.level &&
                mate_type == other.mate_type &&
                ring_icon == other.ring_icon
    }

    override fun hashCode(): Int {
        // hashCode here is the cache inherited from Message, and 0 means it has not been computed
        // yet. A message whose real hash is 0 is therefore recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step folds in the next field as result * 37 + field hash, in declaration order.
            // For example, a running result of 2 and changeNum 5 (Int hash 5) give 2 * 37 + 5 =
            // 79.
            result = result * 37 + changeNum.hashCode()
            result = result * 37 + intimacyScore.hashCode()
            result = result * 37 + targetId.hashCode()
            result = result * 37 + systemTip.hashCode()
            result = result * 37 + upgrade.hashCode()
            result = result * 37 + level.hashCode()
            result = result * 37 + mate_type.hashCode()
            result = result * 37 + ring_icon.hashCode()
            // The result is stored so later calls skip the computation; the properties are vals of
            // immutable types, so the stored value stays valid.
            hashCode = result
        }
        return result
    }

    // String fields pass through sanitize before joining, while numeric and boolean fields are
    // printed as they are; the result has the form PbIntimacyUpdate{changeNum=..., ...,
    // ring_icon=...}.
    override fun toString(): String =
            ArrayList<String>().apply {
                add("changeNum=$changeNum")
                add("intimacyScore=$intimacyScore")
                add("targetId=${sanitize(targetId)}")
                add("systemTip=${sanitize(systemTip)}")
                add("upgrade=$upgrade")
                add("level=$level")
                add("mate_type=${sanitize(mate_type)}")
                add("ring_icon=${sanitize(ring_icon)}")
            }.joinToString(separator = ", ", prefix = "PbIntimacyUpdate{", postfix = "}")

    // Each argument defaults to this instance's value, so callers change only the fields they
    // name; unknownFields is carried over unless replaced.
    fun copy(
            changeNum: Int = this.changeNum,
            intimacyScore: Int = this.intimacyScore,
            targetId: String = this.targetId,
            systemTip: String = this.systemTip,
            upgrade: Boolean = this.upgrade,
            level: Int = this.level,
            mate_type: String = this.mate_type,
            ring_icon: String = this.ring_icon,
            unknownFields: ByteString = this.unknownFields
    ): PbIntimacyUpdate = PbIntimacyUpdate(
            changeNum,
            intimacyScore,
            targetId,
            systemTip,
            upgrade,
            level,
            mate_type,
            ring_icon,
            unknownFields
    )

    companion object {
        // JvmField exposes ADAPTER as a static field for Java callers.
        @JvmField
        val ADAPTER: ProtoAdapter<PbIntimacyUpdate> = object : ProtoAdapter<PbIntimacyUpdate>(
                FieldEncoding.LENGTH_DELIMITED,
                PbIntimacyUpdate::class,
                "type.googleapis.com/o2.net.PbIntimacyUpdate",
                Syntax.PROTO_3,
                null,
                "api/pb_cp.proto"
        ) {
            // Must count exactly the bytes that encode writes, so it applies the same default
            // checks. For example, changeNum = 5 alone adds 2 bytes (one key byte for tag 1 and
            // one varint byte for 5), while a negative int32 takes ten varint bytes plus its key.
            override fun encodedSize(value: PbIntimacyUpdate): Int {
                var size = value.unknownFields.size
                if (value.changeNum != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.changeNum)
                if (value.intimacyScore != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.intimacyScore)
                if (value.targetId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.targetId)
                if (value.systemTip != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.systemTip)
                if (value.upgrade != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(5, value.upgrade)
                if (value.level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.level)
                if (value.mate_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.mate_type)
                if (value.ring_icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.ring_icon)
                return size
            }

            // Writes the set fields in ascending tag order and appends the preserved unknown bytes
            // last.
            override fun encode(writer: ProtoWriter, value: PbIntimacyUpdate) {
                if (value.changeNum != 0) ProtoAdapter.INT32.encodeWithTag(
                        writer,
                        1,
                        value.changeNum
                )
                if (value.intimacyScore != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.intimacyScore)
                if (value.targetId != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.targetId)
                if (value.systemTip != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.systemTip)
                if (value.upgrade != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.upgrade)
                if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.level)
                if (value.mate_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.mate_type)
                if (value.ring_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.ring_icon)
                writer.writeBytes(value.unknownFields)
            }

            // A ReverseProtoWriter fills its buffer from the end, so this method works in the
            // opposite order: unknown bytes first, then tags 8 down to 1. The result has the same
            // byte layout as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: PbIntimacyUpdate) {
                writer.writeBytes(value.unknownFields)
                if (value.ring_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.ring_icon)
                if (value.mate_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.mate_type)
                if (value.level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.level)
                if (value.upgrade != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.upgrade)
                if (value.systemTip != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.systemTip)
                if (value.targetId != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.targetId)
                if (value.intimacyScore != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.intimacyScore)
                if (value.changeNum != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.changeNum)
            }

            // The locals start at the proto3 defaults, so a tag missing from the input keeps its
            // default, and a repeated tag overwrites the earlier value with the later one.
            override fun decode(reader: ProtoReader): PbIntimacyUpdate {
                var changeNum = 0
                var intimacyScore = 0
                var targetId = ""
                var systemTip = ""
                var upgrade = false
                var level = 0
                var mate_type = ""
                var ring_icon = ""
                // forEachTag loops over every field key and returns the bytes of the fields
                // handled by readUnknownField. These become the new message's unknownFields, so
                // they survive a re-encode.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> changeNum = ProtoAdapter.INT32.decode(reader)
                        2 -> intimacyScore = ProtoAdapter.INT32.decode(reader)
                        3 -> targetId = ProtoAdapter.STRING.decode(reader)
                        4 -> systemTip = ProtoAdapter.STRING.decode(reader)
                        5 -> upgrade = ProtoAdapter.BOOL.decode(reader)
                        6 -> level = ProtoAdapter.INT32.decode(reader)
                        7 -> mate_type = ProtoAdapter.STRING.decode(reader)
                        8 -> ring_icon = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PbIntimacyUpdate(
                        changeNum,
                        intimacyScore,
                        targetId,
                        systemTip,
                        upgrade,
                        level,
                        mate_type,
                        ring_icon,
                        unknownFields
                )
            }

            // No field is marked as redacted, so redaction only drops the unknown fields and keeps
            // all eight values.
            override fun redact(value: PbIntimacyUpdate): PbIntimacyUpdate = value.copy(
                    unknownFields = ByteString.EMPTY
            )
        }

        // Fixes the serialization version used when the message is serialized with Java
        // serialization.
        private const val serialVersionUID: Long = 0L
    }
}
