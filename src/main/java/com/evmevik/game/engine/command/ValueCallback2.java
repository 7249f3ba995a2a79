/*
 * Callback that receives a single int through onValue.
 */
package com.evmevik.game.engine.command;

public interface ValueCallback2 {
    void onValue(int value);
}
