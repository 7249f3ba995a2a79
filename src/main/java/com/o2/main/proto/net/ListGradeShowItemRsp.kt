/*
 * Holds a proto3 response that carries one repeated list of GradeShowItem values, and turns it
 * into wire bytes and back through the ADAPTER in its companion. The constructor stores an
 * unmodifiable copy of the list. equals, hashCode and toString look at that list and at any
 * unknown field bytes kept from decoding. Each adapter method reads or writes the elements through
 * GradeShowItem.ADAPTER under tag 1, so a change to that tag or element type has to be made in
 * each method. Tags that decode does not recognise are kept as raw bytes and written back after
 * the known fields on encode.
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
import com.squareup.wire.internal.redactElements
import okio.ByteString

/**
 * Instances cannot be changed after construction; use copy to get a changed message.
 */
class ListGradeShowItemRsp(
    grade_show_item: List<GradeShowItem> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ListGradeShowItemRsp, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "com.o2.main.proto.net.GradeShowItem#ADAPTER",
        label = WireField.Label.REPEATED,
        jsonName = "gradeShowItem",
        schemaIndex = 0,
    )
    /**
     * The list is copied into an unmodifiable list, so later edits to the caller's list do not
     * reach the message.
     */
    val grade_show_item: List<GradeShowItem> = immutableCopyOf("grade_show_item", grade_show_item)

    /**
     * Always throws AssertionError, so callers must build new values through the constructor or
     * copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ListGradeShowItemRsp) return false
        // Unknown bytes count toward equality, so two messages with the same items but different
        // kept unknown fields are not equal.
        if (unknownFields != other.unknownFields) return false
        if (grade_show_item != other.grade_show_item) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in super.hashCode, and 0 means it has not been computed yet. A hash
        // that really is 0 is therefore recomputed on every call. With an unknownFields hash of 5
        // and a list hash of 2, the result is 5*37+2 = 187.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + grade_show_item.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list is left out, so an empty message prints as ListGradeShowItemRsp{}.
        if (grade_show_item.isNotEmpty()) result += """grade_show_item=$grade_show_item"""
        return result.joinToString(prefix = "ListGradeShowItemRsp{", separator = ", ", postfix = "}")
    }

    fun copy(grade_show_item: List<GradeShowItem> = this.grade_show_item, unknownFields: ByteString =
            this.unknownFields): ListGradeShowItemRsp = ListGradeShowItemRsp(grade_show_item, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ListGradeShowItemRsp> = object : ProtoAdapter<ListGradeShowItemRsp>(
            FieldEncoding.LENGTH_DELIMITED, 
            ListGradeShowItemRsp::class, 
            "type.googleapis.com/o2.net.ListGradeShowItemRsp",
            Syntax.PROTO_3, 
            null, 
            "api/goods_svc.proto"
        ) {
            override fun encodedSize(value: ListGradeShowItemRsp): Int {
                var size = value.unknownFields.size
                // Each element counts as its own tagged, length-prefixed record, so an empty list
                // adds 0 bytes.
                size += GradeShowItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.grade_show_item)
                return size
            }

            override fun encode(writer: ProtoWriter, value: ListGradeShowItemRsp) {
                GradeShowItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.grade_show_item)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so it writes the unknown bytes
            // first and the list second. The result has the same byte layout as the forward encode
            // above.
            override fun encode(writer: ReverseProtoWriter, value: ListGradeShowItemRsp) {
                writer.writeBytes(value.unknownFields)
                GradeShowItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.grade_show_item)
            }

            override fun decode(reader: ProtoReader): ListGradeShowItemRsp {
                val grade_show_item = mutableListOf<GradeShowItem>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Each tag-1 record appends one element, which keeps the stream order and
                        // any duplicates.
                        1 -> grade_show_item.add(GradeShowItem.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ListGradeShowItemRsp(
                    grade_show_item = grade_show_item,
                    unknownFields = unknownFields
                )
            }

            // Redacts every element through its own adapter and drops the unknown bytes, which may
            // hold fields this class cannot see.
            override fun redact(value: ListGradeShowItemRsp): ListGradeShowItemRsp = value.copy(
                grade_show_item = value.grade_show_item.redactElements(GradeShowItem.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
