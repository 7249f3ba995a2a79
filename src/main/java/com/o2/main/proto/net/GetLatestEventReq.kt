/*
 * Represents a proto3 request that declares no fields, so its whole content is the unknown bytes
 * it was decoded with or given. The companion ADAPTER stores every incoming tag as unknown when
 * decoding and writes those bytes back unchanged when encoding. A default instance therefore
 * encodes to zero bytes.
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

class GetLatestEventReq(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetLatestEventReq, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws AssertionError, so new instances come from copy or the constructor.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetLatestEventReq) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Nothing is cached here, and the hash is only the hash of the unknown bytes, so two instances
     * with the same bytes hash alike.
     */
    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString(): String {
        val result = mutableListOf<String>()
        // The list stays empty, so this always returns GetLatestEventReq{}, whatever unknown bytes
        // the instance holds.
        return result.joinToString(prefix = "GetLatestEventReq{", separator = ", ", postfix = "}")
    }

    fun copy(unknownFields: ByteString = this.unknownFields): GetLatestEventReq = GetLatestEventReq(unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetLatestEventReq> = object : ProtoAdapter<GetLatestEventReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            GetLatestEventReq::class, 
            "type.googleapis.com/o2.net.vipsvc.GetLatestEventReq", 
            Syntax.PROTO_3, 
            null, 
            "api/vip_svc.proto"
        ) {
            override fun encodedSize(value: GetLatestEventReq): Int {
                var size = value.unknownFields.size
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetLatestEventReq) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: GetLatestEventReq) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): GetLatestEventReq {
                // Every tag goes to readUnknownField, so no input bytes are dropped and encoding
                // reproduces them.
                val unknownFields = reader.forEachTag(reader::readUnknownField)
                return GetLatestEventReq(
                    unknownFields = unknownFields
                )
            }

            // Removing the unknown bytes leaves an instance equal to the default one.
            override fun redact(value: GetLatestEventReq): GetLatestEventReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
