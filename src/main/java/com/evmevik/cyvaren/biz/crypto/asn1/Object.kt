package com.evmevik.cyvaren.biz.crypto.asn1

/**
 * ASN.1 OBJECT node.
 *
 * Represents an Object Identifier (OID).
 *
 * @param data raw bytes of the object identifier.
 */
internal class Object(override val data: ByteArray) :
    Node(type = NodeID.OBJECT, data = data)
