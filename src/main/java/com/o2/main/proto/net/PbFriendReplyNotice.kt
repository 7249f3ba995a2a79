/*
 * Holds a push notice with two int32 counts, num and finish_num, plus any unrecognised wire bytes.
 * The companion ADAPTER writes a field only when it is non-zero, and decode starts both counts at
 * 0. A missing field therefore reads back the same as an explicit zero. equals and hashCode
 * include unknownFields, and hashCode is cached after the first call.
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
import okio.ByteString
import java.io.IOException

class PbFriendReplyNotice(
    num: Int = 0,
    finish_num: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) :
    Message<PbFriendReplyNotice, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val num: Int = num

    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        jsonName = "finishNum",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val finish_num: Int = finish_num

    /**
     * Always throws; use copy to make a changed instance.
     */
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
        num: Int = this.num,
        finish_num: Int = this.finish_num,
        unknownFields: ByteString = this.unknownFields,
    ): PbFriendReplyNotice = PbFriendReplyNotice(num, finish_num, unknownFields)

    /**
     * unknownFields is compared too, so equal counts alone do not make two notices equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbFriendReplyNotice) return false
        if (unknownFields != other.unknownFields) return false
        if (num != other.num) return false
        if (finish_num != other.finish_num) return false
        return true
    }

    override fun hashCode(): Int {
        // The value is cached in the inherited field, and 0 means not computed; a genuine hash of
        // 0 is recomputed each time.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + num.hashCode()
            result = result * 37 + finish_num.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Both counts are always printed, even at 0, unlike the encoding, which drops zeros.
        result += """num=$num"""
        result += """finish_num=$finish_num"""
        return result.joinToString(prefix = "PbFriendReplyNotice{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PbFriendReplyNotice> = object :
            ProtoAdapter<PbFriendReplyNotice>(
                FieldEncoding.LENGTH_DELIMITED,
                PbFriendReplyNotice::class,
                "type.googleapis.com/o2.net.PbFriendReplyNotice",
                Syntax.PROTO_3,
                null,
                "api/pb_push.proto"
            ) {
            override fun encodedSize(`value`: PbFriendReplyNotice): Int {
                var size = value.unknownFields.size
                // Zero is omitted, so a notice with both counts at 0 and no unknown bytes has size
                // 0. num = 5 costs 2 bytes, one for the tag-1 key and one for the varint. A
                // negative value such as -1 is sign-extended to a 10-byte varint, so it costs 11.
                if (value.num != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.num)
                if (value.finish_num != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.finish_num)
                return size
            }

            @Throws(IOException::class)
            override fun encode(writer: ProtoWriter, `value`: PbFriendReplyNotice) {
                // Must skip the same zero fields that encodedSize skips; otherwise the length
                // prefix would disagree with the bytes written.
                if (value.num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.num)
                if (value.finish_num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.finish_num)
                writer.writeBytes(value.unknownFields)
            }

            @Throws(IOException::class)
            override fun encode(writer: ReverseProtoWriter, `value`: PbFriendReplyNotice) {
                // Reversed field order for the end-filling writer, so the finished bytes read tag
                // 1, tag 2, then unknown fields.
                writer.writeBytes(value.unknownFields)
                if (value.finish_num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.finish_num)
                if (value.num != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.num)
            }

            @Throws(IOException::class)
            override fun decode(reader: ProtoReader): PbFriendReplyNotice {
                var num: Int = 0
                var finish_num: Int = 0
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A repeated tag overwrites the earlier value, so the last occurrence
                        // wins.
                        1 -> num = ProtoAdapter.INT32.decode(reader)
                        2 -> finish_num = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PbFriendReplyNotice(
                    num = num,
                    finish_num = finish_num,
                    unknownFields = unknownFields
                )
            }

            // Redaction only clears unknown bytes; both counts are kept as they are.
            override fun redact(`value`: PbFriendReplyNotice): PbFriendReplyNotice =
                value.copy(
                    unknownFields = ByteString.EMPTY
                )
        }

        private const val serialVersionUID: Long = 0L
    }
}
