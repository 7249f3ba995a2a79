/*
 * Declares a generic class over K and V with no members.
 */
package com.evmevik.core.engine.media.tailor.utils;

import com.evmevik.core.base._Core_;

public class LruArrayMap<K, V> implements _Core_ {
}
