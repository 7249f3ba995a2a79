/*
 * Holds four optional string fields as a proto3 message and converts it to and from protobuf bytes
 * through the companion ADAPTER. encodedSize, both encode methods and decode all key off tags 1 to
 * 4, and any empty string is treated as unset and skipped on the wire. Tags outside that range are
 * kept as raw bytes in unknownFields and written back after the known fields, so they pass through
 * unchanged. Value semantics come from equals, hashCode and copy, which all include unknownFields.
 */
package com.o2.main.proto.net.useravatar

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import java.io.IOException
import okio.ByteString

/**
 * An empty string cannot be told apart from an unset field: both encode to nothing and decode back
 * to "". For example sex = "" with tag = "x" puts only tag 2 on the wire.
 */
class AvatarLibraryByTagReq(
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val sex: String = "",
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val tag: String = "",
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "secondTag",
        schemaIndex = 2
    )
    val second_tag: String = "",
    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "thirdTag",
        schemaIndex = 3
    )
    val third_tag: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<AvatarLibraryByTagReq, Nothing>(ADAPTER, unknownFields) {
    /**
     * Throws whenever called; build changed requests with copy.
     */
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Named arguments replace single fields, e.g. copy(third_tag = "") clears third_tag while
     * keeping the other fields and unknownFields.
     */
    fun copy(
        sex: String = this.sex,
        tag: String = this.tag,
        second_tag: String = this.second_tag,
        third_tag: String = this.third_tag,
        unknownFields: ByteString = this.unknownFields
    ): AvatarLibraryByTagReq =
        AvatarLibraryByTagReq(sex, tag, second_tag, third_tag, unknownFields)

    /**
     * Checks identity and type first, then unknownFields and the four strings; the first mismatch
     * returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is AvatarLibraryByTagReq) return false
        if (unknownFields != other.unknownFields) return false
        if (sex != other.sex) return false
        if (tag != other.tag) return false
        if (second_tag != other.second_tag) return false
        if (third_tag != other.third_tag) return false
        return true
    }

    /**
     * Folds the fields into the cached value as result * 37 + next hash, in declaration order; the
     * cache is bypassed while it still reads 0.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + sex.hashCode()
            result = result * 37 + tag.hashCode()
            result = result * 37 + second_tag.hashCode()
            result = result * 37 + third_tag.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Lists all four fields even when they hold their default, unlike encode, which omits them.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """sex=${sanitize(sex)}"""
        result += """tag=${sanitize(tag)}"""
        result += """second_tag=${sanitize(second_tag)}"""
        result += """third_tag=${sanitize(third_tag)}"""
        return result.joinToString(prefix = "AvatarLibraryByTagReq{", separator = ", ", postfix = "}")
    }

    companion object {
        /**
         * Shared codec for this type, passed to Message by the constructor; LENGTH_DELIMITED is
         * the encoding used when a message is nested in another.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<AvatarLibraryByTagReq> = object :
            ProtoAdapter<AvatarLibraryByTagReq>(
                FieldEncoding.LENGTH_DELIMITED,
                AvatarLibraryByTagReq::class,
                "type.googleapis.com/o2.net.useravatar.AvatarLibraryByTagReq",
                Syntax.PROTO_3,
                null,
                "api/user_avatar_svc.proto"
            ) {
            // Starts from the raw unknown bytes and adds each non-empty field with its tag and
            // length prefix; with every field empty and no unknown bytes the size is 0, matching
            // what encode writes.
            override fun encodedSize(value: AvatarLibraryByTagReq): Int {
                var size = value.unknownFields.size
                if (value.sex != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sex)
                if (value.tag != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.tag)
                if (value.second_tag != "") size += ProtoAdapter.STRING.encodedSizeWithTag(
                    3,
                    value.second_tag
                )
                if (value.third_tag != "") size += ProtoAdapter.STRING.encodedSizeWithTag(
                    4,
                    value.third_tag
                )
                return size
            }

            // Writes tags in ascending order, then the unknown bytes, so they follow all known
            // fields.
            @Throws(IOException::class)
            override fun encode(writer: ProtoWriter, value: AvatarLibraryByTagReq) {
                if (value.sex != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sex)
                if (value.tag != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.tag)
                if (value.second_tag != "") ProtoAdapter.STRING.encodeWithTag(
                    writer,
                    3,
                    value.second_tag
                )
                if (value.third_tag != "") ProtoAdapter.STRING.encodeWithTag(
                    writer,
                    4,
                    value.third_tag
                )
                writer.writeBytes(value.unknownFields)
            }

            // Same content as the forward encode, emitted last to first because this writer
            // prepends.
            @Throws(IOException::class)
            override fun encode(writer: ReverseProtoWriter, value: AvatarLibraryByTagReq) {
                writer.writeBytes(value.unknownFields)
                if (value.third_tag != "") ProtoAdapter.STRING.encodeWithTag(
                    writer,
                    4,
                    value.third_tag
                )
                if (value.second_tag != "") ProtoAdapter.STRING.encodeWithTag(
                    writer,
                    3,
                    value.second_tag
                )
                if (value.tag != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.tag)
                if (value.sex != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sex)
            }

            // Fields are set to "" before reading so a message missing some tags still yields a
            // complete object; the lambda parameter is nextTag because tag already names the local
            // that holds field 2.
            @Throws(IOException::class)
            override fun decode(reader: ProtoReader): AvatarLibraryByTagReq {
                var sex: String = ""
                var tag: String = ""
                var second_tag: String = ""
                var third_tag: String = ""
                val unknownFields = reader.forEachTag { nextTag ->
                    when (nextTag) {
                        1 -> sex = ProtoAdapter.STRING.decode(reader)
                        2 -> tag = ProtoAdapter.STRING.decode(reader)
                        3 -> second_tag = ProtoAdapter.STRING.decode(reader)
                        4 -> third_tag = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(nextTag)
                    }
                }
                return AvatarLibraryByTagReq(
                    sex = sex,
                    tag = tag,
                    second_tag = second_tag,
                    third_tag = third_tag,
                    unknownFields = unknownFields
                )
            }

            // Returns a copy without unknownFields; all four strings stay as they are.
            override fun redact(value: AvatarLibraryByTagReq): AvatarLibraryByTagReq =
                value.copy(
                    unknownFields = ByteString.EMPTY
                )
        }

        private const val serialVersionUID: Long = 0L
    }
}
