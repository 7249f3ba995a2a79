/*
 * Final class whose static initializer builds one unused instance on class load.
 */
package com.veldelin.module.new_game;

public final class NewGameEvent {
    static {
        new NewGameEvent();
    }
}
