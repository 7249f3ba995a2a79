/*
 * Holds an immutable proto3 response of nine scalar and enum fields plus a string-to-string map,
 * and the adapter that converts it to and from protobuf bytes. Decoding runs through
 * ADAPTER.decode, which fills locals with proto3 defaults, overwrites them tag by tag and then
 * builds the message. Encoding runs through encodedSize and one of two encode overloads, and these
 * skip any field that still holds its default. Unrecognised tags and enum numbers with no matching
 * constant are kept as raw bytes in unknownFields, so they are written back on re-encode. equals
 * and hashCode read all ten fields plus unknownFields, so a new field has to be added there, in
 * toString, in copy and in every adapter method.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Each default matches the value the adapter omits on encode and restores on decode, so a message
 * built from defaults encodes to nothing beyond its unknownFields bytes. condition is a plain
 * constructor parameter here; the stored property is declared in the class body.
 */
class GetInfoResp(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val switch: Boolean = false,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "iconUrl",
        schemaIndex = 1
    )
    val icon_url: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "windowUrl",
        schemaIndex = 2
    )
    val window_url: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "todayProfit",
        schemaIndex = 3
    )
    val today_profit: Long = 0L,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "tomorrowProfit",
        schemaIndex = 4
    )
    val tomorrow_profit: Long = 0L,
    @field:WireField(
        tag = 6,
        adapter = "com.o2.main.proto.net.ReceiveState#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "receiveState",
        schemaIndex = 5
    )
    val receive_state: ReceiveState = ReceiveState.RECEIVE_STATE_CAN_RECEIVE,
    @field:WireField(
        tag = 7,
        adapter = "com.o2.main.proto.net.ReceiveMethod#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "receiveMethod",
        schemaIndex = 6
    )
    val receive_method: ReceiveMethod = ReceiveMethod.RECEIVE_METHOD_NONE,
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 7
    )
    val countdown: Long = 0L,
    @field:WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 8
    )
    val ratio: String = "",
    condition: Map<String, String> = emptyMap(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetInfoResp, Nothing>(ADAPTER, unknownFields) {
    // This annotation has no OMIT_IDENTITY label because a map has no single default value to
    // skip. The map adapter writes one tag-10 entry per key, so an empty map adds no bytes.
    @field:WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 9
    )
    // The argument goes through Wire's immutableCopyOf under the name "condition" rather than
    // being stored directly. decode passes its own mutable map into this constructor.
    val condition: Map<String, String> = immutableCopyOf("condition", condition)

    // Calling this always throws, so copy is the only way to derive a changed instance.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // unknownFields is compared first, so two messages with equal known fields but different
    // unrecognised bytes are not equal.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetInfoResp) return false
        if (unknownFields != other.unknownFields) return false
        if (switch != other.switch) return false
        if (icon_url != other.icon_url) return false
        if (window_url != other.window_url) return false
        if (today_profit != other.today_profit) return false
        if (tomorrow_profit != other.tomorrow_profit) return false
        if (receive_state != other.receive_state) return false
        if (receive_method != other.receive_method) return false
        if (countdown != other.countdown) return false
        if (ratio != other.ratio) return false
        if (condition != other.condition) return false
        return true
    }

    // The result is cached in the inherited hashCode field, and 0 means "not yet computed". A
    // message whose hash works out to exactly 0 is recomputed on every call. The cache relies on
    // every field being a read-only val.
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies by 37 before adding the next field's hash, and Int overflow
            // simply wraps. Fields are folded in tag order, the same order equals checks them.
            result = result * 37 + switch.hashCode()
            result = result * 37 + icon_url.hashCode()
            result = result * 37 + window_url.hashCode()
            result = result * 37 + today_profit.hashCode()
            result = result * 37 + tomorrow_profit.hashCode()
            result = result * 37 + receive_state.hashCode()
            result = result * 37 + receive_method.hashCode()
            result = result * 37 + countdown.hashCode()
            result = result * 37 + ratio.hashCode()
            result = result * 37 + condition.hashCode()
            hashCode = result
        }
        return result
    }

    // String fields go through sanitize, and unknownFields is not printed.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """switch=$switch"""
        result += """icon_url=${sanitize(icon_url)}"""
        result += """window_url=${sanitize(window_url)}"""
        result += """today_profit=$today_profit"""
        result += """tomorrow_profit=$tomorrow_profit"""
        result += """receive_state=$receive_state"""
        result += """receive_method=$receive_method"""
        result += """countdown=$countdown"""
        result += """ratio=${sanitize(ratio)}"""
        // condition is printed only when it has entries, while the nine scalar fields are printed
        // even when they hold their defaults.
        if (condition.isNotEmpty()) result += """condition=$condition"""
        return result.joinToString(prefix = "GetInfoResp{", separator = ", ", postfix = "}")
    }

    // Each argument defaults to the current value, so copy(ratio = "x") changes only ratio. A
    // passed condition map goes back through the constructor and immutableCopyOf.
    fun copy(
        switch: Boolean = this.switch,
        icon_url: String = this.icon_url,
        window_url: String = this.window_url,
        today_profit: Long = this.today_profit,
        tomorrow_profit: Long = this.tomorrow_profit,
        receive_state: ReceiveState = this.receive_state,
        receive_method: ReceiveMethod = this.receive_method,
        countdown: Long = this.countdown,
        ratio: String = this.ratio,
        condition: Map<String, String> = this.condition,
        unknownFields: ByteString = this.unknownFields,
    ): GetInfoResp = GetInfoResp(
        switch,
        icon_url,
        window_url,
        today_profit,
        tomorrow_profit,
        receive_state,
        receive_method,
        countdown,
        ratio,
        condition,
        unknownFields
    )

    companion object {
        // @JvmField exposes ADAPTER as a static field for Java callers. The same instance is
        // passed to the Message superclass by every constructor call. The arguments declare
        // length-delimited encoding when nested, the type URL, proto3 syntax and the source .proto
        // path.
        @JvmField
        val ADAPTER: ProtoAdapter<GetInfoResp> = object : ProtoAdapter<GetInfoResp>(
            FieldEncoding.LENGTH_DELIMITED,
            GetInfoResp::class,
            "type.googleapis.com/o2.net.gameprofitsaving.GetInfoResp",
            Syntax.PROTO_3,
            null,
            "api/game_profit_saving.proto"
        ) {
            // The map adapter is created on first use and reused after that. Both keys and values
            // are encoded as protobuf strings.
            private val conditionAdapter: ProtoAdapter<Map<String, String>> by lazy {
                ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING)
            }

            // The total has to equal the number of bytes encode writes, because it is used when a
            // length prefix is needed. For example, icon_url = "ab" adds 4 bytes: one key byte for
            // tag 2 with wire type 2, one length byte and two data bytes.
            override fun encodedSize(value: GetInfoResp): Int {
                var size = value.unknownFields.size
                // The skip conditions here must match the two encode methods exactly. Otherwise
                // the computed size and the bytes actually written would disagree.
                if (value.switch != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.switch)
                if (value.icon_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.icon_url)
                if (value.window_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.window_url)
                if (value.today_profit != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.today_profit)
                if (value.tomorrow_profit != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.tomorrow_profit)
                // An enum equal to its default constant is not written. decode restores that same
                // constant when tag 6 or tag 7 is absent.
                if (value.receive_state != ReceiveState.RECEIVE_STATE_CAN_RECEIVE) size += ReceiveState.ADAPTER.encodedSizeWithTag(6, value.receive_state)
                if (value.receive_method != ReceiveMethod.RECEIVE_METHOD_NONE) size += ReceiveMethod.ADAPTER.encodedSizeWithTag(7, value.receive_method)
                if (value.countdown != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(8, value.countdown)
                if (value.ratio != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.ratio)
                // No default check is applied to the map, because the map adapter sizes each entry
                // itself.
                size += conditionAdapter.encodedSizeWithTag(10, value.condition)
                return size
            }

            // The forward writer emits fields in ascending tag order, 1 through 10, and then
            // appends the raw unknownFields bytes.
            override fun encode(writer: ProtoWriter, value: GetInfoResp) {
                if (value.switch != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.switch)
                if (value.icon_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.icon_url)
                if (value.window_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.window_url)
                if (value.today_profit != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.today_profit)
                if (value.tomorrow_profit != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.tomorrow_profit)
                if (value.receive_state != ReceiveState.RECEIVE_STATE_CAN_RECEIVE) ReceiveState.ADAPTER.encodeWithTag(writer, 6, value.receive_state)
                if (value.receive_method != ReceiveMethod.RECEIVE_METHOD_NONE) ReceiveMethod.ADAPTER.encodeWithTag(writer, 7, value.receive_method)
                if (value.countdown != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.countdown)
                if (value.ratio != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.ratio)
                conditionAdapter.encodeWithTag(writer, 10, value.condition)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter builds its output from the end backwards. Writing unknownFields
            // first and then tags 10 down to 1 yields the same byte order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: GetInfoResp) {
                writer.writeBytes(value.unknownFields)
                conditionAdapter.encodeWithTag(writer, 10, value.condition)
                if (value.ratio != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.ratio)
                if (value.countdown != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.countdown)
                if (value.receive_method != ReceiveMethod.RECEIVE_METHOD_NONE) ReceiveMethod.ADAPTER.encodeWithTag(writer, 7, value.receive_method)
                if (value.receive_state != ReceiveState.RECEIVE_STATE_CAN_RECEIVE) ReceiveState.ADAPTER.encodeWithTag(writer, 6, value.receive_state)
                if (value.tomorrow_profit != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.tomorrow_profit)
                if (value.today_profit != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.today_profit)
                if (value.window_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.window_url)
                if (value.icon_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.icon_url)
                if (value.switch != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.switch)
            }

            // Repeated scalar tags keep the last value read, because each occurrence simply
            // reassigns the local.
            override fun decode(reader: ProtoReader): GetInfoResp {
                // Locals start at proto3 defaults, so any tag missing from the input leaves its
                // field at the default.
                var switch: Boolean = false
                var icon_url: String = ""
                var window_url: String = ""
                var today_profit: Long = 0L
                var tomorrow_profit: Long = 0L
                var receive_state: ReceiveState = ReceiveState.RECEIVE_STATE_CAN_RECEIVE
                var receive_method: ReceiveMethod = ReceiveMethod.RECEIVE_METHOD_NONE
                var countdown: Long = 0L
                var ratio: String = ""
                // A mutable map lets several tag-10 entries accumulate. A key that appears twice
                // keeps the value from the later putAll.
                val condition = mutableMapOf<String, String>()
                // The token returned here must be passed to endMessageAndGetUnknownFields below to
                // close this message and collect its unknown bytes.
                val token = reader.beginMessage()
                while (true) {
                    // nextTag returns -1 when the message ends. Any tag outside 1 to 10 goes
                    // through readUnknownField, which keeps it for re-encoding.
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        1 -> switch = ProtoAdapter.BOOL.decode(reader)
                        2 -> icon_url = ProtoAdapter.STRING.decode(reader)
                        3 -> window_url = ProtoAdapter.STRING.decode(reader)
                        4 -> today_profit = ProtoAdapter.INT64.decode(reader)
                        5 -> tomorrow_profit = ProtoAdapter.INT64.decode(reader)
                        // If the number has no matching ReceiveState constant (say 99),
                        // receive_state stays at its default. The number 99 is then recorded as a
                        // varint under tag 6 in unknownFields, so it is written back on the next
                        // encode.
                        6 -> try {
                            receive_state = ReceiveState.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        // Same fallback as tag 6: an unmatched ReceiveMethod number leaves the
                        // default in place and is kept as a tag-7 varint.
                        7 -> try {
                            receive_method = ReceiveMethod.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        8 -> countdown = ProtoAdapter.INT64.decode(reader)
                        9 -> ratio = ProtoAdapter.STRING.decode(reader)
                        10 -> condition.putAll(conditionAdapter.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The decoded map goes through the constructor's immutableCopyOf. The unknown
                // bytes gathered since beginMessage become the unknownFields of the new message.
                return GetInfoResp(
                    switch = switch,
                    icon_url = icon_url,
                    window_url = window_url,
                    today_profit = today_profit,
                    tomorrow_profit = tomorrow_profit,
                    receive_state = receive_state,
                    receive_method = receive_method,
                    countdown = countdown,
                    ratio = ratio,
                    condition = condition,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // Only unknownFields is cleared; all ten known fields are kept unchanged in the
            // redacted copy.
            override fun redact(value: GetInfoResp): GetInfoResp = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // This is a fixed serialization version id for the message class.
        private const val serialVersionUID: Long = 0L
    }
}
