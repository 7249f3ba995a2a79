/*
 * Leaf node for OCTET STRING; value returns the content bytes as given.
 */
package cyvaren.asn1

import com.evmevik.cyvaren.biz.crypto.asn1.NodeID

class OctetStringNode(private val data: ByteArray) : Asn1Node(NodeID.OCTETSTRING, data) {
    override val value: ByteArray
        get() = data
}
