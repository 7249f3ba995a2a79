/*
 * Named command contract: execute takes a parameter map and a coroutine continuation.
 */
package com.evmevik.game.engine.command;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface Command {
    Object execute(Map<?, ?> map, Continuation<? super Map<?, ?>> continuation);

    String name();
}
