/*
 * Base referrer parser that lazily builds a key-value map through the subclass's parseParams and
 * answers lookups from it.
 */
package com.evmevik.channel.parser.impl

import com.evmevik.channel.parser.interfaces.IParser

abstract class AParser(ref: String?) : IParser {

    private var params: Map<String, String>? = null

    override var referrer: String? = ref

    abstract fun parseParams(): Map<String, String>?

    protected open fun getParam(key: String): String? {

        loadParams()

        return if (key.isBlank() || params.isNullOrEmpty()) {
            null
        } else {
            params?.get(key)
        }

    }

    protected open fun loadParams() {

        // Only a non-empty map is cached: a null or empty result is parsed again on each call, and
        // a filled map ignores later changes to referrer.
        if (params.isNullOrEmpty()) {
            params = parseParams()
        }

    }

}
