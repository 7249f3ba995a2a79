/*
 * Defines a proto3 response message with no declared fields, plus its Wire adapter, so its only
 * content is whatever unknown tags the decoder retains. Encoding writes those bytes unchanged, and
 * decoding gathers every tag into unknownFields. Equals, hashCode, copy and redact all act on that
 * single ByteString.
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

class SendRsp(

    unknownFields: ByteString = ByteString.EMPTY

) : Message<SendRsp, Nothing>(SendRsp.ADAPTER, unknownFields) {

    /**
     * newBuilder always throws AssertionError; build instances with the constructor or copy.
     */
    @Deprecated(

        message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"

    )

    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {

        if (other === this) return true

        if (other !is SendRsp) return false

        if (unknownFields != other.unknownFields) return false

        return true

    }

    /**
     * The hash comes straight from the retained bytes on each call, with no caching in the base
     * message.
     */
    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString(): String {

        // With no declared fields the list stays empty, so the text is always SendRsp{}.
        val result = mutableListOf<String>()

        return result.joinToString(prefix = "SendRsp{", separator = ", ", postfix = "}")

    }

    public fun copy(unknownFields: ByteString = this.unknownFields): SendRsp =
        SendRsp(unknownFields)

    public companion object {

        @JvmField

        public val ADAPTER: ProtoAdapter<SendRsp> = object : ProtoAdapter<SendRsp>(

            FieldEncoding.LENGTH_DELIMITED,

            SendRsp::class,

            "type.googleapis.com/o2.net.SendRsp",

            Syntax.PROTO_3,

            null,

            "api/sticker_svc.proto"

        ) {

            // The size is exactly the retained unknown bytes, so an instance holding none encodes
            // to zero bytes.
            override fun encodedSize(`value`: SendRsp): Int {

                var size = value.unknownFields.size

                return size

            }

            override fun encode(writer: ProtoWriter, `value`: SendRsp) {

                writer.writeBytes(value.unknownFields)

            }

            override fun encode(writer: ReverseProtoWriter, `value`: SendRsp) {

                writer.writeBytes(value.unknownFields)

            }

            override fun decode(reader: ProtoReader): SendRsp {

                // Each tag is handed to readUnknownField, so any tag in the input is kept rather
                // than rejected.
                val unknownFields = reader.forEachTag(reader::readUnknownField)

                return SendRsp(

                    unknownFields = unknownFields

                )

            }

            // Redaction discards all content, returning an instance equal to SendRsp().
            override fun redact(`value`: SendRsp): SendRsp = value.copy(

                unknownFields = ByteString.EMPTY

            )

        }

        private const val serialVersionUID: Long = 0L

    }

}
