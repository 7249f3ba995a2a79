/*
 * Callback contract receiving the key of an updated config entry.
 */
package com.evmevik.cloudconfig.publish

interface ConfigUpdateListener {
    fun onUpdate(key: String)
}
