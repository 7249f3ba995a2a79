package com.evmevik.cyvaren.biz.crypto.asn1

/**
 * ASN.1 SEQUENCE node.
 *
 * Represents a composite structure containing an ordered sequence
 * of child [Node] elements.
 *
 * @param nodes List of child ASN.1 nodes within this sequence.
 */
internal class Sequence(
    val nodes: List<Node>
) : Node(
    type = NodeID.SEQUENCE,
    data = null
)
