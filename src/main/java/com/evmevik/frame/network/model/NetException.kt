/*
 * Exception carrying a string code alongside an optional message, defaulting to empty.
 */
package com.evmevik.frame.network.model

class NetException(val code: String, msg: String? = "") : Exception(msg)
