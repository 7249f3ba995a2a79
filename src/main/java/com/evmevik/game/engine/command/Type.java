package com.evmevik.game.engine.command;

/**
 * Each constant carries a fixed int code, CURRENT is 0 and MAIN is 1, readable through getValue().
 */
public enum Type {
    CURRENT(0),
    MAIN(1);
    private final int value;

    Type(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
