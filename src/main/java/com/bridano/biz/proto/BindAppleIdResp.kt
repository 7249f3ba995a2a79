/*
 * Defines a proto3 response message that declares no fields, together with its Wire ProtoAdapter.
 * All it carries is the unknown fields collected while decoding. Equality, hashing, size and
 * encoding depend only on those bytes, so an instance built with defaults encodes to nothing.
 */
package com.bridano.biz.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class BindAppleIdResp(
    unknownFields: ByteString = ByteString.EMPTY
) : Message<BindAppleIdResp, Nothing>(ADAPTER, unknownFields) {

    /**
     * Always throws; new instances come from the constructor or copy.
     */
    override fun newBuilder(): Nothing {
        throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true;
        if (other !is BindAppleIdResp) return false;
        if (unknownFields != other.unknownFields) return false;
        return true;
    }

    /**
     * The hash is not cached, and it is recomputed from the unknown fields on each call.
     */
    override fun hashCode(): Int {
        return unknownFields.hashCode();
    }

    /**
     * Unknown fields are left out of the text, so two unequal instances can print the same.
     */
    override fun toString(): String {
        return "BindAppleIdResp{}"
    }

    fun copy(unknownFields: ByteString = this.unknownFields): BindAppleIdResp = BindAppleIdResp(unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L;

        @JvmField
        val ADAPTER: ProtoAdapter<BindAppleIdResp> = object : ProtoAdapter<BindAppleIdResp>(
            FieldEncoding.LENGTH_DELIMITED,
            BindAppleIdResp::class,
            "type.googleapis.com/o2.net.BindAppleIdResp",
            Syntax.PROTO_3,
            null,
            "api/account_svc.proto"
        ) {

            override fun encodedSize(value: BindAppleIdResp): Int {
                var size = value.unknownFields.size;
                return size;
            }

            override fun encode(writer: ProtoWriter, value: BindAppleIdResp) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: BindAppleIdResp) {
                writer.writeBytes(value.unknownFields)
            }

            // Every tag goes to readUnknownField, so whatever fields the sender included survive a
            // decode and a re-encode unchanged.
            override fun decode(reader: ProtoReader): BindAppleIdResp {
                val unknownFields = reader.forEachTag { tag ->
                    reader.readUnknownField(tag)
                }
                return BindAppleIdResp(unknownFields = unknownFields)
            }

            // Redacting removes all the data this message holds, which leaves an instance equal to
            // a freshly built one.
            override fun redact(value: BindAppleIdResp): BindAppleIdResp {
                return value.copy(
                    unknownFields = ByteString.EMPTY
                )
            }
        }
    }

}
