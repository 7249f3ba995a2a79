/*
 * Plain holder for an error code, optional message and cause.
 */
package com.evmevik.frame.network.model

data class Error(val code: String, val message: String?, var e: Throwable?)
