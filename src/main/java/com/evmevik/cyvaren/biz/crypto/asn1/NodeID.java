/*
 * ASN.1 type tags as their DER identifier bytes, e.g. SEQUENCE is 48 (0x30) and INTEGER is 2.
 */
package com.evmevik.cyvaren.biz.crypto.asn1;

public enum NodeID {
    SEQUENCE((byte) 48),
    INTEGER((byte) 2),
    NILL((byte) 5),
    OBJECT((byte) 6),
    BITSTRING((byte) 3),
    OCTETSTRING((byte) 4);
    private final byte value;

    private NodeID(byte value) {
        this.value = value;
    }

    public final byte getByte() {
        return this.value;
    }
}
