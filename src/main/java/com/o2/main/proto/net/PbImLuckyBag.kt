/*
 * Holds a lucky-bag reference as an immutable proto3 message with two string fields, bag_id and
 * uid, and turns it into protobuf bytes and back through the Wire runtime. The companion ADAPTER
 * does all the byte work: encodedSize and both encode methods must agree on which fields are
 * written, and decode rebuilds an instance under the same rules. An empty string is the proto3
 * default, so it is never written, and an absent field decodes back to an empty string. Tags this
 * class does not know are kept as raw bytes in unknownFields and written out again after the known
 * fields.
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
 * 福袋
 */
class PbImLuckyBag(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "bagId",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY
    )
    val bag_id: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 1,
        label = WireField.Label.OMIT_IDENTITY
    )
    val uid: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PbImLuckyBag, Nothing>(ADAPTER, unknownFields) {
    /**
     * Hidden from Kotlin callers, since instances are built through the constructor or copy;
     * calling it throws AssertionError.
     */
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbImLuckyBag) return false
        // Unknown bytes take part in equality, so two bags with the same bag_id and uid but
        // different unrecognised fields are not equal.
        if (unknownFields != other.unknownFields) return false
        if (bag_id != other.bag_id) return false
        if (uid != other.uid) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the base class field, where 0 means not yet computed; a result
        // that happens to be 0 is recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + bag_id.hashCode()
            result = result * 37 + uid.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """bag_id=${sanitize(bag_id)}"""
        result += """uid=${sanitize(uid)}"""
        return result.joinToString(prefix = "PbImLuckyBag{", separator = ", ", postfix = "}")
    }

    fun copy(
        bag_id: String = this.bag_id,
        uid: String = this.uid,
        unknownFields: ByteString = this.unknownFields
    ): PbImLuckyBag = PbImLuckyBag(bag_id, uid, unknownFields)

    companion object {
        // One shared codec used by the Message base class and by any code reading or writing this
        // type; the object holds no state of its own.
        @JvmField
        val ADAPTER: ProtoAdapter<PbImLuckyBag> = object :
            ProtoAdapter<PbImLuckyBag>(
                FieldEncoding.LENGTH_DELIMITED, 
                PbImLuckyBag::class, 
                "type.googleapis.com/o2.net.PbImLuckyBag",
                Syntax.PROTO_3, 
                null, 
                "api/pb_custom_im.proto"
            ) {
            override fun encodedSize(`value`: PbImLuckyBag): Int {
                // Must equal the byte count encode produces: for bag_id "ab" and uid "", that is 1
                // tag byte, 1 length byte and 2 data bytes, so 4, plus any unknown bytes.
                var size = value.unknownFields.size
                if (value.bag_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.bag_id)
                if (value.uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.uid)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: PbImLuckyBag) {
                if (value.bag_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.bag_id)
                if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.uid)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, `value`: PbImLuckyBag) {
                // The reverse writer fills its buffer from the end, so the steps run backwards:
                // unknown bytes, then tag 2, then tag 1, which gives the same final byte order as
                // the forward encode.
                writer.writeBytes(value.unknownFields)
                if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.uid)
                if (value.bag_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.bag_id)
            }

            override fun decode(reader: ProtoReader): PbImLuckyBag {
                var bag_id: String = ""
                var uid: String = ""
                // Reads fields until the message ends; if a tag repeats, the later value wins, and
                // every field sent to readUnknownField is returned as the new unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> bag_id = ProtoAdapter.STRING.decode(reader)
                        2 -> uid = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PbImLuckyBag(
                    bag_id = bag_id,
                    uid = uid,
                    unknownFields = unknownFields
                )
            }

            // Neither string is marked for redaction, so only the unknown bytes are dropped and
            // bag_id and uid stay in the result.
            override fun redact(`value`: PbImLuckyBag): PbImLuckyBag = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
