/*
 * Models a named tree node for the avatar protobuf API and converts it to and from proto3 wire
 * bytes through the companion ADAPTER. Each node holds a name, a list of child nodes of the same
 * type and a list of AvatarItem values, so size, encode, decode and redact all recurse through
 * ADAPTER for nested children. Instances are immutable, and changed copies come from copy.
 * Unrecognised tags are kept in unknownFields, count in equality and hashing, and are written back
 * on the next encode.
 */
package com.o2.main.proto.net.useravatar

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.WireField.Label.OMIT_IDENTITY
import com.squareup.wire.WireField.Label.REPEATED
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * name is tag 1 and, under proto3 identity omission, is written only when not empty, so an empty
 * name and an absent one decode alike.
 */
class AvatarTagNode(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val name: String = "",
    children: List<AvatarTagNode> = emptyList(),
    items: List<AvatarItem> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<AvatarTagNode, Nothing>(
    ADAPTER, 
    unknownFields
) {
    @field:WireField(
        tag = 2,
        adapter = "com.o2.main.proto.net.useravatar.AvatarTagNode#ADAPTER",
        label = REPEATED,
        schemaIndex = 1,
    )
    /**
     * Copied so that later changes to the caller's list do not reach this node.
     */
    val children: List<AvatarTagNode> = immutableCopyOf("children", children)

    @field:WireField(
        tag = 3,
        adapter = "com.o2.main.proto.net.useravatar.AvatarItem#ADAPTER",
        label = REPEATED,
        schemaIndex = 2,
    )
    val items: List<AvatarItem> = immutableCopyOf("items", items)
    
    /**
     * Always throws; derive changed nodes with copy instead.
     */
    public override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public fun copy(
        name: String = this.name,
        children: List<AvatarTagNode> = this.children,
        items: List<AvatarItem> = this.items,
        unknownFields: ByteString = this.unknownFields
    ): AvatarTagNode = AvatarTagNode(name, children, items, unknownFields)

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is AvatarTagNode) return false
        // Unknown fields count, so nodes with equal known fields but different unrecognised tags
        // are not equal.
        if (unknownFields != other.unknownFields) return false
        if (name != other.name) return false
        if (children != other.children) return false
        if (items != other.items) return false
        return true
    }

    /**
     * Cached in the base class field with 0 meaning not yet computed, so a node whose hash really
     * is 0 recomputes it on each call; children hash recursively.
     */
    public override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + name.hashCode()
            result = result * 37 + children.hashCode()
            result = result * 37 + items.hashCode()
            super.hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        // name is always printed after sanitize; empty lists are left out, and children print
        // through their own toString.
        result += """name=${sanitize(name)}"""
        if (children.isNotEmpty()) result += """children=$children"""
        if (items.isNotEmpty()) result += """items=$items"""
        return result.joinToString(prefix = "AvatarTagNode{", separator = ", ", postfix = "}")
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<AvatarTagNode> = object :
                ProtoAdapter<AvatarTagNode>(
            FieldEncoding.LENGTH_DELIMITED, 
            AvatarTagNode::class, 
            "type.googleapis.com/o2.net.useravatar.AvatarTagNode", 
            PROTO_3, 
            null, 
            "api/user_avatar_svc.proto"
        ) {
            // Must match encode byte for byte. For example, name "ab" with no children, items or
            // unknown fields gives one key byte, one length byte and two data bytes, 4 in all.
            public override fun encodedSize(`value`: AvatarTagNode): Int = 
            value.unknownFields.size +
                (if (value.name != "") ProtoAdapter.STRING.encodedSizeWithTag(1, value.name) else 0) +
                ADAPTER.asRepeated().encodedSizeWithTag(2, value.children) +
                AvatarItem.ADAPTER.asRepeated().encodedSizeWithTag(3, value.items)

            public override fun encode(writer: ProtoWriter, `value`: AvatarTagNode) {
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
                ADAPTER.asRepeated().encodeWithTag(writer, 2, value.children)
                AvatarItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.items)
                writer.writeBytes(value.unknownFields)
            }

            // This writer fills output from the end, so fields go in reverse to yield the same
            // byte order as the forward encode.
            public override fun encode(writer: ReverseProtoWriter, `value`: AvatarTagNode) {
                writer.writeBytes(value.unknownFields)
                AvatarItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.items)
                ADAPTER.asRepeated().encodeWithTag(writer, 2, value.children)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
            }

            // Tag 2 and tag 3 entries are appended in arrival order; if tag 1 repeats, the last
            // value wins, and a missing name stays empty.
            public override fun decode(reader: ProtoReader): AvatarTagNode {
                var name: String = ""
                val children: MutableList<AvatarTagNode> = mutableListOf()
                val items: MutableList<AvatarItem> = mutableListOf()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> name = ProtoAdapter.STRING.decode(reader)
                        2 -> children.add(ADAPTER.decode(reader))
                        3 -> items.add(AvatarItem.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return AvatarTagNode(
                    name = name,
                    children = children,
                    items = items,
                    unknownFields = unknownFields
                )
            }

            // name is kept; each child and item is redacted through its own adapter, and
            // unknownFields are dropped.
            public override fun redact(`value`: AvatarTagNode): AvatarTagNode = value.copy(
                children = value.children.redactElements(ADAPTER),
                items = value.items.redactElements(AvatarItem.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
