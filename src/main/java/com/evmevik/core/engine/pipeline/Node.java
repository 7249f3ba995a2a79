/*
 * Processing unit with a lifecycle from State, a name, pins addressed by index and an engine it
 * can be attached to.
 */
package com.evmevik.core.engine.pipeline;

public interface Node extends State {

    void attachEngine(Engine pipeline);

    String getName();

    Pin getPin(int pinIndex);

    int getPinCount();
}
