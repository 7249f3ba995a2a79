/*
 * Holds one reply message with four signed 64-bit counters (remain_shield, got_family_currency,
 * got_foundation, shield_harm) and converts it to and from proto3 wire bytes. The companion
 * ADAPTER does all the byte work. Its encodedSize and both encode methods skip every field equal
 * to 0L, so a default field takes no bytes. Its decode rebuilds an instance, and tags it does not
 * recognise are kept in unknownFields so they can be written back out unchanged. Instances are
 * immutable: copy makes changed versions, and equals and hashCode compare the four counters plus
 * the preserved unknown bytes.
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
import java.io.IOException
import okio.ByteString

/**
 * Every field defaults to 0L, which proto3 treats as absent on the wire, so decoding an empty byte
 * string yields the same value as calling FamilyGachaRobberyRsp().
 */
class FamilyGachaRobberyRsp(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        jsonName = "remainShield",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val remain_shield: Long = 0L,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        jsonName = "gotFamilyCurrency",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val got_family_currency: Long = 0L,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        jsonName = "gotFoundation",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    val got_foundation: Long = 0L,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        jsonName = "shieldHarm",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3,
    )
    val shield_harm: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<FamilyGachaRobberyRsp, Nothing>(ADAPTER, unknownFields) {

    companion object {
        /**
         * Used by Java serialization of Message instances.
         */
        private const val serialVersionUID: Long = 0L

        /**
         * Exposed as a static field so Java callers can read FamilyGachaRobberyRsp.ADAPTER; the
         * type URL and proto path identify the message, for example when it is packed in an Any.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<FamilyGachaRobberyRsp> =
            object : ProtoAdapter<FamilyGachaRobberyRsp>(
                FieldEncoding.LENGTH_DELIMITED,
                FamilyGachaRobberyRsp::class,
                "type.googleapis.com/o2.net.FamilyGachaRobberyRsp",
                Syntax.PROTO_3,
                null,
                "api/family_gacha_svc.proto",
            ) {
                // Must skip exactly the fields that encode skips, or writers that size a message
                // first would produce corrupt framing. Example: remain_shield=5 with the rest 0
                // gives 1 key byte plus 1 varint byte, so the size is 2 plus the unknown bytes; a
                // negative value costs 10 varint bytes.
                override fun encodedSize(value: FamilyGachaRobberyRsp): Int {
                    var size = value.unknownFields.size
                    if (value.remain_shield != 0L) {
                        size += ProtoAdapter.INT64.encodedSizeWithTag(
                            1,
                            value.remain_shield
                        )
                    }
                    if (value.got_family_currency != 0L) {
                        size += ProtoAdapter.INT64.encodedSizeWithTag(
                            2,
                            value.got_family_currency
                        )
                    }
                    if (value.got_foundation != 0L) {
                        size += ProtoAdapter.INT64.encodedSizeWithTag(
                            3,
                            value.got_foundation
                        )
                    }
                    if (value.shield_harm != 0L) {
                        size += ProtoAdapter.INT64.encodedSizeWithTag(
                            4,
                            value.shield_harm
                        )
                    }
                    return size
                }

                // Writes present fields in ascending tag order, then appends the unknown bytes
                // that decode preserved.
                @Throws(IOException::class)
                override fun encode(writer: ProtoWriter, value: FamilyGachaRobberyRsp) {
                    if (value.remain_shield != 0L) {
                        ProtoAdapter.INT64.encodeWithTag(writer, 1, value.remain_shield)
                    }
                    if (value.got_family_currency != 0L) {
                        ProtoAdapter.INT64.encodeWithTag(
                            writer,
                            2,
                            value.got_family_currency
                        )
                    }
                    if (value.got_foundation != 0L) {
                        ProtoAdapter.INT64.encodeWithTag(writer, 3, value.got_foundation)
                    }
                    if (value.shield_harm != 0L) {
                        ProtoAdapter.INT64.encodeWithTag(writer, 4, value.shield_harm)
                    }
                    // Writing these last lets fields that this class cannot read travel through
                    // unchanged.
                    writer.writeBytes(value.unknownFields)
                }

                // A reverse writer prepends, so the steps run backwards (unknown bytes first, then
                // tag 4 down to 1) to leave the final bytes in the same order the forward encode
                // produces.
                @Throws(IOException::class)
                override fun encode(writer: ReverseProtoWriter, value: FamilyGachaRobberyRsp) {
                    writer.writeBytes(value.unknownFields)
                    if (value.shield_harm != 0L) {
                        ProtoAdapter.INT64.encodeWithTag(writer, 4, value.shield_harm)
                    }
                    if (value.got_foundation != 0L) {
                        ProtoAdapter.INT64.encodeWithTag(writer, 3, value.got_foundation)
                    }
                    if (value.got_family_currency != 0L) {
                        ProtoAdapter.INT64.encodeWithTag(writer, 2, value.got_family_currency)
                    }
                    if (value.remain_shield != 0L) {
                        ProtoAdapter.INT64.encodeWithTag(writer, 1, value.remain_shield)
                    }
                }

                @Throws(IOException::class)
                override fun decode(reader: ProtoReader): FamilyGachaRobberyRsp {
                    // Locals start at the proto3 default, so a tag missing from the input leaves
                    // its field at 0L.
                    var remain_shield: Long = 0L
                    var got_family_currency: Long = 0L
                    var got_foundation: Long = 0L
                    var shield_harm: Long = 0L
                    // forEachTag calls the lambda once per field read and returns the bytes
                    // collected by readUnknownField; if a tag repeats, the last value read wins.
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> remain_shield = ProtoAdapter.INT64.decode(reader)
                            2 -> got_family_currency = ProtoAdapter.INT64.decode(reader)
                            3 -> got_foundation = ProtoAdapter.INT64.decode(reader)
                            4 -> shield_harm = ProtoAdapter.INT64.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    // The constructor is called only after the whole input has been read, so a
                    // malformed stream throws before any instance exists.
                    return FamilyGachaRobberyRsp(
                        remain_shield = remain_shield,
                        got_family_currency = got_family_currency,
                        got_foundation = got_foundation,
                        shield_harm = shield_harm,
                        unknownFields = unknownFields
                    )
                }

                // Only the unknown bytes are cleared; none of the four counters is marked for
                // redaction, so all of them survive.
                override fun redact(value: FamilyGachaRobberyRsp): FamilyGachaRobberyRsp = value.copy(
                    unknownFields = ByteString.EMPTY
                )
            }
    }

    /**
     * Always throws, so code that needs a changed instance must use copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    /**
     * Two messages with equal counters but different preserved unknown bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FamilyGachaRobberyRsp) return false
        if (unknownFields != other.unknownFields) return false
        if (remain_shield != other.remain_shield) return false
        if (got_family_currency != other.got_family_currency) return false
        if (got_foundation != other.got_foundation) return false
        if (shield_harm != other.shield_harm) return false
        return true
    }

    override fun hashCode(): Int {
        // hashCode here is the cached field inherited from Message; 0 means "not yet computed".
        var result = hashCode
        // If the computed hash is itself 0, it is recomputed on every call; the result is the
        // same, only slower.
        if (result == 0) {
            // Uses the usual multiply-by-37 fold, starting from the unknown bytes and then the
            // counters in tag order.
            result = unknownFields.hashCode() * 37 + remain_shield.hashCode()
            result = result * 37 + got_family_currency.hashCode()
            result = result * 37 + got_foundation.hashCode()
            result = result * 37 + shield_harm.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Prints all four counters even when they are 0, and leaves out unknownFields.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "remain_shield=$remain_shield"
        result += "got_family_currency=$got_family_currency"
        result += "got_foundation=$got_foundation"
        result += "shield_harm=$shield_harm"
        return result.joinToString(prefix = "FamilyGachaRobberyRsp{", separator = ", ", postfix = "}")
    }

    /**
     * Any argument left out keeps the current value, including the preserved unknown bytes, so
     * copy(shield_harm = 0L) changes only that field.
     */
    fun copy(
        remain_shield: Long = this.remain_shield,
        got_family_currency: Long = this.got_family_currency,
        got_foundation: Long = this.got_foundation,
        shield_harm: Long = this.shield_harm,
        unknownFields: ByteString = this.unknownFields,
    ): FamilyGachaRobberyRsp = FamilyGachaRobberyRsp(
        remain_shield,
        got_family_currency,
        got_foundation,
        shield_harm,
        unknownFields
    )
}
