/*
 * Carries a list of rights code strings as repeated proto3 field tag 1, plus unrecognised bytes,
 * and converts it to and from the protobuf wire format through the companion ADAPTER. Decoding
 * appends each tag-1 string in stream order and keeps all other tags in unknownFields. Encoding
 * writes one tag-1 record per list element and then writes unknownFields back out. The list is
 * copied into an immutable one at construction, and copy is used to derive changed messages
 * because newBuilder always throws.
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

class GetSettingReq(
    rights_codes: List<String> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetSettingReq, Nothing>(ADAPTER, unknownFields) {
    /**
     * The list is stored as an immutable copy, so later changes to the list passed in do not reach
     * the message.
     */
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED,
        jsonName = "rightsCodes",
        schemaIndex = 0
    )
    val rights_codes: List<String> = immutableCopyOf("rights_codes", rights_codes)

    /**
     * Always throws AssertionError, so changed messages must be made with copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetSettingReq) return false
        if (unknownFields != other.unknownFields) return false
        // List equality depends on order, so the same codes in a different order make the messages
        // unequal.
        if (rights_codes != other.rights_codes) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        // A cached 0 means not yet computed, so a real hash of 0 is recomputed on each call but
        // stays the same.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + rights_codes.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // The field is left out when the list is empty, and its strings pass through sanitize
        // before they are printed.
        if (rights_codes.isNotEmpty()) result += """rights_codes=${sanitize(rights_codes)}"""
        return result.joinToString(prefix = "GetSettingReq{", separator = ", ", postfix = "}")
    }

    fun copy(
        rights_codes: List<String> = this.rights_codes,
        unknownFields: ByteString = this.unknownFields
    ): GetSettingReq = GetSettingReq(rights_codes, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetSettingReq> = object : ProtoAdapter<GetSettingReq>(
            FieldEncoding.LENGTH_DELIMITED, 
            GetSettingReq::class, 
            "type.googleapis.com/o2.net.GetSettingReq", 
            Syntax.PROTO_3, 
            null, 
            "api/rights_svc.proto"
        ) {
            override fun encodedSize(value: GetSettingReq): Int {
                var size = value.unknownFields.size
                // Each element is its own tag-1 record, so an empty list adds 0 bytes. For
                // example, the codes "a" and "bc" cost (1+1+1)+(1+1+2) = 7 bytes, counting the tag
                // byte, the length byte and the content.
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.rights_codes)
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetSettingReq) {
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.rights_codes)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: GetSettingReq) {
                // The reverse writer fills its output from the end, so the steps run backwards to
                // produce the same bytes as the forward encode.
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.rights_codes)
            }

            override fun decode(reader: ProtoReader): GetSettingReq {
                val rights_codes = mutableListOf<String>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Every occurrence is appended, so duplicates are kept in arrival order;
                        // with no tag 1 present the list stays empty.
                        1 -> rights_codes.add(ProtoAdapter.STRING.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetSettingReq(
                    rights_codes = rights_codes,
                    unknownFields = unknownFields
                )
            }

            // Only unknownFields are cleared, and rights_codes is returned unchanged.
            override fun redact(value: GetSettingReq): GetSettingReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
