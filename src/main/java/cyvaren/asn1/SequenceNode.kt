/*
 * Container for a SEQUENCE's parsed child nodes; its value is always null.
 */
package cyvaren.asn1

import com.evmevik.cyvaren.biz.crypto.asn1.NodeID

class SequenceNode(val nodes: List<Asn1Node>) : Asn1Node(NodeID.SEQUENCE, null)
