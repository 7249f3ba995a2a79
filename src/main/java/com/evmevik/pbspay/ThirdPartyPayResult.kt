/*
 * Holds the result of a third-party payment as an immutable proto3 message with nine scalar
 * fields, and moves it between Kotlin objects, protobuf bytes and Android parcels. ADAPTER does
 * all of the byte work. decode starts local variables at their defaults and builds one instance
 * from them. encodedSize and both encode methods skip every field that still holds its default
 * value. Tags the adapter does not recognise are kept in unknownFields and written back out, so
 * they survive a round trip. CREATOR reuses ADAPTER, so parceling uses the same bytes, and
 * instances change only through copy because newBuilder always throws.
 */
package com.evmevik.pbspay

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Every default here is the proto3 identity value for its field: an empty string, 0L or
 * JumpType.JUMP_TYPE_NONE. OMIT_IDENTITY means such a value is never written. After a round trip,
 * a field that was set to its default cannot be told apart from a field that was absent; for
 * example, pay_amount = 0 decodes to 0 either way.
 */
class ThirdPartyPayResult(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val mid: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val uid: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "orderNo",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    val order_no: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "payOrderId",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3,
    )
    val pay_order_id: String = "",
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "platOrderId",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4,
    )
    val plat_order_id: String = "",
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        jsonName = "payAmount",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 5,
    )
    val pay_amount: Long = 0L,
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "payType",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 6,
    )
    val pay_type: String = "",
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "jumpUrl",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 7,
    )
    val jump_url: String = "",
    @field:WireField(
        tag = 9,
        adapter = "com.evmevik.pbspay.JumpType#ADAPTER",
        jsonName = "jumpType",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 8,
    )
    val jump_type: JumpType = JumpType.JUMP_TYPE_NONE,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ThirdPartyPayResult, Nothing>(ADAPTER, unknownFields) {
    // Always throws AssertionError, so callers must build instances with the constructor or with
    // copy.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // unknownFields is compared first, so two messages with the same nine known fields but
    // different unknown bytes are unequal. hashCode mixes in the same bytes, which keeps the two
    // methods consistent.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ThirdPartyPayResult) return false
        if (unknownFields != other.unknownFields) return false
        if (mid != other.mid) return false
        if (uid != other.uid) return false
        if (order_no != other.order_no) return false
        if (pay_order_id != other.pay_order_id) return false
        if (plat_order_id != other.plat_order_id) return false
        if (pay_amount != other.pay_amount) return false
        if (pay_type != other.pay_type) return false
        if (jump_url != other.jump_url) return false
        if (jump_type != other.jump_type) return false
        return true
    }

    // The result is cached in the inherited hashCode field, which is safe because every property
    // is a val. A value of 0 means "not yet computed", so a message whose hash really is 0
    // recomputes it on each call. Each step multiplies by 37 and adds the next field's hash, in
    // the same order equals checks the fields.
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + mid.hashCode()
            result = result * 37 + uid.hashCode()
            result = result * 37 + order_no.hashCode()
            result = result * 37 + pay_order_id.hashCode()
            result = result * 37 + plat_order_id.hashCode()
            result = result * 37 + pay_amount.hashCode()
            result = result * 37 + pay_type.hashCode()
            result = result * 37 + jump_url.hashCode()
            result = result * 37 + jump_type.hashCode()
            hashCode = result
        }
        return result
    }

    // unknownFields is left out of the text, so two messages that are unequal only in their
    // unknown bytes print the same. pay_amount and jump_type are printed as they are, without
    // sanitize.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """mid=${sanitize(mid)}"""
        result += """uid=${sanitize(uid)}"""
        result += """order_no=${sanitize(order_no)}"""
        result += """pay_order_id=${sanitize(pay_order_id)}"""
        result += """plat_order_id=${sanitize(plat_order_id)}"""
        result += """pay_amount=$pay_amount"""
        result += """pay_type=${sanitize(pay_type)}"""
        result += """jump_url=${sanitize(jump_url)}"""
        result += """jump_type=$jump_type"""
        return result.joinToString(prefix = "ThirdPartyPayResult{", separator = ", ", postfix = "}")
    }

    // Each parameter defaults to the current value, so copy(pay_amount = 5L) changes only that
    // field and keeps the unknown bytes. redact relies on this behaviour.
    fun copy(
        mid: String = this.mid,
        uid: String = this.uid,
        order_no: String = this.order_no,
        pay_order_id: String = this.pay_order_id,
        plat_order_id: String = this.plat_order_id,
        pay_amount: Long = this.pay_amount,
        pay_type: String = this.pay_type,
        jump_url: String = this.jump_url,
        jump_type: JumpType = this.jump_type,
        unknownFields: ByteString = this.unknownFields,
    ): ThirdPartyPayResult = ThirdPartyPayResult(mid, uid, order_no, pay_order_id, plat_order_id, pay_amount,
        pay_type, jump_url, jump_type, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        // LENGTH_DELIMITED lets the message be embedded as a field of another message. The type
        // URL is the name used when the message is packed in an Any, and the last argument records
        // the .proto source path.
        @JvmField
        val ADAPTER: ProtoAdapter<ThirdPartyPayResult> = object : ProtoAdapter<ThirdPartyPayResult>(
            FieldEncoding.LENGTH_DELIMITED,
            ThirdPartyPayResult::class,
            "type.googleapis.com/pbspay.ThirdPartyPayResult",
            Syntax.PROTO_3,
            null,
            "protobuf/api/pay/pay.proto"
        ) {
            // This must follow the same skip rules as both encode methods, because the writer
            // reserves exactly this many bytes. Example: mid = "ab" costs one key byte, one length
            // byte and two data bytes, for 4 bytes. pay_amount = 300 costs one key byte plus a
            // two-byte varint, for 3 bytes.
            override fun encodedSize(value: ThirdPartyPayResult): Int {
                var size = value.unknownFields.size
                if (value.mid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.mid)
                if (value.uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.uid)
                if (value.order_no != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.order_no)
                if (value.pay_order_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.pay_order_id)
                if (value.plat_order_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.plat_order_id)
                if (value.pay_amount != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(6, value.pay_amount)
                if (value.pay_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.pay_type)
                if (value.jump_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.jump_url)
                if (value.jump_type != JumpType.JUMP_TYPE_NONE) size += JumpType.ADAPTER.encodedSizeWithTag(9, value.jump_type)
                return size
            }

            // Known fields are written in ascending tag order, and the preserved unknown bytes are
            // written last.
            override fun encode(writer: ProtoWriter, value: ThirdPartyPayResult) {
                if (value.mid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mid)
                if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.uid)
                if (value.order_no != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.order_no)
                if (value.pay_order_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.pay_order_id)
                if (value.plat_order_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.plat_order_id)
                if (value.pay_amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.pay_amount)
                if (value.pay_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.pay_type)
                if (value.jump_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.jump_url)
                if (value.jump_type != JumpType.JUMP_TYPE_NONE) JumpType.ADAPTER.encodeWithTag(writer, 9, value.jump_type)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end backwards, so the calls run in the
            // opposite order to the forward encode. Unknown bytes come first, then tags 9 down to
            // 1, which gives the same final byte order as the forward encoder. Reordering these
            // lines would change the output bytes.
            override fun encode(writer: ReverseProtoWriter, value: ThirdPartyPayResult) {
                writer.writeBytes(value.unknownFields)
                if (value.jump_type != JumpType.JUMP_TYPE_NONE) JumpType.ADAPTER.encodeWithTag(writer, 9, value.jump_type)
                if (value.jump_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.jump_url)
                if (value.pay_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.pay_type)
                if (value.pay_amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.pay_amount)
                if (value.plat_order_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.plat_order_id)
                if (value.pay_order_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.pay_order_id)
                if (value.order_no != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.order_no)
                if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.uid)
                if (value.mid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mid)
            }

            // Fields start at the same defaults the constructor uses, so any tag absent from the
            // input leaves its default in place. If a tag appears more than once, each later
            // occurrence overwrites the earlier one, so the last value wins. forEachTag returns
            // the bytes gathered through readUnknownField and addUnknownField, and those bytes
            // become unknownFields.
            override fun decode(reader: ProtoReader): ThirdPartyPayResult {
                var mid: String = ""
                var uid: String = ""
                var order_no: String = ""
                var pay_order_id: String = ""
                var plat_order_id: String = ""
                var pay_amount: Long = 0L
                var pay_type: String = ""
                var jump_url: String = ""
                var jump_type: JumpType = JumpType.JUMP_TYPE_NONE
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> mid = ProtoAdapter.STRING.decode(reader)
                        2 -> uid = ProtoAdapter.STRING.decode(reader)
                        3 -> order_no = ProtoAdapter.STRING.decode(reader)
                        4 -> pay_order_id = ProtoAdapter.STRING.decode(reader)
                        5 -> plat_order_id = ProtoAdapter.STRING.decode(reader)
                        6 -> pay_amount = ProtoAdapter.INT64.decode(reader)
                        7 -> pay_type = ProtoAdapter.STRING.decode(reader)
                        8 -> jump_url = ProtoAdapter.STRING.decode(reader)
                        // A wire number with no matching JumpType constant is not dropped. It is
                        // stored as an unknown varint under tag 9, so encode writes it back
                        // unchanged. jump_type keeps whatever value it already had, which is
                        // JUMP_TYPE_NONE unless an earlier tag 9 in the input was readable.
                        9 -> try {
                            jump_type = JumpType.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ThirdPartyPayResult(
                    mid = mid,
                    uid = uid,
                    order_no = order_no,
                    pay_order_id = pay_order_id,
                    plat_order_id = plat_order_id,
                    pay_amount = pay_amount,
                    pay_type = pay_type,
                    jump_url = jump_url,
                    jump_type = jump_type,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are removed. None of the known fields is marked for
            // redaction, so every field keeps its value.
            override fun redact(value: ThirdPartyPayResult): ThirdPartyPayResult = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Parcelable support writes and reads through ADAPTER, so the parcel content matches the
        // protobuf encoding.
        @JvmField
        val CREATOR: Parcelable.Creator<ThirdPartyPayResult> = AndroidMessage.newCreator(ADAPTER)
    }
}
