/*
 * Leaf node for BIT STRING; value returns the array it was built with.
 */
package cyvaren.asn1

import com.evmevik.cyvaren.biz.crypto.asn1.NodeID

class BitStringNode(
    private val data: ByteArray
) : Asn1Node(NodeID.BITSTRING, data) {
    override val value: ByteArray
        get() = data
}
