/*
 * Names four connection types, two of them with a PRECEDE variant.
 */
package com.evmevik.cyvaren.base.publish;

public enum ConnectionType {
    PERSISTENT, INCONSTANT, PERSISTENT_PRECEDE, INCONSTANT_PRECEDE
}
