/*
 * Holds one user bet as an immutable Wire protobuf message with an option, an amount, a list of
 * per-currency bets and any bytes from unrecognised tags. The companion ADAPTER converts instances
 * to and from proto3 bytes. encodedSize, encode and decode agree on which fields to skip: option
 * and amount are left out when they hold their identity values. decode stores unrecognised data in
 * unknownFields so that encode writes it back out, and redact returns a copy with those bytes
 * dropped.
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
import okio.ByteString

/**
 * Every default is a proto3 identity value, so UserBetInfo() encodes to zero bytes and equals the
 * result of decoding an empty buffer.
 */
class UserBetInfo(
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.BetOption#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    ) val option: BetOption = BetOption.BET_OPTION_NONE,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    ) val amount: Long = 0L,
    currency_bets: List<CurrencyBetInfo> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<UserBetInfo, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 3,
        adapter = "com.o2.main.proto.net.CurrencyBetInfo#ADAPTER",
        jsonName = "currencyBets",
        label = WireField.Label.REPEATED,
        schemaIndex = 2
    )
    /**
     * This is declared in the body rather than as a constructor val so that the incoming list
     * passes through immutableCopyOf before it is stored. The string is the field name given to
     * that call.
     */
    val currency_bets: List<CurrencyBetInfo> = immutableCopyOf("currency_bets", currency_bets)

    /**
     * This always throws, so use copy to build changed instances.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
        option: BetOption = this.option,
        amount: Long = this.amount,
        currency_bets: List<CurrencyBetInfo> = this.currency_bets,
        unknownFields: ByteString = this.unknownFields
    ): UserBetInfo = UserBetInfo(option, amount, currency_bets, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is UserBetInfo) return false
        // Retained unknown bytes count toward equality, so two messages with the same known fields
        // but different unrecognised data are not equal.
        if (unknownFields != other.unknownFields) return false
        if (option != other.option) return false
        if (amount != other.amount) return false
        if (currency_bets != other.currency_bets) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode caches the result, and 0 means it has not been computed yet. A
        // combination that happens to equal 0 is therefore recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + option.hashCode()
            result = result * 37 + amount.hashCode()
            result = result * 37 + currency_bets.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """option=$option"""
        result += """amount=$amount"""
        // option and amount are always printed, even at their defaults, but an empty currency_bets
        // list is left out.
        if (currency_bets.isNotEmpty()) result += """currency_bets=$currency_bets"""
        return result.joinToString(prefix = "UserBetInfo{", separator = ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<UserBetInfo> = object : ProtoAdapter<UserBetInfo>(
            FieldEncoding.LENGTH_DELIMITED, 
            UserBetInfo::class, 
            "type.googleapis.com/o2.net.delicious.UserBetInfo", 
            Syntax.PROTO_3, 
            null, 
            "api/delicious_svc.proto"
        ) {
            override fun encodedSize(value: UserBetInfo): Int {
                var size = value.unknownFields.size
                if (value.option != BetOption.BET_OPTION_NONE) size += BetOption.ADAPTER.encodedSizeWithTag(1, value.option)
                // amount 0 adds nothing. amount 5 adds 2 bytes: one tag byte and one varint byte.
                // Any negative amount needs a ten-byte varint.
                if (value.amount != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.amount)
                // The repeated adapter sizes one tagged entry per element, so an empty list adds 0
                // bytes and needs no guard.
                size += CurrencyBetInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.currency_bets)
                return size
            }

            override fun encode(writer: ProtoWriter, value: UserBetInfo) {
                if (value.option != BetOption.BET_OPTION_NONE) BetOption.ADAPTER.encodeWithTag(writer, 1, value.option)
                if (value.amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.amount)
                CurrencyBetInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.currency_bets)
                // Unknown bytes go after the known fields, so data from unrecognised tags survives
                // a decode-then-encode round trip.
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its output from the end backwards. Fields are therefore
            // written here in reverse order, which yields the same bytes as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: UserBetInfo) {
                writer.writeBytes(value.unknownFields)
                CurrencyBetInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.currency_bets)
                if (value.amount != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.amount)
                if (value.option != BetOption.BET_OPTION_NONE) BetOption.ADAPTER.encodeWithTag(writer, 1, value.option)
            }

            override fun decode(reader: ProtoReader): UserBetInfo {
                var option: BetOption = BetOption.BET_OPTION_NONE
                var amount: Long = 0L
                val currency_bets = mutableListOf<CurrencyBetInfo>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A later occurrence of tag 1 or 2 overwrites an earlier one, while each
                        // tag 3 occurrence is appended.
                        1 -> try {
                            option = BetOption.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            // An enum number with no matching BetOption leaves option at its
                            // default. The raw number is kept as an unknown varint, so encode
                            // writes it out again.
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        2 -> amount = ProtoAdapter.INT64.decode(reader)
                        3 -> currency_bets.add(CurrencyBetInfo.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return UserBetInfo(
                    option = option,
                    amount = amount,
                    currency_bets = currency_bets,
                    unknownFields = unknownFields
                )
            }

            // option and amount are kept unchanged, and each currency bet goes through its own
            // adapter's redaction.
            override fun redact(value: UserBetInfo): UserBetInfo = value.copy(
                currency_bets = value.currency_bets.redactElements(CurrencyBetInfo.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
