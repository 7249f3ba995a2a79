/*
 * Holds an immutable proto3 message made of two repeated sub-message lists and two strings,
 * together with the Wire ProtoAdapter that sizes, encodes, decodes and redacts it. Decoding reads
 * tags in any order into local accumulators and then builds the message, whose constructor copies
 * the lists into immutable ones. Encoding skips empty strings, which proto3 treats as default
 * values. Unrecognized tags kept from decoding are written back out unchanged after the known
 * fields. encodedSize must match exactly what encode writes, so a new field has to be added to
 * encodedSize, both encode overloads, decode, equals, hashCode, toString and copy together.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString
import java.io.IOException

/**
 * Instances behave as values: equality and hash cover every field plus the unknown-field bytes, so
 * two messages decoded from inputs that differ only in unrecognized tags compare unequal.
 */
public class CarBrandExt(
    recent_result: List<BetItem> = emptyList(),
    gamble_items: List<lotteryGameItem> = emptyList(),
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "zipUrl",
        schemaIndex = 2,
    )
    public val zip_url: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "zipMd5",
        schemaIndex = 3,
    )
    public val zip_md5: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<CarBrandExt, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.BetItem#ADAPTER",
        label = WireField.Label.REPEATED,
        jsonName = "recentResult",
        schemaIndex = 0,
    )
    /**
     * immutableCopyOf takes a snapshot of the caller's list, so later changes to a mutable list
     * passed in, such as the accumulator in decode, do not show through this property.
     */
    public val recent_result: List<BetItem> = immutableCopyOf("recent_result", recent_result)

    @field:WireField(
        tag = 2,
        adapter = "com.o2.main.proto.net.lotteryGameItem#ADAPTER",
        label = WireField.Label.REPEATED,
        jsonName = "gambleItems",
        schemaIndex = 1,
    )
    /**
     * Copied for the same reason as recent_result, so the list decode appends to is detached once
     * the message is built.
     */
    public val gamble_items: List<lotteryGameItem> = immutableCopyOf("gamble_items", gamble_items)

    /**
     * Calling newBuilder always throws; to derive a changed message, call copy with named
     * arguments instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CarBrandExt) return false
        if (unknownFields != other.unknownFields) return false
        if (recent_result != other.recent_result) return false
        if (gamble_items != other.gamble_items) return false
        if (zip_url != other.zip_url) return false
        if (zip_md5 != other.zip_md5) return false
        return true
    }

    override fun hashCode(): Int {
        // hashCode is a cached field inherited from Message, where zero means not yet computed; a
        // message whose real hash is zero is recomputed on each call but always yields the same
        // value.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies the running value by 37 before adding the next field's hash, so
            // field order matters; for example, swapping the values of zip_url and zip_md5 changes
            // the result.
            result = result * 37 + recent_result.hashCode()
            result = result * 37 + gamble_items.hashCode()
            result = result * 37 + zip_url.hashCode()
            result = result * 37 + zip_md5.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Empty lists are left out of the text, while both strings are always shown, even when
        // empty, after passing through sanitize.
        if (recent_result.isNotEmpty()) result += """recent_result=$recent_result"""
        if (gamble_items.isNotEmpty()) result += """gamble_items=$gamble_items"""
        result += """zip_url=${sanitize(zip_url)}"""
        result += """zip_md5=${sanitize(zip_md5)}"""
        return result.joinToString(prefix = "CarBrandExt{", separator = ", ", postfix = "}")
    }

    /**
     * By default copy keeps unknownFields, so a copied message still re-emits unrecognized tags
     * unless they are cleared explicitly, as redact does.
     */
    public fun copy(
        recent_result: List<BetItem> = this.recent_result,
        gamble_items: List<lotteryGameItem> = this.gamble_items,
        zip_url: String = this.zip_url,
        zip_md5: String = this.zip_md5,
        unknownFields: ByteString = this.unknownFields,
    ): CarBrandExt = CarBrandExt(recent_result, gamble_items, zip_url, zip_md5, unknownFields)

    public companion object {
        // ADAPTER is handed to the Message superclass, so every instance relies on it; JvmField
        // exposes it to Java callers as a static field.
        @JvmField
        public val ADAPTER: ProtoAdapter<CarBrandExt> = object : ProtoAdapter<CarBrandExt>(
            FieldEncoding.LENGTH_DELIMITED, 
            CarBrandExt::class, 
            "type.googleapis.com/o2.net.game.CarBrandExt", 
            Syntax.PROTO_3, 
            null, 
            "api/game_svc.proto"
        ) {
            // The count starts from the raw unknown-field bytes because encode appends them
            // verbatim; a repeated adapter adds one tagged, length-prefixed record per element and
            // nothing for an empty list.
            public override fun encodedSize(`value`: CarBrandExt): Int {
                var size = value.unknownFields.size
                size += BetItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.recent_result)
                size += lotteryGameItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.gamble_items)
                // The empty-string check mirrors encode: an empty string adds nothing, while a
                // non-empty one adds tag, length and UTF-8 bytes, so "abc" costs 1 + 1 + 3 = 5
                // bytes under tag 3.
                if (value.zip_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.zip_url)
                if (value.zip_md5 != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.zip_md5)
                return size
            }

            @Throws(IOException::class)
            public override fun encode(writer: ProtoWriter, `value`: CarBrandExt) {
                // Fields go out in ascending tag order, and the unknown fields follow them.
                BetItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.recent_result)
                lotteryGameItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.gamble_items)
                if (value.zip_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.zip_url)
                if (value.zip_md5 != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.zip_md5)
                writer.writeBytes(value.unknownFields)
            }

            @Throws(IOException::class)
            public override fun encode(writer: ReverseProtoWriter, `value`: CarBrandExt) {
                // ReverseProtoWriter fills its output from the end backward, so this overload
                // writes in exactly the reverse order of the forward encode to produce the same
                // bytes.
                writer.writeBytes(value.unknownFields)
                if (value.zip_md5 != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.zip_md5)
                if (value.zip_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.zip_url)
                lotteryGameItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.gamble_items)
                BetItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.recent_result)
            }

            @Throws(IOException::class)
            public override fun decode(reader: ProtoReader): CarBrandExt {
                // These start values are the proto3 defaults, so absent tags leave empty lists and
                // empty strings.
                val recent_result = mutableListOf<BetItem>()
                val gamble_items = mutableListOf<lotteryGameItem>()
                var zip_url: String = ""
                var zip_md5: String = ""
                // forEachTag runs the lambda once per field in the input and returns the bytes
                // recorded by readUnknownField or addUnknownField. Tags may repeat and arrive in
                // any order: the list fields accumulate, while a repeated tag 3 or 4 keeps only
                // the last value.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> {
                            // Unknown enum values are kept as unknown varint fields.
                            try {
                                BetItem.ADAPTER.tryDecode(reader, recent_result)
                            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                            }
                        }
                        // Each occurrence of tag 2 decodes a single element and appends it, so
                        // element order follows input order.
                        2 -> gamble_items.add(lotteryGameItem.ADAPTER.decode(reader))
                        3 -> zip_url = ProtoAdapter.STRING.decode(reader)
                        4 -> zip_md5 = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return CarBrandExt(
                    recent_result = recent_result,
                    gamble_items = gamble_items,
                    zip_url = zip_url,
                    zip_md5 = zip_md5,
                    unknownFields = unknownFields
                )
            }

            // Redaction drops the unknown fields and redacts each gamble_items element through its
            // own adapter; recent_result and both strings are passed through as they are.
            public override fun redact(`value`: CarBrandExt): CarBrandExt = value.copy(
                gamble_items = value.gamble_items.redactElements(lotteryGameItem.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
