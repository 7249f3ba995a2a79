/*
 * Holds no settings yet; build only constructs the object and applies an init block.
 */
package com.evmevik.frame.base.config

class ListConfig private constructor() {

    companion object {
        fun build(init: ListConfig.() -> Unit): ListConfig = ListConfig().apply(init)
    }
}
