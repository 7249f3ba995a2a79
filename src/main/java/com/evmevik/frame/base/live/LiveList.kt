/*
 * A Live holding a nullable read-only List of non-null elements.
 */
package com.evmevik.frame.base.live

class LiveList<T : Any>(
    list: List<T>? = null
) : Live<List<T>?>(list)
