/*
 * Holds a lucky-bag system message as an immutable proto3 message with four string fields, id,
 * uid, opened_uid and status, and converts it to and from protobuf bytes through the Wire runtime.
 * All byte handling sits in the companion ADAPTER: encodedSize predicts the length, the forward
 * and reverse encode methods write fields, and decode reads them back. Any field holding an empty
 * string is skipped when writing, and any field missing from the input comes back as an empty
 * string, so the two states cannot be told apart. Bytes with tags other than 1 to 4 are stored in
 * unknownFields and written again unchanged, which lets the message pass through code that knows
 * fewer fields.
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
 * 福袋系统消息
 */
class PbImLuckyBagSystemMsg(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY
    )
    val id: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 1,
        label = WireField.Label.OMIT_IDENTITY
    )
    val uid: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "openedUid",
        schemaIndex = 2,
        label = WireField.Label.OMIT_IDENTITY
    )
    val opened_uid: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 3,
        label = WireField.Label.OMIT_IDENTITY
    )
    val status: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PbImLuckyBagSystemMsg, Nothing>(ADAPTER, unknownFields) {
    /**
     * Kept only to satisfy the Message contract; it is hidden from Kotlin and throws
     * AssertionError, so copy is the way to derive a changed instance.
     */
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbImLuckyBagSystemMsg) return false
        // Equality covers the raw unknown bytes as well as all four strings, so a message decoded
        // from input with extra fields differs from one built with the same four values.
        if (unknownFields != other.unknownFields) return false
        if (id != other.id) return false
        if (uid != other.uid) return false
        if (opened_uid != other.opened_uid) return false
        if (status != other.status) return false
        return true
    }

    override fun hashCode(): Int {
        // A cached value of 0 means the hash has not been computed; the mix below then runs once
        // and stores its result for later calls.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each field is folded in with multiplier 37 in declaration order, matching the fields
            // equals compares, so equal messages give equal hashes.
            result = result * 37 + id.hashCode()
            result = result * 37 + uid.hashCode()
            result = result * 37 + opened_uid.hashCode()
            result = result * 37 + status.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        // Every string is passed through sanitize before joining; the unknown bytes are left out
        // of the text.
        val result = mutableListOf<String>()
        result += """id=${sanitize(id)}"""
        result += """uid=${sanitize(uid)}"""
        result += """opened_uid=${sanitize(opened_uid)}"""
        result += """status=${sanitize(status)}"""
        return result.joinToString(prefix = "PbImLuckyBagSystemMsg{", separator = ", ", postfix = "}")
    }

    /**
     * Any argument left out keeps the current value, including unknownFields, so a copy still
     * carries fields this class does not know.
     */
    fun copy(
        id: String = this.id,
        uid: String = this.uid,
        opened_uid: String = this.opened_uid,
        status: String = this.status,
        unknownFields: ByteString = this.unknownFields
    ): PbImLuckyBagSystemMsg = PbImLuckyBagSystemMsg(id, uid, opened_uid, status, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PbImLuckyBagSystemMsg> = object :
            ProtoAdapter<PbImLuckyBagSystemMsg>(
                FieldEncoding.LENGTH_DELIMITED, 
                PbImLuckyBagSystemMsg::class, 
                "type.googleapis.com/o2.net.PbImLuckyBagSystemMsg",
                Syntax.PROTO_3, 
                null, 
                "api/pb_custom_im.proto"
            ) {
            override fun encodedSize(`value`: PbImLuckyBagSystemMsg): Int {
                // Mirrors encode field by field: id "7" with the other strings empty costs 1 tag
                // byte + 1 length byte + 1 data byte = 3, and each empty field adds 0.
                var size = value.unknownFields.size
                if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
                if (value.uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.uid)
                if (value.opened_uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.opened_uid)
                if (value.status != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.status)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: PbImLuckyBagSystemMsg) {
                // Fields go out in ascending tag order, and the stored unknown bytes are appended
                // last.
                if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
                if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.uid)
                if (value.opened_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.opened_uid)
                if (value.status != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.status)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, `value`: PbImLuckyBagSystemMsg) {
                // The reverse writer builds from the back, so unknown bytes come first and tags
                // run from 4 down to 1; the finished bytes then read tag 1 first, like the forward
                // encode.
                writer.writeBytes(value.unknownFields)
                if (value.status != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.status)
                if (value.opened_uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.opened_uid)
                if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.uid)
                if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
            }

            override fun decode(reader: ProtoReader): PbImLuckyBagSystemMsg {
                // These defaults stand for any field absent from the input, the same empty strings
                // encode leaves out.
                var id: String = ""
                var uid: String = ""
                var opened_uid: String = ""
                var status: String = ""
                // forEachTag walks every field to the end of the message; a repeated tag
                // overwrites the earlier value, and bytes handed to readUnknownField are collected
                // and returned as unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> id = ProtoAdapter.STRING.decode(reader)
                        2 -> uid = ProtoAdapter.STRING.decode(reader)
                        3 -> opened_uid = ProtoAdapter.STRING.decode(reader)
                        4 -> status = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PbImLuckyBagSystemMsg(
                    id = id,
                    uid = uid,
                    opened_uid = opened_uid,
                    status = status,
                    unknownFields = unknownFields
                )
            }

            // No field is marked for redaction, so the result keeps id, uid, opened_uid and status
            // and drops only the unknown bytes.
            override fun redact(`value`: PbImLuckyBagSystemMsg): PbImLuckyBagSystemMsg = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
