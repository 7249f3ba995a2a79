/*
 * Removes one leading and one trailing character when the string starts with a double quote.
 */
package com.evmevik.js_bridge.ext

internal fun String.removeSymbol(): String =
    if (startsWith("\"")) substring(1, this.length - 1) else this
