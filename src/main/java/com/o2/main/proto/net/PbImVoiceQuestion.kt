/*
 * Represents a proto3 message holding four text fields, content_one, answer_one, content_two and
 * answer_two, under tags 1 to 4. The companion ADAPTER measures, writes (forwards or in reverse)
 * and reads the wire bytes. An empty string is never written and is the default when reading, so
 * an empty field and a missing field read back the same. Bytes under tags the adapter does not
 * know are kept in unknownFields and written out again, so they survive a decode and re-encode.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString
import java.io.IOException

/**
 * The object cannot be changed after it is built. Every field defaults to "", so an instance built
 * with no arguments encodes to zero bytes.
 */
class PbImVoiceQuestion(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "contentOne", schemaIndex = 0)
    val content_one: String = "",
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "answerOne", schemaIndex = 1)
    val answer_one: String = "",
    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "contentTwo", schemaIndex = 2)
    val content_two: String = "",
    @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "answerTwo", schemaIndex = 3)
    val answer_two: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<PbImVoiceQuestion, Nothing>(ADAPTER, unknownFields) {
    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<PbImVoiceQuestion> = object : ProtoAdapter<PbImVoiceQuestion>(
            FieldEncoding.LENGTH_DELIMITED, 
            PbImVoiceQuestion::class, 
            "type.googleapis.com/o2.net.PbImVoiceQuestion", 
            Syntax.PROTO_3, 
            null, 
            "api/pb_custom_im.proto"
        ) {
            // Uses the same empty-string checks as encode, so the length a parent writes in front
            // of this message matches the bytes actually produced. Example: with only content_one
            // = "hi" this returns 1 tag byte + 1 length byte + 2 = 4.
            override fun encodedSize(value: PbImVoiceQuestion): Int {
                var size = value.unknownFields.size
                if (value.content_one != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.content_one)
                if (value.answer_one != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.answer_one)
                if (value.content_two != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.content_two)
                if (value.answer_two != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.answer_two)
                return size
            }

            // Writes known fields in ascending tag order and appends the kept unknown bytes after
            // them.
            @Throws(IOException::class)
            override fun encode(writer: ProtoWriter, value: PbImVoiceQuestion) {
                if (value.content_one != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.content_one)
                if (value.answer_one != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.answer_one)
                if (value.content_two != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.content_two)
                if (value.answer_two != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.answer_two)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end, so the steps run in mirror order:
            // unknown bytes first, then tags 4 down to 1. The resulting bytes have the same layout
            // as the forward encode.
            @Throws(IOException::class)
            override fun encode(writer: ReverseProtoWriter, value: PbImVoiceQuestion) {
                writer.writeBytes(value.unknownFields)
                if (value.answer_two != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.answer_two)
                if (value.content_two != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.content_two)
                if (value.answer_one != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.answer_one)
                if (value.content_one != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.content_one)
            }

            // Locals start at "" so that any tag absent from the input decodes to the default. If
            // a tag appears twice, the later value overwrites the earlier one.
            @Throws(IOException::class)
            override fun decode(reader: ProtoReader): PbImVoiceQuestion {
                var contentOne: String = ""
                var answerOne: String = ""
                var contentTwo: String = ""
                var answerTwo: String = ""
                // Loops over tags until the end of this message. It returns the bytes gathered by
                // readUnknownField for any tag other than 1 to 4.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> contentOne = ProtoAdapter.STRING.decode(reader)
                        2 -> answerOne = ProtoAdapter.STRING.decode(reader)
                        3 -> contentTwo = ProtoAdapter.STRING.decode(reader)
                        4 -> answerTwo = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PbImVoiceQuestion(
                    content_one = contentOne,
                    answer_one = answerOne,
                    content_two = contentTwo,
                    answer_two = answerTwo,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are dropped. None of the four strings is marked for
            // redaction, so they are kept unchanged.
            override fun redact(value: PbImVoiceQuestion): PbImVoiceQuestion = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }

    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * unknownFields takes part in the comparison. Two messages with equal strings but different
     * unknown bytes are therefore not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbImVoiceQuestion) return false
        if (unknownFields != other.unknownFields) return false
        if (content_one != other.content_one) return false
        if (answer_one != other.answer_one) return false
        if (content_two != other.content_two) return false
        if (answer_two != other.answer_two) return false
        return true
    }

    override fun hashCode(): Int {
        // Cached in Message.hashCode; 0 means not computed yet
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + content_one.hashCode()
            result = result * 37 + answer_one.hashCode()
            result = result * 37 + content_two.hashCode()
            result = result * 37 + answer_two.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Each value goes through Wire's sanitize before the parts are joined into the form
     * PbImVoiceQuestion{...}.
     */
    override fun toString(): String = mutableListOf<String>().apply {
        add("content_one=${sanitize(content_one)}")
        add("answer_one=${sanitize(answer_one)}")
        add("content_two=${sanitize(content_two)}")
        add("answer_two=${sanitize(answer_two)}")
    }.joinToString(prefix = "PbImVoiceQuestion{", separator = ", ", postfix = "}")

    /**
     * Hand-written, since Message is not a data class. Any argument left out keeps the current
     * value, and redact relies on this to replace only unknownFields.
     */
    fun copy(
        content_one: String = this.content_one,
        answer_one: String = this.answer_one,
        content_two: String = this.content_two,
        answer_two: String = this.answer_two,
        unknownFields: ByteString = this.unknownFields,
    ): PbImVoiceQuestion = PbImVoiceQuestion(content_one, answer_one, content_two, answer_two, unknownFields)

}
