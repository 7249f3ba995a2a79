/*
 * Empty generic class tagged with _Core_; it declares no fields or methods.
 */
package com.evmevik.core.engine.pipeline.timemeasure;

import com.evmevik.core.base._Core_;

public class FIFOQueue<T> implements _Core_ {
}
