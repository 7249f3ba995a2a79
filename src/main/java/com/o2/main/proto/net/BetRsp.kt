/*
 * Defines an immutable proto3 message that holds an optional wallet record and two repeated lists,
 * one of bet entries and one of lottery game entries, together with a companion ProtoAdapter that
 * converts it to and from the protobuf wire format. Decoding reads fields tag by tag into local
 * variables and then builds one instance. Both encoders write the wallet only when it is present,
 * then the two lists, then any unknown fields kept from an earlier decode. Instances are never
 * mutated: copy and redact build new ones.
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
 * The list constructor parameters are plain parameters, not properties. The class body declares
 * same-named properties that hold immutableCopyOf results, so the caller's own list objects are
 * not stored in the message.
 */
class BetRsp(
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.WalletInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val walletInfo: WalletInfo? = null,
    bet_list: List<UserBetItem> = emptyList(),
    gamble_items: List<lotteryGameItem> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<BetRsp, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 2,
        adapter = "com.o2.main.proto.net.UserBetItem#ADAPTER",
        label = WireField.Label.REPEATED,
        jsonName = "betList",
        schemaIndex = 1,
    )
    /**
     * Repeated field with tag 2. The repeated adapter writes one tagged entry per element, so an
     * empty list adds nothing to the output.
     */
    val bet_list: List<UserBetItem> = immutableCopyOf("bet_list", bet_list)

    @field:WireField(
        tag = 3,
        adapter = "com.o2.main.proto.net.lotteryGameItem#ADAPTER",
        label = WireField.Label.REPEATED,
        jsonName = "gambleItems",
        schemaIndex = 2,
    )
    /**
     * Repeated field with tag 3. It follows the same copy and encoding rules as bet_list.
     */
    val gamble_items: List<lotteryGameItem> = immutableCopyOf("gamble_items", gamble_items)

    /**
     * Always throws, so the only way to derive a changed instance is copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BetRsp) return false
        // Unknown fields count toward equality, so two messages with the same known fields but
        // different preserved unknown bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (walletInfo != other.walletInfo) return false
        if (bet_list != other.bet_list) return false
        if (gamble_items != other.gamble_items) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode caches the result, and 0 means not yet computed. A message whose hash
        // really works out to 0 is therefore recomputed on every call. Each part is folded in as
        // result * 37 + part, in a fixed order.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (walletInfo?.hashCode() ?: 0)
            result = result * 37 + bet_list.hashCode()
            result = result * 37 + gamble_items.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Null and empty fields are left out, so a message with every field at its default prints
        // as BetRsp{}.
        if (walletInfo != null) result += """walletInfo=$walletInfo"""
        if (bet_list.isNotEmpty()) result += """bet_list=$bet_list"""
        if (gamble_items.isNotEmpty()) result += """gamble_items=$gamble_items"""
        return result.joinToString(prefix = "BetRsp{", separator = ", ", postfix = "}")
    }

    /**
     * Omitted arguments keep this instance's values. Any list passed in still goes through the
     * constructor's immutableCopyOf.
     */
    fun copy(
        walletInfo: WalletInfo? = this.walletInfo,
        bet_list: List<UserBetItem> = this.bet_list,
        gamble_items: List<lotteryGameItem> = this.gamble_items,
        unknownFields: ByteString = this.unknownFields,
    ): BetRsp = BetRsp(walletInfo, bet_list, gamble_items, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<BetRsp> = object : ProtoAdapter<BetRsp>(
            FieldEncoding.LENGTH_DELIMITED,
            BetRsp::class,
            "type.googleapis.com/o2.net.game.BetRsp",
            Syntax.PROTO_3,
            null,
            "api/game_svc.proto",
        ) {
            // Must agree exactly with what encode writes: the unknown bytes, tag 1 only when
            // walletInfo is non-null, and the two repeated sizes, which are 0 for empty lists. A
            // mismatch would make a length prefix disagree with the bytes that follow it.
            override fun encodedSize(value: BetRsp): Int {
                var size = value.unknownFields.size
                if (value.walletInfo != null) size += WalletInfo.ADAPTER.encodedSizeWithTag(1, value.walletInfo)
                size += UserBetItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.bet_list)
                size += lotteryGameItem.ADAPTER.asRepeated().encodedSizeWithTag(3, value.gamble_items)
                return size
            }

            override fun encode(writer: ProtoWriter, value: BetRsp) {
                if (value.walletInfo != null) WalletInfo.ADAPTER.encodeWithTag(writer, 1, value.walletInfo)
                UserBetItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.bet_list)
                lotteryGameItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.gamble_items)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter builds its output from the end backwards. Writing unknown fields
            // first and tag 1 last therefore yields the same tag 1, 2, 3, unknown-bytes layout as
            // the forward encoder.
            override fun encode(writer: ReverseProtoWriter, value: BetRsp) {
                writer.writeBytes(value.unknownFields)
                lotteryGameItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.gamble_items)
                UserBetItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.bet_list)
                if (value.walletInfo != null) WalletInfo.ADAPTER.encodeWithTag(writer, 1, value.walletInfo)
            }

            override fun decode(reader: ProtoReader): BetRsp {
                var walletInfo: WalletInfo? = null
                val bet_list = mutableListOf<UserBetItem>()
                val gamble_items = mutableListOf<lotteryGameItem>()
                // forEachTag visits every field and returns the bytes of the tags passed to
                // readUnknownField, so unrecognised fields survive a decode and re-encode. If tag
                // 1 appears twice, the last value wins. Tags 2 and 3 append, so list entries
                // accumulate in wire order.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> walletInfo = WalletInfo.ADAPTER.decode(reader)
                        2 -> bet_list.add(UserBetItem.ADAPTER.decode(reader))
                        3 -> gamble_items.add(lotteryGameItem.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return BetRsp(
                    walletInfo = walletInfo,
                    bet_list = bet_list,
                    gamble_items = gamble_items,
                    unknownFields = unknownFields,
                )
            }

            // Redaction runs the wallet and every list element through their own adapters' redact
            // and discards all unknown bytes.
            override fun redact(value: BetRsp): BetRsp = value.copy(
                walletInfo = value.walletInfo?.let(WalletInfo.ADAPTER::redact),
                bet_list = value.bet_list.redactElements(UserBetItem.ADAPTER),
                gamble_items = value.gamble_items.redactElements(lotteryGameItem.ADAPTER),
                unknownFields = ByteString.EMPTY,
            )
        }
    }
}
