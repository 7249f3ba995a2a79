/*
 * Two constants with numeric types 1 and 2 in declaration order, returned by getType.
 */
package com.evmevik.goldeneye.networktraffic.model;

public enum TripartiteType {
    Agora(1), TxCloud(2);
    private final int type;

    TripartiteType(int i) {
        this.type = i;
    }

    public final int getType() {
        return this.type;
    }
}
