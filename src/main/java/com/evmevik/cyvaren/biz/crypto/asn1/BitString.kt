package com.evmevik.cyvaren.biz.crypto.asn1

/**
 * ASN.1 BIT STRING node.
 *
 * Represents bit string data typically used for holding key material
 * such as the `subjectPublicKey` field within `SubjectPublicKeyInfo`.
 *
 * @param data raw bytes of bit string.
 */
internal class BitString(override val data: ByteArray) :
    Node(type = NodeID.BITSTRING, data = data)
