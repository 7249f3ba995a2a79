package com.evmevik.cyvaren.biz.crypto.asn1

/**
 * Represents a generic ASN.1 node.
 *
 * An ASN.1 node is a structured element in the tree-like hierarchy of
 * ASN.1 values. Each node has a tag (type), and optionally a value
 * or child nodes (via subclasses).
 *
 * @param type The ASN.1 node type identifier.
 * @param data Raw content bytes of the node, if any.
 */
internal open class Node(
    val type: NodeID,
    open val data: ByteArray?
)
