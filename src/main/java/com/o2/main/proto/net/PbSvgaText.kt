/*
 * PbSvgaText is an immutable proto3 message for one text overlay: a key, text, size, color,
 * alignment and a string-to-string map, plus any wire bytes it did not recognise. Callers build it
 * with the constructor or copy and serialise it through the companion ADAPTER, which sizes,
 * encodes in both writer directions, decodes and redacts it. Scalar fields equal to their default
 * are never written, and decoding starts from those same defaults. As a result, a default value
 * and an absent field read back identically. Equality and the cached hash both cover the retained
 * unknown bytes.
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

class PbSvgaText(
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val key: String = "",
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val text: String = "",
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2
    )
    val size: Int = 0,
    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3
    )
    val color: String = "",
    @WireField(
        tag = 5,
        adapter = "com.o2.main.proto.net.SvgaTextAlignment#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4
    )
    val alignment: SvgaTextAlignment = SvgaTextAlignment.SvgaTextAlignmentLeft,
    message_i18n_texts: Map<String, String> = emptyMap(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbSvgaText, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 6,
        keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "messageI18nTexts",
        schemaIndex = 5
    )
    /**
     * This body property shadows the constructor parameter of the same name, and everything else
     * in the class reads this property. Because it is declared here rather than in the
     * constructor, its wire annotation sits on the backing field.
     */
    val message_i18n_texts: Map<String, String> = immutableCopyOf("message_i18n_texts", message_i18n_texts)
    
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * This always throws, and HIDDEN keeps Kotlin callers from seeing it at all, so changes must
     * go through copy.
     */
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
    
    /**
     * Retained unknown bytes take part in the comparison. Two messages with equal known fields but
     * different unrecognised input are therefore unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbSvgaText) return false
        if (unknownFields != other.unknownFields) return false
        if (key != other.key) return false
        if (text != other.text) return false
        if (size != other.size) return false
        if (color != other.color) return false
        if (alignment != other.alignment) return false
        if (message_i18n_texts != other.message_i18n_texts) return false
        return true
    }
    
    /**
     * The base class's hashCode slot serves as a cache, with 0 meaning not yet computed. A hash
     * that genuinely comes out as 0 is recomputed on every call. Each field is folded in as result
     * * 37 + fieldHash, in declaration order.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + key.hashCode()
            result = result * 37 + text.hashCode()
            result = result * 37 + size.hashCode()
            result = result * 37 + color.hashCode()
            result = result * 37 + alignment.hashCode()
            result = result * 37 + message_i18n_texts.hashCode()
            super.hashCode = result
        }
        return result
    }
    
    /**
     * String fields pass through sanitize, and the map appears only when non-empty. Unknown bytes
     * are never shown.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """key=${sanitize(key)}"""
        result += """text=${sanitize(text)}"""
        result += """size=${size}"""
        result += """color=${sanitize(color)}"""
        result += """alignment=${alignment}"""
        if (message_i18n_texts.isNotEmpty()) result += """message_i18n_texts=${message_i18n_texts}"""
        return result.joinToString(prefix = "PbSvgaText{", separator = ", ", postfix = "}")
    }
    
    fun copy(
        key: String = this.key,
        text: String = this.text,
        size: Int = this.size,
        color: String = this.color,
        alignment: SvgaTextAlignment = this.alignment,
        message_i18n_texts: Map<String, String> = this.message_i18n_texts,
        unknownFields: ByteString = this.unknownFields,
    ): PbSvgaText = PbSvgaText(key, text, size, color, alignment, message_i18n_texts, unknownFields)
    
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PbSvgaText> = object : ProtoAdapter<PbSvgaText>(
            FieldEncoding.LENGTH_DELIMITED, 
            PbSvgaText::class, 
            "type.googleapis.com/o2.net.PbSvgaText", 
            Syntax.PROTO_3, 
            null, 
            "api/pb_resource.proto"
        ) {
            // This adapter is built on first use and shared by sizing, both encoders and decode,
            // which keeps map entries framed the same way in each.
            private val mapAdapter: ProtoAdapter<Map<String, String>> by lazy { newMapAdapter(STRING, STRING) }
            
            // This sum must match exactly what encode writes, using the same skip conditions field
            // by field. A change to one encoder's condition without the others would corrupt
            // length prefixes.
            override fun encodedSize(value: PbSvgaText): Int {
                var size = value.unknownFields.size
                if (value.key != "") size += STRING.encodedSizeWithTag(1, value.key)
                if (value.text != "") size += STRING.encodedSizeWithTag(2, value.text)
                // Size is a uint32 on the wire, so a negative Int is encoded as its unsigned
                // 32-bit value rather than as a signed number.
                if (value.size != 0) size += UINT32.encodedSizeWithTag(3, value.size)
                if (value.color != "") size += STRING.encodedSizeWithTag(4, value.color)
                if (value.alignment != SvgaTextAlignment.SvgaTextAlignmentLeft) size += SvgaTextAlignment.ADAPTER.encodedSizeWithTag(5, value.alignment)
                size += mapAdapter.encodedSizeWithTag(6, value.message_i18n_texts)
                return size
            }
            
            // Fields are written in ascending tag order, and the unrecognised bytes kept from
            // decoding are appended last.
            override fun encode(writer: ProtoWriter, value: PbSvgaText) {
                if (value.key != "") STRING.encodeWithTag(writer, 1, value.key)
                if (value.text != "") STRING.encodeWithTag(writer, 2, value.text)
                if (value.size != 0) UINT32.encodeWithTag(writer, 3, value.size)
                if (value.color != "") STRING.encodeWithTag(writer, 4, value.color)
                if (value.alignment != SvgaTextAlignment.SvgaTextAlignmentLeft) SvgaTextAlignment.ADAPTER.encodeWithTag(writer, 5, value.alignment)
                mapAdapter.encodeWithTag(writer, 6, value.message_i18n_texts)
                writer.writeBytes(value.unknownFields)
            }
            
            // A reverse writer fills its buffer back to front, so these steps run in exactly the
            // opposite order of the forward encoder. That yields the same byte layout: known
            // fields by ascending tag, then unknown bytes.
            override fun encode(writer: ReverseProtoWriter, value: PbSvgaText) {
                writer.writeBytes(value.unknownFields)
                mapAdapter.encodeWithTag(writer, 6, value.message_i18n_texts)
                if (value.alignment != SvgaTextAlignment.SvgaTextAlignmentLeft) SvgaTextAlignment.ADAPTER.encodeWithTag(writer, 5, value.alignment)
                if (value.color != "") STRING.encodeWithTag(writer, 4, value.color)
                if (value.size != 0) UINT32.encodeWithTag(writer, 3, value.size)
                if (value.text != "") STRING.encodeWithTag(writer, 2, value.text)
                if (value.key != "") STRING.encodeWithTag(writer, 1, value.key)
            }
            
            // For scalar tags, the last occurrence in the input wins. Repeated tag 6 entries
            // accumulate instead, and a later entry with an already-seen key replaces the earlier
            // value.
            override fun decode(reader: ProtoReader): PbSvgaText {
                var key: String = ""
                var text: String = ""
                var size: Int = 0
                var color: String = ""
                var alignment: SvgaTextAlignment = SvgaTextAlignment.SvgaTextAlignmentLeft
                val message_i18n_texts: MutableMap<String, String> = mutableMapOf()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> key = STRING.decode(reader)
                        2 -> text = STRING.decode(reader)
                        3 -> size = UINT32.decode(reader)
                        4 -> color = STRING.decode(reader)
                        // An alignment number with no known constant is kept as an unknown varint
                        // field, so re-encoding still emits it. Alignment then keeps its prior
                        // value, which is Left unless an earlier tag 5 set it.
                        5 -> try {
                            alignment = SvgaTextAlignment.ADAPTER.decode(reader)
                        } catch (e: EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        6 -> message_i18n_texts.putAll(mapAdapter.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PbSvgaText(
                    key = key,
                    text = text,
                    size = size,
                    color = color,
                    alignment = alignment,
                    message_i18n_texts = message_i18n_texts,
                    unknownFields = unknownFields
                )
            }
            
            // Only the unknown bytes are dropped, because no field here is marked for redaction;
            // key, text and every other known value survive unchanged.
            override fun redact(value: PbSvgaText): PbSvgaText = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
        
        // The constant 0 fixes the serialization id for Java serialization of this message.
        private const val serialVersionUID: Long = 0L
    }
}
