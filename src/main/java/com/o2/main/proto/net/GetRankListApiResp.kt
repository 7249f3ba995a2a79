/*
 * Carries a response made of a data_ string and a repeated list of BonusInfo entries, serialized
 * as proto3 through the companion ADAPTER. decode gathers tag 1 and every tag 2 element into
 * locals, then the constructor stores the list through immutableCopyOf. encodedSize and both
 * encode methods walk the same fields, skipping an empty data_, writing one tagged record per
 * BonusInfo, and appending unrecognised tags kept in unknownFields. redact hands each element to
 * BonusInfo.ADAPTER, so what it removes from the list depends on that adapter.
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
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * declaredName keeps the schema name data while the Kotlin property is data_; the list parameter
 * is not stored directly but through the property declared in the body.
 */
class GetRankListApiResp(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        declaredName = "data",
        schemaIndex = 0
    )
    @JvmField
    val data_: String = "",
    bonus_list: List<BonusInfo> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetRankListApiResp, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 2,
        adapter = "com.o2.main.proto.net.BonusInfo#ADAPTER",
        label = WireField.Label.REPEATED,
        jsonName = "bonusList",
        schemaIndex = 1
    )
    /**
     * decode passes a mutable list, so what is stored is the result of immutableCopyOf rather than
     * that argument itself.
     */
    @JvmField
    val bonus_list: List<BonusInfo> = immutableCopyOf("bonus_list", bonus_list)

    override fun newBuilder(): Nothing =
        throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetRankListApiResp) return false
        // List equality goes element by element in order, so the same bonuses in a different order
        // compare unequal.
        if (unknownFields != other.unknownFields) return false
        if (data_ != other.data_) return false
        if (bonus_list != other.bonus_list) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + data_.hashCode()
            // The list hash depends on element order, which keeps it consistent with equals.
            result = result * 37 + bonus_list.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """data_=${sanitize(data_)}"""
        // An empty bonus list is left out of the text, while data_ always appears, even when
        // empty.
        if (bonus_list.isNotEmpty()) result += """bonus_list=$bonus_list"""
        return result.joinToString(prefix = "GetRankListApiResp{", separator = ", ", postfix = "}")
    }

    fun copy(
        data_: String = this.data_,
        bonus_list: List<BonusInfo> = this.bonus_list,
        unknownFields: ByteString = this.unknownFields
    ): GetRankListApiResp = GetRankListApiResp(data_, bonus_list, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetRankListApiResp> = object : ProtoAdapter<GetRankListApiResp>(
            FieldEncoding.LENGTH_DELIMITED,
            GetRankListApiResp::class,
            "type.googleapis.com/o2.net.GetRankListApiResp",
            Syntax.PROTO_3,
            null,
            "api/activity_svc.proto"
        ) {
            override fun encodedSize(value: GetRankListApiResp): Int {
                var size = value.unknownFields.size
                if (value.data_ != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.data_)
                // asRepeated counts a key and a length prefix per element, and an empty list adds
                // 0; two bonuses that each encode to 10 bytes add 2 × (1 + 1 + 10) = 24.
                size += BonusInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.bonus_list)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetRankListApiResp) {
                if (value.data_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.data_)
                // Each element becomes its own tag 2 record, written in list order.
                BonusInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.bonus_list)
                writer.writeBytes(value.unknownFields)
            }

            // The fields are written in reverse of the forward encode because this writer builds
            // the output from the end.
            override fun encode(writer: ReverseProtoWriter, value: GetRankListApiResp) {
                writer.writeBytes(value.unknownFields)
                BonusInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.bonus_list)
                if (value.data_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.data_)
            }

            override fun decode(reader: ProtoReader): GetRankListApiResp {
                var data_: String = ""
                // Every tag 2 occurrence appends, so bonuses spread across the input are merged in
                // arrival order, while a repeated tag 1 keeps only its last string.
                val bonus_list = mutableListOf<BonusInfo>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> data_ = ProtoAdapter.STRING.decode(reader)
                        2 -> bonus_list.add(BonusInfo.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetRankListApiResp(
                    data_ = data_,
                    bonus_list = bonus_list,
                    unknownFields = unknownFields
                )
            }

            // Each bonus is replaced by its redacted form, data_ is kept, and the unknown bytes
            // are dropped.
            override fun redact(value: GetRankListApiResp): GetRankListApiResp =
                value.copy(bonus_list = value.bonus_list.redactElements(BonusInfo.ADAPTER), unknownFields = ByteString.EMPTY)
        }

        private const val serialVersionUID: Long = 0L
    }
}
