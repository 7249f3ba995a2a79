/*
 * A Live Boolean whose optional start value is set on construction.
 */
package com.evmevik.frame.base.live

class LiveBool(b: Boolean? = null) : Live<Boolean>(b)
