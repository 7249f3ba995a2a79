/*
 * Holds one global mutable list of Process entries, shared through the singleton.
 */
package com.evmevik.frame.network.util

import com.evmevik.frame.network.binder.Process

object NetConfig {
    var processes: MutableList<Process> = mutableListOf()
}
