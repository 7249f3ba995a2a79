/*
 * Wraps a single string, notify_ent_key, as proto3 field 1 and converts it to and from protobuf
 * bytes, a Parcel and text. An empty string is the default: it is never written, and decode yields
 * it when the tag is missing. The companion ADAPTER keeps encodedSize, both encode paths and
 * decode in step. It holds unknown tags so they survive a round trip.
 */
package cproxy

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

class Notify(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "notifyEntKey",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY,
    )
    val notify_ent_key: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<Notify, Nothing>(ADAPTER, unknownFields) {

    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Notify) return false
        if (unknownFields != other.unknownFields) return false
        // Keys compare by content, and only after the unknown fields have matched.
        if (notify_ent_key != other.notify_ent_key) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Folds the key into the unknown-fields hash with the factor 37 and caches the result
            // in super.hashCode. A zero result is not cached.
            result = result * 37 + notify_ent_key.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val entries = mutableListOf<String>()
        // The key is always listed and passes through sanitize before it is printed.
        entries += "notify_ent_key=${sanitize(notify_ent_key)}"
        return entries.joinToString(prefix = "Notify{", separator = ", ", postfix = "}")
    }

    fun copy(
        notify_ent_key: String = this.notify_ent_key,
        unknownFields: ByteString = this.unknownFields
    ): Notify = Notify(notify_ent_key, unknownFields)

    companion object {
       private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<Notify> = object : ProtoAdapter<Notify>(
            FieldEncoding.LENGTH_DELIMITED,
            Notify::class,
            "type.googleapis.com/cproxy.Notify",
            Syntax.PROTO_3,
            null,
            "common/cproxy.proto"
        ) {
            override fun encodedSize(value: Notify): Int {
                var size = value.unknownFields.size
                // A non-empty key costs a tag byte, a length varint and its UTF-8 bytes, so "abc"
                // adds 1 + 1 + 3 = 5.
                if (value.notify_ent_key != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.notify_ent_key)
                return size
            }

            override fun encode(writer: ProtoWriter, value: Notify) {
                if (value.notify_ent_key != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.notify_ent_key)
                writer.writeBytes(value.unknownFields)
            }

            // Unknown fields are written before the key because ReverseProtoWriter builds
            // backwards. This puts the key first in the output, as in the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: Notify) {
                writer.writeBytes(value.unknownFields)
                if (value.notify_ent_key != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.notify_ent_key)
            }

            override fun decode(reader: ProtoReader): Notify {
                var notify_ent_key: String = ""
                val token = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        // If tag 1 appears more than once, the last value wins.
                        1 -> notify_ent_key = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return Notify(
                        notify_ent_key = notify_ent_key,
                        unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // Keeps notify_ent_key unchanged and drops only the unknown fields.
            override fun redact(value: Notify): Notify = value.copy(
                    unknownFields = ByteString.EMPTY
            )
        }

        // Parcel support goes through ADAPTER's encode and decode.
        @JvmField
        val CREATOR: Parcelable.Creator<Notify> = AndroidMessage.newCreator(ADAPTER)
    }
}
