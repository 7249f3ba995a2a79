/*
 * Leaf node for INTEGER; value returns the content bytes undecoded.
 */
package cyvaren.asn1

import com.evmevik.cyvaren.biz.crypto.asn1.NodeID

class IntegerNode(
    private val data: ByteArray
) : Asn1Node(NodeID.INTEGER, data) {
    override val value: ByteArray
        get() = data
}
