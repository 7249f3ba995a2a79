package com.evmevik.js_bridge.const_

/**
 * Constants
 *
 */
object Constants {

}
