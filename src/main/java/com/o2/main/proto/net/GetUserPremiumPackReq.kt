/*
 * Wraps a single proto3 string field, uids on tag 1, and converts it to and from protobuf bytes
 * through the companion ADAPTER. Decoding keeps the last tag-1 value and stores every other tag in
 * unknownFields. The two encoders and encodedSize all skip an empty uids, so an empty string and
 * an absent field decode to the same message.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class GetUserPremiumPackReq(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0)
    val uids: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetUserPremiumPackReq, Nothing>(ADAPTER, unknownFields) {

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<GetUserPremiumPackReq> = object : ProtoAdapter<GetUserPremiumPackReq>(
            FieldEncoding.LENGTH_DELIMITED,
            GetUserPremiumPackReq::class,
            "type.googleapis.com/mgr.zalnerix.premiumsvc.GetUserPremiumPackReq",
            Syntax.PROTO_3,
            null,
            "api/premium_cms_svc.proto"
        ) {
            override fun decode(reader: ProtoReader): GetUserPremiumPackReq {
                // The token ties this read to endMessageAndGetUnknownFields below; tags between
                // the two calls belong to this message.
                val token = reader.beginMessage()
                var uids = ""
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    // A repeated tag 1 overwrites the earlier value, so only the last occurrence
                    // is kept.
                    if (tag == 1) {
                        uids = ProtoAdapter.STRING.decode(reader)
                        continue
                    }
                    // Reached for any tag other than 1; the field is buffered and returned by
                    // endMessageAndGetUnknownFields.
                    reader.readUnknownField(tag)
                }
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return GetUserPremiumPackReq(
                    uids = uids,
                    unknownFields = unknownFields
                )
            }

            override fun encode(writer: ProtoWriter, value: GetUserPremiumPackReq) {
                // Empty uids is the proto3 default and writes nothing, mirroring the same check in
                // the reverse encoder and encodedSize.
                if (value.uids != "") {
                    ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uids)
                }
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills from the end, so unknownFields is written first here to
            // land after tag 1 in the output, as in the forward encoder.
            override fun encode(writer: ReverseProtoWriter, value: GetUserPremiumPackReq) {
                writer.writeBytes(value.unknownFields)
                if (value.uids != "") {
                    ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uids)
                }
            }

            // Example: uids = "abc" costs 1 key byte, 1 length byte and 3 data bytes, 5 in all,
            // plus unknownFields.size; empty uids adds nothing.
            override fun encodedSize(value: GetUserPremiumPackReq): Int {
                var size = value.unknownFields.size
                if (value.uids != "") {
                    size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.uids)
                }
                return size
            }

            // uids is left as is; only the unknown bytes are dropped.
            override fun redact(value: GetUserPremiumPackReq): GetUserPremiumPackReq = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }

    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    /**
     * Unknown bytes count toward equality along with uids.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetUserPremiumPackReq) return false
        if (unknownFields != other.unknownFields) return false
        if (uids != other.uids) return false
        return true
    }

    override fun hashCode(): Int {
        // Reuses the inherited cached value; 0 means not yet computed, so the sum is rebuilt only
        // while it stays 0.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + uids.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // uids is always printed, even when empty, after passing through sanitize.
        result += """uids=${sanitize(uids)}"""
        return result.joinToString(prefix = "GetUserPremiumPackReq{", separator = ", ", postfix = "}")
    }

    /**
     * Defaults keep this instance's values; passing only unknownFields is how redact clears them.
     */
    fun copy(
        uids: String = this.uids,
        unknownFields: ByteString = this.unknownFields,
    ): GetUserPremiumPackReq = GetUserPremiumPackReq(uids, unknownFields)

}
