/*
 * A Live Int, preset only when a non-null value is given.
 */
package com.evmevik.frame.base.live

class LiveInt(integer: Int? = null) : Live<Int>(integer)
