package com.veldelin.module.service.game;

/**
 * Package-private class with no state; its static initializer creates one instance on load.
 */
final class GameEvent {
    static {
        new GameEvent();
    }

    public GameEvent() {}
}
