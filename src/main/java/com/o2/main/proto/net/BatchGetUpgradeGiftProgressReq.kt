/*
 * Holds a request carrying a list of 64-bit gift ids and converts it to and from the protobuf wire
 * format. The companion ADAPTER does all size computation, encoding, decoding and redaction, and
 * the class passes it to Message so the base type's encode and decode go through it. Instances are
 * read-only: newBuilder always throws, so changes go through copy. Fields with tags the decoder
 * does not recognise are kept in unknownFields and written back out unchanged.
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
import com.squareup.wire.internal.immutableCopyOf
import okio.ByteString

class BatchGetUpgradeGiftProgressReq(
    gift_id_list: List<Long> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<BatchGetUpgradeGiftProgressReq, Nothing>(ADAPTER, unknownFields) {

    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.PACKED,
        jsonName = "giftIdList",
        schemaIndex = 0
    )
    /**
     * Field 1 is packed, so all ids share one tag and one length prefix instead of a tag per id.
     * The argument goes through immutableCopyOf, so the list cannot be changed through this
     * object.
     */
    val gift_id_list: List<Long> = immutableCopyOf("gift_id_list", gift_id_list)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<BatchGetUpgradeGiftProgressReq> =
            object : ProtoAdapter<BatchGetUpgradeGiftProgressReq>(
                FieldEncoding.LENGTH_DELIMITED,
                BatchGetUpgradeGiftProgressReq::class,
                "type.googleapis.com/o2.net.BatchGetUpgradeGiftProgressReq",
                Syntax.PROTO_3,
                null,
                "api/gift_svc.proto"
            ) {
                // The size is the unknown bytes plus the packed field. For example, ids [5, 300]
                // take a one-byte key, a one-byte length of 3, and varints of 1 and 2 bytes, which
                // is 5 bytes in total. An empty list adds nothing.
                override fun encodedSize(value: BatchGetUpgradeGiftProgressReq):
                        Int = value.unknownFields.size + ProtoAdapter.INT64.asPacked().encodedSizeWithTag(
                        1, value.gift_id_list
                )

                override fun encode(writer: ProtoWriter,
                                    value: BatchGetUpgradeGiftProgressReq) {
                    ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 1, value.gift_id_list)
                    writer.writeBytes(value.unknownFields)
                }

                // ReverseProtoWriter builds its output from the end backwards. The steps therefore
                // run in the opposite order to the forward encode, which yields the same byte
                // sequence: field 1 followed by the unknown fields.
                override fun encode(writer: ReverseProtoWriter,
                                    value: BatchGetUpgradeGiftProgressReq) {
                    writer.writeBytes(value.unknownFields)
                    ProtoAdapter.INT64.asPacked().encodeWithTag(writer, 1, value.gift_id_list)
                }

                // The list is created only on the first tag 1, so a message without ids gets
                // emptyList() and allocates nothing. Any other tag is read as an unknown field,
                // and forEachTag returns those bytes.
                override fun decode(reader: ProtoReader): BatchGetUpgradeGiftProgressReq {
                    var giftIdList: MutableList<Long>? = null
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> {
                                if (giftIdList == null) {
                                    // This is a capacity hint. Each int64 varint takes at least
                                    // one byte, so the remaining length in bytes bounds the number
                                    // of elements. The hint is capped at Int.MAX_VALUE before the
                                    // toInt conversion.
                                    giftIdList =
                                        ArrayList((reader.nextFieldMinLengthInBytes() / 1).coerceAtMost(2147483647L).toInt())
                                }
                                giftIdList!!.add(ProtoAdapter.INT64.decode(reader))
                            }
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return BatchGetUpgradeGiftProgressReq(
                        gift_id_list = giftIdList ?: emptyList(),
                        unknownFields = unknownFields
                    )
                }

                // Only unknownFields are cleared. The ids are kept as they are.
                override fun redact(value: BatchGetUpgradeGiftProgressReq):
                        BatchGetUpgradeGiftProgressReq = value.copy(
                        unknownFields = ByteString.EMPTY
                )
            }
    }

    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Unknown fields take part in equality, so two requests with the same ids but different
     * unrecognised bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BatchGetUpgradeGiftProgressReq) return false
        if (unknownFields != other.unknownFields) return false
        if (gift_id_list != other.gift_id_list) return false
        return true
    }

    override fun hashCode(): Int {
        // hashCode is the cache inherited from Message, and zero means it has not been computed
        // yet. A result that happens to be zero is therefore recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + gift_id_list.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list is left out, so an empty request prints as
        // BatchGetUpgradeGiftProgressReq{}.
        if (gift_id_list.isNotEmpty()) result += """gift_id_list=$gift_id_list"""
        return result.joinToString(prefix = "BatchGetUpgradeGiftProgressReq{", separator = ", ", postfix = "}")
    }

    /**
     * Any argument left out keeps the current value. The list passes through the constructor
     * again.
     */
    fun copy(
        gift_id_list: List<Long> = this.gift_id_list,
        unknownFields: ByteString = this.unknownFields
    ): BatchGetUpgradeGiftProgressReq = BatchGetUpgradeGiftProgressReq(gift_id_list, unknownFields)

}
