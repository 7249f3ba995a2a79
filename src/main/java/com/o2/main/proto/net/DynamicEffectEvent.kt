/*
 * Carries an effect event as three proto3 scalars: an Int event code, a uid string and a Long
 * time, plus any unrecognised tags in unknownFields. The companion ADAPTER converts it to and from
 * protobuf bytes. encodedSize and both encode methods skip any field equal to 0 or the empty
 * string, and decode starts from those same defaults. Leaving a field out and sending its default
 * therefore decode to equal instances. Unknown tags read by decode are written back after the
 * known fields.
 */
package com.o2.main.proto.net

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * 动效事件
 */
class DynamicEffectEvent(
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val event: Int = 0,
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val uid: String = "",
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    val time: Long = 0L,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<DynamicEffectEvent, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws AssertionError, so a changed event must come from copy or the constructor.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Returns a new instance with only the named arguments changed; unknownFields carry over
     * unless replaced.
     */
    fun copy(
        event: Int = this.event,
        uid: String = this.uid,
        time: Long = this.time,
        unknownFields: ByteString = this.unknownFields,
    ): DynamicEffectEvent = DynamicEffectEvent(event, uid, time, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DynamicEffectEvent) return false
        // unknownFields are compared first, so events with equal event, uid and time but different
        // unrecognised tags are not equal.
        if (unknownFields != other.unknownFields) return false
        if (event != other.event) return false
        if (uid != other.uid) return false
        if (time != other.time) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode caches the result, and 0 means not yet computed. A hash that really comes
        // out as 0 is recomputed on each call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + event.hashCode()
            result = result * 37 + uid.hashCode()
            result = result * 37 + time.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // All three fields are always printed, defaults included. Only uid goes through sanitize.
        result += """event=$event"""
        result += """uid=${sanitize(uid)}"""
        result += """time=$time"""
        return result.joinToString(prefix = "DynamicEffectEvent{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<DynamicEffectEvent> = object :
                ProtoAdapter<DynamicEffectEvent>(
            FieldEncoding.LENGTH_DELIMITED, 
            DynamicEffectEvent::class, 
            "type.googleapis.com/o2.net.DynamicEffectEvent",
            PROTO_3, 
            null, 
            "api/pb_game.proto"
        ) {
            override fun encodedSize(value: DynamicEffectEvent): Int {
                var size = value.unknownFields.size
                // event 5 takes 1 key byte plus 1 varint byte, 2 in total. A negative event is
                // written as a 10-byte varint, 11 in total.
                if (value.event != 0) size +=
                    ProtoAdapter.INT32.encodedSizeWithTag(1, value.event)
                if (value.uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.uid)
                // time 300 needs a 2-byte varint, so it adds 3 bytes with its key.
                if (value.time != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.time)
                return size
            }

            override fun encode(writer: ProtoWriter, value: DynamicEffectEvent) {
                if (value.event != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.event)
                if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.uid)
                if (value.time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.time)
                // Unknown tags follow the known ones, in the order decode collected them.
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: DynamicEffectEvent) {
                // The reverse writer fills output from the end, so it writes unknownFields first
                // and then tags 3, 2, 1. This gives the same byte order as the forward encode.
                writer.writeBytes(value.unknownFields)
                if (value.time != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.time)
                if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.uid)
                if (value.event != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.event)
            }

            override fun decode(reader: ProtoReader): DynamicEffectEvent {
                var event: Int = 0
                var uid: String = ""
                var time: Long = 0L
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A tag seen twice keeps its last value, because each case simply
                        // overwrites the local.
                        1 -> event = ProtoAdapter.INT32.decode(reader)
                        2 -> uid = ProtoAdapter.STRING.decode(reader)
                        3 -> time = ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return DynamicEffectEvent(
                    event = event,
                    uid = uid,
                    time = time,
                    unknownFields = unknownFields
                )
            }

            // Only unknownFields are cleared; event, uid and time pass through unchanged.
            override fun redact(value: DynamicEffectEvent): DynamicEffectEvent =
                value.copy(unknownFields = ByteString.EMPTY)
        }

        private const val serialVersionUID: Long = 0L
    }
}
