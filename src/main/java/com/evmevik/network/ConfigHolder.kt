/*
 * Holds the shared NetConfig, which must be assigned before first read.
 */
package com.evmevik.network

object ConfigHolder {
    @JvmStatic
    lateinit var netConfig: NetConfig
}
