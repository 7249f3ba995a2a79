/*
 * Defines a proto3 request message with two string fields, vipsk and vipsv, and the Wire adapter
 * that serializes it. Instances come from the constructor or copy, because newBuilder always
 * throws. In encodedSize and both encode overloads, a field equal to the empty string is left out,
 * so on the wire it cannot be told apart from an unset one. Decode restores such fields to the
 * empty string and keeps unrecognized tags in unknownFields, which equality and hashing include.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Both fields default to the empty string, the proto3 default value that the adapter omits when
 * encoding.
 */
class SetVipSettingReq(

    @field:WireField(

        tag = 1,

        adapter = "com.squareup.wire.ProtoAdapter#STRING",

        label = WireField.Label.OMIT_IDENTITY,

        schemaIndex = 0

    )

    public val vipsk: String = "",

    @field:WireField(

        tag = 2,

        adapter = "com.squareup.wire.ProtoAdapter#STRING",

        label = WireField.Label.OMIT_IDENTITY,

        schemaIndex = 1

    )

    public val vipsv: String = "",

    unknownFields: ByteString = ByteString.EMPTY

) : Message<SetVipSettingReq, Nothing>(SetVipSettingReq.ADAPTER, unknownFields) {

    /**
     * Always throws AssertionError; use the constructor or copy to get modified instances.
     */
    @Deprecated(

        message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"

    )

    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {

        if (other === this) return true

        if (other !is SetVipSettingReq) return false

        // Retained unknown bytes are compared first, so messages with equal vipsk and vipsv but
        // different extra tags are unequal.
        if (unknownFields != other.unknownFields) return false

        if (vipsk != other.vipsk) return false

        if (vipsv != other.vipsv) return false

        return true

    }

    override fun hashCode(): Int {

        // The hash is computed as (unknownFields hash * 37 + vipsk hash) * 37 + vipsv hash and
        // cached in the base message. A total of 0 is treated as uncached and recomputed on every
        // call.
        var result = super.hashCode

        if (result == 0) {

            result = unknownFields.hashCode()

            result = result * 37 + vipsk.hashCode()

            result = result * 37 + vipsv.hashCode()

            super.hashCode = result

        }

        return result

    }

    /**
     * Both strings pass through sanitize before printing, and unknownFields are left out of the
     * text.
     */
    override fun toString(): String {

        val result = mutableListOf<String>()

        result += """vipsk=${sanitize(vipsk)}"""

        result += """vipsv=${sanitize(vipsv)}"""

        return result.joinToString(prefix = "SetVipSettingReq{", separator = ", ", postfix = "}")

    }

    public fun copy(
        vipsk: String = this.vipsk,
        vipsv: String = this.vipsv,
        unknownFields: ByteString = this.unknownFields
    ): SetVipSettingReq = SetVipSettingReq(vipsk, vipsv, unknownFields)

    public companion object {

        // The type URL places this message in the o2.net.vipsvc package, while the send messages
        // sit in o2.net.
        @JvmField

        public val ADAPTER: ProtoAdapter<SetVipSettingReq> = object : ProtoAdapter<SetVipSettingReq>(

            FieldEncoding.LENGTH_DELIMITED,

            SetVipSettingReq::class,

            "type.googleapis.com/o2.net.vipsvc.SetVipSettingReq",

            Syntax.PROTO_3,

            null,

            "api/vip_svc.proto"

        ) {

            // Strings are sized in UTF-8 bytes. vipsk="a" with an empty vipsv gives 3 bytes (key,
            // length, one byte). A 200-byte vipsv needs a two-byte length prefix, so it adds 203.
            override fun encodedSize(`value`: SetVipSettingReq): Int {

                var size = value.unknownFields.size

                if (value.vipsk != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.vipsk)

                if (value.vipsv != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.vipsv)

                return size

            }

            override fun encode(writer: ProtoWriter, `value`: SetVipSettingReq) {

                if (value.vipsk != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.vipsk)

                if (value.vipsv != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.vipsv)

                writer.writeBytes(value.unknownFields)

            }

            // The reverse writer builds from the end, so unknownFields come first here and vipsv
            // before vipsk. The resulting bytes match the forward encode.
            override fun encode(writer: ReverseProtoWriter, `value`: SetVipSettingReq) {

                writer.writeBytes(value.unknownFields)

                if (value.vipsv != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.vipsv)

                if (value.vipsk != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.vipsk)

            }

            override fun decode(reader: ProtoReader): SetVipSettingReq {

                var vipsk: String = ""

                var vipsv: String = ""

                // A repeated tag keeps its last value. Tags other than 1 and 2 are collected into
                // unknownFields.
                val unknownFields = reader.forEachTag { tag ->

                    when (tag) {

                        1 -> vipsk = ProtoAdapter.STRING.decode(reader)

                        2 -> vipsv = ProtoAdapter.STRING.decode(reader)

                        else -> reader.readUnknownField(tag)

                    }

                }

                return SetVipSettingReq(

                    vipsk = vipsk,

                    vipsv = vipsv,

                    unknownFields = unknownFields

                )

            }

            // Only unknownFields are cleared; vipsk and vipsv carry no redaction marker and are
            // kept as they are.
            override fun redact(`value`: SetVipSettingReq): SetVipSettingReq = value.copy(

                unknownFields = ByteString.EMPTY

            )

        }

        private const val serialVersionUID: Long = 0L

    }

}
