package com.evmevik.game.engine.command;

/**
 * Each constant carries a fixed int code, CURRENT is 0 and MAIN is 1, readable through getI().
 */
public enum Type {
    CURRENT(0),
    MAIN(1);
    private final int i;

    Type(int i) {
        this.i = i;
    }

    public final int getI() {
        return i;
    }
}
