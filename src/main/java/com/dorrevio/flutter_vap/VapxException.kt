/*
 * Base error for malformed VAPX data and unusable keys.
 */
package com.dorrevio.flutter_vap

open class VapxException(message: String) : Exception(message)
