/*
 * Holds one voice changer entry as an immutable proto3 message and converts it to and from
 * protobuf bytes. The companion ADAPTER does all the byte work. Its size and encode methods skip
 * string, enum and message fields that hold their default value. Its decode method rebuilds an
 * instance field by field, keeping bytes it does not recognise. Instances are changed only through
 * copy, which calls the constructor again. Equality, hashing and text output cover the seven
 * fields plus the kept unknown bytes, so a new field must be added to all of them and to the
 * adapter together.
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
 * 变声器配置项
 *
 * @param voice_changer_id 变声器ID (voice_changer_id)
 * @param name_i18n 名称, 国际化 (name_i18n)
 * @param icon 图标 (icon)
 * @param voice_value 变声值 (voice_value)
 * @param effect_type 变声效果系列类型 (effect_type)
 * @param effect_config 效果具体配置 (effect_config)
 * @param provider 提供者 (provider)
 */
class VoiceChangerItem(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "voiceChangerId", schemaIndex = 0)
    val voice_changer_id: String = "",
    name_i18n: Map<String, String> = emptyMap(),
    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 2)
    val icon: String = "",
    @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "voiceValue", schemaIndex = 3)
    val voice_value: String = "",
    @field:WireField(tag = 6, adapter = "com.o2.main.proto.net.VoiceChangerEffectType#ADAPTER", label = WireField.Label.OMIT_IDENTITY, jsonName = "effectType", schemaIndex = 4)
    val effect_type: VoiceChangerEffectType = VoiceChangerEffectType.VOICE_CHANGER_EFFECT_TYPE_UNSPECIFIED,
    @field:WireField(tag = 7, adapter = "com.o2.main.proto.net.VoiceChangerEffectConfig#ADAPTER", label = WireField.Label.OMIT_IDENTITY, jsonName = "effectConfig", schemaIndex = 5)
    val effect_config: VoiceChangerEffectConfig? = null,
    @field:WireField(tag = 8, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 6)
    val provider: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<VoiceChangerItem, Nothing>(ADAPTER, unknownFields) {

    /**
     * Declared in the class body instead of the constructor so the incoming map, including the
     * mutable map built by decode, passes through immutableCopyOf before it is stored.
     */
    @field:WireField(tag = 2, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "nameI18n", schemaIndex = 1)
    val name_i18n: Map<String, String> = immutableCopyOf("name_i18n", name_i18n)

    /**
     * Always throws, so new values must come from the constructor or copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Every argument defaults to the current value, so copy(icon = "x") changes only icon and
     * keeps the unknown bytes.
     */
    fun copy(
        voice_changer_id: String = this.voice_changer_id,
        name_i18n: Map<String, String> = this.name_i18n,
        icon: String = this.icon,
        voice_value: String = this.voice_value,
        effect_type: VoiceChangerEffectType = this.effect_type,
        effect_config: VoiceChangerEffectConfig? = this.effect_config,
        provider: String = this.provider,
        unknownFields: ByteString = this.unknownFields,
    ): VoiceChangerItem = VoiceChangerItem(
        voice_changer_id = voice_changer_id,
        name_i18n = name_i18n,
        icon = icon,
        voice_value = voice_value,
        effect_type = effect_type,
        effect_config = effect_config,
        provider = provider,
        unknownFields = unknownFields
    )

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is VoiceChangerItem) return false
        // Unknown bytes are compared first, so two items with equal known fields but different
        // unrecognised data are not equal.
        if (unknownFields != other.unknownFields) return false
        if (voice_changer_id != other.voice_changer_id) return false
        if (name_i18n != other.name_i18n) return false
        if (icon != other.icon) return false
        if (voice_value != other.voice_value) return false
        if (effect_type != other.effect_type) return false
        if (effect_config != other.effect_config) return false
        if (provider != other.provider) return false
        return true
    }

    override fun hashCode(): Int {
        // The value is cached in the inherited hashCode field, and 0 means not yet computed. A
        // hash that really works out to 0 is therefore recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + voice_changer_id.hashCode()
            result = result * 37 + name_i18n.hashCode()
            result = result * 37 + icon.hashCode()
            result = result * 37 + voice_value.hashCode()
            result = result * 37 + effect_type.hashCode()
            // A null effect_config adds 0 instead of failing.
            result = result * 37 + (effect_config?.hashCode() ?: 0)
            result = result * 37 + provider.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Strings go through sanitize, while the map is printed as is.
        result += """voice_changer_id=${sanitize(voice_changer_id)}"""
        // Empty name_i18n and null effect_config are left out of the text. Empty strings and the
        // UNSPECIFIED effect type are still shown.
        if (name_i18n.isNotEmpty()) result += """name_i18n=$name_i18n"""
        result += """icon=${sanitize(icon)}"""
        result += """voice_value=${sanitize(voice_value)}"""
        result += """effect_type=$effect_type"""
        if (effect_config != null) result += """effect_config=$effect_config"""
        result += """provider=${sanitize(provider)}"""
        return result.joinToString(prefix = "VoiceChangerItem{", separator = ", ", postfix = "}")
    }

    companion object {
        /**
         * The other message types name their adapters as "...#ADAPTER" in annotations, and the
         * constructor hands this one to Message. It must therefore stay a static field with this
         * name.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<VoiceChangerItem> = object : ProtoAdapter<VoiceChangerItem>(
            FieldEncoding.LENGTH_DELIMITED,
            VoiceChangerItem::class,
            "type.googleapis.com/zalnerix.voicechanger.VoiceChangerItem",
            Syntax.PROTO_3,
            null,
            "api/voice_changer_svc.proto"
        ) {
            // The string-to-string map adapter is built once, on first use, and shared by every
            // encode and decode call.
            private val mapAdapterLazy = lazy { ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING) }
            private val mapAdapter: ProtoAdapter<Map<String, String>> by mapAdapterLazy

            // Must add up exactly what encode writes. Each string costs its tag byte, a length
            // varint and its UTF-8 bytes, so voice_changer_id "ab" adds 1 + 1 + 2 = 4.
            override fun encodedSize(value: VoiceChangerItem): Int {
                var size = value.unknownFields.size
                if (value.voice_changer_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.voice_changer_id)
                // The map has no default check here. Its entries are written one by one as
                // repeated tag-2 records, so an empty map adds nothing.
                size += mapAdapter.encodedSizeWithTag(2, value.name_i18n)
                if (value.icon != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.icon)
                if (value.voice_value != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.voice_value)
                if (value.effect_type != VoiceChangerEffectType.VOICE_CHANGER_EFFECT_TYPE_UNSPECIFIED) size += VoiceChangerEffectType.ADAPTER.encodedSizeWithTag(6, value.effect_type)
                if (value.effect_config != null) size += VoiceChangerEffectConfig.ADAPTER.encodedSizeWithTag(7, value.effect_config)
                if (value.provider != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.provider)
                return size
            }

            // Fields go out in tag order, and the kept unknown bytes are appended last.
            override fun encode(writer: ProtoWriter, value: VoiceChangerItem) {
                if (value.voice_changer_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.voice_changer_id)
                mapAdapter.encodeWithTag(writer, 2, value.name_i18n)
                if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.icon)
                if (value.voice_value != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.voice_value)
                if (value.effect_type != VoiceChangerEffectType.VOICE_CHANGER_EFFECT_TYPE_UNSPECIFIED) VoiceChangerEffectType.ADAPTER.encodeWithTag(writer, 6, value.effect_type)
                if (value.effect_config != null) VoiceChangerEffectConfig.ADAPTER.encodeWithTag(writer, 7, value.effect_config)
                if (value.provider != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.provider)
                writer.writeBytes(value.unknownFields)
            }

            // A reverse writer fills its buffer from the end, so fields are written here in
            // descending tag order with the unknown bytes first. The output then matches the
            // forward encoder.
            override fun encode(writer: ReverseProtoWriter, value: VoiceChangerItem) {
                writer.writeBytes(value.unknownFields)
                if (value.provider != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.provider)
                if (value.effect_config != null) VoiceChangerEffectConfig.ADAPTER.encodeWithTag(writer, 7, value.effect_config)
                if (value.effect_type != VoiceChangerEffectType.VOICE_CHANGER_EFFECT_TYPE_UNSPECIFIED) VoiceChangerEffectType.ADAPTER.encodeWithTag(writer, 6, value.effect_type)
                if (value.voice_value != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.voice_value)
                if (value.icon != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.icon)
                mapAdapter.encodeWithTag(writer, 2, value.name_i18n)
                if (value.voice_changer_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.voice_changer_id)
            }

            // The locals start at the proto3 defaults, so a field absent from the input keeps its
            // default.
            override fun decode(reader: ProtoReader): VoiceChangerItem {
                var voice_changer_id = ""
                var name_i18n = mutableMapOf<String, String>()
                var icon = ""
                var voice_value = ""
                var effect_type = VoiceChangerEffectType.VOICE_CHANGER_EFFECT_TYPE_UNSPECIFIED
                var effect_config: VoiceChangerEffectConfig? = null
                var provider = ""
                // The token from beginMessage must be returned to endMessageAndGetUnknownFields
                // below, which collects the bytes skipped inside this message.
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    when (tag) {
                        -1 -> break
                        1 -> voice_changer_id = ProtoAdapter.STRING.decode(reader)
                        // Each map entry arrives as its own tag-2 record, so entries are merged. A
                        // repeated key keeps the value that came last.
                        2 -> name_i18n.putAll(mapAdapter.decode(reader))
                        3 -> icon = ProtoAdapter.STRING.decode(reader)
                        4 -> voice_value = ProtoAdapter.STRING.decode(reader)
                        // An enum number with no matching constant leaves effect_type at
                        // UNSPECIFIED and is kept as a varint unknown field. Re-encoding therefore
                        // writes it back.
                        6 -> try { effect_type = VoiceChangerEffectType.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) { reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong()) }
                        7 -> effect_config = VoiceChangerEffectConfig.ADAPTER.decode(reader)
                        // For the scalar and message tags, a tag that appears twice keeps the last
                        // value read. Tag 5 is not declared, so it goes to the else branch like
                        // any unrecognised tag.
                        8 -> provider = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return VoiceChangerItem(
                    voice_changer_id = voice_changer_id,
                    name_i18n = name_i18n,
                    icon = icon,
                    voice_value = voice_value,
                    effect_type = effect_type,
                    effect_config = effect_config,
                    provider = provider,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // Only effect_config is redacted further, through its own adapter, and unknown bytes
            // are dropped. The string fields and the map are kept as they are.
            override fun redact(value: VoiceChangerItem): VoiceChangerItem = value.copy(
                effect_config = value.effect_config?.let(VoiceChangerEffectConfig.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * A fixed version number for Java serialization.
         */
        private const val serialVersionUID: Long = 0L
    }
}
