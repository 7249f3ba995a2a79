/*
 * Models a BindRelationRsp reply that declares no fields, so its whole content is whatever bytes
 * arrive in unknownFields. The companion ADAPTER is handed to the Message base, which sends
 * encoding and decoding through it. decode files every tag it meets as unknown, and both encode
 * paths write those bytes back unchanged, so content from a newer schema survives a decode and
 * re-encode round trip.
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

class BindRelationRsp(
    unknownFields: ByteString = ByteString.EMPTY
) : Message<BindRelationRsp, Nothing>(ADAPTER, unknownFields) {
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<BindRelationRsp> = object : ProtoAdapter<BindRelationRsp>(
            FieldEncoding.LENGTH_DELIMITED, 
            BindRelationRsp::class, 
            "type.googleapis.com/o2.net.BindRelationRsp", 
            Syntax.PROTO_3, 
            null, 
            "api/user_bag_svc.proto"
        ) {
            // The size is exactly the retained unknown bytes, so a reply built with the default
            // constructor encodes to zero bytes.
            override fun encodedSize(value: BindRelationRsp): Int {
                var size = value.unknownFields.size
                return size
            }

            override fun encode(writer: ProtoWriter, value: BindRelationRsp) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: BindRelationRsp) {
                writer.writeBytes(value.unknownFields)
            }

            // Every tag falls into the else branch, so each field is skipped into the
            // unknown-field buffer that forEachTag returns once the message ends.
            override fun decode(reader: ProtoReader): BindRelationRsp {
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        else -> reader.readUnknownField(tag)
                    }
                }
                return BindRelationRsp(
                    unknownFields = unknownFields
                )
            }

            // Redaction discards the only content the reply can hold, so a redacted reply always
            // equals BindRelationRsp().
            override fun redact(value: BindRelationRsp): BindRelationRsp = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }

    public fun copy(unknownFields: ByteString = this.unknownFields): BindRelationRsp =
        BindRelationRsp(unknownFields)

    /**
     * Two replies are equal only when their raw unknown bytes match byte for byte.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BindRelationRsp) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * The hash is recomputed from unknownFields on each call rather than cached in the base class.
     */
    override fun hashCode(): Int = unknownFields.hashCode()

    /**
     * The text never shows unknown bytes, so replies that differ in equals can print identically.
     */
    override fun toString(): String = "BindRelationRsp{}"

    @Deprecated(level = DeprecationLevel.HIDDEN, message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
}
