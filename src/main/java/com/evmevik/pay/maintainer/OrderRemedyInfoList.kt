/*
 * Wraps a repeated list of OrderRemedyInfo records in one message so several orders can be
 * encoded, decoded or parceled together. Its ADAPTER hands each element to OrderRemedyInfo.ADAPTER
 * through asRepeated, adds the preserved unknown bytes, and redacts by redacting every element.
 * The constructor stores an immutable copy of the incoming list. equals, hashCode and copy use
 * that list plus unknownFields.
 */
package com.evmevik.pay.maintainer

import android.os.Parcelable

import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements

import okio.ByteString

class OrderRemedyInfoList(
    infoList: List<OrderRemedyInfo> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<OrderRemedyInfoList, Nothing>(ADAPTER, unknownFields) {

    @field:WireField(
        tag = 1,
        adapter = "com.evmevik.pay.maintainer.OrderRemedyInfo#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 0
    )
    /**
     * immutableCopyOf copies the list, so later changes to the caller's list cannot alter this
     * message. One such list is the MutableList that decode fills.
     */
    val infoList: List<OrderRemedyInfo> = immutableCopyOf("infoList", infoList)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<OrderRemedyInfoList> = object : ProtoAdapter<OrderRemedyInfoList>(
            FieldEncoding.LENGTH_DELIMITED, 
            OrderRemedyInfoList::class, 
            "type.googleapis.com/pbspay.OrderRemedyInfoList", 
            PROTO_3, 
            null, 
            "maintainer.proto"
        ) {
            // asRepeated writes each element as its own tag-1 length-delimited record, because
            // messages are never packed. An empty list therefore adds 0 bytes. Example: two
            // elements of 3 bytes each give 2 × (1 tag + 1 length + 3) = 10, plus
            // unknownFields.size.
            override fun encodedSize(`value`: OrderRemedyInfoList): Int = value.unknownFields.size + OrderRemedyInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.infoList)

            override fun encode(writer: ProtoWriter, `value`: OrderRemedyInfoList) {
                OrderRemedyInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.infoList)
                writer.writeBytes(value.unknownFields)
            }

            // Unknown bytes go first because this writer works backwards, which gives the same
            // layout as the forward encode.
            override fun encode(writer: ReverseProtoWriter, `value`: OrderRemedyInfoList) {
                writer.writeBytes(value.unknownFields)
                OrderRemedyInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.infoList)
            }

            override fun decode(reader: ProtoReader): OrderRemedyInfoList {
                val infoList = mutableListOf<OrderRemedyInfo>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Each tag-1 record decodes to one element, appended in input order, even
                        // when unknown tags sit between the records.
                        1 -> infoList.add(OrderRemedyInfo.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return OrderRemedyInfoList(
                    infoList = infoList,
                    unknownFields = unknownFields
                )
            }

            // redactElements applies OrderRemedyInfo's redact to every element, and the list's own
            // unknown bytes are dropped.
            override fun redact(`value`: OrderRemedyInfoList): OrderRemedyInfoList = value.copy(
                infoList = value.infoList.redactElements(OrderRemedyInfo.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<OrderRemedyInfoList> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }

    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is OrderRemedyInfoList) return false
        if (unknownFields != other.unknownFields) return false
        // List equality compares elements pairwise in order, so the same records in a different
        // order are not equal.
        if (infoList != other.infoList) return false
        return true
    }

    /**
     * Cached in the base class the same way as in OrderRemedyInfo, with 0 meaning "not yet
     * computed".
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + infoList.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list prints as just OrderRemedyInfoList{}.
        if (infoList.isNotEmpty()) result += "infoList=$infoList"
        return result.joinToString(prefix = "OrderRemedyInfoList{", separator = ", ", postfix = "}")
    }

    fun copy(
        infoList: List<OrderRemedyInfo> = this.infoList,
        unknownFields: ByteString = this.unknownFields
    ): OrderRemedyInfoList = OrderRemedyInfoList(
        infoList = infoList,
        unknownFields = unknownFields
    )
}
