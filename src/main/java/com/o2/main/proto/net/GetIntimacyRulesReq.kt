/*
 * Defines a request for intimacy rules that declares no fields, so its only state is the
 * unknownFields bytes that decoding could not match. ADAPTER writes those bytes back unchanged,
 * decode sends every tag into them, and equals, hashCode, copy and redact all act on that one
 * value.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class GetIntimacyRulesReq(
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetIntimacyRulesReq, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetIntimacyRulesReq) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * No cached hash is used; the result is simply the hash of the unknown bytes, so any two empty
     * requests hash alike.
     */
    override fun hashCode(): Int = unknownFields.hashCode()

    /**
     * The text is fixed, and retained unknown bytes never appear in it.
     */
    override fun toString(): String = "GetIntimacyRulesReq{}"

    fun copy(unknownFields: ByteString = this.unknownFields): GetIntimacyRulesReq =
            GetIntimacyRulesReq(unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetIntimacyRulesReq> = object : ProtoAdapter<GetIntimacyRulesReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            GetIntimacyRulesReq::class, 
            "type.googleapis.com/o2.net.GetIntimacyRulesReq", 
            Syntax.PROTO_3, 
            null, 
            "api/cp_svc.proto"
        ) {
            override fun encodedSize(value: GetIntimacyRulesReq): Int {
                // With no declared fields, the size is just the retained bytes, which is zero for
                // a newly built request.
                var size = value.unknownFields.size
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetIntimacyRulesReq) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: GetIntimacyRulesReq) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): GetIntimacyRulesReq {
                // Every tag read goes to readUnknownField, so any field a sender includes is
                // preserved rather than dropped.
                val unknownFields = reader.forEachTag(reader::readUnknownField)
                return GetIntimacyRulesReq(
                    unknownFields = unknownFields
                )
            }

            // Redacting always yields an empty request, equal to GetIntimacyRulesReq().
            override fun redact(value: GetIntimacyRulesReq): GetIntimacyRulesReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
