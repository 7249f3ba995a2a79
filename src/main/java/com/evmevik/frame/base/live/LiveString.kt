/*
 * A Live String, preset only when a non-null value is given.
 */
package com.evmevik.frame.base.live

class LiveString(str: String? = null) : Live<String>(str)
