/*
 * A Live holding a nullable ArrayList, optionally preset at construction.
 */
package com.evmevik.frame.base.live

class LiveArray<T>(list: ArrayList<T>? = null) : Live<ArrayList<T>?>(list)
