/*
 * Carries a request of four strings and one 64-bit number as an immutable proto3 message, and the
 * companion ADAPTER turns it into wire bytes and back. Every field follows the same rule: an empty
 * string or 0 is the default, is skipped on encode, and is what decode yields when the tag is
 * absent. encodedSize, both encode methods and decode must agree on tags 1 to 5 as declared in the
 * annotations, or the bytes would be misread. Bytes for unrecognised tags live in unknownFields
 * and travel through copy, encode and equality.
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

class DistributeResourceReq(
    storehouse_id: String = "",
    num: Long = 0L,
    fuid: String = "",
    from: String = "",
    from_room_id: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<DistributeResourceReq, Nothing>(ADAPTER, unknownFields) {
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "storehouseId",
        schemaIndex = 0,
    )
    /**
     * An empty string here is never sent, so the receiver cannot tell it from a field that was
     * never set. The JSON form uses the jsonName spelling, while the Kotlin name keeps its
     * underscores.
     */
    val storehouse_id: String = storehouse_id

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val num: Long = num

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    val fuid: String = fuid

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3,
    )
    val from: String = from

    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "fromRoomId",
        schemaIndex = 4,
    )
    val from_room_id: String = from_room_id

    /**
     * Returns a new instance with any named fields replaced, since the message itself is
     * immutable. unknownFields is carried over unless a new value is given.
     */
    fun copy(
        storehouse_id: String = this.storehouse_id,
        num: Long = this.num,
        fuid: String = this.fuid,
        from: String = this.from,
        from_room_id: String = this.from_room_id,
        unknownFields: ByteString = this.unknownFields,
    ): DistributeResourceReq = DistributeResourceReq(storehouse_id, num, fuid, from, from_room_id,
        unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DistributeResourceReq) return false
        // Unknown fields are compared first. Two requests with the same five values but different
        // unrecognised bytes are therefore not equal.
        if (unknownFields != other.unknownFields) return false
        if (storehouse_id != other.storehouse_id) return false
        if (num != other.num) return false
        if (fuid != other.fuid) return false
        if (from != other.from) return false
        if (from_room_id != other.from_room_id) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in super.hashCode, with 0 meaning not computed. Each field folds in
        // by multiplying the running value by 37 before adding its own hash, so the result depends
        // on field order.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + storehouse_id.hashCode()
            result = result * 37 + num.hashCode()
            result = result * 37 + fuid.hashCode()
            result = result * 37 + from.hashCode()
            result = result * 37 + from_room_id.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // String fields pass through sanitize before printing, while num is printed as is.
        result += """storehouse_id=${sanitize(storehouse_id)}"""
        result += """num=$num"""
        result += """fuid=${sanitize(fuid)}"""
        result += """from=${sanitize(from)}"""
        result += """from_room_id=${sanitize(from_room_id)}"""
        return result.joinToString(prefix = "DistributeResourceReq{", separator = ", ", postfix =
            "}")
    }

    @Deprecated("Builders are deprecated and only available in a javaInterop build; see " +
    "https://square.github.io/wire/wire_compiler/#kotlin")
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<DistributeResourceReq> = object : ProtoAdapter<DistributeResourceReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            DistributeResourceReq::class, 
            "type.googleapis.com/o2.net.DistributeResourceReq", 
            Syntax.PROTO_3, 
            null, 
            "api/resource_bag.proto"
        ) {
            override fun encodedSize(value: DistributeResourceReq): Int {
                // Starts from the raw unknown bytes, then adds each non-default field with its
                // tag. Example: storehouse_id = "abc" and num = 5 give one tag byte, one length
                // byte and three bytes for the string. The number adds one tag byte and one varint
                // byte, for 7 bytes plus the unknown bytes.
                var size = value.unknownFields.size
                if (value.storehouse_id != "") size +=
                    ProtoAdapter.STRING.encodedSizeWithTag(1, value.storehouse_id)
                if (value.num != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.num)
                if (value.fuid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.fuid)
                if (value.from != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.from)
                if (value.from_room_id != "") size +=
                    ProtoAdapter.STRING.encodedSizeWithTag(5, value.from_room_id)
                return size
            }

            // Writes fields in ascending tag order and the unknown bytes last. The skip conditions
            // must match encodedSize, or a length computed from it would not fit the bytes
            // written.
            override fun encode(writer: ProtoWriter, value: DistributeResourceReq) {
                if (value.storehouse_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
                        value.storehouse_id)
                if (value.num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.num)
                if (value.fuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.fuid)
                if (value.from != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.from)
                if (value.from_room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
                        value.from_room_id)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer builds output from the end. Fields therefore go in from tag 5
            // down to tag 1 after the unknown bytes, giving the same final order as the forward
            // encode.
            override fun encode(writer: ReverseProtoWriter, value: DistributeResourceReq) {
                writer.writeBytes(value.unknownFields)
                if (value.from_room_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
                        value.from_room_id)
                if (value.from != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.from)
                if (value.fuid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.fuid)
                if (value.num != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.num)
                if (value.storehouse_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
                        value.storehouse_id)
            }

            override fun decode(reader: ProtoReader): DistributeResourceReq {
                var storehouse_id: String = ""
                var num: Long = 0L
                var fuid: String = ""
                var from: String = ""
                var from_room_id: String = ""
                // forEachTag loops over every tag in the message and returns the bytes collected
                // by readUnknownField. A repeated tag simply overwrites the earlier value, so the
                // last one wins.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> storehouse_id = ProtoAdapter.STRING.decode(reader)
                        2 -> num = ProtoAdapter.INT64.decode(reader)
                        3 -> fuid = ProtoAdapter.STRING.decode(reader)
                        4 -> from = ProtoAdapter.STRING.decode(reader)
                        5 -> from_room_id = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return DistributeResourceReq(
                    storehouse_id = storehouse_id,
                    num = num,
                    fuid = fuid,
                    from = from,
                    from_room_id = from_room_id,
                    unknownFields = unknownFields
                )
            }

            // No field is marked redacted, so only unknown fields are dropped and all five values
            // stay visible.
            override fun redact(value: DistributeResourceReq): DistributeResourceReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
