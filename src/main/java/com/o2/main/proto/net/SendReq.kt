/*
 * Defines a proto3 request message that carries an int64 id and a room_id string, together with
 * the Wire adapter that turns it into bytes and back. Instances come from the constructor or copy,
 * because newBuilder always throws. In encodedSize and in both encode overloads, fields left at 0
 * or the empty string are skipped. Decode fills the same two fields and keeps any unrecognized
 * tags as unknownFields, which equals, hashCode and redact all take into account.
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
 * Immutable value. unknownFields holds the raw bytes of tags the decoder did not recognize, so
 * they survive a decode-then-encode round trip.
 */
class SendReq(

    @field:WireField(

        tag = 1,

        adapter = "com.squareup.wire.ProtoAdapter#INT64",

        label = WireField.Label.OMIT_IDENTITY,

        schemaIndex = 0

    )

    public val id: Long = 0L,

    @field:WireField(

        tag = 2,

        adapter = "com.squareup.wire.ProtoAdapter#STRING",

        label = WireField.Label.OMIT_IDENTITY,

        jsonName = "roomId",

        schemaIndex = 1

    )

    public val room_id: String = "",

    unknownFields: ByteString = ByteString.EMPTY

) : Message<SendReq, Nothing>(SendReq.ADAPTER, unknownFields) {

    /**
     * Always throws AssertionError, which is why the return type is Nothing. Derive new instances
     * with the constructor or copy instead.
     */
    @Deprecated(

        message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"

    )

    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {

        if (other === this) return true

        if (other !is SendReq) return false

        // Retained unknown bytes count toward equality, so two requests with equal id and room_id
        // but different extra tags are not equal.
        if (unknownFields != other.unknownFields) return false

        if (id != other.id) return false

        if (room_id != other.room_id) return false

        return true

    }

    override fun hashCode(): Int {

        // The result is cached in the base message after the first computation. A hash that works
        // out to exactly 0 looks uncached, so it is recomputed on every call.
        var result = super.hashCode

        if (result == 0) {

            result = unknownFields.hashCode()

            result = result * 37 + id.hashCode()

            result = result * 37 + room_id.hashCode()

            super.hashCode = result

        }

        return result

    }

    override fun toString(): String {

        // Only the two declared fields are printed, for example SendReq{id=5, room_id=...}.
        // Retained unknown bytes never appear.
        val result = mutableListOf<String>()

        result += """id=$id"""

        result += """room_id=${sanitize(room_id)}"""

        return result.joinToString(prefix = "SendReq{", separator = ", ", postfix = "}")

    }

    public fun copy(
        id: Long = this.id,
        room_id: String = this.room_id,
        unknownFields: ByteString = this.unknownFields
    ): SendReq = SendReq(id, room_id, unknownFields)

    public companion object {

        @JvmField

        public val ADAPTER: ProtoAdapter<SendReq> = object : ProtoAdapter<SendReq>(

            FieldEncoding.LENGTH_DELIMITED,

            SendReq::class,

            "type.googleapis.com/o2.net.SendReq",

            Syntax.PROTO_3,

            null,

            "api/sticker_svc.proto"

        ) {

            // For id=5 and room_id="ab", field 1 takes 2 bytes (key plus a one-byte varint) and
            // field 2 takes 4 (key, length, two bytes), so the total is 6 plus unknownFields.size.
            // A negative id always needs a ten-byte varint, so field 1 then costs 11 bytes.
            override fun encodedSize(`value`: SendReq): Int {

                var size = value.unknownFields.size

                if (value.id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.id)

                if (value.room_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.room_id)

                return size

            }

            override fun encode(writer: ProtoWriter, `value`: SendReq) {

                if (value.id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id)

                if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.room_id)

                writer.writeBytes(value.unknownFields)

            }

            // The reverse writer fills its buffer from the end, so the calls run in the opposite
            // order to the forward encode. This produces the same byte sequence, with
            // unknownFields last.
            override fun encode(writer: ReverseProtoWriter, `value`: SendReq) {

                writer.writeBytes(value.unknownFields)

                if (value.room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.room_id)

                if (value.id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id)

            }

            override fun decode(reader: ProtoReader): SendReq {

                var id: Long = 0L

                var room_id: String = ""

                // If a tag repeats, the later value overwrites the earlier one. Fields absent from
                // the input keep the defaults 0 and the empty string.
                val unknownFields = reader.forEachTag { tag ->

                    when (tag) {

                        1 -> id = ProtoAdapter.INT64.decode(reader)

                        2 -> room_id = ProtoAdapter.STRING.decode(reader)

                        else -> reader.readUnknownField(tag)

                    }

                }

                return SendReq(

                    id = id,

                    room_id = room_id,

                    unknownFields = unknownFields

                )

            }

            // Only unknownFields are cleared; id and room_id carry no redaction marker and are
            // kept.
            override fun redact(`value`: SendReq): SendReq = value.copy(

                unknownFields = ByteString.EMPTY

            )

        }

        private const val serialVersionUID: Long = 0L

    }

}
