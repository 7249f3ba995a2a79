/*
 * NodeID.NILL node whose constructor passes null to Node.
 */
package com.evmevik.cyvaren.biz.crypto.asn1;

final public class Nill extends Node {
    public Nill() {
        super(NodeID.NILL, null);
    }
}
