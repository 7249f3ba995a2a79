/*
 * Base of parsed ASN.1 nodes: a NodeID tag plus optional content bytes.
 */
package cyvaren.asn1

import com.evmevik.cyvaren.biz.crypto.asn1.NodeID

open class Asn1Node(val type: NodeID, open val value: ByteArray?)
