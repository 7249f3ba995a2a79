/*
 * Models the response holding a list of IntimacyRecList entries, repeated field 1, and converts it
 * to and from protobuf bytes through ADAPTER. Decode appends each tag-1 record to a mutable list
 * in arrival order, and the constructor then stores an immutable copy of it. Encode writes one
 * tagged record per element, and encodedSize counts the same elements. Bytes for fields the
 * decoder cannot match go to unknownFields and are written back unchanged. redact hands each
 * element to its own adapter and drops the unknown bytes.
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
 * intimacy_rec_list here is only a constructor parameter; the property below keeps a copy of it.
 */
class GetIntimacyRecListRsp(
    intimacy_rec_list: List<IntimacyRecList> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetIntimacyRecListRsp, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.IntimacyRecList#ADAPTER",
        label = WireField.Label.REPEATED,
        jsonName = "intimacyRecList",
        schemaIndex = 0
    )
    /**
     * An immutable copy is stored so that later changes to the caller's list, such as the mutable
     * list decode builds, cannot alter this message.
     */
    val intimacy_rec_list: List<IntimacyRecList> = immutableCopyOf("intimacy_rec_list", intimacy_rec_list)

    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetIntimacyRecListRsp) return false
        if (unknownFields != other.unknownFields) return false
        // List equality compares elements in order, so the same entries in a different order are
        // not equal.
        if (intimacy_rec_list != other.intimacy_rec_list) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // An empty list contributes emptyList().hashCode(), which is 1, so empty unknown bytes
            // with hash h give h * 37 + 1.
            result = result * 37 + intimacy_rec_list.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list is left out, so an empty response prints as GetIntimacyRecListRsp{}.
        if (intimacy_rec_list.isNotEmpty()) result += "intimacy_rec_list=$intimacy_rec_list"
        return result.joinToString(prefix = "GetIntimacyRecListRsp{", separator = ", ", postfix =
                "}")
    }

    fun copy(intimacy_rec_list: List<IntimacyRecList> = this.intimacy_rec_list, unknownFields:
            ByteString = this.unknownFields): GetIntimacyRecListRsp = GetIntimacyRecListRsp(
            intimacy_rec_list, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetIntimacyRecListRsp> = object :
                ProtoAdapter<GetIntimacyRecListRsp>(
            FieldEncoding.LENGTH_DELIMITED, 
            GetIntimacyRecListRsp::class, 
            "type.googleapis.com/o2.net.intimary_bond.GetIntimacyRecListRsp", 
            Syntax.PROTO_3, 
            null, 
            "api/intimacy_bond.proto"
        ) {
            override fun encodedSize(value: GetIntimacyRecListRsp): Int {
                var size = value.unknownFields.size
                // Each element takes its own tag and length prefix, so the size is the sum over
                // elements, and an empty list adds 0.
                size += IntimacyRecList.ADAPTER.asRepeated().encodedSizeWithTag(1,
                        value.intimacy_rec_list)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetIntimacyRecListRsp) {
                // Elements are written in list order, each as a separate tag-1 record.
                IntimacyRecList.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.intimacy_rec_list)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: GetIntimacyRecListRsp) {
                // The reverse writer emits in backward order, so the unknown bytes are written
                // first here and the list comes before them in the final output.
                writer.writeBytes(value.unknownFields)
                IntimacyRecList.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.intimacy_rec_list)
            }

            override fun decode(reader: ProtoReader): GetIntimacyRecListRsp {
                val intimacy_rec_list = mutableListOf<IntimacyRecList>()
                // Each tag-1 occurrence appends one element, so duplicate entries are kept and the
                // wire order is preserved.
                val unknownFields = reader.forEachTag { tag -> when (tag) {
                    1 -> intimacy_rec_list.add(IntimacyRecList.ADAPTER.decode(reader))
                    else -> reader.readUnknownField(tag)
                } }
                return GetIntimacyRecListRsp(
                    intimacy_rec_list = intimacy_rec_list,
                    unknownFields = unknownFields
                )
            }

            // Each element is passed through the redact of IntimacyRecList.ADAPTER, and the
            // response's own unknown bytes are cleared.
            override fun redact(value: GetIntimacyRecListRsp): GetIntimacyRecListRsp = value.copy(
                intimacy_rec_list =
                value.intimacy_rec_list.redactElements(IntimacyRecList.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
