/*
 * Holds a proto3 response made of a repeated list of IntimacyFeatureItem entries and an int
 * proposal_level, and converts it to and from protobuf bytes through the companion ADAPTER.
 * Encoding writes the field-1 items, then field 2 only when it is nonzero, then any preserved
 * unknown bytes. Decoding accepts tags in any order and keeps the ones it does not recognise, so
 * re-encoding carries them through. Instances are immutable, copy makes changed versions, and
 * equals and hashCode include the unknown bytes.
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

class GetIntimacyRulesRsp(
    intimacy_feature_items: List<IntimacyFeatureItem> = emptyList(),
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "proposalLevel",
        schemaIndex = 1,
    )
    val proposal_level: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetIntimacyRulesRsp, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.IntimacyFeatureItem#ADAPTER",
        label = WireField.Label.REPEATED,
        jsonName = "intimacyFeatureItems",
        schemaIndex = 0,
    )
    val intimacy_feature_items: List<IntimacyFeatureItem> =
        immutableCopyOf("intimacy_feature_items", intimacy_feature_items)

    /**
     * Always throws, so changed instances have to come from copy or the constructor.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetIntimacyRulesRsp) return false
        // Two messages with the same known values but different preserved unknown bytes compare
        // unequal.
        if (unknownFields != other.unknownFields) return false
        if (intimacy_feature_items != other.intimacy_feature_items) return false
        if (proposal_level != other.proposal_level) return false
        return true
    }

    override fun hashCode(): Int {
        // The result is cached in the inherited hashCode field, where 0 means not yet computed, so
        // a message whose hash really is 0 recomputes on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + intimacy_feature_items.hashCode()
            result = result * 37 + proposal_level.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list is left out, while proposal_level is always printed, so a default instance
        // reads GetIntimacyRulesRsp{proposal_level=0}.
        if (intimacy_feature_items.isNotEmpty()) result += """intimacy_feature_items=$intimacy_feature_items"""
        result += """proposal_level=$proposal_level"""
        return result.joinToString(prefix = "GetIntimacyRulesRsp{", separator = ", ", postfix = "}")
    }

    fun copy(
        intimacy_feature_items: List<IntimacyFeatureItem> = this.intimacy_feature_items,
        proposal_level: Int = this.proposal_level,
        unknownFields: ByteString = this.unknownFields,
    ): GetIntimacyRulesRsp = GetIntimacyRulesRsp(intimacy_feature_items, proposal_level, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetIntimacyRulesRsp> = object : ProtoAdapter<GetIntimacyRulesRsp>(
            FieldEncoding.LENGTH_DELIMITED, 
            GetIntimacyRulesRsp::class, 
            "type.googleapis.com/o2.net.GetIntimacyRulesRsp", 
            Syntax.PROTO_3, 
            null, 
            "api/cp_svc.proto"
        ) {
            override fun encodedSize(value: GetIntimacyRulesRsp): Int {
                var size = value.unknownFields.size
                // Each item adds its own tag and length prefix, and an empty list adds 0.
                size += IntimacyFeatureItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.intimacy_feature_items)
                // Zero is the proto3 default and is skipped, so a value of 5 adds 2 bytes (one key
                // byte, one varint byte), while -1 is sign-extended to a 10-byte varint and adds
                // 11.
                if (value.proposal_level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.proposal_level)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetIntimacyRulesRsp) {
                IntimacyFeatureItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.intimacy_feature_items)
                if (value.proposal_level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.proposal_level)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so fields go in the opposite order
            // to give the same bytes as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: GetIntimacyRulesRsp) {
                writer.writeBytes(value.unknownFields)
                if (value.proposal_level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.proposal_level)
                IntimacyFeatureItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.intimacy_feature_items)
            }

            override fun decode(reader: ProtoReader): GetIntimacyRulesRsp {
                val intimacy_feature_items = mutableListOf<IntimacyFeatureItem>()
                var proposal_level = 0
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Each tag-1 occurrence decodes one item and appends it, so the items
                        // accumulate in wire order.
                        1 -> intimacy_feature_items.add(IntimacyFeatureItem.ADAPTER.decode(reader))
                        // If tag 2 appears more than once, the last value wins.
                        2 -> proposal_level = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetIntimacyRulesRsp(
                    intimacy_feature_items = intimacy_feature_items,
                    proposal_level = proposal_level,
                    unknownFields = unknownFields
                )
            }

            // Drops the preserved unknown bytes and redacts each item through its own adapter,
            // leaving proposal_level unchanged.
            override fun redact(value: GetIntimacyRulesRsp): GetIntimacyRulesRsp = value.copy(
                intimacy_feature_items = value.intimacy_feature_items.redactElements(IntimacyFeatureItem.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
