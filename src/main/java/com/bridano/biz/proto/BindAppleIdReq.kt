/*
 * Defines a proto3 request message with two string fields, bind_code at tag 1 and fuid at tag 2,
 * and the Wire ProtoAdapter that turns it into binary protobuf and back. Instances are immutable,
 * and copy builds changed versions. Equality, hashing and toString cover both fields, and equality
 * and hashing also cover any unknown fields kept from decoding. ADAPTER writes only non-empty
 * strings, so an empty string and a missing field look the same on the wire and both decode to an
 * empty string.
 */
package com.bridano.biz.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

class BindAppleIdReq(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "bindCode",
        schemaIndex = 0
    )
    val bind_code: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val fuid: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<BindAppleIdReq, Nothing>(ADAPTER, unknownFields) {

    /**
     * Always throws, so callers build instances through the constructor or copy.
     */
    override fun newBuilder(): Nothing {
        throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true;
        if (other !is BindAppleIdReq) return false;
        if (unknownFields != other.unknownFields) return false;
        if (bind_code != other.bind_code) return false;
        if (fuid != other.fuid) return false;
        return true;
    }

    override fun hashCode(): Int {
        // The hash is cached in the base class field, where zero means not yet computed. A message
        // whose hash really comes out as zero is recomputed on every call.
        var result = hashCode;
        if (result != 0) return result;
        result = unknownFields.hashCode();
        result = result * 37 + bind_code.hashCode();
        result = result * 37 + fuid.hashCode();
        this.hashCode = result;
        return result;
    }

    override fun toString(): String {
        val result = mutableListOf<String>();
        result += "bind_code=${sanitize(bind_code)}";
        result += "fuid=${sanitize(fuid)}";
        return result.joinToString(prefix = "BindAppleIdReq{", separator = ", ", postfix = "}")
    }

    fun copy(
        bind_code: String = this.bind_code,
        fuid: String = this.fuid,
        unknownFields: ByteString = this.unknownFields
    ): BindAppleIdReq = BindAppleIdReq(bind_code, fuid, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L;

        @JvmField
        val ADAPTER: ProtoAdapter<BindAppleIdReq> = object : ProtoAdapter<BindAppleIdReq>(
            FieldEncoding.LENGTH_DELIMITED,
            BindAppleIdReq::class,
            "type.googleapis.com/o2.net.BindAppleIdReq",
            Syntax.PROTO_3,
            null,
            "api/account_svc.proto"
        ) {

            // This must match what the forward encode writes. For example, bind_code "abc" adds
            // one key byte, one length byte and three data bytes, which is 5, while empty fields
            // add nothing.
            override fun encodedSize(value: BindAppleIdReq): Int {
                var size = value.unknownFields.size;
                if (value.bind_code != "") {
                    size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.bind_code);
                }
                if (value.fuid != "") {
                    size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.fuid);
                }
                return size;
            }

            override fun encode(writer: ProtoWriter, value: BindAppleIdReq) {
                if (value.bind_code != "") {
                    ProtoAdapter.STRING.encodeWithTag(writer, 1, value.bind_code)
                }
                if (value.fuid != "") {
                    ProtoAdapter.STRING.encodeWithTag(writer, 2, value.fuid)
                }
                // Unknown fields go last so that a decoded message re-encodes with its
                // unrecognised data intact.
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so it writes fields in the
            // opposite order to the forward encode. The finished bytes still read tag 1, then tag
            // 2, then the unknown fields.
            override fun encode(writer: ReverseProtoWriter, value: BindAppleIdReq) {
                writer.writeBytes(value.unknownFields)
                if (value.fuid != "") {
                    ProtoAdapter.STRING.encodeWithTag(writer, 2, value.fuid)
                }
                if (value.bind_code != "") {
                    ProtoAdapter.STRING.encodeWithTag(writer, 1, value.bind_code)
                }
            }

            override fun decode(reader: ProtoReader): BindAppleIdReq {
                var bind_code = "";
                var fuid = "";
                // Each known tag overwrites its variable, so if a tag repeats, the last value
                // wins. Every other tag is kept as raw bytes, and forEachTag returns them as the
                // unknown fields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> bind_code = ProtoAdapter.STRING.decode(reader)
                        2 -> fuid = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return BindAppleIdReq(bind_code = bind_code, fuid = fuid, unknownFields = unknownFields)
            }

            // Neither string field is marked for redaction, so the only change is that the unknown
            // fields are dropped.
            override fun redact(value: BindAppleIdReq): BindAppleIdReq {
                return value.copy(
                    unknownFields = ByteString.EMPTY
                )
            }
        }
    }

}
