/*
 * Carries one boolean reply flag, is_dua_app, as a proto3 message, and turns it into protobuf
 * bytes and back through the companion ADAPTER that the constructor hands to the Message base.
 * Field 1 is written only when it is true, so a false flag with no unknown fields encodes to zero
 * bytes and decodes back to false. Bytes under unrecognised tags are kept in unknownFields, and
 * they survive decode, copy and encode.
 */
package com.o2.main.proto.local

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
 * 是否是dua应用
 */
class PbLocalDuaAppResp(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "isDuaApp"
    )
    val is_dua_app: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbLocalDuaAppResp, Nothing>(ADAPTER, unknownFields) {


    /**
     * Builds a new instance instead of changing this one; omitted arguments keep their current
     * values, so copy(is_dua_app = true) still carries the unknown bytes.
     */
    fun copy(
        is_dua_app: Boolean = this.is_dua_app,
        unknownFields: ByteString = this.unknownFields,
    ): PbLocalDuaAppResp = PbLocalDuaAppResp(is_dua_app, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbLocalDuaAppResp) return false
        // Unknown bytes count toward equality, so two messages with equal flags but different
        // leftover bytes compare unequal.
        if (unknownFields != other.unknownFields) return false
        if (is_dua_app != other.is_dua_app) return false
        return true
    }

    override fun hashCode(): Int {
        // The base class field caches the hash, with 0 meaning it is not yet computed, so only the
        // first call does the arithmetic.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // On the JVM the Boolean hash is 1231 for true and 1237 for false.
            result = result * 37 + is_dua_app.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String = ArrayList<String>().apply {
        add("is_dua_app=$is_dua_app")
    }.joinToString(
        separator = ", ", prefix = "PbLocalDuaAppResp{", postfix = "}"
    )

    /**
     * Always throws; use copy to make a message with changed values.
     */
    override fun newBuilder(): Nothing = throw
    AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PbLocalDuaAppResp> =
            object : ProtoAdapter<PbLocalDuaAppResp>(
                FieldEncoding.LENGTH_DELIMITED,
                PbLocalDuaAppResp::class,
                "type.googleapis.com/o2.local.PbLocalDuaAppResp",
                Syntax.PROTO_3,
                null,
                "pb_local_resp.proto"
            ) {
                override fun encodedSize(`value`: PbLocalDuaAppResp): Int {
                    var size = value.unknownFields.size
                    // Example: true adds 2, which is a one-byte key for tag 1 plus a one-byte
                    // varint; false adds nothing.
                    if (value.is_dua_app != false) size +=
                        ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_dua_app)
                    return size
                }

                override fun encode(writer: ProtoWriter, `value`: PbLocalDuaAppResp) {
                    if (value.is_dua_app != false) ProtoAdapter.BOOL.encodeWithTag(
                        writer,
                        1,
                        value.is_dua_app
                    )
                    writer.writeBytes(value.unknownFields)
                }

                // The reverse writer fills its buffer back to front, so writing unknownFields
                // first puts them after field 1, which matches the forward encode.
                override fun encode(writer: ReverseProtoWriter, `value`: PbLocalDuaAppResp) {
                    writer.writeBytes(value.unknownFields)
                    if (value.is_dua_app != false) ProtoAdapter.BOOL.encodeWithTag(
                        writer,
                        1,
                        value.is_dua_app
                    )
                }

                override fun decode(reader: ProtoReader): PbLocalDuaAppResp {
                    var is_dua_app: Boolean = false
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            // A repeated tag 1 overwrites the earlier read, so the last value
                            // wins; a missing tag leaves false.
                            1 -> is_dua_app = ProtoAdapter.BOOL.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return PbLocalDuaAppResp(
                        is_dua_app = is_dua_app,
                        unknownFields = unknownFields
                    )
                }

                override fun redact(`value`: PbLocalDuaAppResp): PbLocalDuaAppResp =
                    value.copy(
                        unknownFields = ByteString.EMPTY
                    )
            }

        private const val serialVersionUID: Long = 0L
    }
}
