/*
 * A Live Double; a null argument leaves it without a value.
 */
package com.evmevik.frame.base.live

class LiveDouble(double: Double? = null) : Live<Double>(double)
