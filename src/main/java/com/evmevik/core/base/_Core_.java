package com.evmevik.core.base;

/**
 * Marker for the core engine's own classes. It declares no members; EngineInfoDumper uses it to
 * tell which objects it may walk into when it dumps the engine state.
 */
public interface _Core_ {
}
