/*
 * An exception that carries a string code next to its message.
 */
package com.evmevik.nettier.okhttp

class NetException(val code: String, message: String? = "") : Exception(message)
