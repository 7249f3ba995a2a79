/*
 * Empty marker interface; implementing it adds no methods or behavior.
 */
package com.evmevik.core.engine.pipeline.timemeasure;

public interface TimeMeasurable {
}
