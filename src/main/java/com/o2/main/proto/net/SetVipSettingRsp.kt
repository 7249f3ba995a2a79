/*
 * Defines a proto3 response message with no declared fields, paired with its Wire adapter, so an
 * instance holds nothing but the unknown tags kept from decoding. Encoding copies those bytes out
 * unchanged, and decoding routes every tag into unknownFields. Equality, hashing, copy and redact
 * work solely on that ByteString.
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

class SetVipSettingRsp(

    unknownFields: ByteString = ByteString.EMPTY

) : Message<SetVipSettingRsp, Nothing>(SetVipSettingRsp.ADAPTER, unknownFields) {

    /**
     * newBuilder always throws AssertionError; create instances through the constructor or copy.
     */
    @Deprecated(

        message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"

    )

    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {

        if (other === this) return true

        if (other !is SetVipSettingRsp) return false

        if (unknownFields != other.unknownFields) return false

        return true

    }

    /**
     * Derived directly from the retained bytes on every call; nothing is cached in the base
     * message.
     */
    override fun hashCode(): Int = unknownFields.hashCode()

    /**
     * No declared fields are ever added to the list, so the text is always SetVipSettingRsp{}.
     */
    override fun toString(): String {

        val result = mutableListOf<String>()

        return result.joinToString(prefix = "SetVipSettingRsp{", separator = ", ", postfix = "}")

    }

    public fun copy(unknownFields: ByteString = this.unknownFields): SetVipSettingRsp =
        SetVipSettingRsp(unknownFields)

    public companion object {

        @JvmField

        public val ADAPTER: ProtoAdapter<SetVipSettingRsp> = object : ProtoAdapter<SetVipSettingRsp>(

            FieldEncoding.LENGTH_DELIMITED,

            SetVipSettingRsp::class,

            "type.googleapis.com/o2.net.vipsvc.SetVipSettingRsp",

            Syntax.PROTO_3,

            null,

            "api/vip_svc.proto"

        ) {

            // The size equals the retained unknown bytes, so a default instance encodes to zero
            // bytes.
            override fun encodedSize(`value`: SetVipSettingRsp): Int {

                var size = value.unknownFields.size

                return size

            }

            override fun encode(writer: ProtoWriter, `value`: SetVipSettingRsp) {

                writer.writeBytes(value.unknownFields)

            }

            override fun encode(writer: ReverseProtoWriter, `value`: SetVipSettingRsp) {

                writer.writeBytes(value.unknownFields)

            }

            override fun decode(reader: ProtoReader): SetVipSettingRsp {

                // Every tag goes to readUnknownField, so any content in the input is preserved
                // instead of being rejected.
                val unknownFields = reader.forEachTag(reader::readUnknownField)

                return SetVipSettingRsp(

                    unknownFields = unknownFields

                )

            }

            // Redaction empties the only content there is, giving an instance equal to
            // SetVipSettingRsp().
            override fun redact(`value`: SetVipSettingRsp): SetVipSettingRsp = value.copy(

                unknownFields = ByteString.EMPTY

            )

        }

        private const val serialVersionUID: Long = 0L

    }

}
