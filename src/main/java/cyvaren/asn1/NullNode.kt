package cyvaren.asn1

import com.evmevik.cyvaren.biz.crypto.asn1.NodeID

/**
 * The ASN.1 NULL value: no content bytes.
 */
class NullNode : Asn1Node(NodeID.NILL, null)
