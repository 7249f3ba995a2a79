package com.evmevik.cyvaren.biz.crypto.asn1

/**
 * ASN.1 OCTET STRING node.
 *
 * Represents a string of octets (bytes), often used
 * for transporting binary or wrapped keys.
 *
 * @param data raw byte content.
 */
internal class OctetString(override val data: ByteArray) :
    Node(type = NodeID.OCTETSTRING, data = data)
