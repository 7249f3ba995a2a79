/*
 * Models a request for an intimacy rec list that carries one enum field, rec_list_type, and
 * converts it to and from protobuf bytes through ADAPTER. Any field the decoder cannot match is
 * kept in unknownFields and written back out on the next encode. The encode methods and
 * encodedSize all skip the enum when it is RecListType_NONE, so those three must stay in step.
 * equals, hashCode and copy cover both the enum and the retained bytes, while redact drops only
 * those bytes.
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
 * rec_list_type defaults to RecListType_NONE, so a request built with no arguments encodes no
 * field of its own.
 */
class GetIntimacyRecListReq(
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.RecListType#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "recListType",
        schemaIndex = 0
    )
    val rec_list_type: RecListType = RecListType.RecListType_NONE,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetIntimacyRecListReq, Nothing>(ADAPTER, unknownFields) {
    /**
     * Builders are not available, so this call always throws; use copy to get a changed instance.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetIntimacyRecListReq) return false
        // Two requests with the same enum but different retained unknown bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (rec_list_type != other.rec_list_type) return false
        return true
    }

    override fun hashCode(): Int {
        // The Message base caches the hash in super.hashCode, and 0 means not yet computed, so a
        // hash that truly works out to 0 is recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // For example, with an unknown-bytes hash of 2 and an enum hash of 5, the result is 2
            // * 37 + 5 = 79.
            result = result * 37 + rec_list_type.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // The enum is printed even at its default, but unknown bytes are never shown.
        result += "rec_list_type=$rec_list_type"
        return result.joinToString(prefix = "GetIntimacyRecListReq{", separator = ", ", postfix = "}")
    }

    fun copy(rec_list_type: RecListType = this.rec_list_type, unknownFields: ByteString =
            this.unknownFields): GetIntimacyRecListReq = GetIntimacyRecListReq(rec_list_type, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetIntimacyRecListReq> = object :
                ProtoAdapter<GetIntimacyRecListReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            GetIntimacyRecListReq::class, 
            "type.googleapis.com/o2.net.intimary_bond.GetIntimacyRecListReq", 
            Syntax.PROTO_3, 
            null, 
            "api/intimacy_bond.proto"
        ) {
            override fun encodedSize(value: GetIntimacyRecListReq): Int {
                var size = value.unknownFields.size
                // The enum's tag and varint are counted only when encode would write them;
                // otherwise the size is just the unknown bytes.
                if (value.rec_list_type != RecListType.RecListType_NONE) size +=
                        RecListType.ADAPTER.encodedSizeWithTag(1, value.rec_list_type)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetIntimacyRecListReq) {
                if (value.rec_list_type != RecListType.RecListType_NONE) 
                    RecListType.ADAPTER.encodeWithTag(writer, 1, value.rec_list_type)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: GetIntimacyRecListReq) {
                // ReverseProtoWriter fills its buffer from the end, so writing unknown bytes first
                // places them last in the output, the same order the forward encode gives.
                writer.writeBytes(value.unknownFields)
                if (value.rec_list_type != RecListType.RecListType_NONE) 
                    RecListType.ADAPTER.encodeWithTag(writer, 1, value.rec_list_type)
            }

            override fun decode(reader: ProtoReader): GetIntimacyRecListReq {
                var rec_list_type: RecListType = RecListType.RecListType_NONE
                // forEachTag visits every field in the input and returns the bytes of those passed
                // to readUnknownField or addUnknownField, which become unknownFields.
                val unknownFields = reader.forEachTag { tag -> when (tag) {
                    1 -> try {
                        rec_list_type = RecListType.ADAPTER.decode(reader)
                    } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                        reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                    }
                    else -> reader.readUnknownField(tag)
                } }
                return GetIntimacyRecListReq(
                    rec_list_type = rec_list_type,
                    unknownFields = unknownFields
                )
            }

            // Redaction clears only the unknown bytes; the enum value is kept.
            override fun redact(value: GetIntimacyRecListReq): GetIntimacyRecListReq = 
                    value.copy(unknownFields = ByteString.EMPTY)
        }

        private const val serialVersionUID: Long = 0L
    }
}
