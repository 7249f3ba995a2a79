/*
 * Declares a generic container with a nested creator interface and holder class, all without
 * members.
 */
package com.evmevik.core.engine.media.audio.utils;

import com.evmevik.core.base._Core_;

public class FixedRecyclerContainer<T> implements _Core_ {


    public interface ThingCreator<T> {
    }

    public static class Holder<T> implements _Core_ {

    }
}
