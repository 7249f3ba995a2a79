/*
 * A Live Long; a null argument leaves it without a value.
 */
package com.evmevik.frame.base.live

class LiveLong(long: Long? = null) : Live<Long>(long)
