/*
 * Represents one voice changer entry as an immutable proto3 message with an id, a map of localized
 * names, an icon and a voice value, and keeps any bytes it does not recognize in unknownFields so
 * they survive a decode and re-encode. The companion ADAPTER is the codec: encodedSize and both
 * encode overloads write the fields by tag and skip empty strings, while decode accepts tags in
 * any order and builds the instance through the constructor. equals, hashCode and toString all
 * look at the four fields, and equals and hashCode also look at unknownFields.
 */
package zalnerix.voicecchanger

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

class VoiceChangerItem(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "voiceChangerId",
        schemaIndex = 0,
    )
    val voice_changer_id: String = "",
    name_i18n: Map<String, String> = emptyMap(),
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    val icon: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "voiceValue",
        schemaIndex = 3,
    )
    val voice_value: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<VoiceChangerItem, Nothing>(ADAPTER, unknownFields) {
    /**
     * voice_changer_id用の多言語対応化した名前
     */
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "nameI18n",
        schemaIndex = 1,
    )
    /**
     * Unlike the three string fields, this one has no OMIT_IDENTITY label, and the adapter writes
     * it without an emptiness check.
     */
    val name_i18n: Map<String, String> = immutableCopyOf("name_i18n", name_i18n)

    /**
     * Calling this always throws AssertionError, so changed instances must be made with copy
     * instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is VoiceChangerItem) return false
        // unknownFields count toward equality, so two items with identical fields but different
        // retained unknown bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (voice_changer_id != other.voice_changer_id) return false
        if (name_i18n != other.name_i18n) return false
        if (icon != other.icon) return false
        if (voice_value != other.voice_value) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so
        // a message whose hash really is 0 is recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies by 37 and adds the next field's hash; for example, an
            // unknownFields hash of 0 and an id hash of 5 give 0 * 37 + 5 = 5 before the map is
            // mixed in.
            result = result * 37 + voice_changer_id.hashCode()
            result = result * 37 + name_i18n.hashCode()
            result = result * 37 + icon.hashCode()
            result = result * 37 + voice_value.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """voice_changer_id=${sanitize(voice_changer_id)}"""
        // The map is printed only when it is non-empty, while the three strings always appear,
        // passed through sanitize, even when they are empty.
        if (name_i18n.isNotEmpty()) result += """name_i18n=$name_i18n"""
        result += """icon=${sanitize(icon)}"""
        result += """voice_value=${sanitize(voice_value)}"""
        return result.joinToString(prefix = "VoiceChangerItem{", separator = ", ", postfix = "}")
    }

    /**
     * The defaults keep every current value, and redact relies on this to replace only
     * unknownFields.
     */
    fun copy(
        voice_changer_id: String = this.voice_changer_id,
        name_i18n: Map<String, String> = this.name_i18n,
        icon: String = this.icon,
        voice_value: String = this.voice_value,
        unknownFields: ByteString = this.unknownFields,
    ): VoiceChangerItem = VoiceChangerItem(voice_changer_id, name_i18n, icon, voice_value, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<VoiceChangerItem> = object : ProtoAdapter<VoiceChangerItem>(
            FieldEncoding.LENGTH_DELIMITED,
            VoiceChangerItem::class,
            "type.googleapis.com/zalnerix.voicecchanger.VoiceChangerItem",
            Syntax.PROTO_3,
            null,
            "api/voice_changer_svc.proto"
        ) {
            // The map adapter is built lazily on first use and then reused for sizing, encoding
            // and decoding.
            private val name_i18nAdapter: ProtoAdapter<Map<String, String>> by lazy { ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING) }
            override fun encodedSize(value: VoiceChangerItem): Int {
                var size = value.unknownFields.size
                // Empty strings are the proto3 default and are not written, so every check here
                // must match encode exactly or the computed size will disagree with the bytes
                // actually written.
                if (value.voice_changer_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.voice_changer_id)
                size += name_i18nAdapter.encodedSizeWithTag(2, value.name_i18n)
                if (value.icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.icon)
                if (value.voice_value != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.voice_value)
                return size
            }

            override fun encode(writer: ProtoWriter, value: VoiceChangerItem) {
                // Fields go out in ascending tag order, and the retained unknown bytes are
                // appended after them.
                if (value.voice_changer_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.voice_changer_id)
                name_i18nAdapter.encodeWithTag(writer, 2, value.name_i18n)
                if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.icon)
                if (value.voice_value != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.voice_value)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: VoiceChangerItem) {
                // A ReverseProtoWriter builds its output from back to front, so the calls run in
                // mirror order, from unknownFields down to tag 1, and produce the same layout as
                // the forward encode.
                writer.writeBytes(value.unknownFields)
                if (value.voice_value != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.voice_value)
                if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.icon)
                name_i18nAdapter.encodeWithTag(writer, 2, value.name_i18n)
                if (value.voice_changer_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.voice_changer_id)
            }

            override fun decode(reader: ProtoReader): VoiceChangerItem {
                var voice_changer_id: String = ""
                val name_i18n = mutableMapOf<String, String>()
                var icon: String = ""
                var voice_value: String = ""
                // forEachTag returns the bytes of every tag passed to readUnknownField, and these
                // become the new message's unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A repeated tag overwrites the earlier value, so the last occurrence
                        // wins.
                        1 -> voice_changer_id = ProtoAdapter.STRING.decode(reader)
                        // Each decoded tag-2 chunk is merged into a single map, and a later entry
                        // with the same key replaces the earlier one.
                        2 -> name_i18n.putAll(name_i18nAdapter.decode(reader))
                        3 -> icon = ProtoAdapter.STRING.decode(reader)
                        4 -> voice_value = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return VoiceChangerItem(
                    voice_changer_id = voice_changer_id,
                    name_i18n = name_i18n,
                    icon = icon,
                    voice_value = voice_value,
                    unknownFields = unknownFields
                )
            }

            // Redaction keeps all four fields and drops only the unknown bytes.
            override fun redact(value: VoiceChangerItem): VoiceChangerItem = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // The serialization version is fixed at 0.
        private const val serialVersionUID: Long = 0L
    }
}
