/*
 * Defines an immutable proto3 message that holds one string and two integers, plus the
 * ProtoAdapter that sizes, writes and reads it. Each field is written only when it differs from
 * its default ("" or 0), so a default field and a missing field decode to the same value. Tags the
 * decoder does not recognise are kept in unknownFields and written back after the known fields, so
 * such bytes survive a decode and re-encode. equals, hashCode and copy all cover the three fields
 * plus unknownFields, and hashCode caches its result in the inherited hashCode field.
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
 * Every property defaults to its proto3 identity value, and OMIT_IDENTITY marks that value as one
 * that is left off the wire.
 */
class BroadcastExtra(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "currencyIcon"
    )
    val currency_icon: String = "",

    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        schemaIndex = 1,
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "currencyNum"
    )
    val currency_num: Int = 0,

    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        schemaIndex = 2,
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "expireNum"
    )
    val expire_num: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<BroadcastExtra, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws AssertionError, so use copy to get a changed instance.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BroadcastExtra) return false
        // Unknown bytes take part in equality, so two messages with equal fields but different
        // retained unknown data are not equal.
        if (unknownFields != other.unknownFields) return false
        if (currency_icon != other.currency_icon) return false
        if (currency_num != other.currency_num) return false
        if (expire_num != other.expire_num) return false
        return true
    }

    override fun hashCode(): Int {
        // A stored 0 means the hash is not computed yet, so a message whose real hash is 0
        // recomputes it on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + currency_icon.hashCode()
            result = result * 37 + currency_num.hashCode()
            result = result * 37 + expire_num.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // The string passes through sanitize while the integers print as-is, and all three are
        // printed even when they hold defaults.
        result += """currency_icon=${sanitize(currency_icon)}"""
        result += """currency_num=$currency_num"""
        result += """expire_num=$expire_num"""
        return result.joinToString(prefix = "BroadcastExtra{", separator = ", ", postfix = "}")
    }

    /**
     * Any argument left out keeps the current value, including unknownFields.
     */
    fun copy(
        currency_icon: String = this.currency_icon,
        currency_num: Int = this.currency_num,
        expire_num: Int = this.expire_num,
        unknownFields: ByteString = this.unknownFields
    ): BroadcastExtra = BroadcastExtra(currency_icon, currency_num, expire_num, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<BroadcastExtra> = object : ProtoAdapter<BroadcastExtra>(
            FieldEncoding.LENGTH_DELIMITED, 
            BroadcastExtra::class, 
            "type.googleapis.com/o2.net.BroadcastExtra", 
            Syntax.PROTO_3, 
            null, 
            "api/pb_push.proto"
        ) {
            // The size must match what encode writes, so it uses the same default checks; for
            // example currency_num = 5 adds 2 bytes (one tag byte and one varint byte), while a
            // negative value adds 11 bytes because INT32 sign-extends to a 10-byte varint.
            override fun encodedSize(value: BroadcastExtra): Int {
                var size = value.unknownFields.size
                if (value.currency_icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.currency_icon)
                if (value.currency_num != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.currency_num)
                if (value.expire_num != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.expire_num)
                return size
            }

            // The forward writer emits tags in ascending order and then appends the unknown bytes.
            override fun encode(writer: ProtoWriter, value: BroadcastExtra) {
                if (value.currency_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.currency_icon)
                if (value.currency_num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.currency_num)
                if (value.expire_num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.expire_num)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills the buffer from the end, so the steps run in mirror order
            // to produce the same bytes as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: BroadcastExtra) {
                writer.writeBytes(value.unknownFields)
                if (value.expire_num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.expire_num)
                if (value.currency_num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.currency_num)
                if (value.currency_icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.currency_icon)
            }

            // Locals start at the defaults, so an absent tag leaves the default, and if a tag
            // repeats, the last value read wins.
            override fun decode(reader: ProtoReader): BroadcastExtra {
                var currency_icon: String = ""
                var currency_num: Int = 0
                var expire_num: Int = 0
                // forEachTag reads every tag in the message and returns the bytes that
                // readUnknownField collected for tags outside 1 to 3.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> currency_icon = ProtoAdapter.STRING.decode(reader)
                        2 -> currency_num = ProtoAdapter.INT32.decode(reader)
                        3 -> expire_num = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return BroadcastExtra(
                    currency_icon = currency_icon,
                    currency_num = currency_num,
                    expire_num = expire_num,
                    unknownFields = unknownFields
                )
            }

            // Only unknownFields is cleared; the three known fields are kept unchanged.
            override fun redact(value: BroadcastExtra): BroadcastExtra = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
