package com.evmevik.cyvaren.biz.crypto.asn1

/**
 * ASN.1 INTEGER node.
 *
 * Represents an arbitrary-precision integer value in ASN.1 encoding.
 * Usually used to represent numbers in keys, certificates, or other structured data.
 *
 * @param data raw bytes of the integer value.
 */
internal class Integer(override val data: ByteArray) :
    Node(type = NodeID.INTEGER, data = data)
