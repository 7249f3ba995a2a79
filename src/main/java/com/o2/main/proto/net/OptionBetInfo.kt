/*
 * Carries one bet option's totals (the option, a total amount, a user count, top users and
 * per-currency bets) as an immutable proto3 message, and moves it to and from protobuf bytes
 * through the Wire library. The companion ADAPTER does all the byte work. encodedSize and both
 * encode overloads skip scalars left at their defaults, write lists once per element and append
 * unknown fields verbatim, while decode rebuilds an instance from a ProtoReader. equals, hashCode
 * and toString cover the five fields plus unknownFields, and copy and redact return new instances
 * rather than changing one.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import okio.ByteString

/**
 * The three scalars are OMIT_IDENTITY, so BET_OPTION_NONE and 0 are never written and an absent
 * field decodes to that same default; an unset field and one set to its default cannot be told
 * apart.
 */
class OptionBetInfo(
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.BetOption#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val option: BetOption = BetOption.BET_OPTION_NONE,
    total_amount: Long = 0L,
    user_count: Long = 0L,
    top_users: List<PbUser> = emptyList(),
    currency_bets: List<CurrencyBetInfo> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<OptionBetInfo, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        jsonName = "totalAmount",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val total_amount: Long = total_amount

    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        jsonName = "userCount",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2
    )
    val user_count: Long = user_count

    @field:WireField(
        tag = 4,
        adapter = "com.o2.main.proto.net.PbUser#ADAPTER",
        jsonName = "topUsers",
        label = WireField.Label.REPEATED,
        schemaIndex = 3
    )
    /**
     * immutableCopyOf stores an immutable copy of the argument, so later changes to the list
     * passed in, such as decode's mutable list, do not reach this message.
     */
    val top_users: List<PbUser> = immutableCopyOf("top_users", top_users)

    @field:WireField(
        tag = 5,
        adapter = "com.o2.main.proto.net.CurrencyBetInfo#ADAPTER",
        jsonName = "currencyBets",
        label = WireField.Label.REPEATED,
        schemaIndex = 4
    )
    val currency_bets: List<CurrencyBetInfo> = immutableCopyOf("currency_bets", currency_bets)

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    override fun newBuilder(): Nothing = throw
	    AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is OptionBetInfo) return false
        // Unknown fields count toward equality, so two messages with the same known fields but
        // different preserved unknown bytes are unequal.
        if (unknownFields != other.unknownFields) return false
        return option == other.option && total_amount == other.total_amount && user_count == other.user_count && top_users == other.top_users && currency_bets == other.currency_bets
    }

    override fun hashCode(): Int {
        // super.hashCode caches the result, with 0 meaning not yet computed, so a hash that truly
        // comes out as 0 is recomputed on every call. Fields are folded in declaration order with
        // a factor of 37.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + option.hashCode()
            result = result * 37 + total_amount.hashCode()
            result = result * 37 + user_count.hashCode()
            result = result * 37 + top_users.hashCode()
            result = result * 37 + currency_bets.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """option=$option"""
        result += """total_amount=$total_amount"""
        result += """user_count=$user_count"""
        // Empty lists are left out while the scalars always appear, e.g. a default instance prints
        // OptionBetInfo{option=BET_OPTION_NONE, total_amount=0, user_count=0}.
        if (top_users.isNotEmpty()) result += """top_users=$top_users"""
        if (currency_bets.isNotEmpty()) result += """currency_bets=$currency_bets"""
        return result.joinToString(prefix = "OptionBetInfo{", separator = ", ", postfix = "}")
    }

    fun copy(
        option: BetOption = this.option,
        total_amount: Long = this.total_amount,
        user_count: Long = this.user_count,
        top_users: List<PbUser> = this.top_users,
        currency_bets: List<CurrencyBetInfo> = this.currency_bets,
        unknownFields: ByteString = this.unknownFields,
    ): OptionBetInfo = OptionBetInfo(option, total_amount, user_count, top_users, currency_bets, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<OptionBetInfo> = object : ProtoAdapter<OptionBetInfo>(
            FieldEncoding.LENGTH_DELIMITED,
            OptionBetInfo::class,
            "type.googleapis.com/o2.net.delicious.OptionBetInfo",
            Syntax.PROTO_3,
            null,
            "api/delicious_svc.proto"
        ) {
            // Must count exactly the bytes that encode writes. A scalar costs its key plus its
            // varint, e.g. total_amount = 300 adds 1 + 2 = 3 bytes, while a negative value such as
            // -1 takes 10 varint bytes, 11 in all. An empty list adds nothing.
            override fun encodedSize(value: OptionBetInfo): Int {
                var size = value.unknownFields.size
                if (value.option != BetOption.BET_OPTION_NONE)
                    size += BetOption.ADAPTER.encodedSizeWithTag(1, value.option)
                if (value.total_amount != 0L)
                    size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.total_amount)
                if (value.user_count != 0L)
                    size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.user_count)
                size += PbUser.ADAPTER.asRepeated().encodedSizeWithTag(4, value.top_users)
                size += CurrencyBetInfo.ADAPTER.asRepeated().encodedSizeWithTag(5, value.currency_bets)
                return size
            }

            override fun encode(writer: ProtoWriter, value: OptionBetInfo) {
                if (value.option != BetOption.BET_OPTION_NONE)
                    BetOption.ADAPTER.encodeWithTag(writer, 1, value.option)
                if (value.total_amount != 0L)
                    ProtoAdapter.INT64.encodeWithTag(writer, 2, value.total_amount)
                if (value.user_count != 0L)
                    ProtoAdapter.INT64.encodeWithTag(writer, 3, value.user_count)
                PbUser.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.top_users)
                CurrencyBetInfo.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.currency_bets)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its output from the end, so the steps run backwards,
            // unknown fields first and tag 1 last, to give the same byte order as the forward
            // encode; the two overloads must change together.
            override fun encode(writer: ReverseProtoWriter, value: OptionBetInfo) {
                writer.writeBytes(value.unknownFields)
                CurrencyBetInfo.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.currency_bets)
                PbUser.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.top_users)
                if (value.user_count != 0L)
                    ProtoAdapter.INT64.encodeWithTag(writer, 3, value.user_count)
                if (value.total_amount != 0L)
                    ProtoAdapter.INT64.encodeWithTag(writer, 2, value.total_amount)
                if (value.option != BetOption.BET_OPTION_NONE)
                    BetOption.ADAPTER.encodeWithTag(writer, 1, value.option)
            }

            @Suppress("UNCHECKED_CAST")
            override fun decode(reader: ProtoReader): OptionBetInfo {
                var option: BetOption = BetOption.BET_OPTION_NONE
                var total_amount: Long = 0L
                var user_count: Long = 0L
                val top_users = mutableListOf<PbUser>()
                val currency_bets = mutableListOf<CurrencyBetInfo>()
                // forEachTag visits every field and returns the bytes kept by readUnknownField and
                // addUnknownField, which become the new instance's unknownFields. A scalar tag
                // seen twice keeps its last value, while each occurrence of tag 4 or 5 appends one
                // element.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> try {
                            option = BetOption.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        2 -> total_amount = ProtoAdapter.INT64.decode(reader)
                        3 -> user_count = ProtoAdapter.INT64.decode(reader)
                        4 -> top_users.add(PbUser.ADAPTER.decode(reader))
                        5 -> currency_bets.add(CurrencyBetInfo.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return OptionBetInfo(
                    option = option,
                    total_amount = total_amount,
                    user_count = user_count,
                    top_users = top_users,
                    currency_bets = currency_bets,
                    unknownFields = unknownFields
                )
            }

            // No field is marked redacted, so the scalars stay as they are; each list element is
            // redacted by its own adapter, and unknown fields are dropped.
            override fun redact(value: OptionBetInfo): OptionBetInfo = value.copy(
                top_users = value.top_users.redactElements(PbUser.ADAPTER),
                currency_bets = value.currency_bets.redactElements(CurrencyBetInfo.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
