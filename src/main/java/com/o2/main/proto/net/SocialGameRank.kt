/*
 * Carries a social game ranking as a proto3 message: a repeated `PbUser` list (tag 1), a `reward`
 * string (tag 2), a `success` flag (tag 4) and a `CurrencyType` (tag 3), along with any bytes from
 * unknown tags. The companion `ADAPTER` sizes, encodes, decodes and redacts the message, and
 * `encodedSize` must agree byte for byte with both `encode` methods. Scalar fields equal to their
 * proto3 default (empty string, false, `CURRENCY_TYPE_NONE`) are never written and come back as
 * those defaults when absent. An enum number this build does not recognise is kept as an unknown
 * field rather than lost, so it survives a decode followed by an encode.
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
 * Fields are declared in the order 1, 2, 4, 3, not tag order, and the encoders follow this
 * declaration order, so `success` is written before `currency_type`. The `jsonName` values
 * (`userList`, `currencyType`) give the camel-case names used for JSON, while the Kotlin
 * properties keep snake case.
 */
class SocialGameRank(
    user_list: List<PbUser> = emptyList(),
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    public val reward: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    public val success: Boolean = false,
    @field:WireField(
        tag = 3,
        adapter = "com.o2.main.proto.net.CurrencyType#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "currencyType",
        schemaIndex = 3,
    )
    public val currency_type: CurrencyType = CurrencyType.CURRENCY_TYPE_NONE,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<SocialGameRank, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.PbUser#ADAPTER",
        label = WireField.Label.REPEATED,
        jsonName = "userList",
        schemaIndex = 0,
    )
    /**
     * The caller's list is passed through `immutableCopyOf` under the name `user_list`, so the
     * exposed list is not meant to be mutated.
     */
    public val user_list: List<PbUser> = immutableCopyOf("user_list", user_list)

    /**
     * Always throws; build new values with the constructor or `copy` instead.
     */
    override fun newBuilder(): Nothing {
        throw AssertionError(
                "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
        )
    }

    public fun copy(
        user_list: List<PbUser> = this.user_list,
        reward: String = this.reward,
        success: Boolean = this.success,
        currency_type: CurrencyType = this.currency_type,
        unknownFields: ByteString = this.unknownFields,
    ): SocialGameRank = SocialGameRank(user_list, reward, success, currency_type, unknownFields)

    /**
     * Equality covers every field plus `unknownFields`, so a preserved unknown enum number makes
     * two otherwise equal ranks unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SocialGameRank) return false
        if (unknownFields != other.unknownFields) return false
        if (user_list != other.user_list) return false
        if (reward != other.reward) return false
        if (success != other.success) return false
        if (currency_type != other.currency_type) return false
        return true
    }

    override fun hashCode(): Int {
        // Same lazy hash caching as other messages: 0 means "not computed", and each field folds
        // in as `result * 37 + field`.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + user_list.hashCode()
            result = result * 37 + reward.hashCode()
            result = result * 37 + success.hashCode()
            result = result * 37 + currency_type.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (user_list.isNotEmpty()) result += """user_list=$user_list"""
        // `reward` is passed through `sanitize` before printing so its text cannot break the `{…}`
        // layout; `user_list` is printed only when it is non-empty.
        result += """reward=${sanitize(reward)}"""
        result += """success=$success"""
        result += """currency_type=$currency_type"""
        return result.joinToString(prefix = "SocialGameRank{", separator = ", ", postfix = "}")
    }

    public companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        public val ADAPTER: ProtoAdapter<SocialGameRank> = object :
                ProtoAdapter<SocialGameRank>(
                    FieldEncoding.LENGTH_DELIMITED,
                    SocialGameRank::class,
                    "type.googleapis.com/o2.net.game.SocialGameRank",
                    Syntax.PROTO_3,
                    null,
                    "api/game_svc.proto"
                ) {
            // Each optional scalar adds bytes only when it differs from its default. For example,
            // `success = false` with `reward = ""` contributes nothing beyond the users, the
            // currency and the unknown bytes.
            override fun encodedSize(`value`: SocialGameRank): Int {
                var size = value.unknownFields.size
                size += PbUser.ADAPTER.asRepeated().encodedSizeWithTag(1,
                        value.user_list)
                if (value.reward != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
                        value.reward)
                if (value.success != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4,
                        value.success)
                if (value.currency_type != CurrencyType.CURRENCY_TYPE_NONE) size +=
                        CurrencyType.ADAPTER.encodedSizeWithTag(3, value.currency_type)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: SocialGameRank) {
                // The forward write order is users, reward, success, currency, and then unknown
                // bytes; `encodedSize` must count the same fields under the same default checks.
                PbUser.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.user_list)
                if (value.reward != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reward)
                if (value.success != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4,
                        value.success)
                if (value.currency_type != CurrencyType.CURRENCY_TYPE_NONE)
                    CurrencyType.ADAPTER.encodeWithTag(writer, 3, value.currency_type)
                writer.writeBytes(value.unknownFields)
            }

            // This is the exact reverse of the forward `encode`, because the reverse writer
            // prepends; swapping any two steps would change the byte layout relative to the
            // forward path.
            override fun encode(writer: ReverseProtoWriter, `value`: SocialGameRank) {
                writer.writeBytes(value.unknownFields)
                if (value.currency_type != CurrencyType.CURRENCY_TYPE_NONE)
                    CurrencyType.ADAPTER.encodeWithTag(writer, 3, value.currency_type)
                if (value.success != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4,
                        value.success)
                if (value.reward != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reward)
                PbUser.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.user_list)
            }

            override fun decode(reader: ProtoReader): SocialGameRank {
                val user_list = mutableListOf<PbUser>()
                var reward: String = ""
                var success: Boolean = false
                var currency_type: CurrencyType = CurrencyType.CURRENCY_TYPE_NONE
                // Each tag is handled as it arrives: repeated users are appended in order, and
                // later scalar values overwrite earlier ones. Tags other than 1 to 4 are collected
                // into the returned unknown bytes.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> user_list.add(PbUser.ADAPTER.decode(reader))
                        2 -> reward = ProtoAdapter.STRING.decode(reader)
                        4 -> success = ProtoAdapter.BOOL.decode(reader)
                        // A number with no matching `CurrencyType` constant throws. Catching it
                        // stores the raw number as a varint unknown field under tag 3 and leaves
                        // `currency_type` at `CURRENCY_TYPE_NONE`, so re-encoding writes the
                        // original number back out.
                        3 -> try {
                            currency_type = CurrencyType.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        else -> reader.readUnknownField(tag)
                    }
                }
                return SocialGameRank(
                    user_list = user_list,
                    reward = reward,
                    success = success,
                    currency_type = currency_type,
                    unknownFields = unknownFields
                )
            }

            // Redaction redacts each user through `PbUser.ADAPTER` and drops all unknown bytes,
            // including any kept enum number; `reward`, `success` and `currency_type` are copied
            // unchanged.
            override fun redact(`value`: SocialGameRank): SocialGameRank = value.copy(
                user_list = value.user_list.redactElements(PbUser.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
