/*
 * Configures how often new hosts are generated and how they are reported and checked.
 */
package com.evmevik.hostname

data class DynamicHostConfig(

    val logTag: String = "default",

    val generateIntervalSec: Long = 5 * 60,

    val onNewHostGenerate: suspend (String, String) -> Unit,

    val checkIsReplaceableHost: (String) -> Boolean
) {


    /**
     * Zero or negative intervals throw IllegalStateException.
     */
    init {
        if (generateIntervalSec <= 0) {
            error("generateIntervalSec must > 0")
        }
    }

}
