/*
 * Holds a recharge-success push notice as an immutable proto3 message with thirteen fields, and
 * turns it into protobuf bytes and back through the ADAPTER in its companion object. Decoding
 * reads tags one by one into local variables that start at their defaults, then builds a new
 * instance. Encoding skips every field still at its default, so the peer cannot tell a default
 * value from an absent one. Tags this class does not know are kept as raw bytes in unknownFields
 * and written out again on encode, so a notice can be passed on without losing them. Equality and
 * hashing cover all thirteen fields plus unknownFields, and the hash is cached after its first
 * computation.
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
 * Each property maps to one proto tag through its WireField annotation. OMIT_IDENTITY means a
 * value equal to its default ("" for strings, 0L for the INT64 amount and balance, null for
 * pass_order_info) is never written. amount and balance are 64-bit numbers, while channel_amount
 * and pay_amount are plain strings and are encoded as text. The snake_case properties carry a
 * camelCase jsonName for JSON mapping. The superclass Message is given ADAPTER, so each instance
 * is encoded by the companion below.
 */
class PbRechargeSucNotice(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val orderId: String = "",

    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val amount: Long = 0L,

    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2
    )
    val balance: Long = 0L,

    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3
    )
    val skuId: String = "",

    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4
    )
    val productId: String = "",

    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 5
    )
    val name: String = "",

    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 6
    )
    val icon: String = "",

    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "orderType",
        schemaIndex = 7
    )
    val order_type: String = "",

    @field:WireField(
        tag = 9,
        adapter = "com.o2.main.proto.net.PassOrderInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "passOrderInfo",
        schemaIndex = 8
    )
    val pass_order_info: PassOrderInfo? = null,

    @field:WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "channelUnit",
        schemaIndex = 9
    )
    val channel_unit: String = "",

    @field:WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "channelAmount",
        schemaIndex = 10
    )
    val channel_amount: String = "",

    @field:WireField(
        tag = 12,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "payUnit",
        schemaIndex = 11
    )
    val pay_unit: String = "",

    @field:WireField(
        tag = 13,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "payAmount",
        schemaIndex = 12
    )
    val pay_amount: String = "",

    unknownFields: ByteString = ByteString.EMPTY
) : Message<PbRechargeSucNotice, Nothing>(ADAPTER, unknownFields) {
    // This always throws, so there is no builder to use; make changed instances with copy instead.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Every parameter defaults to the current value, so copy(amount = 500L) keeps the other twelve
    // fields and the unknownFields bytes unchanged. redact relies on this to replace only
    // pass_order_info and unknownFields.
    fun copy(
        orderId: String = this.orderId,
        amount: Long = this.amount,
        balance: Long = this.balance,
        skuId: String = this.skuId,
        productId: String = this.productId,
        name: String = this.name,
        icon: String = this.icon,
        order_type: String = this.order_type,
        pass_order_info: PassOrderInfo? = this.pass_order_info,
        channel_unit: String = this.channel_unit,
        channel_amount: String = this.channel_amount,
        pay_unit: String = this.pay_unit,
        pay_amount: String = this.pay_amount,
        unknownFields: ByteString = this.unknownFields
    ): PbRechargeSucNotice = PbRechargeSucNotice(orderId, amount, balance, skuId, productId, name, icon, order_type, pass_order_info, channel_unit, channel_amount, pay_unit, pay_amount, unknownFields)

    // The identity check comes first as a shortcut. unknownFields is compared too, so two notices
    // with the same known fields but different unrecognised bytes are not equal. pass_order_info
    // is compared with its own equals, and two nulls count as equal.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbRechargeSucNotice) return false
        if (unknownFields != other.unknownFields) return false
        if (orderId != other.orderId) return false
        if (amount != other.amount) return false
        if (balance != other.balance) return false
        if (skuId != other.skuId) return false
        if (productId != other.productId) return false
        if (name != other.name) return false
        if (icon != other.icon) return false
        if (order_type != other.order_type) return false
        if (pass_order_info != other.pass_order_info) return false
        if (channel_unit != other.channel_unit) return false
        if (channel_amount != other.channel_amount) return false
        if (pay_unit != other.pay_unit) return false
        if (pay_amount != other.pay_amount) return false
        return true
    }

    // The inherited hashCode field acts as a cache in which 0 means "not computed yet". If a
    // notice really hashes to 0, the value is recomputed on every call, which is slower but still
    // correct.
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            // Each step folds in one more field as result * 37 + fieldHash. If result is 2 and
            // orderId hashes to 5, the next result is 79. Keep the field order in line with equals
            // so that equal messages always hash alike.
            result = unknownFields.hashCode()
            result = result * 37 + orderId.hashCode()
            result = result * 37 + amount.hashCode()
            result = result * 37 + balance.hashCode()
            result = result * 37 + skuId.hashCode()
            result = result * 37 + productId.hashCode()
            result = result * 37 + name.hashCode()
            result = result * 37 + icon.hashCode()
            result = result * 37 + order_type.hashCode()
            // A null nested message adds 0, so a null pass_order_info still gives a defined hash.
            result = result * 37 + (pass_order_info?.hashCode() ?: 0)
            result = result * 37 + channel_unit.hashCode()
            result = result * 37 + channel_amount.hashCode()
            result = result * 37 + pay_unit.hashCode()
            result = result * 37 + pay_amount.hashCode()
            hashCode = result
        }
        return result
    }

    // String fields go through sanitize before printing, and the numbers are printed raw.
    // unknownFields is never shown. The output looks like PbRechargeSucNotice{orderId=...,
    // amount=5, ...}.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """orderId=${sanitize(orderId)}"""
        result += """amount=$amount"""
        result += """balance=$balance"""
        result += """skuId=${sanitize(skuId)}"""
        result += """productId=${sanitize(productId)}"""
        result += """name=${sanitize(name)}"""
        result += """icon=${sanitize(icon)}"""
        result += """order_type=${sanitize(order_type)}"""
        // Only this field is left out when unset; empty strings and zero amounts are still listed.
        if (pass_order_info != null) result += """pass_order_info=$pass_order_info"""
        result += """channel_unit=${sanitize(channel_unit)}"""
        result += """channel_amount=${sanitize(channel_amount)}"""
        result += """pay_unit=${sanitize(pay_unit)}"""
        result += """pay_amount=${sanitize(pay_amount)}"""
        return result.joinToString(prefix = "PbRechargeSucNotice{", separator = ", ", postfix = "}")
    }

    companion object {
        /**
         * JvmField exposes ADAPTER as a static field for Java callers. LENGTH_DELIMITED is the
         * encoding for an embedded message. The other arguments record the type URL, proto3 syntax
         * and the source schema path.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<PbRechargeSucNotice> = object : ProtoAdapter<PbRechargeSucNotice>(
            FieldEncoding.LENGTH_DELIMITED, 
            PbRechargeSucNotice::class, 
            "type.googleapis.com/o2.net.PbRechargeSucNotice", 
            Syntax.PROTO_3, 
            null, 
            "api/pb_push.proto"
        ) {
            // This result must match, byte for byte, what both encode methods write. It uses the
            // same default-skipping tests, because a wrong size would corrupt the length prefix
            // when this notice is nested in another message. Counting starts from
            // unknownFields.size because those bytes are copied out verbatim.
            override fun encodedSize(value: PbRechargeSucNotice): Int {
                var size = value.unknownFields.size
                if (value.orderId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.orderId)
                if (value.amount != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.amount)
                if (value.balance != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.balance)
                if (value.skuId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.skuId)
                if (value.productId != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.productId)
                if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.name)
                if (value.icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.icon)
                if (value.order_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.order_type)
                if (value.pass_order_info != null) size += PassOrderInfo.ADAPTER.encodedSizeWithTag(9, value.pass_order_info)
                if (value.channel_unit != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.channel_unit)
                if (value.channel_amount != "") size += ProtoAdapter.STRING.encodedSizeWithTag(11, value.channel_amount)
                if (value.pay_unit != "") size += ProtoAdapter.STRING.encodedSizeWithTag(12, value.pay_unit)
                if (value.pay_amount != "") size += ProtoAdapter.STRING.encodedSizeWithTag(13, value.pay_amount)
                return size
            }

            // The forward writer emits tags in ascending order, 1 through 13, and then appends the
            // unknown bytes last.
            override fun encode(writer: ProtoWriter, value: PbRechargeSucNotice) {
                if (value.orderId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.orderId)
                if (value.amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.amount)
                if (value.balance != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.balance)
                if (value.skuId != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.skuId)
                if (value.productId != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.productId)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.name)
                if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.icon)
                if (value.order_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.order_type)
                // A non-null nested message is written as a length-delimited field by
                // PassOrderInfo's own adapter.
                if (value.pass_order_info != null) PassOrderInfo.ADAPTER.encodeWithTag(writer, 9, value.pass_order_info)
                if (value.channel_unit != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.channel_unit)
                if (value.channel_amount != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.channel_amount)
                if (value.pay_unit != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.pay_unit)
                if (value.pay_amount != "") ProtoAdapter.STRING.encodeWithTag(writer, 13, value.pay_amount)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from back to front, so the calls run in mirror
            // order: unknownFields first, then tag 13 down to 1. The finished bytes then match the
            // forward encoder. A new field has to be added to both encode methods in mirrored
            // positions and to encodedSize.
            override fun encode(writer: ReverseProtoWriter, value: PbRechargeSucNotice) {
                writer.writeBytes(value.unknownFields)
                if (value.pay_amount != "") ProtoAdapter.STRING.encodeWithTag(writer, 13, value.pay_amount)
                if (value.pay_unit != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.pay_unit)
                if (value.channel_amount != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.channel_amount)
                if (value.channel_unit != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.channel_unit)
                if (value.pass_order_info != null) PassOrderInfo.ADAPTER.encodeWithTag(writer, 9, value.pass_order_info)
                if (value.order_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.order_type)
                if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.icon)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.name)
                if (value.productId != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.productId)
                if (value.skuId != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.skuId)
                if (value.balance != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.balance)
                if (value.amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.amount)
                if (value.orderId != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.orderId)
            }

            // Each local variable starts at its proto3 default, so a tag missing from the input
            // leaves that default in the result. If a tag appears twice, the later value
            // overwrites the earlier one, because each branch is a plain assignment.
            override fun decode(reader: ProtoReader): PbRechargeSucNotice {
                var orderId: String = ""
                var amount: Long = 0L
                var balance: Long = 0L
                var skuId: String = ""
                var productId: String = ""
                var name: String = ""
                var icon: String = ""
                var order_type: String = ""
                var pass_order_info: PassOrderInfo? = null
                var channel_unit: String = ""
                var channel_amount: String = ""
                var pay_unit: String = ""
                var pay_amount: String = ""
                // forEachTag calls the lambda once per field tag and returns the bytes that
                // readUnknownField collected in the else branch. Those bytes become unknownFields,
                // and they are empty when every tag was recognised.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> orderId = ProtoAdapter.STRING.decode(reader)
                        2 -> amount = ProtoAdapter.INT64.decode(reader)
                        3 -> balance = ProtoAdapter.INT64.decode(reader)
                        4 -> skuId = ProtoAdapter.STRING.decode(reader)
                        5 -> productId = ProtoAdapter.STRING.decode(reader)
                        6 -> name = ProtoAdapter.STRING.decode(reader)
                        7 -> icon = ProtoAdapter.STRING.decode(reader)
                        8 -> order_type = ProtoAdapter.STRING.decode(reader)
                        // The embedded message is decoded by PassOrderInfo's adapter, so whatever
                        // that adapter does with its own unknown tags applies here too.
                        9 -> pass_order_info = PassOrderInfo.ADAPTER.decode(reader)
                        10 -> channel_unit = ProtoAdapter.STRING.decode(reader)
                        11 -> channel_amount = ProtoAdapter.STRING.decode(reader)
                        12 -> pay_unit = ProtoAdapter.STRING.decode(reader)
                        13 -> pay_amount = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The arguments are passed by position, so their order must match the constructor
                // exactly.
                return PbRechargeSucNotice(orderId, amount, balance, skuId, productId, name, icon, order_type, pass_order_info, channel_unit, channel_amount, pay_unit, pay_amount, unknownFields)
            }

            // Redaction drops unknownFields and recurses into pass_order_info through that type's
            // redact. None of this class's own WireField annotations sets a redacted flag, so
            // orderId, the amounts and the other strings are returned unchanged.
            override fun redact(value: PbRechargeSucNotice): PbRechargeSucNotice = value.copy(
                pass_order_info = value.pass_order_info?.let(PassOrderInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Gives Java serialization of the message a fixed version id.
         */
        private const val serialVersionUID: Long = 0L
    }
}
