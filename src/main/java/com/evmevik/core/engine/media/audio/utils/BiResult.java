/*
 * Holds two public, mutable values of independent types.
 */
package com.evmevik.core.engine.media.audio.utils;

import com.evmevik.core.base._Core_;

public class BiResult<F,S> implements _Core_ {
    public F first;
    public S second;
}
