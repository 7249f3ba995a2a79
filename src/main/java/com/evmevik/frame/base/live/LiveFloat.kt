/*
 * A Live Float, preset only when a non-null value is given.
 */
package com.evmevik.frame.base.live

class LiveFloat(float: Float? = null) : Live<Float>(float)
