/*
 * Represents a room chat-clean notice as a proto3 message holding a uid and a username, with
 * ADAPTER reading and writing it in wire format. decode starts both strings empty and overwrites
 * them per tag. Both encode paths and encodedSize omit any empty string, so an empty value and a
 * missing field cannot be told apart. Unrecognised tags are kept in unknownFields, written back
 * after the known fields, and counted by equals, hashCode and copy.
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

class PbRoomChatCleanNotice(
    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0, tag = 1)
    val uid: kotlin.String = "",
    @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 1, tag = 2)
    val username: kotlin.String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PbRoomChatCleanNotice, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws. copy is the way to get a modified instance.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PbRoomChatCleanNotice) return false
        // Because unknownFields is compared, notices that differ only in unrecognised tags are
        // unequal.
        if (unknownFields != other.unknownFields) return false
        if (uid != other.uid) return false
        if (username != other.username) return false
        return true
    }

    override fun hashCode(): Int {
        // Cached in Message.hashCode; 0 means not yet computed
        var hashCode = super.hashCode
        // Zero marks the cache as empty, so a hash that really computes to 0 is recomputed on each
        // call.
        if (hashCode == 0) {
            // Example: if unknownFields, uid and username hashed to 0, 1 and 2, the result would
            // be (0*37+1)*37+2 = 39. Int overflow on larger values simply wraps.
            hashCode = (unknownFields.hashCode() * 37 + uid.hashCode()) * 37 + username.hashCode()
            super.hashCode = hashCode
        }
        return hashCode
    }

    override fun toString(): kotlin.String {
        val result = mutableListOf<kotlin.String>()
        result += "uid=${sanitize(uid)}"
        result += "username=${sanitize(username)}"
        // Both values pass through sanitize before being joined, giving
        // PbRoomChatCleanNotice{uid=..., username=...}.
        return result.joinToString(separator = ", ", prefix = "PbRoomChatCleanNotice{", postfix = "}")
    }

    fun copy(
        uid: kotlin.String = this.uid,
        username: kotlin.String = this.username,
        unknownFields: ByteString = this.unknownFields
    ): PbRoomChatCleanNotice = PbRoomChatCleanNotice(uid, username, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PbRoomChatCleanNotice> = object : ProtoAdapter<PbRoomChatCleanNotice>(
            FieldEncoding.LENGTH_DELIMITED, 
            PbRoomChatCleanNotice::class, 
            "type.googleapis.com/o2.net.PbRoomChatCleanNotice", 
            Syntax.PROTO_3, 
            null, 
            "api/pb_push.proto"
        ) {
            override fun decode(reader: ProtoReader): PbRoomChatCleanNotice {
                var uid: kotlin.String = ""
                var username: kotlin.String = ""
                // The last occurrence of a duplicated tag wins, and tags other than 1 and 2 are
                // read into the returned unknown bytes.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> uid = ProtoAdapter.STRING.decode(reader)
                        2 -> username = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PbRoomChatCleanNotice(uid = uid, username = username, unknownFields = unknownFields)
            }

            // Writes tag 1, then tag 2, then the unknown bytes. An instance with both strings
            // empty and no unknown fields encodes to zero bytes.
            override fun encode(writer: ProtoWriter, value: PbRoomChatCleanNotice) {
                if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uid)
                if (value.username != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.username)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer builds from the end, so unknown bytes come first and username
            // precedes uid. This produces the same byte order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: PbRoomChatCleanNotice) {
                writer.writeBytes(value.unknownFields)
                if (value.username != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.username)
                if (value.uid != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uid)
            }

            // Must match the skips in encode. For example, a username "bob" alone adds 1 tag byte
            // + 1 length byte + 3 data bytes = 5.
            override fun encodedSize(value: PbRoomChatCleanNotice): Int {
                var size = value.unknownFields.size
                if (value.uid != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.uid)
                if (value.username != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.username)
                return size
            }

            // Neither field is marked for redaction, so only unknownFields is cleared and uid and
            // username are kept.
            override fun redact(value: PbRoomChatCleanNotice): PbRoomChatCleanNotice = value.copy(unknownFields = ByteString.EMPTY)
        }

        private const val serialVersionUID: Long = 0L
    }
}
