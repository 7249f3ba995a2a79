/*
 * Names four connection states: none, connecting, open and closed.
 */
package com.evmevik.cyvaren.base.publish;

public enum ConnectState {
    NONE, CONNECTING, OPEN, CLOSED
}
