/*
 * A private read-only property delegate whose getValue throws Exception on every read.
 */
package com.evmevik.frame.base.ext

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

@Suppress("UNUSED_PARAMETER", "UNUSED")
private class Lazy<T, V> : ReadOnlyProperty<T, V> {

    object EMPTY

    override fun getValue(thisRef: T, property: KProperty<*>): V {
        throw Exception()
    }

}
