/*
 * Leaf node for OBJECT IDENTIFIER; value returns the content bytes undecoded.
 */
package cyvaren.asn1

import com.evmevik.cyvaren.biz.crypto.asn1.NodeID

class ObjectIdentifierNode(private val data: ByteArray) : Asn1Node(NodeID.OBJECT, data) {
    override val value: ByteArray
        get() = data
}
